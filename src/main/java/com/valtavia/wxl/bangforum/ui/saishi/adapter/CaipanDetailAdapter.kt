/*
 * Binds SaijiInfo rows to item_caipan_detail views, each showing two names and two scores. The
 * constructor wraps the caller's AdapterOnClick in a View.OnClickListener and hands it to
 * BaseAdapter. Each bind tags both score views with the row position and attaches the click
 * listener that BaseAdapter holds, so a callback can read the tag to find the row and the view id
 * to find the side.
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

class CaipanDetailAdapter(
    context: Context, list: java.util.ArrayList<SaijiInfo>, click: AdapterOnClick
) : BaseAdapter<SaijiInfo>(
    context,
    list,
    View.OnClickListener { click.onclick(it) }
) {
    interface AdapterOnClick {
        fun onclick(view: View)
    }

    override fun onUpdateHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {

    }
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VH(inflater.inflate(R.layout.item_caipan_detail, parent, false))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val itemHolder = holder as VH
        itemHolder.run { //简化(省略)重复的itemHolder
            val t = list[position]
            // Hyphens in names become line breaks, the same way the header is handled in
            // SaishiDetailActivity.
            textName1.setText(t.contestant_a_name.replace("-","\n"))
            textName2.setText(t.contestant_b_name.replace("-","\n"))
            textScore1.setText(t.score_a.toString())
            textScore2.setText(t.score_b.toString())

            // The tag is the adapter position at bind time; a click handler can read it back to
            // index into the list.
            textScore1.setTag(position)
            textScore1.setOnClickListener(click)
            textScore2.setTag(position)
            textScore2.setOnClickListener(click)
        }
    }

    // 在RecyclerView.Adapter<VH>中我们可以将item写死在这里。
    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Resolved once in init, so binding does no view lookups.
         */
        val textName1: TextView
        val textName2: TextView
        val textScore1: TextView
        val textScore2: TextView

        init {
            textName1 = view.findViewById(R.id.textName1)
            textName2 = view.findViewById(R.id.textName2)
            textScore1 = view.findViewById(R.id.textScore1)
            textScore2 = view.findViewById(R.id.textScore2)

        }
    }
}
