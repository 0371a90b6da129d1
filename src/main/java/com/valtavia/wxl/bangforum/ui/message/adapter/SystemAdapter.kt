/*
 * Shows SystemInfo records in a RecyclerView as item_system rows. onCreateView inflates a row and
 * wraps it in VH, which looks up its three TextViews once. onBindViewHolder then copies the item's
 * content, create_time and title into those views as they are.
 */
package com.valtavia.wxl.bangforum.ui.message.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.SystemInfo
import com.wt.weiutils.base.ProBaseAdapter

class SystemAdapter(context: Context, list: ArrayList<SystemInfo>) : ProBaseAdapter<SystemInfo>(context, list) {
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VH(inflater.inflate(R.layout.item_system,parent,false))
    }

    /**
     * The cast to VH holds because every holder comes from onCreateView; position indexes directly
     * into the list handed to the base adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val itemData = list[position]
        vh.textContent.text = itemData.content
        vh.textTime.text = itemData.create_time
        vh.textTitle.text = itemData.title
    }

    /**
     * Left empty, so payload-based partial updates change nothing in the row.
     */
    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {

    }

    inner class VH(view: View) : RecyclerView.ViewHolder(view){
        val textContent = view.findViewById<TextView>(R.id.textContent)
        val textTitle = view.findViewById<TextView>(R.id.textTitle)
        val textTime = view.findViewById<TextView>(R.id.textTime)
    }
}
