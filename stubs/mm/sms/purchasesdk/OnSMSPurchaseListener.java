// Stand-in for the SMS purchase SDK's listener interface, as PayWrapper_mm implements it.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onBillingFinish(int resultCode, HashMap data);

	void onInitFinish(int resultCode);
}
