/*
 * Stand-in for the platform SDK's DkPlatform. Sign-in, the update server and billing are not
 * rebuilt: it keeps what the app gives it, finds no new version, leaves login to the user (a test
 * plays the user through the kept listeners) and charges nothing.
 */
package com.duoku.platform;

import android.app.Activity;
import android.content.Context;

import com.duoku.platform.entry.DkBaseUserInfo;

public class DkPlatform {
	private static DkPlatform instance;

	public DkPlatformSettings settings;
	public int screenOrientation;
	public DkProCallbackListener.OnAppVersionUpdateListener<Integer> appVersionUpdateListener;
	public DkProCallbackListener.OnLoginPageDestroyedListener loginPageDestroyedListener;
	public DkProCallbackListener.OnSessionInvalidListener sessionInvalidListener;
	public DkProCallbackListener.OnLoginProcessListener loginProcessListener;
	public DkProCallbackListener.OnUserLogoutLister userLogoutListener;
	public DkProCallbackListener.OnExitChargeCenterListener exitChargeCenterListener;
	/** The signed-in user, or null. */
	public DkBaseUserInfo user;
	/** The last order given to dkUniPayForCoin, as its arguments; it is never paid. */
	public String[] order;

	public static DkPlatform getInstance() {
		if (instance == null)
			instance = new DkPlatform();
		return instance;
	}

	public void init(Context context, DkPlatformSettings settings) {
		this.settings = settings;
	}

	public void dkSetScreenOrientation(int orientation) {
		this.screenOrientation = orientation;
	}

	/** There is no update server, so the answer is always: no new version. */
	public void dkAppVersionUpdate(Context context,
			DkProCallbackListener.OnAppVersionUpdateListener<Integer> listener) {
		appVersionUpdateListener = listener;
		listener.callback(0, 0);
	}

	public void dkSetOnLoginPageDestroyedListener(
			DkProCallbackListener.OnLoginPageDestroyedListener listener) {
		loginPageDestroyedListener = listener;
	}

	public void dkSetSessionInvalideListener(DkProCallbackListener.OnSessionInvalidListener listener) {
		sessionInvalidListener = listener;
	}

	public void dkSetOnUserLogoutListener(DkProCallbackListener.OnUserLogoutLister listener) {
		userLogoutListener = listener;
	}

	public void dkSetExitPlatformListener(DkProCallbackListener.OnExitChargeCenterListener listener) {
		exitChargeCenterListener = listener;
	}

	/** The login page waits for the user, so nothing is answered here. */
	public void dkLogin(Activity activity, DkProCallbackListener.OnLoginProcessListener listener) {
		loginProcessListener = listener;
	}

	public DkBaseUserInfo dkGetMyBaseInfo(Context context) {
		return user;
	}

	public void dkLogout(Activity activity) {
		user = null;
	}

	public void dkAccountManager(Activity activity) {
	}

	/** Charges nothing: the buyer leaves the charge centre unpaid. */
	public void dkUniPayForCoin(Activity activity, String amount, String name, String orderSerial,
			String ratio, String extra) {
		order = new String[] { amount, name, orderSerial, ratio, extra };
		if (exitChargeCenterListener != null)
			exitChargeCenterListener.onPlatformBackground();
	}
}
