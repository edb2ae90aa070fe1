/*
 * Stand-in for the platform SDK's listener interfaces (the account and payment platform is not
 * rebuilt).
 */
package com.duoku.platform;

public class DkProCallbackListener {
	public interface OnAppVersionUpdateListener<T> {
		void callback(int responseCode, T result);
	}

	public interface OnLoginPageDestroyedListener {
		void onLoginPageDestroyed();
	}

	public interface OnSessionInvalidListener {
		void onSessionInvalid();
	}

	public interface OnLoginProcessListener {
		void onLoginProcess(int code);
	}

	public interface OnUserLogoutLister {
		void onUserLogout();
	}

	public interface OnExitChargeCenterListener {
		void onPlatformBackground();
	}
}
