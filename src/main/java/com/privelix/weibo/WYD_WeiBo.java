/*
 * Wraps the Weibo SDK so the game can follow a user, post a status with or without an image URL,
 * look up a user or the current UID, and open web pages in a dialog. Each request method first
 * reads the stored OAuth2 token. If the token is present and valid, the method calls the matching
 * SDK API at once. Otherwise it starts authorization with a listener that keeps the call's
 * arguments. When authorization succeeds, that listener stores the new token and calls the same
 * public method again, which now finds a valid token and sends the request. The activity and
 * consumer key are static and shared, so init must run before any request, dialog or authorization
 * uses the activity.
 */
package com.privelix.weibo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialog;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.AccountAPI;
import com.weibo.sdk.android.api.FriendshipsAPI;
import com.weibo.sdk.android.api.StatusesAPI;
import com.weibo.sdk.android.api.UsersAPI;
import com.weibo.sdk.android.keep.AccessTokenKeeper;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

public class WYD_WeiBo {
	/**
	 * SDK handle built from the consumer key and redirect URL; it is used only to start
	 * authorization.
	 */
	private Weibo mWeibo;
	private static String CONSUMER_KEY;
	private static final String REDIRECT_URL = "http://weibo.com/u/";
	private static final String USERSHOW_URL = "http://m.weibo.cn/u/";
	/**
	 * Shared by all requests and listeners for authorization, token storage, dialogs and toasts;
	 * it stays null until init is called.
	 */
	private static Activity activity;
	private static WYD_WeiBo wydWeiBo;

	public static void init(Activity activity, String CONSUMER_KEY) {
		WYD_WeiBo.activity = activity;
		WYD_WeiBo.CONSUMER_KEY = CONSUMER_KEY;
		// An instance built later reads the key in its constructor. One built while the key was
		// still unset gets the key and redirect URL again here.
		if (wydWeiBo != null && wydWeiBo.mWeibo != null)
			wydWeiBo.mWeibo.setupConsumerConfig(CONSUMER_KEY, REDIRECT_URL+CONSUMER_KEY);
	}

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static WYD_WeiBo getInstance() {
		if (wydWeiBo == null)
			wydWeiBo = new WYD_WeiBo();
		return wydWeiBo;
	}

	/**
	 * Reads the static key when the object is built, so the key and redirect URL are whatever init
	 * has set by then.
	 */
	public WYD_WeiBo() {
		mWeibo = Weibo.getInstance(CONSUMER_KEY, REDIRECT_URL + CONSUMER_KEY);
	}

	/**
	 * 
	 * 获取Token
	 */
	private void Oauth(WeiboAuthListener mWeiboAuthListener) {
		// authorize only opens the flow; its result arrives later in the given listener's
		// callbacks, not as a return value.
		mWeibo.authorize(activity, mWeiboAuthListener);
	}
	/**
	 * 清除token
	 */
	public void clearToken() {
		// After the stored token is cleared, every request method finds no token and starts
		// authorization again.
		AccessTokenKeeper.clear(activity);
	}
	/**
	 * 添加好友
	 */
	public void addFriend(long uid, String nickname,RequestListener mListener) {
		Oauth2AccessToken accessToken = AccessTokenKeeper
				.readAccessToken(activity);
		// A missing token and an expired token are handled the same way: both lead to
		// authorization instead of a request.
		if (accessToken != null && accessToken.isSessionValid()) {
			FriendshipsAPI mFriendshipsAPI = new FriendshipsAPI(accessToken);
			mFriendshipsAPI.create(uid, nickname, mListener);
		} else {
			// The listener keeps uid and nickname so that addFriend can be called again once a
			// token has been stored.
			Oauth(new CreateListener(uid, nickname,mListener));
		}
	}
	/**
	 * 发送微博
	 * 
	 * @param content
	 *            微博的内容
	 */
	public void sendWeibo(String content, RequestListener mListener) {
		Oauth2AccessToken accessToken = AccessTokenKeeper
				.readAccessToken(activity);
		if (accessToken != null && accessToken.isSessionValid()) {
			StatusesAPI mStatusesAPI = new StatusesAPI(accessToken);
			mStatusesAPI.update(content, "0", "0", mListener);
		} else {
			// A null url together with uid 0 tells UpdateListener to retry this text-only
			// overload.
			Oauth(new UpdateListener(content, null, 0, null,mListener));
		}
	}
	
