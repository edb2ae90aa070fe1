/*
 * Starts a coin payment through the DkPlatform SDK. startPurchase reads the order serial from the
 * JSON key OrderSerial into a field, registers a toast for leaving the charge screen, and calls
 * dkUniPayForCoin with that serial and otherwise fixed arguments; setOrder sets the serial
 * directly.
 */
package com.privelix.passport.impl;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener;
import com.privelix.passport.IWYDPurchase;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *百度多点接口
 */
public class WYDPurchase extends IWYDPurchase {
	public WYDPurchase(Context mcontext) {
		super(mcontext);
	}

	/**
	 * Kept across calls: if the JSON is invalid or lacks OrderSerial, the previous serial (from
	 * setOrder or an earlier purchase) is sent.
	 */
	private String cooOrderSerial = "";
	
	@Override
	public void initSDK(String iSetjson){
	}

	@Override
	public void startPurchase(String iSetjson) {
		try {
			cooOrderSerial = (String) new JSONObject(iSetjson).get("OrderSerial");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DkPlatform.getInstance()
				.dkSetExitPlatformListener(new DkProCallbackListener.OnExitChargeCenterListener() {
					@Override
					public void onPlatformBackground() {
						Toast.makeText(context, "退出充值中心", Toast.LENGTH_LONG).show();
					}
				});
		// The base-class context is cast to Activity, so this object must be created with one.
		DkPlatform.getInstance().dkUniPayForCoin((Activity)context,
				"10", "钻石", cooOrderSerial, "0", "acv");
	}
	
	public String setOrder(String cooOrderSerial){
		this.cooOrderSerial = cooOrderSerial;
		return this.cooOrderSerial;
		
	}

}
