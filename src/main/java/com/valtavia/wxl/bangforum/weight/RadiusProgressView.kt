package com.valtavia.wxl.bangforum.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A horizontal progress bar with round ends: a grey track and a red fill of progress / max.
 */
class RadiusProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var max = 100
    private var progress = 0

    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = Color.parseColor("#EEEEEE")
        canvas.drawRoundRect(rect, radius, radius, paint)
        val part = if (max > 0) progress.coerceIn(0, max).toFloat() / max else 0f
        if (part > 0) {
            // The fill is at least as wide as it is high, so its ends stay round.
            rect.right = (width * part).coerceAtLeast(height.toFloat())
            paint.color = Color.parseColor("#E85252")
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }
}
