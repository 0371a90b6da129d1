/*
 * Binds product-review JSON objects into item_goods_details_comment rows: avatar from head_img,
 * username, creation date and review text. Only itemLayout passes taps to the item-child click
 * listener, and every field is read with optString, so a missing key shows as empty text.
 */
package com.valtavia.wxl.bangforum.ui.shop.adapter

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.wxl.bangforum.R

import org.json.JSONObject

class GoodsCommentAdapter(
    recyclerView: RecyclerView
) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_goods_details_comment) {

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.itemLayout)
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        // 设置用户头像
        ImageUtil.getInstance().loadImage(
                mContext, helper.getImageView(R.id.img_header),
                model.optString("head_img")
        )
        // 设置用户名
        helper.setText(R.id.text_username, model.optString("username"))
        // 设置创建时间
        helper.setText(R.id.text_create_time, model.optString("create_date"))

        // 设置评论内容
        helper.getTextView(R.id.text_content).text = model.optString("content")
    }
}
