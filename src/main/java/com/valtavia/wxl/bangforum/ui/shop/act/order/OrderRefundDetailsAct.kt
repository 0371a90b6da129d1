/*
 * Shows one refund request for a shop order and lets the buyer act on it according to the status
 * the server reports. initData and pull-to-refresh call onLoadOrderDetailsAction, whose success
 * path stores the JSON in mDetailsObj through setOrderDetails, fills the text rows, lets showTime
 * and setRefundOrderStatus toggle the time rows and buttons, and feeds the voucher images to the
 * photo grid. The buttons send a cancel request, collect return shipping info through two reusable
 * dialogs, open the 53 chat screen, or reopen OrderRefundApplyAct; cancelling, submitting shipping
 * info and returning from the apply screen all reload the details. For an approved return, a
 * one-second TimingThread counts mSendEndTime down and rewrites the status message until onDestroy
 * or the next reload stops it.
 */
package com.valtavia.wxl.bangforum.ui.shop.act.order

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity

import com.example.weblibrary.Bean.TitleTheme
import com.example.weblibrary.Manager.VP53Manager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions
import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.log.HHLog
import com.valtavia.library.utils.thread.TimingThread
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.databinding.ActOrderRefundDetailsBinding
import com.valtavia.wxl.bangforum.pdf.BrandResp
import com.valtavia.wxl.bangforum.pro.IRequestCallback
import com.valtavia.wxl.bangforum.pro.ProAct
import com.valtavia.wxl.bangforum.ui.shop.dialog.ListDialog
import com.valtavia.wxl.bangforum.ui.shop.dialog.OrderRefundLogisticsDialog
import com.valtavia.wxl.bangforum.utils.StringUtils
import com.valtavia.wxl.bangforum.utils.bga.BGASortableNinePhotoLayout
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog2
import com.valtavia.wxl.bangforum.utils.file.BaseSDPath

import java.io.File

import org.json.JSONObject

/**
 * Implements the nine-photo delegate so taps on voucher images reach onClickNinePhotoItem, and the
 * timing listener so each tick of timingThread calls onLoading.
 */
class OrderRefundDetailsAct : ProAct(), BGASortableNinePhotoLayout.Delegate, TimingThread.ITimingThreadListener {
    /**
     * Assigned in getRootView; because it is lateinit, any view access before that call throws.
     */
    lateinit var detailsBinding: ActOrderRefundDetailsBinding
    /**
     * Created lazily in startThread and reused; setOrderDetails stops it before each reload, and
     * onDestroy stops it and sets it to null.
     */
    private var timingThread: TimingThread? = null
    /**
     * Last refund record from the details request; null until the first successful load. Every
     * action button reads it, and they are only made visible after setOrderDetails has stored it.
     */
    var mDetailsObj: org.json.JSONObject? = null

    /**
     * 退货倒计时
     */
    var mSendEndTime: Long = 0

    /**
     * 快递公司弹窗
     */
    var mLogisticsDialog: OrderRefundLogisticsDialog? = null

    /**
     * 快递公司列表弹窗
     */
    var mCompanyDialog : ListDialog? = null

    /**
     * 快递公司列表
     */
    var mCompanyList : ArrayList<BrandResp> ?= null

    /**
     * 快递公司ID
     */
    var mKuaiDiCodeId = 0

    /**
     * Inflates the view binding and hands its root to the base activity, so detailsBinding is
     * ready for initView and the other setup methods.
     */
    override fun getRootView(): View {
        detailsBinding = ActOrderRefundDetailsBinding.inflate(layoutInflater)
        return detailsBinding.root
    }

    /**
     * Content and action bar start hidden; setOrderDetails reveals the content after the first
     * load, and setRefundOrderStatus decides whether the action bar shows.
     */
    override fun initView() {
        initSwipeBackFinish()
        setTitle("退款申请")
        initRefreshLayout()
        detailsBinding.refreshLayout.visibility = View.GONE
        detailsBinding.funLayout.visibility = View.GONE
    }

