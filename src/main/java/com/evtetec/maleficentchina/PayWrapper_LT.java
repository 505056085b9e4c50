/*
 * Runs purchases and a SIM check for Unity through the Utils pay SDK, replying to the "SDKGO"
 * object. Unity_Init, Unity_Order and Unity_Get_Sim_State post Messages to handler. On its looper
 * thread, handler initialises the SDK, starts a payment for the item code at the given index, or
 * reports SIM readiness and type. Payment results arrive in an anonymous listener created for each
 * order, which maps the SDK flag to a success, failure or cancel message. orderIn holds the latest
 * order's index, which that listener reads when it reports success.
 */
package com.evtetec.maleficentchina;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.unicom.dcLoader.Utils;
import com.unity3d.player.UnityPlayer;

public class PayWrapper_LT implements Utils.UnipayPayResultListener {
	Context mContext;
	
	final static int MsgType_Instance = 1000;
	final static int MsgType_Init = 1001;
	final static int MsgType_Order = 1002;
	final static int MsgType_SIMSTATE = 1003;
	
	boolean mOrderable = false;
	
	static String TAG = "PAYMM";
	
	//Application ID
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	
	/**
	 * The LT_ arrays below are parallel: index i in each refers to the same item, in the order
	 * Unity uses for orderIdx, 0 to 8.
	 */
	private static final String[] LT_PaycodeArray = {
        "140604039039",				       //40魔法
        "140604039041",				       //70魔法
        "140604039043",				       //100魔法
        "140604039045",				       //150魔法
        "140604039047",				       //200魔法
        "140604039049",				       //恢复生命5体力
        "140722046408",				       //2元超值礼包
        "140722046409",				       //4元超值礼包
        "140722046410"					   //金风魔法
    														};
	
	private static final String[] LT_PayIDArray = {
        "902426713620140604164547569200001",	//40魔法
        "902426713620140604164547569200002",	//70魔法
        "902426713620140604164547569200003",	//100魔法
        "902426713620140604164547569200004",	//150魔法
        "902426713620140604164547569200005",	//200魔法
        "902426713620140604164547569200006",	//恢复生命5体力
        "902426713620140604164547569200007",	//2元超值礼包
        "902426713620140604164547569200008",	//4元超值礼包
        "902426713620140604164547569200009"	//金风魔法
    														};
	
	/**
	 * The entry at orderIdx is the code passed to the pay call, and it is also the payload of
	 * Handler_PaySucceed.
	 */
	private static final String[] LT_PayItemCodeArray = {
        "001",				       //40魔法
        "002",				       //70魔法
        "003",				       //100魔法
        "004",				       //150魔法
        "005",				       //200魔法
        "006",				       //恢复生命5体力
        "007",				       //2元超值礼包
        "008",				       //4元超值礼包
        "009"					   //金风魔法
    														};
	
private static final String[] LT_PayNameArray = {
	    "魔法40魔法",
	    "魔法70魔法",
	    "魔法100魔法",
	    "魔法150魔法",
	    "魔法之釜200魔法",
	    "恢复生命5体力",
	    "2元超值礼包",
	    "4元超值礼包",
	    "金风魔法"
													};

private static final String[] LT_PayNameOrderIDArray = {
	    "123456789012345678901234",//40魔法
	    "123456789012345678901235",//70魔法
	    "123456789012345678901236",//100魔法
	    "123456789012345678901237",//150魔法
	    "123456789012345678901238",//200魔法
	    "123456789012345678901239",//恢复生命5体力
	    "123456789012345678901240", 		//2元超值礼包
	    "123456789012345678901241", 		//4元超值礼包
	    "123456789012345678901242" 			//金风魔法
													};
	
private static final String[] LT_PayMoneyArray = {
    "4",				       //40魔法
    "6",				       //70魔法
    "8",				       //100魔法
    "10",				       //150魔法
    "15",				       //200魔法
    "6",				       //恢复生命5体力
    "2",				       //2元超值礼包
    "4",				       //4元超值礼包
    "2"					   //金风魔法
														};

