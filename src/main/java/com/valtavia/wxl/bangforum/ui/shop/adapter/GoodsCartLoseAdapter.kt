/*
 * Shows cart items that can no longer be bought, each row with a cover from imgurl, a title and a
 * price in ￥ formatted by StringFormatToTwo. Only the whole-row layout passes taps to the
 * item-child click listener.
 */
package com.valtavia.wxl.bangforum.ui.shop.adapter

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.utils.StringUtils

import org.json.JSONObject

class GoodsCartLoseAdapter(
    recyclerView: RecyclerView
) : BGARecyclerViewAdapter<JSONObject>(
    recyclerView,
    R.layout.item_goods_cart_lose
) {


    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.itemLayout)
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        ImageUtil.getInstance().loadImage(
            mContext, helper.getImageView(R.id.imgCover),
            model.optString("imgurl")
        )
        helper.setText(R.id.textTitle, model.optString("title"))
        // A missing new_price hands an empty string to StringFormatToTwo before the ￥ sign is
        // added.
        helper.setText(R.id.textPrice, "￥" + StringUtils.StringFormatToTwo(model.optString("new_price")))
    }
}
