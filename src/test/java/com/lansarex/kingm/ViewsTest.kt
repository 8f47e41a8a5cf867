package com.lansarex.kingm

import android.content.res.Resources
import android.os.Looper
import android.view.View
import com.lansarex.kingm.activity.MainActivity
import com.lansarex.kingm.view.MainBottomView
import com.yuna.freeskin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewsTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun field(view: View, name: String): Any =
        view.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(view)!!

    @Test
    fun bottomBarSelectsTheTappedTabOnce() {
        val bar = activity.findViewById<MainBottomView>(R.id.bottom)
        val positions = mutableListOf<Int>()
        bar.setOnNavigationItemSelected { positions.add(it) }

        bar.findViewById<View>(R.id.riskLayout).performClick()
        bar.findViewById<View>(R.id.riskLayout).performClick()

        assertEquals(listOf(0), positions)
        assertTrue(bar.findViewById<View>(R.id.riskImage).isSelected)
        assertTrue(bar.findViewById<View>(R.id.riskTv).isSelected)
        assertFalse(bar.findViewById<View>(R.id.mallImage).isSelected)
        assertFalse(bar.findViewById<View>(R.id.mallTv).isSelected)
    }

    @Test
    fun customViewsTakeTheirAttributes() {
        shadowOf(Looper.getMainLooper()).idle()
        val title = activity.findViewById<View>(R.id.title)
        assertEquals(0xFF3D7BF5.toInt(), field(title, "startColor"))
        assertEquals(0xFF822EFF.toInt(), field(title, "endColor"))

        val picture = activity.findViewById<View>(R.id.image)
        assertEquals(8 * activity.resources.displayMetrics.density, field(picture, "radius"))
        assertEquals(activity.getColor(R.color.tab_selected), field(picture, "strokeColor"))

        val system = Resources.getSystem()
        val statusBar = system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android"))
        assertTrue(statusBar > 0)
        assertEquals(statusBar, activity.findViewById<View>(R.id.status_bar).paddingTop)
    }
}
