/*
 * A channel overrides the calls it implements and makes isSupportMethod answer true for their
 * names.
 */
package com.bridevan.sdk;

/**
 * Base of a channel's user calls: each does nothing and no method is supported until a channel
 * overrides it.
 */
public class FDUserAdapter {
	public void login() {
	}

	public void logout() {
	}

	public void submitExtraData(UserExtraData extraData) {
	}

	public void exit() {
	}

	public boolean isSupportMethod(String methodName) {
		return false;
	}
}
