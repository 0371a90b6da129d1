package com.valtavia.wxl.bangforum.ui.message.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.info.SixinInfo
import com.wt.weiutils.base.ProBaseAdapter
import com.wt.weiutils.utils.ImageUtil
import com.wt.weiutils.utils.ValuesUtils
import q.rorbin.badgeview.QBadgeView

class MessageAdapter(context: Context, list: ArrayList<SixinInfo>) : ProBaseAdapter<SixinInfo>(context, list){

    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = inflater.inflate(R.layout.item_message, parent, false);
        return VH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val info = list[position]
        ImageUtil.getInstance().loadRoundCircleImage(context, vh.imageHead, info.head_icon)
        vh.textUserName.setText(info.username)
        vh.textContent.setText(info.content)
        vh.textTime.setText(info.show_time)
        if (vh.myMessageBadge != null) {
            vh.myMessageBadge!!.setBadgeNumber(0)
        }
        if (info.uid != null && info.uid == Share.getUid(context)) {
            if (info.is_see_num != null && info.is_see_num != 0) {
                showSystem(info.is_see_num!!, vh)
            }
        } else {
            if (info.reply_is_see_num != null && info.reply_is_see_num != 0) {
                showSystem(info.reply_is_see_num!!, vh)
            }
        }
    }

    override fun onUpdateHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
    }

    fun showSystem(count: Int, vh: VH) {
        vh.myMessageBadge = null
        vh.myMessageBadge = QBadgeView(context)
        vh.myMessageBadge!!.bindTarget(vh.linear)
            .setGravityOffset(ValuesUtils.getDimen(context, R.dimen.qb_px_10).toFloat(),
            ValuesUtils.getDimen(
                context,
                R.dimen.qb_px_4
            ).toFloat(), false)
            .setBadgeTextSize(
                ValuesUtils.getDimen(
                    context,
                    R.dimen.qb_px_24
                ).toFloat(),
                false
            )
            .setBadgeBackgroundColor(Color.parseColor("#EB5851"))
            .setBadgeTextColor(Color.parseColor("#ffffff"))
            .setBadgeGravity(Gravity.END or Gravity.TOP)
            .setBadgeNumber(count)
    }

    inner class VH(item: View) : RecyclerView.ViewHolder(item) {
        val imageHead = item.findViewById<ImageView>(R.id.imageHead)
        val textUserName = item.findViewById<TextView>(R.id.textUserName)
        val textContent = item.findViewById<TextView>(R.id.textContent)
        val textTime = item.findViewById<TextView>(R.id.textTime)
        val linear = item.findViewById<LinearLayout>(R.id.linear)
        val itemLayout = item.findViewById<RelativeLayout>(R.id.itemLayout)
        var myMessageBadge: QBadgeView? = null
    }
}