	/**
	 * 发送微博
	 * @param content 微博的内容
	 * @param url 图片的URL
	 */
	public void sendWeibo(String content, String url,RequestListener mListener) {
		Oauth2AccessToken accessToken = AccessTokenKeeper
				.readAccessToken(activity);
		if (accessToken != null && accessToken.isSessionValid()) {
			StatusesAPI mStatusesAPI = new StatusesAPI(accessToken);
			mStatusesAPI.uploadUrlText(content, url, "0", "0", mListener);
		} else {
			// uid 0 tells UpdateListener to post without following anyone; the non-null url
			// selects the image overload.
			Oauth(new UpdateListener(content, url, 0, null,mListener));
		}
	}

	/**
	 * 添加好友并发送微博
	 * 
	 * @param content
	 *            微博的内容
	 * @param uid
	 *            uid 需要关注的用户ID
	 * @param screen_name
	 *            需要关注的用户昵称
	 */
	public void addFriendandSendWeibo(String content, long uid,
			String screen_name,RequestListener mListener) {
		Oauth2AccessToken accessToken = AccessTokenKeeper
				.readAccessToken(activity);
		if (accessToken != null && accessToken.isSessionValid()) {
			FriendshipsAPI mFriendshipsAPI = new FriendshipsAPI(accessToken);
			// The follow result goes to a listener that ignores every outcome, so only the status
			// post reports back to mListener. Both requests are sent one after the other, without
			// waiting for the follow to finish.
			mFriendshipsAPI.create(uid, screen_name, new CreateRequestListener());
			StatusesAPI mStatusesAPI = new StatusesAPI(accessToken);
			mStatusesAPI.update(content, "0", "0", mListener);
		} else {
			// A non-zero uid with a null url makes UpdateListener retry this follow-and-post
			// overload.
			Oauth(new UpdateListener(content, null, uid, screen_name,mListener));
		}
	}
	
	/**
	 * Callbacks with empty bodies that discard the follow response, its I/O errors and its API
	 * errors.
	 */
	class CreateRequestListener implements RequestListener {

		@Override
		public void onComplete(String response) {
			
		}

		@Override
		public void onIOException(IOException e) {
			
		}

		@Override
		public void onError(WeiboException e) {
			
		}

	}
	
	
	/**
	 * 添加好友并发送微博
	 * 
	 * @param content
	 *            微博的内容
	 * @param url 图片的URL
	 * @param uid
	 *            uid 需要关注的用户ID
	 * @param screen_name
	 *            需要关注的用户昵称
	 */
	public void addFriendandSendWeibo(String content, String url, long uid,
			String screen_name,RequestListener mListener) {
		Oauth2AccessToken accessToken = AccessTokenKeeper
				.readAccessToken(activity);
		if (accessToken != null && accessToken.isSessionValid()) {
			FriendshipsAPI mFriendshipsAPI = new FriendshipsAPI(accessToken);
			mFriendshipsAPI.create(uid, screen_name, new CreateRequestListener());
			StatusesAPI mStatusesAPI = new StatusesAPI(accessToken);
			mStatusesAPI.uploadUrlText(content, url, "0", "0", mListener);
		} else {
			// A non-zero uid with a non-null url makes UpdateListener retry this
			// follow-and-post-with-image overload.
			Oauth(new UpdateListener(content, url, uid, screen_name,mListener));
		}
	}

