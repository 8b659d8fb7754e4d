/*
 * Wraps android.util.Log at four levels under one tag. Each call prints only when isTestLog is
 * true.
 */
package com.icbc.ndf.jft.utils;

import android.util.Log;

/**
 * 描述：日志打印帮助类
 */
public class LogUtil {

	public static String Tag = "ICBCPAY";
	
	/**
	 * Defaults to false, so all four methods stay silent until it is turned on.
	 */
	public static boolean isTestLog = false;
	
	public static void d(String message){
		if(isTestLog){
			Log.d(Tag, message);
		} 
	}
	
	public static void e(String message){
		if(isTestLog){
			Log.e(Tag, message);
		} 
	}
	
	public static void i(String message){
		if(isTestLog){
			Log.i(Tag, message);
		} 
	}
	
	public static void w(String message){
		if(isTestLog){
			Log.w(Tag, message);
		} 
	}
}
