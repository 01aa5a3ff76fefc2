// Stand-in for the support library's palette-v7 Palette (not served on Maven Central):
// finds the dark muted colour of a bitmap, or none, as the app asks for nothing else.
package android.support.v7.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

public class Palette {

    private static final float MAX_DARK_LIGHTNESS = 0.45f;
    private static final float MAX_MUTED_SATURATION = 0.4f;

    private final Swatch darkMutedSwatch;

    public interface PaletteAsyncListener {
        void onGenerated(Palette palette);
    }

    public static class Swatch {
        private final int rgb;

        Swatch(int rgb) {
            this.rgb = rgb;
        }

        public int getRgb() {
            return rgb;
        }

        // White on a dark colour, black on a light one
        public int getTitleTextColor() {
            return lightness(rgb) < 0.5f ? Color.WHITE : Color.BLACK;
        }
    }

    public static AsyncTask<Bitmap, Void, Palette> generateAsync(Bitmap bitmap, final PaletteAsyncListener listener) {
        return new AsyncTask<Bitmap, Void, Palette>() {
            @Override
            protected Palette doInBackground(Bitmap... bitmaps) {
                return new Palette(bitmaps[0]);
            }

            @Override
            protected void onPostExecute(Palette palette) {
                listener.onGenerated(palette);
            }
        }.execute(bitmap);
    }

    // The most common colour (5 bits a channel) among the opaque pixels that are dark and muted
    Palette(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<Integer, Integer> counts = new HashMap<Integer, Integer>();
        int best = 0, bestCount = 0;
        for (int pixel : pixels) {
            int colour = pixel & 0xF8F8F8;
            if (Color.alpha(pixel) < 128 || lightness(colour) > MAX_DARK_LIGHTNESS
                    || saturation(colour) > MAX_MUTED_SATURATION) continue;
            Integer count = counts.get(colour);
            count = count == null ? 1 : count + 1;
            counts.put(colour, count);
            if (count > bestCount) {
                best = colour;
                bestCount = count;
            }
        }
        darkMutedSwatch = bestCount == 0 ? null : new Swatch(0xFF000000 | best);
    }

    public Swatch getDarkMutedSwatch() {
        return darkMutedSwatch;
    }

    private static float max(int rgb) {
        return Math.max(Color.red(rgb), Math.max(Color.green(rgb), Color.blue(rgb))) / 255f;
    }

    private static float min(int rgb) {
        return Math.min(Color.red(rgb), Math.min(Color.green(rgb), Color.blue(rgb))) / 255f;
    }

    static float lightness(int rgb) {
        return (max(rgb) + min(rgb)) / 2;
    }

    // HSL saturation
    static float saturation(int rgb) {
        float max = max(rgb), min = min(rgb);
        return max == min ? 0 : (max - min) / (1 - Math.abs(max + min - 1));
    }
}
