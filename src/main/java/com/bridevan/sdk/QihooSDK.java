/*
 * Adapts the Qihoo game-center SDK to the FDSDK framework through one shared instance that tracks
 * a small state machine: initSDK moves from default through initing to inited, login moves to
 * login and then logined, and logout drops back to inited. Login, logout, pay and exit each build
 * an Intent carrying a function code and extras, hand it to Matrix, and turn the JSON string given
 * to the IDispatcherCallback into FDSDK result codes and callbacks. A login requested before init
 * sets a flag so that initSDK starts the login when it finishes. Pay refuses to run until init is
 * done.
 */
package com.bridevan.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.demosp.payment.QihooPayInfo;
import com.qihoo.gamecenter.sdk.demosp.utils.QihooUserInfo;
import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.json.JSONException;
import org.json.JSONObject;

public class QihooSDK {
	private static QihooSDK instance;// 单例
	private String appName;
	/**
	 * The order of these constants matters, because login and isInited compare ordinal() values;
	 * reordering them changes which states count as initialised.
	 */
	enum SDKState {// sdk状态
		StateDefault, StateIniting, StateInited, StateLogin, StateLogined
	}

	private SDKState state = SDKState.StateDefault;// 初始状态为默认
	/**
	 * Set only by login when it is called before init. Nothing here clears it, so every later
	 * initSDK call also starts a login.
	 */
	private boolean loginAfterInit = false;// 初始化后登录
	protected QihooUserInfo mQihooUserInfo;

	// 私有构造
	private QihooSDK() {
	}

	// 单例获得
	public static QihooSDK getInstance() {
		// Created on the first call and reused afterwards, so the state fields below are shared by
		// every caller.
		if (instance == null) {
			instance = new QihooSDK();
		}
		return instance;
	}

	// 解析SDK参数
	private void parseSDKParams(SDKParams param) {
		// appName is read only in getQihooPayInfo, where it becomes the pay info's app name.
		appName = param.getString("appName");
	}

	public void initSDK(Activity context, SDKParams params) {
		// Parses params before init so that appName is already set when a later pay builds its pay
		// info.
		parseSDKParams(params);

		initSDK(context);
	}

	public void initSDK(final Activity context) {
		// Only a call made during StateIniting is ignored; calling again after init runs
		// Matrix.init again and reports success again.
		if (state == SDKState.StateIniting) {// 正在初始化中
			return;
		}

		state = SDKState.StateIniting;

		// Tears Matrix down when the host activity is destroyed; the other lifecycle hooks are
		// left empty.
		FDSDK.getInstance().setActivityCallback(
				new ActivityCallbackAdapter() {
					@Override
					public void onResume() {
					}

					@Override
					public void onStop() {
					}

					@Override
					public void onPause() {
					}

					@Override
					public void onDestroy() {
						//  退出接口
						Matrix.destroy(context);
					}
				});
		
		Log.d("FDSDK_qihoo","初始化");
		Matrix.init(context); // 初始化接口
		// Init counts as finished as soon as Matrix.init returns; no callback is awaited.
		state = SDKState.StateInited;// 初始化完毕

		FDSDK.getInstance().onResult(1,
				"Qihoo sdk init success");

		InitResult initResult = new InitResult(false);
		FDSDK.getInstance().onInitResult(initResult);

		// Resumes a login that was requested while uninitialised, now that state has reached
		// StateInited and login's check will pass.
		if (loginAfterInit) {
			login(context);
		}
	}

