package com.privelix.passport;

/**
 * Receives the passport's results. The game's native side hands in its implementation through
 * ASynPassport.delegate.
 */
public interface PassportDelegate {
	void onLoginSuccess(String sessionId);

	void onLoginFail(String code);

	void onLogoutSuccess(String info);
}
