/*
 * Stand-in for the Weibo SDK's statuses API: it posts to the in-memory WeiboServer.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

/**
 * Posts to WeiboServer, dropping lat and lon, which the real SDK sends.
 */
public class StatusesAPI {
	private final Oauth2AccessToken token;

	public StatusesAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	public void update(String content, String lat, String lon, RequestListener listener) {
		WeiboServer.send(token, user -> WeiboServer.post(user, content, null), listener);
	}

	public void uploadUrlText(String content, String url, String lat, String lon,
			RequestListener listener) {
		WeiboServer.send(token, user -> WeiboServer.post(user, content, url), listener);
	}
}
