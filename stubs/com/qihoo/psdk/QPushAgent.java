// Stand-in for the push SDK (an outside service, not rebuilt here): each call writes one log line
// with its arguments, tag "QPushAgent", e.g. setAlias(<context>, gamestudio@qihoo).
package com.qihoo.psdk;

import android.content.Context;
import android.util.Log;

public class QPushAgent {
	private static void log(String call) {
		Log.i("QPushAgent", call);
	}

	public static void init(Context context) {
		log("init(" + context + ")");
	}

	public static void setAlias(Context context, String alias) {
		log("setAlias(" + context + ", " + alias + ")");
	}

	public static void getRegisterId(Context context) {
		log("getRegisterId(" + context + ")");
	}

	public static void getAppId(Context context) {
		log("getAppId(" + context + ")");
	}

	public static void getStatus(Context context) {
		log("getStatus(" + context + ")");
	}
}
