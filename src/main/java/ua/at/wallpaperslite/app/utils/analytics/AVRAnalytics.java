/*
 * Wraps one shared Google Analytics tracker so that screens, events and timings can be reported
 * from anywhere. getInstance creates the single instance and its tracker on the first call and
 * returns that instance afterwards, ignoring the context passed on later calls. Activities call
 * startActivity and stopActivity from their lifecycle, and startActivity also sends a screen view
 * named after the activity class. Fragments report their screens through showScreen.
 */
package ua.at.wallpaperslite.app.utils.analytics;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Google Analytics helper
 */
public class AVRAnalytics {

    /**
     * Main Activities events
     */
    public static String CATEGORY_CLICK_MENU = "Menu click";
    public static String CATEGORY_CLICK_MAIN_GRID = "Grid main click";

    static AVRAnalytics analytics;
    private Tracker tracker;

    private AVRAnalytics(){}

    public static AVRAnalytics getInstance(Context context){
        if(analytics !=null)return analytics;
        analytics =new AVRAnalytics();
        analytics.tracker = GoogleAnalytics.getInstance(context).newTracker("UA-XXXXXXXX-X");
        return analytics;
    }

    // Google Activity State
    public void startActivity(Activity activity){
        showScreen(activity);
        GoogleAnalytics.getInstance(activity).reportActivityStart(activity);
    }

    public void stopActivity(Activity activity){
        GoogleAnalytics.getInstance(activity).reportActivityStop(activity);
    }

    // Google Screen name
    private void showScreen(Activity activity){
        // The screen name is the simple class name in braces, so a class named MainActivity is
        // sent as {MainActivity}.
        tracker.setScreenName("{"+activity.getClass().getSimpleName()+"}");
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    public void showScreen(Fragment fragment) {
        tracker.setScreenName("{"+fragment.getClass().getSimpleName()+"}");
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    // Google Analytics Event
    public void sendEvent(String category, String action){
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).build());
    }
    public void sendEvent(String category, String action, String label){
        tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

    // Send Time
    public void sendTime(String category, String variable, String label, long timeStart, long timeFinish){
        // The timing value is finish minus start, so a start of 1000 and a finish of 1250 report
        // 250. Both values must use the same clock and unit.
        tracker.send(new HitBuilders.TimingBuilder().setCategory(category).setValue(timeFinish - timeStart).setVariable(variable).setLabel(label).build());
    }

}
