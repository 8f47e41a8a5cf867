/*
 * Pads the top of a frame layout by the status bar height and lets a first child tagged as
 * background fill the whole area, padding included. The height is resolved once and cached in
 * static fields shared by every instance.
 */
package com.lansarex.kingm.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

import app.util.dpToPx

/**
 * 状态栏布局，顶部留出状态栏高度的内边距
 */
class StatusBarLayout(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    companion object {
        private var cachedResId: Int = -1
        private var cachedHeight: Int = -1

        // 通过反射读取系统状态栏高度资源，失败时退回 20dp
        fun readStatusBarHeight(context: Context): Int {
            try {
                // Reflection runs only until a valid id is stored; later calls reuse that id.
                if (cachedResId < 1) {
                    val dimenClass = Class.forName("com.android.internal.R\$dimen")
                    val instance = dimenClass.newInstance()
                    cachedResId = dimenClass.getField("status_bar_height").get(instance).toString().toInt()
                }
            } catch (e: Throwable) {
                // No id is cached on failure, but obtainStatusBarHeight still caches this fallback
                // height.
                return dpToPx(20f)
            }
            return context.resources.getDimensionPixelSize(cachedResId)
        }

        fun obtainStatusBarHeight(context: Context): Int {
            // Once a height of at least 1 is stored it is returned as is, even for a different
            // context.
            if (cachedHeight < 1) {
                cachedHeight = readStatusBarHeight(context)
            }
            return cachedHeight
        }
    }

    init {
        applyStatusBarPadding()
    }

    private fun applyStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val left = paddingLeft
            val top = paddingTop
            val right = paddingRight
            val bottom = paddingBottom
            // Existing top padding is kept and the bar height added: 8 px of XML padding with a 24
            // px bar gives 32 px.
            setPadding(left, top + obtainStatusBarHeight(context), right, bottom)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 标记为 real-bg 的首个子视图铺满整个布局，包括状态栏区域
        val background = getChildAt(0)
        if (background != null
            && background.tag != null
            && "real-bg".equals(background.tag.toString(), true)
        ) {
            if (background.width == 0 || background.height == 0) {
                val widthSpec = MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY)
                val heightSpec = MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY)
                // 尺寸为 0 时手动执行一次 measure
                background.measure(widthSpec, heightSpec)
            }
            // Placed at the origin with the layout's full size, this child ignores the padding and
            // covers the status bar area.
            background.layout(0, 0, right - left, bottom - top)
        }
    }
}
