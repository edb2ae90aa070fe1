/*
 * Keeps game options as strings in a private SharedPreferences file named GameOption; init must
 * run before setString, which writes each value at once with commit.
 */
package com.privelix.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 游戏选项，保存在应用的SharedPreferences中
 */
public class GameOption {
	private static SharedPreferences preferences;

	public static void init(Context context) {
		preferences = context.getSharedPreferences("GameOption", Context.MODE_PRIVATE);
	}

	public static void setString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}
}
