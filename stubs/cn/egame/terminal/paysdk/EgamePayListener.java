// Stand-in for the Telecom pay SDK's listener interface, as PayWrapperDX implements it.
package cn.egame.terminal.paysdk;

public interface EgamePayListener {
	void paySuccess(String alias);

	void payFailed(String alias, int errorInt);

	void payCancel(String alias);
}