	public void login(final Activity context) {
		// StateDefault and StateIniting rank below StateInited. For example, a first call in
		// StateDefault sets the flag and runs initSDK, which then calls login again and gets past
		// this check.
		if (state.ordinal() < SDKState.StateInited.ordinal()) {// 未初始化先初始化
			loginAfterInit = true;
			initSDK(context);
			return;
		}

		if(!SDKTools.isNetworkAvailable(context)){
			FDSDK.getInstance().onResult(0,
					"The network now is unavailable");
			return;
		}
		// StateLogined is left in place so that the callback can tell a switch of account from a
		// first login.
		if (state != SDKState.StateLogined) {// 已登录时再登录为切换账号
			state = SDKState.StateLogin;
		}
		// Any orientation string other than "landscape" gives portrait.
		boolean isLandscape = FDSDK.getInstance().getOrientation()
				.equals("landscape");
		Intent loginIntent = getLoginIntent(isLandscape);

		IDispatcherCallback loginCallback = new IDispatcherCallback() {
			@Override
			public void onFinished(String loginRes) {
				// A cancel has already been reported with code 5 inside isCancelLogin, so nothing
				// more is sent.
				if(isCancelLogin(loginRes)){
					return;
				}

				// If "data" or "access_token" is missing, the login is reported as failed.
				String accessToken = parseAccessTokenFromLoginResult(loginRes);
				if (accessToken == null) {
					FDSDK.getInstance().onResult(5,
							"Qihoo sdk login failed");
					return;
				}
				// For example, data.access_token "abc" becomes "access_token=abc", which is sent
				// both with code 4 and to the login or switch-account callback.
				String loginResult = "access_token=" + accessToken ;
				FDSDK.getInstance().onResult(4, loginResult);

				// State is StateLogined here only if the user was already logged in when login()
				// ran; otherwise it is StateLogin, and this branch marks the first login as done.
				if (state == SDKState.StateLogined) {// 当前为切换账号
					FDSDK.getInstance().onSwitchAccount(loginResult);
				} else {
					FDSDK.getInstance().onLoginResult(loginResult);
					state = SDKState.StateLogined;
				}
			}
		};
		Matrix.execute(context, loginIntent, loginCallback);
	}

	/**
	 * Orientation is the only extra that varies; the rest, with function code 257, are fixed for
	 * every login.
	 */
	private Intent getLoginIntent(boolean isLandscape) {
		Activity context = FDSDK.getInstance().getContext();
		Intent loginIntent = new Intent(context, ContainerActivity.class);
		loginIntent.putExtra("function_code", 257);// 函数码
		loginIntent.putExtra("screen_orientation", isLandscape);// 横竖屏
		loginIntent.putExtra("login_show_close_icon", false);// 登录界面上是否显示关闭图标
		loginIntent.putExtra("support_offline", false);// 是否使用离线模式
		loginIntent.putExtra("show_autologin_switch", true);// 登录界面上是否显示自动登录按钮
		loginIntent.putExtra("hide_wellcom", false);// 自动登录时，等待界面是否隐藏欢迎语句
		loginIntent.putExtra("autologin_noui", false);// 是否需要支持无UI快速登录.
		loginIntent.putExtra("show_dlg_on_failed_autologin", true);// 自动登录失败时，是否展示提示对话框。
		loginIntent.putExtra("social_share_debug", false);// 社交分享是否打开调试模式
		return loginIntent;
	}
	

