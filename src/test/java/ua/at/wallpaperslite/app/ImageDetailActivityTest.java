/*
 * Opens the detail screen on the second of two photos. It waits for that photo to load from the
 * server that the Host rule starts, and then taps the wallpaper button and each of the dialog's
 * three choices in turn. After each choice it checks the size of the wallpaper recorded by
 * Robolectric's WallpaperManager shadow, and at the end it checks one pixel of the last wallpaper
 * set.
 */
package ua.at.wallpaperslite.app;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import ua.at.wallpaperslite.Host;
import ua.at.wallpaperslite.R;
import ua.at.wallpaperslite.api.model.Photo;
import ua.at.wallpaperslite.app.activity.ImageDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {

    @Rule
    public final Host host = new Host();

    @Test
    public void setsTheChosenPictureAsWallpaperInEachMode() throws Exception {
        // the grid's click on its second photo
        ArrayList<Photo> photos = new Gson().fromJson("[{name:'Forest',url:'/files/Forest.png'},{name:'Sea',url:'/files/Sea.png'}]",
                new TypeToken<ArrayList<Photo>>() {}.getType());
        // Position 1 under "extra_image" selects Sea, the second entry of the list passed under
        // "photos".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageDetailActivity.class)
                .putExtra("extra_image", 1).putExtra("photos", photos);
        final ImageDetailActivity activity = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
        final ImageView picture = (ImageView) activity.findViewById(R.id.imageView1);
        picture.draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
        // The picture counts as loaded only at 96 pixels wide, the width of a sample picture,
        // which a placeholder doesn't have; assertTrue fails the test if 20 seconds pass first.
        assertTrue(Host.idleUntil(() -> picture.getDrawable() != null && picture.getDrawable().getIntrinsicWidth() == 96));

        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        // Each row holds a button id and the expected width and height: landscape is twice the
        // screen width by its height, standart is the screen itself, and normal is the picture's
        // own 96 by 96. On a 320 by 470 screen, landscape expects 640 by 470.
        int[][] modes = {{R.id.landscape, screen.x * 2, screen.y}, {R.id.standart, screen.x, screen.y}, {R.id.normal, 96, 96}};
        for (int[] mode : modes) {
            activity.findViewById(R.id.imageButton1).performClick();
            // The dialog is shown through the main looper, so it is run before getLatestDialog
            // looks for it.
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(mode[0]).performClick();
            // Runs the work posted by the choice, so the wallpaper is set before the shadow is
            // read.
            ShadowLooper.idleMainLooper();
            // FLAG_SYSTEM reads the home-screen wallpaper, which each mode replaces in turn.
            Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
            assertEquals(mode[1], wallpaper.getWidth());
            assertEquals(mode[2], wallpaper.getHeight());
        }
        // the picture of position 1, Sea: its bottom left pixel
        assertEquals(Color.rgb(40, 50, 70), shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(0, 95));
    }
}
