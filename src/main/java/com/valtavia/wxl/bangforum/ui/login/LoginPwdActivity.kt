/*
 * Logs a user in by mobile number and password, and also starts WeChat authorization and QQ login.
 * A password login posts JSON through HttpUtil, and the reply comes back to handler(msg), which
 * stores the account, uid and token in Share and opens MainActivity. For QQ, the result goes from
 * onActivityResult through loginListener to initOpenidAndToken, which posts the openid to
 * three_login. When is_bang is 2 there, updateUserInfo fetches the QQ profile and mHandler opens
 * BangMobileActivity; for any other value the returned credentials are saved. is_check must be
 * true before any of the three logins starts.
 */
package com.valtavia.wxl.bangforum.ui.login

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View

import com.valtavia.wxl.bangforum.MainActivity
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiLoginPwdBinding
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

import org.json.JSONException
import org.json.JSONObject

class LoginPwdActivity : ProActivity() {
    /**
     * Every message's obj is cast to String before what is checked. Only CODE_LOGIN_CODE is acted
     * on. For any code other than 200, the dialog is dismissed but nothing is shown and the screen
     * stays open.
     */
    override fun handler(msg: Message) {
        val jsonObject = msg.obj as String
        if (msg.what == Config.CODE_LOGIN_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(jsonObject)
            val code = json.optInt("code")
            if (code == 200) {
                val msg = json.optString("msg")
                showToastShort(msg)
                // When code is 200, the "data" object must be present, or the !! throws.
                val data = json.optJSONObject("data")!!
                val token = data.optString("token")
                val uid = data.optInt("uid")
                // The account stored is the mobile typed at the last button click, not a value
                // from the response.
                Share.saveAccount(this, mobile)
                Share.saveUid(this, uid)
                Share.saveToken(this, token)
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                AppManager.getInstance().finishAllActivity()
                this.finish()
            }
        }

    }

    lateinit var databing: UiLoginPwdBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        // The binding is inflated and set before setTitleBar, initView and initListener, because
        // databing is lateinit and initListener reads it; touching it earlier throws.
        databing = UiLoginPwdBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    override fun onRightClick(view: View) {
        finish()
    }

    /**
     * Starts unchecked. The agreement image toggles it, and the password, WeChat and QQ logins
     * each refuse to start while it is false.
     */
    var is_check = false

