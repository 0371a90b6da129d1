/*
 * Shows the user's own posts as rows of item_user_forum, using TypeIndex.ListBean items held by
 * BaseAdapter. onBindViewHolder fills the avatar, name, VIP level badge, zan state, comment count
 * and title for one bean. It gives the delete icon and the zan area the row position as a tag,
 * with the shared click listener. getResource turns a grade number into a drawable id by name.
 * onUpdateHolder refreshes only the zan icon and count.
 */
package com.valtavia.wxl.bangforum.ui.main.adapter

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

class CenterForumAdapter(context: Context, list:ArrayList<TypeIndex.ListBean>, click: View.OnClickListener) : BaseAdapter<TypeIndex.ListBean>(context,list,click) {
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_user_forum, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val bean = list[position]

        // The delete icon takes the position tag and the shared listener, while linearEdit is
        // hidden on every bind, so rows in this list offer delete but no edit.
        vh.imageDelete.tag = position
        vh.imageDelete.setOnClickListener(click)
        vh.linearEdit.visibility = View.GONE
        vh.imageLv.visibility = View.GONE


        ImageUtil.getInstance().loadRoundCircleImage(context,vh.imageHead,bean.head_icon)
        vh.textUserName.text = bean.username
        // The badge shows only for a non-null grade above 0. Its drawable name is built from the
        // grade, so grade 3 looks up lv3, and other grades are hidden again because the holder may
        // be recycled.
        if(bean.vip_grade != null && bean.vip_grade!! > 0){
            vh.imageLv.visibility = View.VISIBLE
            vh.imageLv.setImageResource(getResource("lv${bean.vip_grade}"))
        }else{
            vh.imageLv.visibility = View.GONE
        }

        vh.textZanNum.text = bean.zan_num.toString()
        if(bean.is_zan == 0){
            vh.imageZan.setImageResource(R.drawable.zan_not)
        }else{
            vh.imageZan.setImageResource(R.drawable.zan_yes)
        }
        vh.textCommentNum.text = bean.comment_num.toString()
        // textTime shows the creation date and type title joined by a middle dot, not a time on
        // its own.
        vh.textTime.text = "${bean.create_date}·${bean.type_title}"
        vh.textTitle.text = bean.title

        vh.linearZan.tag = position
        vh.linearZan.setOnClickListener(click)
    }

    /**
     * Resolves a drawable id by name at run time with getIdentifier, in the application's package.
     * A name with no matching drawable gives 0, so every lv grade that can occur needs its own
     * drawable.
     */
    fun getResource(imageName: String): Int {
        return context.resources.getIdentifier(imageName, "drawable",
                Apps.appContext!!.packageName)
    }

    /**
     * Updates just the zan count and icon using the same is_zan rule as the full bind; payloads
     * are not read.
     */
    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val vh = holder as VH
        val bean = list[position]

        vh.textZanNum.text = bean.zan_num.toString()
        if(bean.is_zan == 0){
            vh.imageZan.setImageResource(R.drawable.zan_not)
        }else{
            vh.imageZan.setImageResource(R.drawable.zan_yes)
        }

    }

    inner class VH(view: View): RecyclerView.ViewHolder(view){
        val imageDelete: ImageView = view.findViewById(R.id.imageDelete)
        val imageHead: ImageView = view.findViewById(R.id.imageHead)
        val imageEdit: ImageView = view.findViewById(R.id.imageEdit)
        val textUserName: TextView = view.findViewById(R.id.textUserName)
        val imageLv: ImageView = view.findViewById(R.id.imageLv)
        val textTime: TextView = view.findViewById(R.id.textTime)
        val linearZan: LinearLayout = view.findViewById(R.id.linearZan)
        val linearEdit: LinearLayout = view.findViewById(R.id.linearEdit)
        val imageZan: ImageView = view.findViewById(R.id.imageZan)
        val textZanNum: TextView = view.findViewById(R.id.textZanNum)
        val textCommentNum: TextView = view.findViewById(R.id.textCommentNum)
        val textTitle: TextView = view.findViewById(R.id.textTitle)
    }
}
