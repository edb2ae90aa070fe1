/*
 * Passes the game activity and the Sina app key to WYD_WeiBo, so the Weibo helper can work.
 */
package com.privelix.common;

import android.app.Activity;

import com.privelix.weibo.WYD_WeiBo;

/**
 * 新浪微博：把WYD_WeiBo接到游戏界面
 */
public class SinaWeiboDelegate {
	public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";

	public static void SetActivity(Activity activity) {
		WYD_WeiBo.init(activity, SINA_APP_KEY);
	}
}
