/*
 * Reads the default display's size in pixels through the window manager; each getter takes a fresh
 * reading, so width and height come from two separate queries.
 */
package ua.at.wallpaperslite.app.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class Help {

    // Screen width in pixels
    public static int getWidth(Context context) {
        return getSize(context).x;
    }

    // Screen height in pixels
    public static int getHeight(Context context) {
        return getSize(context).y;
    }

    private static Point getSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }
}
