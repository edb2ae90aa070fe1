/*
 * Stand-in for the Weibo SDK's entry point (the Weibo SDK is not served by any registry). Sign-in
 * is not rebuilt: authorize keeps the listener, and the user's answer comes through it.
 */
package com.weibo.sdk.android;

import android.app.Activity;

public class Weibo {
	private static Weibo instance;

	public String appKey;
	/** The listener of the sign-in under way, or null. */
	public WeiboAuthListener authListener;

	public static Weibo getInstance(String appKey, String redirectUrl) {
		if (instance == null) {
			instance = new Weibo();
			instance.setupConsumerConfig(appKey, redirectUrl);
		}
		return instance;
	}

	public void setupConsumerConfig(String appKey, String redirectUrl) {
		this.appKey = appKey;
	}

	public void authorize(Activity activity, WeiboAuthListener listener) {
		authListener = listener;
	}
}
