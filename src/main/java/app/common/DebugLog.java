/*
 * Logs, under the "devel" tag, the class name of the stack frame at the given depth; a depth past
 * the end of the stack logs nothing.
 */
package app.common;

import android.util.Log;

public class DebugLog {
    public static void logCaller(int level) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stack != null && stack.length > level)
        {
            Log.d("devel", stack[level].getClassName());
        }
    }
}
