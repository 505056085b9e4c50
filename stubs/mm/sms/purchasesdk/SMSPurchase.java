// Stand-in for the SMS purchase SDK (a carrier billing service, not rebuilt here). No SMS is sent:
// init answers 100, and every order answers unpaid, a result code other than the SDK's success
// code 1001, unless a test's own call to answerWith says otherwise.
package mm.sms.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class SMSPurchase {
	private static final SMSPurchase instance = new SMSPurchase();
	private static int resultCode = 1002;

	public static SMSPurchase getInstance() {
		return instance;
	}

	/** For tests only: the result code that the following orders answer. */
	public static void answerWith(int code) {
		resultCode = code;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		listener.onInitFinish(100);
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener, String userData) {
		HashMap<String, String> data = new HashMap<>();
		data.put("Paycode", payCode);
		listener.onBillingFinish(resultCode, data);
	}
}
