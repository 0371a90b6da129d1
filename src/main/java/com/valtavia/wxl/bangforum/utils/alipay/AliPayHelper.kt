/*
 * Runs an Alipay payment off the main thread and reports the outcome to a callback on the main
 * thread. onAliPayAction starts a worker thread that calls PayTask.payV2 with the order string,
 * puts the returned map in a Message tagged PAY_MESSAGE_CODE and sends it to handler, which runs
 * on the main looper. The handler wraps the map in AliPayResult and calls aliPaySuccess when the
 * status equals "9000", otherwise aliPayFail.
 */
package com.valtavia.wxl.bangforum.utils.alipay

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.valtavia.library.utils.log.HHLog
import com.valtavia.wxl.bangforum.pro.ProAct

class AliPayHelper(var mCurtActivity: ProAct, callBack: IAliPayCallback) {
    var ICallback: IAliPayCallback
    /**
     * The handler acts only on messages with this what value; any other message is just logged.
     */
    var PAY_MESSAGE_CODE = 10000

    init {
        ICallback = callBack
    }

    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            HHLog.e("支付宝支付结果：" + msg)
            if (msg.what == PAY_MESSAGE_CODE) {
                val map = msg.obj as Map<String?, String?>
                val payResult = AliPayResult(map)
                val resultStatus = payResult.getResultStatus()
                if (TextUtils.equals(resultStatus, "9000")) {
                    if (ICallback != null) {
                        ICallback!!.aliPaySuccess()
                    }
                } else {
                    if (ICallback != null) {
                        ICallback!!.aliPayFail(payResult)
                    }
                }
            }
        }
    }

    fun onAliPayAction(orderInfo: String) {
        val alipayThread: Thread = object : Thread() {
            override fun run() {
                val alipay = PayTask(mCurtActivity)
                // payV2 blocks until the payment flow returns, which is why it runs on its own
                // thread rather than the caller's.
                val result = alipay.payV2(orderInfo, true)
                val message = Message()
                message.what = PAY_MESSAGE_CODE
                message.obj = result
                handler.sendMessage(message)
            }
        }
        alipayThread.start()
    }


}
