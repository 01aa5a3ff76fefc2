// Stand-in for the SDK 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in its
// methods: android-all 35 lacks it, and without it WallpaperManager can't load on SDK 35.
package android.app.wallpaper;

/**
 * Empty is enough: loading WallpaperManager only needs this name to resolve.
 */
public class WallpaperDescription {
}
