/*
 * Fills a RecyclerView list from FansInfo entries, one item_friends row per entry, using the
 * inflater, list and context that BaseAdapter supplies. onCreateView builds a VH that looks up the
 * row's four views once, and onBindViewHolder writes the avatar, name, time text and unread marker
 * into them. onUpdateHolder does nothing, so an update that carries a payload changes no view.
 */
package com.valtavia.wxl.bangforum.ui.message.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.FansInfo
import com.wt.weiutils.base.BaseAdapter
import com.wt.weiutils.utils.ImageUtil

class FriendsAdapter(context: Context, list: ArrayList<FansInfo>, click: View.OnClickListener) : BaseAdapter<FansInfo>(context, list, click){

    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = inflater.inflate(R.layout.item_friends, parent, false);
        return VH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val info :FansInfo = list[position]
        ImageUtil.getInstance().loadRoundCircleImage(context, vh.imageHead, info.head_icon)
        vh.textTime.setText(info.create_time + "  关注了你")
        vh.textUserName.setText(info.username)
        // The marker shows only when is_see is exactly 0; null or any other value hides it. Both
        // branches set visibility because a recycled row keeps whatever state it had last.
        if (info.is_see != null && info.is_see == 0){
            vh.imageNews.visibility = View.VISIBLE
        }else{
            vh.imageNews.visibility = View.GONE
        }
    }

    override fun onUpdateHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
    }

    inner class VH(item: View) : RecyclerView.ViewHolder(item) {
        val imageHead = item.findViewById<ImageView>(R.id.imageHead)
        val textUserName = item.findViewById<TextView>(R.id.textUserName)
        val textTime = item.findViewById<TextView>(R.id.textTime)
        val imageNews = item.findViewById<ImageView>(R.id.imageNews)
    }
}
