/*
 * Lists SaijiInfo entries in item_caipan_index rows, styled by status. Status 1 greys the whole
 * row and shows "-" for both scores. Status 2 paints everything #EC3839 and shows the scores.
 * Status 3 shows the scores and colors the higher side #FA9B1F. The edit image opens
 * CaipanStartActivity for status 1 or CaipanDetailActivity for status 2, passing the entry's id as
 * "schedule_id". A status outside 1–3 sets no status text, scores, colors or edit visibility, so a
 * recycled view keeps what its previous row set.
 */
package com.valtavia.wxl.bangforum.ui.saishi.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.SaijiInfo
import com.valtavia.wxl.bangforum.ui.saishi.activity.CaipanDetailActivity
import com.valtavia.wxl.bangforum.ui.saishi.activity.CaipanStartActivity
import com.wt.weiutils.base.ProBaseAdapter

class CaipanIndexAdapter(context: Context, list: java.util.ArrayList<SaijiInfo>) : ProBaseAdapter<SaijiInfo>(context, list) {

    override fun onUpdateHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {

    }
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VH(inflater.inflate(R.layout.item_caipan_index, parent, false))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val itemHolder = holder as VH
        itemHolder.run { //简化(省略)重复的itemHolder
            val t = list[position]
            // Before a match starts, the stored scores are ignored and "-" is shown for both
            // sides, while the edit image stays visible.
            if(t.status==1){
                textStatus.setText("未开始")
                textName1.setTextColor(Color.parseColor("#999999"))
                textName2.setTextColor(Color.parseColor("#999999"))
                textScore1.setTextColor(Color.parseColor("#999999"))
                textScore2.setTextColor(Color.parseColor("#999999"))
                textStatus.setTextColor(Color.parseColor("#999999"))
                textScore1.setText("-")
                textScore2.setText("-")
                imageEdit.setVisibility(View.VISIBLE)
            }
            else if(t.status==2){
                textStatus.setText("进行中")
                textStatus.setTextColor(Color.parseColor("#EC3839"))
                textName1.setTextColor(Color.parseColor("#EC3839"))
                textName2.setTextColor(Color.parseColor("#EC3839"))
                textScore1.setTextColor(Color.parseColor("#EC3839"))
                textScore2.setTextColor(Color.parseColor("#EC3839"))
                textStatus.setTextColor(Color.parseColor("#EC3839"))
                // Unlike status 1, the real scores are shown while in progress.
                textScore1.setText(t.score_a.toString())
                textScore2.setText(t.score_b.toString())
                imageEdit.setVisibility(View.VISIBLE)
            }
            else if(t.status==3){
                textStatus.setText("已结束")
                textScore1.setText(t.score_a.toString())
                textScore2.setText(t.score_b.toString())
                textStatus.setTextColor(Color.parseColor("#999999"))
                // Worked case: score_a 2 and score_b 1 gives textName1 and textScore1 #FA9B1F and
                // leaves side B #999999; equal scores keep both sides #999999.
                if(t.score_a>t.score_b){
                    textName1.setTextColor(Color.parseColor("#FA9B1F"))
                    textScore1.setTextColor(Color.parseColor("#FA9B1F"))
                    textName2.setTextColor(Color.parseColor("#999999"))
                    textScore2.setTextColor(Color.parseColor("#999999"))

                }
                else if(t.score_a==t.score_b){
                    textName1.setTextColor(Color.parseColor("#999999"))
                    textScore1.setTextColor(Color.parseColor("#999999"))
                    textName2.setTextColor(Color.parseColor("#999999"))
                    textScore2.setTextColor(Color.parseColor("#999999"))
                }
                else{
                    textName1.setTextColor(Color.parseColor("#999999"))
                    textScore1.setTextColor(Color.parseColor("#999999"))
                    textName2.setTextColor(Color.parseColor("#FA9B1F"))
                    textScore2.setTextColor(Color.parseColor("#FA9B1F"))

                }
                // INVISIBLE keeps the image's space in the layout, but the view takes no clicks,
                // so the listener below cannot be reached for ended entries.
                imageEdit.setVisibility(View.INVISIBLE)
            }

            // Title and names are set for every status; names here are shown as they are, without
            // the hyphen-to-newline replacement used in the detail adapter.
            textTitle.setText(t.title)
            textName1.setText(t.contestant_a_name)
            textName2.setText(t.contestant_b_name)


            // The listener is set again on every bind and captures this row's t, so a recycled
            // holder opens the entry now shown. Statuses other than 1 and 2 do nothing on click.
            imageEdit.setOnClickListener {
                if(t.status==1){
                    val intent = Intent(context,CaipanStartActivity::class.java)
                    // The entry's id travels under the "schedule_id" key, the same key
                    // SaishiDetailActivity reads from its intent.
                    intent.putExtra("schedule_id",t.id)
                    context.startActivity(intent)
                }
                else if(t.status==2){
                    val intent = Intent(context,CaipanDetailActivity::class.java)
                    intent.putExtra("schedule_id",t.id)
                    context.startActivity(intent)
                }
            }
        }
    }

    // 在RecyclerView.Adapter<VH>中我们可以将item写死在这里。
    inner class VH(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * All seven views are looked up once when the holder is created.
         */
        val textStatus: TextView
        val textTitle: TextView
        val textName1: TextView
        val textName2: TextView
        val textScore1: TextView
        val textScore2: TextView
        val imageEdit: ImageView

        init {
            textStatus = view.findViewById(R.id.textStatus)
            textTitle = view.findViewById(R.id.textTitle)
            textName1 = view.findViewById(R.id.textName1)
            textName2 = view.findViewById(R.id.textName2)
            textScore1 = view.findViewById(R.id.textScore1)
            textScore2 = view.findViewById(R.id.textScore2)
            imageEdit = view.findViewById(R.id.imageEdit)
        }
    }
}
