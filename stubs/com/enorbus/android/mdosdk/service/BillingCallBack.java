// Stand-in for the MDO billing SDK's callback interface, as PayWrapper_MDO implements it.
package com.enorbus.android.mdosdk.service;

public interface BillingCallBack {
	void onUserOperCancel();

	void onCanntSupport();

	void onBillingSuccess();

	void onBillingFail(String errorReason);
}
