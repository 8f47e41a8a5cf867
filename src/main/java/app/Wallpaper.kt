/*
 * Turns a wallpaper's picture name into its drawable id at runtime, through the app-wide context.
 */
package app

import app.util.Environment

/**
 * The drawable named by a wallpaper's picture, as WallpaperManager.setResource takes it; 0 when
 * there is none.
 */
fun wallpaperRes(picture: String): Int {
    val context = Environment.APP_CONTEXT
    return context.resources.getIdentifier(picture, "drawable", context.packageName)
}
