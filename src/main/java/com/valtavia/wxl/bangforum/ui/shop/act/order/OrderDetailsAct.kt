/*
 * Shows one shop order's details, fetched by the order id passed in the launching intent, and
 * offers the actions that fit its status. loadOrderDetailsAction posts the request, stores the
 * remaining payment seconds and hands the data to setOrderDetails, which fills in status, address,
 * goods list and times in that order. For an unpaid order a TimingThread drives onLoading, which
 * counts the seconds down and reloads the order when they run out. Cancel, delete, confirm receipt
 * and urge all go through onCancelOrderAction, which broadcasts "refreshOrder"; the activity's own
 * receiver catches that broadcast and reloads, as do pull-to-refresh and a successful address
 * change. The order status is also copied into the goods adapter so that the refund button in each
 * goods row can choose which screen to open.
 */
package com.valtavia.wxl.bangforum.ui.shop.act.order

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.library.utils.thread.TimingThread
import com.valtavia.library.utils.thread.TimingThread.ITimingThreadListener
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.databinding.ActOrderDetailsBinding
import com.valtavia.wxl.bangforum.pro.IRequestCallback
import com.valtavia.wxl.bangforum.pro.ProAct
import com.valtavia.wxl.bangforum.ui.shop.act.AddressListAct
import com.valtavia.wxl.bangforum.ui.shop.act.GoodsDetailsAct
import com.valtavia.wxl.bangforum.ui.shop.adapter.OrderDetailsGoodsAdapter
import com.valtavia.wxl.bangforum.ui.shop.bean.OrderCommentItem
import com.valtavia.wxl.bangforum.ui.shop.recyclerview.LinearSpacingItemDecoration
import com.valtavia.wxl.bangforum.utils.StringUtils
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog2
import org.json.JSONObject

/**
 * Implements ITimingThreadListener so that the countdown thread started in startThread calls back
 * into onLoading.
 */
class OrderDetailsAct : ProAct(), ITimingThreadListener {

    /**
     * Created in getRootView. Every other method reads it, so getRootView must have run before
     * initView or any callback.
     */
    lateinit var detailsBinding: ActOrderDetailsBinding
    private var timingThread: TimingThread? = null
    /**
     * Seconds left to pay. It is read from zfend_time on each successful load, shown through
     * getTimeFormat and reduced by one on each onLoading call. Its current value is also passed to
     * the payment screen as endTime.
     */
    var mPayEndTime = 0L
    /**
     * Latest order data. It stays null until the first successful load, and the button handlers
     * dereference it with !!.
     */
    private var mDetailsObj: JSONObject? = null
    /**
     * Registered in initView and unregistered in onDestroy.
     */
    private var mRecevier: RefreshOrderRecevier? = null
    /**
     * Goods list adapter. It also carries the current order status, which its refund button reads.
     */
    var mGoodsAdapter: OrderDetailsGoodsAdapter? = null
    override fun getRootView(): View {
        detailsBinding = ActOrderDetailsBinding.inflate(layoutInflater)
        return detailsBinding.root
    }

    override fun initView() {
        initSwipeBackFinish()
        setTitle("订单详情")
        initRefreshLayout()
        initRecyclerView()
        registerRefreshOrderReciver()
        // The content and the action bar stay hidden until setOrderDetails and setOrderStatus
        // reveal what fits the loaded order.
        detailsBinding.refreshLayout.visibility = View.GONE
        detailsBinding.funLayout.visibility = View.GONE
    }

    override fun initListener() {
        detailsBinding.logisticsLayout.setOnClickListener { goToLogisticsIntent() }
        detailsBinding.btnEditAddress.setOnClickListener { goToAddressIntent() }
        detailsBinding.textCopy.setOnClickListener { copyOrderCode() }
        detailsBinding.btnCancel.setOnClickListener { showCancelDialog() }
        detailsBinding.btnDelete.setOnClickListener { showDeleteDialog() }
        detailsBinding.btnLogistics.setOnClickListener { goToLogisticsIntent() }
        detailsBinding.btnComment.setOnClickListener { goToQueryCommentIntent() }
        detailsBinding.btnConfirm.setOnClickListener { showConfirmDialog() }
        detailsBinding.btnPay.setOnClickListener { goToPayIntent() }
        detailsBinding.btnUrge.setOnClickListener { onUrgeClick() }
        detailsBinding.btnAddComment.setOnClickListener { goToCommentIntent() }
    }

