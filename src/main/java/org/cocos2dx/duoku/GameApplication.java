/*
 * Configures and initialises the DkPlatform SDK as an online game when the Android process starts,
 * then fixes its screen orientation to landscape.
 */
package org.cocos2dx.duoku;

import android.app.Application;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;

public class GameApplication extends Application {
	@Override
	public void onCreate() {
		// SDK setup runs before the superclass onCreate.
		initApp();
		super.onCreate();
	}
	
	private void initApp() {
		DkPlatformSettings appInfo = new DkPlatformSettings();
		appInfo.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
		appInfo.setmAppid("YOUR_APP_ID");
		appInfo.setmAppkey("YOUR_APP_KEY");
		appInfo.setmApp_secret("YOUR_APP_SECRET");
		// Uses the application context, and must run before the orientation call below on the same
		// singleton.
		DkPlatform.getInstance().init(getApplicationContext(), appInfo);
		int orient = DkPlatformSettings.SCREEN_ORIENTATION_LANDSCAPE;
		DkPlatform.getInstance().dkSetScreenOrientation(orient);
	}
}
