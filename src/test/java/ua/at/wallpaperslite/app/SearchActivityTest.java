/*
 * Gives SearchActivity three groups as parallel string lists in its intent, with pictures served
 * by the Host rule. It checks that the grid shows all three with the second's time formatted.
 * Typing "sunset" and pressing the normal button must leave the two groups whose names hold that
 * word, whatever its case. Clearing the text must bring all three back. Clicking the third row
 * must then open ImageDetailActivity with that group's urls.
 */
package ua.at.wallpaperslite.app;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import ua.at.wallpaperslite.Host;
import ua.at.wallpaperslite.R;
import ua.at.wallpaperslite.api.APIManager;
import ua.at.wallpaperslite.app.activity.ImageDetailActivity;
import ua.at.wallpaperslite.app.activity.SearchActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Rule
    public final Host host = new Host();

    private static ArrayList<String> list(String... items) {
        return new ArrayList<String>(Arrays.asList(items));
    }

    @Test
    public void showsGroupsFiltersThemByTextAndOpensOne() throws Exception {
        // These run inside the test method, after the rule's before() has set APIManager.endpoint
        // to the server's port.
        String sunset = APIManager.getFilePath("/files/Sunset.png");
        String forest = APIManager.getFilePath("/files/Forest.png");
        String sea = APIManager.getFilePath("/files/Sea.png");
        // The lists are read by index, so entry i of each belongs to group i; groupData holds
        // times in epoch milliseconds.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putStringArrayListExtra("groupName", list("Sunset", "Forest", "Sea sunset"))
                .putStringArrayListExtra("groupData", list("1400000000000", "1410000000000", "1420000000000"))
                .putStringArrayListExtra("groupBackground", list(sunset, forest, sea))
                .putStringArrayListExtra("groupThumbImagUrl", list(sunset, forest, sea))
                .putStringArrayListExtra("groupImagUrl", list(sunset, forest, sea));
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.gridView1_bir);
        EditText search = (EditText) activity.findViewById(R.id.editText1);

        assertTrue(Host.idleUntil(() -> grid.getChildCount() == 3));
        // The expected text is built with the same pattern in the JVM's default time zone instead
        // of a fixed string.
        assertEquals(new SimpleDateFormat("yyyy MM dd , HH:mm").format(new Date(1410000000000L)),
                ((TextView) grid.getChildAt(1).findViewById(R.id.textView2)).getText().toString());

        search.setText("sunset");
        // Each change of text is followed by the normal button, which is what the test waits on to
        // see the grid change.
        activity.findViewById(R.id.normal).performClick();
        assertTrue(Host.idleUntil(() -> grid.getChildCount() == 2));
        // The filtered rows keep their order, so "Sea sunset" follows "Sunset".
        assertEquals("Sea sunset", ((TextView) grid.getChildAt(1).findViewById(R.id.textView1)).getText().toString());

        search.setText("");
        activity.findViewById(R.id.normal).performClick();
        assertTrue(Host.idleUntil(() -> grid.getChildCount() == 3));

        // Position 2 is "Sea sunset" again, now that the filter is cleared.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Group 2 was given sea for both urls, so both extras must carry it.
        assertEquals(sea, opened.getStringExtra("imagUrl"));
        assertEquals(sea, opened.getStringExtra("thumbImagUrl"));
    }
}
