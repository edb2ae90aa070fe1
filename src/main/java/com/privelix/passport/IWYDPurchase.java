/*
 * Base for a platform's payment side: it keeps the context, and subclasses set up the SDK and
 * start purchases.
 */
package com.privelix.passport;

import android.content.Context;

/*
 * 支付接口，由各平台实现
 */
public abstract class IWYDPurchase {
	protected Context context;

	public IWYDPurchase(Context context) {
		this.context = context;
	}

	public abstract void initSDK(String iSetjson);

	public abstract void startPurchase(String iSetjson);
}
