/*
 * Shows the user comments under a post as rows of item_comment, using MessageInfo items in
 * BaseAdapter's list. Each bind underlines the reply name and colours the row background by
 * whether its position is even or odd. onUpdateHolder is empty, so a partial update leaves the row
 * unchanged.
 */
package com.valtavia.wxl.bangforum.ui.main.adapter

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

/**
 *    desc   : 帖子详情里用户评论列表
 */
class DetailCommentAdapter(context: Context, list: ArrayList<MessageInfo>, click: View.OnClickListener) : BaseAdapter<MessageInfo>(context,list,click) {
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_comment, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val info = list[position]

        // Assigning flags replaces every paint flag, including anti-aliasing, so isAntiAlias has
        // to be set again on the next line.
        vh.textReplayName.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        vh.textReplayName.paint.isAntiAlias = true

        // Even positions (0, 2, 4…) get the first colour and odd positions the second, which
        // stripes the list.
        if(position % 2 == 0){
            vh.linearAll.setBackgroundColor(Color.parseColor("#FDF9E7"))
        }else{
            vh.linearAll.setBackgroundColor(Color.parseColor("#FFEFDA"))
        }
    }

    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    }

    inner class VH(view: View): RecyclerView.ViewHolder(view){
        val textReplayName: TextView = view.findViewById(R.id.textReplayName)
        val linearAll: LinearLayout = view.findViewById(R.id.linearAll)
    }
}
