/*
 * Runs checkout for a prepaid order. It reads the order JSON from the intent extras, shows the
 * price and a per-second countdown, and lets the user pick Alipay (1) or WeChat (2). Pressing pay
 * posts the order number and pay type to the order-pay endpoint, whose data field is either a
 * WeChat pay object or an Alipay order string. WeChat results come back through WechatPayObserver,
 * which forwards the state code to PayHandler, while Alipay reports through a callback; both paths
 * end in showPaySuccess or showPayFail. onDestroy stops the timer and unregisters the observer.
 */
package com.valtavia.wxl.bangforum.ui.shop.act.order

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import com.valtavia.library.utils.thread.TimingThread
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.databinding.ActOrderPayBinding
import com.valtavia.wxl.bangforum.pro.IRequestCallback
import com.valtavia.wxl.bangforum.pro.ProAct
import com.valtavia.wxl.bangforum.ui.shop.wxhelper.WechatHelper
import com.valtavia.wxl.bangforum.ui.shop.wxhelper.observable.WechatObserver
import com.valtavia.wxl.bangforum.utils.StringUtils
import com.valtavia.wxl.bangforum.utils.alipay.AliPayHelper
import com.valtavia.wxl.bangforum.utils.alipay.AliPayResult
import com.valtavia.wxl.bangforum.utils.alipay.IAliPayCallback
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog2
import com.tencent.mm.opensdk.modelpay.PayReq
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * Implements the timer listener so that TimingThread calls onLoading on each tick.
 */
class OrderPayAct : ProAct(), TimingThread.ITimingThreadListener {

    //倒计时
    private var timingThread: TimingThread? = null
    //剩余秒数
    private var mCurrentTime: Long? = 0

    /**
     * 0 means nothing has been chosen yet, and onPayOrderAction rejects that with a toast.
     */
    var mPayType = 0 //支付方式：1 支付宝，2 微信
    /**
     * Kept as a single instance so the same object that is registered can later be removed, both
     * in PayHandler and in onDestroy.
     */
    private val mWechatPayObserver = WechatPayObserver(this)
    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the activity.
     */
    private val mHandler = PayHandler(this)

    lateinit var payBinding: ActOrderPayBinding
    override fun getRootView(): View {
        payBinding = ActOrderPayBinding.inflate(layoutInflater)
        return payBinding.root
    }

    override fun initView() {
        setTitle("收银台")
        isInterceptBack(true)
    }

    override fun initListener() {

        payBinding.wxLayout.setOnClickListener {
            mPayType = 2
            setPayType()
        }
        payBinding.alipayLayout.setOnClickListener {
            mPayType = 1
            setPayType()
        }
        payBinding.btnPay.setOnClickListener {
            onPayOrderAction()
        }
    }

    override fun initData() {

        var mObj = getPrepayOrderInfo()
        if (mObj == null) {
            showToast("订单信息有误")
            return
        }
        payBinding.textPayPrice.text = StringUtils.StringFormatToTwo(mObj.optString("orderPrice"))
        // endTime is read as a count of seconds; for example, 7200 gives a two-hour notice and a
        // countdown that starts at 02:00:00.
        mCurrentTime = mObj.optLong("endTime")

        // Integer division truncates, so 5400 seconds is shown as 1 hour.
        val time = mCurrentTime!! / 3600

        payBinding.textEndMinutes.text =
            "下单后请在${time}小时内付款，超时未付款的订单将被关闭"

        // The timer is created only once and then reused; the 1000 ms delay makes each tick one
        // second.
        if (timingThread == null) {
            timingThread = TimingThread()
            timingThread!!.setThreadDelayMillis(1000)
            timingThread!!.setLoadListener(this)
        }
        timingThread!!.startThread()
    }

    /**
     * 选择支付方式
     */
    private fun setPayType() {

        // Both icons are reset before the chosen one is marked, so at most one shows as selected.
        payBinding.imgChooseWx.setImageResource(R.drawable.pic_goods_cart_normal)
        payBinding.imgChooseAlipay.setImageResource(R.drawable.pic_goods_cart_normal)

        when (mPayType) {
            1 -> {
                payBinding.imgChooseAlipay.setImageResource(R.drawable.pic_address_default_choose_select)
            }
            2 -> {
                payBinding.imgChooseWx.setImageResource(R.drawable.pic_address_default_choose_select)
            }
        }
    }

