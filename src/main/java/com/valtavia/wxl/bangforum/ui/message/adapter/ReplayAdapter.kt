/*
 * Binds ReplayInfo entries into item_replay rows. Each row shows the author's avatar, name, grade
 * badge and post count, the replied-to content next to the reply text, the zan and cai counts with
 * their on/off icons, and a source icon. onBindViewHolder fills the whole row, while
 * onUpdateHolder rewrites only the count and icon views, so a payload update leaves the rest as it
 * was. Four views in each row share the constructor's click listener and carry their row position
 * as a tag, so that listener can tell which entry was touched. getResource turns a grade number
 * into a drawable id by name.
 */
package com.valtavia.wxl.bangforum.ui.message.adapter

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

class ReplayAdapter(context: Context, list: ArrayList<ReplayInfo>, click: View.OnClickListener) : BaseAdapter<ReplayInfo>(context, list, click){

    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = inflater.inflate(R.layout.item_replay, parent, false);
        return VH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val info = list[position]
        ImageUtil.getInstance().loadRoundCircleImage(context, vh.imageHead, info.user.head_icon)
        vh.textUserName.setText(info.user.username)
        // The badge shows only for a non-null grade above 0. A grade of 3, for example, looks up
        // the drawable named lv3 through getResource, while null, 0 or a negative grade hide it.
        if (info.user.vip_grade != null) {
            if (info.user.vip_grade > 0) {
                vh.imageLv.visibility = View.VISIBLE
                vh.imageLv.setImageResource(getResource("lv" + info.user.vip_grade))
            } else {
                vh.imageLv.visibility = View.GONE
            }
        } else {
            vh.imageLv.visibility = View.GONE
        }
        vh.textCreateTime.setText(info.create_date)
        vh.textForumNum.setText("发帖：" + info.user.post_num)
        vh.textReplayName.setText("我")
        // create_time must be set, since !! throws on null. The long value is formatted as
        // yyyy-MM-dd HH:mm and wrapped in brackets.
        vh.textTime.setText("(" + TimeUtils.longTimeToString(info.create_time!!, "yyyy-MM-dd HH:mm") + ")：")
        vh.textContent.setText(info.info.content)
        vh.textContent1.setText(info.content)
        vh.textZanNum.setText(info.zan_num.toString())
        // Only an is_zan of exactly 0 shows zan_not; null or any other value, such as 1, shows
        // zan_yes. The cai icon below follows is_at by the same rule.
        if (info.is_zan == null || info.is_zan != 0) {
            vh.imageZan.setImageResource(R.drawable.zan_yes)
        } else {
            vh.imageZan.setImageResource(R.drawable.zan_not)
        }
        vh.textCainum.setText(info.bad_zan_num.toString())
        if (info.is_at == null || info.is_at != 0) {
            vh.imageCai.setImageResource(R.drawable.cai_yes)
        } else {
            vh.imageCai.setImageResource(R.drawable.cai_not)
        }
        // Sources 1, 2 and 3 each pick their own icon; any other value, null included, falls back
        // to android_icon.
        if (info.source == 1) {
            vh.imagePing.setImageResource(R.drawable.android_icon)
        } else if (info.source == 2) {
            vh.imagePing.setImageResource(R.drawable.ios_icon)
        } else if (info.source == 3) {
            vh.imagePing.setImageResource(R.drawable.windows)
        } else {
            vh.imagePing.setImageResource(R.drawable.android_icon)
        }
        // Tags are reset on every bind because a recycled holder may last have shown a different
        // position.
        vh.linearCai.setTag(position)
        vh.linearCai.setOnClickListener(click)
        vh.linearZan.setTag(position)
        vh.linearZan.setOnClickListener(click)
        vh.imageComment.setTag(position)
        vh.imageComment.setOnClickListener(click)
        vh.imageSandian.setTag(position)
        vh.imageSandian.setOnClickListener(click)
    }

    /**
     * getIdentifier returns 0 when the app package has no drawable with that name.
     */
    fun getResource(imageName: String): Int {
        val appContext: Context = Apps.getAppContext()!!
        return context.getResources()
            .getIdentifier(imageName, "drawable", appContext.getPackageName())
    }

    /**
     * Must stay in step with the matching lines of onBindViewHolder, because it repeats their
     * rules for the counts and icons.
     */
    override fun onUpdateHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val vh = holder as VH
        val info = list[position]
        vh.textZanNum.setText(info.zan_num.toString())
        if (info.is_zan == null || info.is_zan != 0) {
            vh.imageZan.setImageResource(R.drawable.zan_yes)
        } else {
            vh.imageZan.setImageResource(R.drawable.zan_not)
        }
        vh.textCainum.setText(info.bad_zan_num.toString())
        if (info.is_at == null || info.is_at != 0) {
            vh.imageCai.setImageResource(R.drawable.cai_yes)
        } else {
            vh.imageCai.setImageResource(R.drawable.cai_not)
        }
    }

    inner class VH(item: View) : RecyclerView.ViewHolder(item) {
        val imageHead = item.findViewById<ImageView>(R.id.imageHead)
        val textUserName = item.findViewById<TextView>(R.id.textUserName)
        val imageLv = item.findViewById<ImageView>(R.id.imageLv)
        val textForumNum = item.findViewById<TextView>(R.id.textForumNum)
        val textReplayName = item.findViewById<TextView>(R.id.textReplayName)
        val textTime = item.findViewById<TextView>(R.id.textTime)
        val textContent = item.findViewById<TextView>(R.id.textContent)
        val textContent1 = item.findViewById<TextView>(R.id.textContent1)
        val textCreateTime = item.findViewById<TextView>(R.id.textCreateTime)
        val textZanNum = item.findViewById<TextView>(R.id.textZanNum)
        val textCainum = item.findViewById<TextView>(R.id.textCainum)
        val linearZan = item.findViewById<LinearLayout>(R.id.linearZan)
        val linearCai = item.findViewById<LinearLayout>(R.id.linearCai)
        val imageCai = item.findViewById<ImageView>(R.id.imageCai)
        val imageZan = item.findViewById<ImageView>(R.id.imageZan)
        val imageComment = item.findViewById<ImageView>(R.id.imageComment)
        val imageSandian = item.findViewById<ImageView>(R.id.imageSandian)
        val imagePing = item.findViewById<ImageView>(R.id.imagePing)
    }
}
