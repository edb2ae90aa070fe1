/*
 * Implements the IWYDAccount account calls on top of the DkPlatform SDK, using the base-class
 * context as the Activity for SDK screens. login registers two listeners and then starts the SDK
 * login. Each result arrives asynchronously and goes through ASynPassport: success sets the uid
 * and calls the delegate's onLoginSuccess with the session ID, and failure calls onLoginFail with
 * the result code. others reads a command from JSON to switch account or open account management,
 * and appUpdate runs the SDK's version check.
 */
package com.privelix.passport.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener;
import com.duoku.platform.entry.DkBaseUserInfo;
import com.privelix.passport.ASynPassport;
import com.privelix.passport.IWYDAccount;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *百度多点接口
 */
public class WYDAccount extends IWYDAccount {
	/**
	 * Set by the login listener; login returns whatever this holds when dkLogin returns, so a
	 * result reported later only shows in a later call.
	 */
	private boolean islogin = false; //表示登录情况
	public WYDAccount(Context mcontext) {
		super(mcontext);
	}

	@Override
	public void initSDK(String strInitInfo) { 
	}

	/**
	 * 软件更新
	 */
	@Override
	public void appUpdate(String strInitInfo) {

		DkPlatform.getInstance().dkAppVersionUpdate(context, new DkProCallbackListener.OnAppVersionUpdateListener<Integer>() {
					@Override
					public void callback(int ret, Integer response) {
						// Only a non-zero ret is acted on, with an error toast; every update
						// response is ignored.
						if (ret == 0) {
							switch (response) {
							default:
								break;
							}
						} else {
							Toast.makeText(context, "网络异常或服务器出错！",
									Toast.LENGTH_LONG).show();
						}
					}
				});
	}

	@Override
	public void enterPlatform(String strInitInfo) {
	}

	/**
	 * 登陆接口
	 */
	@Override
	public boolean login(String strInitInfo) {// 直接调用百度登录接口
			// Closing the login page without finishing reports failure to the delegate with an
			// empty code.
			DkPlatform.getInstance().dkSetOnLoginPageDestroyedListener(new DkProCallbackListener.OnLoginPageDestroyedListener() {
					@Override
					public void onLoginPageDestroyed() {
						Log.d("DKDemo", "onLoginPageDestroyed()");
						ASynPassport.delegate.onLoginFail("");
					}
				});
			// When the session expires, login is started again, and only the success code is
			// handled there; any other result is left silent.
			DkPlatform.getInstance().dkSetSessionInvalideListener(new DkProCallbackListener.OnSessionInvalidListener() {
					@Override
					public void onSessionInvalid() {
						Toast.makeText(context, "sessionid失效通知", Toast.LENGTH_LONG).show();
						DkPlatform.getInstance().dkLogin((Activity) context,
								new DkProCallbackListener.OnLoginProcessListener() {
									@Override
									public void onLoginProcess(int paramInt) {
										switch (paramInt) {
										case 1021: // 登陆成功
											DkBaseUserInfo dkInfo = DkPlatform.getInstance().dkGetMyBaseInfo(context); 
											ASynPassport.setUid(String.valueOf(dkInfo.getUid()));
											if(ASynPassport.delegate==null)
											{
												Log.e("GYQ", " 登录成功! ");
												Toast.makeText(context, "登录成功", Toast.LENGTH_LONG).show();
											}else{
												ASynPassport.delegate.onLoginSuccess(
														dkInfo.getSessionId());
												
											}
											// This short toast shows after either branch, so with
											// no delegate two toasts appear.
											Toast.makeText(context, "登录成功",
													Toast.LENGTH_SHORT).show();
											break;
										}
									}
								});

					}
				});
		// Main login: each outcome goes to the delegate, or to a log line and a toast when no
		// delegate is set.
		DkPlatform.getInstance().dkLogin((Activity) context,
				new DkProCallbackListener.OnLoginProcessListener() {
					@Override
					public void onLoginProcess(int paramInt) {
						switch (paramInt) {
						case 1021: // 登陆成功
							DkBaseUserInfo dkInfo = DkPlatform.getInstance().dkGetMyBaseInfo(context);
							System.out.println("----login-------"+paramInt);
							System.out.println("----login-------"+dkInfo);
							ASynPassport.setUid(String.valueOf(dkInfo.getUid()));
							Log.d("getUid",ASynPassport.getLoginUin());
							if(ASynPassport.delegate==null)
							{
								Log.e("GYQ", " 登录成功! ");
								Toast.makeText(context, "登录成功", Toast.LENGTH_LONG).show();
							}else{
								ASynPassport.delegate.onLoginSuccess(
										dkInfo.getSessionId());
								
							}
							islogin =  true;
							break;
						// Any code other than 1021 counts as failure and is passed to the delegate
						// as a decimal string.
						default: // 登陆失败
							System.out.println("----login-------"+paramInt);
							System.out.println("----login-------"+String.valueOf(paramInt));
							if(ASynPassport.delegate==null)
							{
								Log.e("GYQ", " 登录失败! ");
								Toast.makeText(context, "登录失败", Toast.LENGTH_LONG).show();
							}else{
								ASynPassport.delegate.onLoginFail(String.valueOf(paramInt));
								
							}
							islogin = false;
							break;
						}
					}
				});
		return islogin;
	}

	/**
	 * 其他SDK额外接口，用于SDK特殊化的功能（传入json）
	 */
	@Override
	public void others(String strInitInfo) {
		// If parsing fails or the key is missing, typeDK stays "" and neither branch runs.
		String typeDK = "";
		try {
			typeDK = (String) new JSONObject(strInitInfo).get("BaiDuCode");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(typeDK.equals("switchAccount")){
			// Logging out and then calling login("") registers the listeners again and shows the
			// SDK login.
			DkPlatform.getInstance().dkLogout((Activity) context);
			login("");
		}
		if(typeDK.equals("AccountManager")){
			// The logout listener is set before the account manager opens, so a logout done there
			// reaches the delegate.
			DkPlatform.getInstance().dkSetOnUserLogoutListener(new DkProCallbackListener.OnUserLogoutLister() {
							@Override
							public void onUserLogout() {
								ASynPassport.delegate.onLogoutSuccess("");
								
							}
						});
			DkPlatform.getInstance().dkAccountManager((Activity) context);
		}
	}
}
