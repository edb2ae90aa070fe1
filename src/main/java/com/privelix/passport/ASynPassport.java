/*
 * Holds passport state in static fields shared by the whole process: the platform handler set by
 * initSDK, the caller's delegate and the logged-in user id, which starts empty.
 */
package com.privelix.passport;

import com.privelix.handler.PPHandler;

/**
 * 通行证：保存平台处理器、登录用户和调用者的回调
 */
public class ASynPassport {
	public static PassportDelegate delegate;
	public static PPHandler handler;
	private static String loginUin = "";

	public static void initSDK(PPHandler handler) {
		ASynPassport.handler = handler;
	}

	public static void setUid(String uid) {
		loginUin = uid;
	}

	public static String getLoginUin() {
		return loginUin;
	}
}
