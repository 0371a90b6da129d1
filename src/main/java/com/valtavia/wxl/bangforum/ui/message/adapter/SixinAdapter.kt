/*
 * Shows SixinDetail.ListBean entries as item_sixin rows, each with a time label and a
 * FlexboxLayout that holds one child view per entry in son_list. onBindViewHolder rebuilds those
 * children on every bind, inflating item_sixin1 for each message and showing either its left half
 * or its right half. onUpdateHolder does nothing.
 */
package com.valtavia.wxl.bangforum.ui.message.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.SixinDetail
import com.wt.weiutils.base.BaseAdapter
import com.wt.weiutils.utils.ImageUtil

class SixinAdapter(context: Context, list: ArrayList<SixinDetail.ListBean>, click: View.OnClickListener) : BaseAdapter<SixinDetail.ListBean>(context, list, click){

    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = inflater.inflate(R.layout.item_sixin, parent, false);
        return VH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        var bean = list[position]
        vh.textTime.setText(bean.show_time)
        // A recycled holder still holds the previous entry's message views, so they are cleared
        // first; without this, messages from other rows would pile up. An empty son_list leaves
        // the box empty.
        vh.hotSearch.removeAllViews()
        for (i in 0 until bean.son_list.size){
            // This bean shadows the outer one, so from here on it names the message, not the row
            // entry.
            val bean = bean.son_list[i]
            val view = LayoutInflater.from(context).inflate(R.layout.item_sixin1,null)
            val imageHeadLeft = view.findViewById<ImageView>(R.id.imageHeadLeft)
            val textContentLeft = view.findViewById<TextView>(R.id.textContentLeft)
            val imageHeadRight = view.findViewById<ImageView>(R.id.imageHeadRight)
            val textContentRight = view.findViewById<TextView>(R.id.textContentRight)
            val linearLeft = view.findViewById<LinearLayout>(R.id.linearLeft)
            val linearRight = view.findViewById<LinearLayout>(R.id.linearRight)
            // A null or nonzero is_position puts the message and its avatar on the left; only 0
            // puts it on the right. The other side is set GONE because each inflated view holds
            // both halves.
            if (bean.is_position == null || bean.is_position != 0){
                linearLeft.visibility = View.VISIBLE
                linearRight.visibility = View.GONE
                textContentLeft.setText(bean.content)
                ImageUtil.getInstance().loadRoundCircleImage(context, imageHeadLeft, bean.head_icon)
            }else{
                linearLeft.visibility = View.GONE
                linearRight.visibility = View.VISIBLE
                textContentRight.setText(bean.content)
                ImageUtil.getInstance().loadRoundCircleImage(context, imageHeadRight, bean.head_icon)
            }
            vh.hotSearch.addView(view)
        }
    }

    override fun onUpdateHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
    }

    inner class VH(item: View) : RecyclerView.ViewHolder(item) {
        val textTime = item.findViewById<TextView>(R.id.textTime)
        val hotSearch = item.findViewById<FlexboxLayout>(R.id.hotSearch)
    }
}
