package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this class of a later SDK than 35's jar.
 */
public class WallpaperDescription {
}
