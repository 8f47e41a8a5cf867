/*
 * View helpers for dp-to-pixel conversion, one click listener shared by many views, and visibility
 * toggles.
 */
package app.util

import android.view.View

fun dpToPx(dp: Float): Int {
    // Requires Environment.APP_CONTEXT to be assigned first.
    val scale = Environment.APP_CONTEXT.resources.displayMetrics.density
    // Adding 0.5 before truncating rounds the result: 10dp at density 2.75 gives 27.5 + 0.5, so
    // 28.
    return (dp * scale + 0.5f).toInt()
}

fun setOnClickListeners(v: Array<View?>, block: (View) -> Unit) {
    // One listener shared by all given views
    val listener = View.OnClickListener(block)
    v.forEach { l ->
        l?.let {
            it.setOnClickListener(listener)
        }
    }
}

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}
