/*
 * Sets the launcher badge count by calling the setAppBadgeCount method of the com.android.badge
 * content provider, with the count in a Bundle under the key app_badge_count.
 */
package app.badge.zui;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import me.leolin.shortcutbadger.Badger;

import java.util.Collections;
import java.util.List;

public class ZuiBadgeSender implements Badger {

    public final Uri badgeUri = Uri.parse("content://com.android.badge/badge");

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void executeBadge(Context context, ComponentName componentName, int badgeCount) {
        Bundle extra = new Bundle();
        extra.putInt("app_badge_count", badgeCount);
        context.getContentResolver().call(badgeUri,
                "setAppBadgeCount",
                null,
                extra);
    }

    @Override
    public List<String> getSupportLaunchers() {
        // Only this one launcher package is reported as supported, and the returned list is
        // immutable.
        return Collections.singletonList("com.zui.launcher");
    }
}
