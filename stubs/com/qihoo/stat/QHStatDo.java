// Stand-in for the statistics SDK (an outside service, not rebuilt here): each call writes one log
// line with its arguments, tag "QHStatDo", e.g. buy(sword, 1, 10).
package com.qihoo.stat;

import android.content.Context;
import android.util.Log;

public class QHStatDo {
	private static void log(String call) {
		Log.i("QHStatDo", call);
	}

	public static void init(Context context) {
		log("init(" + context + ")");
	}

	public static void pay(int money, int coin, int way) {
		log("pay(" + money + ", " + coin + ", " + way + ")");
	}

	public static void buy(String item, int number, int price) {
		log("buy(" + item + ", " + number + ", " + price + ")");
	}

	public static void use(String item, int number, int price) {
		log("use(" + item + ", " + number + ", " + price + ")");
	}

	public static void role(String name) {
		log("role(" + name + ")");
	}

	public static void startLevel(String level) {
		log("startLevel(" + level + ")");
	}

	public static void finishLevel(String level) {
		log("finishLevel(" + level + ")");
	}

	public static void failLevel(String level, String reason) {
		log("failLevel(" + level + ", " + reason + ")");
	}
}
