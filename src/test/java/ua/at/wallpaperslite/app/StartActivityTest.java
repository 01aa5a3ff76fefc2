/*
 * Starts StartActivity against the Host rule's server, with the ad and analytics stubs in place.
 * The first test walks through the screen: the three pictures by name, the hidden banner, the
 * network toast, a click that opens the detail screen with its position and the full list, and a
 * back press that asks before exiting. The second test makes the Appnext stub fail its request and
 * still expects the grid. The third test answers the picture request by hand, and only after the
 * activity is destroyed.
 */
package ua.at.wallpaperslite.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;

import ua.at.wallpaperslite.Host;
import ua.at.wallpaperslite.R;
import ua.at.wallpaperslite.api.APIManager;
import ua.at.wallpaperslite.app.activity.ImageDetailActivity;
import ua.at.wallpaperslite.app.activity.StartActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Rule
    public final Host host = new Host();

    @Test
    public void showsServerPicturesOpensOneAndExitsOnBack() throws Exception {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        final StartActivity activity = controller.get();
        final GridView grid = (GridView) activity.findViewById(R.id.grid);
        // One row is expected for each picture on the server's first page.
        assertTrue(Host.idleUntil(() -> grid.getChildCount() == 3));

        // The AdView stub always reports no fill, after which the banner is expected to be gone.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activity.getString(R.string.network_yas)));
        // The server sorts the folder's files by name, which gives this order.
        String[] names = {"Forest", "Sea", "Sunset"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.textView1)).getText().toString());
        }
        View screen = activity.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // captionsColoured fails while any caption keeps its black background of alpha 175, so
        // this waits for every row's palette to be applied.
        assertTrue(Host.idleUntil(() -> Host.picturesLoaded(grid) && Host.captionsColoured(grid)));

        // Position 1 is Sea; the started activity is only recorded by the shadow, and the test
        // reads it from there.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("extra_image", -1));
        assertEquals(3, ((ArrayList<?>) intent.getSerializableExtra("photos")).size());
        // The Tracker stub writes each hit to the log under this tag, so the click's hit is
        // expected to name Sea's file.
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").toString().contains("/files/Sea.png"));

        activity.onBackPressed();
        // Back must open a confirmation dialog instead of finishing at once.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.network_exit), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the positive button posts before the finishing state is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // The GoogleAnalytics stub logs "activity stop: " with the simple class name, so this line
        // appears only if stopping the activity reported it.
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").toString().contains("activity stop: StartActivity"));
    }

    @Test
    public void showsServerPicturesWhenTheAdRequestFails() throws Exception {
        // error is static and so is shared by every test in the JVM; the finally block clears it
        // so that later ad requests don't fail too.
        AppnextAPI.error = "offline";
        try {
            final GridView grid = (GridView) Robolectric.buildActivity(StartActivity.class).setup().get().findViewById(R.id.grid);
            assertTrue(Host.idleUntil(() -> grid.getChildCount() == 3));
        } finally {
            AppnextAPI.error = null;
        }
    }

    @Test
    public void picturesThatArriveAfterTheScreenIsGoneAreDropped() throws Exception {
        // The picture list from the server is handed on only once the screen is gone
        try (ServerSocket late = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            byte[] pictures = new URL(APIManager.endpoint + "/items?page=0").openStream().readAllBytes();
            APIManager.endpoint = "http://localhost:" + late.getLocalPort();
            ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
            // accept blocks until the activity's request for the picture list arrives.
            try (Socket request = late.accept()) {
                // Once the connection check has shown its toast, only the picture list is still to be posted
                assertTrue(Host.idleUntil(() -> ShadowToast.getLatestToast() != null));
                // The activity is destroyed before any reply is written, so the list reaches it
                // only afterwards.
                controller.pause().stop().destroy();
                // A minimal HTTP reply; the length is that of the fetched bytes, which the round
                // trip through a UTF-8 string leaves unchanged.
                request.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: "
                        + pictures.length + "\r\n\r\n" + new String(pictures, "UTF-8")).getBytes("UTF-8"));
                // Waits up to 20 seconds for the reply's work to be posted to the main looper,
                // then runs it; the test passes if that doesn't throw.
                long end = System.currentTimeMillis() + 20000;
                while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) Thread.sleep(10);
                ShadowLooper.idleMainLooper();
            }
        }
    }
}
