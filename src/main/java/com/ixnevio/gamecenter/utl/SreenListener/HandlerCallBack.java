/*
 * Receives the notch side that HandlerUtils reports for the current orientation.
 */
package com.ixnevio.gamecenter.utl.SreenListener;

/**
 * 刘海位置回调："left"、"right" 或 "up"
 */
public interface HandlerCallBack {
	void successCallBack(String notchLocation);
}
