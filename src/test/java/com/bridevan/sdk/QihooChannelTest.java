/*
 * Each test starts from fresh singletons and cleared Matrix fields on a Robolectric activity.
 * Every listener call is recorded as a short string such as "result 4" or "login access_token=T",
 * so a test can assert the exact order of what the game hears. Creating a QihooUser initialises
 * the channel, and startGame then clears the events so that only the test's own calls count.
 * answer plays the 360 side by calling the callback that Matrix kept last, so a request must
 * already have gone through Matrix.
 */
package com.bridevan.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.matrix.Matrix;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Drives the channel as a game does and reads what reaches the game's listener and the 360 stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class QihooChannelTest {
	private final List<String> events = new ArrayList<String>();
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		// getInstance keeps its instance for the whole process, so without this reset one test's
		// activity, listener and inited state would carry into the next.
		for (Class<?> singleton : new Class<?>[] { FDSDK.class, QihooSDK.class }) {
			Field instance = singleton.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		Matrix.lastIntent = null;
		Matrix.statEventValues = null;
		// setup() takes the activity through create, start and resume; Robolectric's default
		// configuration is portrait.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// "Game" is the app name that payUnpaidThenPaid expects in the pay request.
		FDSDK.getInstance().init(activity,
				new SDKParams(Collections.singletonMap("appName", "Game")));
		FDSDK.getInstance().setSDKListener(new IFDSDKListener() {
			public void onResult(int code, String msg) {
				events.add("result " + code);
			}

			public void onInitResult(InitResult result) {
				events.add("init " + result.isSupportSwitchAccount());
			}

			public void onLoginResult(String result) {
				events.add("login " + result);
			}

			public void onSwitchAccount(String result) {
				events.add("switch " + result);
			}

			public void onLogout() {
				events.add("logout");
			}

			public void onPayResult(PayResult result) {
				events.add("pay " + result.getExtension() + " " + result.getProductID() + " "
						+ result.getProductName());
			}
		});
	}

	private QihooUser startGame() {
		QihooUser user = new QihooUser(activity);
		events.clear();
		return user;
	}

	private void dropNetwork() {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	private void answer(String json) {
		Matrix.lastCallback.onFinished(json);
	}

	@Test
	public void initReportsToTheGame() {
		new QihooUser(activity);
		// Code 1 comes before the init result, and false means switching accounts is not
		// supported.
		assertEquals(List.of("result 1", "init false"), events);
		assertTrue(Matrix.inited);
		assertTrue(QihooSDK.getInstance().isInited());
	}

	@Test
	public void loginThenSwitchAccount() {
		QihooUser user = startGame();
		user.login();
		assertEquals(257, Matrix.lastIntent.getIntExtra("function_code", 0));
		// False follows the portrait activity; payUnpaidThenPaid uses the land qualifier to get
		// true.
		assertFalse(Matrix.lastIntent.getBooleanExtra("screen_orientation", true));
		answer("{\"errno\":0,\"data\":{\"access_token\":\"T\"}}");
		// A second answer on the same callback, and a later login, both reach the game as account
		// switches, each preceded by result 4.
		answer("{\"errno\":0,\"data\":{\"access_token\":\"U\"}}");
		user.login();
		answer("{\"errno\":0,\"data\":{\"access_token\":\"V\"}}");
		assertEquals(List.of("result 4", "login access_token=T", "result 4", "switch access_token=U",
				"result 4", "switch access_token=V"), events);
	}

	@Test
	public void cancelledOrFailedLoginReportsOnlyCode5() {
		startGame().login();
		answer("{\"errno\":-1}");
		answer("{\"errno\":0,\"data\":{}}");
		answer("not json");
		// A nonzero errno, data without access_token and text that is not JSON all give only
		// result 5, and the callback keeps working after each one.
		assertEquals(List.of("result 5", "result 5", "result 5"), events);
	}

	@Test
	public void loginWithoutNetwork() {
		QihooUser user = startGame();
		dropNetwork();
		user.login();
		assertEquals(List.of("result 0"), events);
		// With no network, login stops before any request reaches Matrix.
		assertNull(Matrix.lastIntent);
	}

	@Test
	public void loginBeforeInitInitialisesFirst() {
		QihooSDK.getInstance().login(activity);
		assertEquals(List.of("result 1", "init false"), events);
		assertEquals(257, Matrix.lastIntent.getIntExtra("function_code", 0));
		answer("{\"errno\":0,\"data\":{\"access_token\":\"T\"}}");
		// The index is 3 because result 1, init false and result 4 come first.
		assertEquals("login access_token=T", events.get(3));
	}

	@Test
	public void logoutKeepsTheSdkInited() {
		QihooUser user = startGame();
		user.login();
		user.logout();
		assertEquals(265, Matrix.lastIntent.getIntExtra("function_code", 0));
		// Only the logout event appears: the login was never answered, and logout reports no
		// result code.
		assertEquals(List.of("logout"), events);
		assertTrue(QihooSDK.getInstance().isInited());
	}

	@Test
	public void supportedMethods() {
		QihooUser user = startGame();
		for (String method : new String[] { "login", "logout", "exit", "submitExtraData" }) {
			assertTrue(method, user.isSupportMethod(method));
		}
		assertFalse(user.isSupportMethod("pay"));
	}

	@Test
	public void activityDestroyReachesMatrix() {
		startGame();
		FDSDK.getInstance().onResume();
		FDSDK.getInstance().onPause();
		FDSDK.getInstance().onStop();
		// Resume, pause and stop leave Matrix inited; only onDestroy, passed through the callback
		// the channel registered with FDSDK, reaches Matrix.destroy.
		assertTrue(Matrix.inited);
		FDSDK.getInstance().onDestroy();
		assertFalse(Matrix.inited);
	}

	@Test
	public void submitRoleData() {
		UserExtraData data = new UserExtraData();
		data.setDataType(3);
		data.setRoleID("r1");
		data.setRoleName("Hero");
		data.setRoleLevel("10");
		data.setServerID(12);
		data.setServerName("S12");
		data.setMoneyNum(500);
		data.setVipLv(2);
		data.setUnionName("Guild");
		QihooUser user = startGame();
		user.submitExtraData(data);
		// The ints are sent as decimal strings, and the tenth value is null.
		assertArrayEquals(new String[] { "3", "r1", "Hero", "10", "12", "S12", "500", "2", "Guild",
				null }, Matrix.statEventValues);
		dropNetwork();
		Matrix.statEventValues = null;
		user.submitExtraData(data);
		assertEquals(List.of("result 0"), events);
		// Without a network the data is not sent, and result 0 is reported.
		assertNull(Matrix.statEventValues);
	}

	@Test
	public void exitDialogClosedKeepsTheGame() {
		startGame().exit();
		assertEquals(2050, Matrix.lastIntent.getIntExtra("function_code", 0));
		// Exit asks for true even on this portrait activity.
		assertTrue(Matrix.lastIntent.getBooleanExtra("screen_orientation", false));
		answer("{\"which\":0}");
		// A which value of 0 closes the dialog and leaves the activity running.
		assertFalse(activity.isFinishing());
	}

	private PayParams payParams() {
		PayParams params = new PayParams();
		params.setOrderID("O1");
		// 600 times the buyNum of 2 gives the "1200" amount that payUnpaidThenPaid expects.
		params.setPrice(600);
		params.setBuyNum(2);
		params.setProductId("P1");
		params.setProductName("Gems");
		params.setRoleId("r1");
		params.setRoleName("Hero");
		params.setExtension("{\"accounts\":\"q1\",\"notifyUrl\":\"http://localhost/n\"}");
		return params;
	}

	@Test
	public void payBeforeInitOrWithoutNetwork() {
		QihooSDK.getInstance().pay(activity, payParams());
		// Paying before any QihooUser exists reports result 2, and startGame then clears that
		// event.
		assertEquals(List.of("result 2"), events);
		startGame();
		dropNetwork();
		QihooSDK.getInstance().pay(activity, payParams());
		assertEquals(List.of("result 0"), events);
		assertNull(Matrix.lastIntent);
	}

	@Test
	@Config(qualifiers = "land")
	public void payUnpaidThenPaid() {
		startGame();
		QihooSDK.getInstance().pay(activity, payParams());
		// Matrix answers the 1025 request at once with error_code 1, and the game hears only
		// result 11.
		assertEquals(List.of("result 11"), events);
		Bundle pay = Matrix.lastIntent.getExtras();
		assertEquals(1025, pay.getInt("function_code"));
		assertTrue(pay.getBoolean("screen_orientation"));
		// accounts and notifyUrl come from the extension JSON, and the amount is price times
		// buyNum.
		assertEquals(List.of("q1", "1200", "Gems", "P1", "http://localhost/n", "Game", "Hero", "r1",
				"O1"), List.of(pay.getString("qihoo_user_id"), pay.getString("amount"),
				pay.getString("product_name"), pay.getString("product_id"),
				pay.getString("notify_uri"), pay.getString("app_name"),
				pay.getString("app_user_name"), pay.getString("app_user_id"),
				pay.getString("app_order_id")));
		events.clear();
		// Answering the same callback with error_code 0 gives result 10, then the pay result
		// carrying the extension unchanged.
		answer("{\"error_code\":0}");
		assertEquals(List.of("result 10",
				"pay {\"accounts\":\"q1\",\"notifyUrl\":\"http://localhost/n\"} P1 Gems"), events);
	}
}
