/*
 * A login screen that signs the user in with a mobile number and SMS code, or through WeChat or QQ
 * authorization. Click listeners read the input, check the agreement flag is_check, and post JSON
 * through HttpUtil with a request code. Replies to the code flow come back to the inherited
 * handler(msg), which branches on msg.what and then saves account, uid and token with Share before
 * opening MainActivity. The QQ flow runs login, onActivityResult, loginListener and then
 * initOpenidAndToken. That step posts the openid to three_login and either saves the session or,
 * when is_bang is 2, fetches the QQ profile and opens BangMobileActivity.
 */
package com.valtavia.wxl.bangforum.ui.login

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View

import com.valtavia.wxl.bangforum.MainActivity
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiLoginBinding
import com.valtavia.wxl.bangforum.qq.BaseUiListener
import com.valtavia.wxl.bangforum.qq.Util
import com.tencent.connect.UserInfo
import com.tencent.connect.common.Constants
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.open.log.SLog
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.wt.weiutils.utils.AppManager
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.utils.Time

import org.json.JSONException
import org.json.JSONObject

/**
 * Depends on ProActivity for handler, loadingDialog, showToastShort, log and the title-bar hooks.
 */
class LoginActivity : ProActivity() {

    var mInfo: UserInfo? = null
    var is_check = false
    lateinit var databing: UiLoginBinding
    /**
     * Sorts messages by msg.what into three cases: the code-login reply, countdown ticks under
     * 1234, and the send-code reply. A reply whose code is not 200 only closes the loading dialog
     * and shows no toast.
     */
    override fun handler(msg: Message) {
        val body = msg.obj as String
        val what = msg.what
        if (what == Config.CODE_LOGIN_CODE) { //验证码登录
            loadingDialog!!.dismiss()
            val jsonObject = JSONObject(body)
            val code = jsonObject.optInt("code")
            if (code == 200) { //成功返回
                val message = jsonObject.optString("msg")
                showToastShort(message)
                val data = jsonObject.optJSONObject("data")
                val token = data!!.optString("token")
                val uid = data.optInt("uid")
                // The saved account is the mobile field captured at click time, not a value taken
                // from the response.
                Share.saveAccount(this, mobile)
                Share.saveUid(this, uid)
                Share.saveToken(this, token)
                startActivity(Intent(this, MainActivity::class.java))
                // Other activities tracked by AppManager are finished along with this one, so the
                // login screens do not remain behind MainActivity.
                AppManager.getInstance().finishAllActivity()
                finish()
            }
        } else if (what == 1234) {
            val arg = msg.arg1
            // arg1 is read as the seconds left and shown as, for example, "42 S". At zero or
            // below, the label is reset and the view becomes clickable again.
            if (arg > 0) {
                databing.textGetCode.text = arg.toString() + " S"
            } else {
                databing.textGetCode.text = "获取验证码"
                databing.textGetCode.isClickable = true
            }
        } else if (what == Config.GET_CODE_CODE) { //获取验证码
            loadingDialog!!.dismiss()
            val jsonObject = JSONObject(body)
            val code = jsonObject.optInt("code")
            if (code == 200) { //成功返回
                val message = jsonObject.optString("msg")
                showToastShort(message)
                // Clicks stay blocked until the countdown reaches zero; the text watcher controls
                // enabled, which is a separate flag.
                databing.textGetCode.isClickable = false
                // The 1234 passed here must match the countdown branch in handler, or the ticks
                // are never shown.
                val time = Time(60, 1234, handler)
                time.start()
            }
        }
    }

    /**
     * The binding is inflated before initListener runs, because every listener goes through
     * databing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiLoginBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    /**
     * The title bar's right action simply closes the screen.
     */
    override fun onRightClick(v: View) {
        finish()
    }