    private fun getPrepayOrderInfo(): JSONObject? {
        // Returns null when there are no extras or the string is empty, and the callers then show
        // an order-error toast.
        val bundle = intent.extras ?: return null

        val mObjStr = bundle.getString("orderInfo")
        if (mObjStr!!.isEmpty()) return null
        return JSONObject(mObjStr)
    }

    private fun getDataType(): Int {
        // Falls back to 1 when there are no extras or no dataType key; the value is sent as
        // data_type.
        val bundle = intent.extras ?: return 1
        val dataType = bundle.getInt("dataType", 1)
        return dataType
    }

    /**
     * 显示错误提示
     */
    fun showErrorDialog() {
        val errorDialog = TipsDialog(getContext())
        errorDialog.show()
        errorDialog.setTipsTitle("温馨提示")
        errorDialog.setTips("请先下载微信APP，才能使用微信支付")
    }

    /**
     * 微信支付
     */
    private fun startWeChatPay(obj: JSONObject) {

        // Registered before the request so the WeChat result reaches mHandler; it is removed again
        // on code PAY_SUCCESS or PAY_FAIL and in onDestroy.
        WechatHelper.getInstance().addWechatObserver(mWechatPayObserver)

        // Every field except packageValue comes from the data object returned by the order-pay
        // request; packageValue is the fixed value that WeChat app payment expects.
        val payReq = PayReq()
        payReq.appId = obj.optString("appid")
        payReq.partnerId = obj.optString("mch_id")
        payReq.prepayId = obj.optString("prepay_id")
        payReq.packageValue = "Sign=WXPay"
        payReq.nonceStr = obj.optString("nonce_str")
        payReq.timeStamp = obj.optString("timestamp")
        payReq.sign = obj.optString("sign")
        WechatHelper.getInstance().api.sendReq(payReq)
    }


    /**
     * 支付宝支付
     */
    private fun startAliPay(orderInfo: String) {

        // The failure result is ignored, and both outcomes only map onto the shared success and
        // failure handlers.
        AliPayHelper(this, object : IAliPayCallback {

            override fun aliPaySuccess() {
                showPaySuccess()
            }

            override fun aliPayFail(obj: AliPayResult?) {
                showPayFail()
            }
        }).onAliPayAction(orderInfo)
    }

    /**
     * 支付成功
     */
    private fun showPaySuccess() {
        showToast("支付成功")

        // The orderId is read again from the intent extras and passed on to OrderPaySuccessAct.
        val bundle = Bundle().apply {
            putString("orderId", getPrepayOrderInfo()!!.optString("orderId"))
        }
        onIntent(OrderPaySuccessAct::class.java, bundle)
        // finish is delayed 500 ms, until after the success screen has been started.
        Handler().postDelayed({
            finish()
        }, 500)

    }

    /**
     * 支付失败
     */
    private fun showPayFail() {
        showToast("支付失败")
    }

    private fun onPayOrderAction() {

        if (mPayType == 0) {
            showToast("请选择支付方式")
            return
        }
        var mObj = getPrepayOrderInfo()
        if (mObj == null) {
            showToast("订单信息有误")
            return
        }
        if (mPayType == 2) {
            // WeChat availability is checked before any request, so no server call is made when
            // WeChat cannot be used.
            if (!WechatHelper.getInstance().isAvailable) {
                showErrorDialog()
                return
            }
        }

        showLoading("")

        // The request body carries the order number from the extras together with the chosen pay
        // type.
        var map = JSONObject().apply {
            put("uid", getUid())
            put("token", getToken())
            put("order_number", mObj.optString("orderNumber"))
            put("pay_type", mPayType)
            put("data_type", getDataType())
            put("screen_type", 2)
        }

        onPostRequest2JsonAction(Config.ORDER_PAY_URL, map, object : IRequestCallback {

            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                if (mPayType == 2) {
                    //微信支付
                    var mObj = jsonObject!!.optJSONObject("data")
                    if (mObj == null) {
                        showToast(msg)
                        return
                    }
                    startWeChatPay(mObj)
                } else {
                    //支付宝支付
                    var mObjStr = jsonObject!!.optString("data")
                    // optString returns the text "null" when data is a JSON null, so that case is
                    // handled like a missing value and the server message is shown instead.
                    if (mObjStr == null || "null".equals(mObjStr)) {
                        showToast(msg)
                        return
                    }
                    startAliPay(mObjStr)
                }
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {

            }
        })

    }

