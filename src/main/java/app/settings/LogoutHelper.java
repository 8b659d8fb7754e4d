/*
 * Logs out by starting LoginActivity, finishing the calling screen (context must be an Activity)
 * and calling unbindApp on every registered activity except LoginActivity instances.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import lgwl.tms.App;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.modules.login.LoginActivity;

/**
 * 退出登录的接口
 */
public class LogoutHelper {

    /**
     * 退出登录的方法
     */
    public static void logout(Context context, App app) {
        // 跳转到登录界面，并关闭其他所有界面
        context.startActivity(new Intent(context, LoginActivity.class));
        ((Activity)context).finish();
        List<Activity> tasks = new ArrayList<>();
        for(Activity activity: app.getActivities()) {
            if(!activity.getClass().equals(LoginActivity.class)) {
                tasks.add(activity);
            }
        }
        // The activities are collected first, so this loop does not iterate app.getActivities()
        // itself. Each entry must be a NetFragmentActivity, or the cast throws ClassCastException.
        for(Activity activity: tasks) {
            ((NetFragmentActivity)activity).unbindApp();
        }
    }
}
