/*
 * Writes debug messages to the Crashlytics log, joining all the arguments into one bracketed,
 * comma-separated string.
 */
package ua.at.wallpaperslite.app.utils;

import com.crashlytics.android.Crashlytics;

import java.util.Arrays;

public class L {

    public static final String TAG = "{L}";

    public static void d(String TAG, Object... message) {
        Crashlytics.log(1001, TAG, Arrays.toString(message));
    }
}
