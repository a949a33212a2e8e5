/*
 * FDSDK calls each method directly from its matching on-method, on the caller's thread, and only
 * once a listener is set.
 */
package com.bridevan.sdk;

/**
 * What the game receives from FDSDK; the game implements it and hands it to FDSDK.setSDKListener.
 */
public interface IFDSDKListener {
	void onResult(int code, String msg);

	void onInitResult(InitResult result);

	void onLoginResult(String result);

	void onSwitchAccount(String result);

	void onLogout();

	void onPayResult(PayResult result);
}
