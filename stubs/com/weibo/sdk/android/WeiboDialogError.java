/*
 * Stand-in for the Weibo SDK's sign-in page error (the Weibo SDK is not served by any registry).
 */
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {
	public WeiboDialogError(String message) {
		super(message);
	}
}
