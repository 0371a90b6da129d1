/*
 * Shows one logistics package of an order. The order id and tracking number come as strings from
 * intent extras, and both are posted to the package-details endpoint. The response fills a header
 * (image, waybill number, carrier title), a goods section whose rows are inflated one by one into
 * productLayout, and a RecyclerView of tracking entries that falls back to an empty-state layout.
 * mDetailsObj keeps the last response so a tap on the header image can preview its "imgarr" value.
 * Refresh repeats the request, and load-more only closes its indicator.
 */
package com.valtavia.wxl.bangforum.ui.shop.act.order

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity
import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.databinding.ActOrderLogisticsBinding
import com.valtavia.wxl.bangforum.databinding.ItemOrderGoodsBinding
import com.valtavia.wxl.bangforum.pro.IRequestCallback
import com.valtavia.wxl.bangforum.pro.ProAct
import com.valtavia.wxl.bangforum.ui.shop.adapter.OrderLogisticsAdapter
import com.valtavia.wxl.bangforum.utils.StringUtils
import com.valtavia.wxl.bangforum.utils.file.BaseSDPath
import java.io.File
import org.json.JSONObject

class OrderLogisticsAct :
    ProAct(){
    lateinit var logisticsBinding : ActOrderLogisticsBinding
    var mAdapter: OrderLogisticsAdapter? = null
    /**
     * Stays null until the first successful load, so image taps do nothing before then.
     */
    var mDetailsObj : JSONObject? = null
    /**
     * Empty string when the extras or the key are missing; an empty id stops loadLogisticsAction
     * before any request.
     */
    val orderId: String
        get() {
            val extras = intent.extras ?: return ""
            return extras.getString("orderId", "")
        }
    /**
     * Sent as wuliu_number as it stands, even when empty.
     */
    val wuLiuCode: String
        get() {
            val extras = intent.extras ?: return ""
            return extras.getString("wuliuCode", "")
        }

    override fun getRootView(): View {
        logisticsBinding = ActOrderLogisticsBinding.inflate(layoutInflater)
        return logisticsBinding.root
    }

    override fun initView() {
        initSwipeBackFinish()
        setTitle("查看物流")
        initRefreshLayout()
        initRecyclerView()
        // Hidden at start so neither the empty state nor the status text shows before data
        // arrives. This file never makes textStatus visible again.
        logisticsBinding.emptyLayout.baseEmptyLayout.visibility = View.GONE
        logisticsBinding.textStatus.visibility = View.GONE
    }

    override fun initListener() {
        logisticsBinding.textCopy.setOnClickListener {
            val cmb =
                context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(
                ClipData.newPlainText(null, logisticsBinding.textNumber.text.toString()))
            showToast("运单号码已复制到粘贴板")
        }
        logisticsBinding.imgView.setOnClickListener {
            // optString returns "" rather than null for a missing "imgarr", so only a null
            // mDetailsObj stops the preview.
            val photos = mDetailsObj?.optString("imgarr") ?: return@setOnClickListener
            val saveImgDir = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
            val builder = BGAPhotoPreviewActivity.IntentBuilder(this)
                .saveImgDir(saveImgDir)
            builder.previewPhoto(photos)
            startActivity(builder.build())
        }
    }

    override fun initData() {
        showLoading("")
        loadLogisticsAction()
    }

    private fun initRefreshLayout() {
        logisticsBinding.refreshLayout.setEnableLoadMore(true)
        logisticsBinding.refreshLayout.setOnRefreshListener { //刷新

            loadLogisticsAction()
        }
        logisticsBinding.refreshLayout.setOnLoadMoreListener {
            //加载更多
            logisticsBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * 初始化物流RecyclerView
     */
    private fun initRecyclerView() {
        // Text shown when setLogisticsList receives an empty list.
        logisticsBinding.emptyLayout.baseEmptyText.text = "暂无物流信息~"
        logisticsBinding.recyclerView.setHasFixedSize(true)
        logisticsBinding.recyclerView.isNestedScrollingEnabled = false
        logisticsBinding.recyclerView.isFocusableInTouchMode = false
        logisticsBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = OrderLogisticsAdapter(logisticsBinding.recyclerView)
        logisticsBinding.recyclerView.adapter = mAdapter
        logisticsBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        mAdapter!!.setOnItemChildClickListener { _, _, position ->
            val obj = mAdapter!!.data[position] as JSONObject
        }
    }

    /**
     * 设置物流信息详情
     */
    private fun setLogisticsDetails(dataObj: JSONObject) {
        // Kept for the image-preview click handler.
        mDetailsObj = dataObj
        ImageUtil.getInstance()
            .loadImage(context,
                logisticsBinding.imgView,
                dataObj.optString("imgurl")
            )
        logisticsBinding.textNumber.text = dataObj.optString("wuliu_number")
        logisticsBinding.textLogisticsTitle.text = dataObj.optString("logistics_title")


        val goodsList = dataObj.optJSONArray("son_list")
        // The package count shown is the number of son_list entries; for example, 3 entries show
        // "包裹内3个商品".
        val length = goodsList.length()
        logisticsBinding.textCount.text = "包裹内${length}个商品"
        //加载商品信息
        logisticsBinding.productLayout.removeAllViews()
        // The container is emptied first, so a refresh does not append a second copy of the goods
        // rows.
        val count = goodsList.length()
        for (i in 0 until count) {
            val goodsObj = goodsList.optJSONObject(i)
            val infoObj = goodsObj.optJSONObject("info_json")

            /**加载商品**/
            val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_order_goods, null)
            val itemBinding = ItemOrderGoodsBinding.bind(itemView)
            ImageUtil.getInstance().loadImage(mContext,itemBinding.imgCover, infoObj.optString("imgurl"))
            itemBinding.textTitle.text = infoObj.optString("title")

            var specTitle = ""
            var goodsCount = "0"
            var goodsPrice = "0.00"
            val specList = infoObj.optJSONArray("spec_list")
            // Only the first spec entry is used. With no spec_list or an empty one, the row shows
            // no spec title, "x0", and "0.00" formatted by StringFormatToTwo. A missing "num" in
            // the first spec gives just "x".
            if (specList != null && specList.length() > 0) {
                val specObj = specList.optJSONObject(0)
                specTitle = specObj.optString("spec_title", "")
                goodsCount = specObj.optString("num")
                goodsPrice = specObj.optString("new_price")
            }
            // The spec line is hidden whenever the first spec has no title.
            if (specTitle.isEmpty()) {
                itemBinding.textSpecTitle.visibility = View.GONE
            } else {
                itemBinding.textSpecTitle.visibility = View.VISIBLE
            }
            itemBinding.textSpecTitle.text = specTitle
            itemBinding.textPrice.text = StringUtils.StringFormatToTwo(goodsPrice)
            itemBinding.textCount.text = "x$goodsCount"
            logisticsBinding.productLayout.addView(itemView)
        }


        /**加载物流列表**/
        val logisticsList = dataObj.optJSONArray("wuliu_list")
        val wuliuList = ArrayList<JSONObject>()
        // A missing wuliu_list leaves the list empty, which switches the screen to the empty
        // layout.
        if (logisticsList != null) {
            val count2 = logisticsList.length()
            for (i in 0 until count2) {
                val goodsObj = logisticsList.optJSONObject(i)
                wuliuList.add(goodsObj)
            }
        }
        setLogisticsList(wuliuList)
    }

    /**
     * 设置物流列表信息
     */
    private fun setLogisticsList(logisticsList: ArrayList<JSONObject>) {
        mAdapter!!.setData(logisticsList)
        // Exactly one of the list and the empty layout is visible after each load.
        if (logisticsList.size == 0) {
            logisticsBinding.recyclerView.visibility = View.GONE
            logisticsBinding.emptyLayout.baseEmptyLayout.visibility = View.VISIBLE
        } else {
            logisticsBinding.recyclerView.visibility = View.VISIBLE
            logisticsBinding.emptyLayout.baseEmptyLayout.visibility = View.GONE
        }
    }

    /**
     * 加载物流详情信息
     */
    private fun loadLogisticsAction() {
        // With no order id, no request is sent; a toast appears and the screen closes 500 ms later
        // through a Handler bound to the current thread's looper. A refresh that reaches this
        // check closes the screen too.
        if (orderId.isEmpty()) {
            showToast("订单物流信息有误")
            Handler().postDelayed({ finish() }, 500)
            return
        }
        showLoading("")

        val obj = JSONObject()
        obj.put("uid", uid)
        obj.put("token", token)
        obj.put("order_id", orderId)
        obj.put("wuliu_number", wuLiuCode)
        onPostRequest2JsonAction(Config.ORDER_LOGISTICS_PACKAGE_DETAILS_URL, obj, object : IRequestCallback{
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // If the response or its "data" object is missing, the !! throws before any view
                // is updated.
                val dataObj = resObj!!.optJSONObject("data")
                setLogisticsDetails(dataObj!!)
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            // Ends the refresh spinner and marks that there is no more data, since the whole
            // package comes in one response.
            override fun onRequestFinish() {
                logisticsBinding.refreshLayout.finishRefresh()
                logisticsBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }

        })

    }
}
