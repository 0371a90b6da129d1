/*
 * Runs the checkout screen: it loads order details from the server, lets the user pick a delivery
 * address and edit remarks, then submits the order and opens payment. initData calls
 * loadSubmitOrderInfoAction, whose reply flows through setSubmitOrderInfo into GoodsAdapter and
 * the price and postage views. The address and remark pickers all report back through
 * onActivityResult, which updates mCurtAddress, the order remark or one row's remark. The submit
 * button serializes the rows with getSubmitProduct, posts the order, then hands the result to
 * OrderPayAct.
 */
package com.valtavia.wxl.bangforum.ui.shop.act.order

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.library.utils.log.HHLog
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.databinding.ActOrderSubmitBinding
import com.valtavia.wxl.bangforum.pro.IRequestCallback
import com.valtavia.wxl.bangforum.pro.ProAct
import com.valtavia.wxl.bangforum.ui.shop.act.AddressListAct
import com.valtavia.wxl.bangforum.ui.shop.act.GoodsCartAct
import com.valtavia.wxl.bangforum.ui.shop.act.RemarkEditAct
import com.valtavia.wxl.bangforum.ui.shop.recyclerview.LinearSpacingItemDecoration
import com.valtavia.wxl.bangforum.utils.StringUtils
import org.json.JSONArray
import org.json.JSONObject

class OrderSubmitAct : ProAct() {

    /**
     * Assigned in getRootView; every view below is read through it, so nothing may touch it before
     * getRootView runs.
     */
    lateinit var submitBinding: ActOrderSubmitBinding
    var mGoodsAdapter: GoodsAdapter? = null
    /**
     * Current delivery address, or null when none is chosen. Null blocks submission and blanks
     * per-row postage. It is first filled from the server's default_address and then replaced by
     * the picker's result.
     */
    var mCurtAddress:JSONObject? = null
    /**
     * Row whose remark editor was opened last, or -1 for the order-level remark. It must be set
     * before every RemarkEditAct launch so the returned text lands in the right place.
     */
    var mSelectPosition: Int = -1

    override fun getRootView(): View {
        submitBinding = ActOrderSubmitBinding.inflate(layoutInflater)
        return submitBinding.root
    }

    override fun initView() {
        initSwipeBackFinish()
        setTitle("结算")

        // Must run before setAddressInfo, which dereferences mGoodsAdapter.
        initRecyclerView()
        setAddressInfo()
    }

    override fun initListener() {
        submitBinding.addressLayout.setOnClickListener {
            val bundle = Bundle()
            if(mCurtAddress == null){
                bundle.putInt("id", 0)
            }else{
                bundle.putInt("id", mCurtAddress!!.optInt("id"))
            }
            // The address picker, the order remark and the item remark all share request code
            // 8888; onActivityResult tells them apart by result code and mSelectPosition.
            onIntentForResult(AddressListAct::class.java, bundle, 8888)
        }

        submitBinding.textRemark.setOnClickListener {
            // Resets to -1 so the returned text goes to the order remark and not to a row tapped
            // earlier.
            mSelectPosition = -1
            val bundle = Bundle()
            bundle.putString("remark", submitBinding.textRemark.text.toString())
            onIntentForResult(RemarkEditAct::class.java, bundle, 8888)
        }

        submitBinding.textSubmit.setOnClickListener {

            for (item in mGoodsAdapter!!.data) {
                HHLog.e(">>>>>>>>>$item")
            }
            // An address is required: without one, only a toast is shown and no request is made.
            if(mCurtAddress == null){
                showToast("请选择地址")
                return@setOnClickListener
            }
            onSubmitOrderAction()
        }
    }

    override fun initData() {
        showLoading("")
        loadSubmitOrderInfoAction()
    }