    override fun initData() {
        // The first load shows a loading indicator. Pull-to-refresh reloads without one.
        showLoading("")
        loadOrderDetailsAction()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every screen opened from here uses request code 8888. Only a 9999 result with a
        // non-empty address extra leads to an address change; all other results are ignored.
        if (requestCode == 8888) {
            if (resultCode == 9999) {
                data?.let {
                    val address = data.extras!!.getString("address", "")
                    if (address.isNotEmpty()) {
                        editOrderAddressAction(address)
                    }
                }
            }
        }
    }

    private fun initRefreshLayout() {
        // Load more is enabled, but its listener finishes at once and each details response marks
        // no more data, so it never fetches anything.
        detailsBinding.refreshLayout.setEnableLoadMore(true)
        detailsBinding.refreshLayout.setEnableAutoLoadMore(false)
        detailsBinding.refreshLayout.setOnRefreshListener { loadOrderDetailsAction() }
        detailsBinding.refreshLayout.setOnLoadMoreListener { detailsBinding.refreshLayout.finishLoadMore() }
    }

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        detailsBinding.recyclerView.setHasFixedSize(true)
        detailsBinding.recyclerView.isNestedScrollingEnabled = false
        detailsBinding.recyclerView.isFocusableInTouchMode = false
        layoutManager.isSmoothScrollbarEnabled = true
        val size10 = Apps.dp2px(10f)
        // The 10 dp spacing is passed as the last two of the four decoration arguments.
        detailsBinding.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                0,
                0,
                size10,
                size10
            )
        )
        detailsBinding.recyclerView.layoutManager = layoutManager
        mGoodsAdapter = OrderDetailsGoodsAdapter(detailsBinding.recyclerView)
        detailsBinding.recyclerView.adapter = mGoodsAdapter
        detailsBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Handles taps on views inside a goods row. position indexes the adapter data, which
        // setOrderGoodsList fills with JSONObject items.
        mGoodsAdapter?.setOnItemChildClickListener { _: ViewGroup, view: View, position: Int ->
            val `object` = mGoodsAdapter!!.data!![position] as JSONObject
            if (view.id == R.id.goodsLayout) {
                val bundle = Bundle()
                bundle.putInt("goodsId", `object`.optInt("product_id"))
                onIntent(GoodsDetailsAct::class.java, bundle)
            } else if (view.id == R.id.btnRefundStatus) {
                // 订单状态
                val orderStatus: Int = mGoodsAdapter!!.mOrderStatus
                // The refund button acts only for order statuses 2, 3, 4, 5 and 9, using the
                // status that setOrderStatus stored in the adapter. For any other status the tap
                // does nothing.
                if (orderStatus == 2 || orderStatus == 3 || orderStatus == 4 || orderStatus == 5 || orderStatus == 9) {
                    // after_status 0 opens the refund application. Any other value opens the
                    // existing after-sale record by its buyafter_id.
                    if (`object`.optInt("after_status") == 0) {
                        val bundle = Bundle()
                        bundle.putInt("orderId", `object`.optInt("order_id"))
                        bundle.putString("productIds", `object`.optString("product_id"))
                        bundle.putString("goodsSpecId", `object`.optString("id"))
                        // is_part is 1 when the order has at most one goods row and 2 when it has
                        // more; for example, two rows give 2.
                        bundle.putInt(
                            "is_part",
                            if (mGoodsAdapter!!.itemCount <= 1) 1 else 2
                        ) // 是否是拆分订单
                        onIntentForResult(
                            OrderRefundApplyAct::class.java,
                            bundle,
                            8888
                        )
                    } else {
                        val bundle = Bundle()
                        bundle.putInt("orderId", `object`.optInt("buyafter_id"))
                        onIntentForResult(
                            OrderRefundDetailsAct::class.java,
                            bundle,
                            8888
                        )
                    }
                }
            }
        }
    }

    // 开始计时
    private fun startThread() {
        // The thread is created once and then reused, so the listener and the 1000 ms delay are
        // set only once. Later calls only restart it.
        if (timingThread == null) {
            timingThread = TimingThread()
            timingThread?.setThreadDelayMillis(1000)
            timingThread?.setLoadListener(this)
        }
        timingThread?.startThread()
    }

    // 计时回调，倒计时结束后重新加载订单
    override fun onLoading() {
        // When the count reaches zero, the countdown stops and the order is reloaded, so whatever
        // status the server now reports replaces the countdown view.
        if (mPayEndTime <= 0) {
            if (timingThread != null) {
                timingThread!!.stopThread();
            }
            showLoading("");
            loadOrderDetailsAction();
            return
        }
        // The value is shown first and reduced afterwards. With 3 seconds loaded, successive calls
        // display 3, 2 and 1, and the next call reloads. findSearch receives the colour, the whole
        // sentence and the time part.
        val timeFormat = getTimeFormat(mPayEndTime)
        val time = "请在 $timeFormat 内完成支付，超时订单将自动取消"
        detailsBinding.textOrderStatusMsg.setText(
            StringUtils.findSearch(
                Color.parseColor("#D71518"),
                time,
                timeFormat
            )
        )
        mPayEndTime -= 1
    }

    /**
     * Read from the launching intent's string extra each time it is accessed. An intent without
     * extras yields an empty string, which loadOrderDetailsAction rejects.
     */
    private val orderId: String
        get() {
            val bundle = intent.extras ?: return ""
            return bundle.getString("orderId", "")
        }

    // 查看物流
    private fun goToLogisticsIntent() {
        val bundle = Bundle()
        bundle.putString("orderId", orderId)
        // The tracking number comes from the loaded order data, so this needs a completed load.
        bundle.putString("wuliuCode", mDetailsObj!!.optString("wuliu_number"))
        onIntent(OrderLogisticsAct::class.java, bundle)
    }

    // 查看评论
    private fun goToQueryCommentIntent() {
        val bundle = Bundle()
        // The id is converted to Int here and in goToCommentIntent. The network requests send it
        // as the original string.
        bundle.putInt("orderId", orderId.toInt())
        onIntentForResult(
            OrderCommentListAct::class.java,
            bundle,
            8888
        )
    }

    // 更改收件地址
    private fun goToAddressIntent() {
        val bundle = Bundle()
        bundle.putInt("id", 0)
        onIntentForResult(AddressListAct::class.java, bundle, 8888)
    }

    // 复制单号
    private fun copyOrderCode() {
        val orderCode = mDetailsObj!!.optString("order_number")
        val cmb = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip has no label and holds only the order number text.
        cmb.setPrimaryClip(ClipData.newPlainText(null, orderCode))
        showToast("订单编号已复制到粘贴板")
    }

    // 取消订单弹框
    private fun showCancelDialog() {
        // Only the tv_confirm view triggers the cancel request. Other taps on the dialog do
        // nothing here.
        val cancelDialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View?) {
                if (view!!.id == R.id.tv_confirm) {
                    onCancelOrderAction(Config.ORDER_CANCEL_URL)
                }
            }
        })
        cancelDialog.show()
        cancelDialog.setTipsTitle("温馨提示")
        cancelDialog.setTips("确定要取消该订单吗？")
        cancelDialog.setConfirmText("确定")
        cancelDialog.setCancelText("取消")
    }

    // 删除订单弹框
    private fun showDeleteDialog() {
        // Deletion uses the same request path as cancel. On success, onCancelOrderAction also
        // closes this screen.
        val deleteDialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View?) {
                if (view!!.id == R.id.tv_confirm) {
                    onCancelOrderAction(Config.ORDER_DELETE_URL)
                }
            }
        })
        deleteDialog.show()
        deleteDialog.setTipsTitle("温馨提示")
        deleteDialog.setTips("确定要删除该订单吗？")
        deleteDialog.setConfirmText("确定")
        deleteDialog.setCancelText("取消")
    }

    // 确认收货弹框
    private fun showConfirmDialog() {
        // Confirming receipt is blocked when the order status is 3, 4, 5 or 9 and any product has
        // after_status 1. For example, products with after_status 0 and 1 show the notice instead
        // of the confirm dialog.
        var isRefund = false
        val statusObj = mDetailsObj!!.optJSONObject("status_info")
        if (statusObj != null) {
            val orderStatus = statusObj.optInt("orderStatus")
            if (orderStatus == 3 || orderStatus == 4 || orderStatus == 5 || orderStatus == 9) {
                val array = mDetailsObj!!.optJSONArray("product_list")
                for (i in 0 until array.length()) {
                    if (array.optJSONObject(i).optInt("after_status") == 1) {
                        isRefund = true
                        break
                    }
                }
            }
        }
        if (isRefund) {
            // This notice dialog has no click listener, only an acknowledge button.
            val dialog2 = TipsDialog2(context)
            dialog2.show()
            dialog2.setTextTips("当前订单有商品正在申请退款，\n无法确认收货。")
            dialog2.setBtnKnow("我知道了")
        } else {
            val dialog2 = TipsDialog2(context, object : TipsDialog2.OnClick {
                override fun click(view: View?) {
                    // Only textConfirm sends the accept request.
                    if (view!!.id == R.id.textConfirm) {
                        onCancelOrderAction(Config.ORDER_ACCEPT_URL)
                    }
                }
            })
            dialog2.show()
            dialog2.setTextTips("请确认您已收到商品。\n确认收货后不可发起退款申请")
            dialog2.setBtnConfirm("确认提交")
            dialog2.setBtnCancel("取消")
        }
    }

    // 去付款
    private fun goToPayIntent() {
        // Packs the order number, id, price and the remaining seconds at this moment into a JSON
        // string for the payment screen. dataType 2 is passed alongside it.
        val objOrder = JSONObject()
        objOrder.put("orderNumber", mDetailsObj!!.optString("order_number"))
        objOrder.put("orderId", mDetailsObj!!.optString("id"))
        objOrder.put("orderPrice", mDetailsObj!!.optString("pay_price"))
        objOrder.put("endTime", mPayEndTime)
        val bundle = Bundle()
        bundle.putString("orderInfo", objOrder.toString())
        bundle.putInt("dataType", 2)
        onIntent(OrderPayAct::class.java, bundle)
    }

    // 催发货
    private fun onUrgeClick() {
        // Urging reuses the shared order-action request; only the URL differs.
        onCancelOrderAction(Config.ORDER_URGE_URL)
    }

    // 去评论
    private fun goToCommentIntent() {
        val list = ArrayList<OrderCommentItem>()
        // Builds one comment entry per goods row. Title, image, price and quantity come from the
        // nested info_json object, while the ids come from the row itself.
        for (detailsObj in mGoodsAdapter!!.data as MutableList<JSONObject>) {
            if (detailsObj.optInt("after_status") == 5) { // 跳过售后状态为5的商品
                continue
            }
            val pItem = OrderCommentItem()
            pItem.orderId = detailsObj.optInt("order_id")
            pItem.returnId = detailsObj.optInt("id")
            pItem.pId = detailsObj.optInt("product_id")
            val infoJson = detailsObj.optJSONObject("info_json")
            pItem.pTitle = infoJson.optString("title")
            pItem.pImgUrl = infoJson.optString("imgurl")
            pItem.pPrice = infoJson.optDouble("new_price")
            pItem.pCount = infoJson.optInt("total_num")
            list.add(pItem)
        }
        val bundle = Bundle()
        bundle.putInt("orderId", orderId.toInt())
        // The list goes in as a Serializable extra, so OrderCommentItem must be serializable for
        // the bundle to be written.
        bundle.putSerializable("pList", list)
        onIntentForResult(OrderCommentAct::class.java, bundle, 8888)
    }

    // 设置订单详情数据
    private fun setOrderDetails(data: JSONObject) {
        // mDetailsObj is stored first because every setter called below reads it.
        detailsBinding.refreshLayout.visibility = View.VISIBLE
        mDetailsObj = data
        // Any running countdown is stopped before setOrderStatus, which restarts it only when the
        // order is still unpaid.
        if (timingThread != null) {
            timingThread!!.stopThread()
        }
        setOrderStatus()
        setOrderAddress()
        setOrderGoodsList()
        setOrderDetailsTimeInfo()
    }

    // 设置订单状态
    private fun setOrderStatus() {
        // Every optional view is hidden first. A reload after a status change then leaves none of
        // the previous status's buttons or time rows visible.
        detailsBinding.btnEditAddress.visibility = View.GONE
        detailsBinding.logisticsLayout.visibility = View.GONE
        detailsBinding.funLayout.visibility = View.GONE
        detailsBinding.btnCancel.visibility = View.GONE
        detailsBinding.btnDelete.visibility = View.GONE
        detailsBinding.btnLogistics.visibility = View.GONE
        detailsBinding.btnComment.visibility = View.GONE
        detailsBinding.btnConfirm.visibility = View.GONE
        detailsBinding.btnPay.visibility = View.GONE
        detailsBinding.btnUrge.visibility = View.GONE
        detailsBinding.btnAddComment.visibility = View.GONE
        detailsBinding.payTimeLayout.visibility = View.GONE
        detailsBinding.deliveryTimeLayout.visibility = View.GONE
        detailsBinding.confirmTimeLayout.visibility = View.GONE
        detailsBinding.closeTimeLayout.visibility = View.GONE
        val statusObj = mDetailsObj!!.optJSONObject("status_info")
        val orderStatus = statusObj.optInt("orderStatus")

        // 状态文字描述
        detailsBinding.textOrderStatus.text = statusObj.optString("msg")
        // Stored for the refund-button check in the click listener set up in initRecyclerView.
        mGoodsAdapter!!.mOrderStatus = orderStatus
        // A status not listed here, such as 9, keeps only the server message and leaves every
        // optional view hidden.
        when (orderStatus) {
            1 -> { //待付款
                // Relies on mPayEndTime having been set from the same response before
                // setOrderDetails ran.
                val timeFormat = getTimeFormat(mPayEndTime)
                val time = "请在 $timeFormat 内完成支付，超时订单将自动取消"
                detailsBinding.textOrderStatusMsg.setText(
                    StringUtils.findSearch(
                        Color.parseColor("#D71518"),
                        time,
                        timeFormat
                    )
                )
                startThread() //开始计时
                detailsBinding.funLayout.visibility = View.VISIBLE
                detailsBinding.btnCancel.visibility = View.VISIBLE
                detailsBinding.btnPay.visibility = View.VISIBLE
                detailsBinding.btnEditAddress.visibility = View.VISIBLE
            }
            2 -> { //待发货
                detailsBinding.textOrderStatusMsg.text = "商家正在备货中，请耐心等待"
                detailsBinding.payTimeLayout.visibility = View.VISIBLE
                // The urge button appears only if some product has after_status 0 or 3. For
                // example, statuses 1 and 3 show it, while 1 and 1 keep it hidden.
                var isRefund = false
                val array = mDetailsObj!!.optJSONArray("product_list")
                for (i in 0 until array.length()) {
                    val after_status = array.optJSONObject(i).optInt("after_status")
                    if (after_status == 0 || after_status == 3) {
                        isRefund = true
                        break
                    }
                }
                if (isRefund) {
                    detailsBinding.funLayout.visibility = View.VISIBLE
                    detailsBinding.btnUrge.visibility = View.VISIBLE
                }
            }
            3 -> { //待收货
                detailsBinding.textOrderStatusMsg.text = "发货10天后自动确认收货"
                detailsBinding.logisticsLayout.visibility = View.VISIBLE
                detailsBinding.funLayout.visibility = View.VISIBLE
                detailsBinding.payTimeLayout.visibility = View.VISIBLE
                detailsBinding.deliveryTimeLayout.visibility = View.VISIBLE
                detailsBinding.btnLogistics.visibility = View.VISIBLE
                detailsBinding.btnConfirm.visibility = View.VISIBLE
            }
            4 -> { //已收货
                detailsBinding.textOrderStatusMsg.text = "买家确认收货，订单交易成功！"
                detailsBinding.logisticsLayout.visibility = View.VISIBLE
                detailsBinding.payTimeLayout.visibility = View.VISIBLE
                detailsBinding.deliveryTimeLayout.visibility = View.VISIBLE
                detailsBinding.confirmTimeLayout.visibility = View.VISIBLE
                detailsBinding.funLayout.visibility = View.VISIBLE
                detailsBinding.btnLogistics.visibility = View.VISIBLE
                detailsBinding.btnAddComment.visibility = View.VISIBLE
            }
            5 -> { //已评价
                detailsBinding.textOrderStatusMsg.visibility = View.INVISIBLE
                detailsBinding.logisticsLayout.visibility = View.VISIBLE
                detailsBinding.payTimeLayout.visibility = View.VISIBLE
                detailsBinding.deliveryTimeLayout.visibility = View.VISIBLE
                detailsBinding.confirmTimeLayout.visibility = View.VISIBLE
                detailsBinding.funLayout.visibility = View.VISIBLE
                detailsBinding.btnLogistics.visibility = View.VISIBLE
                detailsBinding.btnComment.visibility = View.VISIBLE
            }
            6 -> { //已退款
                // Statuses 6, 7 and 8 replace the server's msg with fixed text. Status 6 shows no
                // action bar at all.
                detailsBinding.textOrderStatus.text = "退款成功"
                detailsBinding.textOrderStatusMsg.text = "订单金额将退回至您的账户"
                detailsBinding.payTimeLayout.visibility = View.VISIBLE
            }
            7 -> { //用户关闭
                detailsBinding.textOrderStatus.text = "交易关闭"
                detailsBinding.textOrderStatusMsg.text = "取消订单，交易已关闭"
                detailsBinding.closeTimeLayout.visibility = View.VISIBLE
                detailsBinding.funLayout.visibility = View.VISIBLE
                detailsBinding.btnDelete.visibility = View.VISIBLE
            }
            8 -> { //超时关闭
                detailsBinding.textOrderStatus.text = "交易关闭"
                detailsBinding.textOrderStatusMsg.text = "超时未支付，交易已关闭"
                detailsBinding.closeTimeLayout.visibility = View.VISIBLE
                detailsBinding.funLayout.visibility = View.VISIBLE
                detailsBinding.btnDelete.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    // 设置收货地址
    private fun setOrderAddress() {
        // Name and mobile are joined by one space. optString gives empty text for missing keys.
        detailsBinding.textUserName.text =
            mDetailsObj!!.optString("order_user") + " " + mDetailsObj!!.optString("order_mobile")
        detailsBinding.textAddress.text = mDetailsObj!!.optString("address")
    }

    // 设置商品列表
    private fun setOrderGoodsList() {
        // Copies each product object into a new list and hands that list to the adapter.
        val array = mDetailsObj!!.optJSONArray("product_list")
        val list = ArrayList<JSONObject>()
        for (i in 0 until array.length()) {
            list.add(array.optJSONObject(i))
        }
        mGoodsAdapter!!.setData(list)
    }

    // 设置订单时间信息
    private fun setOrderDetailsTimeInfo() {
        if (mDetailsObj != null) {
            detailsBinding.textRemark.text = mDetailsObj!!.optString("remark")
            // The postage is prefixed with the yuan sign. Any missing key shows as empty text
            // through optString.
            detailsBinding.textPostage.text = "￥" + mDetailsObj!!.optString("send_price")
            detailsBinding.textOrderCode.text = mDetailsObj!!.optString("order_number")
            detailsBinding.textCreateTime.text = mDetailsObj!!.optString("create_date")
            detailsBinding.textPayTime.text = mDetailsObj!!.optString("pay_time")
            detailsBinding.textDeliveryTime.text = mDetailsObj!!.optString("delivery_time")
            detailsBinding.textConfirmTime.text = mDetailsObj!!.optString("receiving_time")
            detailsBinding.textCloseTime.text = mDetailsObj!!.optString("close_time")
        }
    }

    // 时间转换
    fun getTimeFormat(time: Long): String {
        // Splits a count of seconds. For example, 3725 gives hour 1, minute (3725 - 3600) / 60 = 2
        // and second 3725 - 3600 - 120 = 5.
        val hour = time / 3600
        val minute = (time - 3600 * hour) / 60
        val second = time - hour * 3600 - minute * 60
        // Each part is zero-padded to two digits, so 3725 becomes "01小时02分05秒". Hours of 100 or
        // more print in full.
        return (if (hour < 10) "0$hour" else hour.toString()) + "小时" +
            (if (minute < 10) "0$minute" else minute.toString()) + "分" +
            (if (second < 10) "0$second" else second.toString()) + "秒"
    }

    // 加载订单详情
    private fun loadOrderDetailsAction() {
        // Without an order id, the screen shows a toast and closes after one second instead of
        // sending a request.
        if (orderId.isEmpty()) {
            showToast("订单信息有误")
            Handler().postDelayed({ finish() }, 1000)
            return
        }
        val obj = JSONObject()
        obj.put("uid", uid)
        obj.put("token", token)
        obj.put("order_id", orderId)
        // after_type is always sent as 2 for this request.
        obj.put("after_type", 2)
        onPostRequest2JsonAction(Config.ORDER_DETAILS_URL, obj, object : IRequestCallback {
            override fun onRequestError(resObj: JSONObject?) {}
            // Runs after either outcome. It ends the pull-to-refresh animation and marks no more
            // data.
            override fun onRequestFinish() {
                detailsBinding.refreshLayout.finishRefresh()
                detailsBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }

            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                // A response without a data object is handled like a missing id: a toast, then the
                // screen closes after one second.
                val data = jsonObject!!.optJSONObject("data")
                if (data == null) {
                    showToast("订单信息有误")
                    Handler().postDelayed({ finish() }, 1000)
                    return
                }
                // Unlike the opt calls, getLong throws JSONException when zfend_time is missing or
                // not a number. It is read before setOrderDetails so that the unpaid branch can
                // show it.
                mPayEndTime = jsonObject.getLong("zfend_time")
                setOrderDetails(data)
            }
        })
    }

    // 取消|删除|确认收货|催发货订单网络请求
    private fun onCancelOrderAction(httpUrl: String) {
        // Serves cancel, delete, confirm receipt and urge. They differ only in URL and all send
        // the same uid, token and order_id.
        showLoading("")
        val paramsObj = JSONObject()
        paramsObj.put("uid", uid)
        paramsObj.put("token", token)
        paramsObj.put("order_id", orderId)
        onPostRequest2JsonAction(httpUrl, paramsObj, object : IRequestCallback {
            override fun onRequestError(resObj: JSONObject?) {}
            override fun onRequestFinish() {}
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                // The refreshOrder broadcast reaches this activity's own receiver, which reloads
                // the details, and any other receiver registered for that action.
                val intent = Intent("refreshOrder")
                sendBroadcast(intent)
                // Only deletion closes the screen. The other actions stay open and reload through
                // the broadcast.
                if (httpUrl == Config.ORDER_DELETE_URL) {
                    finish()
                }
            }
        })
    }

    // 修改地址
    private fun editOrderAddressAction(addressInfo: String) {
        showLoading("")
        val paramsObj = JSONObject()
        paramsObj.put("uid", uid)
        paramsObj.put("token", token)
        paramsObj.put("order_id", orderId)
        // The address string returned by the address list is sent unchanged under
        // address_json_android.
        paramsObj.put("address_json_android", addressInfo)
        onPostRequest2JsonAction(Config.ORDER_EDIT_ADDRESS_URL, paramsObj,
            object : IRequestCallback {
                // On success, the details are reloaded behind a loading indicator so that the new
                // address appears.
                override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                    showToast(msg)
                    showLoading("")
                    loadOrderDetailsAction()
                }

                override fun onRequestError(resObj: JSONObject?) {}
                override fun onRequestFinish() {}
            })
    }

    // 注册广播
    private fun registerRefreshOrderReciver() {
        mRecevier = RefreshOrderRecevier(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("refreshOrder")
        // Listens only for the refreshOrder action, which onCancelOrderAction sends after each
        // successful order action.
        registerReceiver(mRecevier, intentFilter)
    }

    // 广播回调
    private fun onRecevierEvent(intent: Intent) {
        // Only the refreshOrder action triggers a reload.
        if ("refreshOrder" == intent.action) {
            loadOrderDetailsAction()
        }
    }

    /**
     * Keeps a strong reference to the activity, which is why onDestroy unregisters it.
     */
    class RefreshOrderRecevier(var act: OrderDetailsAct) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            act.onRecevierEvent(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver and stops the countdown so that neither calls back into the
        // destroyed activity.
        if (mRecevier != null) {
            unregisterReceiver(mRecevier)
        }
        if (timingThread != null) {
            timingThread!!.stopThread()
            timingThread = null
        }
    }
}
