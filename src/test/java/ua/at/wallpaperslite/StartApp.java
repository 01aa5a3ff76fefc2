package ua.at.wallpaperslite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import ua.at.wallpaperslite.app.activity.StartActivity;

/**
 * Starts the app as its host would: the wallpaper server stand-in on the sample pictures, then
 * StartActivity; prints the grid's captions and writes the screen to target/start.png.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Nothing here stops this server.
        Host.serve();
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        final GridView grid = (GridView) activity.findViewById(R.id.grid);
        // A timeout is not checked here; the run goes on with whatever is shown.
        Host.idleUntil(() -> grid.getChildCount() > 0);

        View screen = activity.getWindow().getDecorView();
        // Needs the window laid out by setup(): a zero width or height makes createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        Host.idleUntil(() -> Host.picturesLoaded(grid) && Host.captionsColoured(grid));
        // a still screen: the grid's layout animation and the pictures' scale animation at their end,
        // and frames for the pictures to fade in
        for (int frame = 0; frame < 5; frame++) {
            // Cleared on every frame, as rows may start their animations again; five frames of 300
            // ms give 1.5 s to fade in.
            for (int i = 0; i < grid.getChildCount(); i++) {
                grid.getChildAt(i).clearAnimation();
                grid.getChildAt(i).findViewById(R.id.imageView1).clearAnimation();
            }
            screen.draw(new Canvas(shot));
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        }

        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println(((TextView) grid.getChildAt(i).findViewById(R.id.textView1)).getText());
        }
        // FileOutputStream does not create target/; it must already exist, as after a Maven build.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
