/*
 * Shows the user's saved posts as rows of item_center_collection in a RecyclerView, built on
 * BaseAdapter, which supplies inflater, context, list and the click listener. onCreateView
 * inflates a row and wraps it in VH. onBindViewHolder fills every view from the TypeIndex.ListBean
 * at that position. onUpdateHolder re-applies only the zan icon and count. Two views per row carry
 * their position as a tag and share the one listener, so the listener gets both the tapped view
 * and an index into list.
 */
package com.valtavia.wxl.bangforum.ui.main.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.TypeIndex
import com.wt.weiutils.base.BaseAdapter
import com.wt.weiutils.utils.ImageUtil

/**
 *    desc   : 我的收藏
 */
class CenterCollectionAdapter(context: Context, list: ArrayList<TypeIndex.ListBean>, click: View.OnClickListener) : BaseAdapter<TypeIndex.ListBean>(context,list,click) {

    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_center_collection, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        // The bean is read by adapter position, so list must already hold the data the
        // RecyclerView was told about.
        val bean = list[position]

        ImageUtil.getInstance().loadRoundCircleImage(context,vh.imageHead,bean.user_head_icon)
        vh.textNickname.text = bean.username
        vh.textTime.text = bean.follow_create_date
        vh.textUserName.text = bean.user_username
        // Joins the creation date and the type title with a middle dot, so "a" and "b" become
        // "a·b".
        vh.textTypeTitle.text = "${bean.create_date}·${bean.type_title}"

        // The tag holds the bound position so the shared listener can look up the bean; it is
        // refreshed on every bind because recycled rows move between positions.
        vh.linearZan.tag = position
        vh.linearZan.setOnClickListener(click)
        // Only an is_zan of exactly 0 shows zan_not; any other value, null included, shows
        // zan_yes.
        if(bean.is_zan == 0){
            vh.imageZan.setImageResource(R.drawable.zan_not)
        }else{
            vh.imageZan.setImageResource(R.drawable.zan_yes)
        }

        vh.textZanNum.text = bean.zan_num.toString()
        vh.textCommentNum.text = bean.comment_num.toString()
        vh.textTitle.text = bean.title

        // linearAll uses the same listener and tag as linearZan, so the listener can only tell the
        // two targets apart by the view it receives.
        vh.linearAll.tag = position
        vh.linearAll.setOnClickListener(click)
    }

    /**
     * Payloads are ignored, and only the zan icon and count are reset; the avatar, names and title
     * keep whatever the last full bind set.
     */
    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val vh = holder as VH
        val bean = list[position]

        if(bean.is_zan == 0){
            vh.imageZan.setImageResource(R.drawable.zan_not)
        }else{
            vh.imageZan.setImageResource(R.drawable.zan_yes)
        }

        vh.textZanNum.text = bean.zan_num.toString()
    }

    inner class VH(view: View): RecyclerView.ViewHolder(view){
        val imageHead: ImageView = view.findViewById(R.id.imageHead)
        val textUserName: TextView = view.findViewById(R.id.textUserName)
        val textTime: TextView = view.findViewById(R.id.textTime)
        val textNickname: TextView = view.findViewById(R.id.textNickname)
        val textTypeTitle: TextView = view.findViewById(R.id.textTypeTitle)
        val linearZan: LinearLayout = view.findViewById(R.id.linearZan)
        val imageZan: ImageView = view.findViewById(R.id.imageZan)
        val textZanNum: TextView = view.findViewById(R.id.textZanNum)
        val textCommentNum: TextView = view.findViewById(R.id.textCommentNum)
        val textTitle: TextView = view.findViewById(R.id.textTitle)

        val linearAll: LinearLayout = view.findViewById(R.id.linearAll)
    }
}
