package com.braravia.fitsifu.jordanyeoh.helpers.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

/**
 * CircularProgressBar.kt
 * fit-sifu-android
 *
 * Progress ring of the Timer tab: a full background ring and, over it, an arc from the top going
 * clockwise for the progress (0..100 %). Each is painted with a two-colour sweep gradient.
 */
class CircularProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val strokeWidth = 8f * resources.displayMetrics.density
    private val rect = RectF()

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircularProgressBar.strokeWidth
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircularProgressBar.strokeWidth
    }

    // Until setColor/setBackgroundColor are called: a white arc on a grey ring. The Timer tab never
    // sets the outer ring's arc colour, so the overall progress shows white on its dark ring.
    private var backgroundColors = intArrayOf(Color.GRAY, Color.GRAY)
    private var progressColors = intArrayOf(Color.WHITE, Color.WHITE)
    private var progress = 0f

    /**
     * Progress in percent; values outside 0..100 are clamped and NaN (a zero-length timer) counts
     * as 0.
     */
    fun setProgress(progress: Float) {
        this.progress = if (progress.isNaN()) 0f else progress.coerceIn(0f, 100f)
        invalidate()
    }

    /** Gradient of the progress arc, from color1 at the top clockwise to color2. */
    fun setColor(color1: Int, color2: Int) {
        progressColors = intArrayOf(color1, color2)
        updateShaders()
        invalidate()
    }

    /** Gradient of the background ring, from color1 at the top clockwise to color2. */
    fun setBackgroundColor(color1: Int, color2: Int) {
        backgroundColors = intArrayOf(color1, color2)
        updateShaders()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The ring is the largest circle that fits, inset by half the stroke so it is not clipped.
        val diameter = minOf(w - paddingLeft - paddingRight, h - paddingTop - paddingBottom).toFloat()
        val left = paddingLeft + (w - paddingLeft - paddingRight - diameter) / 2f + strokeWidth / 2f
        val top = paddingTop + (h - paddingTop - paddingBottom - diameter) / 2f + strokeWidth / 2f
        rect.set(left, top, left + diameter - strokeWidth, top + diameter - strokeWidth)
        updateShaders()
    }

    private fun updateShaders() {
        backgroundPaint.shader = sweepGradient(backgroundColors)
        progressPaint.shader = sweepGradient(progressColors)
    }

    // A sweep gradient starts at 3 o'clock; turning it by -90 degrees starts it at the top, where
    // the arc starts.
    private fun sweepGradient(colors: IntArray): SweepGradient {
        val gradient = SweepGradient(rect.centerX(), rect.centerY(), colors, null)
        val matrix = Matrix()
        matrix.setRotate(-90f, rect.centerX(), rect.centerY())
        gradient.setLocalMatrix(matrix)
        return gradient
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (rect.width() <= 0f || rect.height() <= 0f) {
            return
        }
        canvas.drawOval(rect, backgroundPaint)
        canvas.drawArc(rect, -90f, 360f * progress / 100f, false, progressPaint)
    }
}
