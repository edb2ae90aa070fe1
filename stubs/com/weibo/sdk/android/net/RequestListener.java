/*
 * Stand-in for the Weibo SDK's request listener (the Weibo SDK is not served by any registry).
 */
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

import java.io.IOException;

public interface RequestListener {
	/** response: the server's answer in JSON. */
	void onComplete(String response);

	void onIOException(IOException e);

	void onError(WeiboException e);
}