    /**
     * mobile and yzm are overwritten on each login click; yzm holds the textLoginCode text and is
     * sent as "password".
     */
    var mobile = ""
    var yzm = ""
    var username = ""
    var head_icon = ""
    private var api: IWXAPI? = null
    var mTencent: Tencent? = null //qq登录
    var mInfo: UserInfo? = null
    private fun initListener() {
        databing.textCode.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            this.finish()
        }
        databing.textXieyi.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("type", "1")
            startActivity(intent)
        }
        databing.textXieyi1.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("type", "2")
            startActivity(intent)
        }
        databing.textOneKey.setOnClickListener {
            startActivity(Intent(this, PhoneOneActivity::class.java))
            this.finish()
        }
        // Each tap flips is_check and swaps the image, so the icon always matches the flag.
        databing.imageCheck.setOnClickListener {
            if (!is_check) {
                is_check = !is_check
                databing.imageCheck.setImageResource(R.drawable.xieyi_yes)
            } else {
                is_check = !is_check
                databing.imageCheck.setImageResource(R.drawable.xieyi_not)
            }
        }
        // Checks run in order: empty mobile, empty password, then agreement. Only when all three
        // pass is sendLogin called. The checks compare with "" exactly, so input made only of
        // spaces passes.
        databing.btnLogin.setOnClickListener {
            mobile = databing.editMobile.text.toString()
            yzm = databing.textLoginCode.text.toString()
            if (mobile == "") {
                showToastShort("请输入手机号")
                return@setOnClickListener
            }
            if (yzm == "") {
                showToastShort("密码不能为空")
                return@setOnClickListener
            }
            if (!is_check) {
                showToastShort("请先同意服务使用协议和隐私政策")
            } else {
                sendLogin()
            }
        }
        databing.imageWei.setOnClickListener {
            if (!is_check) {
                showToastShort("请先同意服务使用协议和隐私政策")
            } else {
                // A new IWXAPI is created and registered on every tap. The share-or-login flag is
                // saved as 0 before the auth request is sent.
                api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true) // 这个APPID 需要替换成你们自己申请的
                api!!.registerApp("YOUR_WECHAT_APP_ID")
                Share.saveIsShareOrLogin(this, 0)
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                api!!.sendReq(req)
            }
        }
        // 用你们申请的 app_id
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", applicationContext, "com.valtavia.wxl.bangforum")

        // Logging out right after creating the instance leaves no valid session, so the
        // isSessionValid check in onClickLogin lets the login start.
        mTencent!!.logout(this)
        Tencent.setIsPermissionGranted(true)
        // If QQ is not installed, a tap with the agreement checked does nothing and shows no
        // message.
        databing.imageQQ.setOnClickListener {
            if (!is_check) {
                showToastShort("请先同意服务使用协议和隐私政策")
            } else if (mTencent!!.isQQInstalled(this)) {
                onClickLogin()
            }
        }
    }



    /**
     * Sends {"mobile","password"}. The reply reaches this activity's handler tagged
     * CODE_LOGIN_CODE, and handler(msg) dismisses the loading dialog shown here.
     */
    private fun sendLogin() {
        val obj = JSONObject()
        obj.put("mobile", mobile)
        obj.put("password", yzm)
        HttpUtil.getInstance().postJson(
            Config.LOGIN_URL,
            obj.toString(),
            Config.CODE_LOGIN_CODE,
            "",
            handler
        )
        loadingDialog!!.show()
    }

    var openid = ""
    /**
     * If any required key is missing, including the nickname or avatar inside login_info,
     * getString throws. The catch below turns that into a failure toast before any request is
     * sent.
     */
    fun initOpenidAndToken(jsonObject: JSONObject) {
        try {
            val token = jsonObject.getString(Constants.PARAM_ACCESS_TOKEN)
            val expires = jsonObject.getString(Constants.PARAM_EXPIRES_IN)
            openid = jsonObject.getString(Constants.PARAM_OPEN_ID)
            val login_info = jsonObject.getString("login_info")
            username = JSONObject(login_info).getString("nickname")
            head_icon = JSONObject(login_info).getString("figureurl_qq_2")
            // The token and openid go onto the Tencent instance only when all three values are
            // non-empty. The three_login request below is sent either way.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                && !TextUtils.isEmpty(openid)
            ) {
                mTencent!!.setAccessToken(token, expires)
                mTencent!!.openId = openid
            }
            val obj = JSONObject()
            obj.put("qq_openid", openid)
            obj.put("three_type", 2)
            // Request code 99 ties this reply to the inline Handler, which ignores any other what
            // value.
            HttpUtil.getInstance().postJson(
                Config.IP + "/Account/three_login",
                obj.toString(),
                99,
                "",
                object : Handler() {
                    override fun handleMessage(msg: Message) {
                        super.handleMessage(msg)
                        val jsonObject = msg.obj as String
                        log("msg.what========>" + msg.what)
                        if (msg.what == 99) {
                            // An empty response string is skipped silently, and so is any code
                            // other than 200.
                            if (jsonObject != "") {
                                val json = JSONObject(jsonObject)
                                val code = json.optInt("code")
                                if (code == 200) {
                                    val data = json.getJSONObject("data")
                                    val is_bang = data.getInt("is_bang")
                                    // is_bang 2 leads to fetching the QQ profile for the binding
                                    // screen. Any other value means the server returned a token,
                                    // mobile and id, which are saved like a password login.
                                    if (is_bang == 2) {
                                        updateUserInfo()
                                    } else {
                                        val token = data.getString("token")
                                        val account = data.getString("mobile")
                                        val user_id = data.getInt("id")
                                        Share.saveAccount(this@LoginPwdActivity, account)
                                        Share.saveUid(this@LoginPwdActivity, user_id)
                                        Share.saveToken(this@LoginPwdActivity, token)
                                        val intent = Intent(
                                            this@LoginPwdActivity,
                                            MainActivity::class.java
                                        )
                                        startActivity(intent)
                                        finish()
                                    }
                                }
                            }
                        }
                    }
                })
        } catch (e: java.lang.Exception) {
            showToastShort("QQ登录失败")
        }
    }


    /**
     * Only what 0, the profile JSON sent by updateUserInfo, leads to any action. The what 1 bitmap
     * messages from the avatar thread are not acted on.
     */
    var mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                val response = msg.obj as JSONObject
                username = response.getString("nickname")
                head_icon = response.getString("figureurl_qq_2")
                val intent = Intent(this@LoginPwdActivity, BangMobileActivity::class.java)
                // The QQ openid is passed under the "wx_openid" key, with three_type 2 matching
                // the three_login request.
                intent.putExtra("wx_openid", openid)
                intent.putExtra("username", username)
                intent.putExtra("head_icon", head_icon)
                intent.putExtra("three_type", 2)
                startActivity(intent)
            }
        }
    }

    private fun updateUserInfo() {
        // Without a valid QQ session this returns without doing anything, so the binding screen
        // never opens.
        if (mTencent != null && mTencent!!.isSessionValid) {
            val listener: IUiListener = object : IUiListener {
                override fun onComplete(response: Any) {
                    val msg = Message()
                    msg.obj = response
                    msg.what = 0
                    mHandler.sendMessage(msg)

                    // The avatar is downloaded on a separate thread, and only when the response
                    // has a "figureurl" key. A JSONException leaves bitmap null, but the message
                    // is still sent.
                    Thread(Runnable {
                        val json = response as JSONObject
                        if (json.has("figureurl")) {
                            var bitmap: Bitmap? = null
                            try {
                                bitmap = Util.getbitmap(json.getString("figureurl_qq_2"))
                            } catch (e: JSONException) {
                                SLog.e("authdemo", "Util.getBitmap() jsonException : " + e.message)
                            }
                            val msg = Message()
                            msg.obj = bitmap
                            msg.what = 1
                            mHandler.sendMessage(msg)
                        }
                    }).start()
                }

                override fun onCancel() {
                }

                override fun onError(e: UiError) {
                }

                override fun onWarning(code: Int) {
                }
            }
            mInfo = UserInfo(this@LoginPwdActivity, mTencent!!.qqToken)
            mInfo!!.getUserInfo(listener)
        }
    }

    private fun onClickLogin() {
        // Login with scope "all" starts only when there is no valid session. Its result comes back
        // through onActivityResult.
        if (!mTencent!!.isSessionValid) {
            mTencent!!.login(this, "all", loginListener)
        }
    }

    var token1 = ""
    /**
     * doComplete hands the auth JSON to initOpenidAndToken; values must be non-null or the !!
     * throws.
     */
    var loginListener: IUiListener = object : BaseUiListener() {
        override fun doComplete(values: JSONObject?) {
            Log.d(
                "authdemo",
                "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime()
            )
            initOpenidAndToken(values!!)
        }

        override fun onWarning(code: Int) {
            TODO("Not yet implemented")
        }
    }




    /**
     * The QQ login screen returns here with REQUEST_LOGIN. Passing the result to the SDK with
     * loginListener is what makes doComplete run.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
        }
    }


    /**
     * Empty; it is called from onCreate after initView and before initListener.
     */
    private fun initData() {

    }

    private fun initView() {
    }
}
