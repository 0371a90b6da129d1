/*
 * Shows each goods entry of an order from its JSON: cover, title, count, spec title and price from
 * the first spec, and a refund button whose visibility comes from mOrderStatus and whose label
 * comes from the entry's after_status. mOrderStatus is read on every fillData, so it has to be set
 * before binding, and a change only appears after a rebind. The goods layout and the refund button
 * are reported through the base adapter's item-child click callback. Remark, postage and total are
 * filled, but the remark and postage rows are hidden at the end of every bind.
 */
package com.valtavia.wxl.bangforum.ui.shop.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.utils.StringUtils

import org.json.JSONObject

class OrderDetailsGoodsAdapter(recyclerView: RecyclerView) :
    BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_order_details_goods) {

    /**
     * 保存订单状态
     */
    var mOrderStatus = -1

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.goodsLayout)
        helper.setItemChildClickListener(R.id.btnRefundStatus)
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {

        // Goods fields come from the nested info_json object, while after_status and apply_type
        // are read from the outer model.
        val info: JSONObject = model.optJSONObject("info_json")

        val ivCover = helper.getImageView(R.id.imgCover)
        ImageUtil.getInstance().loadImage(mContext, ivCover, info.optString("imgurl"))

        val title = info.optString("title")
        helper.setText(R.id.textTitle, title)

        val specList = info.optJSONArray("spec_list")
        // These defaults apply when spec_list is missing or empty; otherwise only the first spec
        // is shown, so with two specs only index 0's num, spec_title and new_price appear.
        var goodsCount = "0"
        var goodsPrice = "0.00"
        var goodsSpec: String = ""
        if (specList != null && specList.length() > 0) {
            val spec = specList.optJSONObject(0)
            goodsCount = spec.optString("num")
            goodsSpec = spec.optString("spec_title", "")
            goodsPrice = spec.optString("new_price")
        }

        helper.setText(R.id.textCount, "x$goodsCount")

        // An empty spec title hides its view instead of leaving a blank line.
        if (goodsSpec.isEmpty()) {
            helper.setVisibility(R.id.textSpecTitle, View.GONE)
        } else {
            helper.setVisibility(R.id.textSpecTitle, View.VISIBLE)
        }
        helper.setText(R.id.textSpecTitle, goodsSpec)

        helper.setText(R.id.textPrice, StringUtils.StringFormatToTwo(goodsPrice))

        val remark: String? = info.optString("remark","")
        // Shows 无 when the remark is empty or absent.
        helper.setText(R.id.textRemark, if(remark.isNullOrEmpty()) "无" else remark)

        // Postage is read as a number with default 0.0 and turned back into a string for
        // StringFormatToTwo, while total_price is read as a string with default "0.0".
        val postage = info.optDouble("postage",0.0)
        helper.setText(
            R.id.textFreight,
            "￥${StringUtils.StringFormatToTwo(postage.toString())}"
        )

        val totalPrice = info.optString("total_price","0.0")
        helper.setText(
            R.id.textPayPrice,
            "￥${StringUtils.StringFormatToTwo(totalPrice)}"
        )

        val refundLayout = helper.getTextView(R.id.btnRefundStatus)
        // The button is shown only for order states 2, 3, 4, 5 and 9; any other value, including
        // the default -1, hides it.
        if(mOrderStatus==2 || mOrderStatus==3 || mOrderStatus==4 || mOrderStatus==5 || mOrderStatus==9){
            refundLayout.visibility= View.VISIBLE
            // The button starts from its layout text, colour and background on every bind. Only
            // states 0 and 1 set colour and background. Any after_status outside 0–6 keeps the
            // layout text.
            val defaults = refundLayout.getTag(R.id.btnRefundStatus) as? Array<*>
                ?: arrayOf(refundLayout.text, refundLayout.textColors, refundLayout.background)
                    .also { refundLayout.setTag(R.id.btnRefundStatus, it) }
            // The first bind of a view saves the layout's text, colours and background in its tag,
            // and later binds restore them before applying after_status. Without this, a recycled
            // holder showing after_status 2 could keep the red colours set for an earlier row in
            // state 1.
            refundLayout.text = defaults[0] as CharSequence?
            refundLayout.setTextColor(defaults[1] as ColorStateList)
            refundLayout.background = defaults[2] as Drawable?
            when (model.optInt("after_status")) {
                0 -> {
                    refundLayout.text = "申请退款"
                    refundLayout.setTextColor(Color.parseColor("#6E330D"))
                    refundLayout.setBackgroundResource(R.drawable.base_radius_frame_6e330d_4)
                }
                1 -> {
                    refundLayout.text = "退款中"
                    refundLayout.setTextColor(Color.parseColor("#CF3F00"))
                    refundLayout.setBackgroundResource(R.drawable.base_radius_frame_cf3f00_4)
                }
                2 -> {
                    // apply_type 1 gives the refund wording; any other value, including a missing
                    // key that optInt reads as 0, gives the return wording.
                    if (model.optInt("apply_type") == 1) {
                        refundLayout.text = "同意退款"
                    } else {
                        refundLayout.text = "同意退货"
                    }
                }
                3 -> {
                    refundLayout.text = "拒绝退款"
                }
                4 -> {
                    refundLayout.text = "快递已寄出"
                }
                5 -> {
                    refundLayout.text = "退款成功"
                }
                6 -> {
                    refundLayout.text = "平台已收货"
                }
            }
        }else{
            refundLayout.visibility= View.GONE
        }


        //隐藏备注和运费布局
        helper.setVisibility(R.id.remarkLayout, View.GONE)
        helper.setVisibility(R.id.vLine1, View.GONE)
        helper.setVisibility(R.id.postageLayout, View.GONE)
        helper.setVisibility(R.id.vLine2, View.GONE)


    }
}
