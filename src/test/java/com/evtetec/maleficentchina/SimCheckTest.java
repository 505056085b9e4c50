/*
 * Checks each build's Unity_Get_Sim_State by setting the SIM state and subscriber id on
 * Robolectric's shadow TelephonyManager and reading the Unity messages. With a ready SIM every
 * build first sends GetSimState(true), and all but MDO then send GetSimType with a number chosen
 * from the id's first five digits. An absent SIM gives GetSimState(false) in every build.
 */
package com.evtetec.maleficentchina;

import static com.evtetec.maleficentchina.CustomUnityPlayerActivity.payWrapperDX;
import static com.evtetec.maleficentchina.CustomUnityPlayerActivity.payWrapperLT;
import static com.evtetec.maleficentchina.CustomUnityPlayerActivity.payWrapperMDO;
import static com.evtetec.maleficentchina.CustomUnityPlayerActivity.payWrapperMM;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class SimCheckTest extends GameTest {

	/** Sets the device's SIM, makes the call and returns what Unity got. */
	private List<String> check(int state, String imsi, Runnable call) {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimState(state);
		shadowOf(tm).setSubscriberId(imsi);
		call.run();
		// unity() also idles the main looper, so messages posted by the call are included.
		return unity();
	}

	/** The SIM types that a ready SIM reports for 46000, 46002, 46001, 46003, an unlisted prefix and none. */
	private List<String> types(Runnable call) {
		List<String> types = new ArrayList<>();
		// The order of these ids fixes the order of the expected lists below; null stands for a
		// device that reports no subscriber id.
		for (String imsi : Arrays.asList("460001234567890", "460021234567890", "460011234567890", "460031234567890",
				"310261234567890", null)) {
			List<String> got = check(TelephonyManager.SIM_STATE_READY, imsi, call);
			// Two messages mean a type followed the state, and stripping the prefix leaves only
			// "(n)". The unlisted 310 prefix is expected to yield a single message, recorded as
			// "none".
			types.add(got.size() == 2 ? got.get(1).replace("SDKGO.Handler_GetSimType", "") : "none");
		}
		return types;
	}

	@Test
	public void smsBuildReportsStateThenType() {
		assertEquals(List.of("SDKGO.Handler_GetSimState(true)", "SDKGO.Handler_GetSimType(1)"),
				check(TelephonyManager.SIM_STATE_READY, "460001234567890", payWrapperMM::Unity_Get_Sim_State));
	}

	@Test
	public void smsBuildMapsEachPrefix() {
		// In the SMS build both 46000 and 46002 map to 1, 46001 to 2, 46003 to 3, and a null id to
		// 0.
		assertEquals(List.of("(1)", "(1)", "(2)", "(3)", "none", "(0)"), types(payWrapperMM::Unity_Get_Sim_State));
	}

	@Test
	public void unicomBuildReportsStateThenType() {
		assertEquals(List.of("SDKGO.Handler_GetSimState(true)", "SDKGO.Handler_GetSimType(2)"),
				check(TelephonyManager.SIM_STATE_READY, "460011234567890", payWrapperLT::Unity_Get_Sim_State));
	}

	@Test
	public void unicomBuildMapsOnlyUnicomToTwo() {
		// Only 46001 maps to 2 here, and every other listed prefix and the null id give 0.
		assertEquals(List.of("(0)", "(0)", "(2)", "(0)", "none", "(0)"), types(payWrapperLT::Unity_Get_Sim_State));
	}

	@Test
	public void telecomBuildReportsStateThenType() {
		assertEquals(List.of("SDKGO.Handler_GetSimState(true)", "SDKGO.Handler_GetSimType(3)"),
				check(TelephonyManager.SIM_STATE_READY, "460031234567890", payWrapperDX::Unity_Get_Sim_State));
	}

	@Test
	public void telecomBuildMapsOnlyTelecomToThree() {
		// Only 46003 maps to 3 here, and every other listed prefix and the null id give 0.
		assertEquals(List.of("(0)", "(0)", "(0)", "(3)", "none", "(0)"), types(payWrapperDX::Unity_Get_Sim_State));
	}

	@Test
	public void mdoBuildReportsStateOnly() {
		// The MDO build sends no type message, even for a listed prefix.
		assertEquals(List.of("SDKGO.Handler_GetSimState(true)"),
				check(TelephonyManager.SIM_STATE_READY, "460001234567890", payWrapperMDO::Unity_Get_Sim_State));
	}

	@Test
	public void aSimThatIsNotReadyReportsFalseInEveryBuild() {
		for (Runnable call : List.<Runnable>of(payWrapperMM::Unity_Get_Sim_State, payWrapperLT::Unity_Get_Sim_State,
				payWrapperDX::Unity_Get_Sim_State, payWrapperMDO::Unity_Get_Sim_State)) {
			// Only the first message is checked, because the builds differ in what they send after
			// it.
			assertEquals("SDKGO.Handler_GetSimState(false)", check(TelephonyManager.SIM_STATE_ABSENT, null, call).get(0));
		}
	}
}
