/*
 * Binds a list of order JSON objects to order rows, using either an order layout or a refund
 * layout depending on mOrderType. For each row it fills the header text and the split price, then
 * builds a new nested GoodsAdapter from the row's son_list array, so the goods under each order
 * appear in that array's order. Tapping a goods item opens either the refund details screen or the
 * order details screen, with an orderId taken from the goods item or from the row. The row's
 * action buttons are all hidden first, then some are shown again based on the numeric status code
 * in the row's status object. mOrderType must be set before rows are bound, because fillData reads
 * it on every bind.
 */
package com.valtavia.wxl.bangforum.ui.shop.adapter

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGAOnItemChildClickListener
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.ui.shop.act.order.OrderDetailsAct
import com.valtavia.wxl.bangforum.ui.shop.act.order.OrderRefundDetailsAct
import com.valtavia.wxl.bangforum.utils.StringUtils

import org.json.JSONArray
import org.json.JSONObject

class OrderAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_order) {
    //订单类型
    var mOrderType:Int=0

    /**
     * Registers the row layout and every action button so that their clicks go to the item-child
     * click listener that this adapter's owner sets. What each button does is decided there, not
     * in this class.
     */
    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.itemLayout)
        helper.setItemChildClickListener(R.id.btnDelete)
        helper.setItemChildClickListener(R.id.btnCancel)
        helper.setItemChildClickListener(R.id.btnApplyRefund)
        helper.setItemChildClickListener(R.id.btnLogistics)
        helper.setItemChildClickListener(R.id.btnUrge)
        helper.setItemChildClickListener(R.id.btnPay)
        helper.setItemChildClickListener(R.id.btnConfirm)
        helper.setItemChildClickListener(R.id.btnAddComment)
        helper.setItemChildClickListener(R.id.btnRevoke)
        helper.setItemChildClickListener(R.id.btnPlatform)
        helper.setItemChildClickListener(R.id.btnApplyAgain)
    }

    /**
     * An mOrderType below 5 renders the row as a regular order. A value of 5 or more renders it as
     * a refund entry, which reads its status from order_status instead of status_info and takes
     * its total from the first goods item's pay_price.
     */
    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        if(mOrderType<5)
            setOrderItemInfo(helper,position,model)
        else
            setOrderRefundItenInfo(helper,position,model)
    }

    private fun setOrderItemInfo(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        helper.setText(R.id.textCode, "订单号：" + model.optString("order_number"))
        var textStatus: TextView = helper.getTextView(R.id.textStatus)
        var payPrice: String = StringUtils.StringFormatToTwo(model.optString("pay_price"))
        // The formatted price is split at the dot so the whole and fractional parts can be styled
        // in separate views. For example, a formatted value of 128.50 puts 128 in textTotalPrice
        // and 50 in textTotalPrice2.
        helper.setText(R.id.textTotalPrice,payPrice.split(".")[0])
        helper.setText(R.id.textTotalPrice2,payPrice.split(".")[1])
        helper.setText(R.id.textPostage, "运费: ￥" + StringUtils.StringFormatToTwo(model.optString("send_price")))
        // The nested list is set up again on every bind because the row's view holder may be
        // reused for another order. Nested scrolling is turned off so that the outer list handles
        // the scrolling.
        var recyclerView :RecyclerView= helper.getView(R.id.recyclerView) as RecyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.setFocusableInTouchMode(false)
        recyclerView.setLayoutManager(LinearLayoutManager(mContext))
        // A new GoodsAdapter is created on each bind, so its click listener captures this row's
        // model and not one left over from a recycled row.
        var tempAdapter: GoodsAdapter=GoodsAdapter(recyclerView)
        recyclerView.setAdapter(tempAdapter)
        recyclerView.setItemAnimator(DefaultItemAnimator())
        tempAdapter.setOnItemChildClickListener(BGAOnItemChildClickListener { parent, childView, position ->
            var goods: JSONObject = tempAdapter.data[position]
            // Only taps on a goods row's itemLayout are handled. On this path the orderId extra is
            // the goods item's order_id as a string, whereas the refund path puts an int.
            when (childView!!.id) {
                R.id.itemLayout -> {
                    var bundle:Bundle= Bundle()
                    if(mOrderType==5) {
                        bundle.putInt("orderId",model.optInt("buyafter_id"))
                        var intent: Intent = Intent(mContext, OrderRefundDetailsAct::class.java)
                        intent!!.putExtras(bundle)
                        mContext.startActivity(intent)
                    }else {
                        bundle.putString("orderId", goods.optString("order_id"))
                        var intent: Intent = Intent(mContext, OrderDetailsAct::class.java)
                        intent!!.putExtras(bundle)
                        mContext.startActivity(intent)
                    }
                }
            }
        })
        // A missing son_list leaves the goods list empty instead of failing. Otherwise each
        // element is copied in array order and becomes the nested adapter's data.
        var goodsArray: JSONArray?=model.optJSONArray("son_list")
        var goodsList:ArrayList<JSONObject> = ArrayList()
        if(goodsArray != null){
            var i=0
            var len=goodsArray.length()
            while (i < len) {
                goodsList.add(goodsArray.optJSONObject(i))
                i++
            }
        }
        tempAdapter.data =goodsList

        // Every button is hidden before the status switch because view holders are recycled, and a
        // button shown for an earlier order would otherwise stay visible. The switch then shows
        // only the buttons that the current status needs.
        helper.setVisibility(R.id.orderBtnLayout,View.VISIBLE)
        helper.setVisibility(R.id.orderRefundBtnLayout,View.GONE)
        helper.setVisibility(R.id.btnDelete,View.GONE)
        helper.setVisibility(R.id.btnCancel,View.GONE)
        helper.setVisibility(R.id.btnApplyRefund,View.GONE)
        helper.setVisibility(R.id.btnLogistics,View.GONE)
        helper.setVisibility(R.id.btnUrge,View.GONE)
        helper.setVisibility(R.id.btnPay,View.GONE)
        helper.setVisibility(R.id.btnConfirm,View.GONE)
        helper.setVisibility(R.id.btnAddComment,View.GONE)
        // The status object supplies both the displayed message and the numeric code. For a code
        // outside 1 to 8, the button bar stays visible with all of its buttons hidden.
        var tempJson:JSONObject= model.optJSONObject("status_info")
        var tempStatus:Int= tempJson.optInt("orderStatus")
        textStatus.text = tempJson.optString("msg")
        // The status codes map to buttons as follows: 1 shows cancel and pay, 3 shows logistics
        // and confirm, 4 shows logistics and add comment, 5 shows logistics only, 6 hides the
        // whole bar, and 7 and 8 show delete. Codes 1 to 4 colour the text red and 5, 7 and 8
        // colour it grey.
        when(tempStatus){
            1->{
                textStatus.setTextColor(Color.parseColor("#D71518"))
                helper.setVisibility(R.id.btnCancel,View.VISIBLE)
                helper.setVisibility(R.id.btnPay,View.VISIBLE)
            }
            2->{
                textStatus.setTextColor(Color.parseColor("#D71518"))
                helper.setVisibility(R.id.btnApplyRefund,View.GONE)
                // Status 2 shows the urge button only if at least one goods item has an
                // after_status of 0 or 3. If none does, for example when every item has
                // after_status 1, the whole button bar is hidden.
                var isFloat:Boolean=false
                for(tempData in goodsList){
                    var afterStatus:Int=tempData.optInt("after_status")
                    if(afterStatus==0||afterStatus==3){
                        isFloat=true
                        break
                    }
                }
                if(isFloat){
                    helper.setVisibility(R.id.btnUrge,View.VISIBLE)
                }else{
                    helper.setVisibility(R.id.orderBtnLayout,View.GONE)
                }
            }
            3->{
                textStatus.setTextColor(Color.parseColor("#D71518"))
                helper.setVisibility(R.id.btnLogistics,View.VISIBLE)
                helper.setVisibility(R.id.btnConfirm,View.VISIBLE)
            }
            4->{
                textStatus.setTextColor(Color.parseColor("#D71518"))
                helper.setVisibility(R.id.btnLogistics,View.VISIBLE)
                helper.setVisibility(R.id.btnAddComment,View.VISIBLE)
            }
            5->{
                textStatus.setTextColor(Color.parseColor("#999999"))
                helper.setVisibility(R.id.btnLogistics,View.VISIBLE)
            }
            6->{
                helper.setVisibility(R.id.orderBtnLayout,View.GONE)
            }
            7->{
                textStatus.setTextColor(Color.parseColor("#999999"))
                helper.setVisibility(R.id.btnDelete,View.VISIBLE)
            }
            8->{
                textStatus.setTextColor(Color.parseColor("#999999"))
                helper.setVisibility(R.id.btnDelete,View.VISIBLE)
            }
        }
    }

    /**
     * Fills a refund row. The total shown is the first son_list item's pay_price, or 0.0 when the
     * list is absent or empty, and it is split at the dot in the same way as on an order row.
     */
    private fun setOrderRefundItenInfo(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        helper.setText(R.id.textCode, "订单号：" + model.optString("order_number"))
        val textStatus: TextView = helper.getTextView(R.id.textStatus)
        val tempJsonArray:JSONArray?=model.optJSONArray("son_list")
        var price: String = "0.0"
        if(tempJsonArray!=null&&tempJsonArray.length() > 0){
            price=tempJsonArray.optJSONObject(0).optString("pay_price")
        }

        var payPrice: String = StringUtils.StringFormatToTwo(price)
        helper.setText(R.id.textTotalPrice,payPrice.split(".")[0])
        helper.setText(R.id.textTotalPrice2,payPrice.split(".")[1])
        val recyclerView :RecyclerView= helper.getView(R.id.recyclerView) as RecyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.setNestedScrollingEnabled(false)
        recyclerView.setFocusableInTouchMode(false)
        recyclerView.setLayoutManager(LinearLayoutManager(mContext))
        var tempAdapter: GoodsAdapter=GoodsAdapter(recyclerView)
        recyclerView.setAdapter(tempAdapter)
        recyclerView.setItemAnimator(DefaultItemAnimator())
        tempAdapter.setOnItemChildClickListener(BGAOnItemChildClickListener { parent, childView, position ->
            var goods: JSONObject = tempAdapter.data[position]
            when (childView!!.id) {
                R.id.itemLayout -> {
                    var bundle:Bundle= Bundle()
                    // Both branches pass the refund row's own id as an int, unlike the order row,
                    // which passes the goods item's order_id.
                    bundle.putInt("orderId", model.optInt("id"))
                    if(mOrderType==5) {
                        var intent: Intent = Intent(mContext, OrderRefundDetailsAct::class.java)
                        intent!!.putExtras(bundle)
                        mContext.startActivity(intent)
                    }else {
                        var intent: Intent = Intent(mContext, OrderDetailsAct::class.java)
                        intent!!.putExtras(bundle)
                        mContext.startActivity(intent)
                    }
                }
            }
        })
        var goodsArray: JSONArray?=model.optJSONArray("son_list")
        val goodsList:ArrayList<JSONObject> = ArrayList()
        if(goodsArray != null){
            var i=0
            var len=goodsArray!!.length()
            while (i < len) {
                goodsList.add(goodsArray.optJSONObject(i))
                i++
            }
        }
        tempAdapter.data =goodsList

        // Both button bars and the three refund buttons start hidden, for the same recycling
        // reason as on the order row.
        helper.setVisibility(R.id.orderBtnLayout,View.GONE)
        helper.setVisibility(R.id.orderRefundBtnLayout,View.GONE)
        helper.setVisibility(R.id.btnRevoke,View.GONE)
        helper.setVisibility(R.id.btnPlatform,View.GONE)
        helper.setVisibility(R.id.btnApplyAgain,View.GONE)
        val tempJson:JSONObject= model.optJSONObject("order_status")
        var tempStatus:Int= tempJson.optInt("orderStatus")
        textStatus.text = tempJson.optString("msg")
        // Status 0 replaces the server message with a fixed revoked label and offers applying
        // again. Status 1 offers revoke. Status 3 offers the platform button and applying again,
        // in grey. Any other code shows the message in grey with no buttons.
        when(tempStatus){
            0->{
                textStatus.text = "已撤销"
                textStatus.setTextColor(Color.parseColor("#D71518"))
                helper.setVisibility(R.id.orderRefundBtnLayout,View.VISIBLE)
                helper.setVisibility(R.id.btnApplyAgain,View.VISIBLE)
            }
            1->{
                textStatus.setTextColor(Color.parseColor("#D71518"))
                helper.setVisibility(R.id.orderRefundBtnLayout,View.VISIBLE)
                helper.setVisibility(R.id.btnRevoke,View.VISIBLE)
            }
            else->{
                textStatus.setTextColor(Color.parseColor("#999999"))
                if(tempStatus ==3){
                    helper.setVisibility(R.id.orderRefundBtnLayout,View.VISIBLE)
                    helper.setVisibility(R.id.btnPlatform,View.VISIBLE)
                    helper.setVisibility(R.id.btnApplyAgain,View.VISIBLE)
                }else
                    helper.setVisibility(R.id.orderRefundBtnLayout,View.GONE)
            }
        }
    }

    /**
     * Shows one line per goods item from its info_json object. Only the first entry of spec_list
     * is read, so a goods item with several specs shows just the first spec's title, price and
     * count.
     */
    class GoodsAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_order_goods) {
        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            helper.setItemChildClickListener(R.id.itemLayout)
        }

        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            var tempJson:JSONObject= model.optJSONObject("info_json");
            var imgCover: ImageView =helper.getImageView(R.id.imgCover)
            ImageUtil.getInstance().loadImage(mContext,imgCover, tempJson.optString("imgurl"))
            helper.setText(R.id.textTitle, tempJson.optString("title"))

            var specs: JSONArray?=tempJson.optJSONArray("spec_list")
            var specTitle:String=""
            // These defaults apply when spec_list is absent or empty: no spec title, a count of 0
            // and a price of 0.00, which shows x0 in the count view.
            var count:String="0"
            var price:String= "0.00"
            if(specs!=null&&specs!!.length()>0){
                var specJson:JSONObject= specs!!.optJSONObject(0)
                specTitle=specJson!!.optString("spec_title","")
                count=specJson!!.optString("num")
                price=specJson!!.optString("new_price")
            }
            // The spec title view is hidden when the title is empty and shown otherwise. Its
            // visibility is set on every bind because the holder may be reused.
            if(specTitle!!.isEmpty()){
                helper.setVisibility(R.id.textSpecTitle,View.GONE)
            }else{
                helper.setVisibility(R.id.textSpecTitle,View.VISIBLE)
            }
            helper.setText(R.id.textSpecTitle,specTitle)
            helper.setText(R.id.textPrice,StringUtils.StringFormatToTwo(price))
            helper.setText(R.id.textCount,"x"+count)
        }
    }
}
