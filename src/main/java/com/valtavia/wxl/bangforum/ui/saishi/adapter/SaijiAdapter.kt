/*
 * Shows a list of matches, each SaijiInfo row giving both contestants, their scores and a status
 * label. onCreateView inflates item_saiji into VH. onBindViewHolder picks one of three status
 * branches (1, 2 or 3), each setting the status text, the colors of both names and scores, and the
 * score text. It then sets the title's visibility from type and fills in the title and names. For
 * any status other than 1, 2 or 3 no branch runs, so the status text, scores and colors stay as an
 * earlier bind of the recycled view left them.
 */
package com.valtavia.wxl.bangforum.ui.saishi.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.SaijiInfo
import com.wt.weiutils.base.ProBaseAdapter

class SaijiAdapter(context: Context, list: ArrayList<SaijiInfo>) :
    ProBaseAdapter<SaijiInfo>(context, list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VH
        val data = list[position]

        // Status 1 shows a dash in place of each score, so score_a and score_b are not displayed
        // before the match starts.
        if (data.status == 1) {
            holder.textStatus.text = "未开始"
            holder.textName1.setTextColor(Color.parseColor("#000000"))
            holder.textName2.setTextColor(Color.parseColor("#000000"))
            holder.textScore1.setTextColor(Color.parseColor("#999999"))
            holder.textScore2.setTextColor(Color.parseColor("#999999"))
            holder.textStatus.setTextColor(Color.parseColor("#999999"))

            holder.textScore1.text = "-"
            holder.textScore2.text = "-"
        } else if (data.status == 2) {
            // Status 2 shows the current scores, with the names, scores and label all in the same
            // color.
            holder.textStatus.text = "进行中"
            holder.textStatus.setTextColor(Color.parseColor("#EC3839"))
            holder.textName1.setTextColor(Color.parseColor("#EC3839"))
            holder.textName2.setTextColor(Color.parseColor("#EC3839"))
            holder.textScore1.setTextColor(Color.parseColor("#EC3839"))
            holder.textScore2.setTextColor(Color.parseColor("#EC3839"))


            holder.textScore1.text = data.score_a.toString()
            holder.textScore2.text = data.score_b.toString()
        } else if (data.status == 3) {
            holder.textStatus.text = "已结束"
            holder.textScore1.text = data.score_a.toString()
            holder.textScore2.text = data.score_b.toString()
            holder.textStatus.setTextColor(Color.parseColor("#999999"))
            // Status 3 colors the higher-scoring side's name and score, so 3 to 1 highlights side
            // A; a tie mutes all four views.
            if(data.score_a>data.score_b){
                holder.textName1.setTextColor(Color.parseColor("#FA9B1F"))
                holder.textScore1.setTextColor(Color.parseColor("#FA9B1F"))
                holder.textName2.setTextColor(Color.parseColor("#999999"))
                holder.textScore2.setTextColor(Color.parseColor("#999999"))
            }else if(data.score_a==data.score_b){
                holder.textName1.setTextColor(Color.parseColor("#999999"))
                holder.textScore1.setTextColor(Color.parseColor("#999999"))
                holder.textName2.setTextColor(Color.parseColor("#999999"))
                holder.textScore2.setTextColor(Color.parseColor("#999999"))
            }else{
                holder.textName1.setTextColor(Color.parseColor("#999999"))
                holder.textScore1.setTextColor(Color.parseColor("#999999"))
                holder.textName2.setTextColor(Color.parseColor("#FA9B1F"))
                holder.textScore2.setTextColor(Color.parseColor("#FA9B1F"))
            }
        }

        // Only type 1 shows the title; other types use GONE, which also removes the title's space
        // from the row layout.
        if (data.type == 1) {
            holder.textTitle.visibility = View.VISIBLE
        } else {
            holder.textTitle.visibility = View.GONE
        }

        holder.textTitle.text=data.title
        holder.textName1.text=data.contestant_a_name
        holder.textName2.text=data.contestant_b_name

    }


    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = inflater.inflate(R.layout.item_saiji, parent, false)
        return VH(view)
    }

    override fun onUpdateHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

    }

    /**
     * Views are looked up once when the holder is created; if item_saiji lacks one of these ids,
     * the assignment to the non-null property fails right here.
     */
    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val textStatus: TextView = view.findViewById(R.id.textStatus)
        val textTitle: TextView = view.findViewById(R.id.textTitle)
        val textName1: TextView = view.findViewById(R.id.textName1)
        val textName2: TextView = view.findViewById(R.id.textName2)
        val textScore1: TextView = view.findViewById(R.id.textScore1)
        val textScore2: TextView = view.findViewById(R.id.textScore2)

    }
}
