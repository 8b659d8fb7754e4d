/*
 * Thin wrapper over android.util.Log, gated by logLevel. With the default of Integer.MAX_VALUE,
 * debug and error write nothing until logLevel is lowered to 3 or 6 or below.
 */
package app.util;

import android.util.Log;

public final class LogUtils
{
	public static int logLevel;
	
	static {
		LogUtils.logLevel = Integer.MAX_VALUE;
	}

	/**
	 * Priorities 2 to 6 map to verbose, debug, info, warn and error. Any other value, or a null
	 * tag or message, returns 0 without logging.
	 */
	public static int log(int priority, String tag, String message) {
	   if(tag != null && message != null) {
	      return priority == 2?Log.v(tag, message):(priority == 3?Log.d(tag, message):(priority == 4?Log.i(tag, message):(priority == 5?Log.w(tag, message):(priority == 6?Log.e(tag, message):0))));
	   } else {
	      return 0;
	   }
	}
	
	public static int debug(String tag, String message) {
	   if (LogUtils.logLevel <= 3) {
	      log(3, tag, message);
	   }
	   return 0;
	}

	public static int error(String tag, String message) {
	   return LogUtils.logLevel <= 6?log(6, tag, message):0;
	}

}
