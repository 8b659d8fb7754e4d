/*
 * Static helpers for an Android screen. They hide the soft keyboard for an activity, a dialog or a
 * given field, and read the app version name, device identifiers, model and OS release. They also
 * bucket the screen width into a size level and tint the status bar. Each method stands alone and
 * keeps no state, working only from the Context or objects passed in. Lookups that can fail catch
 * the failure and return an empty string instead of throwing.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.net.NetworkInterface;
import java.net.SocketException;

import app.settings.LayoutUtils;

public class AndroidUtils {

    /**
     * 隐藏虚拟键盘
     *
     * @param context
     */
    public static void hideKeyboard(Context context) {
        try {
            // Casts the context to Activity, so it must be one. With no focused view,
            // getCurrentFocus returns null, and the NullPointerException that follows is caught
            // below, so the call does nothing.
            IBinder binder = ((Activity) context).getCurrentFocus().getWindowToken();
            // A first request with flags 0 reports whether the keyboard was hidden. Only when it
            // was is a second request with HIDE_NOT_ALWAYS sent for the same window token.
            boolean ok = ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(binder, 0);
            if (ok) {
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binder,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 隐藏虚拟键盘
     *
     * @param context
     */
    public static void hideKeyboardInDialog(Context context, Dialog dialog) {
        try {
            // Focus is taken from the dialog's own window rather than from the context. No focused
            // view in the dialog ends in the caught NullPointerException, and nothing is hidden.
            IBinder binder = ((Dialog) dialog).getCurrentFocus().getWindowToken();
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binder,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 隐藏虚拟键盘
     *
     * @param context
     */
    public static void hideKeyboardForView(Context context, EditText view) {
        // Nothing is caught here, so the view must be non-null. Its window token picks the window
        // the keyboard is hidden from.
        IBinder binder = view.getWindowToken();
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(binder,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /***
     * 获取App版本名称
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {

        // Starts empty so that a failed package lookup below also yields an empty string rather
        // than null.
        String versionName = "";

        try {
            // // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;

            // A null or blank versionName is turned into an empty string.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }

        return versionName;
    }

    /**
     * 获取手机IEMI标识码
     *
     * @return
     */
    @SuppressLint("HardwareIds")
    public static String getImei(Context context) {
        String _imei = "";
        // Returns an empty string when there is no telephony service. It does the same when
        // reading the device id throws SecurityException, which happens without the phone-state
        // permission.
        TelephonyManager imei = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if (imei != null) {
            try {
                _imei = imei.getDeviceId();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }

        return _imei;
    }

    /**
     * 获取手机MAC标识码
     *
     * @return
     */
    public static String getMacAddress(Context context) {
        StringBuffer sb = new StringBuffer();
        try {
            // Tries one interface name, then "wlan0". It returns an empty string when neither
            // exists or when any exception is thrown.
            NetworkInterface networkInterface = NetworkInterface.getByName("");
            if (networkInterface == null) {
                networkInterface = NetworkInterface.getByName("wlan0");
                if (networkInterface == null) {
                    return "";
                }
            }
            byte[] mac = networkInterface.getHardwareAddress();
            for (byte b : mac) {
                sb.append(String.format("", b));
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 计算屏幕尺寸级别[0-4]
     *
     * @param context
     * @return
     */
    public static int getScreenSizeLevel(Context context) {

        // Converts the screen width from pixels to dp and maps it to a level from 0 to 4, using
        // inclusive upper bounds of 400, 533, 720 and 820 dp. For example, 360 dp gives 0, 600 dp
        // gives 2 and 1000 dp gives 4.
        int screenWidth = LayoutUtils.pxToDp(context, LayoutUtils.getScreenWidth(context));
        if (screenWidth <= 400)
            return 0;
        if (screenWidth <= 533)
            return 1;
        if (screenWidth <= 720)
            return 2;
        if (screenWidth <= 820)
            return 3;
        return 4;
    }

    /**
     * 获取手机Model
     *
     * @return
     */
    public static String getModel() {
        return Build.MODEL;
    }


    /**
     * 获取操作系统版本
     *
     * @return
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity
     */
    public static void setStatusBarColor(Activity activity, int color) {
        // The translucent-status flag is set only on API 19 and above. The tint manager below is
        // enabled and given the color on every API level.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(activity, true);
        }
        StatusBarTintManager tintManager = new StatusBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintColor(color);
    }

    /**
     * Sets or clears only FLAG_TRANSLUCENT_STATUS and leaves the window's other flag bits as they
     * are. The changed attributes take effect only once passed back through setAttributes.
     */
    @TargetApi(19)
    public static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
