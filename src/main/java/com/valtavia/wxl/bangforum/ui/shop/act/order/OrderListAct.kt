/*
 * Shows the signed-in user's shop orders in a tabbed, paged list and lets the user act on each
 * order. The selected tab position becomes mType, which picks the list endpoint.
 * loadOrderListAction sends mType, mPage and the search keyword. setOrderList then replaces or
 * appends adapter rows depending on mPage. Tapping a child view in a row stores its index in
 * mSelectPosition, and every action helper reads that row back from the adapter. Successful order
 * actions and a "refreshOrder" broadcast both reset to page 1 and reload, using a receiver
 * registered in initView and unregistered in onDestroy.
 */
package com.valtavia.wxl.bangforum.ui.shop.act.order

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.androidkun.xtablayout.XTabLayout
import com.example.weblibrary.Bean.TitleTheme
import com.example.weblibrary.Manager.VP53Manager
import com.hjq.permissions.XXPermissions
import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.log.HHLog
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.databinding.ActOrderListBinding
import com.valtavia.wxl.bangforum.pro.IRequestCallback
import com.valtavia.wxl.bangforum.pro.ProAct
import com.valtavia.wxl.bangforum.ui.shop.adapter.OrderAdapter
import com.valtavia.wxl.bangforum.ui.shop.bean.OrderCommentItem
import com.valtavia.wxl.bangforum.ui.shop.recyclerview.LinearSpacingItemDecoration
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog2
import org.json.JSONObject

class OrderListAct:ProAct() {

    /**
     * Assigned only in getRootView, and every other member reaches the views through it, so it
     * must be set before any of them runs.
     */
    lateinit var orderBinding:ActOrderListBinding

    override fun getRootView(): View {
        orderBinding= ActOrderListBinding.inflate(layoutInflater)
        return orderBinding.root
    }

    /**
     * Created by registerRefreshOrderReciver; if it is still null, onDestroy skips the unregister.
     */
    private var mRecevier:RefreshOrderRecevier? =null

    //------------------------定义权限---------------------------------
    private val permissionsGroups= arrayOf(Manifest.permission.CALL_PHONE)

    var mAdapter: OrderAdapter? =null

    /**
     * Tab position 0–5, also sent to the server as "type"; the value 5 switches to the refund list
     * endpoint and to the refund detail screen.
     */
    var mType= 0
    /**
     * The 1-based page to request next. Page 1 replaces the adapter data, while higher pages
     * append; a failed load-more rolls it back.
     */
    var mPage= 1
    /**
     * Adapter index of the row whose child view was last tapped; it is -1 until the first tap and
     * is read by every action helper through getItem.
     */
    var mSelectPosition=-1

    override fun initView() {
        initSwipeBackFinish()
        // Top padding equal to the status bar height keeps the title bar content below the status
        // bar.
        orderBinding.titleBarLayout.setPadding(0,getStatusBarHeight(),0,0)
        initTabLayout()
        initRefreshLayout()
        initRecyclerView()
        //注册广播
        registerRefreshOrderReciver()
    }

    override fun initListener() {
        orderBinding.imgBack.setOnClickListener {
            finish()
        }
        // A search resets to page 1 and reloads with the current keyword. The listener returns
        // true for SEARCH and DONE, consuming the event, and false for any other action.
        orderBinding.editKeyword.setOnEditorActionListener { _, actionId, _ ->
            if(actionId==EditorInfo.IME_ACTION_SEARCH){
                showLoading("")
                mPage=1
                loadOrderListAction()
                true
            }else{
                actionId==EditorInfo.IME_ACTION_DONE
            }
        }
    }

    /**
     * Type 0 loads directly. Any other type selects its tab instead, and onTabSelected then sets
     * mType and the empty text and loads page 1, so no direct load is made here.
     */
    override fun initData() {
        mType=getOrderType()
        if(mType==0){
            showLoading("")
            mPage=1
            loadOrderListAction()
        } else{
            // orderType must be 0–5, one of the six tabs added in initTabLayout; getTabAt returns
            // null otherwise and the !! throws.
            orderBinding.xTabLayout.getTabAt(mType)!!.select()
        }
    }

