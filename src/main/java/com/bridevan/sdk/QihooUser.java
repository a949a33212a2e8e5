/*
 * Forwards the adapter's user operations to the shared QihooSDK instance, using the activity given
 * at construction. Constructing it initialises the SDK with FDSDK's parameters.
 */
package com.bridevan.sdk;

import android.app.Activity;
import android.util.Log;

import com.bridevan.sdk.utils.Arrays;

public class QihooUser extends FDUserAdapter {

	private Activity context = null;
	/**
	 * isSupportMethod matches against these exact names, and "pay" is not among them.
	 */
	private String[] supportedMethods = { "login", "logout", "exit", "submitExtraData" };

	public QihooUser(Activity context) {
		Log.d("FDSDK_Qihoo", "调用初始化");
		this.context = context;
		
		QihooSDK.getInstance().initSDK(this.context,
				FDSDK.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		Log.d("FDSDK_Qihoo", "调用登录");
		QihooSDK.getInstance().login(this.context);
	}

	@Override
	public void logout() {
		Log.d("FDSDK_Qihoo", "调用注销");
		QihooSDK.getInstance().logout();
	}

	@Override
	public void submitExtraData(UserExtraData extraData) {
		QihooSDK.getInstance().submitExtraData(this.context, extraData);
	}

	@Override
	public void exit() {
		QihooSDK.getInstance().exit();
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(supportedMethods, methodName);
	}
}
