/*
 * Thin wrapper that writes error-level messages to the Android log.
 */
package com.dalritro.blap.utils;

import android.util.Log;

public class YRLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
