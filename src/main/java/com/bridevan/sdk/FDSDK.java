/*
 * All state lives in one lazily created instance reached through getInstance: init stores the
 * activity and settings, setSDKListener the game's listener, and setActivityCallback the channel's
 * lifecycle receiver. onResume through onDestroy pass to that receiver, and onResult through
 * onPayResult pass to the listener. Each forward checks its target for null and otherwise drops
 * the call silently, so a listener or callback set late misses earlier events. getOrientation
 * reads the stored activity, so init must come first.
 */
package com.bridevan.sdk;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * The hub between the game and the channel: it holds the game's activity, settings and listener,
 * hands the activity's lifecycle on to the channel's callback and the channel's reports on to the
 * game.
 */
public class FDSDK {
	private static FDSDK instance;// 单例
	private Activity context;
	private SDKParams sdkParams;
	private IFDSDKListener listener;
	private ActivityCallbackAdapter activityCallback;

	private FDSDK() {
	}

	/**
	 * The tests clear the field named instance by reflection before each test, so renaming it
	 * breaks their setup.
	 */
	public static FDSDK getInstance() {
		if (instance == null) {
			instance = new FDSDK();
		}
		return instance;
	}

	public void init(Activity context, SDKParams params) {
		this.context = context;
		this.sdkParams = params;
	}

	public void setSDKListener(IFDSDKListener listener) {
		this.listener = listener;
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	/**
	 * "landscape" or "portrait", from the activity's current configuration.
	 */
	public String getOrientation() {
		int orientation = context.getResources().getConfiguration().orientation;
		// Any other value, including undefined, gives "portrait".
		return orientation == Configuration.ORIENTATION_LANDSCAPE ? "landscape" : "portrait";
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.activityCallback = callback;
	}

	public void onResume() {
		if (activityCallback != null) {
			activityCallback.onResume();
		}
	}

	public void onPause() {
		if (activityCallback != null) {
			activityCallback.onPause();
		}
	}

	public void onStop() {
		if (activityCallback != null) {
			activityCallback.onStop();
		}
	}

	public void onDestroy() {
		if (activityCallback != null) {
			activityCallback.onDestroy();
		}
	}

	public void onResult(int code, String msg) {
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	public void onInitResult(InitResult result) {
		if (listener != null) {
			listener.onInitResult(result);
		}
	}

	public void onLoginResult(String result) {
		if (listener != null) {
			listener.onLoginResult(result);
		}
	}

	public void onSwitchAccount(String result) {
		if (listener != null) {
			listener.onSwitchAccount(result);
		}
	}

	public void onLogout() {
		if (listener != null) {
			listener.onLogout();
		}
	}

	public void onPayResult(PayResult result) {
		if (listener != null) {
			listener.onPayResult(result);
		}
	}
}
