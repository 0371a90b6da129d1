/*
 * Shows TypeIndex.ListBean items as item_user_forum rows, with author avatar, name, level badge,
 * date and type, title, like count and comment count. onCreateView builds a VH that caches the
 * child views. onBindViewHolder fills the whole row, while onUpdateHolder refreshes only the like
 * count and icon. The like, edit and delete views share the constructor's click listener, each
 * tagged with its row position.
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

class UserForumAdapter(context: Context, list: ArrayList<TypeIndex.ListBean>, click: View.OnClickListener) : BaseAdapter<TypeIndex.ListBean>(context, list, click) {
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_user_forum, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val bean = list[position]
        ImageUtil.getInstance().loadRoundCircleImage(context, vh.imageHead, bean.head_icon)
        vh.textUserName.text = bean.username
        // Both branches set visibility because recycled holders keep their previous state. A grade
        // of 2 looks up the drawable named lv2; null or 0 hides the badge.
        if (bean.vip_grade != null && bean.vip_grade > 0) {
            vh.imageLv.visibility = View.VISIBLE
            vh.imageLv.setImageResource(getResource("lv" + bean.vip_grade))
        } else {
            vh.imageLv.visibility = View.GONE
        }
        vh.textZanNum.text = bean.zan_num.toString() + ""
        // Any is_zan other than 0 shows the liked icon.
        if (bean.is_zan == 0) {
            vh.imageZan.setImageResource(R.drawable.zan_not)
        } else {
            vh.imageZan.setImageResource(R.drawable.zan_yes)
        }
        // A source of 3 hides the edit icon, while null or any other value shows it. Both branches
        // are needed so a recycled row does not keep a hidden icon.
        if (bean.source != null && bean.source == 3) {
            vh.imageEdit.visibility = View.GONE
        } else {
            vh.imageEdit.visibility = View.VISIBLE
        }
        vh.textCommentNum.text = bean.comment_num.toString() + ""
        // Joins the creation date and type title with a middle dot. For example, a type_title of
        // News gives "<create_date>·News".
        vh.textTime.text = bean.create_date + "·" + bean.type_title
        vh.textTitle.text = bean.title
        // The position set as each tag is the only thing that tells the shared listener which row
        // was tapped.
        vh.linearZan.tag = position
        vh.linearZan.setOnClickListener(click)
        vh.imageEdit.tag = position
        vh.imageEdit.setOnClickListener(click)
        vh.imageDelete.tag = position
        vh.imageDelete.setOnClickListener(click)
    }

    /**
     * Partial refresh: it reads the current item again and touches only the like views, with the
     * same is_zan rule as the full bind. payloads is not read.
     */
    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val vh = holder as VH
        val bean = list[position]
        vh.textZanNum.text = bean.zan_num.toString() + ""
        if (bean.is_zan == 0) {
            vh.imageZan.setImageResource(R.drawable.zan_not)
        } else {
            vh.imageZan.setImageResource(R.drawable.zan_yes)
        }
    }

    inner class VH(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        val imageDelete: ImageView = view.findViewById(R.id.imageDelete)
        val imageHead: ImageView = view.findViewById(R.id.imageHead)
        val imageEdit: ImageView = view.findViewById(R.id.imageEdit)
        val textUserName: TextView = view.findViewById(R.id.textUserName)
        val imageLv: ImageView = view.findViewById(R.id.imageLv)
        val textTime: TextView = view.findViewById(R.id.textTime)
        val linearZan: LinearLayout = view.findViewById(R.id.linearZan)
        val imageZan: ImageView = view.findViewById(R.id.imageZan)
        val textZanNum: TextView = view.findViewById(R.id.textZanNum)
        val textCommentNum: TextView = view.findViewById(R.id.textCommentNum)
        val textTitle: TextView = view.findViewById(R.id.textTitle)
    }

    /**
     * Turns a name such as lv2 into a drawable id, or 0 if none exists. It throws if
     * Apps.appContext is still null.
     */
    fun getResource(imageName: String?): Int {
        return context.resources.getIdentifier(imageName, "drawable", Apps.appContext!!.packageName)
    }

}
