/*
 * Lists RankInfo events as RecyclerView rows showing the name, a start time reformatted from a
 * full timestamp, and an icon chosen by one adapter-wide play type flag rather than by any field
 * of the row's item.
 */
package com.valtavia.wxl.bangforum.ui.saishi.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.RankInfo
import com.wt.weiutils.base.ProBaseAdapter
import com.wt.weiutils.utils.TimeUtils

class SaishiIndexAdapter (context: Context, list: ArrayList<RankInfo>) : ProBaseAdapter<RankInfo>(context,list) {
    /**
     * Shared by every row: 1 selects the single icon and any other value the double icon; rows
     * already on screen keep their old icon until they are bound again.
     */
    var mPlayType=1
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_saishi_index, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val item = list[position]
        vh.textName.text=item.name
        // start_time must match yyyy-MM-dd HH:mm:ss; the parsed value is formatted twice, as
        // MM月dd日 and as HH:mm, and the two parts are joined with a space and followed by the 开赛
        // suffix.
        val date=TimeUtils.getStringToDate(item.start_time,"yyyy-MM-dd HH:mm:ss")
        vh.textStartTime.text="${TimeUtils.longTimeToString(date,"MM月dd日")} ${TimeUtils.longTimeToString(date,"HH:mm")}开赛"
        if(mPlayType==1){
            vh.imgPlayType.setImageResource(R.drawable.pic_single_icon)
        }else{
            vh.imgPlayType.setImageResource(R.drawable.pic_double_icon)
        }
    }

    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    }


    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val textName=view.findViewById<TextView>(R.id.textName)
        val textStartTime=view.findViewById<TextView>(R.id.textStartTime)
        val imgPlayType=view.findViewById<ImageView>(R.id.img_type)

    }

}
