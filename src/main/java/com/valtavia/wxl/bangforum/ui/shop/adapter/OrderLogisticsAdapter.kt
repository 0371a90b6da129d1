/*
 * Draws each logistics trace entry from JSON as a timeline row with its time, its text, and a dot
 * joined to the neighbouring rows by lines above and below.
 */
package com.valtavia.wxl.bangforum.ui.shop.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.valtavia.wxl.bangforum.R

import org.json.JSONObject

class OrderLogisticsAdapter(recyclerView: RecyclerView) :
    BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_order_logistics) {

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {

        val ftime = model.optString("ftime")
        // Every space in ftime becomes a line break, so a date and time separated by a space show
        // on two lines.
        helper.setText(R.id.text_date, ftime.replace(" ", "\n"))
        helper.setText(R.id.text_content, model.optString("context"))
        val topLine = helper.getView<View>(R.id.top_line)
        val point = helper.getView<View>(R.id.point)
        val bottomLine = helper.getView<View>(R.id.bottom_line)
        //判断是否第一条或最后一条，设置线条和分割点
        if (position == 0) {
            // The first row hides the line above and gets the highlighted dot, and the last row
            // hides the line below; INVISIBLE keeps the space so the dots stay aligned. A list
            // with one row takes only this first branch, so its bottom line stays visible.
            topLine.visibility = View.INVISIBLE
            point.setBackgroundResource(R.drawable.base_circle_fill_af8245)
            bottomLine.visibility = View.VISIBLE
        }else if(position == mData.size-1){
            topLine.visibility = View.VISIBLE
            point.setBackgroundResource(R.drawable.base_circle_fill_848484)
            bottomLine.visibility = View.INVISIBLE
        } else {
            topLine.visibility = View.VISIBLE
            point.setBackgroundResource(R.drawable.base_circle_fill_848484)
            bottomLine.visibility = View.VISIBLE
        }
    }
}
