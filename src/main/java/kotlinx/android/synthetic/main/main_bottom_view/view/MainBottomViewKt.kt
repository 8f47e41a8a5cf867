/*
 * Give each bottom-bar tab, icon and label a typed property on any View. Nothing is cached: every
 * read runs findViewById again over that view's subtree, so read them on the bar or an ancestor of
 * it, and keep a result that is used repeatedly.
 */
package kotlinx.android.synthetic.main.main_bottom_view.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yuna.freeskin.R

// The views of layout main_bottom_view, by id.

val View.riskLayout: LinearLayout get() = findViewById(R.id.riskLayout)
val View.mallLayout: LinearLayout get() = findViewById(R.id.mallLayout)
val View.mineLayout: LinearLayout get() = findViewById(R.id.mineLayout)
val View.riskImage: ImageView get() = findViewById(R.id.riskImage)
val View.mallImage: ImageView get() = findViewById(R.id.mallImage)
val View.mineImage: ImageView get() = findViewById(R.id.mineImage)
val View.riskTv: TextView get() = findViewById(R.id.riskTv)
val View.mallTv: TextView get() = findViewById(R.id.mallTv)
val View.mineTv: TextView get() = findViewById(R.id.mineTv)
