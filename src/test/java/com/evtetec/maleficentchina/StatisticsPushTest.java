/*
 * Checks that the appdata and apppush fields of CustomUnityPlayerActivity, and the static level
 * methods of Application_data, reach the statistics and push stubs with their arguments unchanged.
 * The stubs log each call with its arguments under their own tags. A Context argument is logged
 * through its toString, so the expected lines embed the activity that was launched.
 */
package com.evtetec.maleficentchina;

import static com.evtetec.maleficentchina.CustomUnityPlayerActivity.appdata;
import static com.evtetec.maleficentchina.CustomUnityPlayerActivity.apppush;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import java.util.List;
import org.junit.Test;

public class StatisticsPushTest extends GameTest {

	@Test
	public void eachQueuedStatisticsCallReportsItsOwnValues() {
		appdata.Unity_Init();
		appdata.Pay(6, 60, 1);
		appdata.buy("sword", 1, 10);
		appdata.use("potion", 2, 5);
		appdata.role("hero");
		// logged idles the main looper first, so calls that the wrapper posts rather than makes at
		// once are also listed, in the order they were made.
		assertEquals(List.of("init(" + activity + ")", "pay(6, 60, 1)", "buy(sword, 1, 10)", "use(potion, 2, 5)",
				"role(hero)"), logged("QHStatDo"));
	}

	@Test
	public void levelCallsReportTheLevel() {
		Application_data.startLevel("3");
		Application_data.finishLevel("3");
		Application_data.failLevel("4");
		// failLevel is expected to pass the fixed reason "fail play" with the level.
		assertEquals(List.of("startLevel(3)", "finishLevel(3)", "failLevel(4, fail play)"), logged("QHStatDo"));
	}

	@Test
	public void pushCallsReachThePushSdk() {
		apppush.Unity_Init();
		apppush.Unity_Alias();
		apppush.Unity_Rid();
		apppush.Unity_Appid();
		// The alias is expected to be gamestudio@qihoo whatever the activity is.
		assertEquals(List.of("init(" + activity + ")", "setAlias(" + activity + ", gamestudio@qihoo)",
				"getRegisterId(" + activity + ")", "getAppId(" + activity + ")"), logged("QPushAgent"));
	}

	@Test
	public void pushAsksForTheStatusOnlyWhenLaunchedWithCustomArgs() {
		// launch replaces the activity field, so the expected line names the newly launched
		// activity, not the one from start.
		launch(new Intent(activity, CustomUnityPlayerActivity.class).putExtra("qhCustomArgs", "news"));
		apppush.Unity_Push();
		assertEquals(List.of("getStatus(" + activity + ")"), logged("QPushAgent"));
		// An empty qhCustomArgs is expected to count as absent, so no status is asked for.
		launch(new Intent(activity, CustomUnityPlayerActivity.class).putExtra("qhCustomArgs", ""));
		apppush.Unity_Push();
		assertEquals(List.of(), logged("QPushAgent"));
	}
}
