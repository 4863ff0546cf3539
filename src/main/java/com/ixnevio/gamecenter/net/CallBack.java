/*
 * Single-method callback through which HttpConnect.post hands a response body back, on its worker
 * thread.
 */
package com.ixnevio.gamecenter.net;

/**
 * 网络请求回调：收到的应答文本（失败时为空字符串）
 */
public interface CallBack {
	void callBack(String str);
}
