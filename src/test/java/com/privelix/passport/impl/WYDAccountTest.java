/*
 * Drives WYDAccount through DkPlatform's kept listeners, playing the user's part by hand: login
 * registers a listener, and signIn sets the platform's user and answers with a code. A delegate on
 * ASynPassport records each result as a string, so a test can check what was reported and in what
 * order. ASynPassport.delegate and the DkPlatform instance are static and shared by every test, so
 * tearDown clears both to keep one test's sign-in out of the next.
 */
package com.privelix.passport.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener;
import com.duoku.platform.entry.DkBaseUserInfo;
import com.privelix.passport.ASynPassport;
import com.privelix.passport.PassportDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WYDAccountTest {
	/**
	 * Results in the order the delegate received them.
	 */
	private final List<String> results = new ArrayList<>();
	private final DkPlatform platform = DkPlatform.getInstance();
	private WYDAccount account;

	@Before
	public void setUp() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		account = new WYDAccount(activity);
		ASynPassport.delegate = new PassportDelegate() {
			@Override
			public void onLoginSuccess(String sessionId) {
				results.add("success " + sessionId + " uid " + ASynPassport.getLoginUin());
			}

			@Override
			public void onLoginFail(String code) {
				results.add("fail " + code);
			}

			@Override
			public void onLogoutSuccess(String info) {
				results.add("logout " + info);
			}
		};
	}

	@After
	public void tearDown() {
		ASynPassport.delegate = null;
		platform.user = null;
	}

	/** The user signs in on the platform's login page. */
	private void signIn(String uid, String sessionId, int code) {
		// The result strings carry this uid and session id, so the user is set before the code is
		// sent.
		platform.user = new DkBaseUserInfo(uid, sessionId);
		platform.loginProcessListener.onLoginProcess(code);
	}

	@Test
	public void appUpdateErrorShowsToast() {
		account.appUpdate("");
		// dkAppVersionUpdate already answered 0 when appUpdate ran; replaying the kept listener
		// with -1 gives the error toast.
		platform.appVersionUpdateListener.callback(-1, null);
		assertEquals("网络异常或服务器出错！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginReportsToTheDelegate() {
		account.login("");
		// Code 1021 counts as success and reports the session id, with uid 42 already stored; code
		// 1004 counts as failure and reports that code.
		signIn("42", "session-1", 1021);
		account.login("");
		signIn("43", "session-2", 1004);
		assertEquals(List.of("success session-1 uid 42", "fail 1004"), results);
	}

	@Test
	public void loginWithoutDelegateShowsToast() {
		// With no delegate set, the results are shown as toasts instead.
		ASynPassport.delegate = null;
		account.login("");
		signIn("42", "session-1", 1021);
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		signIn("42", "session-1", 1004);
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void closedLoginPageFailsAndInvalidSessionLogsInAgain() {
		account.login("");
		// Closing the login page reports a failure with an empty code.
		platform.loginPageDestroyedListener.onLoginPageDestroyed();
		signIn("42", "session-1", 1021);
		DkProCallbackListener.OnLoginProcessListener first = platform.loginProcessListener;
		// An invalid session starts a new login, which registers a new listener.
		platform.sessionInvalidListener.onSessionInvalid();
		assertNotSame(first, platform.loginProcessListener);
		signIn("43", "session-3", 1021);
		assertEquals(List.of("fail ", "success session-1 uid 42", "success session-3 uid 43"), results);
	}

	@Test
	public void othersSwitchesAccountAndOpensAccountManager() {
		account.login("");
		signIn("42", "session-1", 1021);
		DkProCallbackListener.OnLoginProcessListener first = platform.loginProcessListener;
		// switchAccount logs out, which clears the platform user, and then starts a new login.
		account.others("{\"BaiDuCode\":\"switchAccount\"}");
		assertNull(platform.user);
		assertNotSame(first, platform.loginProcessListener);

		account.others("{\"BaiDuCode\":\"AccountManager\"}");
		// AccountManager registers a logout listener; a logout then reports an empty info string.
		platform.userLogoutListener.onUserLogout();
		assertEquals("logout ", results.get(results.size() - 1));
	}

	@Test
	public void othersIgnoresBadJsonAndOtherCodes() {
		account.login("");
		signIn("42", "session-1", 1021);
		DkProCallbackListener.OnLoginProcessListener login = platform.loginProcessListener;
		// Clearing the logout listener lets the test see whether either call below registers one.
		platform.userLogoutListener = null;
		account.others("not json");
		account.others("{\"BaiDuCode\":\"other\"}");
		// Neither bad JSON nor an unknown code logs out, logs in again or opens the account
		// manager.
		assertSame(login, platform.loginProcessListener);
		assertEquals("42", platform.user.getUid());
		assertNull(platform.userLogoutListener);
	}
}
