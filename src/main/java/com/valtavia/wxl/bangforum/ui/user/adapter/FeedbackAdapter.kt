/*
 * Lists the user's submitted feedback. Each row shows the review status and reply, submission
 * time, bracketed type title, content and a wrapping strip of image thumbnails. onBindViewHolder
 * rebuilds the thumbnails on every bind. Tapping one collects all of that row's URLs into the
 * images field and hands them to imageBrower, which opens ImagePagerActivity at the tapped index.
 */
package com.valtavia.wxl.bangforum.ui.user.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.FeedbackInfo
import com.wt.weiutils.base.ProBaseAdapter
import com.wt.weiutils.image.ImagePagerActivity
import com.wt.weiutils.utils.ImageUtil

import java.io.Serializable

class FeedbackAdapter(context: Context, list: ArrayList<FeedbackInfo>) : ProBaseAdapter<FeedbackInfo>(context, list) {

    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VH(inflater.inflate(R.layout.item_feedback, parent, false))
    }

    /**
     * Payload-only updates leave these rows unchanged.
     */
    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {

    }

    var images = ArrayList<String>()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val info = list[position] as FeedbackInfo
        // Status 0 shows a fixed waiting message in red, and status 1 shows check_reason in the
        // layout's own colour. Any other status sets neither text, so the row keeps whatever its
        // recycled holder last showed.
        if (info.check_status==0){
            vh.text_feedback_status.text = "处理中"
            vh.text_feedback_return.text = "请您耐心等待"
            vh.text_feedback_status.setTextColor(Color.parseColor("#BE4040"))
        }else if (info.check_status==1){
            vh.text_feedback_status.text = "已处理"
            vh.text_feedback_return.text = info.check_reason
            vh.text_feedback_status.setTextColor(vh.defaultStatusColors)
        }
        vh.text_feedback_time.text = info.create_time
        vh.text_feedback_type.text = "【"+info.type_title+"】"
        vh.text_feedback_content.text = info.content

        // Clears the thumbnails left by the holder's previous row; without this, recycled rows
        // would pile up images.
        vh.hotSearch.removeAllViews()
        info.imgarr.forEachIndexed { index, s ->
            LayoutInflater.from(context).inflate(R.layout.item_published_grida, null).apply {
                val image: ImageView = findViewById(R.id.item_grida_image)
                val imgDelete: ImageView = findViewById(R.id.item_grida_delete)
                tag = position
                // Every thumbnail in a row gets the same tag, the row's last image index, so a row
                // with 3 images tags each one 2.
                image.tag = info.imgarr.size - 1
                imgDelete.visibility = View.GONE
                ImageUtil.getInstance().loadCustRoundCircleImage(this@FeedbackAdapter.context, image,info.imgarr.get(index).imgurl,5)

                image.setOnClickListener {
                    // A fresh list is built on each tap, so the URLs match the tapped row even
                    // though the field is shared by all rows.
                    images = ArrayList()
                    for (i in 0..info.imgarr.size-1){
                        images.add(info.imgarr.get(i).imgurl)
                    }
                    // Opens the pager at the tapped thumbnail.
                    imageBrower(index, images)
                }
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                vh.hotSearch.addView(this)
            }
        }
    }
    /**
     * Passes the URL list and start index to the pager as the image_urls and image_index extras.
     * The cast succeeds because ArrayList is Serializable.
     */
    protected fun imageBrower(position: Int, urls: ArrayList<String>) {
        val intent = Intent(context, ImagePagerActivity::class.java)
        intent.putExtra("image_urls", urls as Serializable)
        intent.putExtra("image_index", position)
        context.startActivity(intent)
    }

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val text_feedback_type = view.findViewById(R.id.text_feedback_type) as TextView
        val text_feedback_return = view.findViewById(R.id.text_feedback_return) as TextView
        val text_feedback_status = view.findViewById(R.id.text_feedback_status) as TextView
        /**
         * The colour is captured right after lookup, before any bind changes it, so status 1 can
         * undo the red that status 0 sets.
         */
        val defaultStatusColors = text_feedback_status.textColors
        val hotSearch = view.findViewById(R.id.hotSearch) as FlexboxLayout
        val text_feedback_content = view.findViewById(R.id.text_feedback_content) as TextView
        val text_feedback_time = view.findViewById(R.id.text_feedback_time) as TextView
    }
}
