/*
 * Binds the child entries of one directory as plain title rows. The entry whose isSelect flag is
 * true gets white text on the same tan background as a selected directory header, and every other
 * entry gets muted colors. The flags are set by the tap handling in DirectoryAdapter, which then
 * refreshes this adapter.
 */
package com.valtavia.wxl.bangforum.ui.main.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.ForumDetail
import com.wt.weiutils.base.BaseAdapter
import java.util.ArrayList

class DirectoryItemAdapter(context: Context, list: ArrayList<ForumDetail.ListBean.DirectoryBean.SonListDTO>, click: View.OnClickListener) :
    BaseAdapter<ForumDetail.ListBean.DirectoryBean.SonListDTO>(context, list, click) {

    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VH(inflater.inflate(R.layout.item_directory_item, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VH).apply {
            val directoryBean = list[position]
            tvTitle.text = directoryBean.title
            // Both branches set the text and background colors, so a recycled row never keeps the
            // previous row's highlight.
            if (directoryBean.isSelect ){
                tvTitle.setTextColor(Color.parseColor("#ffffff"))
                tvTitle.setBackgroundColor(Color.parseColor("#D2B48B"))
            }else{
                tvTitle.setTextColor(Color.parseColor("#817566"))
                tvTitle.setBackgroundColor(Color.parseColor("#f3efde"))
            }
        }
    }

    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        (holder as VH).apply {
            val fansBean = list[position]
        }
    }

    /**
     * Holds only the title view of item_directory_item.
     */
    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById<View>(R.id.tvTitle) as TextView
    }


}
