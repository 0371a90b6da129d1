/*
 * Renders a contestant's match record: each RecordInfo row shows the time, a title built from type
 * and group names, both contestants with their points before the match, the score, and the points
 * change for the contestant the record belongs to. onCreateView inflates item_record into VH,
 * whose view lookups happen once per holder, and onBindViewHolder does all per-row work. Which
 * side is emphasized depends on matching contestant_id against the A and B ids, while the score
 * colors depend on comparing the two score strings.
 */
package com.valtavia.wxl.bangforum.ui.saishi.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.RecordInfo
import com.wt.weiutils.base.ProBaseAdapter

class RecordAdapter(context: Context, list: ArrayList<RecordInfo>) :
    ProBaseAdapter<RecordInfo>(context, list) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VH
        val data = list[position]

        // removeRange(0,5) drops the first five characters, so a 16-character time keeps its last
        // 11; a string shorter than five characters makes it throw IndexOutOfBoundsException.
        holder.textTime.text =data.start_time.removeRange(0,5).toString()
        // The two names are joined with nothing between them.
        holder.textTitle.text =data.type_name+data.group_name


        // When contestant_id equals both ids, the A branch runs; when it equals neither, no color
        // or visibility is set here, so a recycled row keeps what an earlier bind set.
        if(data.contestant_id==data.contestant_a_id){
            holder.textName1.setTextColor(Color.parseColor("#000000"))
            holder.textName2.setTextColor(Color.parseColor("#AAA595"))

            holder.textScore11.visibility = View.VISIBLE
            holder.textScore21.visibility = View.GONE
            // Positive changes get an explicit plus, so 15 shows "+15", while negatives already
            // carry their minus, so -3 shows "-3", and 0 shows "0".
            if(data.contestant_a_change_integral>0){
                holder.textScore11.text = "+"+data.contestant_a_change_integral
            }else{
                holder.textScore11.text = data.contestant_a_change_integral.toString()
            }
        }else if(data.contestant_id==data.contestant_b_id){
            holder.textName2.setTextColor(Color.parseColor("#000000"))
            holder.textName1.setTextColor(Color.parseColor("#AAA595"))

            holder.textScore21.visibility = View.VISIBLE
            holder.textScore11.visibility = View.GONE
            if(data.contestant_b_change_integral>0){
                holder.textScore21.text = "+"+data.contestant_b_change_integral
            }else{
                holder.textScore21.text = data.contestant_b_change_integral.toString()
            }


        }

        holder.textName1.text =data.contestant_a_name
        holder.textName2.text =data.contestant_b_name

        // Prior points are wrapped in parentheses, so 1200 shows "(1200)".
        holder.textScore1.text = "(" + data.contestant_a_before_integral + ")"
        holder.textScore2.text = "(" + data.contestant_b_before_integral + ")"
        holder.textBifen1.text = data.contestant_a_bf
        holder.textBifen2.text = data.contestant_b_bf
        // Compare scores numerically when both are numbers, so that "10" ranks above "9"
        val scoreA = data.contestant_a_bf.toIntOrNull()
        val scoreB = data.contestant_b_bf.toIntOrNull()
        // If either side is not an integer, the raw strings compare by character order, where "9"
        // sorts after "10".
        val scoreCompare = if (scoreA != null && scoreB != null) scoreA.compareTo(scoreB)
            else data.contestant_a_bf.compareTo(data.contestant_b_bf)
        // The larger side gets the highlight color and the other the muted one; an equal result,
        // such as "3" against "3", mutes both.
        if (scoreCompare>0) {
            holder.textBifen1.setTextColor(Color.parseColor("#FF9600"))
            holder.textBifen2.setTextColor(Color.parseColor("#999999"))
        } else if (scoreCompare<0) {
            holder.textBifen2.setTextColor(Color.parseColor("#FF9600"))
            holder.textBifen1.setTextColor(Color.parseColor("#999999"))
        } else {
            holder.textBifen2.setTextColor(Color.parseColor("#999999"))
            holder.textBifen1.setTextColor(Color.parseColor("#999999"))
        }

    }


    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var view = inflater.inflate(R.layout.item_record, parent, false)
        return VH(view)
    }

    override fun onUpdateHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

    }

    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        val textTime: TextView = view.findViewById(R.id.textTime)
        val textTitle: TextView = view.findViewById(R.id.textTitle)
        val textName1: TextView = view.findViewById(R.id.textName1)
        val textName2: TextView = view.findViewById(R.id.textName2)
        val textScore1: TextView = view.findViewById(R.id.textScore1)
        val textScore2: TextView = view.findViewById(R.id.textScore2)

        val textScore11: TextView = view.findViewById(R.id.textScore11)
        val textScore21: TextView = view.findViewById(R.id.textScore21)
        val textBifen1: TextView = view.findViewById(R.id.textBifen1)
        val textBifen2: TextView = view.findViewById(R.id.textBifen2)

    }
}
