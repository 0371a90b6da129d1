/*
 * Changes the mobile number of the logged-in account. The user requests an SMS code for a new
 * 11-digit number, then submits the number with that code, using the token and uid kept in Share.
 * Requests go through HttpUtil.postJson with a request code and this activity's handler, and
 * handler() routes each reply by msg.what. A successful code request starts a Time countdown that
 * posts what = 1234 back to drive the resend button. A successful change stores the new number as
 * the account and closes AccountYanActivity and this page.
 */
package com.valtavia.wxl.bangforum.ui.login

import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiChangeMobileBinding
import com.wt.weiutils.utils.AppManager
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.utils.Time
import org.json.JSONObject

/**
 * 重置手机号码页
 */
class ChangeMobileActivity : ProActivity() {
    //绑定控件
    lateinit var databing: UiChangeMobileBinding
    var mobile = ""
    var type = 2
    var yzm = ""

    /**
     * Both network branches dismiss the loading dialog shown by sendCode or sendLogin. A reply
     * whose code is not 200 only closes the dialog.
     */
    override fun handler(msg: Message) {
        val res = msg.obj as String
        if (msg.what == Config.ACCOUNT_CHANGE_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(res)
            if (json.optInt("code") == 200) {
                // Only the saved account number is rewritten. The token and uid in Share are left
                // unchanged.
                Share.saveAccount(this, mobile)
                // AccountYanActivity is finished as well, so Back does not land on it after the
                // change.
                AppManager.getInstance().finishActivity(AccountYanActivity::class.java)
                finish()
            }
        } else if (msg.what == Config.GET_CODE_CODE) {
            loadingDialog!!.dismiss()
            val json = JSONObject(res)
            if (json.optInt("code") == 200) {
                val msg = json.optString("msg")
                showToastShort(msg)
                databing.textGetCode.isClickable = false
                // This is the same countdown as on the bind page: arg1 carries the remaining count
                // to the 1234 branch.
                Time(60, 1234, handler).start()
            }
        } else if (msg.what == 1234) {
            val num = msg.arg1
            if (num > 0) {
                databing.textGetCode.text = num.toString() + " S"
            } else {
                // A count of 0 or below ends the countdown and makes the button clickable again.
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
        databing = UiChangeMobileBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        titleBar!!.setTitle("重置手机号码")
        setTranslucentForImageView(titleBar!!)
        databing.editMobile.isEnabled = true;
        // The code button starts disabled and grey. The text watcher enables it once the field
        // holds exactly 11 characters.
        databing.textGetCode.isEnabled = false;
        databing.textGetCode.setBackgroundResource(R.drawable.btn_gray11);
    }

    override fun onRightClick(v: View) {
        finish()
    }

    private fun initData() {}

    private fun initListener() {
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
                // Clearing the field leaves the button in whatever state it had.
                if (s.toString() != "") {
                    if (s.toString().length == 11) {
                        databing.textGetCode.setBackgroundResource(R.drawable.af8245_11);
                        databing.textGetCode.isEnabled = true
                    } else {
                        databing.textGetCode.setBackgroundResource(R.drawable.btn_gray11);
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
            // The number is read again here, so it may differ from the one the code was requested
            // for.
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
        // This page sends type 4. The bind page sends 1 to the same URL.
        json.put("type", 4)
        HttpUtil.getInstance().postJson(Config.GET_CODE_URL, json.toString(), Config.GET_CODE_CODE, "", handler)
        loadingDialog!!.show()
    }

    private fun sendLogin() {
        val json = JSONObject()
        // token and uid come from Share, so this page relies on an earlier login having saved
        // them.
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("new_mobile", mobile)
        json.put("yzm", yzm)
        // The reply returns to handler() as Config.ACCOUNT_CHANGE_CODE.
        HttpUtil.getInstance().postJson(Config.ACCOUNT_CHANGE_URL, json.toString(), Config.ACCOUNT_CHANGE_CODE, "", handler)
        loadingDialog!!.show()
    }
}
