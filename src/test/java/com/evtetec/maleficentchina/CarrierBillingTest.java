/*
 * Checks the four carrier pay wrappers, the static payWrapperMM, payWrapperLT, payWrapperDX and
 * payWrapperMDO fields of CustomUnityPlayerActivity. Each test sets what a stubbed billing SDK
 * answers, calls Unity_Order with an item index and compares the messages that reach Unity. The
 * stubs keep their answer in a static field that outlives a test, so every test must start from
 * the unpaid answer.
 */
package com.evtetec.maleficentchina;

import static com.evtetec.maleficentchina.CustomUnityPlayerActivity.payWrapperDX;
import static com.evtetec.maleficentchina.CustomUnityPlayerActivity.payWrapperLT;
import static com.evtetec.maleficentchina.CustomUnityPlayerActivity.payWrapperMDO;
import static com.evtetec.maleficentchina.CustomUnityPlayerActivity.payWrapperMM;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.egame.terminal.paysdk.EgamePay;
import com.enorbus.android.mdosdk.service.BillingManager;
import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;
import java.util.List;
import mm.sms.purchasesdk.SMSPurchase;
import org.junit.After;
import org.junit.Test;

public class CarrierBillingTest extends GameTest {

	/**
	 * The values set here equal the stubs' starting values, so a paid or cancelled answer set by
	 * one test never leaks into the next, whatever order the tests run in.
	 */
	@After
	public void unpaidAgain() {
		SMSPurchase.answerWith(1002);
		Utils.answerWith(2);
		EgamePay.answerWith("payFailed");
		BillingManager.answerWith("onBillingFail");
	}

	@Test
	public void startMakesTheLaunchedActivityCurrent() {
		// GameTest.start launches the activity before this test, and the UnityPlayerActivity
		// stub's onCreate stores it here.
		assertSame(activity, UnityPlayer.currentActivity);
	}

	@Test
	public void smsPurchaseUnpaidFails() {
		payWrapperMM.Unity_Init();
		payWrapperMM.Unity_Order(0);
		assertEquals(List.of("SDKGO.Handler_PayFailed()"), unity());
		// The test expects mOrderable to be true again after a failed order, so a failure must not
		// block the next order.
		assertTrue(payWrapperMM.mOrderable);
	}

	@Test
	public void smsPurchasePaidReportsThePayCodeAndABadIndexReportsNothing() {
		SMSPurchase.answerWith(1001);
		payWrapperMM.Unity_Order(8);
		assertEquals(List.of("SDKGO.Handler_PaySucceed(30000829358309)"), unity());
		// Index 9 is expected to send no message at all and to throw nothing, while index 8 still
		// reports its pay code.
		payWrapperMM.Unity_Order(9);
		assertEquals(List.of(), unity());
	}

	@Test
	public void unicomUnpaidFails() {
		payWrapperLT.Unity_Init();
		payWrapperLT.Unity_Order(0);
		assertEquals(List.of("SDKGO.Handler_PayFailed()"), unity());
	}

	@Test
	public void unicomPaidReportsTheItemCodeCancelledCancelsOtherFlagsReportNothing() {
		Utils.answerWith(9);
		payWrapperLT.Unity_Order(8);
		assertEquals(List.of("SDKGO.Handler_PaySucceed(009)"), unity());
		Utils.answerWith(3);
		payWrapperLT.Unity_Order(0);
		assertEquals(List.of("SDKGO.Handler_PayCancel()"), unity());
		// Flag 1 is not the paid, cancelled or unpaid answer, and the test expects no message for
		// it.
		Utils.answerWith(1);
		payWrapperLT.Unity_Order(0);
		assertEquals(List.of(), unity());
	}

	@Test
	public void telecomUnpaidFailsWithThePayCode() {
		payWrapperDX.Unity_Init();
		payWrapperDX.Unity_Order(2);
		// The Telecom build's failure message carries the pay code of the ordered item, unlike the
		// empty argument in the other builds.
		assertEquals(List.of("SDKGO.Handler_PayFailed(5004829)"), unity());
	}

	@Test
	public void telecomPaidSucceedsAndCancelledFailsWithThePayCode() {
		EgamePay.answerWith("paySuccess");
		payWrapperDX.Unity_Order(8);
		assertEquals(List.of("SDKGO.Handler_PaySucceed(5016687)"), unity());
		EgamePay.answerWith("payCancel");
		// A cancelled Telecom payment is expected to be reported as PayFailed with its pay code,
		// not as PayCancel.
		payWrapperDX.Unity_Order(0);
		assertEquals(List.of("SDKGO.Handler_PayFailed(5004827)"), unity());
	}

	@Test
	public void mdoUnpaidFails() {
		payWrapperMDO.Unity_Init();
		payWrapperMDO.Unity_Order(0);
		assertEquals(List.of("SDKGO.Handler_PayFailed()"), unity());
	}

	@Test
	public void mdoPaidReportsItsCodeAndCancelledCancels() {
		BillingManager.answerWith("onBillingSuccess");
		payWrapperMDO.Unity_Order(5);
		// Index 5 is expected to report the code MAL006.
		assertEquals(List.of("SDKGO.Handler_PaySucceed(MAL006)"), unity());
		BillingManager.answerWith("onUserOperCancel");
		payWrapperMDO.Unity_Order(0);
		assertEquals(List.of("SDKGO.Handler_PayCancel()"), unity());
	}
}