    /**
     * Each tick finishes the screen once the count reaches zero, shows the remaining time and then
     * decrements it; for example, 3661 shows 01:01:01 and leaves 3660.
     */
    override fun onLoading() {

        if (mCurrentTime != null) {
            if (mCurrentTime == 0L) finish()
        }
        payBinding.textEndTime.text = "支付剩余时间：" + getTimeFormat(mCurrentTime!!)
        mCurrentTime = mCurrentTime!! - 1L
    }

    /**
     * 将秒数格式化为 时:分:秒。
     */
    fun getTimeFormat(time: Long): String {

        // For 3725 this gives hours 1, minutes 2 and seconds 5, producing "01:02:05"; hours of 100
        // or more are printed without padding, so 360000 gives "100:00:00".
        val hours = time / 3600
        val minutes = time % 3600 / 60
        val second = time % 3600 % 60
        return buildString {
            append(if (hours < 10) "0$hours" else hours.toString())
            append(":")
            append(if (minutes < 10) "0$minutes" else minutes.toString())
            append(":")
            append(if (second < 10) "0$second" else second.toString())
        }
    }

    override fun onBackAction() {
        super.onBackAction()
        // Only the textCancel button, labelled as giving up the payment, finishes the screen; the
        // other button leaves the user on checkout.
        val tips2Dialog = TipsDialog2(this, object : TipsDialog2.OnClick {
            override fun click(v: View?) {
                if (v!!.id == R.id.textCancel) {
                    finish()
                }
            }
        })
        tips2Dialog.show()
        tips2Dialog.setTextTips("是否放弃本次付款")
        tips2Dialog.setBtnCancel("放弃")
        tips2Dialog.setBtnConfirm("继续付款")
    }

    /**
     * Sends each WeChat state code as the what field of an empty message, so the code is handled
     * by mHandler on its looper.
     */
    private class WechatPayObserver constructor(activity: OrderPayAct) :
        WechatObserver() {
        val mAct: OrderPayAct
        override fun handleStateChange(data: Int) {
            mAct.mHandler.sendEmptyMessage(data)
        }

        init {
            this.mAct = activity
        }
    }

    /**
     * Holds the activity weakly, so any message that arrives after the activity has been collected
     * is dropped.
     */
    class PayHandler(activity: OrderPayAct) : Handler() {
        private val mActivityRef: WeakReference<OrderPayAct?>
        override fun handleMessage(msg: Message) {
            val mActivity = mActivityRef.get() ?: return
            // Codes PAY_SUCCESS and PAY_FAIL unregister the observer before reporting. Any other
            // code only reports failure, so the observer stays registered until onDestroy.
            when (msg.what) {
                WechatHelper.PAY_SUCCESS -> {
                    WechatHelper.getInstance()
                        .removeWechatObserver(mActivity.mWechatPayObserver)
                    mActivity.showPaySuccess()
                }
                WechatHelper.PAY_FAIL -> {
                    WechatHelper.getInstance()
                        .removeWechatObserver(mActivity.mWechatPayObserver)
                    mActivity.showPayFail()
                }
                else -> {
                    mActivity.showPayFail()
                }
            }
        }

        init {
            mActivityRef = WeakReference(activity)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        //微信支付
        WechatHelper.getInstance().removeWechatObserver(mWechatPayObserver)
        // The timer is stopped and cleared so that no more ticks reach onLoading after the
        // activity is destroyed.
        if (timingThread != null) {
            timingThread!!.stopThread()
            timingThread = null
        }
    }

}
