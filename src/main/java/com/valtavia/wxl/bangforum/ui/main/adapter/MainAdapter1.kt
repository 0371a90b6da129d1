/*
 * Shows each navigation section as a title above a flexbox that holds one inflated tile per
 * son_list entry, each with a round icon and a title. Tapping a tile opens one of three screens.
 * An entry whose type is not 1 opens a web view with its title and url. A type 1 entry with
 * jump_id 0 opens a type list for its id. Any other type 1 entry opens the forum detail for its
 * jump_id.
 */
package com.valtavia.wxl.bangforum.ui.main.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.MainIndex
import com.valtavia.wxl.bangforum.ui.main.act.ForumDetailActivity
import com.valtavia.wxl.bangforum.ui.main.act.ThreeWebViewActivity
import com.valtavia.wxl.bangforum.ui.main.act.TypeListActivity
import com.wt.weiutils.base.ProBaseAdapter
import com.wt.weiutils.utils.ImageUtil

class MainAdapter1(context: Context, list: ArrayList<MainIndex.NavListBean>) : ProBaseAdapter<MainIndex.NavListBean>(context, list) {
    inner class VH(view: View) : RecyclerView.ViewHolder(view) {

        val textName = view.findViewById<TextView>(R.id.textName)
        val hotSearch = view.findViewById<FlexboxLayout>(R.id.hotSearch)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VH
        val info = list[position]
        holder.textName.text = info.title

        // Holders are recycled, so the old tiles are removed first; otherwise tiles from the
        // section bound there before would stay next to the new ones.
        holder.hotSearch.removeAllViews()
        for (i in 0 until info.son_list.size)
        {
            // The tile is inflated with no parent, so its root layout params come from addView
            // into the flexbox, not from the XML root.
            var tv = LayoutInflater.from(context).inflate(R.layout.item_main, null)
            var relativeAll = tv.findViewById<RelativeLayout>(R.id.relativeAll)
            var imageIcon = tv.findViewById<ImageView>(R.id.imageIcon)
            var textName = tv.findViewById<TextView>(R.id.textName)

            textName.text = info.son_list[i].title
            ImageUtil.getInstance().loadRoundCircleImage(context, imageIcon, info.son_list[i].icon)
            // The tag holds the section and tile index, e.g. "2,3" for the fourth tile of the
            // third section, and the listener splits it back into two ints.
            relativeAll.tag = "$position,$i"
            relativeAll.setOnClickListener {
                val parts=relativeAll.tag.toString().split(",")
                val index0=parts[0].toInt()
                val index1=parts[1].toInt()
                // The lambda captures info and i from this bind, so each tile opens the entry it
                // was built for.
                if (info.son_list[i].type != 1){
                    val intent = Intent(context, ThreeWebViewActivity::class.java)
                    intent.putExtra("title", info.son_list[i].title)
                    intent.putExtra("url", info.son_list[i].url)
                    context.startActivity(intent)
                }else{
                    // E.g. an entry with type 1, jump_id 0 and id 5 opens TypeListActivity with
                    // typeid 5, while type 1 with jump_id 42 opens ForumDetailActivity with id 42.
                    if (info.son_list[i].jump_id == 0)
                    {
                        val intent = Intent(context, TypeListActivity::class.java)
                        intent.putExtra("typeid", info.son_list[i].id)
                        context.startActivity(intent)
                    }else{
                        val intent = Intent(context, ForumDetailActivity::class.java)
                        intent.putExtra("id", info.son_list[i].jump_id)
                        context.startActivity(intent)
                    }
                }
            }

            holder.hotSearch.addView(tv)
        }
    }

    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This is the section row layout; its hotSearch flexbox receives the tiles made in
        // onBindViewHolder.
        return VH(inflater.inflate(R.layout.item_main_index, parent, false))
    }

    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {

    }
}
