/*
 * Binds ReplayInfo reply records to item_user_replay rows. onCreateView inflates a row into VH,
 * which caches its child views, and onBindViewHolder fills every field. It also wires the delete,
 * see, like and edit views to the shared click listener, tagging each with the row position.
 * onUpdateHolder refreshes only the like count and icon.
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

class UserReplayAdapter(context: Context, list: ArrayList<ReplayInfo>, click: View.OnClickListener) : BaseAdapter<ReplayInfo>(context, list, click) {
    /**
     * Passing parent with attachToRoot false gives the row the parent's layout params but leaves
     * attaching it to the RecyclerView.
     */
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_user_replay, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VH
        val info = list[position]
        // Each clickable view carries its row position as a tag for the shared listener, and the
        // tag is rewritten on every bind because holders are reused.
        holder.imageDelete.tag = position
        holder.imageDelete.setOnClickListener(click)
        holder.textSee.tag = position
        holder.textSee.setOnClickListener(click)
        holder.linearZan.tag = position
        holder.linearZan.setOnClickListener(click)
        ImageUtil.getInstance().loadRoundCircleImage(context, holder.imageHead, info.user.head_icon)
        holder.textUserName.setText(info.user.username)
        // Null and non-positive grades both hide the badge. Every branch sets visibility, so a
        // recycled row never keeps the previous item's badge. Grade 3 looks up the drawable named
        // lv3.
        if (info.user.vip_grade != null) {
            if (info.user.vip_grade > 0) {
                holder.imageLv.visibility = View.VISIBLE
                holder.imageLv.setImageResource(getResource("lv" + info.user.vip_grade))
            } else {
                holder.imageLv.visibility = View.GONE
            }
        } else {
            holder.imageLv.visibility = View.GONE
        }
        holder.textCreateTime.setText(info.create_date)
        holder.textReplayName.setText(info.other_username)
        // create_time is narrowed to Int before it is formatted, and the result is wrapped in
        // parentheses followed by a full-width colon.
        holder.textTime.setText("(" + TimeUtils.longTimeToString(info.create_time.toInt(), "yyyy-MM-dd HH:mm") + ")：")
        holder.textContent.setText(info.info.content)
        holder.textContent1.setText(info.content)
        holder.imageEdit.tag = position
        holder.imageEdit.setOnClickListener(click)
        holder.textZanNum.setText(info.zan_num.toString())
        // Only an is_zan of exactly 0 shows zan_not; null, 1 or any other value shows zan_yes.
        if (info.is_zan == null || info.is_zan != 0) {
            holder.imageZan.setImageResource(R.drawable.zan_yes)
        } else {
            holder.imageZan.setImageResource(R.drawable.zan_not)
        }
    }

    /**
     * Ignores payloads and rereads only zan_num and is_zan from the list, using the same icon rule
     * as onBindViewHolder.
     */
    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as VH
        val info = this@UserReplayAdapter.list[position]
        holder.textZanNum.setText(info!!.zan_num.toString())
        if (info!!.is_zan == null || info!!.is_zan != 0) {
            holder.imageZan.setImageResource(R.drawable.zan_yes)
        } else {
            holder.imageZan.setImageResource(R.drawable.zan_not)
        }
    }


    // Looks up a drawable id by its resource name.
    fun getResource(imageName: String): Int {
        // The resources come from the adapter's context, and the application context only supplies
        // the package name. getIdentifier returns 0 when no drawable has that name.
        val ctx: Context = Apps.getAppContext()!!
        return context.getResources().getIdentifier(imageName, "drawable", ctx.getPackageName())
    }

    inner class VH(view: View) : ViewHolder(view) {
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
        val imageEdit: ImageView = view.findViewById(R.id.imageEdit)
    }
}
