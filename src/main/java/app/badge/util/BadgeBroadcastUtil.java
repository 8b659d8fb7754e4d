/*
 * Sends badge-count broadcasts as package-targeted copies of an intent, one for each receiver that
 * PackageManager resolves for it. sendBadgeUpdate is the entry point. On Android O and later it
 * first tries the intent with a shared update action. If no receiver matches that, it sends the
 * intent as given. broadcastToReceivers raises ShortcutBadgeException when nothing resolves.
 */
package app.badge.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import me.leolin.shortcutbadger.ShortcutBadgeException;

import java.util.Collections;
import java.util.List;

public class BadgeBroadcastUtil {
    public static List<ResolveInfo> queryReceivers(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> receivers = packageManager.queryBroadcastReceivers(intent, 0);
        // Callers always get a non-null list, so an unresolvable intent shows up as size zero
        // rather than null.
        return receivers == null ? Collections.<ResolveInfo>emptyList() : receivers;
    }

    public static void sendBadgeUpdate(Context context, Intent intent) throws ShortcutBadgeException {
        boolean success = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android O version
            // Works on a copy so the caller's intent keeps its own action for the fallback below.
            Intent workaround = new Intent(intent);
            workaround.setAction("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE");
            try {
                broadcastToReceivers(context, workaround);
                success = true;
            } catch (ShortcutBadgeException e) {
            }
        }

        // The original intent is sent only when the O path found no receivers; if it also resolves
        // nothing, its exception reaches the caller.
        if (success) return;

        broadcastToReceivers(context, intent);
    }

    public static void broadcastToReceivers(Context context, Intent intent) throws ShortcutBadgeException {
        List<ResolveInfo> receivers = queryReceivers(context, intent);
        if (receivers.size() == 0) { // Not found
            throw new ShortcutBadgeException("unable to resolve intent: " + intent.toString());
        }

        for (ResolveInfo info : receivers) {
            // Each receiver gets its own copy limited to its package; null entries are skipped.
            Intent actualIntent = new Intent(intent);
            if (info != null) {
                actualIntent.setPackage(info.activityInfo.packageName);
                context.sendBroadcast(actualIntent);
            }
        }
    }
}
