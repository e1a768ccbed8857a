/*
 * Span that sets the paint's typeface to the one it was built with, both when text is measured and
 * when it is drawn, so widths match what is rendered.
 */
package com.braravia.fitsifu.jordanyeoh.helpers.widget

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {

    // The older main screen passes a family name too, which is not used
    constructor(family: String?, typeface: Typeface) : this(typeface)

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, typeface)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, typeface)

    }

    companion object {
        /**
         * Used by both overrides; only the typeface changes, and size and style on the paint stay
         * as they are.
         */
        private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
            paint.typeface = tf
        }
    }
}
