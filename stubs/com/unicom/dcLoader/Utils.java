// Stand-in for the Unicom pay SDK (a carrier billing service, not rebuilt here). Every payment
// answers unpaid, flag 2, for the code it was given, unless a test's own call to answerWith says
// otherwise (9 paid, 3 cancelled).
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {
	public interface UnipayPayResultListener {
		void PayResult(String paycode, int flag, String desc);
	}

	private static final Utils instance = new Utils();
	private static int flag = 2;

	public static Utils getInstances() {
		return instance;
	}

	/** For tests only: the flag that the following payments answer. */
	public static void answerWith(int resultFlag) {
		flag = resultFlag;
	}

	public void initSDK(Context context, int mode) {
	}

	public void pay(Context context, String code, UnipayPayResultListener listener) {
		listener.PayResult(code, flag, "stand-in");
	}
}
