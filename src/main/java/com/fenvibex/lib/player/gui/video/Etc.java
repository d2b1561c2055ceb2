/*
 * Gathers device facts for the player: the kind of active network, whether an HDMI switch state
 * file exists and reads 1, and the text body of an HTTP GET. is_hdmi reads only the path that
 * is_device stored, so it returns 0 until is_device has found one. read drains and closes a stream
 * for both is_hdmi and httpgo.
 */
package com.fenvibex.lib.player.gui.video;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Etc {
	private static final String[] hdmi_files = {
		"/sys/class/switch/hdmi/state",
		"/sys/devices/virtual/switch/hdmi/state"
	};
	private String hdmi_file = null;

	// 0: no network, 1: wifi (or any other), 2: mobile data
	public int wifi(Context context){
		ConnectivityManager cManager = (ConnectivityManager)
		context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cManager.getActiveNetworkInfo();
		if(info==null || !info.isConnected()){
			return 0;
		}
		return info.getType()==ConnectivityManager.TYPE_MOBILE ? 2 : 1;
	}

	/**
	 * Takes the first listed path that exists and keeps it in hdmi_file; when none exists the
	 * field keeps its earlier value, which is null on a new object.
	 */
	public String is_device(){
		for(String f : hdmi_files){
			if(new File(f).exists()){
				hdmi_file = f;
				break;
			}
		}
		return hdmi_file;
	}

	public int is_hdmi(){
		if(hdmi_file==null){
			return 0;
		}
		// Only the exact text 1, after trimming a trailing newline, reports 1; a missing file or
		// any exception gives 0.
		try{
			return new String(read(new FileInputStream(hdmi_file)), "UTF-8").trim().equals("1") ? 1 : 0;
		}catch(Exception e){
			return 0;
		}
	}

	public String httpgo(String url) throws Exception{
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try{
			return new String(read(conn.getInputStream()), "UTF-8");
		}finally{
			conn.disconnect();
		}
	}

	private static byte[] read(InputStream in) throws Exception{
		try{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while((n = in.read(buf)) > 0){
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		}finally{
			in.close();
		}
	}
}
