/*
 * Shows browsing history grouped by month: each HistoryInfo becomes one RecyclerView row whose
 * month label sits above a flexbox that is refilled on every bind with one inflated card per
 * son_list entry, and each card holds one thumbnail per image URL. A card's right-hand area
 * reports clicks to the listener passed in, tagged with the row and card indexes. The card body
 * opens ForumDetailActivity, and a thumbnail opens the photo previewer through imageBrower. Level
 * icons are looked up by name through getResource.
 */
package com.valtavia.wxl.bangforum.ui.user.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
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
import com.valtavia.wxl.bangforum.info.HistoryInfo
import com.valtavia.wxl.bangforum.ui.main.act.ForumDetailActivity
import com.wt.weiutils.base.BaseAdapter
import com.wt.weiutils.utils.ImageUtil

/**
 * The shared listener receives only clicks on the right-hand area of a card; every other click is
 * handled inside this class.
 */
class HistoryAdapter(context: Context, list: ArrayList<HistoryInfo>, click: View.OnClickListener) :
    BaseAdapter<HistoryInfo>(context, list, click) {
    /**
     * Rebuilds the whole row exactly as onBindViewHolder does; the payloads are never read, so a
     * partial update costs as much as a full bind.
     */
    override fun onUpdateHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as VH).run {
            val info = list[position] as HistoryInfo
            textMonth.text = info.month
            // Holders are recycled, so cards left over from the row previously bound here must be
            // removed before this month's cards are added.
            hotSearch.removeAllViews()
            for ((position_, bean) in info.son_list.withIndex()) {
                val view = LayoutInflater.from(context).inflate(R.layout.item_history1, null)
                val hotImage = view.findViewById<FlexboxLayout>(R.id.hotImage)
                val imageHead = view.findViewById<ImageView>(R.id.imageHead)
                val textUserName = view.findViewById<TextView>(R.id.textUserName)
                val imageLv = view.findViewById<ImageView>(R.id.imageLv)
                val textTime = view.findViewById<TextView>(R.id.textTime)
                val linearRight = view.findViewById<LinearLayout>(R.id.linearRight)
                val textTitle = view.findViewById<TextView>(R.id.textTitle)
                val linearAll = view.findViewById<LinearLayout>(R.id.linearAll)
                textTitle.text = bean.title
                // Encodes the row index and card index as text, so the listener can locate the
                // entry in son_list; for example, the first card of the third month is tagged
                // "2,0".
                linearRight.tag = "${position},${position_}"
                linearRight.setOnClickListener(click)
                textTime.text = "${bean.create_date}·${bean.type_title}"
                // A grade of 3 loads the drawable named lv3, and a grade of zero or below hides
                // the icon.
                if (bean.vip_grade > 0){
                    imageLv.visibility = View.VISIBLE
                    imageLv.setImageResource(getResource("lv${bean.vip_grade}"))
                }else{
                    imageLv.visibility = View.GONE
                }
                ImageUtil.getInstance()
                    .loadRoundCircleImage(context, imageHead, bean.head_icon)
                textUserName.text = bean.username
                // The lambda captures this card's bean, so each card opens the detail screen for
                // its own post id.
                linearAll.setOnClickListener {
                        val intent = Intent(context, ForumDetailActivity::class.java)
                        intent.putExtra("id",bean.id)
                        context.startActivity(intent)
                }
                hotImage.removeAllViews()
                for (s1 in bean.imgarr) {
                    val view1 = LayoutInflater.from(context).inflate(R.layout.item_image, null)
                    val imageIcon = view1.findViewById<ImageView>(R.id.imageIcon)
                    ImageUtil.getInstance().loadRoundCircleImage(context, imageIcon, s1)
                    imageIcon.tag = s1
                    // The index is recovered with indexOf from the URL stored in the tag, so when
                    // the same URL appears twice, the preview starts at its first occurrence.
                    imageIcon.setOnClickListener {
                        val image = (it as ImageView)
                        // the tag holds the image url, so look up its index in the list
                        imageBrower(bean.imgarr.indexOf(image.getTag().toString()),bean.imgarr)
                    }
                    hotImage.addView(view1)
                }
                hotSearch.addView(view)
            }
        }
    }

    /**
     * Holds the month label and the flexbox that receives the per-post cards.
     */
    inner class VH(view: View) : RecyclerView.ViewHolder(view){
        val textMonth = view.findViewById<TextView>(R.id.textMonth)
        val hotSearch = view.findViewById<FlexboxLayout>(R.id.hotSearch)
    }

    /**
     * Builds the previewer intent from the application context and starts it from the adapter's
     * context. One image uses single-photo mode, and several use gallery mode starting at
     * position. Calls come only from a thumbnail click, so imgList has at least one entry.
     */
    protected fun imageBrower(position: Int, imgList: ArrayList<String>) {
        val intent = BGAPhotoPreviewActivity.IntentBuilder(Apps.appContext)
            .saveImgDir(null)
        if (imgList.size == 1) {
            // 预览单张图片
            intent.previewPhoto(imgList[0])
        } else if (imgList.size > 1) {
            // 预览多张图片
            intent.previewPhotos(imgList)
                .currentPosition(position)
        }
        context.startActivity(intent.build())
    }

    /**
     * Resolves a drawable id from its name at runtime. Resources.getIdentifier returns 0 when no
     * drawable has that name, and the !! throws if Apps.appContext is still null.
     */
    fun getResource(imageName: String): Int {
        val mipmapId = context.getResources().getIdentifier(
            imageName,
            "drawable",
            Apps.appContext!!.getPackageName()
        )
        return mipmapId
    }

    /**
     * Inflates the month row against the parent without attaching it, since RecyclerView attaches
     * it itself.
     */
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_history, parent, false)
        return VH(view)
    }

    /**
     * This full bind matches onUpdateHolder step for step, so any change to the card layout or its
     * clicks has to be made in both.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VH).run {
            val info = list[position] as HistoryInfo
            textMonth.text = info.month
            hotSearch.removeAllViews()
            for ((position_, bean) in info.son_list.withIndex()) {
                val view = LayoutInflater.from(context).inflate(R.layout.item_history1, null)
                val hotImage = view.findViewById<FlexboxLayout>(R.id.hotImage)
                val imageHead = view.findViewById<ImageView>(R.id.imageHead)
                val textUserName = view.findViewById<TextView>(R.id.textUserName)
                val imageLv = view.findViewById<ImageView>(R.id.imageLv)
                val textTime = view.findViewById<TextView>(R.id.textTime)
                val linearRight = view.findViewById<LinearLayout>(R.id.linearRight)
                val textTitle = view.findViewById<TextView>(R.id.textTitle)
                val linearAll = view.findViewById<LinearLayout>(R.id.linearAll)
                textTitle.text = bean.title
                linearRight.tag = "${position},${position_}"
                linearRight.setOnClickListener(click)
                textTime.text = "${bean.create_date}·${bean.type_title}"
                if (bean.vip_grade > 0){
                    imageLv.visibility = View.VISIBLE
                    imageLv.setImageResource(getResource("lv${bean.vip_grade}"))
                }else{
                    imageLv.visibility = View.GONE
                }
                ImageUtil.getInstance()
                    .loadRoundCircleImage(context, imageHead, bean.head_icon)
                textUserName.text = bean.username
                linearAll.setOnClickListener {
                    val intent = Intent(context, ForumDetailActivity::class.java)
                    intent.putExtra("id",bean.id)
                    context.startActivity(intent)
                }
                hotImage.removeAllViews()
                // Adds one item_image view per URL in imgarr; an empty list leaves the thumbnail
                // area with no children.
                for (s1 in bean.imgarr) {
                    val view1 = LayoutInflater.from(context).inflate(R.layout.item_image, null)
                    val imageIcon = view1.findViewById<ImageView>(R.id.imageIcon)
                    ImageUtil.getInstance().loadRoundCircleImage(context, imageIcon, s1)
                    imageIcon.tag = s1
                    imageIcon.setOnClickListener {
                        val image = (it as ImageView)
                        // the tag holds the image url, so look up its index in the list
                        imageBrower(bean.imgarr.indexOf(image.getTag().toString()),bean.imgarr)
                    }
                    hotImage.addView(view1)
                }
                hotSearch.addView(view)
            }
        }
    }
}
