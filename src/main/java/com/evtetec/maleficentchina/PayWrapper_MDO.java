/*
 * Connects Unity to a billing SDK. Each public Unity_ method posts a message to the Handler, and
 * handleMessage dispatches on the message type to Init, Order or Get_State. Order starts billing
 * for a pay code chosen by index, and its callback reports success, cancellation or failure to the
 * Unity object "SDKGO" through UnitySendMessage. Get_State reports SIM readiness as "true" or
 * "false". Init registers the app with BillingManager, and Order bills through
 * BillingManager.getInstance().
 */
package com.evtetec.maleficentchina;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;

import com.enorbus.android.mdosdk.service.BillingCallBack;
import com.enorbus.android.mdosdk.service.BillingManager;
import com.unity3d.player.UnityPlayer;

public class PayWrapper_MDO{
	static String TAG = "PAYMDO";
	public boolean issupport = true;
	public int orderlist;//判断计费点
	Context mContext;
	boolean mOrderable;
    static final int MsgType_Instance = 1000;
    static final int MsgType_Init = 1001;
    static final int MsgType_Order = 1002;
	static final int MsgType_SIMSTATE = 1003;
   private static final String APPID = "YOUR_APP_ID";
   private static final String APPKEY = "YOUR_APP_KEY";
   private static final String[] MDO_PayCodeArray = {
		   "MAL001",
		   "MAL002",
		   "MAL003",
		   "MAL004",
		   "MAL005",
		   "MAL006"};
   public PayWrapper_MDO(){
	 mOrderable = false;
   }
   
   /**
    * The no-argument Handler binds to the Looper of the thread that builds this wrapper, so Init,
    * Order and Get_State all run on that thread.
    */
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

	//订购函数
	void Order(int order) {
		// order indexes MDO_PayCodeArray, so it must be 0 to 5. Other values throw here, outside
		// any catch.
		orderlist = order;
		// orderlist is a shared field that the success callback reads again later. If Order(0) and
		// then Order(2) both run before the first success arrives, that success reports "MAL003".
		BillingManager.getInstance().doBilling(MDO_PayCodeArray[orderlist], new BillingCallBack() {

			/**
			 * 用户取消购买
			 */
			@Override
			public void onUserOperCancel() {
				UnityPlayer.UnitySendMessage("SDKGO", "Handler_PayCancel", "");
			}

			/**
			 * 不能支持购买
			 */
			@Override
			public void onCanntSupport() {
			}

			/**
			 * 支付成功
			 */
			@Override
			public void onBillingSuccess() {
				// Unity receives the pay code string, not the index. For example, order 1 sends
				// "MAL002".
				UnityPlayer.UnitySendMessage("SDKGO", "Handler_PaySucceed",MDO_PayCodeArray[orderlist]);
			}

			/**
			 * 支付失败
			 */
			@Override
			public void onBillingFail(String errorReason) {
				UnityPlayer.UnitySendMessage("SDKGO", "Handler_PayFailed", "");
			}
		});
	}

	//查询SIM卡状态
	public void Unity_Get_Sim_State()
	{
		// The SIM check is posted rather than called directly, so it runs on the handler's thread.
		Message msg = new Message();
		msg.what = MsgType_SIMSTATE;
		handler.sendMessage(msg);
	}
	void Get_State()
	{
		TelephonyManager mTelephonyMgr = (TelephonyManager) UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
		int simStateInt = mTelephonyMgr.getSimState();
		// Any state other than SIM_STATE_READY, such as absent or locked, is reported as "false".
		if(simStateInt!=TelephonyManager.SIM_STATE_READY)
		{
			UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimState", "false");
		}
		else
		{
			UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimState", "true");
		}
	}

	public void Unity_Init()
    {
    	Message msg = new Message();
    	msg.what = MsgType_Init;
        handler.sendMessage(msg);
    }

	public void Unity_Order(int order)
    {
    	Message msg = new Message();
    	msg.what = MsgType_Order;
    	msg.arg1 = order;
        handler.sendMessage(msg);
    }

	void Init(){
		//初始化函数
		try {
			// An exception here is only printed, and Unity receives no message about it.
			BillingManager.init(UnityPlayer.currentActivity, "示例游戏工作室", "4000000000", "沉睡魔咒：缤纷乐");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
