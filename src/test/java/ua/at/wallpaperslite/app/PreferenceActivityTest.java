/*
 * Opens the preference screen three times in a row, each as a new activity taken through its whole
 * lifecycle. The first opening expects the defaults: interval 10 with all three toggles on. The
 * test then moves the seek bar to 25 and clears toggleButton2, and the two later openings must
 * show those values. Any value that carries over can only come from state kept outside a single
 * activity instance.
 */
package ua.at.wallpaperslite.app;

import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ua.at.wallpaperslite.R;
import ua.at.wallpaperslite.app.activity.PreferenceActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {

    private static boolean checked(PreferenceActivity activity, int id) {
        return ((ToggleButton) activity.findViewById(id)).isChecked();
    }

    private static String interval(PreferenceActivity activity) {
        return ((TextView) activity.findViewById(R.id.textView12)).getText().toString();
    }

    @Test
    public void keepsTheIntervalAndTogglesAcrossReopenings() {
        ActivityController<PreferenceActivity> controller = Robolectric.buildActivity(PreferenceActivity.class).setup();
        PreferenceActivity activity = controller.get();
        assertEquals("10", interval(activity));
        assertTrue(checked(activity, R.id.toggleButton1) && checked(activity, R.id.toggleButton2) && checked(activity, R.id.toggleButton3));

        SeekBar seekBar = (SeekBar) activity.findViewById(R.id.seekBar1);
        seekBar.setProgress(25);
        // setProgress doesn't call onStopTrackingTouch, since no touch happens, so the test calls
        // it as the end of a drag would.
        activity.onStopTrackingTouch(seekBar);
        ((ToggleButton) activity.findViewById(R.id.toggleButton2)).setChecked(false);
        // Closing through pause, stop and destroy runs the activity's own callbacks before the
        // next instance is built.
        controller.pause().stop().destroy();

        controller = Robolectric.buildActivity(PreferenceActivity.class).setup();
        activity = controller.get();
        assertEquals("25", interval(activity));
        assertFalse(checked(activity, R.id.toggleButton2));
        assertTrue(checked(activity, R.id.toggleButton1) && checked(activity, R.id.toggleButton3));
        controller.pause().stop().destroy();

        activity = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        assertEquals("25", interval(activity));
        // Besides the label, the seek bar itself must come back at 25.
        assertEquals(25, ((SeekBar) activity.findViewById(R.id.seekBar1)).getProgress());
    }
}
