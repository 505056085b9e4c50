// Stand-in for the Telecom pay SDK (a carrier billing service, not rebuilt here). Every payment
// answers payFailed for the pay code it was given, unless a test's own call to answerWith names
// paySuccess or payCancel.
package cn.egame.terminal.paysdk;

import android.app.Activity;

public class EgamePay {
	private static String answer = "payFailed";

	/** For tests only: the listener method that the following payments answer with. */
	public static void answerWith(String listenerMethod) {
		answer = listenerMethod;
	}

	public static void pay(Activity activity, String alias, EgamePayListener listener) {
		if (answer.equals("paySuccess")) {
			listener.paySuccess(alias);
		} else if (answer.equals("payCancel")) {
			listener.payCancel(alias);
		} else {
			listener.payFailed(alias, -1);
		}
	}
}
