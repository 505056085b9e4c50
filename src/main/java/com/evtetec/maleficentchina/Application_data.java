/*
 * Passes game statistics from Unity scripts to the QHStatDo SDK. The static level methods call the
 * SDK at once on the caller's thread. The public instance methods instead pack their arguments
 * into a Message and post it to handler. Its switch on what then calls the matching
 * package-private method on the handler's looper thread. Messages from one instance are handled in
 * the order they were sent, so an init posted first runs before later stat calls.
 */
package com.evtetec.maleficentchina;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qihoo.stat.QHStatDo;
import com.unity3d.player.UnityPlayer;

/**
 * Bridge from Unity to the QHStatDo statistics calls. Each instance method queues a Message, so
 * the SDK call runs on the handler's thread. Each call's arguments travel with its own Message.
 */
public class Application_data extends Activity{
	
	Context mContext;
	/**
	 * Message codes read by handler's switch; they only need to be unique within this class, since
	 * each instance has its own Handler.
	 */
	final static int MsgType_Init = 1001;		
	final static int MsgType_Order = 1002;
	final static int MsgType_Buy = 1003;
	final static int MsgType_Use = 1004;
	final static int MsgType_Role = 1005;
	//*****************************************************************
	public static void startLevel(String level)
	{
		QHStatDo.startLevel(level);
	}
	//*****************************************************************
	public static void finishLevel(String level)
	{
		QHStatDo.finishLevel(level);
	}
	
	//*****************************************************************
	public static void failLevel(String level)
	{
		// The failure reason is always the fixed text "fail play"; the caller cannot supply one.
		QHStatDo.failLevel(level,"fail play");
	}

	//*****************************************************************	
	void Init()
	{
	     // Uses the Unity activity that is current when the message is handled, not when
	     // Unity_Init was called.
	     QHStatDo.init(UnityPlayer.currentActivity);

	}
	
	//*****************************************************************
	void Order(int money, int getmofa, int way)
	{
		QHStatDo.pay(money,getmofa,way);

	}
	
	void BuySum(String daojuname, int getdjnum, int coinnum)
	{
	QHStatDo.buy(daojuname,getdjnum,coinnum);
	}
	
	
	void UseSum(String daojuname, int usedjnum, int coinnum)
	{
	QHStatDo.use(daojuname,usedjnum,coinnum);
	}
	
	void RoleApi(String playername)
	{
	QHStatDo.role(playername);
	}

	
	//*****************************************************************
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			// A what value that matches no case is ignored.
			switch(msg.what)
			{
			case MsgType_Init:
				Init();
				break;
			case MsgType_Order:
				// Pay puts way into obj as a boxed Integer, and this cast unboxes it; arg1 and
				// arg2 carry money and getmofa. Example: Pay(6, 60, 1) reaches QHStatDo.pay(6, 60,
				// 1).
				Order(msg.arg1, msg.arg2, (Integer) msg.obj);
				break;
		   case MsgType_Buy:
			   BuySum((String) msg.obj, msg.arg1, msg.arg2);
			   break;
			   
			case MsgType_Use:
				UseSum((String) msg.obj, msg.arg1, msg.arg2);
				break;
			case MsgType_Role:
				RoleApi((String) msg.obj);
				break;
							
			}
			
			
		}
	};
	
	
	//*****************************************************************
	
	public void Unity_Init(){
		
		Message msg = new Message();
		msg.what = MsgType_Init;
		handler.sendMessage(msg); 	
	}
	
	public void Pay(int price,int coin,int way)
	{
		Message msg = new Message();
		msg.what = MsgType_Order;
		msg.arg1 = price;
		msg.arg2 = coin;
		// Autoboxed to Integer because Message has only two int slots; handler casts it back.
		msg.obj = way;
		handler.sendMessage(msg);
	}
	
	public void buy(String item,int itemNumber,int priceInVcurrency)
	{
		Message msg = new Message();
		msg.what = MsgType_Buy;
		msg.obj = item;
		msg.arg1 = itemNumber;
		msg.arg2 = priceInVcurrency;
		handler.sendMessage(msg);
	}
	
	public void use(String item,int itemNumber,int pricePerUnitInVcurrency)
	{
		Message msg = new Message();
		msg.what = MsgType_Use;
		msg.obj = item;
		msg.arg1 = itemNumber;
		msg.arg2 = pricePerUnitInVcurrency;
		handler.sendMessage(msg);
	}
	
	public void role(String roleName)
	{
		Message msg = new Message();
		msg.what = MsgType_Role;
		msg.obj = roleName;
		handler.sendMessage(msg);
	}
}
