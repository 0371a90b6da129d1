/*
 * Shows ranked contestants in a RecyclerView, one row per RankInfo in the list passed to
 * ProBaseAdapter. onCreateView inflates item_rank into VH, which looks up the row's text views
 * once, and onBindViewHolder fills them from the item at that position. It also sets a click
 * listener that opens RecordActivity for that row's contestant. The rank shown comes from the
 * item's own rank field, not from its list position.
 */
package com.valtavia.wxl.bangforum.ui.saishi.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.RankInfo
import com.valtavia.wxl.bangforum.ui.saishi.activity.RecordActivity
import com.wt.weiutils.base.ProBaseAdapter

class RankAdapter(context: Context, list: ArrayList<RankInfo>) :
    ProBaseAdapter<RankInfo>(context, list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateView in this class returns only VH; any other holder type
        // would throw ClassCastException.
        holder as VH
        val data = list[position]

        holder.textRank.text = data.rank.toString()
        // Both branches set a color, so a recycled row that once showed rank 1 does not keep that
        // color for a different rank.
        if (data.rank == 1) {
            holder.textRank.setTextColor(Color.parseColor("#EA5B5B"))
        } else {
            holder.textRank.setTextColor(Color.parseColor("#32322E"))
        }
        var name = data.name
        // Every dash becomes a line break, so a name like "A-B" shows on two lines, "A" and "B".
        if (name.contains("-")) {
            name = name.replace("-", "\n")
        }
        holder.textUserName.text = name

        holder.textJifen.text = data.rank_integral
        holder.textFail.text = data.lose
        holder.textShenglv.text = data.win_rate
        holder.textSuccess.text = data.win

        // The listener is replaced on every bind and captures this row's data, so a recycled view
        // opens the record of the contestant it now shows; RecordActivity gets the id and win rate
        // as extras.
        holder.text_record.setOnClickListener {
            val intent=Intent(context,RecordActivity::class.java)
            intent.putExtra("contestant_id",data.id)
            intent.putExtra("win_rate",data.win_rate)
            context.startActivity(intent)
        }

    }


    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = inflater.inflate(R.layout.item_rank, parent, false)
        return VH(view)
    }

    override fun onUpdateHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

    }

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val textRank: TextView = view.findViewById(R.id.textRank)
        val textUserName: TextView = view.findViewById(R.id.textUserName)
        val textJifen: TextView = view.findViewById(R.id.textJifen)
        val textFail: TextView = view.findViewById(R.id.textFail)
        val textShenglv: TextView = view.findViewById(R.id.textShenglv)
        val textSuccess: TextView = view.findViewById(R.id.textSuccess)
        val text_record: TextView = view.findViewById(R.id.text_record)

    }
}
