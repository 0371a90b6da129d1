/*
 * Binds each TypeIndex.ListBean to an item_collection row showing its title, author, dates, like
 * state, like and comment counts, and a round avatar. The cancel-collection text and the like area
 * share the single click listener and carry their row position as a tag, so the owner tells the
 * taps apart by view id and the row by tag. onUpdateHolder redraws only the like icon and like
 * count, for partial refreshes after a like toggles.
 */
package com.valtavia.wxl.bangforum.ui.user.adapter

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

class CollectionAdapter(context: Context, list: ArrayList<TypeIndex.ListBean>, click: View.OnClickListener) :
        BaseAdapter<TypeIndex.ListBean>(context, list, click) {
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VH(inflater.inflate(R.layout.item_collection,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val bean = list.get(position)
        vh.textTitle.text = bean.title
        vh.textTime.text = bean.follow_create_date
        vh.textUserName.text = bean.username
        vh.textCreateTime.text = bean.create_date
        // is_zan equal to 1 picks the filled icon; any other value, including 0, picks the empty
        // one.
        if(bean.is_zan==1){
            vh.imageZan.setImageResource(R.drawable.zan_yes)
        }else{
            vh.imageZan.setImageResource(R.drawable.zan_not)
        }
        vh.textZanNum.text = bean.zan_num.toString()
        vh.textCommentNum.text = bean.comment_num.toString()
        // Both tags are reset on every bind, so recycled holders never report the position of an
        // earlier row.
        vh.textCancelCollection.tag = position
        vh.textCancelCollection.setOnClickListener(click)
        vh.linearZan.tag = position
        vh.linearZan.setOnClickListener(click)
        // Loads user_head_icon into imageHead through ImageUtil as a round image.
        ImageUtil.getInstance().loadRoundCircleImage(context,vh.imageHead,bean.user_head_icon)
    }

    /**
     * Only the like icon and count are rewritten, so title, dates and avatar stay as bound and the
     * avatar is not reloaded.
     */
    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
        val vh =holder as VH
        val bean = list.get(position)
        if(bean.is_zan==1){
            vh.imageZan.setImageResource(R.drawable.zan_yes)
        }else{
            vh.imageZan.setImageResource(R.drawable.zan_not)
        }
        vh.textZanNum.text =  bean.zan_num.toString()
    }
   inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageHead: ImageView = itemView.findViewById<ImageView>(R.id.imageHead)
        val textTime: TextView = itemView.findViewById<TextView>(R.id.textTime)
        val textCancelCollection: TextView = itemView.findViewById<TextView>(R.id.textCancelCollection)
        val textUserName: TextView = itemView.findViewById<TextView>(R.id.textUserName)
        val textCreateTime: TextView = itemView.findViewById<TextView>(R.id.textCreateTime)
        val linearZan: LinearLayout = itemView.findViewById<LinearLayout>(R.id.linearZan)
        val imageZan: ImageView = itemView.findViewById<ImageView>(R.id.imageZan)
        val textZanNum: TextView = itemView.findViewById<TextView>(R.id.textZanNum)
        val textCommentNum: TextView = itemView.findViewById<TextView>(R.id.textCommentNum)
        val textTitle: TextView = itemView.findViewById<TextView>(R.id.textTitle)

    }
}
