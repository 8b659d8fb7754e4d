/*
 * Debug-logs under tag "devel" the class name of the stack frame at the given index in the current
 * thread's stack trace, or nothing if the index is out of range.
 */
package app.util2;

import android.util.Log;

public class LogUtils {
    public static void logCallerName(int nrOfElementsInStackTraceSinceCallerFunc) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements != null && stackTraceElements.length > nrOfElementsInStackTraceSinceCallerFunc) {
            Log.d("devel", stackTraceElements[nrOfElementsInStackTraceSinceCallerFunc].getClassName());
        }
    }
}
