package com.evtetec.maleficentchina;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.qihoo.stat.QHStatDo;
import com.unity3d.player.UnityPlayer;

/**
 * Bridge from Unity to the QHStatDo statistics calls. Each instance method queues a Message, so
 * the SDK call runs on the handler's thread. The arguments travel through the static fields below,
 * not through the Message.
 */
public class Application_data extends Activity{
	
	Context mContext;
	final static int MsgType_Init = 1001;		
	final static int MsgType_Order = 1002;
	final static int MsgType_Buy = 1003;
	final static int MsgType_Use = 1004;
	final static int MsgType_Role = 1005;
	
	static int money;
	static int getmofa ;
	static int way ;
	
	static String daojuname;
	static String playername;
	static int getdjnum ;
	static int usedjnum ;
	static int coinnum ;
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
		QHStatDo.failLevel(level,"fail play");
	}

	//*****************************************************************	
	void Init()
	{
	     QHStatDo.init(UnityPlayer.currentActivity);

	}
	
	//*****************************************************************
	void Order()
	{
		// The statics are read when the message is handled, not when it is sent. So this reports
		// whatever Pay last stored before the message was processed.
		QHStatDo.pay(money,getmofa,way);

	}
	
	void BuySum()
	{
	QHStatDo.buy(daojuname,getdjnum,coinnum);
	}
	
	
	void UseSum()
	{
	QHStatDo.use(daojuname,usedjnum,coinnum);
	}
	
	void RoleApi()
	{
	QHStatDo.role(playername);
	}

	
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
				Order();
				break;
		   case MsgType_Buy:
			   BuySum();
			   break;
			   
			case MsgType_Use:
				UseSum();
				break;
			case MsgType_Role:
				RoleApi();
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
		handler.sendMessage(msg);
		
		// sendMessage only queues the message. The handler reads these fields when it processes
		// it, so they must be set before that happens.
		money = price;
		getmofa = coin;
		Application_data.way = way;
	}
	
	public void buy(String item,int itemNumber,int priceInVcurrency)
	{
		Message msg = new Message();
		msg.what = MsgType_Buy;
		handler.sendMessage(msg);
		
		daojuname = item;
		getdjnum = itemNumber;
		coinnum = priceInVcurrency;
	}
	
	public void use(String item,int itemNumber,int pricePerUnitInVcurrency)
	{
		Message msg = new Message();
		msg.what = MsgType_Use;
		handler.sendMessage(msg);
		
		daojuname = item;
		usedjnum = itemNumber;
		// buy and use share daojuname and coinnum. A later call overwrites what an earlier queued
		// message will report.
		coinnum = pricePerUnitInVcurrency;   
	}
	
	public void role(String roleName)
	{
		Message msg = new Message();
		msg.what = MsgType_Role;
		handler.sendMessage(msg);
		
		playername = roleName;
	}
}
