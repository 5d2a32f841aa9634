/*
 * Shows the text as a short toast; Toast needs a thread with a Looper.
 */
package com.dalritro.blap.utils;

import android.content.Context;
import android.widget.Toast;

public class NotificationsUtil {
    public static void newShow(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
