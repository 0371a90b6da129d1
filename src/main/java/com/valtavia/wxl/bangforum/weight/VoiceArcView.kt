package com.valtavia.wxl.bangforum.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The sound level while recording: a row of bars mirrored around the centre. Each
 * newRefreshElement(level) (0..60) pushes a new bar in at the centre and the older ones move out.
 */
class VoiceArcView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val levels = IntArray(BARS)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#AF8245")
        strokeCap = Paint.Cap.ROUND
    }

    fun newRefreshElement(level: Int) {
        System.arraycopy(levels, 0, levels, 1, BARS - 1)
        levels[0] = level.coerceIn(0, MAX_LEVEL)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val step = width / (2f * BARS + 1)
        paint.strokeWidth = step / 2
        val cx = width / 2f
        val cy = height / 2f
        for (i in 0 until BARS) {
            // A silent bar is a dot; a full one spans the view's height.
            val half = (height - step) / 2f * levels[i] / MAX_LEVEL + step / 4
            for (x in floatArrayOf(cx - (i + 0.5f) * step, cx + (i + 0.5f) * step)) {
                canvas.drawLine(x, cy - half, x, cy + half, paint)
            }
        }
    }

    private companion object {
        const val BARS = 10
        const val MAX_LEVEL = 60
    }
}
