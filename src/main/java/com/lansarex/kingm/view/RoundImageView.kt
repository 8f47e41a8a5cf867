/*
 * Shows an image cropped to a rounded rectangle inside the padding, with an optional border. From
 * Lollipop the view clips to a rounded outline; on older versions draw masks the image through a
 * second layer holding a rounded black drawable. updateGeometry sizes the mask and the border
 * rectangle on every non-zero size change and after each setter, and the border is drawn last in
 * either case.
 */
package com.lansarex.kingm.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.PaintDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import androidx.appcompat.widget.AppCompatImageView

import com.lansarex.kingm.R

import app.util.dpToPx

class RoundImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var radius: Float = 0f
    private var strokeColor: Int = 0
    /**
     * Reset to 0 in init, so the border is a hairline stroke until setOuterLineWidth is called.
     */
    private var outerLineWidth: Int = dpToPx(1f)

    private val maskDrawable: PaintDrawable
    // Composes the mask's layer over the image, so the image stays only where the mask is drawn.
    private val maskPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN) }

    /**
     * rect is the padded content area; rectf is that area shrunk by half the border width, so the
     * stroke, centred on its path, stays inside it.
     */
    var rect: Rect = Rect()
    var rectf: RectF = RectF()
    private var strokePaint: Paint? = null

    init {
        outerLineWidth = 0
        readAttributes(attrs)
        setLayerType(LAYER_TYPE_HARDWARE, null)
        maskDrawable = PaintDrawable(Color.BLACK)
        maskDrawable.paint.apply {
            color = Color.BLACK
            style = Paint.Style.FILL
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 如果能用系统提供的，能过去用系统提供的
            clipToOutline = true
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    // The outline is computed from the current size and radius each time it is
                    // queried, so setRadius only needs invalidateOutline to refresh the clip.
                    outline.setRoundRect(
                        paddingLeft,
                        paddingTop,
                        width - paddingRight,
                        height - paddingBottom,
                        radius
                    )
                }
            }
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView)
        radius = typedArray.getDimension(R.styleable.RoundImageView_radius, 0f)
        strokeColor = typedArray.getColor(R.styleable.RoundImageView_borderColor, 0)
        typedArray.recycle()
    }

    private fun updateGeometry() {
        // PaintDrawable takes an x and a y radius for each of the four corners, so eight equal
        // values give uniform circular corners.
        val radii = FloatArray(8) { radius }
        maskDrawable.setCornerRadii(radii)
        rect.set(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        maskDrawable.bounds = rect
        maskDrawable.intrinsicHeight = rect.height()
        maskDrawable.intrinsicWidth = rect.width()
        rectf.set(rect)
        // With no padding, a 100×100 view and a 4 px border, rectf spans 2 to 98 on both axes.
        rectf.inset(outerLineWidth / 2f, outerLineWidth / 2f)
    }

    override fun draw(canvas: Canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 如果能用系统提供的，能过去用系统提供的
            super.draw(canvas)
        } else {
            // 否则老老实实
            canvas.saveLayer(
                0f, 0f, width.toFloat(), height.toFloat(),
                null, Canvas.ALL_SAVE_FLAG
            )
            super.draw(canvas)
            // The second layer uses maskPaint, so when it is restored the rounded drawable drawn
            // into it keeps the image only inside the corners.
            canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), maskPaint, Canvas.ALL_SAVE_FLAG)
            maskDrawable.draw(canvas)
            canvas.restore()
            // The first restore merges the mask layer into the image layer, the second puts the
            // result on the canvas; the order must match the two saves.
            canvas.restore()
        }
        if (strokeColor == 0) {
            return
        }
        // 如果需要绘制边框，那么同样也绘制边框
        if (strokePaint == null) {
            // The paint is built once; setOuterLineWidth keeps its width current.
            strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            strokePaint!!.style = Paint.Style.STROKE
            strokePaint!!.strokeWidth = outerLineWidth.toFloat()
            // The colour is read only here, when the paint is first built.
            strokePaint!!.color = strokeColor
        }
        canvas.drawRoundRect(rectf, radius, radius, strokePaint!!)
    }

    /**
     * 是 View 发生变化的时候，重新更新几何信息
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Zero sizes are skipped, so until the view has a real size rect and rectf stay empty.
        if (w == 0 || h == 0) return
        updateGeometry()
    }

    fun setOuterLineWidth(width: Int) {
        outerLineWidth = width
        strokePaint?.strokeWidth = width.toFloat()
        updateGeometry()
        // 是 invalidate，而不是 requestLayout
        // 边框是画笔宽度，不影响大小
        invalidate()
    }

    fun setRadius(value: Float) {
        radius = value
        updateGeometry()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            invalidateOutline()
        }
        // 同时需要重新布局
        requestLayout()
    }

}