    // 9999: an address was picked, 7777: the remark was edited
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            8888 -> {
                when (resultCode) {
                    9999 -> {
                        if (data != null) {
                            // The picker returns the address as a JSON string; an empty string
                            // leaves the current address untouched.
                            val address = data.extras!!.getString("address", "")
                            if (address.isNotEmpty()) {
                                mCurtAddress = JSONObject(address)
                                setAddressInfo()
                            }
                        }
                    }
                    7777 ->{
                        if (data != null) {
                            val remark = data.extras!!.getString("remark", "")
                            // Example: after row 2's remark was tapped, mSelectPosition is 2, so
                            // the text is stored under that item's "remark" key and only row 2 is
                            // redrawn. getSubmitProduct later sends it with that product.
                            if (mSelectPosition >= 0) {
                                mGoodsAdapter!!.getItem(mSelectPosition).put("remark", remark)
                                mGoodsAdapter!!.notifyItemChanged(mSelectPosition)
                            } else {
                                submitBinding.textRemark.setText(remark)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initRecyclerView() {
        submitBinding.recyclerView.setHasFixedSize(true)
        submitBinding.recyclerView.isNestedScrollingEnabled = false
        submitBinding.recyclerView.isFocusableInTouchMode = false
        val space = Apps.dp2px(10f)
        submitBinding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(0, 0, space, space))
        submitBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mGoodsAdapter = GoodsAdapter(submitBinding.recyclerView)
        submitBinding.recyclerView.adapter = mGoodsAdapter!!
        submitBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Records the tapped position for any child click, but only the textRemark child opens the
        // editor; itemLayout clicks just set the position.
        mGoodsAdapter!!.setOnItemChildClickListener { _, view, position ->
            val item = mGoodsAdapter!!.getItem(position)
            mSelectPosition = position
            when (view.id) {
                R.id.textRemark ->{
                    val bundle = Bundle()
                    bundle.putString("remark", item.optString("remark", ""))
                    onIntentForResult(RemarkEditAct::class.java, bundle, 8888)
                }
            }
        }


    }

    /**
     * Defaults to 1 when there are no extras or no key. loadSubmitOrderInfoAction sends a product
     * id and spec for 1, and cart ids for 2.
     */
    private fun getOrderEnterType():Int{
        intent.extras ?: return 1
        return intent.extras!!.getInt("orderType", 1)
    }

    private fun getOrderCarIds():String{
        // With no extras, the empty string is returned instead of reading the bundle.
        intent.extras ?: return ""
        return intent.extras!!.getString("goodsIds", "")
    }

    private fun getGoodsId():Int{
        intent.extras ?: return -1
        return intent.extras!!.getInt("goodsId", -1)
    }

    private fun getOrderSpec():String{
        intent.extras ?: return ""
        return intent.extras!!.getString("orderSpec", "")
    }

    private fun setSubmitOrderInfo(orderInfo:JSONObject){
        // The server's default address replaces any current one. If the key is absent,
        // optJSONObject gives null and the screen shows the address prompt.
        mCurtAddress = orderInfo.optJSONObject("default_address")
        setAddressInfo()

        val goodsArray = ArrayList<JSONObject>()
        orderInfo.optJSONArray("product")?.let {
            for (i in 0 until it.length()) {
                // Each product entry becomes one row. optJSONObject yields null for an entry that
                // is not an object.
                goodsArray.add(it.optJSONObject(i))

            }
        }

        mGoodsAdapter!!.setData(goodsArray)
        submitBinding.textPostage.text = "￥${StringUtils.StringFormatToTwo(orderInfo.optString("send_price"))}"
        // Counts rows, that is product entries, not the summed total_num quantities.
        submitBinding.textCount.text = "共${mGoodsAdapter!!.itemCount}件"
        // The price is split at the dot so whole and fractional parts are styled apart. For
        // example, if formatting yields "12.50", textPayPrice shows "￥12" and textPayPrice2 shows
        // ".50".
        val pay_price = StringUtils.StringFormatToTwo(orderInfo.optString("pay_price").toString())
        val wholePart = pay_price.split(".")[0]
        val decimals = pay_price.split(".")[1]
        submitBinding.textPayPrice.text = "￥${wholePart}"
        submitBinding.textPayPrice2.text = ".${decimals}"

    }

    private fun setAddressInfo(){
        // Rows show postage only when an address exists, so all rows are redrawn whenever the
        // address changes.
        mGoodsAdapter!!.isSelectAddress = mCurtAddress != null
        mGoodsAdapter!!.notifyDataSetChanged()

        if(mCurtAddress == null){
            submitBinding.textUserName.visibility = View.GONE
            submitBinding.textAddress.text = "请选择收货地址"
        }else{
            submitBinding.textUserName.visibility = View.VISIBLE
            submitBinding.textUserName.text = mCurtAddress!!.optString("username")
            submitBinding.textAddress.text = mCurtAddress!!.optString("xx_address")

        }


    }

    private fun loadSubmitOrderInfoAction(){
        val params = JSONObject()
        params.put("uid", getUid())
        params.put("token", getToken())
        val orderEnterType = getOrderEnterType()
        params.put("enter_type", orderEnterType)
        when (orderEnterType) {
            1 ->{
                params.put("product_id", getGoodsId())
                params.put("spec_android", getOrderSpec())
            }
            2 ->{
                params.put("car_id", getOrderCarIds())
            }
        }

        // On success, the data object replaces the address and rows. Nothing is done in
        // onRequestFinish.
        onPostRequest2JsonAction(Config.ORDER_INFO_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                val jsonObject1 = jsonObject!!.getJSONObject("data")
                setSubmitOrderInfo(jsonObject1)
            }

            override fun onRequestError(resObj: JSONObject?) {
                hideLoading()

                val code = resObj!!.optInt("code")
                // Code 201 closes the screen after 500 ms. Other error codes only hide the loading
                // indicator and leave the screen open.
                if(code == 201){
                    Handler().postDelayed({
                        finish()
                    }, 500)
                }
            }

            override fun onRequestFinish() {
            }
        })
    }


    private fun onSubmitOrderAction(){
        showLoading("")
        val params = JSONObject()
        params.put("uid", getUid())
        params.put("token", getToken())
        params.put("enter_type", getOrderEnterType())
        // The whole address object is sent as a JSON string. coupon_id is always 0, and car_id is
        // added only for enter type 2.
        params.put("address_json_android", mCurtAddress!!.toString())
        params.put("product_info_android",getSubmitProduct())
        params.put("coupon_id",0)
        if(getOrderEnterType() == 2){
            params.put("car_id", getOrderCarIds())
        }
        // The order-level remark comes from the text view that onActivityResult fills.
        params.put("remark", submitBinding.textRemark.text.toString())

        onPostRequest2JsonAction(Config.ORDER_ADD_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                val jsonObject = resObj!!.optJSONObject("data")
                val orderInfo = JSONObject()
                // Builds the payload OrderPayAct reads. endTime comes from the top level of the
                // response, while the other three fields come from data.
                orderInfo.put("orderNumber", jsonObject.optString("order_number"))
                orderInfo.put("orderId", jsonObject.optString("order_id"))
                orderInfo.put("orderPrice", jsonObject.optString("pay_price"))
                orderInfo.put("endTime", resObj.optString("zfend_time"))
                val bundle = Bundle()
                bundle.putString("orderInfo", orderInfo.toString())
                bundle.putInt("dataType", 1)
                onIntent(OrderPayAct::class.java, bundle)
                // The cart screen is closed and this one finishes 500 ms after the payment screen
                // is launched.
                closeActivity(GoodsCartAct::class.java)
                Handler().postDelayed({
                    finish()
                }, 500)
            }

            override fun onRequestError(resObj: JSONObject?) {
            }
            override fun onRequestFinish() {
            }
        })
    }

