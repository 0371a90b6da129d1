/*
 * Shows knockout-style groups: each TaotaiInfo becomes one row with a title and a FlexboxLayout
 * that holds one child view per match in its data list. Every bind clears the flex container and
 * inflates fresh match views, setting status text, colors and scores from each match's status code
 * and from a comparison of the two scores. Tapping a match opens SaishiDetailActivity with that
 * match's id in the schedule_id extra.
 */
package com.valtavia.wxl.bangforum.ui.saishi.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.TaotaiInfo
import com.valtavia.wxl.bangforum.ui.saishi.activity.SaishiDetailActivity
import com.wt.weiutils.base.ProBaseAdapter

class TaotaiAdapter(context: Context, list: ArrayList<TaotaiInfo>) :
    ProBaseAdapter<TaotaiInfo>(context, list) {
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_taotai, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val item = list[position]
        // The holder may be recycled from another group, so old match views are removed first;
        // without this, matches would pile up across binds.
        vh.hisSearch.removeAllViews()
        for (j in item.data.indices) {

            val dto = item.data[j]

            // Inflated with no parent, so the flex container supplies the layout params when the
            // view is added below.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_saiji, null)
            val textStatus = view.findViewById<TextView>(R.id.textStatus)
            val textItemTitle  = view.findViewById<TextView>(R.id.textTitle)
            val textName1 = view.findViewById<TextView>(R.id.textName1)
            val textName2 = view.findViewById<TextView>(R.id.textName2)
            val textScore1 = view.findViewById<TextView>(R.id.textScore1)
            val textScore2 = view.findViewById<TextView>(R.id.textScore2)
            // The match layout's own title is hidden; the group title is shown once in the
            // holder's textTitle.
            textItemTitle.visibility=View.GONE
            // Status 1 (未开始, not started): names are drawn in #000000 and scores in #999999 as
            // dashes; the status text keeps the layout's own color.
            if(dto.status==1){
                textStatus.text="未开始"
                textName1.setTextColor(Color.parseColor("#000000"))
                textName2.setTextColor(Color.parseColor("#000000"))
                textScore1.setTextColor(Color.parseColor("#999999"))
                textScore2.setTextColor(Color.parseColor("#999999"))
                textScore1.text="-"
                textScore2.text="-"
            }else if(dto.status==2){
                textStatus.text="进行中"
                textStatus.setTextColor(Color.parseColor("#EC3839"))
                textName1.setTextColor(Color.parseColor("#EC3839"))
                textName2.setTextColor(Color.parseColor("#EC3839"))
                textScore1.setTextColor(Color.parseColor("#EC3839"))
                textScore2.setTextColor(Color.parseColor("#EC3839"))
                textScore1.text="${dto.score_a}"
                textScore2.text="${dto.score_b}"
            }else if(dto.status==3){
                textStatus.text="已结束"
                textScore1.text="${dto.score_a}"
                textScore2.text="${dto.score_b}"
                if(dto.score_a>dto.score_b){
                    textName1.setTextColor(Color.parseColor("#FA9B1F"))
                    textScore1.setTextColor(Color.parseColor("#FA9B1F"))
                    textName2.setTextColor(Color.parseColor("#999999"))
                    textScore2.setTextColor(Color.parseColor("#999999"))
                }else if(dto.score_a==dto.score_b){
                    textName1.setTextColor(Color.parseColor("#999999"))
                    textScore1.setTextColor(Color.parseColor("#999999"))
                    textName2.setTextColor(Color.parseColor("#999999"))
                    textScore2.setTextColor(Color.parseColor("#999999"))
                }else{
                    textName1.setTextColor(Color.parseColor("#999999"))
                    textScore1.setTextColor(Color.parseColor("#999999"))
                    textName2.setTextColor(Color.parseColor("#FA9B1F"))
                    textScore2.setTextColor(Color.parseColor("#FA9B1F"))
                }

            }
            textName1.text = dto.contestant_a_name
            textName2.text = dto.contestant_b_name
          // Each listener captures its own dto because dto is a new val on every pass of the loop,
          // so a tap opens the detail screen for exactly that match.
          view.setOnClickListener {
                val i=Intent(context,SaishiDetailActivity::class.java)
                i.putExtra("schedule_id",dto.id)
                context.startActivity(i)
            }
            vh.hisSearch.addView(view)
        }
        vh.textTitle.text=item.title
    }


    override fun onUpdateHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
    }


    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val hisSearch = view.findViewById<FlexboxLayout>(R.id.hisSearch)
        val textTitle=view.findViewById<TextView>(R.id.textTitle)


    }
}
