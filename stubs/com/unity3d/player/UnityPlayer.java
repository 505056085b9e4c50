// Stand-in for the Unity engine's UnityPlayer, the host that loads this plug-in: it keeps the
// current activity and writes each message meant for the game as one log line, tag "Unity".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	/**
	 * Only logs, unlike Unity, which delivers arg to that GameObject's method.
	 */
	public static void UnitySendMessage(String object, String method, String arg) {
		Log.i("Unity", object + "." + method + "(" + arg + ")");
	}
}
