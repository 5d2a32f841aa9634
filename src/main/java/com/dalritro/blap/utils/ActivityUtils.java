/*
 * True when the activity is null, finishing or already destroyed.
 */
package com.dalritro.blap.utils;

import android.app.Activity;

public class ActivityUtils {
    public static boolean isActivityDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
