/*
 * Asks a game server for its time with an empty-body POST and passes the reply text to the Unity
 * object "SignServerRead" through ReadTimeFromServer.
 */
package com.evtetec.maleficentchina;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class GetServerTime {

	private static String urlPath_time = "http://game-server.example:8080/SleepCurse/systemTime";
	
	public void getSystemTime() throws Exception
	{
		String resultData = "";
		try{
		// When the system property gameserver.time.url is set, it replaces the built-in address.
		URL url = new URL(System.getProperty("gameserver.time.url", urlPath_time));
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestProperty("Content-Type", "application/octet-stream");
		conn.setDoInput(true);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		conn.setRequestMethod("POST");
		conn.connect();
		

		//发送空的请求体
		OutputStream outputStream = conn.getOutputStream();

		outputStream.close();
		int responseCode = conn.getResponseCode();
		// Any status other than 200 skips reading the body, so Unity still receives the message,
		// but with an empty string.
		if(200 == responseCode){
			StringBuffer responseBuffer = new StringBuffer();
			BufferedReader responseReader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "utf-8"));
			String readLine;
			while ((readLine = responseReader.readLine()) != null) {
				responseBuffer.append(readLine);
			}
			responseReader.close();
			// A 200 response with an empty body also leaves resultData empty.
			if(!responseBuffer.toString().equals("")){
				resultData = responseBuffer.toString();			
			}
		}
		conn.disconnect();
		Log.d("ServerTime=", resultData);
		UnityPlayer.UnitySendMessage("SignServerRead", "ReadTimeFromServer", resultData);
		}
		catch(MalformedURLException e){
			// URL and network errors are only printed; in that case Unity receives no message at
			// all.
			e.printStackTrace();
		}
		catch(IOException e){
			e.printStackTrace();
		}  

	}
}
