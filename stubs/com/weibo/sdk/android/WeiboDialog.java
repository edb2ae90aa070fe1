/*
 * Stand-in for the Weibo SDK's web page dialog (the Weibo SDK is not served by any registry): a
 * Dialog whose WebView loads the url.
 */
package com.weibo.sdk.android;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

public class WeiboDialog extends Dialog {
	public WeiboDialog(Context context, String url, WeiboAuthListener listener) {
		super(context);
		WebView webView = new WebView(context);
		webView.loadUrl(url);
		setContentView(webView);
	}
}
