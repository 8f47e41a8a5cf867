/*
 * Draws the text with a vertical two-colour linear gradient spanning the view's measured height.
 * Colours come from XML attributes when present, onMeasure records the height, and onDraw builds a
 * new shader from both before the normal text drawing runs.
 */
package com.lansarex.kingm.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.lansarex.kingm.R

/**
 * 文字渐变
 */
class GradientColorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var startColor: Int = Color.parseColor("#FFEDE2FF")
    private var endColor: Int = Color.parseColor("#FF822EFF")
    private var gradientHeight = 0F

    init {
        // Without XML attributes the field initializers stand; with them, a missing attribute
        // takes the default passed in the call below instead.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientColorTextView)
            startColor = typedArray.getColor(R.styleable.GradientColorTextView_startColor, Color.parseColor("#FFFAECBA"))
            endColor = typedArray.getInt(R.styleable.GradientColorTextView_endColor, Color.parseColor("#FFD9BA69"))
            typedArray.recycle()
        }
    }


    override fun onDraw(canvas: Canvas?) {
        val mLinearGradient = LinearGradient(0F, 0F, 0F, gradientHeight,
            intArrayOf(startColor, endColor), floatArrayOf(0F, 1F), Shader.TileMode.REPEAT)
        // The shader goes on the text paint before super.onDraw, so the glyphs are filled with the
        // gradient rather than the plain text colour.
        paint.shader = mLinearGradient
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        gradientHeight = measuredHeight.toFloat()
    }

}
