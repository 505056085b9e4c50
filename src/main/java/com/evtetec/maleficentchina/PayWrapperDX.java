/*
 * Runs EgamePay purchases and a SIM check for Unity, replying to the "SDKGO" object through
 * UnitySendMessage. Unity_Order and Unity_Get_Sim_State post Messages to handler. On its looper
 * thread, Order turns the index into a pay code and starts the payment with this object as the
 * listener. The three listener callbacks report the result back to Unity. Get_State replies with
 * the SIM readiness and then a SIM type.
 */
package com.evtetec.maleficentchina;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unity3d.player.UnityPlayer;

public class PayWrapperDX implements EgamePayListener {
	Context mContext;
	
	final static int MsgType_Instance = 1000;
	final static int MsgType_Init = 1001;
	final static int MsgType_Order = 1002;
	final static int MsgType_SIMSTATE = 1003;
	
	/**
	 * Indexed by the order index from Unity, 0 to 8. Appending keeps existing indices valid;
	 * reordering changes what each index buys.
	 */
	static final String[] m_strPayCodeArray = {
				"5004827",				// table 40
				"5004828",				// table 70
				"5004829",				// table 100
				"5004830",				// table 150
				"5004831",				// table 200
				"5004832",				// table restore life
				"5016685",				// table gift 2$
				"5016686",				// table gift 4$
				"5016687"				// table gift fly
																					};
	//*****************************************************************
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
			case MsgType_Init:
				Init();
				break;
			case MsgType_Order:
				Order(msg.arg1);
				break;
			case MsgType_SIMSTATE:
				Get_State();
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	//*****************************************************************
	public void Unity_Init(){
		Message msg = new Message();
		msg.what = MsgType_Init;
		handler.sendMessage(msg); 	
	}
	
	public void Unity_Order(int orderIdx) {
		Message msg = new Message();
		msg.what = MsgType_Order;
		msg.arg1 = orderIdx;//OrderIdx
		handler.sendMessage(msg); 	
	}
	
	//*****************************************************************
	void Init() {
		mContext = UnityPlayer.currentActivity;
	}
	
	void Order(int orderIdx) {
		// An index outside 0..8 throws ArrayIndexOutOfBoundsException inside handleMessage, and no
		// pay call or Unity message follows.
		EgamePay.pay(UnityPlayer.currentActivity, m_strPayCodeArray[orderIdx], this);
	}
	//*****************************************************************
	@Override
	public void paySuccess(String alias) {
		// alias is passed to Unity unchanged as the success payload.
		UnityPlayer.UnitySendMessage("SDKGO", "Handler_PaySucceed", alias);
	}
	@Override
	public void payFailed(String alias, int errorInt) {
		Log.v("PayDX", "Failed:"+errorInt);
		// Failure and cancellation (below) send the same Handler_PayFailed message, so Unity
		// cannot tell them apart; only the failure code is logged.
		UnityPlayer.UnitySendMessage("SDKGO", "Handler_PayFailed", alias);
	}
	@Override
	public void payCancel(String alias) {
		UnityPlayer.UnitySendMessage("SDKGO", "Handler_PayFailed", alias);
	}
	
	//*****************************************************************
	public void Unity_Get_Sim_State(){
		Message msg = new Message();
		msg.what = MsgType_SIMSTATE;
		handler.sendMessage(msg); 	
	}
	//*****************************************************************
	void Get_State(){
		TelephonyManager tm = (TelephonyManager)UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
		  // Any SIM state other than ready, including absent or locked, reports "false".
		  if(tm.getSimState() !=  TelephonyManager.SIM_STATE_READY){
			  UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimState", "false");
		  }else{
			  UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimState", "true");
		  }
		  // The IMSI prefix picks the type: 46000, 46002 and 46001 send "0", and 46003 sends "3".
		  // A null IMSI sends "0", and any other prefix sends no type message.
		  String imsi = tm.getSubscriberId();
		  if(imsi !=null){
		        if(imsi.startsWith("46000") || imsi.startsWith("46002")){
		        	UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimType", "0");//移动
		        }else if(imsi.startsWith("46001")){
		        	UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimType", "0");//联通
		        }else if(imsi.startsWith("46003")){
		        	UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimType", "3");//电信
		        }	  
		}else{
			UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimType", "0");
	    }
	}
	
	//*****************************************************************

}
