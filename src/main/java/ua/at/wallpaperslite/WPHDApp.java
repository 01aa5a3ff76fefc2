/*
 * Application subclass that, at process start, creates the analytics instance and keeps it in a
 * static field for app-wide use.
 */
package ua.at.wallpaperslite;

import android.app.Application;

import ua.at.wallpaperslite.app.utils.analytics.AVRAnalytics;

public class WPHDApp extends Application {

    public static AVRAnalytics Analytics;

    @Override
    public void onCreate() {
        super.onCreate();
        Analytics = AVRAnalytics.getInstance(this);
    }
}
