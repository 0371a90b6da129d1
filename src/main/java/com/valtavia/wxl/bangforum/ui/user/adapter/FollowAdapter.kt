/*
 * Renders the list of followed users, reusing the FansInfo model, with avatar, name, optional VIP
 * badge, post count and a follow-state button. It works like the fans list: onCreateView inflates
 * item_follow into a VH, onBindViewHolder fills every field, and onUpdateHolder redraws only the
 * button. The is_follow mapping is reversed from the fans list, so here 0 means already followed.
 * Each button carries its row position as a tag and shares the constructor's click listener.
 */
package com.valtavia.wxl.bangforum.ui.user.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.FansInfo
import com.wt.weiutils.base.BaseAdapter
import com.wt.weiutils.utils.ImageUtil

class FollowAdapter(context: Context, list: ArrayList<FansInfo>, click: View.OnClickListener) : BaseAdapter<FansInfo>(context, list, click) {

    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VH(inflater.inflate(R.layout.item_follow, parent, false))
    }

    /**
     * Repaints only the follow button and must stay in step with the matching block in
     * onBindViewHolder.
     */
    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val vh = holder as VH
        val info = list[position] as FansInfo
        // Here 0 draws the grey 已关注 style and 1 the grey mutual-follow style. Any other value
        // draws the red 关注 button with a plus icon.
        if (info.is_follow==0){
            vh.linearFollow.setBackgroundResource(R.drawable.btn_gray_line5)
            vh.textFollow.setTextColor(Color.parseColor("#ff999999"))
            vh.imageFollow.setImageResource(R.drawable.fans_success)
            vh.textFollow.text = "已关注"
        }else if (info.is_follow==1){
            vh.linearFollow.setBackgroundResource(R.drawable.btn_gray_line5)
            vh.textFollow.setTextColor(Color.parseColor("#ff999999"))
            vh.imageFollow.setImageResource(R.drawable.fans_deng)
            vh.textFollow.text = "互相关注"
        }else{
            vh.linearFollow.setBackgroundResource(R.drawable.btn_cf363c_line5)
            vh.textFollow.setTextColor(Color.parseColor("#CF363C"))
            vh.imageFollow.setImageResource(R.drawable.fans_jia)
            vh.textFollow.text = "关注"
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val info = list[position] as FansInfo
        ImageUtil.getInstance().loadRoundCircleImage(context, vh.imageHead, info.head_icon)
        vh.textUserName.text = info.username
        // Recycled holders need the explicit GONE, because an earlier row may have made the badge
        // visible.
        if (info.vip_grade > 0) {
            vh.imageLv.visibility = View.VISIBLE
            // For vip_grade 2 this asks for a drawable named lv2, or gets id 0 if no such drawable
            // exists.
            vh.imageLv.setImageResource(getResource("lv" + info.vip_grade))
        } else {
            vh.imageLv.visibility = View.GONE
        }
        // post_num is appended to a fixed label without formatting.
        vh.textForumNum.text = "发帖："+info.post_num
        if (info.is_follow==0){
            vh.linearFollow.setBackgroundResource(R.drawable.btn_gray_line5)
            vh.textFollow.setTextColor(Color.parseColor("#ff999999"))
            vh.imageFollow.setImageResource(R.drawable.fans_success)
            vh.textFollow.text = "已关注"
        }else if (info.is_follow==1){
            vh.linearFollow.setBackgroundResource(R.drawable.btn_gray_line5)
            vh.textFollow.setTextColor(Color.parseColor("#ff999999"))
            vh.imageFollow.setImageResource(R.drawable.fans_deng)
            vh.textFollow.text = "互相关注"
        }else{
            vh.linearFollow.setBackgroundResource(R.drawable.btn_cf363c_line5)
            vh.textFollow.setTextColor(Color.parseColor("#CF363C"))
            vh.imageFollow.setImageResource(R.drawable.fans_jia)
            vh.textFollow.text = "关注"
        }
        // The row position in the tag lets the single listener passed to the constructor tell
        // which row was tapped.
        vh.linearFollow.tag = position
        vh.linearFollow.setOnClickListener(click)
    }

    /**
     * Looks the id up by name with getIdentifier, which returns 0 when no drawable has that name.
     * The non-null assertion throws if the app context is missing.
     */
    fun getResource(imageName: String): Int {
        val ctx = Apps.getAppContext()!!
        return context.resources.getIdentifier(imageName, "drawable", ctx.packageName)
    }

    /**
     * Holds the row's views, found once when the holder is created and reused on every bind.
     */
    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val imageHead = view.findViewById(R.id.imageHead) as ImageView
        val textUserName = view.findViewById(R.id.textUserName) as TextView
        val imageLv = view.findViewById(R.id.imageLv) as ImageView
        val textForumNum = view.findViewById(R.id.textForumNum) as TextView
        val linearFollow = view.findViewById(R.id.linearFollow) as LinearLayout
        val imageFollow = view.findViewById(R.id.imageFollow) as ImageView
        val textFollow = view.findViewById(R.id.textFollow) as TextView
    }
}