    /**
     * Each row becomes {product_id, remark, spec_android}, where spec_android is itself a JSON
     * string, so it is nested. Example: a row with id 5, no remark and spec 3 with num 2 gives
     * [{"product_id":"5","remark":"","spec_android":"[{\"spec_id\":\"3\",\"num\":\"2\"}]"}].
     * Values are strings because optString is used.
     */
    private fun getSubmitProduct():String{
        val goodsData = mGoodsAdapter!!.data
        val jsonArray = JSONArray()
        for (item in goodsData) {
            val item1 = JSONObject()
            item1.put("product_id", item.optString("id"))
            item1.put("remark", item.optString("remark"))
            val jsonArrays = JSONArray()
            // A row without spec_list sends an empty spec array.
            val jsonArrays2 = item.optJSONArray("spec_list") ?: JSONArray()
            for (j in 0 until jsonArrays2.length()) {
                val item2 = jsonArrays2.optJSONObject(j)
                val jsonObject3 = JSONObject()
                jsonObject3.put("spec_id", item2.optString("spec_id"))
                jsonObject3.put("num", item2.optString("num"))
                jsonArrays.put(jsonObject3)
            }
            item1.put("spec_android",jsonArrays.toString())

            jsonArray.put(item1)
        }
        return jsonArray.toString()
    }

    /**
     * Binds one product JSONObject per row; the activity edits these objects in place, so their
     * remark edits reach the submit payload.
     */
    class GoodsAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_goods_order_submit) {

        /**
         * Set by setAddressInfo before it redraws the rows; it decides whether postage text is
         * filled.
         */
        var isSelectAddress = false
        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            helper.setItemChildClickListener(R.id.itemLayout)
            helper.setItemChildClickListener(R.id.textRemark)
        }

        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            val imageView = helper.getImageView(R.id.imgCover)
            var imgUrl = model.optString("imgurl")
            helper.setText(R.id.textTitle, model.optString("title"))

            var specTitle = ""
            var price = "0.0"
            val specArray = model.optJSONArray("spec_list")
            // The first spec, when present, supplies the spec title, price and image. Otherwise
            // the price stays "0.0" and the product's own image is used.
            if(specArray != null && specArray.length() > 0){
                val item = specArray.optJSONObject(0)
                specTitle = item.optString("spec_title","")
                price = item.optString("new_price", "0.0")
                imgUrl = item.optString("icon")
            }
            ImageUtil.getInstance().loadImage(mContext, imageView, imgUrl)

            if(specTitle.isEmpty()){
                helper.setVisibility(R.id.textSpecTitle, View.GONE)
            }else{
                helper.setVisibility(R.id.textSpecTitle, View.VISIBLE)
            }
            helper.setText(R.id.textSpecTitle, specTitle)
            helper.setText(R.id.textPrice, "￥${StringUtils.StringFormatToTwo(price)}")
            helper.setText(R.id.textCount, "x${model.optString("total_num")}")
            if(isSelectAddress){
                helper.setText(R.id.textPostage, "￥${StringUtils.StringFormatToTwo(model.optString("postage"))}")
            }else{
                helper.setText(R.id.textPostage, "")
            }
            helper.setText(R.id.textRemark, model.optString("remark",""))

            // These four sections are hidden in every row, whatever text was set into them above.
            helper.setVisibility(R.id.line1, View.GONE)
            helper.setVisibility(R.id.remarkLayout, View.GONE)
            helper.setVisibility(R.id.line2, View.GONE)
            helper.setVisibility(R.id.postageLayout, View.GONE)
        }
    }

}