    private fun initTabLayout(){
        // Six tabs, labelled All, awaiting payment, awaiting shipment, awaiting receipt, awaiting
        // review, and returns/exchanges. Their positions 0–5 are the type codes sent to the
        // server, so the order of the addTab calls matters.
        orderBinding.xTabLayout.addTab(orderBinding.xTabLayout.newTab().setText("全部"))
        orderBinding.xTabLayout.addTab(orderBinding.xTabLayout.newTab().setText("待付款"))
        orderBinding.xTabLayout.addTab(orderBinding.xTabLayout.newTab().setText("待发货"))
        orderBinding.xTabLayout.addTab(orderBinding.xTabLayout.newTab().setText("待收货"))
        orderBinding.xTabLayout.addTab(orderBinding.xTabLayout.newTab().setText("待评价"))
        orderBinding.xTabLayout.addTab(orderBinding.xTabLayout.newTab().setText("退换货"))

        orderBinding.xTabLayout.tabMode= 0
        orderBinding.xTabLayout.addOnTabSelectedListener(object :XTabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                // The "All" label maps to an empty string so the empty message has no category
                // word. For example, the awaiting-payment tab yields "您还没有待付款订单哦~", meaning "you
                // have no awaiting-payment orders yet".
                var typeName= tab!!.text
                if("全部" == typeName) typeName=""
                orderBinding.emptyLayout.baseEmptyText.text="您还没有"+typeName+"订单哦~"
                // Only the type and page change here; the keyword in the search box still applies
                // to the new tab.
                mType=tab.position
                showLoading("")
                mPage=1
                loadOrderListAction()
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {

            }
            override fun onTabReselected(tab: XTabLayout.Tab?) {

            }
        })
    }

    /**
     * Load-more fires only on an explicit pull because auto load-more is off. Refresh resets to
     * page 1, while load-more increments mPage before the request.
     */
    private fun initRefreshLayout(){
        orderBinding.refreshLayout.setEnableLoadMore(true)
        orderBinding.refreshLayout.setEnableAutoLoadMore(false)
        orderBinding.refreshLayout.setOnRefreshListener {
            mPage=1
            loadOrderListAction()
        }
        orderBinding.refreshLayout.setOnLoadMoreListener {
            mPage++
            loadOrderListAction()
        }
    }

    private fun initRecyclerView(){
        val margin= Apps.dp2px(10f)
        orderBinding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(0,0,0,
            margin))
        orderBinding.recyclerView.layoutManager= LinearLayoutManager(context)
        mAdapter= OrderAdapter(orderBinding.recyclerView)
        orderBinding.recyclerView.adapter=mAdapter
        orderBinding.recyclerView.itemAnimator=DefaultItemAnimator()

        // The position is stored before dispatching because every helper re-reads the row through
        // mSelectPosition rather than taking it as a parameter.
        mAdapter!!.setOnItemChildClickListener{_, view, position ->
            mSelectPosition=position
            val orderInfo= mAdapter!!.data[position]
            when(view.id){
                R.id.btnPlatform -> {       //在线客服
                    set53KefuChatConfig()
                    openChat()
                }
                R.id.btnCancel -> {         //取消订单
                    showCancelDialog()
                }
                R.id.btnPay -> {            //付款
                    goPayIntent()
                }
                R.id.btnAddComment -> {     //添加评价
                    goCommentIntent()
                }
                R.id.btnRevoke -> {         //撤销退款
                    showRevokeDialog()
                }
                R.id.btnConfirm -> {        //确认收货
                    showConfirmDialog()
                }
                R.id.btnDelete -> {         //删除订单
                    showDeleteDialog()
                }
                R.id.btnUrge -> {           //提醒发货
                    // The reminder posts at once through the same request as cancel, delete and
                    // confirm, without a dialog.
                    onCancelOrderAction(Config.ORDER_URGE_URL)
                }
                R.id.btnApplyRefund -> {    //申请售后
                    showToast("申请退款")
                }
                R.id.btnApplyAgain -> {     //重新申请
                    goApplyAgainIntent()
                }
                R.id.btnLogistics -> {      //查看物流
                    goLogisticIntent()
                }
                R.id.itemLayout -> {        //订单详情
                    goDetailsIntent()
                }
            }
        }
    }

    /**
     * 获取订单类型
     */
    fun getOrderType():Int{
        // Missing extras and a missing key both give 0, the All tab.
        val b= intent.extras
        return b?.getInt("orderType", 0)?: 0
    }

    /**获取输入框搜索内容*/
    private fun getKeywords():String{
        // Trimming makes whitespace-only input count as empty, so loadOrderListAction leaves the
        // keywords field out.
        return orderBinding.editKeyword.text.toString().trim()
    }

    /**
     * 跳转支付页面
     */
    private fun goPayIntent(){
        // Four row fields are repackaged into a JSON string under "orderInfo" and passed with
        // dataType 2.
        val orderInfo= mAdapter!!.getItem(mSelectPosition)
        val data= JSONObject()
        data.put("orderNumber", orderInfo.optString("order_number"))
        data.put("orderId", orderInfo.optString("id"))
        data.put("orderPrice", orderInfo.optString("pay_price"))
        data.put("endTime", orderInfo.optString("zfend_time"))
        val b= Bundle()
        b.putString("orderInfo", data.toString())
        b.putInt("dataType",2)
        onIntent(OrderPayAct::class.java, b)
    }

    private fun goApplyAgainIntent(){
        // The row's id goes out as refundApplyId and its order_id as orderId. Only the first
        // son_list item's product_id is passed, and only when that list is non-empty.
        val orderInfo= mAdapter!!.getItem(mSelectPosition)
        val b= Bundle()
        b.putInt("orderId", orderInfo.optInt("order_id"))
        b.putInt("refundApplyId", orderInfo.optInt("id"))
        b.putInt("is_part", orderInfo.optInt("is_part"))
        val array= orderInfo.optJSONArray("son_list")
        if(array!=null&&array.length()>0){
            b.putString("productIds", array.optJSONObject(0).optString("product_id"))
        }
        b.putString("goodsSpecId", orderInfo.optString("order_list_id"))
        // Started for a result with request code 8888, the same code used for the refund details
        // and comment screens.
        onIntentForResult(OrderRefundApplyAct::class.java, b, 8888)
    }

    private fun goDetailsIntent(){
        val orderInfo= mAdapter!!.getItem(mSelectPosition)
        val b= Bundle()
        // On tab 5 the id is sent as an Int to the refund detail screen; on other tabs it is sent
        // as a String to the order detail screen, so the extra's type depends on the target.
        if(mType==5){
            b.putInt("orderId", orderInfo.optInt("id"))
            onIntentForResult(OrderRefundDetailsAct::class.java,b, 8888)
        } else{
            b.putString("orderId", orderInfo.optString("id"))
            onIntent(OrderDetailsAct::class.java, b)
        }
    }

    private fun goLogisticIntent(){
        val orderInfo= mAdapter!!.getItem(mSelectPosition)
        val b= Bundle()
        b.putString("orderId", orderInfo.optString("id"))
        b.putString("wuliuCode", orderInfo.optString("wuliu_number"))
        onIntent(OrderLogisticsAct::class.java, b)
    }

    private fun showCancelDialog(){
        // Only a click on tv_confirm sends the cancel request; other clicks send nothing.
        val cancelDialog= TipsDialog(context,object :TipsDialog.OnClick{
            override fun click(view: View?) {
                if(view!!.id==R.id.tv_confirm){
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

    private fun showRevokeDialog(){
        // TipsDialog2 identifies its confirm button as textConfirm, unlike TipsDialog's
        // tv_confirm.
        val tips2Dialog= TipsDialog2(context,object :TipsDialog2.OnClick{
            override fun click(view: View?) {
                if(view!!.id==R.id.textConfirm){
                    onCancelOrderRefundAction()
                }
            }
        })
        tips2Dialog.show()
        tips2Dialog.setTextTips("确定要撤销退款吗？")
        tips2Dialog.setBtnConfirm("确定")
        tips2Dialog.setBtnCancel("取消")
    }

    /**
     * Confirmation is refused when status_info.orderStatus is 3, 4, 5 or 9 and any son_list item
     * has after_status 1. For example, status 4 with items at after_status 0 and 1 shows the
     * notice and sends nothing, while other statuses skip the item scan.
     */
    private fun showConfirmDialog(){
        val orderInfo= mAdapter!!.getItem(mSelectPosition)
        val statusJson= orderInfo.optJSONObject("status_info")
        var isApplyRefund=false
        if(statusJson!=null){
            val orderStatus= statusJson.optInt("orderStatus")
            if(orderStatus==3||orderStatus==4||orderStatus==5||orderStatus==9){
                val array= orderInfo.optJSONArray("son_list")
                for (i in 0 until array.length()){
                    val sonJson= array.optJSONObject(i)
                    if(sonJson.optInt("after_status")==1){
                        isApplyRefund=true
                        break
                    }
                }
            }
        }
        if(isApplyRefund){
            // Built without a listener, this dialog only informs the user and has a single
            // acknowledge button.
            val tips2Dialog= TipsDialog2(context)
            tips2Dialog.show()
            tips2Dialog.setTextTips("当前订单有商品正在申请退款，\n无法确认收货。")
            tips2Dialog.setBtnKnow("我知道了")
        } else{
            val tips2Dialog= TipsDialog2(context,object :TipsDialog2.OnClick{
                override fun click(view: View?) {
                    if(view!!.id==R.id.textConfirm){
                        // Confirming receipt reuses onCancelOrderAction with the accept URL.
                        onCancelOrderAction(Config.ORDER_ACCEPT_URL)
                    }
                }
            })
            tips2Dialog.show()
            tips2Dialog.setTextTips("请确认您已收到商品。\n确认收货后不可发起退款申请")
            tips2Dialog.setBtnConfirm("确认提交")
            tips2Dialog.setBtnCancel("取消")
        }
    }

    private fun showDeleteDialog(){
        val deleteDialog= TipsDialog(context,object :TipsDialog.OnClick{
            override fun click(view: View?) {
                if(view!!.id==R.id.tv_confirm){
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

    //跳转评价
    private fun goCommentIntent(){
        // Builds one OrderCommentItem per son_list item except those with after_status 5, taking
        // title, image, price and count from each item's nested info_json. For example, items at
        // after_status 0, 5 and 0 produce two entries.
        val orderInfo= mAdapter!!.getItem(mSelectPosition)
        val commentList= ArrayList<OrderCommentItem>()
        val array= orderInfo.optJSONArray("son_list")
        for (i in 0 until array.length()){
            val sonInfo= array.optJSONObject(i)
            if(sonInfo.optInt("after_status")!=5){
                val commentInfo= OrderCommentItem()
                commentInfo.setOrderId(sonInfo.optInt("order_id"))
                commentInfo.setReturnId(sonInfo.optInt("id"))
                commentInfo.setpId(sonInfo.optInt("product_id"))
                val infoJson= sonInfo.optJSONObject("info_json")
                commentInfo.setpTitle(infoJson.optString("title"))
                commentInfo.setpImgUrl(infoJson.optString("imgurl"))
                commentInfo.setpPrice(infoJson.optDouble("new_price"))
                commentInfo.setpCount(infoJson.optInt("total_num"))
                commentList.add(commentInfo)
            }
        }
        val b= Bundle()
        b.putInt("orderId", orderInfo.optInt("id"))
        b.putSerializable("pList", commentList)
        onIntentForResult(OrderCommentAct::class.java, b, 8888)
    }

    private fun set53KefuChatConfig(){
        // Chained setters style the chat screen and apply() commits them; this runs on every tap,
        // just before openChat.
        VP53Manager.getInstance().chatConfigManager
            .setStatusBarColor(Color.parseColor("#1E1D22"))
            .setTitleBackImage(R.drawable.ic_arrow_back_20dp)
            .setTitleBackgroundColor(Color.parseColor("#1E1D22"))
            .setTitleTheme(TitleTheme.white)
            .setTitleElevationHeight(20)
            .setSystemTipsBackgroundColor(Color.parseColor("#EFF3F6"))
            .setSystemTipsTextColor(Color.parseColor("#62778C"))
            .setRightChatBubbleBackgroundColor(Color.parseColor("#2196F3"))
            .setRightChatTextColor(Color.WHITE)
            .setRightChatBubbleRadius(5.0)
            .setLeftChatBubbleBackgroundColor(Color.parseColor("#999999"))
            .setLeftChatTextColor(Color.BLACK)
            .setLeftChatBubbleRadius(5.0)
            .setRefreshingHeaderText("下拉刷新")
            .setRefreshingHeaderTextColor(Color.parseColor("#999999"))
            .apply()
    }

    /**
     * The visitor profile is filled only when a user is logged in and a visitor id is stored under
     * "visitorID" plus Config.SDK53_ARG. The chat opens in either case, and its finish callback
     * only logs.
     */
    private fun openChat(){
        val userInfo= Apps.getInstance().getUserInfo()
        if(userInfo!=null){
            val visitorId= SPUtils.getString("visitorID"+Config.SDK53_ARG)
            if(visitorId.isNotEmpty()){
                // The username fills both the custom name and the notes field.
                val customName= userInfo.optString("username")
                VP53Manager.getInstance().getVisitorConfigManager(Config.SDK53_ARG, visitorId)
                    .setCustomName(customName)
                    .setPhone(userInfo.optString("mobile"))
                    .setEmail("")
                    .setQq("")
                    .setWechat("")
                    .setNotes(customName)
                    .setCompany("")
                    .setAddress(userInfo.optString("area"))
                    .setCustomId(userInfo.optString("id"))
                    .setCustomInfo("")
                    .apply()
            }
        }
        VP53Manager.getInstance().startChatActivity(Config.SDK53_ARG,"1",
            "", this,null
        ){ HHLog.e("onChatActivityFinished") }
    }

    /**
     * After the base handling, a dialog tells the user to enable the phone-call permission in
     * settings and, on confirm, opens the permission settings for the denied permissions. It shows
     * whatever the never flag is.
     */
    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
        super.onDenied(permissions, never)
        val deleteDialog= TipsDialog(context,object :TipsDialog.OnClick{
            override fun click(view: View?) {
                if(view!!.id==R.id.tv_confirm){
                    XXPermissions.startPermissionActivity(this@OrderListAct,permissions)
                }
            }
        })
        deleteDialog.show()
        deleteDialog.setTipsTitle("温馨提示")
        deleteDialog.setTips("请在设置-应用-示例应用-权限管理中开启拨打电话权限，否则可能会影响功能体验")
        deleteDialog.setConfirmText("去设置")
        deleteDialog.setCancelText("取消")
    }

    /**加载订单列表*/
    private fun loadOrderListAction() {
        // Page 1 clears the no-more-data state so load-more works again after an earlier list ran
        // out.
        if(mPage==1) orderBinding.refreshLayout.resetNoMoreData()
        val dataJson= JSONObject()
        dataJson.put("uid", getUid())
        dataJson.put("token", getToken())
        dataJson.put("type", mType)
        dataJson.put("page", mPage)
        val keywords= getKeywords()
        if(keywords.isNotEmpty()) dataJson.put("keywords", keywords)
        var httpUrl= Config.ORDER_LIST_URL
        // Tab 5 posts the same parameters to the refund list endpoint.
        if(mType==5) httpUrl= Config.ORDER_REFUND_LIST_URL
        onPostRequest2JsonAction(httpUrl,dataJson,object :IRequestCallback{
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // Each element of "data" becomes one adapter row, in server order.
                val array=resObj!!.optJSONArray("data")
                val list=ArrayList<JSONObject>()
                for (i in 0 until array.length()){
                    list.add(array.optJSONObject(i))
                }
                setOrderList(list)
            }
            override fun onRequestError(resObj: JSONObject?) {
                // Undoes the load-more increment so the next pull retries the same page. For
                // example, a failed page 3 sets mPage back to 2, and the next pull asks for 3
                // again; page 1 is left as is.
                if(mPage>1) mPage--

            }
            override fun onRequestFinish() {
                // Both calls stop whichever indicator, refresh or load-more, started this request.
                orderBinding.refreshLayout.finishRefresh()
                orderBinding.refreshLayout.finishLoadMore()
            }
        })
    }

    private fun setOrderList(list:ArrayList<JSONObject>){
        // The type is set before the data changes so that rows bind with the tab they were loaded
        // for.
        mAdapter!!.mOrderType = mType
        // Any empty page, even page 1, disables load-more until the next page-1 load resets it in
        // loadOrderListAction.
        if(list.size==0){
            orderBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // Page 1 replaces the rows and scrolls to the top; later pages append below the existing
        // rows.
        if(mPage==1){
            mAdapter!!.data=list
            val linearLayoutManager= orderBinding.recyclerView.layoutManager as LinearLayoutManager
            linearLayoutManager.scrollToPositionWithOffset(0,0)
        } else{
            mAdapter!!.addMoreData(list)
        }
        // Visibility follows the adapter's total count, so an empty later page keeps the existing
        // rows visible.
        if(mAdapter!!.data.size==0){
            orderBinding.recyclerView.visibility=View.GONE
            orderBinding.emptyLayout.baseEmptyLayout.visibility=View.VISIBLE
        } else{
            orderBinding.recyclerView.visibility=View.VISIBLE
            orderBinding.emptyLayout.baseEmptyLayout.visibility=View.GONE
        }
    }

    /**
     * 订单操作（取消、删除、确认收货、提醒发货）
     */
    private fun onCancelOrderAction(httpUrl:String){
        // Shared by cancel, delete, confirm receipt and urge, which differ only in the URL; the
        // row's id is sent as order_id. On success the server message is shown and page 1 reloads
        // with the current tab and keyword.
        val orderInfo=mAdapter!!.getItem(mSelectPosition)
        showLoading("")
        val dataJson= JSONObject()
        dataJson.put("uid", getUid())
        dataJson.put("token", getToken())
        dataJson.put("order_id", orderInfo.optString("id"))
        onPostRequest2JsonAction(httpUrl,dataJson,object :IRequestCallback{
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                showLoading("")
                mPage=1
                loadOrderListAction()
            }
            override fun onRequestError(resObj: JSONObject?) {

            }
            override fun onRequestFinish() {

            }
        })
    }

    private fun onCancelOrderRefundAction(){
        // For a refund row, order_id is the parent order and id is sent as buyafter_id. Success
        // reloads page 1 as in onCancelOrderAction.
        val orderInfo= mAdapter!!.getItem(mSelectPosition)
        showLoading("")
        val dataJson= JSONObject()
        dataJson.put("uid", getUid())
        dataJson.put("token", getToken())
        dataJson.put("order_id", orderInfo.optString("order_id"))
        dataJson.put("buyafter_id", orderInfo.optString("id"))
        onPostRequest2JsonAction(Config.ORDER_REFUND_CANCEL_URL,dataJson,object :IRequestCallback{
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                showLoading("")
                mPage=1
                loadOrderListAction()
            }
            override fun onRequestError(resObj: JSONObject?) {

            }
            override fun onRequestFinish() {

            }
        })
    }

    /**
     * Listens for the "refreshOrder" action. The receiver is registered once per activity instance
     * and removed in onDestroy.
     */
    private fun registerRefreshOrderReciver(){
        mRecevier= RefreshOrderRecevier(this)
        val intentFilter= IntentFilter()
        intentFilter.addAction("refreshOrder")
        registerReceiver(mRecevier,intentFilter)
    }

    /**
     * Actions other than "refreshOrder" are ignored; the tab and keyword are kept and only the
     * page resets.
     */
    private fun onRecevierEvent(intent: Intent){
        if("refreshOrder"==intent.action){
            mPage=1
            loadOrderListAction()
        }
    }

    /**
     * Holds the activity so broadcasts can be forwarded to its private onRecevierEvent, which a
     * Kotlin nested class is allowed to call.
     */
    class RefreshOrderRecevier(var act:OrderListAct):BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            act.onRecevierEvent(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mRecevier?.let {
            unregisterReceiver(it)
        }
    }

}
