/*
 * The flag is fixed when the channel builds the result, and FDSDK.onInitResult passes it unchanged
 * to the game's listener.
 */
package com.bridevan.sdk;

/**
 * What the channel reports once it is initialised: whether it supports switching accounts.
 */
public class InitResult {
	private final boolean supportSwitchAccount;

	public InitResult(boolean supportSwitchAccount) {
		this.supportSwitchAccount = supportSwitchAccount;
	}

	public boolean isSupportSwitchAccount() {
		return supportSwitchAccount;
	}
}
