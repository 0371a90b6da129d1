/*
 * Once Glide delivers a bitmap, the ImageView's height is set so the view keeps the bitmap's
 * aspect ratio at a width of the screen width less the qb_px_132 dimension. Example: a 1080-wide
 * screen with that dimension at 132 gives width 948, so a 400 by 300 bitmap gets height 711. Only
 * the layout height is changed here.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R

internal class AddImageTarget constructor(private val imageImg: ImageView,private val activity: AddForumActivity) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        // The view's parent must give it RelativeLayout.LayoutParams, or this cast throws.
        val layoutParams = imageImg.layoutParams as RelativeLayout.LayoutParams
        val viewWidth = Apps.phoneWidth.toFloat() - activity.resources.getDimension (R.dimen.qb_px_132 )
        // viewWidth is a Float, so the math stays in floating point and the result is cut to an
        // Int only when it is assigned.
        val viewHeight = viewWidth * bitmapHeight/bitmapWidth
        layoutParams.height = viewHeight.toInt()
        imageImg.layoutParams = layoutParams
    }
}
