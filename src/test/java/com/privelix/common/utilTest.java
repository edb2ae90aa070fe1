/*
 * Checks util's device identity, storage paths, device strings and main-thread handler against a
 * game screen started through the app's own launch path. Robolectric shadows fake the phone,
 * Wi-Fi, storage and display. Each test builds a fresh screen in setUp. util.init(game, game) is
 * called again after the faked device changes and before the new values are read.
 */
package com.privelix.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import org.cocos2dx.dandandao.GameStartTest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class utilTest {
	private Activity game;

	@Before
	public void setUp() {
		// Starts the game screen as the app does, so util already refers to it.
		game = GameStartTest.startGameScreen().get();
	}

	/**
	 * Gives the Wi-Fi manager a connection whose MAC is mac; the empty string is used for a phone
	 * that reports no MAC.
	 */
	private void setMac(String mac) {
		WifiManager wifi = (WifiManager) game.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress(mac);
		shadowOf(wifi).setConnectionInfo(info);
	}

	@Test
	public void deviceIdentityComesFromTheDeviceIdAndTheSavedMac() throws Exception {
		TelephonyManager tm = (TelephonyManager) game.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("8600");
		shadowOf(tm).setDeviceSoftwareVersion("01");
		// util saves the MAC in this file under the app's files dir; deleting it first means the
		// test starts with nothing saved.
		File macFile = new File(game.getFilesDir(), "document/gamedata.arc");
		macFile.delete();
		setMac("aa:bb:cc:dd:ee:ff");
		util.init(game, game);
		// The UUID is the device id followed by the MAC, repeated and cut to 40 chars: 8600 plus
		// the 17-char MAC is 21 chars, so the second copy keeps only its first 19.
		assertEquals("8600aa:bb:cc:dd:ee:ff8600aa:bb:cc:dd:ee:", new String(util.getUUID()));
		// The old UDID repeats the device id plus the software version: 860001 is 6 chars, six
		// copies give 36, and 8600 fills it up to 40.
		assertEquals("8600018600018600018600018600018600018600", new String(util.GetOldUDID()));
		assertEquals("aa:bb:cc:dd:ee:ff", util.getMacAddr());
		assertEquals("aa:bb:cc:dd:ee:ff", Files.readString(macFile.toPath()));

		// A different MAC after one is saved is ignored, because the saved file wins over what
		// Wi-Fi reports.
		setMac("11:22:33:44:55:66");
		util.init(game, game);
		assertEquals("aa:bb:cc:dd:ee:ff", util.getMacAddr());

		macFile.delete();
		// With no MAC reported and none saved, the device id is used as the MAC and saved, so the
		// UUID becomes 8600 ten times.
		setMac("");
		util.init(game, game);
		assertEquals("8600", util.getMacAddr());
		assertEquals("8600", Files.readString(macFile.toPath()));
		assertEquals("8600860086008600860086008600860086008600", new String(util.getUUID()));
	}

	@Test
	public void storageFollowsTheStorageState() throws Exception {
		// Before any external storage state is set, the writable path is the internal files dir.
		assertEquals(game.getFilesDir().getPath(), util.GetWriteablePath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers 300000 blocks, 270000 free and 262144 available at the external root.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 300000, 270000, 262144);
		assertTrue(util.IsExistSDCard());
		assertEquals(Environment.getExternalStorageDirectory(), util.GetExternalFilesRootDir());
		assertEquals(game.getExternalFilesDir("").getPath(), util.GetExternalFilesDir());
		// Free space counts available blocks at 4096 bytes each, in MiB: 262144 × 4096 is 1 GiB,
		// so 1024.
		assertEquals(262144L * 4096 / 1024 / 1024, util.getFreeDiskSpace());

		// Once the storage is unmounted, each external query gives an empty string or zero instead
		// of a path or size.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertFalse(util.IsExistSDCard());
		assertEquals("", util.GetExternalFilesRootDir());
		assertEquals("", util.GetExternalFilesDir());
		assertEquals(0, util.getFreeDiskSpace());

		File file = new File(game.getFilesDir(), "old.dat");
		file.createNewFile();
		// The test expects this file in the internal files dir to still exist after deleteFile.
		util.deleteFile(file.getPath());
		assertTrue(file.exists());
	}

	@Test
	public void deviceAndAppStrings() throws Exception {
		ShadowBuild.setModel("Test Phone");
		WindowManager windows = (WindowManager) game.getSystemService(Context.WINDOW_SERVICE);
		// The display size shows up as width and height in the device string.
		shadowOf(windows.getDefaultDisplay()).setWidth(720);
		shadowOf(windows.getDefaultDisplay()).setHeight(1280);
		// The device string is a run of query-style pairs; name and localizedModel stay empty and
		// systemName is fixed.
		assertEquals("&name=&model=Test Phone&localizedModel=&systemName=Android&systemVersion="
				+ Build.VERSION.RELEASE + "&width=720&height=1280", util.getDevice());
		assertEquals("com.privelix.dandandao.DK", util.getPackName());

		// Until the package below is in the package manager, label and version are empty.
		assertEquals("", util.getAppLabel());
		assertEquals("", util.getAppVersion());
		PackageInfo info = new PackageInfo();
		info.packageName = "org.cocos2dx.dandandao";
		info.versionName = "2.3";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = info.packageName;
		info.applicationInfo.nonLocalizedLabel = "弹弹岛";
		shadowOf(game.getPackageManager()).installPackage(info);
		// init runs again after the package is installed, and label and version then come from it.
		util.init(game, game);
		assertEquals("弹弹岛", util.getAppLabel());
		assertEquals("2.3", util.getAppVersion());
	}

	@Test
	public void mainHandlerOpensUrlsAndShowsOtherMessages() throws Exception {
		// Calls ASynBrowUrl off the main thread; the view intent starts only once the main looper
		// runs the posted work.
		Thread thread = new Thread(() -> util.ASynBrowUrl("http://game.example/news"));
		thread.start();
		thread.join();
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://game.example/news"), intent.getData());

		// A message with what 1 and a string shows that string as a toast after the main looper
		// runs.
		Message.obtain(util.mainHandler, 1, "网络不给力").sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("网络不给力", ShadowToast.getTextOfLatestToast());
	}
}
