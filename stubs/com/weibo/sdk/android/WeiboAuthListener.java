/*
 * Stand-in for the Weibo SDK's sign-in listener (the Weibo SDK is not served by any registry).
 */
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
	/** values holds access_token and expires_in. */
	void onComplete(Bundle values);

	void onError(WeiboDialogError e);

	void onCancel();

	void onWeiboException(WeiboException e);
}
