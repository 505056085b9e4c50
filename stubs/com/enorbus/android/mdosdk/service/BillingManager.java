// Stand-in for the MDO billing SDK (a carrier billing service, not rebuilt here). Every billing
// answers onBillingFail, unless a test's own call to answerWith names onBillingSuccess or
// onUserOperCancel.
package com.enorbus.android.mdosdk.service;

import android.content.Context;

public class BillingManager {
	private static final BillingManager instance = new BillingManager();
	private static String answer = "onBillingFail";

	public static BillingManager getInstance() {
		return instance;
	}

	/** For tests only: the callback method that the following billings answer with. */
	public static void answerWith(String callbackMethod) {
		answer = callbackMethod;
	}

	public static void init(Context context, String developer, String serviceNumber, String gameName) {
	}

	public void doBilling(String payCode, BillingCallBack callBack) {
		if (answer.equals("onBillingSuccess")) {
			callBack.onBillingSuccess();
		} else if (answer.equals("onUserOperCancel")) {
			callBack.onUserOperCancel();
		} else {
			callBack.onBillingFail("not paid: " + payCode);
		}
	}
}
