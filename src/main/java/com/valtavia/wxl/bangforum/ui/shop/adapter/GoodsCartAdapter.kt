/*
 * Renders shopping-cart rows from JSON objects and reports minus, plus and select taps to an
 * optional listener. A full bind goes through the two-argument onBindViewHolder, which draws
 * title, spec, cover, price, count and selection. A bind carrying a payload only rewrites the
 * count text and the select icon. The select tap flips isSelect on the model in place, requests a
 * payload rebind of that row and then calls the listener. The adapter never changes num itself;
 * count changes happen only through the listener.
 */
package com.valtavia.wxl.bangforum.ui.shop.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGARecyclerViewHolder
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.utils.StringUtils

import org.json.JSONObject

class GoodsCartAdapter(
    recyclerView: RecyclerView
) : BGARecyclerViewAdapter<JSONObject>(
    recyclerView,
    R.layout.item_goods_cart
) {

    /**
     * Stays null until setOnIItemClickListener is called, so taps on minus, plus and select report
     * to nobody before then.
     */
    var mListener: IItemClickListener? = null
    /**
     * The minus and plus callbacks receive the row's live JSONObject, so any num they write into
     * it shows on the next bind of that row.
     */
    interface IItemClickListener {
        fun onClickJian(position: Int, model: JSONObject)
        fun onClickJia(position: Int, model: JSONObject)
        fun onCheckSelect(position: Int)
    }

    fun setOnIItemClickListener(listener: IItemClickListener) {
        this.mListener = listener
    }

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.itemLayout)
    }

    /**
     * Empty, because all row content is set in the onBindViewHolder overrides below.
     */
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
    }

    override fun onBindViewHolder(
        holder: BGARecyclerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind and falls through to the two-argument
        // override. Any payload, such as "update-select" from the select tap, takes the partial
        // path, which leaves the minus icon's colour unchanged.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        val helper = holder.getViewHolderHelper()
        val item = mData[position]

        //局部刷新：只更新数量和选中状态
        helper.setText(R.id.textCount, item.optString("num"))
        var isSelect = item.optBoolean("isSelect", false)
        var imgSelect = helper.getImageView(R.id.imgSelect)
        if (isSelect) {
            imgSelect.setImageResource(R.drawable.pic_goods_cart_select)
        } else {
            imgSelect.setImageResource(R.drawable.pic_goods_cart_normal)
        }

    }

    override fun onBindViewHolder(holder: BGARecyclerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val helper = holder.getViewHolderHelper()
        val item = mData[position]

        //标题
        helper.setText(R.id.textTitle, item.optString("title"))

        //显示规格
        var title = ""
        // Price starts as the item's new_price, or "0.0" if missing. When car_list exists its
        // new_price replaces it, with "" as the fallback. For example, a car_list without
        // new_price sends "" to StringFormatToTwo.
        var price = item.optString(
            "new_price",
            "0.0"
        )
        var specObj = item.optJSONObject("car_list")
        if (specObj != null) {
            title = specObj.optString("gg_title")
            price = specObj.optString(
                "new_price",
                ""
            )
        }


        //封面图片
        ImageUtil.getInstance().loadImage(
            mContext,
            helper.getImageView(R.id.imgCover),
            specObj?.optString("icon") ?: ""
        )
        // Hidden when there is no car_list or its gg_title is empty; the text is still set, so a
        // recycled view never shows the old spec.
        if (title.isEmpty()) {
            helper.setVisibility(R.id.textSpecTitle, View.GONE)
        } else {
            helper.setVisibility(R.id.textSpecTitle, View.VISIBLE)
        }
        helper.setText(
            R.id.textSpecTitle,
            title
        )
        //设置价格
        helper.setText(
            R.id.textPrice,
            "￥" + StringUtils.StringFormatToTwo(price)
        )

        var imgJian = helper.getImageView(R.id.imgJian)
        var imgJia = helper.getImageView(R.id.imgJia)
        // A missing num counts as 1. At 1 or below the minus icon is gray, so num 1 is gray and
        // num 3 is black.
        var count = item.optInt(
            "num",
            1
        )
        helper.setText(R.id.textCount, "" + count)
        if (count <= 1) {
            imgJian.setImageResource(R.drawable.pic_goods_count_jian_gray)
        } else {
            imgJian.setImageResource(R.drawable.pic_goods_count_jian_black)
        }



        //处理选中情况
        var isSelect = item.optBoolean("isSelect", false)
        var imgSelect = helper.getImageView(R.id.imgSelect)
        if (isSelect) {
            imgSelect.setImageResource(R.drawable.pic_goods_cart_select)
        } else {
            imgSelect.setImageResource(R.drawable.pic_goods_cart_normal)
        }
        // The handler captures this bind's position and item and is replaced on every full bind.
        // It flips the flag, redraws the row with a payload, and only then calls onCheckSelect, so
        // the listener sees the new isSelect value.
        imgSelect.setOnClickListener {
            item.put("isSelect", !item.optBoolean("isSelect", false))
            notifyItemChanged(position, "update-select")
            mListener?.onCheckSelect(position)
        }

        //减按钮
        imgJian.setOnClickListener {
            // Passes the position captured at bind time, not the holder's current adapter
            // position.
            this.mListener?.onClickJian(position, item)
        }
        //加按钮
        imgJia.setOnClickListener {
            this.mListener?.onClickJia(position, item)
        }
    }
}
