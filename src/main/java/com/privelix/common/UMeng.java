/*
 * Forwards the game screen's life to UMeng analytics: initSDK starts the game agent, onPause and
 * onResume report the screen leaving and returning, and onError turns on reporting of uncaught
 * exceptions.
 */
package com.privelix.common;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

/**
 * 友盟统计：游戏界面的生命周期和错误报告
 */
public class UMeng {
	public static void initSDK(Activity activity) {
		UMGameAgent.init(activity);
	}

	/** Uncaught exceptions are reported to UMeng. */
	public static void onError(Activity activity) {
		MobclickAgent.setCatchUncaughtExceptions(true);
	}

	public static void onPause(Activity activity) {
		MobclickAgent.onPause(activity);
	}

	public static void onResume(Activity activity) {
		MobclickAgent.onResume(activity);
	}
}
