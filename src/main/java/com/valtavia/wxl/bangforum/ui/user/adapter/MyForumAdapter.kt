/*
 * Lists the user's own posts, one row per TypeIndex.ListBean, showing the author, level icon, time
 * and category, title, and like and comment counts. The delete, edit and like controls carry the
 * row position as their tag and all report to the one click listener given to the constructor.
 * onUpdateHolder refreshes only the like count and icon, while onBindViewHolder fills the whole
 * row.
 */
package com.valtavia.wxl.bangforum.ui.user.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.TypeIndex
import com.wt.weiutils.base.BaseAdapter
import com.wt.weiutils.utils.ImageUtil

class MyForumAdapter(context: Context, list: ArrayList<TypeIndex.ListBean>, click: View.OnClickListener) :
    BaseAdapter<TypeIndex.ListBean>(context, list, click) {
    /**
     * This is the light refresh path: only textZanNum and imageZan are set, from zan_num and
     * is_zan, and the payload contents are never read.
     */
    override fun onUpdateHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        (holder as VH).run {
            val bean = list[position] as TypeIndex.ListBean
            textZanNum.setText(bean.zan_num.toString())
            // An is_zan of 0 shows the not-liked icon; any other value, such as 1 or -1, shows the
            // liked icon.
            if (bean.is_zan == 0){
                imageZan.setImageResource(R.drawable.zan_not)
            }else{
                imageZan.setImageResource(R.drawable.zan_yes)
            }
        }
    }
    /**
     * Looks up each view of item_my_forum once per holder, so binding does no further lookups.
     */
    inner class VH(view: View) : RecyclerView.ViewHolder(view){
        val imageDelete = view.findViewById<ImageView>(R.id.imageDelete)
        val imageHead = view.findViewById<ImageView>(R.id.imageHead)
        val textUserName = view.findViewById<TextView>(R.id.textUserName)
        val imageLv = view.findViewById<ImageView>(R.id.imageLv)
        val textTime = view.findViewById<TextView>(R.id.textTime)
        val textZanNum = view.findViewById<TextView>(R.id.textZanNum)
        val textCommentNum = view.findViewById<TextView>(R.id.textCommentNum)
        val linearZan = view.findViewById<LinearLayout>(R.id.linearZan)
        val imageZan = view.findViewById<ImageView>(R.id.imageZan)
        val textContent = view.findViewById<TextView>(R.id.textContent)
        val imageEdit = view.findViewById<ImageView>(R.id.imageEdit)
    }

    /**
     * Builds the same name lookup as in HistoryAdapter: "lv" plus the grade names the drawable,
     * and 0 comes back when no such drawable exists.
     */
    fun getResource(imageName: String): Int {
        val mipmapId = context.getResources().getIdentifier(
            imageName,
            "drawable",
            Apps.appContext!!.getPackageName()
        )
        return mipmapId
    }

    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_my_forum, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VH).run {
            val bean = list[position] as TypeIndex.ListBean
            // All three controls get the same Int position as their tag and the same listener, so
            // only the clicked view itself distinguishes delete, edit and like.
            imageDelete.tag = position
            imageDelete.setOnClickListener(click)
            imageEdit.tag = position
            imageEdit.setOnClickListener(click)
            linearZan.tag = position
            linearZan.setOnClickListener(click)
            textUserName.setText(bean.username)
            ImageUtil.getInstance().loadRoundCircleImage(context, imageHead, bean.head_icon)
            // A null grade and a grade of zero or below both hide the level icon.
            if (bean.vip_grade != null){
                if (bean.vip_grade!! > 0){
                    imageLv.visibility = View.VISIBLE
                    imageLv.setImageResource(getResource("lv${bean.vip_grade}"))
                }else{
                    imageLv.visibility = View.GONE
                }
            }else{
                imageLv.visibility = View.GONE
            }
            // The edit button is hidden only for posts whose source is 3; a null source keeps it
            // visible.
            if (bean.source == null || bean.source!! != 3){
                imageEdit.visibility = View.VISIBLE
            }else{
                imageEdit.visibility = View.GONE
            }
            textTime.setText("${bean.create_date}·${bean.type_title}")
            textZanNum.setText(bean.zan_num.toString())
            if (bean.is_zan == 0){
                imageZan.setImageResource(R.drawable.zan_not)
            }else{
                imageZan.setImageResource(R.drawable.zan_yes)
            }
            textContent.setText(bean.title)
            textCommentNum.setText(bean.comment_num.toString())
        }
    }
}
