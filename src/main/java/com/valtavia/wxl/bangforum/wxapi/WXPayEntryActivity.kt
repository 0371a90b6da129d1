/*
 * Receives WeChat's payment response through the SDK's handleIntent and turns it into one state
 * for WechatHelper: PAY_SUCCESS when errCode is ERR_OK, and PAY_FAIL for any other code. Other
 * response types and all requests are ignored, and the screen finishes after each one.
 */
package com.valtavia.wxl.bangforum.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.valtavia.wxl.bangforum.ui.shop.wxhelper.WechatHelper

/** WeChat's answer to a payment: tells WechatHelper's observers 166 (paid) or 167 (failed, cancelled). */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        // An intent the SDK does not take brings no callback, so the screen closes at once.
        if (!WechatHelper.getInstance().api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) = finish()

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WechatHelper.getInstance().notifyState(if (resp.errCode == BaseResp.ErrCode.ERR_OK) WechatHelper.PAY_SUCCESS else WechatHelper.PAY_FAIL)
        }
        finish()
    }
}
