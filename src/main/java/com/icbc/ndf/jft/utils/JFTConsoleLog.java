/*
 * Debug logging that writes to logcat under one tag and appends lines to a text file on external
 * storage, with one file per hour. Every entry point first checks isLog(), so nothing is printed
 * or written unless IsTest is true. Only Log(Object), Log(HashMap) and ForceLog also call
 * LogToFile. The two titled variants go to logcat only. File appends hold a shared lock, so
 * writers from different threads take turns.
 */
package com.icbc.ndf.jft.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class JFTConsoleLog {
	/**
	 * Master switch for logging. Because it is false by default, every method returns at once
	 * until IsTest is set to true.
	 */
	public static Boolean IsTest = false;
	public static String Tag = "JFTInject";
	public static Object mLock = new Object();

	public static boolean isLog() {
		if (IsTest) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 测试打印
	 * 
	 * @param obj
	 */
	public static void Log(Object obj) {
		if (!isLog())
			return;
		Log.e(Tag, "          " + getCurrentTime());
		Log.e(Tag, getStr(obj));
		// getStr is evaluated again here, so obj.toString() runs twice for each call.
		LogToFile(getStr(obj));
	}

	/**
	 * 打印带标题的日志
	 * 
	 * @param title
	 * @param obj
	 */
	public static void Log(String title, Object obj) {
		if (!isLog())
			return;
		Log.e(Tag, "          ");
		Log.e(Tag, title + "----start--" + getCurrentTime());
		Log.e(Tag, getStr(obj));
		Log.e(Tag, title + "--------end------------");
	}

	/**
	 * 打印带标题的字典类型日志
	 * 
	 * @param title
	 * @param obj
	 */
	public static void Log(String title, HashMap<String, String> obj) {
		if (!isLog())
			return;
		Log.e(Tag, "          " + getCurrentTime());
		Log.e(Tag, title + "--------start------------");
		// A null map throws NullPointerException here, because getStr only guards the values.
		Set<String> keys = obj.keySet();
		String key = "";
		for (Iterator<String> it = keys.iterator(); it.hasNext();) {
			key = it.next();
			Log.e(Tag, key + " : " + getStr(obj.get(key)));
		}
		Log.e(Tag, title + "--------end------------");
	}

	/**
	 * 打印字典类型日志
	 * 
	 * @param obj
	 */
	public static void Log(HashMap<String, String> obj) {
		if (!isLog())
			return;
		Log.e(Tag, "          " + getCurrentTime());
		Set<String> keys = obj.keySet();
		String key = "";
		for (Iterator<String> it = keys.iterator(); it.hasNext();) {
			key = it.next();
			Log.e(Tag, key + " : " + getStr(obj.get(key)));
			// Each entry is written to the file as its own line, prefixed with the tag, so a map
			// with n entries appends n lines.
			LogToFile(Tag + ":" + key + " : " + getStr(obj.get(key)));
		}
	}

	/**
	 * 将日志写入本地
	 * 
	 * @param obj
	 */
	public static void LogToFile(Object obj) {
		if (!isLog())
			return;
		// All appenders synchronize on mLock, so concurrent writes to the same hourly file do not
		// interleave.
		synchronized (mLock) {
			try {
				// Files go in a jftinject folder at the root of external storage. The name comes
				// from yyyy_MM_DD_HH_format, so a new file starts each hour.
				String path = Environment.getExternalStorageDirectory()
						.toString() + File.separator + "jftinject";
				// 文件夹目录
				String fileUrl = path + "/"
						+ yyyy_MM_DD_HH_format(System.currentTimeMillis())
						+ ".txt";
				// 文件名
				File log = new File(fileUrl);
				// The folder and file are created on first use. A failure is only printed, and the
				// FileWriter below then meets the same problem.
				if (!log.exists()) {
					try {
						// create path
						File dir = new File(path);
						if (!dir.exists()) {
							dir.mkdirs();
						}
						// create file
						log.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				FileWriter fw = null;
				try {
					// Opens in append mode (true), so earlier lines from the same hour are kept.
					fw = new FileWriter(log, true);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				fw.write(getCurrentTime() + ":");// 时间
				fw.write(getStr(obj) + "\r\n");
				fw.flush();
				fw.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the hourly file name. The pattern resolves down to the hour, so all calls within one
	 * hour share a name.
	 */
	public static String yyyy_MM_DD_HH_format(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH");
		Date d1 = new Date(time);
		return sdf.format(d1);
	}

	/**
	 * Follows the same isLog() gate and output path as Log(Object): one timestamp line, one value
	 * line, then an append to the file.
	 */
	public static void ForceLog(Object obj) {
		if (!isLog())
			return;
		Log.e(Tag, "          " + getCurrentTime());
		Log.e(Tag, getStr(obj));
		LogToFile(getStr(obj));
	}

	public static String getCurrentTime() {
		String time = "";
		long l = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(l);
		// Calendar.MONTH counts from 0, so January prints as 0. Calendar.HOUR is the 12-hour
		// field, so 1 PM and 1 AM both print 1. Fields are not zero-padded.
		time = calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH)
				+ "-" + calendar.get(Calendar.DAY_OF_MONTH) + " "
				+ calendar.get(Calendar.HOUR) + ":"
				+ calendar.get(Calendar.MINUTE) + ":"
				+ calendar.get(Calendar.SECOND);
		return time;
	}

	public static String getStr(Object obj) {
		String str = "";
		try {
			// A null obj throws NullPointerException here, which turns into the text "error null"
			// rather than an exception.
			str = obj.toString();
		} catch (Exception e) {
			str = "error null";
		}
		return str;
	}
}
