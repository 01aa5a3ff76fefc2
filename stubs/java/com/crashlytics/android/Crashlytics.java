// Stand-in for Crashlytics: writes its start and each line to the Android log.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void start(Context context) {
        Log.i(TAG, "started for " + context.getPackageName());
    }

    public static void log(int priority, String tag, String msg) {
        Log.d(TAG, priority + " " + tag + " " + msg);
    }
}
