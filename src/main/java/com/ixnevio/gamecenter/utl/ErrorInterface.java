package com.ixnevio.gamecenter.utl;

/**
 * 网络中断提示（UpdateAppUtl.networkError）的调用方类型
 */
public interface ErrorInterface {
}
