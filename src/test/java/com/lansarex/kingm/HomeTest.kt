/*
 * Launches MainActivity, lets the main looper run, checks the mall tab and its four rows, waits
 * for the first row's picture and saves a picture of the whole window.
 */
package com.lansarex.kingm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lansarex.kingm.activity.MainActivity
import com.yuna.freeskin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android does and writes its window to target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {

    @Test
    fun launcherShowsBottomBarAndMallPage() {
        // setup drives the activity through create, start, resume and visible, as a launch would.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.findViewById<View>(R.id.mallImage).isSelected)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerview)
        // Four rows, one for each wallpaper in data.json, as MallTest lists them.
        assertEquals(4, list.adapter!!.itemCount)
        // Coil loads the pictures off the main thread.
        val first = list.getChildAt(0) as ImageView
        // Waits at most 100 × 20 ms, two seconds; if the picture never arrives, the screenshot is
        // still taken.
        for (i in 0 until 100) {
            if (first.drawable != null) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val window = activity.window.decorView
        // NATIVE graphics mode is what makes draw fill this bitmap with real pixels.
        val picture = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(picture))
        // The target directory must already exist, or opening the output stream throws.
        File("target/home.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
