/*
 * Lists RankInfo1 entries in a RecyclerView with the item_rank1 row layout, VH holding the row's
 * text views and onBindViewHolder copying each entry's name, points, wins, losses and win rate
 * into them. Unlike RankAdapter, the rank number comes from list position, so the caller's
 * ordering of the list decides the ranks shown, and rows have no click handling.
 */
package com.valtavia.wxl.bangforum.ui.saishi.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.RankInfo1
import com.wt.weiutils.base.ProBaseAdapter

class RankAdapter1(context: Context, list: ArrayList<RankInfo1>) :
    ProBaseAdapter<RankInfo1>(context, list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VH
        val data = list[position]

        // Position is zero-based, so the first item shows "1" and gets the distinct color below,
        // while position 4 shows "5".
        holder.textRank.text = (position+1).toString()
        if (position == 0) {
            holder.textRank.setTextColor(Color.parseColor("#EA5B5B"))
        } else {
            holder.textRank.setTextColor(Color.parseColor("#32322E"))
        }
        var name=data.name
        // replace returns the name unchanged when it has no dash, so "AB" stays "AB" while "A-B-C"
        // spans three lines.
        var s=name.replace("-","\n")
        holder.textUserName.text = s
        holder.textJifen.text =data.integrals
        holder.textFail.text = data.loses
        holder.textShenglv.text =data.win_rate
        holder.textSuccess.text = data.wins

    }


    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = inflater.inflate(R.layout.item_rank1, parent, false)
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

    }
}
