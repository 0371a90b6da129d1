/*
 * Receives WeChat's responses through the SDK's handleIntent, which calls onReq or onResp. Share
 * results are passed on to WechatHelper, and only a successful authorization goes further. Its
 * code is posted to the server as a bind or a login, chosen by Share.getIsShareOrLogin. handler()
 * then reads the reply and acts on it: an error message, a bind confirmation, a phone-binding
 * screen for an unknown account, or a saved account and a start of MainActivity. The screen closes
 * once the reply is handled, or at once when there is nothing to send.
 */
package com.valtavia.wxl.bangforum.wxapi

import android.content.Intent
import android.os.Bundle
import android.os.Message
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.valtavia.wxl.bangforum.MainActivity
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.ui.login.BangMobileActivity
import com.valtavia.wxl.bangforum.ui.shop.wxhelper.WechatHelper
import com.wt.weiutils.utils.AppManager
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

/**
 * WeChat's answers to login, bind and share requests. An authorization code is handed to the
 * app's server, which resolves the account: as a login (Share.getIsShareOrLogin 0, three_login)
 * or as a bind of the logged-in user (2, three_bang).
 */
class WXEntryActivity : ProActivity(), IWXAPIEventHandler {
    /**
     * Set in onResp and read in handler(), so the reply is read as the kind of request that was
     * posted.
     */
    private var bind = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleBar()
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() on the newest WeChat answer when this screen is reused.
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        if (!WechatHelper.getInstance().api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq) = finish()

    override fun onResp(resp: BaseResp) {
        if (resp is SendMessageToWX.Resp) WechatHelper.getInstance().onShareResult(resp.errCode)
        // A share response, a failed or cancelled login, or any other response type closes the
        // screen here.
        if (resp !is SendAuth.Resp || resp.errCode != BaseResp.ErrCode.ERR_OK) return finish()
        bind = Share.getIsShareOrLogin(this) == 2
        val json = JSONObject().put("code", resp.code)
        // A bind carries the user's token and uid with the code. A login carries only the code and
        // three_type 1.
        if (bind) json.put("token", Share.getToken(this)).put("uid", Share.getUid(this)).put("type", 2).put("dx_type", 1)
        else json.put("three_type", 1)
        // what 99: ProHandler leaves the error toast to handler().
        HttpUtil.getInstance().postJson(if (bind) Config.JIE_BANG_URL else Config.IP + "/Account/three_login", json.toString(), 99, "", handler)
        // The loading dialog shown here is dismissed first thing in handler().
        loadingDialog!!.show()
    }

    override fun handler(msg: Message) {
        loadingDialog!!.dismiss()
        val json = JSONObject(msg.obj as String)
        val data = json.optJSONObject("data")
        when {
            json.optInt("code") != 200 -> showToastShort(json.optString("msg"))
            bind -> showToastShort("绑定成功")
            // No account has this WeChat yet: bind a phone number to it first.
            data?.optInt("is_bang") == 2 -> startActivity(Intent(this, BangMobileActivity::class.java)
                .putExtra("wx_openid", data.optString("wx_openid")).putExtra("username", data.optString("username"))
                .putExtra("head_icon", data.optString("head_icon")).putExtra("three_type", 1))
            // A normal login saves the account, uid and token before MainActivity is started.
            data != null -> {
                Share.saveAccount(this, data.optString("mobile"))
                Share.saveUid(this, data.optInt("id"))
                Share.saveToken(this, data.optString("token"))
                startActivity(Intent(this, MainActivity::class.java))
                AppManager.getInstance().finishAllActivity()
            }
        }
        finish()
    }
}
