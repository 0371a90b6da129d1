/*
 * Uses the same grouped layout as TaotaiAdapter: each TaotaiInfo is a row whose FlexboxLayout is
 * refilled on every bind with one item_caipan_index view per match. Each match view adds an edit
 * icon, and navigation depends on the match status. The edit icon opens CaipanStartActivity for
 * status 1 and CaipanDetailActivity for status 2, while tapping the match body opens
 * CaipanDetailActivity only for status 3. Every launch passes the match id as the schedule_id
 * extra.
 */
package com.valtavia.wxl.bangforum.ui.saishi.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.TaotaiInfo
import com.valtavia.wxl.bangforum.ui.saishi.activity.CaipanDetailActivity
import com.valtavia.wxl.bangforum.ui.saishi.activity.CaipanStartActivity
import com.wt.weiutils.base.ProBaseAdapter

class TaotaiCaipanAdapter(context: Context, list: ArrayList<TaotaiInfo>) :
    ProBaseAdapter<TaotaiInfo>(context, list) {
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_taotai, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val item = list[position]
        // Clearing first stops a recycled holder from keeping the previous group's match views
        // alongside the new ones.
        vh.hisSearch.removeAllViews()
        for (j in item.data.indices) {
            val dto = item.data[j]

            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_caipan_index, null)
            val textStatus = view.findViewById<TextView>(R.id.textStatus)
            val textItemTitle = view.findViewById<TextView>(R.id.textTitle)
            val textName1 = view.findViewById<TextView>(R.id.textName1)
            val textName2 = view.findViewById<TextView>(R.id.textName2)
            val textScore1 = view.findViewById<TextView>(R.id.textScore1)
            val textScore2 = view.findViewById<TextView>(R.id.textScore2)
            val imageEdit = view.findViewById<ImageView>(R.id.imageEdit)
            // The per-match title is hidden; the group title set at the end of the bind labels all
            // the matches.
            textItemTitle.visibility = View.GONE
            // Status 1 (未开始): dashes take the place of scores, names are #000000 and scores
            // #999999, and the edit icon is shown so the match can be started.
            if (dto.status == 1) {
                textStatus.text = "未开始"
                textName1.setTextColor(Color.parseColor("#000000"))
                textName2.setTextColor(Color.parseColor("#000000"))
                textScore1.setTextColor(Color.parseColor("#999999"))
                textScore2.setTextColor(Color.parseColor("#999999"))
                textScore1.text = "-"
                textScore2.text = "-"
                imageEdit.visibility=View.VISIBLE
            } else if (dto.status == 2) {
                textStatus.text = "进行中"

                textStatus.setTextColor(Color.parseColor("#EC3839"))
                textName1.setTextColor(Color.parseColor("#EC3839"))
                textName2.setTextColor(Color.parseColor("#EC3839"))
                textScore1.setTextColor(Color.parseColor("#EC3839"))
                textScore2.setTextColor(Color.parseColor("#EC3839"))
                textScore1.text = "${dto.score_a}"
                textScore2.text = "${dto.score_b}"
                imageEdit.visibility=View.VISIBLE
            } else if (dto.status == 3) {
                // INVISIBLE rather than GONE keeps the icon's space in the row; an invisible view
                // also takes no taps, and the icon's listener below has no branch for status 3.
                imageEdit.visibility=View.INVISIBLE
                textStatus.text = "已结束"
                textScore1.text = "${dto.score_a}"
                textScore2.text = "${dto.score_b}"
                // Winner coloring: 4 to 2 paints side A #FA9B1F and side B #999999, 2 to 2 greys
                // both, and 1 to 3 paints side B.
                if (dto.score_a > dto.score_b) {
                    textName1.setTextColor(Color.parseColor("#FA9B1F"))
                    textScore1.setTextColor(Color.parseColor("#FA9B1F"))
                    textName2.setTextColor(Color.parseColor("#999999"))
                    textScore2.setTextColor(Color.parseColor("#999999"))
                } else if (dto.score_a == dto.score_b) {
                    textName1.setTextColor(Color.parseColor("#999999"))
                    textScore1.setTextColor(Color.parseColor("#999999"))
                    textName2.setTextColor(Color.parseColor("#999999"))
                    textScore2.setTextColor(Color.parseColor("#999999"))
                } else {
                    textName1.setTextColor(Color.parseColor("#999999"))
                    textScore1.setTextColor(Color.parseColor("#999999"))
                    textName2.setTextColor(Color.parseColor("#FA9B1F"))
                    textScore2.setTextColor(Color.parseColor("#FA9B1F"))
                }

            }
            textName1.text = dto.contestant_a_name
            textName2.text = dto.contestant_b_name
           // The match body reacts only when the status is 3; taps on not-started or running
           // matches do nothing here and go through the edit icon instead.
           view.setOnClickListener {
               Log.i("devtag", "onBindViewHolder: ${dto.status}")
               if(dto.status==3){
                   val i=Intent(context, CaipanDetailActivity::class.java)
                   i.putExtra("schedule_id",dto.id)
                   context.startActivity(i)
               }

            }
            // Status 1 leads to the start screen and status 2 to the detail screen; any other
            // status, including 3, ignores the tap.
            imageEdit.setOnClickListener {
                if(dto.status==1){
                    val i= Intent(context, CaipanStartActivity::class.java)
                    i.putExtra("schedule_id",dto.id)
                    context.startActivity(i)
                }else if(dto.status==2){
                    val i= Intent(context, CaipanDetailActivity::class.java)
                    i.putExtra("schedule_id",dto.id)
                    context.startActivity(i)
                }
            }
            vh.hisSearch.addView(view)
        }
        vh.textTitle.text = item.title
    }


    override fun onUpdateHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
    }


    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val hisSearch = view.findViewById<FlexboxLayout>(R.id.hisSearch)
        val textTitle = view.findViewById<TextView>(R.id.textTitle)


    }
}
