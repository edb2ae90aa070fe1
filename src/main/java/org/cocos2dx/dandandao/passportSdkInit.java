/*
 * Builds a passport handler from an account object and a purchase object for the given activity,
 * initializes it with an empty string, then registers it with ASynPassport.
 */
package org.cocos2dx.dandandao;

import android.app.Activity;

import com.privelix.handler.PPHandler;
import com.privelix.passport.ASynPassport;
import com.privelix.passport.impl.WYDAccount;
import com.privelix.passport.impl.WYDPurchase;

public class passportSdkInit {
	/**
	 * 
	 * @param activity
	 *            继承了Activity的类
	 */
	static void initSdk(Activity activity) {
		PPHandler handler = new PPHandler(new WYDAccount(activity),
				new WYDPurchase(activity));
		handler.initSDK("");
		ASynPassport.initSDK(handler);
	}
}