	/**
	 * True only when "errno" is absent or -1; unparseable JSON returns false and the login is
	 * then reported as failed.
	 */
	private boolean isCancelLogin(String loginRes) {
		try {
			JSONObject jsonRes = new JSONObject(loginRes);
			int errorcode = jsonRes.optInt("errno", -1);
			if (-1 == errorcode) {
				FDSDK.getInstance().onResult(5,
						"Qihoo sdk login canceled");
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * Returns null when res is not JSON or lacks "data" or "access_token", because getJSONObject
	 * or getString throws and the exception is caught here.
	 */
	private String parseAccessTokenFromLoginResult(String res) {
		String access_token = null;
		try {
			JSONObject loginResult = new JSONObject(res);
			JSONObject dataObj = loginResult.getJSONObject("data");
			access_token = dataObj.getString("access_token");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return access_token;
	}

	/**
	 * FDSDK.onLogout and the reset to StateInited run right after dispatching, without waiting for
	 * the empty callback, so the next login is treated as a first login rather than a switch.
	 */
	public void logout() {
		Intent logoutIntent = getLogoutIntent();
		Activity context = FDSDK.getInstance().getContext();
		IDispatcherCallback logoutCallback = new IDispatcherCallback() {

			@Override
			public void onFinished(String data) {

			}

		};
		Matrix.execute(context, logoutIntent, logoutCallback);
		FDSDK.getInstance().onLogout();
		state = SDKState.StateInited;
	}

	private Intent getLogoutIntent() {
		Intent logoutIntent = new Intent();
		logoutIntent.putExtra("function_code", 265);
		return logoutIntent;
	}


	/**
	 * With no network it reports code 0 and sends nothing. Otherwise each UserExtraData field is
	 * turned into a string for Matrix.statEvent (server ID 3 becomes "3"), and the last argument
	 * is null.
	 */
	public void submitExtraData(Activity context, final UserExtraData uData) {
		if(!SDKTools.isNetworkAvailable(context)){
			FDSDK.getInstance().onResult(0,
					"The network now is unavailable");
		}else{
				String roleEnum = String.valueOf(uData.getDataType());
				String player_id = uData.getRoleID();
				String player_name = uData.getRoleName();
				String player_rankstage = uData.getRoleLevel();
				String scene_id = String.valueOf(uData.getServerID());
				String scene_name = uData.getServerName();
				String acc_amount = String.valueOf(uData.getMoneyNum());
				String vip_level = String.valueOf(uData.getVipLv());
				String union_name = uData.getUnionName() ;
				Matrix.statEvent(roleEnum, player_id, player_name,
	    				player_rankstage, scene_id, scene_name, 
	    				acc_amount, vip_level, union_name, null);
				Log.d("Qihoo_SDK", "上传数据——version_1.8 ："+ roleEnum);
			}

	}

	/**
	 * Uses function code 2050 with landscape style whatever FDSDK's orientation is; mQuitCallback
	 * handles the user's choice.
	 */
	public void exit() {
		Bundle bundle = new Bundle();
		// 横屏风格
		bundle.putBoolean("screen_orientation", true);
		// 函数码，退出接口的标识
		bundle.putInt("function_code", 2050);
		Activity context = FDSDK.getInstance().getContext();
		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtras(bundle);
		Matrix.invokeActivity(context, intent, mQuitCallback);
	}

	// 退出游戏回调
	private IDispatcherCallback mQuitCallback = new IDispatcherCallback() {

		@Override
		public void onFinished(String data) {
			Activity context = FDSDK.getInstance().getContext();
			try {
				JSONObject jsonRes = new JSONObject(data);
				int which = jsonRes.optInt("which", -1);
				// Any value other than 0, including -1 when "which" is absent, finishes the
				// activity and ends the process.
				switch (which) {
				case 0:// 用户关闭退出界面
					break;
				default:// 用户退出
					context.finish();
					System.exit(0);
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	public void pay(final Activity context, final PayParams params) {
		Log.d("FDSDK_Qihoo", "进入支付的方法");
		// Init is checked before network, and each failure reports its own code (2, then 0)
		// without invoking the SDK.
		if (!isInited()) {
			FDSDK.getInstance()
					.onResult(2, "The sdk is not inited.");
		} else {
			if(!SDKTools.isNetworkAvailable(context)){
				FDSDK.getInstance().onResult(0,
						"The network now is unavailable");
			}else{
				// 订单号
				String orderId = params.getOrderID();
				// The total is the unit price times the quantity, in the same unit as getPrice;
				// for example, price 600 and buy num 2 give 1200, which is sent as the string
				// "1200".
				int amount =  params.getPrice()*params.getBuyNum();
				// 商品名称
				String productName = params.getProductName();
				// 角色id
				String playerid = params.getRoleId();
				// 商品id
				String productId = params.getProductId();
				// 角色名称
				String playername = params.getRoleName();
				try {
					// The extension must be JSON holding "accounts" and "notifyUrl"; if either is
					// missing the payment is reported as failed.
					JSONObject json = new JSONObject(params.getExtension());
					String qihooUserId = json.getString("accounts");
					String notifyUrl = json.getString("notifyUrl");
					
					QihooPayInfo qihooPayInfo = getQihooPayInfo(qihooUserId,
							orderId, amount, productName, playerid, productId,
							playername, notifyUrl);
					Intent intent = getPayIntent(qihooPayInfo);
					intent.putExtra("function_code", 1025);
					
					IDispatcherCallback payCallback = new IDispatcherCallback() {

						public void onFinished(String data) {
							Log.d("FDSDK_Qihoo", "支付回调, data is： " + data);
							// Null or empty data produces no result callback at all.
							if (!TextUtils.isEmpty(data)) {
								try {
									JSONObject jsonRes = new JSONObject(data);
									// optInt without a default gives 0 when error_code is absent,
									// so a JSON object without error_code counts as a success.
									int errorcode = jsonRes.optInt("error_code");
									Log.d("FDSDK_Qihoo", "支付错误码_v1.3："+ errorcode);
									if (errorcode == 0) {
										FDSDK.getInstance()
												.onResult(10,
														"Qihoo sdk pay success.");

										// The PayResult carries the extension, product id and name
										// from the request, not from the SDK's response.
										PayResult payResult = new PayResult();
										payResult.setExtension(params.getExtension());
										payResult.setProductID(params.getProductId());
										payResult.setProductName(params.getProductName());
										FDSDK.getInstance().onPayResult(payResult);
									} else {
										FDSDK.getInstance()
												.onResult(11,
														"Qihoo sdk pay failed.");
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					};
					Matrix.invokeActivity(context, intent, payCallback);
				
				} catch (JSONException e) {
					e.printStackTrace();
					FDSDK.getInstance().onResult(11,
							"Qihoo sdk pay failed.");
				}
			}
			
		}
	}

	/**
	 * appName is null unless initSDK(Activity, SDKParams) ran first, because only parseSDKParams
	 * sets it.
	 */
	private QihooPayInfo getQihooPayInfo(String userId, String orderId,
			int amount, String productName, String playerid,
			 String productId, String playername, String notifyUrl) {
		QihooPayInfo qihooPayInfo = new QihooPayInfo();
		qihooPayInfo.setQihooUserId(userId);
		qihooPayInfo.setMoneyAmount(String.valueOf(amount));
		qihooPayInfo.setProductName(productName);
		qihooPayInfo.setProductId(productId);
		qihooPayInfo.setNotifyUri(notifyUrl);

		qihooPayInfo.setAppName(appName);// 游戏名称
		qihooPayInfo.setAppUserName(playername);// 角色名称
		qihooPayInfo.setAppUserId(playerid);// 角色Id
		qihooPayInfo.setAppOrderId(orderId);// 订单号

		Log.d("FDSDK_Qihoo", "支付返回_v1.3：" + qihooPayInfo.toString());

		return qihooPayInfo;
	}

	/**
	 * Copies each field of the pay info into the bundle keys that ContainerActivity reads;
	 * orientation follows FDSDK as it does for login, unlike exit.
	 */
	protected Intent getPayIntent(QihooPayInfo qihooPayInfo) {
		Bundle bundle = new Bundle();

		boolean isLandscape = FDSDK.getInstance().getOrientation()
				.equals("landscape");

		bundle.putBoolean("screen_orientation", isLandscape);
		// 360用户Id
		bundle.putString("qihoo_user_id", qihooPayInfo.getQihooUserId());
		// 金额
		bundle.putString("amount", qihooPayInfo.getMoneyAmount());
		Log.d("FDSDK_Qihoo", "version_1.2");
		// 此次交易商品的名字
		bundle.putString("product_name", qihooPayInfo.getProductName());
		// 商品id
		bundle.putString("product_id", qihooPayInfo.getProductId());
		// 交易后的服务器通知地址
		bundle.putString("notify_uri", qihooPayInfo.getNotifyUri());
		// 应用名字
		bundle.putString("app_name", qihooPayInfo.getAppName());
		// 角色名字
		bundle.putString("app_user_name", qihooPayInfo.getAppUserName());
		// 角色id
		bundle.putString("app_user_id", qihooPayInfo.getAppUserId());
		// 订单号
		bundle.putString("app_order_id", qihooPayInfo.getAppOrderId());

		// 函数码
		bundle.putInt("function_code", 1025);
		Activity context = FDSDK.getInstance().getContext();
		Intent intent = new Intent(context, ContainerActivity.class);
		intent.putExtras(bundle);
		
		return intent;
	}
	
	public boolean isInited() {
		// True for StateInited, StateLogin and StateLogined; false in StateDefault and
		// StateIniting.
		return state.ordinal() >= SDKState.StateInited.ordinal();
	}
}