    override fun initListener() {
        //复制收货信息
        detailsBinding.textCopy.setOnClickListener(View.OnClickListener {
            // Before the first load there is no address to copy, so only a toast is shown.
            if (mDetailsObj == null) {
                showToast("平台收货信息有误")
                return@OnClickListener
            }
            val accPerson = mDetailsObj!!.optString("WEB_ACCEPT_PERSON")
            val accMobile = mDetailsObj!!.optString("WEB_ACCEPT_MOBILE")
            val accAddress = mDetailsObj!!.optString("WEB_ACCEPT_ADDRESS")
            // Person, mobile and address are joined with single spaces; optString returns an empty
            // string for a missing key, so a partial address still copies without a "null" text.
            val acceptInfo = "$accPerson $accMobile $accAddress"
            val cmb = context
                .getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText(null, acceptInfo))
            showToast("收货信息已复制到粘贴板")
        })

        //撤销退款
        detailsBinding.btnCancelRefund.setOnClickListener {
            // Asks for confirmation first; only a click on the view with id textConfirm sends the
            // cancel request.
            val tipsDialog2 = TipsDialog2(context)
            tipsDialog2.show()
            tipsDialog2.setTextTips("确定要撤销退款吗？")
            tipsDialog2.setBtnCancel("取消")
            tipsDialog2.setBtnConfirm("确定")
            tipsDialog2.setOnClickListener(object : TipsDialog2.OnClick {
                override fun click(v: View?) {
                    if (v!!.id == R.id.textConfirm) {
                        onCancelOrderRefundAction()
                    }
                }
            })
        }

        //退货信息
        detailsBinding.btnLogisticsCode.setOnClickListener(View.OnClickListener {
            // Makes sure the list is non-null before the dialog opens, because
            // chooseLogisticsCompany dereferences it with !! and checks its size.
            if (mCompanyList == null){
                mCompanyList = ArrayList()
            }
            showLogisticsDialog()
        })

        //联系平台
        detailsBinding.btnContactPlatform.setOnClickListener {
            // The chat look is applied before each opening, so the screen always uses these colors
            // whatever another screen set earlier.
            set53KefuChatConfig()
            openChat()
        }

        //重新申请退款
        detailsBinding.btnApplyAgain.setOnClickListener {
            // Passes the order id, this refund record id, the partial flag, product ids and spec
            // ids so the apply screen can resubmit the same request; request code 8888 is what
            // onActivityResult matches to reload.
            val bundle = Bundle()
            bundle.putInt("orderId", mDetailsObj!!.optInt("order_id"))
            bundle.putInt("refundApplyId", mDetailsObj!!.optInt("id"))
            bundle.putInt("is_part", mDetailsObj!!.optInt("is_part"))
            bundle.putString("productIds", mDetailsObj!!.optString("product_id"))
            bundle.putString("goodsSpecId", mDetailsObj!!.optString("order_list_id"))
            onIntentForResult(OrderRefundApplyAct::class.java, bundle, 8888)
        }

