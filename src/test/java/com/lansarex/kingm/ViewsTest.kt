/*
 * Checks the custom views on MainActivity: the bottom bar's selection, attributes read from the
 * layouts, shapes kept after the stroke and radius change, the children of StatusBarLayout, and
 * the clipping of RoundImageView on an old SDK.
 */
package com.lansarex.kingm

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewOutlineProvider
import com.lansarex.kingm.activity.MainActivity
import com.lansarex.kingm.view.MainBottomView
import com.lansarex.kingm.view.RoundImageView
import com.lansarex.kingm.view.StatusBarLayout
import com.yuna.freeskin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ViewsTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Reads a private field by name, so renaming that field in the view breaks the test; !! fails
     * on a null value.
     */
    private fun field(view: View, name: String): Any =
        view.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(view)!!

    @Test
    fun bottomBarSelectsTheTappedTabOnce() {
        val bar = activity.findViewById<MainBottomView>(R.id.bottom)
        val positions = mutableListOf<Int>()
        bar.setOnNavigationItemSelected { positions.add(it) }

        bar.findViewById<View>(R.id.riskLayout).performClick()
        bar.findViewById<View>(R.id.riskLayout).performClick()

        // Tapping the selected tab again reports nothing, so two taps give one position, 0 for the
        // risk tab.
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
        // These hex literals exceed Int.MAX_VALUE, so Kotlin types them as Long, and toInt keeps
        // their 32 bits as the color.
        assertEquals(0xFF3D7BF5.toInt(), field(title, "startColor"))
        assertEquals(0xFF822EFF.toInt(), field(title, "endColor"))

        val picture = activity.findViewById<View>(R.id.image)
        // The radius is stored in pixels: 8 at a density of 2 is 16f.
        assertEquals(8 * activity.resources.displayMetrics.density, field(picture, "radius"))
        assertEquals(activity.getColor(R.color.tab_selected), field(picture, "strokeColor"))

        val system = Resources.getSystem()
        val statusBar = system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android"))
        // A positive height keeps the equality below from passing as 0 == 0.
        assertTrue(statusBar > 0)
        assertEquals(statusBar, activity.findViewById<View>(R.id.status_bar).paddingTop)
    }

    @Test
    fun customViewsKeepTheirShapeWhenChanged() {
        shadowOf(Looper.getMainLooper()).idle()
        val picture = activity.findViewById<RoundImageView>(R.id.image)
        // Draws once first, so the changes below act on a view that has already been drawn.
        picture.draw(Canvas(Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)))
        picture.setOuterLineWidth(6)
        assertEquals(6f, (field(picture, "strokePaint") as Paint).strokeWidth)
        // The rectangle is inset by half the stroke, 6 / 2 = 3, so the whole stroke stays inside
        // the view.
        assertEquals(3f, picture.rectf.left)

        val radii = mutableListOf<Float>()
        val own = picture.outlineProvider
        // Wraps the view's own provider to record the radius of every outline it produces.
        picture.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                own.getOutline(view, outline)
                radii += outline.radius
            }
        }
        picture.setRadius(20f)
        // setRadius must rebuild the outline, or the last recorded radius would not be 20.
        assertEquals(20f, radii.last())

        val layout = StatusBarLayout(activity, null)
        val background = View(activity).apply { tag = "real-bg" }
        layout.addView(background)
        layout.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY))
        layout.layout(10, 20, 110, 220)
        // A 100 × 200 layout gives its background child the full 100 × 200, with nothing taken off
        // for the status bar.
        assertEquals(100, background.width)
        assertEquals(200, background.height)
    }

    @Test
    fun roundPictureIsClippedBeforeLollipop() {
        // Setting SDK_INT to 19, below Lollipop's 21, puts the view on the drawing path the pixels
        // below test.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 19)
        val picture = RoundImageView(activity)
        picture.setImageDrawable(ColorDrawable(Color.RED))
        picture.setRadius(10f)
        picture.measure(MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY))
        picture.layout(0, 0, 40, 40)
        val drawn = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        picture.draw(Canvas(drawn))
        // A corner radius of 10 on a 40 × 40 view leaves pixel (0, 0) outside the rounded corner,
        // so it stays transparent 0 while the centre is red.
        assertEquals(0, drawn.getPixel(0, 0))
        assertEquals(Color.RED, drawn.getPixel(20, 20))
    }
}
