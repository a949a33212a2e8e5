package com.qihoo.gamecenter.sdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/*
 * Stand-in for the Qihoo 360 game-center SDK, which a real game build supplies instead. It shows no
 * 360 screen: it keeps what it was last given, so that the game or a test can play the 360 side by
 * calling the kept callback. As a billing stand-in it answers every pay request at once as unpaid.
 */
public class Matrix {
	public static boolean inited;
	public static Intent lastIntent;
	public static IDispatcherCallback lastCallback;
	public static String[] statEventValues;

	public static void init(Activity activity) {
		// This only sets the flag the tests read, whereas the 360 SDK's Matrix.init initialises
		// the SDK.
		inited = true;
	}

	public static void destroy(Context context) {
		inited = false;
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		lastIntent = intent;
		lastCallback = callback;
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		execute(context, intent, callback);
		if (intent.getIntExtra("function_code", 0) == 1025) {
			callback.onFinished("{\"error_code\":1,\"error_msg\":\"unpaid\"}");
		}
	}

	public static void statEvent(String roleEnum, String playerId, String playerName,
			String playerRankstage, String sceneId, String sceneName, String accAmount,
			String vipLevel, String unionName, String extra) {
		// This only keeps the values for tests; the 360 SDK's statEvent reports them.
		statEventValues = new String[] { roleEnum, playerId, playerName, playerRankstage, sceneId,
				sceneName, accAmount, vipLevel, unionName, extra };
	}
}
