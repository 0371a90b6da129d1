/*
 * Binds a list of SaijiInfo match records into RecyclerView rows, each showing two contestant
 * names and their scores; rows are inflated in onCreateView and filled in onBindViewHolder from
 * the list held by BaseAdapter.
 */
package com.valtavia.wxl.bangforum.ui.saishi.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.SaijiInfo
import com.wt.weiutils.base.BaseAdapter

/**
 * The click listener is only handed to BaseAdapter; no code in this class attaches it to a view.
 */
class SaishiDetailAdapter (context: Context, list: ArrayList<SaijiInfo>, click: View.OnClickListener) : BaseAdapter<SaijiInfo>(context,list,click) {

    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_saishi_detail, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val item = list[position]
        // Each hyphen in a name becomes a line break, so "Team-One" shows as two lines; a name
        // with no hyphen is shown unchanged.
        vh.textName1.text=item.contestant_a_name.replace("-","\n")
        vh.textName2.text=item.contestant_b_name.replace("-","\n")
        vh.textScore1.text="${item.score_a}"
        vh.textScore2.text="${item.score_b}"

    }

    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    }


    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val textName1=view.findViewById<TextView>(R.id.textName1)
        val textName2=view.findViewById<TextView>(R.id.textName2)
        val textScore1=view.findViewById<TextView>(R.id.textScore1)
        val textScore2=view.findViewById<TextView>(R.id.textScore2)

    }

}
