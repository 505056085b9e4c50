/*
 * Base class of the Robolectric tests: before each test it builds CustomUnityPlayerActivity from
 * an explicit intent and keeps it in activity. The stubs report calls as Android log lines, and
 * logged gathers the lines under one tag, then empties the log, so each check sees only what came
 * after the previous one.
 */
package com.evtetec.maleficentchina;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Launches CustomUnityPlayerActivity as Android does, then reads what the game's calls log. */
@RunWith(RobolectricTestRunner.class)
abstract class GameTest {
	CustomUnityPlayerActivity activity;

	@Before
	public void start() {
		launch(new Intent(RuntimeEnvironment.getApplication(), CustomUnityPlayerActivity.class));
	}

	void launch(Intent intent) {
		// setup() runs the activity through create, start, resume and visible, as Android does at
		// launch.
		activity = Robolectric.buildActivity(CustomUnityPlayerActivity.class, intent).setup().get();
	}

	/** Runs the main looper, then returns and forgets what was logged under the tag. */
	static List<String> logged(String tag) {
		// Idling first runs tasks already posted to the main looper, so messages that the code
		// under test sends from posted work are logged before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> lines = ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
		// This clears the log for every tag, not only the one read, so lines under other tags from
		// earlier calls are lost too.
		ShadowLog.clear();
		return lines;
	}

	static List<String> unity() {
		return logged("Unity");
	}
}
