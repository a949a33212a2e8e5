package com.qihoo.gamecenter.sdk.common;

/*
 * Stand-in for the Qihoo 360 game-center SDK, which a real game build supplies instead.
 */
public interface IDispatcherCallback {
	void onFinished(String data);
}