	//	*****************************************************************
	public int orderIn;


	/**
	 * Bound to the looper of the thread that constructs this object; all SDK and TelephonyManager
	 * work in this class runs there.
	 */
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
		msg.arg1 = orderIdx;
		handler.sendMessage(msg); 	
	}

	//*****************************************************************
	void Init() {
		mContext = UnityPlayer.currentActivity;
		try {
		    Log.d(TAG,"begininit");
			// Exceptions from SDK setup are caught and printed, so a failed init sends nothing to
			// Unity, and later orders are still attempted.
			Utils.getInstances().initSDK(UnityPlayer.currentActivity,1);
			Log.d(TAG,"begininit finish");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//	*****************************************************************
	void Order(int orderIdx) {
	    Log.v(TAG,"Order_Begin");
		mContext = UnityPlayer.currentActivity;
		Log.d("order" , "payindex"+Integer.toString(orderIdx));
		try {
		    // Stored in the shared field so the later result callback can find the item code; a
		    // newer order made before the result arrives overwrites it.
		    orderIn = orderIdx;
            // An index outside 0..8 throws here and is caught below, so the only result is the
            // exception log and Unity gets no reply.
            Utils.getInstances().pay(UnityPlayer.currentActivity, LT_PayItemCodeArray[orderIdx], new  Utils.UnipayPayResultListener() {  
                @Override  
                public void PayResult(String paycode, int flag, String desc) {  
                  //支付结果回调
                    Log.d("CSMZ", "flag = " + flag);
                    Log.d("CSMZ", "desc = " + desc);  
                    Log.d("CSMZ", "paycode ="+ paycode);
                    
                    // Flag 9 reports success with the item code; flag 2 reports a failure and flag
                    // 3 a cancellation, both with empty payloads. Any other flag is only logged.
                    // Example: orderIdx 2 followed by flag 9 sends "003".
                    if(flag == 9){//支付成功
                    	UnityPlayer.UnitySendMessage("SDKGO", "Handler_PaySucceed", LT_PayItemCodeArray[orderIn]);
                    }else if(flag == 2){
                    	UnityPlayer.UnitySendMessage("SDKGO", "Handler_PayFailed", "");
                    }else if(flag == 3){
                    	UnityPlayer.UnitySendMessage("SDKGO", "Handler_PayCancel",  "");
                    }    		
                    Log.v(TAG, "payresult");
                }  
          });
		} catch (Exception e1) {
		    Log.d(TAG,"EXCEPTION:order");
			e1.printStackTrace();
		}
        Log.v(TAG,"Order_End");
	}

	//	*****************************************************************
	void Get_State(){
		TelephonyManager tm = (TelephonyManager)UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
		// Any SIM state other than ready reports "false".
		if(tm.getSimState() !=  TelephonyManager.SIM_STATE_READY){
			UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimState", "false");
		}else{
			UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimState", "true");
		    }
		// The IMSI prefix picks the type: 46001 sends "2", and 46000, 46002 and 46003 send "0". A
		// null IMSI sends "0", and any other prefix sends no type message.
		String imsi = tm.getSubscriberId();
		if(imsi !=null){
			if(imsi.startsWith("46000") || imsi.startsWith("46002")){
    			UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimType", "0");//移动
    		}else if(imsi.startsWith("46001")){
    			UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimType", "2");//联通
    		}else if(imsi.startsWith("46003")){
    			UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimType", "0");//电信
    		}	  
    	}else{
    		UnityPlayer.UnitySendMessage("SDKGO", "Handler_GetSimType", "0");
    		 }
	}
	//	*****************************************************************
	@Override
	public void PayResult(String paycode, int flag, String desc) {
	    
	}
	/**
	 * Posts the SIM check; the replies come later from the handler's thread, as
	 * Handler_GetSimState followed by Handler_GetSimType.
	 */
	public void Unity_Get_Sim_State(){
		Message msg = new Message();
		msg.what = MsgType_SIMSTATE;
		handler.sendMessage(msg); 	
	}

}
