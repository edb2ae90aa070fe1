/*
 * Checks WYD_WeiBo's calls against the Weibo SDK and a test server that maps tokens to users and
 * records statuses and follows. With a valid saved token a call goes straight to the server.
 * Without one, the call starts a sign-in through Weibo.authorize and is made again after signIn
 * plays the user's answer through the kept authListener. A RequestListener stores each answer as
 * JSON and fails the test on any error.
 */
package com.privelix.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.privelix.common.SinaWeiboDelegate;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.api.WeiboServer;
import com.weibo.sdk.android.keep.AccessTokenKeeper;
import com.weibo.sdk.android.net.RequestListener;

import org.cocos2dx.dandandao.GameStartTest;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WYD_WeiBoTest {
	private final WYD_WeiBo weibo = WYD_WeiBo.getInstance();
	/**
	 * This is the instance the game already set up; the arguments only count when no instance
	 * exists yet.
	 */
	private final Weibo sdk = Weibo.getInstance(null, null);
	private Activity game;
	/**
	 * Stays null until a call completes, so null means nothing reached the server.
	 */
	private JSONObject answer;

	private final RequestListener listener = new RequestListener() {
		@Override
		public void onComplete(String response) {
			try {
				answer = new JSONObject(response);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		}

		@Override
		public void onIOException(IOException e) {
			throw new AssertionError(e);
		}

		@Override
		public void onError(WeiboException e) {
			throw new AssertionError(e);
		}
	};

	@Before
	public void setUp() throws Exception {
		game = GameStartTest.startGameScreen().get();
		// token-1 belongs to user 1001 and token-2 to user 2002.
		WeiboServer.register("token-1", 1001, "player");
		WeiboServer.register("token-2", 2002, "friend");
		// A token that is valid for 3600 s is kept, so calls need no sign-in unless a test clears
		// it.
		AccessTokenKeeper.keepAccessToken(game, new Oauth2AccessToken("token-1", "3600"));
		// Null here means no sign-in has started, because authorize sets it.
		sdk.authListener = null;
	}

	/** The user signs in on Weibo's page. */
	private void signIn(String token, String expiresIn) {
		Bundle values = new Bundle();
		values.putString("access_token", token);
		values.putString("expires_in", expiresIn);
		sdk.authListener.onComplete(values);
	}

	@Test
	public void callsWithAValidTokenReachTheServer() throws Exception {
		// Starting the game screen passed the Sina app key to the Weibo instance.
		assertEquals(SinaWeiboDelegate.SINA_APP_KEY, sdk.appKey);
		weibo.sendWeibo("hello", listener);
		assertEquals("hello", answer.getString("text"));
		weibo.sendWeibo("picture", "http://img/1.png", listener);
		assertEquals("http://img/1.png", answer.getString("original_pic"));
		weibo.addFriend(2002, "friend", listener);
		assertEquals("friend", answer.getString("screen_name"));
		weibo.GetUserInfo(2002, listener);
		assertEquals("friend", answer.getString("screen_name"));
		weibo.GetUID(listener);
		assertEquals(1001, answer.getLong("uid"));

		// Emptying follows shows that addFriendandSendWeibo follows the user as well as posting.
		WeiboServer.follows.clear();
		weibo.addFriendandSendWeibo("followed", 2002, "friend", listener);
		assertEquals("followed", answer.getString("text"));
		weibo.addFriendandSendWeibo("followed too", "http://img/2.png", 2002, "friend", listener);
		assertEquals("http://img/2.png", answer.getString("original_pic"));
		assertTrue(WeiboServer.follows.get(1001L).contains(2002L));
		// No sign-in was started, because the token stayed valid throughout.
		assertNull(sdk.authListener);
	}

	@Test
	public void gameStartsBeforeTheSharedInstanceIsBuilt() throws Exception {
		Field shared = WYD_WeiBo.class.getDeclaredField("wydWeiBo");
		shared.setAccessible(true);
		// Resets WYD_WeiBo's private shared instance, so the test checks that starting the game
		// builds a working one.
		shared.set(null, null);
		GameStartTest.startGameScreen();
		WYD_WeiBo.getInstance().sendWeibo("after start", listener);
		assertEquals("after start", answer.getString("text"));
	}

	@Test
	public void callsWithoutAValidTokenSignInFirstAndAreMadeAgain() throws Exception {
		// With the token cleared the call waits: nothing is answered until the sign-in completes.
		weibo.clearToken();
		weibo.sendWeibo("first", listener);
		assertNull(answer);
		signIn("token-1", "3600");
		assertEquals("first", answer.getString("text"));

		// An expires_in of 0 sets expiresTime to now, and isSessionValid needs the current time to
		// be strictly earlier, so this token has already expired.
		AccessTokenKeeper.keepAccessToken(game, new Oauth2AccessToken("token-1", "0"));
		weibo.sendWeibo("pic", "http://img/3.png", listener);
		signIn("token-1", "3600");
		assertEquals("http://img/3.png", answer.getString("original_pic"));

		weibo.clearToken();
		WeiboServer.follows.clear();
		weibo.addFriendandSendWeibo("both", 2002, "friend", listener);
		signIn("token-1", "3600");
		assertEquals("both", answer.getString("text"));
		assertTrue(WeiboServer.follows.get(1001L).contains(2002L));

		weibo.clearToken();
		weibo.addFriendandSendWeibo("both pic", "http://img/4.png", 2002, "friend", listener);
		signIn("token-1", "3600");
		assertEquals("http://img/4.png", answer.getString("original_pic"));

		weibo.clearToken();
		weibo.addFriend(2002, "friend", listener);
		signIn("token-1", "3600");
		assertEquals(2002, answer.getLong("id"));

		weibo.clearToken();
		weibo.GetUserInfo(1001, listener);
		signIn("token-1", "3600");
		assertEquals("player", answer.getString("screen_name"));

		weibo.clearToken();
		weibo.GetUID(listener);
		// Signing in with token-2 returns uid 2002, so the call uses the token from this sign-in,
		// not the one saved before.
		signIn("token-2", "3600");
		assertEquals(2002, answer.getLong("uid"));
	}

	@Test
	public void failedSignInShowsToastAndSendsNothing() {
		weibo.clearToken();
		int statuses = WeiboServer.statuses.size();
		weibo.sendWeibo("never", listener);
		// Cancel, dialog error and exception each show a toast that carries their message.
		sdk.authListener.onCancel();
		assertEquals("Auth cancel", ShadowToast.getTextOfLatestToast());
		sdk.authListener.onError(new WeiboDialogError("denied"));
		assertEquals("Auth error : denied", ShadowToast.getTextOfLatestToast());
		sdk.authListener.onWeiboException(new WeiboException("broken"));
		assertEquals("Auth exception : broken", ShadowToast.getTextOfLatestToast());
		// An empty token is not a valid session, so nothing is posted and no valid token is saved.
		signIn("", "3600");
		assertNull(answer);
		assertEquals(statuses, WeiboServer.statuses.size());
		assertFalse(AccessTokenKeeper.readAccessToken(game).isSessionValid());
	}

	@Test
	public void userShowAndUrlShowOpenWebPages() {
		// Opens a web dialog on the user's mobile profile page, whose address ends in the user id.
		weibo.userShow(2002);
		assertEquals("http://m.weibo.cn/u/2002", loadedUrl());
		weibo.urlShow("http://weibo.com/game");
		assertEquals("http://weibo.com/game", loadedUrl());
	}

	private static String loadedUrl() {
		// The dialog's content view holds the WebView as its first child.
		ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
		return shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl();
	}
}
