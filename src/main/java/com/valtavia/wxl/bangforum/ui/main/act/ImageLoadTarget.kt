/*
 * Glide target that, once a bitmap loads, sets its ImageView's height so the image keeps its
 * aspect ratio at the available width.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R

class ImageLoadTarget(private val imageImg: ImageView, private val activity: AddReplyActivity) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        val width = bitmap.width//图片宽度
        val height = bitmap.height//图片高度
        // The cast requires the ImageView to sit in a RelativeLayout.
        val layoutParams = imageImg.layoutParams as RelativeLayout.LayoutParams
        // The available width is Apps.phoneWidth minus qb_px_132; e.g. a 400x300 bitmap with 900
        // px available gets height 300*900/400 = 675.
        layoutParams.height = (height * (Apps.phoneWidth - activity.resources.getDimension(R.dimen.qb_px_132)) / width).toInt()
        //用当前图片的宽度，按照比例，计算图片等比例变换后的高度
        imageImg.layoutParams = layoutParams
    }
}