        //重新申请
        detailsBinding.btnApplyAgain2.setOnClickListener {
            // Runs the other button's listener directly, so both share one bundle; callOnClick
            // invokes the listener even while btnApplyAgain itself is hidden, as it is in status
            // 3.
            detailsBinding.btnApplyAgain.callOnClick()
        }
    }

    /**
     * Shows the loading indicator and starts the first details request.
     */
    override fun initData() {
        showLoading("")
        onLoadOrderDetailsAction()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads for any result code from the apply screen, including a cancelled one, because a
        // new application may have changed the status.
        if (requestCode == 8888) {
            showLoading("")
            onLoadOrderDetailsAction()
        }
    }

    /**
     * Pull-to-refresh reloads the same record. Load more is enabled but each load-more event is
     * closed at once, since the page holds a single record.
     */
    private fun initRefreshLayout() {
        detailsBinding.refreshLayout.setEnableLoadMore(true)
        detailsBinding.refreshLayout.setOnRefreshListener {
            onLoadOrderDetailsAction()
        }
        detailsBinding.refreshLayout.setOnLoadMoreListener {
            detailsBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * Read from the launching intent on every access; a missing extras bundle or key gives 0,
     * which onLoadOrderDetailsAction treats as an invalid order.
     */
    val orderId: Int
        get() {
            val extras = intent.extras ?: return 0
            return extras.getInt("orderId", 0)
        }

    /**
     * The dialog is built once. Choosing a company either fetches the courier list (when still
     * empty) or shows the cached list; when the dialog returns a company name and tracking number,
     * a confirmation dialog runs before the submit request.
     */
    private fun showLogisticsDialog(){
        if (mLogisticsDialog == null){
            mLogisticsDialog = OrderRefundLogisticsDialog(context, object : OrderRefundLogisticsDialog.OnClick{
                override fun chooseLogisticsCompany() {
                    if (mCompanyList!!.size == 0){
                        onLoadRefundCourierListAction()
                    } else {
                        showRefundCourierDialog(mCompanyList!!)
                    }
                }

                override fun click(company: String, code: String) {
                    showConfirmLogisticsDailog(company,code)
                }

            })
            mLogisticsDialog!!.setCancelable(true)
            mLogisticsDialog!!.setCanceledOnTouchOutside(false)
        }
        mLogisticsDialog!!.show()
    }

    /**
     * A null or empty list shows a toast and no dialog, which is also how an empty server reply
     * surfaces. Selecting an item hands the BrandResp to the logistics dialog if it exists.
     * setDataList runs only on the call that creates the dialog.
     */
    private fun showRefundCourierDialog(courierList : List<BrandResp>?){
        if (courierList == null ||courierList.size == 0){
            showToast("快递公司信息有误")
            return
        }
        if (mCompanyDialog == null){
            mCompanyDialog = ListDialog(context, object : ListDialog.OnClick{
                override fun click(position: Int, type: BrandResp) {
                    if (mLogisticsDialog != null){
                        mLogisticsDialog!!.setSelectCompany(type)
                    }
                }
            })
            mCompanyDialog!!.setCancelable(true)
            mCompanyDialog!!.setCanceledOnTouchOutside(false)

            mCompanyDialog!!.show()
            mCompanyDialog!!.setDataList(courierList)
        } else {
            mCompanyDialog!!.show()
        }

    }

    /**
     * Only a click on textConfirm submits; company and code are passed through unchanged to
     * onSubmitLogisticsAction.
     */
    private fun showConfirmLogisticsDailog(company: String, code: String){
        val tipsDialog2 = TipsDialog2(context)
        tipsDialog2.show()
        tipsDialog2.setTextTips("确定提交快递信息吗？")
        tipsDialog2.setBtnCancel("取消")
        tipsDialog2.setBtnConfirm("确定")
        tipsDialog2.setOnClickListener(object : TipsDialog2.OnClick {
            override fun click(v: View?) {
                if (v!!.id == R.id.textConfirm) {
                    onSubmitLogisticsAction(company, code)
                }
            }
        })
    }

    /**
     * Permissions checked and requested before opening the dialer with the service number.
     */
    private val permissionsGroups = arrayOf<String>(
        Manifest.permission.CALL_PHONE
    )

    /**
     * Reads kf_mobile from the stored user info and shows it in a dialog; confirming opens the
     * dialer with that number if CALL_PHONE is granted, otherwise it requests the permission, and
     * a denial ends up in onDenied.
     */
    private fun showKefuMobileDialog() {
        val info = Apps.instance.getUserInfo()
        if (info == null) {
            showToast("客服电话有误！")
            return
        }
        val kfMobile = info.optString("kf_mobile")
        val tipsDialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(v: View?) {
                if (v!!.id == R.id.tv_confirm) {
                    if (isHasPermissions(permissionsGroups)) {
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$kfMobile"))
                        // NEW_TASK is set on the dial intent before it is started from this
                        // activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                    } else {
                        hasRequestPermissions(permissionsGroups)
                    }
                }
            }
        })
        tipsDialog.show()

        tipsDialog.setTipsTitle("客服热线")
        tipsDialog.setTips(kfMobile)
        tipsDialog.setCancelText("取消")
        tipsDialog.setConfirmText("拨打")
    }

    /**
     * After the base handling, explains why the call permission is needed; confirming opens the
     * system permission settings page for the denied permissions through XXPermissions.
     */
    override fun onDenied(
        permissions: MutableList<String>?,
        never: Boolean
    ) {
        super.onDenied(permissions, never)
        val tipsDialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(v: View?) {
                if (v!!.id == R.id.tv_confirm) {
                    XXPermissions.startPermissionActivity(
                        this@OrderRefundDetailsAct, permissions
                    )
                }
            }
        })
        tipsDialog.show()

        tipsDialog.setTipsTitle("温馨提示")
        tipsDialog.setTips("请在设置-应用-示例应用-权限管理中开启拨打电话权限，否则可能会影响功能体验")
        tipsDialog.setConfirmText("去设置")
        tipsDialog.setCancelText("取消")
    }

    /**
     * Sets the chat screen's status bar, title, system tip and bubble colors on the SDK's chat
     * config builder; nothing takes effect until the final apply call.
     */
    private fun set53KefuChatConfig() {
        // 修改聊天窗口配置项
        VP53Manager.getInstance().chatConfigManager
            // 状态栏颜色
            .setStatusBarColor(Color.parseColor("#1E1D22"))
            // 标题的返回图片
            .setTitleBackImage(R.drawable.ic_arrow_back_20dp)
            // 标题栏颜色
            .setTitleBackgroundColor(Color.parseColor("#1E1D22"))
            // 标题的主题色
            .setTitleTheme(TitleTheme.white)
            // 标题栏阴影
            .setTitleElevationHeight(20)
            // 系统消息背景颜色
            .setSystemTipsBackgroundColor(Color.parseColor("#EFF3F6"))
            // 系统消息文字颜色
            .setSystemTipsTextColor(Color.parseColor("#62778C"))

            // 自己消息的气泡颜色
            .setRightChatBubbleBackgroundColor(Color.parseColor("#2196F3"))
            // 自己消息的文字颜色
            .setRightChatTextColor(Color.WHITE)
            // 自己消息气泡圆角值
            .setRightChatBubbleRadius(5.0)

            // 对方消息的气泡颜色
            .setLeftChatBubbleBackgroundColor(Color.parseColor("#999999"))
            // 对方消息的文字颜色
            .setLeftChatTextColor(Color.BLACK)
            // 对方消息气泡圆角值
            .setLeftChatBubbleRadius(5.0)

            // 下拉刷新文字及文字颜色
            .setRefreshingHeaderText("下拉刷新")
            .setRefreshingHeaderTextColor(Color.parseColor("#999999"))

            .apply()
    }

    /**
     * When a user is logged in and a visitor id is stored under "visitorID" plus Config.SDK53_ARG,
     * the user's name, mobile, area and id are sent to the SDK first. The chat screen opens either
     * way, just without that profile when one is missing; its finish callback only writes a log
     * line.
     */
    private fun openChat() {
        val info = Apps.instance.getUserInfo()
        if (info != null) {
            val visitorId = SPUtils.getString("visitorID" + Config.SDK53_ARG)
            if (visitorId.isNotEmpty()) {
                val username = info.optString("username")
                VP53Manager.getInstance().getVisitorConfigManager(Config.SDK53_ARG,visitorId)
                    .setCustomName(username)
                    .setPhone(info.optString("mobile"))
                    .setEmail("")
                    .setQq("")
                    .setWechat("")
                    .setNotes(username)
                    .setCompany("")
                    .setAddress(info.optString("area"))
                    .setCustomId(info.optString("id"))
                    .setCustomInfo("")
                    .apply()
            }
        }
        VP53Manager.getInstance()
            .startChatActivity(Config.SDK53_ARG, "1", "", this, null) { HHLog.e("onChatActivityFinished") }
    }

    /**
     * 设置退款订单信息
     */
    private fun setOrderDetails(details: org.json.JSONObject) {
        // Stops any running countdown before mSendEndTime is overwritten, so an old timer never
        // keeps ticking on a previous value. mSendEndTime must be set before setRefundOrderStatus,
        // which formats it for status 2 and restarts the timer.
        detailsBinding.refreshLayout.visibility = View.VISIBLE
        mDetailsObj = details
        if (timingThread != null) {
            timingThread!!.stopThread()
        }
        mSendEndTime = details.optLong("order_jh_out_time")
        detailsBinding.textRefundCode.text = details.optString("order_number")
        showTime(details)

        // apply_type 1 means refund only; any other value is shown as return and refund.
        detailsBinding.textRefundType.text =
            if (details.optInt("apply_type") == 1) "仅退款" else "退货退款"
        detailsBinding.textRefundCause.text = details.optString("apply_reason")
        detailsBinding.textRefundPrice.text =
            ("¥" + StringUtils.StringFormatToTwo(details.optString("refund_price")))
        detailsBinding.textRefundRemark.text = details.optString("content")

        // Name and mobile are separated by a tab; the address goes on its own row.
        detailsBinding.textRecordName.text =
            details.optString("WEB_ACCEPT_PERSON") + "\t" + details.optString("WEB_ACCEPT_MOBILE")
        detailsBinding.textRecordAddress.text = details.optString("WEB_ACCEPT_ADDRESS")
        //退款订单状态 整体
        setRefundOrderStatus(details)

    }

    /**
     * 退款订单状态
     * orderStatus
     * 0: 已取消
     * 1: 待商家审核
     * 2：商家已同意
     * 3：商家拒绝
     * 4：等待买家寄回退货（等待卖家确认收货）| 已经寄出
     * 5：已完成
     * 6：退货退款（商家已确认退货）
     */
    fun setRefundOrderStatus(details: org.json.JSONObject) {
        // Hides every button and the platform address first, so each status shows only its own
        // controls; a status outside 0..6 leaves all of them hidden and shows only the server's
        // msg text. Expects an order_status object in details.
        detailsBinding.funLayout.visibility = View.GONE
        detailsBinding.btnCancelRefund.visibility = View.GONE
        detailsBinding.btnContactPlatform.visibility = View.GONE
        detailsBinding.btnApplyAgain.visibility = View.GONE
        detailsBinding.btnApplyAgain2.visibility = View.GONE
        detailsBinding.btnLogisticsCode.visibility = View.GONE
        detailsBinding.platformLayout.visibility = View.GONE
        val statusObj = details.optJSONObject("order_status")
        // The server's msg is the default status title; only status 0 replaces it.
        detailsBinding.textRefundStatus.text = statusObj.optString("msg")
        val orderStatus = statusObj.optInt("orderStatus")
        val applyType = details.optInt("apply_type") //类型 1:仅退款, 2:退货退款
        when (orderStatus) {
            0 -> {
                //已取消
                detailsBinding.textRefundStatus.text = "已撤销"
                detailsBinding.textRefundStatusMsg.text = "您已撤销退款申请，可重新发起退款申请"
                detailsBinding.funLayout.visibility = View.VISIBLE
                detailsBinding.btnApplyAgain.visibility = View.VISIBLE
            }
            1 -> {
                //待审核
                detailsBinding.textRefundStatusMsg.text = "您已提交退款申请，等待商家处理"
                detailsBinding.funLayout.visibility = View.VISIBLE
                detailsBinding.btnCancelRefund.visibility = View.VISIBLE
            }
            // Refund-only approvals just show the five-working-day note, with that phrase colored
            // red by findSearch, and no buttons. Return approvals show the remaining time, the
            // cancel and logistics buttons and the platform address, then start the countdown. For
            // example, mSendEndTime = 90061 gives "01天01小时01分".
            2 -> //商家已同意
                if (applyType == 1) { //仅退款
                    val msg = "退款将于" + "5个工作日" + "内退至您的账户"
                    detailsBinding.textRefundStatusMsg.text =
                        StringUtils.findSearch(Color.parseColor("#D71518"), msg, "5个工作日")
                } else {
                    val time = getTimeFormat(mSendEndTime)
                    val msg = "商家已同意退货，请在$time" + "内寄回商品"
                    detailsBinding.textRefundStatusMsg.text =
                        StringUtils.findSearch(Color.parseColor("#D71518"), msg, time)
                    detailsBinding.funLayout.visibility = View.VISIBLE
                    detailsBinding.btnCancelRefund.visibility = View.VISIBLE
                    detailsBinding.btnLogisticsCode.visibility = View.VISIBLE
                    detailsBinding.platformLayout.visibility = View.VISIBLE
                    startThread()
                }
            3 -> {
                //商家已拒绝
                detailsBinding.textRefundStatusMsg.text = "商家拒绝了您的退款申请"
                detailsBinding.funLayout.visibility = View.VISIBLE
                detailsBinding.btnContactPlatform.visibility = View.VISIBLE
                detailsBinding.btnApplyAgain2.visibility = View.VISIBLE
            }
            // Only return-and-refund requests change the message and show the platform address
            // here; for apply_type 1 the status message text is left as it was.
            4 ->                 //等待买家寄回退货 | 已经寄出
                if (applyType == 2) { //退货退款
                    detailsBinding.textRefundStatusMsg.text = "退款商品已寄出，商家收到后会尽快给您操作退款"
                    detailsBinding.platformLayout.visibility = View.VISIBLE
                }
            // Shown for either apply type; the refund date row is added by showTime.
            5 -> {
                detailsBinding.textRefundStatusMsg.text = "订单金额已退回至您的账户，请注意查收"
                detailsBinding.platformLayout.visibility = View.VISIBLE
            }
            // Goods received by the merchant: only return-and-refund requests show the
            // five-working-day note and the platform address.
            6 -> if (applyType == 2) { //退货退款
                val msg = "退款将于" + "5个工作日" + "内退至您的账户"
                detailsBinding.textRefundStatusMsg.text =
                    StringUtils.findSearch(Color.parseColor("#D71518"), msg, "5个工作日")
                detailsBinding.platformLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The creation time is always shown; every other time row is hidden first and then revealed by
     * status. Status 1 shows only the creation time. Statuses 2, 4, 5 and 6 show check_date as the
     * approval time; statuses 4 to 6 with apply_type 2 add the shipping time and "number｜company";
     * status 6 adds sh_date and status 5 adds refund_date.
     */
    private fun showTime(details: org.json.JSONObject) {
        detailsBinding.textRefundTime.text = details.optString("create_date")
        detailsBinding.cancelTimeLayout.visibility = View.GONE
        detailsBinding.refuseTimeLayout.visibility = View.GONE
        detailsBinding.refuseRemarkLayout.visibility = View.GONE
        detailsBinding.agreeTimeLayout.visibility = View.GONE
        detailsBinding.sendTimeLayout.visibility = View.GONE
        detailsBinding.kuaidiLayout.visibility = View.GONE
        detailsBinding.recordTimeLayout.visibility = View.GONE
        detailsBinding.paymentTimeLayout.visibility = View.GONE

        val applyType = details.optInt("apply_type")
        // Reads the same order_status object as setRefundOrderStatus, so both stay in step for one
        // record.
        val statusObj = details.optJSONObject("order_status")
        val orderStatus = statusObj.optInt("orderStatus")
        when (orderStatus) {
            0 -> {
                //已取消
                val cancelTime = details.optString("update_date")
                detailsBinding.cancelTimeLayout.visibility = View.VISIBLE
                detailsBinding.textCancelTime.text = cancelTime
            }
            3 -> {
                //商家已拒绝
                val refuseTime = details.optString("check_date")
                detailsBinding.refuseTimeLayout.visibility = View.VISIBLE
                detailsBinding.textRefuseTime.text = refuseTime
                detailsBinding.refuseRemarkLayout.visibility = View.VISIBLE
                detailsBinding.textRefuseRemark.text = details.optString("reason")
            }
            2, 4, 5, 6 -> {
                val agreeTime = details.optString("check_date")
                detailsBinding.agreeTimeLayout.visibility = View.VISIBLE
                detailsBinding.textAgreeTime.text = agreeTime
                if ((orderStatus == 4 || orderStatus == 5 || orderStatus == 6) && applyType == 2) {
                    val sendTime = details.optString("kuaidi_date")
                    detailsBinding.sendTimeLayout.visibility = View.VISIBLE
                    detailsBinding.textSendTime.text = sendTime
                    val kuaidiHao = details.optString("kuaidi_hao")
                    val kuaidiCompany = details.optString("kuaidi_company")
                    detailsBinding.kuaidiLayout.visibility = View.VISIBLE
                    detailsBinding.textKuaidiInfo.text = "$kuaidiHao｜$kuaidiCompany"
                }
                if (orderStatus == 6) { //退货退款已收货
                    val sendTime = details.optString("sh_date")
                    detailsBinding.recordTimeLayout.visibility = View.VISIBLE
                    detailsBinding.textRecordTime.text = sendTime
                }
                if (orderStatus == 5) { //订单已退款
                    val sendTime = details.optString("refund_date")
                    detailsBinding.paymentTimeLayout.visibility = View.VISIBLE
                    detailsBinding.textPaymentTime.text = sendTime
                }
            }
        }
    }

    /**
     * 凭证
     */
    private fun setOrderTakePhoto(imgList: ArrayList<String>) {
        // With no images, the voucher title and grid are hidden. Otherwise the grid gets the URL
        // list and this activity as delegate, so taps reach onClickNinePhotoItem. The method is
        // only called when the record has an imgarr array.
        if (imgList.size == 0) {
            detailsBinding.textPhoto.visibility = View.GONE
            detailsBinding.snplPhotos.visibility = View.GONE
        } else {
            detailsBinding.textPhoto.visibility = View.VISIBLE
            detailsBinding.snplPhotos.visibility = View.VISIBLE
            detailsBinding.snplPhotos.setData(imgList)
            detailsBinding.snplPhotos.setDelegate(this)
        }
    }

    /**
     * The thread is created once with a 1000 ms delay and this activity as listener; each call
     * starts it, so one tick runs per second and calls onLoading.
     */
    private fun startThread() {
        if (timingThread == null) {
            timingThread = TimingThread()
            timingThread!!.setThreadDelayMillis(1000)
            timingThread!!.setLoadListener(this)
        }
        timingThread!!.startThread()
    }

    override fun onClickNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
        // Sets the album folder as the preview screen's save directory for images.
        val downloadDir = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
        val builder = BGAPhotoPreviewActivity.IntentBuilder(mContext)
            .saveImgDir(downloadDir) // 保存图片的目录
        // One image is previewed on its own. With several, the whole list opens at the tapped
        // position, e.g. a tap on the third of four images opens at index 2.
        if (detailsBinding.snplPhotos.itemCount == 1) { // 预览单张图片
            builder.previewPhoto(detailsBinding.snplPhotos.data[0] as String)
        } else if (detailsBinding.snplPhotos.itemCount > 1) { // 预览多张图片
            builder.previewPhotos(detailsBinding.snplPhotos.data) // 当前预览的图片路径集合
                .currentPosition(position) // 当前预览图片的索引
        }
        mContext.startActivity(builder.build())
    }

    /**
     * Left empty: this screen does nothing when the grid reports an add tap.
     */
    override fun onClickAddNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        models: ArrayList<String>?
    ) {
    }

    /**
     * Left empty: a delete event from the grid changes nothing in this screen.
     */
    override fun onClickDeleteNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
    }

    /**
     * Left empty: a reorder event from the grid changes nothing in this screen.
     */
    override fun onNinePhotoItemExchanged(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        fromPosition: Int,
        toPosition: Int,
        models: ArrayList<String>?
    ) {
    }

    /**
     * Runs on each timer tick. At 0 or below, the thread is stopped and the last message stays.
     * Otherwise, the message is rebuilt from the remaining seconds and then lowered by one; since
     * only minutes are shown, the text changes once every 60 ticks (61 and 60 both show 01分, 59
     * shows 00分).
     */
    override fun onLoading() {
        when {
            mSendEndTime <= 0 -> {
                timingThread!!.stopThread() //停止线程
                return
            }
            else -> {
                val time = getTimeFormat(mSendEndTime)
                val msg = "商家已同意退货，请在$time" + "内寄回商品"
                detailsBinding.textRefundStatusMsg.text =
                    StringUtils.findSearch(Color.parseColor("#D71518"), msg, time)
                mSendEndTime--
            }
        }
    }

    /**
     * 返回时间格式
     */
    fun getTimeFormat(seconds: Long): String {
        // Splits seconds into whole days, hours and minutes; leftover seconds are dropped. Each
        // part below 10 gets a leading zero, and larger day counts print as they are. Example:
        // 3725 is 0 days, 3725 / 3600 = 1 hour, 125 / 60 = 2 minutes, giving "00天01小时02分"; zero or
        // negative input gives all zeros.
        if (seconds <= 0) return "00天00小时00分"
        val days = seconds / (60 * 60 * 24)
        val hours = seconds % (60 * 60 * 24) / (60 * 60)
        val minutes = seconds % (60 * 60) / 60
        return (if (days < 10) "0$days" else days).toString() + "天" +
                (if (hours < 10) "0$hours" else hours) + "小时" +
                (if (minutes < 10) "0$minutes" else minutes) +
                        "分"
    }

    /**
     * 获取订单详情
     */
    private fun onLoadOrderDetailsAction() {
        // Without an order id from the intent no request is sent, only a toast.
        if (orderId == 0) {
            showToast("订单信息有误")
            return
        }
        // Sends uid and token from the base activity plus the intent's order id as id.
        val requestObj = org.json.JSONObject()
        requestObj.put("uid", uid)
        requestObj.put("token", token)
        requestObj.put("id", orderId)
        onPostRequest2JsonAction(
            Config.ORDER_REFUND_DETAILS_URL,
            requestObj,
            object : IRequestCallback {
                override fun onRequestSuccess(msg: String?, resObj: org.json.JSONObject?) {
                    // The data object is applied first; its imgarr entries are then turned into a
                    // list of imgurl strings for the voucher grid.
                    val dataObj = resObj!!.optJSONObject("data")
                    setOrderDetails(dataObj)
                    val imgList = dataObj.optJSONArray("imgarr")
                    if (imgList != null) {
                        val list = ArrayList<String>()
                        for (i in 0 until imgList.length()) {
                            list.add(imgList.optJSONObject(i).optString("imgurl"))
                        }
                        setOrderTakePhoto(list)
                    }
                }

                override fun onRequestError(resObj: org.json.JSONObject?) {

                }

                // Ends the refresh animation and marks load more as exhausted after each request,
                // whether or not it succeeded.
                override fun onRequestFinish() {
                    detailsBinding.refreshLayout.finishRefresh()
                    detailsBinding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            })
    }

    /**
     * 撤销退款
     */
    fun onCancelOrderRefundAction() {
        // Sends the refund record's order_id and id (as buyafter_id) taken from mDetailsObj; the
        // cancel button is only visible after a load has filled it.
        showLoading("")
        val requestObj = org.json.JSONObject()
        requestObj.put("uid", uid)
        requestObj.put("token", token)
        requestObj.put("order_id", mDetailsObj!!.optString("order_id"))
        requestObj.put("buyafter_id", mDetailsObj!!.optString("id"))
        onPostRequest2JsonAction(
            Config.ORDER_REFUND_CANCEL_URL,
            requestObj,
            object : IRequestCallback {
                override fun onRequestSuccess(msg: String?, resObj: org.json.JSONObject?) {
                    // Shows the server message, broadcasts the "refreshOrder" action so order
                    // lists listening for it can refresh, then reloads this record to show the new
                    // status.
                    showToast(msg)
                    val intent = Intent("refreshOrder")
                    sendBroadcast(intent)
                    showLoading("")
                    onLoadOrderDetailsAction()
                }

                override fun onRequestError(resObj: org.json.JSONObject?) {

                }

                override fun onRequestFinish() {
                }
            })
    }

    /**
     * 获取快递公司列表
     */
    private fun onLoadRefundCourierListAction() {
        // Fetches the courier companies; only uid and token are sent.
        showLoading("")
        val requestObj = org.json.JSONObject()
        requestObj.put("uid", uid)
        requestObj.put("token", token)
        onPostRequest2JsonAction(
            Config.ORDER_REFUND_COURIER_URL,
            requestObj,
            object : IRequestCallback {
                override fun onRequestSuccess(msg: String?, resObj: org.json.JSONObject?) {
                    // The data field is read as text and parsed by Gson into a list of BrandResp;
                    // a null result becomes an empty list, which showRefundCourierDialog reports
                    // with a toast, and the next tap on choosing a company fetches again.
                    val list = resObj!!.optString("data")
                    mCompanyList = Gson().fromJson(
                        list,
                        object : TypeToken<List<BrandResp>>() {}.type
                    )
                    if (mCompanyList == null){
                        mCompanyList = ArrayList()
                    }
                    showRefundCourierDialog(mCompanyList!!)
                }

                override fun onRequestError(resObj: org.json.JSONObject?) {

                }

                override fun onRequestFinish() {
                }
            })
    }

    /**
     * 提交退货信息
     */
    private fun onSubmitLogisticsAction(company: String, code: String) {
        // Submits the tracking number and company for this refund record (its id as buyafter_id,
        // the intent's order id as order_id); success shows the server message and reloads the
        // details so the new status and shipping rows appear.
        showLoading("")
        val requestObj = org.json.JSONObject()
        requestObj.put("uid", uid)
        requestObj.put("token", token)
        requestObj.put("buyafter_id", mDetailsObj!!.optInt("id"))
        requestObj.put("kuaidi_hao", code)
        requestObj.put("kuaidi_company", company)
        requestObj.put("order_id", orderId)
        onPostRequest2JsonAction(
            Config.ORDER_REFUND_COURIER_SUBMIT_URL,
            requestObj,
            object : IRequestCallback {
                override fun onRequestSuccess(msg: String?, resObj: org.json.JSONObject?) {
                    showToast(msg)
                    showLoading("")
                    onLoadOrderDetailsAction()
                }

                override fun onRequestError(resObj: org.json.JSONObject?) {
                }

                override fun onRequestFinish() {
                }
            })
    }

    /**
     * Stops the countdown and drops the reference so no tick calls onLoading after the activity is
     * gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (timingThread != null) {
            timingThread!!.stopThread()
            timingThread = null
        }
    }
}
