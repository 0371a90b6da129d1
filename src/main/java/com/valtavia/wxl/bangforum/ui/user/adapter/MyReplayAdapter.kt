/*
 * Shows ReplayInfo items as item_my_replay rows. onCreateView inflates a row and wraps it in VH,
 * which looks up each child view once. onBindViewHolder fills every field from the list item.
 * onUpdateHolder rewrites only the like count and like icon. The delete, see and like views all
 * use the single click listener given to the constructor, and each carries its row position as a
 * tag.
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
import com.valtavia.wxl.bangforum.info.ReplayInfo
import com.wt.weiutils.base.BaseAdapter
import com.wt.weiutils.utils.ImageUtil
import com.wt.weiutils.utils.TimeUtils

class MyReplayAdapter(context: Context, list: ArrayList<ReplayInfo>, click: View.OnClickListener) : BaseAdapter<ReplayInfo>(context, list, click) {
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_my_replay, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val info = list[position]
        // The three clickable views share one listener, so the position stored here as the tag at
        // bind time is what identifies the row.
        vh.imageDelete.tag = position
        vh.imageDelete.setOnClickListener(click)
        vh.textSee.tag = position
        vh.textSee.setOnClickListener(click)
        vh.linearZan.tag = position
        vh.linearZan.setOnClickListener(click)
        ImageUtil.getInstance().loadRoundCircleImage(context, vh.imageHead, info.user.head_icon)
        vh.textUserName.text = info.user.username
        // Holders are recycled and may still show an earlier row's badge, so both branches set
        // visibility. A grade of 3 loads the drawable named lv3, while null or 0 hides the badge.
        if (info.user.vip_grade != null && info.user.vip_grade > 0) {
            vh.imageLv.visibility = View.VISIBLE
            vh.imageLv.setImageResource(getResource("lv" + info.user.vip_grade))
        } else {
            vh.imageLv.visibility = View.GONE
        }
        vh.textCreateTime.text = info.create_date
        vh.textReplayName.text = info.other_username
        // Formats create_time with the pattern yyyy-MM-dd HH:mm and wraps it as "(…)：", ending in
        // a full-width colon.
        vh.textTime.text = "(" + TimeUtils.longTimeToString(info.create_time, "yyyy-MM-dd HH:mm") + ")："
        vh.textContent.text = info.info.content
        vh.textContent1.text = info.content
        vh.textZanNum.text = info.zan_num.toString() + ""
        // Only an is_zan of exactly 0 shows the unliked icon; null, 1 or any other value shows the
        // liked one.
        if (info.is_zan == null || info.is_zan != 0) {
            vh.imageZan.setImageResource(R.drawable.zan_yes)
        } else {
            vh.imageZan.setImageResource(R.drawable.zan_not)
        }
    }

    /**
     * Redraws just the like count and icon from the current list item, with the same is_zan rule
     * as the full bind, and leaves all other views as they were. payloads is never read.
     */
    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val vh = holder as VH
        val info = list[position]
        vh.textZanNum.text = info.zan_num.toString() + ""
        if (info.is_zan == null || info.is_zan != 0) {
            vh.imageZan.setImageResource(R.drawable.zan_yes)
        } else {
            vh.imageZan.setImageResource(R.drawable.zan_not)
        }
    }

    inner class VH(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        val imageDelete: ImageView = view.findViewById(R.id.imageDelete)
        val textSee: TextView = view.findViewById(R.id.textSee)
        val imageHead: ImageView = view.findViewById(R.id.imageHead)
        val textUserName: TextView = view.findViewById(R.id.textUserName)
        val imageLv: ImageView = view.findViewById(R.id.imageLv)
        val textReplayName: TextView = view.findViewById(R.id.textReplayName)
        val textTime: TextView = view.findViewById(R.id.textTime)
        val textContent: TextView = view.findViewById(R.id.textContent)
        val textContent1: TextView = view.findViewById(R.id.textContent1)
        val textCreateTime: TextView = view.findViewById(R.id.textCreateTime)
        val textZanNum: TextView = view.findViewById(R.id.textZanNum)
        val linearZan: LinearLayout = view.findViewById(R.id.linearZan)
        val imageZan: ImageView = view.findViewById(R.id.imageZan)
    }

    /**
     * Resolves a drawable id by name and returns 0 when no drawable has that name. Apps.appContext
     * must already be set, or the !! throws.
     */
    fun getResource(imageName: String?): Int {
        return context.resources.getIdentifier(imageName, "drawable", Apps.appContext!!.packageName)
    }

}
