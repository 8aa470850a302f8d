/*
 * Builds a short-lived helper through from() and sends one broadcast per setBadgeNumber call; no
 * count is stored, so every call must carry the full number.
 */
package cn.elnora.hbzw.utils.badgeManager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The unread count on the app's launcher icon, sent as the launcher badge broadcast
 * (android.intent.action.BADGE_COUNT_UPDATE) that launchers with badges listen for.
 */
public class BadgeNumberManager {

    private final Context context;

    private BadgeNumberManager(Context context) {
        // Kept as the application context so a helper held beyond an activity's life does not hold
        // that activity.
        this.context = context.getApplicationContext();
    }

    public static BadgeNumberManager from(Context context) {
        return new BadgeNumberManager(context);
    }

    public void setBadgeNumber(int number) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        // Without a launcher activity there is no class name to put in the broadcast, so nothing
        // is sent.
        if (component == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are sent as 0, e.g. -3 goes out as 0.
        intent.putExtra("badge_count", Math.max(number, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        context.sendBroadcast(intent);
    }
}
