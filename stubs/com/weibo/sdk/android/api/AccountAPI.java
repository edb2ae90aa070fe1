/*
 * Stand-in for the Weibo SDK's account API: it asks the in-memory WeiboServer whose token it is.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONObject;

public class AccountAPI {
	private final Oauth2AccessToken token;

	public AccountAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	public void getUid(RequestListener listener) {
		WeiboServer.send(token, user -> new JSONObject().put("uid", user.getLong("id")), listener);
	}
}
