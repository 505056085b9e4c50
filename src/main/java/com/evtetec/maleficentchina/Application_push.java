/*
 * Drives the QPushAgent push SDK from Unity. Each public Unity_ method posts a Message to handler
 * that carries only a code and no arguments. Handler then makes the matching SDK call on its
 * looper thread, passing the Unity activity that is current at that moment. Messages are handled
 * in sending order, so calling Unity_Init first makes init run before the other calls.
 */
package com.evtetec.maleficentchina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.qihoo.psdk.QPushAgent;
import com.unity3d.player.UnityPlayer;

public class Application_push extends Activity{
	Context mContext;

	final static int MsgType_Init = 1001;		
	final static int MsgType_push = 1002;
	
	final static int MsgType_Alias = 1003;
	final static int MsgType_Rid = 1004;
	final static int MsgType_appid = 1005;

	

	
	/**
	 * Looks at the extras of the Unity activity's launch intent. It calls QPushAgent.getStatus
	 * only when the "qhCustomArgs" extra is a non-empty string; a missing intent, bundle or extra
	 * does nothing.
	 */
	void push(){
		
		Intent it = UnityPlayer.currentActivity.getIntent();
		if (it != null) {
			Bundle bundle = it.getExtras();
			if (bundle != null) {
				String msgContent = bundle.getString("qhCustomArgs");
				if (!TextUtils.isEmpty(msgContent)) {
					QPushAgent.getStatus(UnityPlayer.currentActivity);
				
				}
			}
		}
	}
	
	//*****************************************************************
	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
			// Codes that match no case are ignored.
			switch(msg.what)
			{
			case MsgType_Init:
				Init();
				break;
			case MsgType_push:
				push();
				break;
				
			case MsgType_Alias:
				setAlias();
				break;
			
			case MsgType_Rid:
				getRegisterID();
				break;
				
			case MsgType_appid:
				getAppId();
				break;
			
			
			}
		}
	};
	
	//*****************************************************************
	
	public void Unity_Push(){
		Message msg = new Message();
		msg.what = MsgType_push;
		handler.sendMessage(msg); 	
	}
	
	

	public void Unity_Init(){
		Message msg = new Message();
		msg.what = MsgType_Init;
		handler.sendMessage(msg); 	
	}
	
	public void Unity_Alias() {
		Message msg = new Message();
		msg.what = MsgType_Alias;
		handler.sendMessage(msg); 	
	}
	
	public void Unity_Rid() {
		Message msg = new Message();
		msg.what = MsgType_Rid;
		handler.sendMessage(msg); 	
	}
	
	public void Unity_Appid() {
		Message msg = new Message();
		msg.what = MsgType_appid;
		handler.sendMessage(msg); 	
	}
	
	//*****************************************************************
	void Init() {
		//初始化推送
		QPushAgent.init(UnityPlayer.currentActivity);
	}

	/**
	 * The alias is a fixed constant, not taken from the caller.
	 */
	public void setAlias() {
		//设置别名alias
		QPushAgent.setAlias(UnityPlayer.currentActivity,"gamestudio@qihoo");
	}
	
	public void getRegisterID() {

		QPushAgent.getRegisterId(UnityPlayer.currentActivity);
	}
	
	public void getAppId() {

		QPushAgent.getAppId(UnityPlayer.currentActivity);
	}
}
