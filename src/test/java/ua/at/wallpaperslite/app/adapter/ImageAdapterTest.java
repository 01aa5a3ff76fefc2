/*
 * Puts an ImageAdapter with two served picture urls into a bare GridView and lays the grid out at
 * 320 by 470 pixels. It expects one row for each url, and each row must then load its 96-pixel
 * sample.
 */
package ua.at.wallpaperslite.app.adapter;

import android.view.View;
import android.widget.GridView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import ua.at.wallpaperslite.Host;
import ua.at.wallpaperslite.api.APIManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageAdapterTest {

    @Rule
    public final Host host = new Host();

    @Test
    public void fillsARowWithEachUrlsPicture() throws Exception {
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(APIManager.getFilePath("/files/Forest.png"));
        urls.add(APIManager.getFilePath("/files/Sea.png"));
        final GridView grid = new GridView(RuntimeEnvironment.getApplication());
        grid.setAdapter(new ImageAdapter(RuntimeEnvironment.getApplication(), urls));
        // A GridView creates its rows only during layout, so without measure and layout
        // getChildCount would stay 0.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 470);

        assertEquals(2, grid.getChildCount());
        // The pictures arrive through the main looper, which idleUntil runs while it waits.
        assertTrue(Host.idleUntil(() -> Host.picturesLoaded(grid)));
    }
}