	/**
	 * 显示用户信息
	 */
	public void userShow(long uid ) {
		// Opens the public profile page in a dialog with no listener, and needs no token.
		WeiboDialog weibo_web_user = new WeiboDialog(activity, USERSHOW_URL+uid, null);
		weibo_web_user.show();
	}
	/**
	 * 显示URL
	 */
	public void urlShow(String url) {
		WeiboDialog weibo_web = new WeiboDialog(activity, url, null);
		weibo_web.show();
	}
	
	
	/**
	 * 根据用户ID获取用户信息
	 * @param uid	需要查询的用户ID。
	 */
	public void GetUserInfo(long uid,RequestListener requestListener){
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
		if (accessToken != null && accessToken.isSessionValid()) {
			UsersAPI uapi = new UsersAPI(accessToken);
			uapi.show(uid, requestListener);
		}else{
			// The listener keeps uid so that GetUserInfo can be retried with the stored token.
			Oauth(new UserWeiboAuthListener(uid,requestListener));
		}
	}
	/**
	 * 获取当前用户的UID
	 */
	public void GetUID(RequestListener requestListener){
		Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);
		if (accessToken != null && accessToken.isSessionValid()) {
			AccountAPI  uapi = new AccountAPI(accessToken);
			uapi.getUid(requestListener);
		}else{
			// No arguments need to be kept, only the listener that will receive the UID response.
			Oauth(new UIDWeiboAuthListener(requestListener));
		}
	}
	/**
	 * 关注OAuth 授权回调监听接口
	 * 
	 */
	class CreateListener implements WeiboAuthListener {
		private RequestListener requestListener;
		private long uid;
		private String nickname;
		public CreateListener(long uid,String nickname,RequestListener requestListener){
			this.requestListener = requestListener;
			this.uid = uid;
			this.nickname = nickname;
		}
		@Override
		public void onComplete(Bundle values) {
			// The token is built from the "access_token" and "expires_in" values in the bundle. If
			// that token is not valid, nothing is stored and requestListener is never called.
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			Oauth2AccessToken accessToken = new Oauth2AccessToken(token,
					expires_in);
			if (accessToken.isSessionValid()) {
				AccessTokenKeeper.keepAccessToken(activity, accessToken);
				// Re-enters addFriend, which reads the token just stored and so takes the branch
				// that calls the API.
				addFriend(uid, nickname,requestListener);
			}
		}

		@Override
		public void onError(WeiboDialogError e) {
			// Authorization failures are shown only as a toast; the caller's requestListener gets
			// no callback for them.
			Toast.makeText(
					activity,
					"Auth error : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(activity, "Auth cancel",
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(
					activity,
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}
	/**
	 * OAuth 授权回调监听接口
	 * 
	 */
	class UpdateListener implements WeiboAuthListener {
		/**
		 * Holds the arguments of any of the four posting methods, so one listener class can replay
		 * whichever one was called.
		 */
		private RequestListener requestListener;
		private String content,url;
		private long uid;
		private String nickname;
		public UpdateListener(String content,String url,long uid,String nickname,RequestListener requestListener){
			this.requestListener = requestListener;
			this.content = content;
			this.url = url;
			this.uid = uid;
			this.nickname = nickname;
		}
		@Override
		public void onComplete(Bundle values) {
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			Oauth2AccessToken accessToken = new Oauth2AccessToken(token,
					expires_in);
			if (accessToken.isSessionValid()) {
				AccessTokenKeeper.keepAccessToken(activity, accessToken);
				// The overload is chosen from uid and url. For example, uid 0 with url null calls
				// sendWeibo(content, listener), and uid 12345 with a non-null url calls the
				// five-argument addFriendandSendWeibo.
				if(uid == 0){
					if(url == null){
						sendWeibo(content,requestListener);
					}else{
						sendWeibo(content,url,requestListener);
					}
				}else{
					if(url == null){
						addFriendandSendWeibo(content,uid,nickname,requestListener);
					}else{
						addFriendandSendWeibo(content,url,uid,nickname,requestListener);
					}
				}
			}
		}

		@Override
		public void onError(WeiboDialogError e) {
			Toast.makeText(
					activity,
					"Auth error : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(activity, "Auth cancel",
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(
					activity,
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}
	/**
	 * 获取用户信息OAuth 授权回调监听接口
	 * 
	 */
	class UserWeiboAuthListener implements WeiboAuthListener {
		private RequestListener requestListener;
		private long uid;
		public UserWeiboAuthListener(long uid,RequestListener requestListener){
			this.uid = uid;
			this.requestListener = requestListener;
		}
		@Override
		public void onComplete(Bundle values) {
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			Oauth2AccessToken accessToken = new Oauth2AccessToken(token,
					expires_in);
			if (accessToken.isSessionValid()) {
				AccessTokenKeeper.keepAccessToken(activity, accessToken);
				// Retries the lookup, which now finds the stored token and calls UsersAPI.show.
				GetUserInfo(uid,requestListener);
			}
		}

		@Override
		public void onError(WeiboDialogError e) {
			Toast.makeText(
					activity,
					"Auth error : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(activity, "Auth cancel",
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(
					activity,
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}
	/**
	 * 获取当前用户uid OAuth 授权回调监听接口
	 * 
	 */
	class UIDWeiboAuthListener implements WeiboAuthListener {
		private RequestListener requestListener;
		public UIDWeiboAuthListener(RequestListener requestListener){
			this.requestListener = requestListener;
		}
		@Override
		public void onComplete(Bundle values) {
			String token = values.getString("access_token");
			String expires_in = values.getString("expires_in");
			Oauth2AccessToken accessToken = new Oauth2AccessToken(token,
					expires_in);
			if (accessToken.isSessionValid()) {
				AccessTokenKeeper.keepAccessToken(activity, accessToken);
				// Retries GetUID, which now finds the stored token and asks AccountAPI for the
				// UID.
				GetUID(requestListener);
			}
		}

		@Override
		public void onError(WeiboDialogError e) {
			Toast.makeText(
					activity,
					"Auth error : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public void onCancel() {
			Toast.makeText(activity, "Auth cancel",
					Toast.LENGTH_LONG).show();
		}

		@Override
		public void onWeiboException(WeiboException e) {
			Toast.makeText(
					activity,
					"Auth exception : " + e.getMessage(), Toast.LENGTH_LONG)
					.show();
		}
	}

}