    /**
     * Besides the click listeners, this sets up the Tencent instance, which the QQ button and
     * onActivityResult both depend on.
     */
    private fun initListener() {
        // 发送验证码
        databing.textGetCode.setOnClickListener {
            // Kept in the field so the send-code request and the later login reply can both use
            // it.
            mobile = databing.editMobile.text.toString()
            if (mobile == "") {
                showToastShort("请输入电话号码")
                return@setOnClickListener
            }
            sendCode()
        }
        //跳转帐号密码登录
        databing.textLogin.setOnClickListener {
            startActivity(Intent(this@LoginActivity, LoginPwdActivity::class.java))
            finish()
        }
        //跳转一键登录
        databing.textOneKey.setOnClickListener {
            startActivity(Intent(this@LoginActivity, PhoneOneActivity::class.java))
            finish()
        }
        //跳转服务使用协议
        databing.textXieyi.setOnClickListener {
            val xiey = Intent(this@LoginActivity, WebViewActivity::class.java)
            xiey.putExtra("type", "1")
            startActivity(xiey)
        }
        //隐私政策
        databing.textXieyi1.setOnClickListener {
            val xiey = Intent(this@LoginActivity, WebViewActivity::class.java)
            xiey.putExtra("type", "2")
            startActivity(xiey)
        }
        //是否同意服务协议
        databing.imageCheck.setOnClickListener {
            // Both branches flip the flag, and the icon shows the new state.
            if (!is_check) {
                is_check = !is_check
                databing.imageCheck.setImageResource(R.drawable.xieyi_yes)
            } else {
                is_check = !is_check
                databing.imageCheck.setImageResource(R.drawable.xieyi_not)
            }
        }
        //输入满11位手机号后才可获取验证码
        databing.editMobile.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Only exactly 11 characters enable the get-code view. For example, 10 or 12
            // characters disable it, while empty text leaves it as it was, so after deleting
            // digits one by one it stays disabled.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString() != "") {
                    if (s.toString().length == 11) {
                        databing.textGetCode.setBackgroundResource(R.drawable.af8245_11)
                        databing.textGetCode.setEnabled(true)
                    } else {
                        databing.textGetCode.setBackgroundResource(R.drawable.btn_gray11)
                        databing.textGetCode.setEnabled(false)
                    }
                }
            }
        })
        //登录
        databing.btnLogin.setOnClickListener {
            // Checks run in order: mobile, then code, then agreement. Only emptiness is checked;
            // the length of the number and the code is not.
            mobile = databing.editMobile.text.toString()
            yzm = databing.textLoginCode.text.toString()
            if (mobile == "") {
                showToastShort("请输入手机号")
                return@setOnClickListener
            }
            if (yzm == "") {
                showToastShort("验证码不能为空")
                return@setOnClickListener
            }
            if (!is_check) {
                showToastShort("请先同意服务使用协议和隐私政策")
                return@setOnClickListener
            }
            sendLogin()
        }
        //微信登录
        databing.imageWei.setOnClickListener {
            if (!is_check) {
                showToastShort("请先同意服务使用协议和隐私政策")
                return@setOnClickListener
            }
            api = WXAPIFactory.createWXAPI(this@LoginActivity, "YOUR_WECHAT_APP_ID", true)
            // 将该app注册到微信
            api!!.registerApp("YOUR_WECHAT_APP_ID")
            // Stores 0 under the share-or-login flag before the authorization request is sent.
            Share.saveIsShareOrLogin(this@LoginActivity, 0)
            val req = SendAuth.Req()
            // snsapi_userinfo asks WeChat for user-info authorization, and state is returned
            // unchanged with the WeChat response.
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            api!!.sendReq(req)
        }
        // 设置appid 为客户申请的接入QQ互联SDK的app ID
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", applicationContext, "com.valtavia.wxl.bangforum")
        // 调用Tencent实例的logout方法，则SDK会在本地清除Token信息。
        mTencent!!.logout(this)
        // 告知SDK用户已同意授权
        Tencent.setIsPermissionGranted(true)
        //QQ快速登录
        databing.imageQQ.setOnClickListener {
            if (!is_check) {
                showToastShort("请先同意服务使用协议和隐私政策")
                return@setOnClickListener
            }
            // If QQ is not installed, the click does nothing and no message is shown.
            if (mTencent!!.isQQInstalled(this)) {
                onClickLogin()
            }
        }
    }

    /**
     * 获取验证码
     */
    private fun sendCode() {
        val json = JSONObject()
        json.put("mobile", mobile)
        // type 1 is sent along with the mobile number. The reply arrives in handler under
        // GET_CODE_CODE.
        json.put("type", 1)
        HttpUtil.getInstance().postJson(Config.GET_CODE_URL, json.toString(), Config.GET_CODE_CODE, "", handler)
        loadingDialog!!.show()
    }

    /**
     * 登录
     */
    private fun sendLogin() {
        // Sends mobile and yzm together. The reply arrives in handler under CODE_LOGIN_CODE, which
        // dismisses the dialog shown here.
        val json = JSONObject()
        json.put("mobile", mobile)
        json.put("yzm", yzm)
        HttpUtil.getInstance().postJson(Config.CODE_LOGIN_URL, json.toString(), Config.CODE_LOGIN_CODE, "", handler)
        loadingDialog!!.show()
    }

    private var api: IWXAPI? = null
    var openid: String = ""
    private fun initData() {}
    private fun initView() {}
    var mobile: String = ""
    var yzm: String = ""
    var type = 2
    var username: String = ""
    var head_icon: String = ""
    var mTencent: Tencent? = null

    /**
     * getString throws when access_token, expires_in or openid is missing, and the catch turns
     * that into the "QQ登录失败" toast. If the values are present but empty, only the SDK token setup
     * is skipped and three_login is still posted.
     */
    fun initOpenidAndToken(jsonObject: JSONObject) {
        try {
            val token = jsonObject.getString("access_token")
            val expires = jsonObject.getString("expires_in")
            openid = jsonObject.getString("openid")
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openid)) {
                mTencent!!.setAccessToken(token, expires)
                mTencent!!.openId = openid
            }
            val json = JSONObject()
            json.put("qq_openid", openid)
            json.put("three_type", 2)
            // The reply is routed to a dedicated Handler with request code 99 instead of the
            // activity's handler.
            HttpUtil.getInstance().postJson(Config.IP + "/Account/three_login", json.toString(), 99, "", object : Handler() {
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)
                    val body = msg.obj as String
                    log("msg.what========>" + msg.what)
                    // 99 must match the request code passed to postJson just above.
                    if (msg.what == 99) {
                        if (body != "") {
                            val jsonObject = JSONObject(body)
                            val code = jsonObject.optInt("code")
                            // When data is absent, an empty object stands in, so is_bang reads as
                            // 0 and the else branch is taken.
                            val data = jsonObject.optJSONObject("data") ?: JSONObject()
                            val is_bang = data.optInt("is_bang")
                            if (code == 200) {
                                log("is_bang=======>$is_bang")
                                // is_bang 2 keeps the returned token in token1 and fetches the QQ
                                // profile for BangMobileActivity. Any other value counts as a
                                // completed login.
                                if (is_bang == 2) {
                                    log("is_bangssssssssss>$is_bang")
                                    val data = jsonObject.optJSONObject("data")
                                    token1 = data!!.optString("token")
                                    updateUserInfo()
                                } else {
                                    // Here the uid comes from the id field, whereas the code login
                                    // reads uid.
                                    val token = data.getString("token")
                                    val mobile = data.getString("mobile")
                                    val id = data.getInt("id")
                                    Share.saveAccount(this@LoginActivity, mobile)
                                    Share.saveUid(this@LoginActivity, id)
                                    Share.saveToken(this@LoginActivity, token)
                                    val intent = Intent(this@LoginActivity, MainActivity::class.java)
                                    startActivity(intent)
                                    finish()
                                }
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            showToastShort("QQ登录失败")
        }
    }

    /**
     * Works only with a valid QQ session. onComplete first posts the raw profile as what 0 to
     * mHandler, then starts a thread that downloads the avatar and posts it as what 1, but only
     * when the response contains figureurl.
     */
    private fun updateUserInfo() {
        if (mTencent != null && mTencent!!.isSessionValid()) {
            val listener: IUiListener = object : IUiListener {
                override fun onComplete(response: Any) {
                    val msg = Message()
                    msg.obj = response
                    msg.what = 0
                    mHandler.sendMessage(msg)
                    object : Thread() {
                        override fun run() {
                            val json = response as JSONObject
                            if (json.has("figureurl")) {
                                var bitmap: Bitmap? = null
                                try {
                                    // Downloads figureurl_qq_2 on the background thread, so the
                                    // network read stays off the main thread.
                                    bitmap = Util.getbitmap(json.getString("figureurl_qq_2"))
                                } catch (e: JSONException) {
                                    SLog.e("toby", "Util.getBitmap() jsonException : " + e.message)
                                }
                                val msg = Message()
                                msg.obj = bitmap
                                msg.what = 1
                                mHandler.sendMessage(msg)
                            }
                        }
                    }.start()
                }

                override fun onWarning(i: Int) {}
                override fun onError(error: UiError) {}
                override fun onCancel() {}
            }

            val qqToken = mTencent!!.qqToken
            mInfo = UserInfo(this, qqToken)
            mInfo!!.getUserInfo(listener)
        }
    }

    /**
     * Reacts to what 0 only. It reads nickname and figureurl_qq_2, which throw if missing, and
     * passes the QQ openid under the key wx_openid with three_type 2.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                val response = msg.obj as JSONObject
                username = response.getString("nickname")
                head_icon = response.getString("figureurl_qq_2")
                val intent = Intent(this@LoginActivity, BangMobileActivity::class.java)
                intent.putExtra("wx_openid", openid)
                intent.putExtra("username", username)
                intent.putExtra("head_icon", head_icon)
                intent.putExtra("three_type", 2)
                startActivity(intent)
            }
        }
    }

    /**
     * QQ登录
     */
    private fun onClickLogin() {
        // If a session is already valid, no login is started and nothing is sent to loginListener.
        if (!mTencent!!.isSessionValid) {
            mTencent!!.login(this, "all", loginListener)
        }
    }

    /**
     * The QQ SDK returns its authorization result here. Forwarding REQUEST_LOGIN lets the SDK call
     * loginListener.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
        }
    }

    /**
     * doComplete receives the authorization JSON that initOpenidAndToken parses for access_token,
     * expires_in and openid.
     */
    var loginListener: IUiListener = object : BaseUiListener() {
        override fun doComplete(values: JSONObject?) {
            Log.d("toby", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime())
            initOpenidAndToken(values!!)
        }

        override fun onWarning(i: Int) {}
    }
    /**
     * Set by the three_login reply when is_bang is 2.
     */
    var token1 = ""
}
