/*
 * Stand-in for Weibo's server, which can't be had here: an in-memory store of accounts, statuses
 * and follows. The API classes send their requests to it, and it answers each through its
 * RequestListener with JSON made from the request and its state. Only a test registers accounts.
 */
package com.weibo.sdk.android.api;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WeiboServer {
	private static final Map<String, Long> uidByToken = new HashMap<>();
	private static final Map<Long, JSONObject> users = new HashMap<>();
	public static final List<JSONObject> statuses = new ArrayList<>();
	/** uid → the uids that the user follows. */
	public static final Map<Long, Set<Long>> follows = new HashMap<>();

	interface Request {
		JSONObject answer(JSONObject user) throws JSONException, WeiboException;
	}

	public static void register(String token, long uid, String screenName) throws JSONException {
		uidByToken.put(token, uid);
		users.put(uid, new JSONObject().put("id", uid).put("screen_name", screenName));
	}

	static void send(Oauth2AccessToken token, Request request, RequestListener listener) {
		try {
			Long uid = uidByToken.get(token.getToken());
			if (uid == null)
				throw new WeiboException("invalid_access_token");
			listener.onComplete(request.answer(users.get(uid)).toString());
		} catch (WeiboException e) {
			listener.onError(e);
		} catch (JSONException e) {
			listener.onError(new WeiboException(e.getMessage()));
		}
	}

	static JSONObject post(JSONObject user, String text, String pictureUrl) throws JSONException {
		JSONObject status = new JSONObject().put("id", statuses.size() + 1).put("text", text)
				.put("user", user);
		if (pictureUrl != null)
			status.put("original_pic", pictureUrl);
		statuses.add(status);
		return status;
	}

	static JSONObject user(long uid) throws WeiboException {
		JSONObject user = users.get(uid);
		if (user == null)
			throw new WeiboException("User does not exists: " + uid);
		return user;
	}

	static JSONObject follow(JSONObject user, long uid) throws JSONException, WeiboException {
		JSONObject followed = user(uid);
		follows.computeIfAbsent(user.getLong("id"), k -> new HashSet<>()).add(uid);
		return followed;
	}
}
