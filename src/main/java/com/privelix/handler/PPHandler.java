/*
 * Pairs one account and one purchase implementation for a platform; initSDK gives the same init
 * string to the account first, then to the purchase.
 */
package com.privelix.handler;

import com.privelix.passport.IWYDAccount;
import com.privelix.passport.IWYDPurchase;

/**
 * 平台处理器：账号和支付的实现
 */
public class PPHandler {
	public final IWYDAccount account;
	public final IWYDPurchase purchase;

	public PPHandler(IWYDAccount account, IWYDPurchase purchase) {
		this.account = account;
		this.purchase = purchase;
	}

	public void initSDK(String strInitInfo) {
		account.initSDK(strInitInfo);
		purchase.initSDK(strInitInfo);
	}
}
