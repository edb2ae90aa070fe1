/*
 * Starts the app as the launcher does and checks what the start sets up: the application class,
 * the account platform's settings, the game screen's views and shared state, and its lifecycle
 * hooks. Other tests reuse launchApp and startGameScreen to get a game screen built from the app's
 * own launch intent.
 */
package org.cocos2dx.dandandao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import ad.wyd.tapjoy.tapjoyInterface;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.flurry.android.FlurryAgent;
import com.privelix.dandandao.DK.R;
import com.privelix.passport.ASynPassport;
import com.privelix.passport.impl.WYDAccount;

import org.cocos2dx.duoku.GameApplication;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class GameStartTest {

	/** Launches the app from its launcher activity and returns the intent that it starts. */
	static Intent launchApp() {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// UpdataActivity is the launcher activity; it finishes at once and starts the next screen,
		// whose intent is returned.
		UpdataActivity updata = Robolectric
				.buildActivity(UpdataActivity.class, launch).create().get();
		assertTrue(updata.isFinishing());
		return shadowOf(updata).getNextStartedActivity();
	}

	/** The game screen, created from the intent that the app's start gives. */
	public static ActivityController<android_dandandao> startGameScreen() {
		// setup runs create, start and resume, so the returned screen is fully running.
		return Robolectric.buildActivity(android_dandandao.class, launchApp()).setup();
	}

	@Test
	public void appStartsAndLaunchesTheGameScreen() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
		// These are the platform settings the app gave while it started.
		DkPlatformSettings settings = DkPlatform.getInstance().settings;
		assertEquals("YOUR_APP_ID", settings.appid);
		assertEquals("YOUR_APP_KEY", settings.appkey);
		assertEquals("YOUR_APP_SECRET", settings.appSecret);
		assertEquals(DkPlatformSettings.GameCategory.ONLINE_Game, settings.gameCategory);
		assertEquals(DkPlatformSettings.SCREEN_ORIENTATION_LANDSCAPE,
				DkPlatform.getInstance().screenOrientation);

		Intent game = launchApp();
		assertEquals(android_dandandao.class.getName(), game.getComponent().getClassName());
		// Masking with CLEAR_TOP checks that flag alone, whatever other flags are set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, game.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
	}

	@Test
	public void gameScreenSetsUpTheGame() {
		android_dandandao game = startGameScreen().get();
		Cocos2dxGLSurfaceView glView = game.findViewById(R.id.game_gl_surfaceview);
		// The GL view is wired to the text field from the layout, so both lookups must give the
		// same view.
		assertSame(game.findViewById(R.id.textField), glView.textField);
		// The game screen saved its package name in the GameOption preferences.
		assertEquals("com.privelix.dandandao.DK", game.getSharedPreferences("GameOption",
				Context.MODE_PRIVATE).getString("PackageName", null));
		// util, the passport handler and tapjoyInterface are all set up from this game screen.
		assertSame(game, com.privelix.common.util.ac);
		assertTrue(ASynPassport.handler.account instanceof WYDAccount);
		assertSame(game, tapjoyInterface.currentCtx);
	}

	@Test
	public void lifecycleReachesFlurryAndTheGlView() {
		ActivityController<android_dandandao> controller = startGameScreen();
		Cocos2dxGLSurfaceView glView = controller.get().findViewById(R.id.game_gl_surfaceview);
		// setup's start opens a Flurry session with the game's key, and its resume resumes the GL
		// view.
		assertEquals(android_dandandao.FLURRY_API_KEY, FlurryAgent.sessionApiKey);
		assertTrue(glView.resumed);

		// pause pauses the GL view, and stop ends the Flurry session.
		controller.pause();
		assertFalse(glView.resumed);
		controller.stop();
		assertNull(FlurryAgent.sessionApiKey);
	}

	@Test
	public void someModelsRebuildTheLayoutOnResume() {
		// On this device model the screen rebuilds its layout on resume.
		ShadowBuild.setModel("HUAWEI C8812");
		ActivityController<android_dandandao> controller = startGameScreen();
		android_dandandao game = controller.get();
		Cocos2dxGLSurfaceView before = game.findViewById(R.id.game_gl_surfaceview);

		controller.pause().resume();
		Cocos2dxGLSurfaceView after = game.findViewById(R.id.game_gl_surfaceview);
		// A new GL view replaces the old one; it is resumed and wired again to the text field in
		// the layout.
		assertNotSame(before, after);
		assertTrue(after.resumed);
		assertSame(game.findViewById(R.id.textField), after.textField);
	}
}
