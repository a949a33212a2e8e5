/*
 * A channel overrides only the calls it needs and registers it through FDSDK.setActivityCallback.
 */
package com.bridevan.sdk;

/**
 * Receives the game activity's lifecycle from FDSDK; each call does nothing until overridden.
 */
public class ActivityCallbackAdapter {
	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}
}
