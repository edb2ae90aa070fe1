/*
 * Stand-in for the Weibo SDK's request error (the Weibo SDK is not served by any registry).
 */
package com.weibo.sdk.android;

public class WeiboException extends Exception {
	public WeiboException(String message) {
		super(message);
	}
}
