// Stand-in for JPush Android SDK (cn.jpush.android.api: not served, native libjcore and JPush's
// servers): without the push service the device never registers, so the registration id stays
// empty, as JPush reports before registration.
package cn.jpush.android.api;

import android.content.Context;

public final class JPushInterface {
    private static boolean debugMode;
    private static boolean initialized;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
