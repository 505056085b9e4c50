/*
 * Connects Unity to an SMS purchase SDK, with this class acting as the SDK's listener. Each Unity_
 * method posts a message to the Handler, which dispatches to Init, Order or Get_State. Init sets
 * the app info and calls smsInit with this as the listener, and onInitFinish sets mOrderable when
 * the result code is 100. Order calls smsOrder with a pay code chosen by index, and the result
 * arrives in onBillingFinish, which tells "SDKGO" whether the purchase succeeded or failed.
 * Get_State sends SIM readiness, then a carrier type code taken from the subscriber ID prefix.
 */
package com.evtetec.maleficentchina;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class PayWrapper_mm implements OnSMSPurchaseListener{
	static String TAG = "PAYMM";
	Context mContext;
	SMSPurchase mPur;
	boolean mOrderable;
    static final int MsgType_Instance = 1000;
    static final int MsgType_Init = 1001;
    static final int MsgType_Order = 1002;
	static final int MsgType_SIMSTATE = 1003;
   private static final String APPID = "YOUR_APP_ID";
   private static final String APPKEY = "YOUR_APP_KEY";
   private static final String[] m_strPayCodeArray = {
            	   "30000829358301",
                   "30000829358302",
                   "30000829358303",
                   "30000829358304",
                   "30000829358305",
                   "30000829358306",
                   "30000829358307",
                   "30000829358308",
                   "30000829358309"};
   public PayWrapper_mm(){
	 mPur = null;
	 mOrderable = false;
   }
   
   /**
    * 计费结果回调
    */
   public void onBillingFinish(int resultCode, HashMap data) {
       Log.v(TAG,"onBillingFinish_Begin");
  // Only result code 1001 counts as success, and every other code sends Handler_PayFailed with an
  // empty string. On success with a null map, Unity receives nothing at all.
  if (resultCode == 1001) {
  // 计费成功
   if(data != null){
    // The pay code comes from the result map's "Paycode" key, not from the index passed to Order.
    UnityPlayer.UnitySendMessage("SDKGO", "Handler_PaySucceed", (String) data.get("Paycode"));
   }
  } else {
  // 计费失败
	 UnityPlayer.UnitySendMessage("SDKGO", "Handler_PayFailed", "");
  }
  Log.v(TAG,"onBillingFinish_End");
   }
   
   Handler handler = new Handler(){
	   public void handleMessage(Message msg) {
   		switch (msg.what) {
        case MsgType_Init:
        	Init();
        	break;
        case MsgType_Order:
        	Order(msg.arg1);
        	break;
		 case MsgType_SIMSTATE:
				Get_State();
				break;
        default:
            break;
   		}
   		super.handleMessage(msg);
	   }
   };

	//订购函数，结果在onBillingFinish中回调
	void Order(int order) {
		Log.v(TAG,"Order_Begin");
		// The context and SDK instance are read again from the current activity and the singleton
		// on every order, rather than reused from Init.
		mContext = UnityPlayer.currentActivity;
		mPur = SMSPurchase.getInstance();
		try{
			// An index outside 0 to 8 throws inside this try. The exception is only printed, so no
			// result message reaches Unity.
			mPur.smsOrder(mContext, m_strPayCodeArray[order], this,"test");
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		Log.v(TAG,"Order_End");
	}
	//查询SIM卡状态及运营商
	public void Unity_Get_Sim_State()
	{
		Message msg = new Message();
		msg.what = MsgType_SIMSTATE;
		handler.sendMessage(msg);
	}
	void Get_State()
	{
		TelephonyManager mTelephonyMgr = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);

		int simStateInt = mTelephonyMgr.getSimState();
		if(simStateInt!=TelephonyManager.SIM_STATE_READY)
		{
			UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimState", "false");
		}
		else
		{
			UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimState", "true");
		}
		// The subscriber ID is checked even when the SIM is not ready. A non-null ID matching none
		// of the prefixes, such as one starting "46011", sends no type message.
		String str = mTelephonyMgr.getSubscriberId();
		if (str != null) {
			if (str.startsWith("46000") || str.startsWith("46002")) {
				// 中国移动
				UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimType", "1");
			} else if (str.startsWith("46001")) {
				// 中国联通
				UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimType", "2");
			} else if (str.startsWith("46003")) {
				// 中国电信
				UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimType", "3");
			}
		}
		else
		{
			// A null subscriber ID is reported as type "0".
			UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimType", "0");
		}
	}

	public void Unity_Init()
    {
    	// obtainMessage takes a pooled Message whose target is this handler, so sendToTarget
    	// delivers it here.
    	Message msg = handler.obtainMessage();
        msg.what = MsgType_Init;
        msg.sendToTarget();
    }

	public void Unity_Order(int order)
    {
    	Message msg = handler.obtainMessage();
        msg.arg1 = order;
        msg.what = MsgType_Order;
        msg.sendToTarget();
    }

	void Init(){
		//初始化函数
		Log.v(TAG,"Order_InitBegin");
		mContext = UnityPlayer.currentActivity;
		mPur = SMSPurchase.getInstance();
		try {
			mPur.setAppInfo(APPID,APPKEY);
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		// smsInit has its own try block, so a failure in setAppInfo does not prevent it from
		// running.
		try
		{
			mPur.smsInit(mContext,this);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		Log.v(TAG,"Order_InitEnd");

	}
   public void onInitFinish(int paramInt) {
       // Any code other than 100 leaves mOrderable false, and this callback is the only place it
       // is set to true.
       if (paramInt == 100) {
           // 初始化成功后
           mOrderable = true;
       }
   }
}
