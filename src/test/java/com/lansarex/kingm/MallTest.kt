/*
 * Checks the mall page of MainActivity: the wallpaper list holds the four items of data.json, a
 * tapped tab becomes the only selected one, and tapping a wallpaper sets it as the system
 * wallpaper and shows a toast.
 */
package com.lansarex.kingm

import android.app.WallpaperManager
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.wallpaperRes
import com.lansarex.kingm.activity.MainActivity
import com.yuna.freeskin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MallTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own launched activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun list(id: Int): RecyclerView {
        // Idles first, so posted work such as loading the data or rebinding after a click has run
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.findViewById(id)
    }

    @Test
    fun listsEveryItemOfDataJsonOnce() {
        val adapter = list(R.id.recyclerview).adapter as Adapter
        val pictures = adapter.list.map { it.picture }
        // Sorting ignores the order; matching a list of four names also shows that no item
        // repeats.
        assertEquals(listOf("wallpaper_1", "wallpaper_2", "wallpaper_3", "wallpaper_4"), pictures.sorted())
    }

    @Test
    fun tappingATabSelectsItAlone() {
        list(R.id.mall_recyclerview_top).getChildAt(2).performClick()
        // Looked up again after the click, once list has idled, so the assertions read the rebound
        // tabs.
        val tabs = list(R.id.mall_recyclerview_top)
        val density = activity.resources.displayMetrics.scaledDensity
        for (i in 0 until 4) {
            val tab = tabs.getChildAt(i) as TextView
            val selected = i == 2
            assertEquals(selected, tab.isSelected)
            assertEquals(if (selected) Color.WHITE else Color.parseColor("#FF8FB7F5"), tab.currentTextColor)
            // textSize is in pixels: 15 sp at a scaledDensity of 2 reads as 30f.
            assertEquals((if (selected) 15f else 14f) * density, tab.textSize, 0.01f)
            assertEquals(selected, tab.background != null)
        }
    }

    @Test
    fun tappingAWallpaperSetsIt() {
        val rows = list(R.id.recyclerview)
        val picture = (rows.adapter as Adapter).list[1].picture
        rows.getChildAt(1).performClick()
        assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(wallpaperRes(picture)))
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
    }
}
