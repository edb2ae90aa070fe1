/*
 * Base for a platform's account side: it keeps the context for subclasses, which implement SDK
 * setup, update checks, the platform page, login and other actions from one string each.
 */
package com.privelix.passport;

import android.content.Context;

/*
 * 账号接口，由各平台实现
 */
public abstract class IWYDAccount {
	protected Context context;

	public IWYDAccount(Context context) {
		this.context = context;
	}

	public abstract void initSDK(String strInitInfo);

	public abstract void appUpdate(String strInitInfo);

	public abstract void enterPlatform(String strInitInfo);

	public abstract boolean login(String strInitInfo);

	public abstract void others(String strInitInfo);
}
