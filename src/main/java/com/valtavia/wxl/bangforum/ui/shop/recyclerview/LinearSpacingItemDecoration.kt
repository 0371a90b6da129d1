package com.valtavia.wxl.bangforum.ui.shop.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical list, in pixels: left and right on every item, top above the first item
 * only, bottom below every item.
 */
class LinearSpacingItemDecoration(
    private val left: Int, private val right: Int, private val top: Int, private val bottom: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val first = parent.getChildAdapterPosition(view) == 0
        outRect.set(left, if (first) top else 0, right, bottom)
    }
}
