/*
 * Binds product rows from JSON: a cover image from "imgurl", the title, and "new_price" formatted
 * by StringUtils.StringFormatToTwo with a yuan sign in front. Only itemLayout is registered for
 * child-click callbacks.
 */
package com.valtavia.wxl.bangforum.ui.shop.adapter

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.utils.StringUtils
import org.json.JSONObject

class ShopGoodsAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_shop_goods) {
    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.itemLayout)
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        val imgCover: ImageView = helper.getImageView(R.id.imgCover)
        // R.mipmap.bga_pp_ic_holder_light is passed as the placeholder, and a missing "imgurl"
        // becomes an empty string through optString.
        ImageUtil.getInstance().loadImage(mContext, imgCover, model.optString("imgurl"), R.mipmap.bga_pp_ic_holder_light)

        helper.setText(R.id.textTitle, model.optString("title"))
        helper.setText(R.id.textPrice, "￥" + StringUtils.StringFormatToTwo(model.optString("new_price")))
    }
}
