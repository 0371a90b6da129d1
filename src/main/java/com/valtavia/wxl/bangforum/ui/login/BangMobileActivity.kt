/*
 * Binds a mobile number to an account reached through a WeChat or QQ login. The openid, nickname
 * and avatar arrive as intent extras. The user requests an SMS code for an 11-digit number, then
 * submits the number with that code. Both requests go through HttpUtil.postJson with a request
 * code and this activity's handler, and handler() routes each reply by msg.what. A successful bind
 * stores the token, account and uid, closes the login screens and opens MainActivity.
 */
package com.valtavia.wxl.bangforum.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.valtavia.wxl.bangforum.MainActivity
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiBangMobileBinding
import com.wt.weiutils.utils.AppManager
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.utils.Time
import org.json.JSONObject

/**
 * 绑定手机号页
 */
class BangMobileActivity : ProActivity() {
    //绑定控件
    lateinit var databing: UiBangMobileBinding
    var status = 0
    //1 使用 wx_openid，其他使用 qq_openid
    var three_type = 0
    var username = ""
    var head_icon = ""
    var mobile = ""
    var wx_openid = ""
    var type = 2
    var yzm = ""

    /**
     * Both network branches dismiss the loading dialog shown by sendCode or sendLogin. A reply
     * whose code field is not 200 only closes the dialog and shows no message.
     */
    override fun handler(msg: Message) {
        val res = msg.obj as String
        if (msg.what == Config.ACCOUNT_YAN_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(res)
            if (json.optInt("code") == 200) {
                // data is forced non-null with !!, so a 200 reply must carry a data object holding
                // token and uid.
                val data = json.optJSONObject("data")!!
                val token = data.optString("token")
                val uid = data.optInt("uid")
                Share.saveToken(this, token)
                Share.saveAccount(this, mobile)
                Share.saveUid(this, uid)
                // Both login screens are closed before MainActivity starts, so Back cannot return
                // to them after the bind.
                AppManager.getInstance().finishActivity(LoginActivity::class.java)
                AppManager.getInstance().finishActivity(LoginPwdActivity::class.java)
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        } else if (msg.what == Config.GET_CODE_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(res)
            if (json.optInt("code") == 200) {
                val msg = json.optString("msg")
                showToastShort(msg)
                // The button stays unclickable until the 1234 branch sees a count of 0 or less.
                databing.textGetCode.isClickable = false
                // Starts a countdown from 60 that reports to this same handler with what = 1234
                // and the remaining count in arg1.
                Time(60, 1234, handler).start()
            }
        } else if (msg.what == 1234) {
            val num = msg.arg1
            if (num > 0) {
                // For example, arg1 = 42 shows "42 S".
                databing.textGetCode.text = num.toString() + " S"
            } else {
                databing.textGetCode.text = "重新发送"
                //恢复按钮可点击
                databing.textGetCode.isClickable = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        //绑定页面
        databing = UiBangMobileBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    override fun onRightClick(v: View) {
        finish()
    }

    private fun initView() {}

    private fun initData() {
        // A missing extra becomes the text "null" here, not an empty string, because toString is
        // called on a nullable String.
        wx_openid = intent.getStringExtra("wx_openid").toString()
        head_icon = intent.getStringExtra("head_icon").toString()
        username = intent.getStringExtra("username").toString()
        // Defaults to 0 when absent, and sendLogin treats 0 as QQ.
        three_type = intent.getIntExtra("three_type", 0)
    }

    private fun initListener() {
        databing.imageBack.setOnClickListener { finish() }
        databing.textGetCode.setOnClickListener {
            mobile = databing.editMobile.text.toString()
            if (mobile == "") {
                showToastShort("请输入电话号码")
                return@setOnClickListener
            }
            sendCode()
        }
        databing.editMobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty text leaves the button as it was. Any other length except 11, such as 10
                // digits, greys out and disables the button.
                if (s.toString() != "") {
                    if (s.toString().length == 11) {
                        databing.textGetCode.setBackgroundResource(R.drawable.af8245_11)
                        databing.textGetCode.isEnabled = true
                    } else {
                        databing.textGetCode.setBackgroundResource(R.drawable.btn_gray11)
                        databing.textGetCode.isEnabled = false
                    }
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        databing.btnLogin.setOnClickListener {
            // mobile is read again at submit time, so the number bound may differ from the one the
            // code was sent to.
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
            sendLogin()
        }
    }

    private fun sendCode() {
        val json = JSONObject()
        json.put("mobile", mobile)
        // This page sends type 1. ChangeMobileActivity sends 4 to the same URL.
        json.put("type", 1)
        HttpUtil.getInstance().postJson(Config.GET_CODE_URL, json.toString(), Config.GET_CODE_CODE, "", handler)
        loadingDialog!!.show()
    }

    private fun sendLogin() {
        val json = JSONObject()
        json.put("mobile", mobile)
        json.put("yzm", yzm)
        json.put("three_type", three_type)
        json.put("username", username)
        json.put("head_icon", head_icon)
        // The single wx_openid field holds whichever openid arrived. three_type only picks the key
        // it is sent under: wx_openid for 1, qq_openid otherwise.
        if (three_type == 1) {
            json.put("wx_openid", wx_openid)
        } else {
            json.put("qq_openid", wx_openid)
        }
        // The reply returns to handler() as Config.ACCOUNT_YAN_CODE.
        HttpUtil.getInstance().postJson(Config.IP + "/Account/bang_mobile", json.toString(), Config.ACCOUNT_YAN_CODE, "", handler)
        loadingDialog!!.show()
    }
}
