package ua.at.wallpaperslite;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.Callable;

import ua.at.wallpaperslite.api.APIManager;
import wallpaperserver.WallpaperServer;

/**
 * The host's part under Robolectric: the wallpaper server stand-in on the sample pictures
 * (as a rule, for the length of a test), and the main looper run until the work posted to it is done.
 */
public class Host extends ExternalResource {

    private HttpServer server;

    @Override
    protected void before() throws Exception {
        server = serve();
    }

    @Override
    protected void after() {
        // 0 stops at once, without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Port 0 takes a free port. Whoever calls this must stop the server, and the relative folder
     * assumes the project root as the working directory.
     */
    public static HttpServer serve() throws Exception {
        HttpServer server = WallpaperServer.start(new File("stubs/pictures"), 0);
        APIManager.endpoint = "http://localhost:" + server.getAddress().getPort();
        return server;
    }

    /**
     * Answers false after 20 s of real time rather than throwing; the 10 ms sleeps let background
     * threads progress between looper runs.
     */
    public static boolean idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) return false;
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        return true;
    }

    // Each row's imageView1 holds a picture of the sample size, not its placeholder
    public static boolean picturesLoaded(ViewGroup grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            Drawable drawable = ((ImageView) grid.getChildAt(i).findViewById(R.id.imageView1)).getDrawable();
            if (drawable == null || drawable.getIntrinsicWidth() != 96) return false;
        }
        // An empty grid counts as not loaded.
        return grid.getChildCount() > 0;
    }

    // Each row's caption is coloured by the palette of its picture
    public static boolean captionsColoured(ViewGroup grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            Drawable background = grid.getChildAt(i).findViewById(R.id.textView1).getBackground();
            // Translucent black, alpha 175, counts as uncoloured.
            if (((ColorDrawable) background).getColor() == Color.argb(175, 0, 0, 0)) return false;
        }
        return grid.getChildCount() > 0;
    }
}
