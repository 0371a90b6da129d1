/*
 * Binds each TypeIndex.ListBean to an item_caogao row that shows its title and a combined date and
 * type line. Every row's delete icon shares the one click listener passed in and carries its
 * adapter position as a tag. The owner reads that tag to tell which row was tapped.
 */
package com.valtavia.wxl.bangforum.ui.user.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.TypeIndex
import com.wt.weiutils.base.BaseAdapter

class CaogaoAdapter(context: Context, list: ArrayList<TypeIndex.ListBean>, click: View.OnClickListener) :
        BaseAdapter<TypeIndex.ListBean>(context, list, click) {
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VH(inflater.inflate(R.layout.item_caogao,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val bean = list.get(position)
        // The tag is set on every bind, because a recycled holder would otherwise keep the
        // position of the row it showed before.
        vh.imageDelete.tag = position
        vh.imageDelete.setOnClickListener(click)
        vh.textTitle.text = bean.title
        // If create_date is A and type_title is B, the line reads "A·B".
        vh.textTypeTitle.text = bean.create_date+"·"+bean.type_title
    }

    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any?>) {
    }
   inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageDelete: ImageView = itemView.findViewById<ImageView>(R.id.imageDelete)
        val textTitle: TextView = itemView.findViewById<TextView>(R.id.textTitle)
        val textTypeTitle: TextView = itemView.findViewById<TextView>(R.id.textTypeTitle)
    }
}
