/*
 * Stand-in for the Weibo SDK's users API: it reads users from the in-memory WeiboServer.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

public class UsersAPI {
	private final Oauth2AccessToken token;

	public UsersAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	public void show(long uid, RequestListener listener) {
		WeiboServer.send(token, user -> WeiboServer.user(uid), listener);
	}
}
