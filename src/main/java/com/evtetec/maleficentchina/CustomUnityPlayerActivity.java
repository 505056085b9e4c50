/*
 * Unity host activity that keeps the bridge objects in static fields, so Unity scripts can reach
 * them by field name. These objects are created once, when the class is loaded. onCreate records
 * the running activity in mContext.
 */
package com.evtetec.maleficentchina;

import android.content.Context;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

public class CustomUnityPlayerActivity extends UnityPlayerActivity {
	static Context mContext;
	public static PayWrapperDX payWrapperDX = new PayWrapperDX();
	public static PayWrapper_LT payWrapperLT = new PayWrapper_LT();
	public static PayWrapper_mm payWrapperMM = new PayWrapper_mm();
	public static PayWrapper_MDO payWrapperMDO = new PayWrapper_MDO();

	public static GetServerTime gettime = new GetServerTime();
	public static ChangeCodeHTTP  CChttppost	= new ChangeCodeHTTP();
	public static Application_data appdata = new Application_data();
	public static Application_push apppush = new Application_push();
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	
		mContext = this;
	}
}
