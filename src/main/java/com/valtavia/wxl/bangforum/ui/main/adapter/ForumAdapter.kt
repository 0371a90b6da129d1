/*
 * Binds forum post rows: the title, with search keywords highlighted when the item carries any,
 * the author avatar, name and VIP badge, the date, the comment count, and the like count and
 * state. The avatar and the like area both get the row position as their tag and share the click
 * listener passed to the constructor, so that listener tells rows apart by reading the tag.
 * onUpdateHolder repaints only the like count and icon, which refreshes a row after a like without
 * binding the rest again.
 */
package com.valtavia.wxl.bangforum.ui.main.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity
import com.google.android.flexbox.FlexboxLayout
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.TypeIndex
import com.valtavia.wxl.bangforum.utils.FindUtil
import com.wt.weiutils.base.BaseAdapter
import com.wt.weiutils.utils.ImageUtil
import java.util.ArrayList

class ForumAdapter(context: Context, list: ArrayList<TypeIndex.ListBean>, click: View.OnClickListener) : BaseAdapter<TypeIndex.ListBean>(context, list, click) {
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VH(inflater.inflate(R.layout.item_search, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VH).apply {
            val bean         = list.get(position)
            // Only the plain-title branch below strips line breaks; the highlighted branch passes
            // the original title to FindUtil.findSearch.
            val replace = bean.title.replace("\n","")
            if (bean.keywords != null && bean.keywords.length > 0){
                textContent.text = ((FindUtil.findSearch(Color.parseColor("#BF3F3F"), bean.title, bean.keywords)))
            }else{
                textContent.text = (replace)
            }
            imageHead.tag    = position
            imageHead.setOnClickListener(click)
            ImageUtil.getInstance().loadRoundCircleImage(context, imageHead, bean.getHead_icon())
            textUserName.text = bean.username
            if (null != bean.getVip_grade() && bean.vip_grade > 0){
                imageLv.visibility = View.VISIBLE
                // The badge is looked up by name, so grade 3 loads the drawable named lv3; a null
                // or non-positive grade hides the badge.
                imageLv.setImageResource(getResource("lv" + bean.vip_grade))
            }else{
                imageLv.visibility = View.GONE
            }
            textTime.text  = bean.create_date
            textCommentNum.text  = bean.comment_num.toString()
            textZanNum.text = bean.zan_num.toString()
            // Zero means not liked; any other value shows the liked icon.
            if (bean.is_zan == 0) {
                imageZan.setImageResource(R.drawable.zan_not)
            } else {
                imageZan.setImageResource(R.drawable.zan_yes)
            }
            linearZan.tag = position
            linearZan.setOnClickListener(click)

        }
    }

    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as VH).apply {
            val detailInfo = list[position]
            textZanNum.text = detailInfo.zan_num.toString()
            if (detailInfo.is_zan == 0) {
                imageZan.setImageResource(R.drawable.zan_not)
            } else {
                imageZan.setImageResource(R.drawable.zan_yes)
            }
        }
    }

    /**
     * Opens the photo preview screen. A single image is previewed alone, several images open at
     * the given position, and an empty list starts the screen with no photo set on the builder.
     */
    protected fun imageBrower(position: Int, imgList: ArrayList<String>) {
        val builder = BGAPhotoPreviewActivity.IntentBuilder(Apps.appContext)
            .saveImgDir(null)
        if (imgList.size == 1) {
            builder.previewPhoto(imgList[0])
        } else if (imgList.size > 1) {
            builder.previewPhotos(imgList).currentPosition(position)
        }
        context.startActivity(builder.build())
    }

    /**
     * 跟据资源名称获取资源id
     */
    fun getResource(imageName: String?): Int {
        // The package name comes from the application context, which must be non-null here or the
        // !! throws; getIdentifier returns 0 when no drawable has that name.
        val ctx: Context = Apps.appContext!!
        return context.resources.getIdentifier(imageName, "drawable", ctx.packageName)
    }

    /**
     * Looks up every view of item_search once, when the holder is created.
     */
    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val textContent: TextView
        val imageHead: ImageView
        val hotSearch: FlexboxLayout
        val textUserName: TextView
        val imageLv: ImageView
        val textTime: TextView
        val textZanNum: TextView
        val imageZan: ImageView
        val textCommentNum: TextView
        val linearZan: LinearLayout

        init {
            textContent = view.findViewById<View>(R.id.textContent) as TextView
            imageHead = view.findViewById<View>(R.id.imageHead) as ImageView
            hotSearch = view.findViewById<View>(R.id.hotSearch) as FlexboxLayout
            textUserName = view.findViewById<View>(R.id.textUserName) as TextView
            imageLv = view.findViewById<View>(R.id.imageLv) as ImageView
            textTime = view.findViewById<View>(R.id.textTime) as TextView
            textZanNum = view.findViewById<View>(R.id.textZanNum) as TextView
            imageZan = view.findViewById<View>(R.id.imageZan) as ImageView
            textCommentNum = view.findViewById<View>(R.id.textCommentNum) as TextView
            linearZan = view.findViewById<View>(R.id.linearZan) as LinearLayout
        }
    }

}
