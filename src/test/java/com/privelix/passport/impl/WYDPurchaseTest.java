/*
 * Checks the order that WYDPurchase gives to DkPlatform.dkUniPayForCoin, and the toast shown when
 * the buyer leaves the charge centre, which dkUniPayForCoin triggers right after it takes the
 * order.
 */
package com.privelix.passport.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.duoku.platform.DkPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WYDPurchaseTest {

	@Test
	public void purchaseAsksForDiamondsUnderTheSerialAndStaysUnpaid() {
		WYDPurchase purchase = new WYDPurchase(Robolectric.buildActivity(Activity.class).setup().get());
		purchase.startPurchase("{\"OrderSerial\":\"A-1\"}");
		assertArrayEquals(new String[] { "10", "钻石", "A-1", "0", "acv" },
				DkPlatform.getInstance().order);
		assertEquals("退出充值中心", ShadowToast.getTextOfLatestToast());

		// When the JSON cannot be read, the serial set through setOrder is used.
		purchase.setOrder("B-2");
		purchase.startPurchase("not json");
		assertEquals("B-2", DkPlatform.getInstance().order[2]);
	}
}
