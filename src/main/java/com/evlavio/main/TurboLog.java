/*
 * Logs info and errors under the single tag "turbo".
 */
package com.evlavio.main;

import android.util.Log;

public class TurboLog {
    private static final String TAG = "turbo";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
