/*
 * Renders MessageInfo rows from item_comment as styling only. Binding reads no field of the item.
 * It underlines the reply name and alternates the row colours by position. onUpdateHolder is
 * empty, so partial updates change nothing.
 */
package com.valtavia.wxl.bangforum.ui.user.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.MessageInfo
import com.wt.weiutils.base.BaseAdapter

class SeeReplayAdapter(context: Context, list: ArrayList<MessageInfo>, click: View.OnClickListener) : BaseAdapter<MessageInfo>(context, list, click) {
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_comment, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val info = list[position]
        //给TextView内容设置下划线
        vh.textReplayName.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        //抗锯齿
        vh.textReplayName.paint.isAntiAlias = true
        // Assigning paint.flags above replaced every other paint flag, which is why antialiasing
        // is turned back on afterwards. The parity test gives position 0 the colour #FDF9E7 with
        // f3efde_6, and position 1 the colour #FFEFDA with b0936e_line6.
        if (position % 2 == 0) {
            vh.linearAll.setBackgroundColor(Color.parseColor("#FDF9E7"))
            vh.linearReplay.setBackgroundResource(R.drawable.f3efde_6)
        } else {
            vh.linearAll.setBackgroundColor(Color.parseColor("#FFEFDA"))
            vh.linearReplay.setBackgroundResource(R.drawable.b0936e_line6)
        }
    }

    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {}

    /**
     * Holds only the three views the styling touches.
     */
    inner class VH(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        val textReplayName: TextView = view.findViewById(R.id.textReplayName)
        val linearAll: LinearLayout = view.findViewById(R.id.linearAll)
        val linearReplay: LinearLayout = view.findViewById(R.id.linearReplay)
    }

}
