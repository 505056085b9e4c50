/*
 * Sends form-encoded POST requests to a URL the caller gives and hands the whole response body to
 * the Unity object "Code" through UnitySendMessage. sendPostRequest submits a key code with role
 * and package ids and reports to Handler_POST_CHANGECODE. issupport submits a platform name and
 * reports to Handler_Platform_Check. Both block the calling thread until the response is read. Any
 * exception goes to the caller and no Unity message is sent; this includes the IOException
 * getInputStream throws for an HTTP error status.
 */
package com.evtetec.maleficentchina;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class ChangeCodeHTTP {

	private static final int TIMEOUT = 10 * 1000;
	public void sendPostRequest(String urlpath , final String keycode ,final String roleid, final String packageid)  throws Exception
	{
		
        // Round-trips keycode through GBK bytes, so characters GBK cannot encode come back as
        // replacement characters; a null keycode throws NullPointerException here.
        final byte b[] = keycode.getBytes("gbk");
        String s = new String(b, "gbk");
        

	    
	    Log.d("keycode=",s); 
        Log.d("roleid=",roleid); 
        Log.d("packageid",packageid); 
		
	    // The parameters are sent twice, URL-encoded: in the query string here, and in the request
	    // body below.
	    URL url = new URL(urlpath+"?"+"keycode=" + URLEncoder.encode(s, "utf-8")
                    + "&" + "roleid=" + URLEncoder.encode(roleid, "utf-8")
                    + "&" + "packageid=" + URLEncoder.encode(packageid, "utf-8"));
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	    connection.setRequestMethod("POST");
	    connection.setDoInput(true);
	    connection.setDoOutput(true);
	    connection.setUseCaches(false);
	    connection.setRequestProperty("Content-Type", 
	                                  "application/x-www-form-urlencoded");
	    connection.setRequestProperty("Charset", "utf-8");

	    connection.connect();
	    //将参数写入请求流。
	    DataOutputStream dop = new DataOutputStream(connection.getOutputStream());
	    //写入经过utf-8 url编码的参数，服务器收到数据要url解码。
	    dop.writeBytes("keycode=" +  URLEncoder.encode(s, "utf-8"));
	    dop.writeBytes("&roleid=" +  URLEncoder.encode(roleid, "utf-8"));
        dop.writeBytes("&packageid=" +  URLEncoder.encode(packageid, "utf-8"));
	    dop.flush();
	    dop.close();

	    //得到从服务器返回来的信息
	    BufferedReader in = new BufferedReader(new 
	                           InputStreamReader(connection.getInputStream()));
	    String retdataString = null;
	    String responseData = "";
	    // readLine strips line terminators, so lines are joined with no separator: a body
	    // "ok\nyes" becomes "okyes".
	    while((retdataString = in.readLine()) != null){
	    	responseData += retdataString;
	    }
	    in.close();
	    connection.disconnect();
		Log.d("ResultResponse== ",responseData);
		// Sent only after the body has been fully read; the message carries the raw joined text,
		// which is empty if the body was empty.
		UnityPlayer.UnitySendMessage("Code", "Handler_POST_CHANGECODE", responseData);
	}

	void issupport(String urlpath,String platform) throws Exception
	{
		// platform goes URL-encoded into both the query string and the body.
		URL url = new URL(urlpath+"?"+"platform=" + URLEncoder.encode(platform, "utf-8"));
		Log.d("platform=",platform); 
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
	    connection.setRequestMethod("POST");
	    connection.setDoInput(true);
	    connection.setDoOutput(true);
	    connection.setUseCaches(false);
	    connection.setRequestProperty("Content-Type", 
	                                  "application/x-www-form-urlencoded");
	    connection.setRequestProperty("Charset", "utf-8");

	    connection.connect();
	    
	    DataOutputStream dop = new DataOutputStream(connection.getOutputStream());
	    // Encoded the same way as in the query string; for example, platform "a b" is written as
	    // platform=a+b.
	    dop.writeBytes("platform=" +  URLEncoder.encode(platform, "utf-8"));
	    dop.flush();
	    dop.close();

	    //得到从服务器返回来的信息
	    BufferedReader inReader = new BufferedReader(new 
	                           InputStreamReader(connection.getInputStream()));
	    String retdata = null;
	    String responseData = "";
	    while((retdata = inReader.readLine()) != null){
	    	responseData += retdata;
	    }
	    inReader.close();
	    connection.disconnect();
	    // Same joined, unseparated text as in sendPostRequest, but sent to a different Unity
	    // method.
	    UnityPlayer.UnitySendMessage("Code", "Handler_Platform_Check", responseData);
        
	}

}
