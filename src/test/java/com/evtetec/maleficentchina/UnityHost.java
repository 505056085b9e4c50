/*
 * Runs the game's calls from a text file against a Robolectric launch of CustomUnityPlayerActivity
 * and prints what happens. The device and launch intent come from system properties. Each line
 * names a static field of the activity and a method of that field's object, which is found by
 * reflection and invoked with arguments parsed from the line. Every stub log line is printed to
 * standard output among the "> " echo of each call and a "! " line for each failure.
 */
package com.evtetec.maleficentchina;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity host's part: launches CustomUnityPlayerActivity and makes the game's calls from
 * the file named by -Dcalls, one a line: {@code <static field> <method> [args...]}. Run it with
 * {@code mvn -q test -Dtest=UnityHost -Dcalls=FILE}; -Dsim.state, -Dsim.imsi and -DqhCustomArgs
 * set the device and the launch intent.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	@Test
	public void run() throws Exception {
		// Log lines are printed as they are written, not only kept for ShadowLog queries.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// sim.state names the end of a TelephonyManager constant, ABSENT giving SIM_STATE_ABSENT
		// and READY the default. An unknown name throws NoSuchFieldException and ends the run
		// before any call.
		shadowOf(tm).setSimState((Integer) TelephonyManager.class
				.getField("SIM_STATE_" + System.getProperty("sim.state", "READY")).get(null));
		// Without sim.imsi the subscriber id is null.
		shadowOf(tm).setSubscriberId(System.getProperty("sim.imsi"));

		Intent intent = new Intent(app, CustomUnityPlayerActivity.class);
		// The extra is added only when the property is set, so an empty value can still be passed
		// to test an empty extra.
		if (System.getProperty("qhCustomArgs") != null) {
			intent.putExtra("qhCustomArgs", System.getProperty("qhCustomArgs"));
		}
		Robolectric.buildActivity(CustomUnityPlayerActivity.class, intent).setup();

		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			String[] words = line.trim().split("\\s+");
			// Splitting an empty line gives one empty word, so words[0] exists before the blank
			// check; a line whose first word starts with # is skipped as a comment.
			if (line.isBlank() || words[0].startsWith("#")) {
				continue;
			}
			System.out.println("> " + line.trim());
			// getField finds only public fields, so a name that is not a public field of the
			// activity throws and ends the run.
			call(CustomUnityPlayerActivity.class.getField(words[0]).get(null), words);
			// Posted work runs after each call, so its output prints before the next line's echo.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Invokes the method of that name and argument count, as Unity does, printing what it throws. */
	static void call(Object bridge, String[] words) throws Exception {
		// getDeclaredMethods lists the bridge class's own methods, private ones too (hence
		// setAccessible), but no inherited ones. The first method matching name and argument count
		// is used.
		for (Method method : bridge.getClass().getDeclaredMethods()) {
			Class<?>[] types = method.getParameterTypes();
			if (!method.getName().equals(words[1]) || types.length != words.length - 2) {
				continue;
			}
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				// Only int parameters are parsed, and a word that is not a number throws
				// NumberFormatException. Every other parameter gets the word as a String, which
				// invoke rejects with IllegalArgumentException unless the parameter accepts a
				// String.
				args[i] = types[i] == int.class ? (Object) Integer.parseInt(words[i + 2]) : words[i + 2];
			}
			method.setAccessible(true);
			try {
				method.invoke(bridge, args);
			} catch (InvocationTargetException e) {
				// Only an exception thrown by the called method is caught and printed; the run
				// goes on with the next line.
				System.out.println("! " + words[1] + " threw " + e.getCause());
			}
			return;
		}
		System.out.println("! no method " + words[1] + " with " + (words.length - 2) + " arguments");
	}
}
