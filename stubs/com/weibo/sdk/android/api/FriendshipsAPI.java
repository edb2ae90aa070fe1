/*
 * Stand-in for the Weibo SDK's friendships API: it follows users on the in-memory WeiboServer.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.net.RequestListener;

public class FriendshipsAPI {
	private final Oauth2AccessToken token;

	public FriendshipsAPI(Oauth2AccessToken token) {
		this.token = token;
	}

	public void create(long uid, String screenName, RequestListener listener) {
		WeiboServer.send(token, user -> WeiboServer.follow(user, uid), listener);
	}
}
