/*
 * Lists the user's replies as rows of item_user_replay, each built from a ReplayInfo with a nested
 * user and a nested info object. onBindViewHolder shows the replying user's avatar, name and level
 * badge, the target username, a formatted time, the quoted content, the reply text and the zan
 * state. textSee and linearZan get the row position as a tag and the shared click listener.
 * onUpdateHolder later redraws only the zan count and icon. getResource maps a grade to a drawable
 * by name, as in the forum adapter.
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
import com.valtavia.wxl.bangforum.info.ReplayInfo
import com.wt.weiutils.base.BaseAdapter
import com.wt.weiutils.utils.ImageUtil
import com.wt.weiutils.utils.TimeUtils

/**
 *    desc   : 我的回复
 */
class CenterReplayAdapter(context: Context, list:ArrayList<ReplayInfo>, click: View.OnClickListener) : BaseAdapter<ReplayInfo>(context,list,click) {

    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_user_replay, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val info = list[position]

        // Delete is never shown here, and the badge starts hidden and is made visible below only
        // when the grade qualifies.
        vh.imageDelete.visibility = View.GONE
        vh.imageLv.visibility = View.GONE
        // Both clickable views share one listener and the same position tag, so the listener must
        // branch on which view was tapped.
        vh.textSee.tag = position
        vh.textSee.setOnClickListener(click)
        vh.linearZan.tag = position
        vh.linearZan.setOnClickListener(click)

        // Avatar, name and grade come from info.user. The quoted text comes from info.info.content
        // and the reply body from info.content.
        ImageUtil.getInstance().loadRoundCircleImage(context,vh.imageHead,info.user.head_icon)
        vh.textUserName.text = info.user.username
        if(info.user.vip_grade != null && info.user.vip_grade > 0){
            vh.imageLv.visibility = View.VISIBLE
            vh.imageLv.setImageResource(getResource("lv${info.user.vip_grade}"))
        }else{
            vh.imageLv.visibility = View.GONE
        }
        vh.textCreateTime.text = info.create_date
        vh.textReplayName.text = info.other_username
        // Formats create_time with the pattern yyyy-MM-dd HH:mm inside parentheses, followed by a
        // full-width colon. The !! throws when create_time is null.
        vh.textTime.text = "(${TimeUtils.longTimeToString(info.create_time!!,"yyyy-MM-dd HH:mm")})："
        vh.textContent.text = info.info.content
        vh.textContent1.text = info.content
        vh.textZanNum.text = info.zan_num.toString()
        // Only an is_zan of exactly 0 shows zan_not; null or any other value shows zan_yes.
        if(info.is_zan == null || info.is_zan != 0){
            vh.imageZan.setImageResource(R.drawable.zan_yes)
        }else{
            vh.imageZan.setImageResource(R.drawable.zan_not)
        }
    }

    /**
     * Looks up a drawable named like lv2 in the app package; an unknown name resolves to 0.
     */
    fun getResource(imageName: String): Int {
        return context.resources.getIdentifier(imageName, "drawable",
                Apps.appContext!!.packageName)
    }

    /**
     * Uses the same is_zan rule as onBindViewHolder, so a partial refresh and a full bind show the
     * same icon.
     */
    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val vh = holder as VH
        val info = list[position]

        vh.textZanNum.text = info.zan_num.toString()
        if(info.is_zan == null || info.is_zan != 0){
            vh.imageZan.setImageResource(R.drawable.zan_yes)
        }else{
            vh.imageZan.setImageResource(R.drawable.zan_not)
        }
    }

    inner class VH(view: View): RecyclerView.ViewHolder(view){
        val imageDelete: ImageView = view.findViewById(R.id.imageDelete)
        val textSee: TextView = view.findViewById(R.id.textSee)
        val linearZan: LinearLayout = view.findViewById(R.id.linearZan)
        val imageLv: ImageView = view.findViewById(R.id.imageLv)
        val imageHead: ImageView = view.findViewById(R.id.imageHead)
        val textUserName: TextView = view.findViewById(R.id.textUserName)
        val textReplayName: TextView = view.findViewById(R.id.textReplayName)
        val textTime: TextView = view.findViewById(R.id.textTime)
        val textContent: TextView = view.findViewById(R.id.textContent)
        val textContent1: TextView = view.findViewById(R.id.textContent1)
        val textCreateTime: TextView = view.findViewById(R.id.textCreateTime)
        val textZanNum: TextView = view.findViewById(R.id.textZanNum)
        val imageZan: ImageView = view.findViewById(R.id.imageZan)
    }
}
