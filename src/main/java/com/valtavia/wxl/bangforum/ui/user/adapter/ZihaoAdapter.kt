/*
 * Shows MessageInfo items in item_zihao rows as a single text label. onBindViewHolder scales the
 * label's font by the item's ziti factor and styles it by status, and onUpdateHolder leaves rows
 * unchanged.
 */
package com.valtavia.wxl.bangforum.ui.user.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.MessageInfo
import com.wt.weiutils.base.ProBaseAdapter

class ZihaoAdapter(context: Context, list: ArrayList<MessageInfo>) : ProBaseAdapter<MessageInfo>(context, list) {
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_zihao, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VH
        val info = list[position]
        holder.textName.setText(info.title)
        // The size in pixels is the qb_sp_7 dimension minus 2, multiplied by ziti. If the
        // dimension resolves to 14px and ziti is 2, the label is drawn at 24px, and a ziti of 0
        // gives size 0.
        holder.textName.setTextSize(TypedValue.COMPLEX_UNIT_PX, (context.getResources().getDimension(R.dimen.qb_sp_7) - 2) * info.ziti)

        // Only status 1 gets the af8245_11 background with white text; every other status gets
        // btn_white10 with black text. Both branches set both properties so recycled rows lose
        // earlier styling.
        if (info.status != 1) {
            holder.textName.setBackgroundResource(R.drawable.btn_white10)
            holder.textName.setTextColor(Color.parseColor("#000000"))
        } else {
            holder.textName.setBackgroundResource(R.drawable.af8245_11)
            holder.textName.setTextColor(Color.parseColor("#ffffff"))
        }
    }

    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    }

    inner class VH(view: View) : ViewHolder(view) {
        val textName: TextView = view.findViewById(R.id.textName)
    }
}
