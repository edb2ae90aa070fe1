/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity, which is not served by any registry.
 * It only keeps the package name that the game screen gives it; the native engine is not rebuilt.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	private static String packageName;

	protected void setPackageName(String packageName) {
		Cocos2dxActivity.packageName = packageName;
	}
}
