/*
 * Lets a user set a new password for the mobile number passed in the intent. The confirm button
 * compares the two entered passwords; only when they match are the mobile and both passwords
 * posted as JSON to the change-password endpoint, with a loading dialog shown. The reply comes
 * back through handler under the same request code. There the dialog is dismissed and the server
 * message shown. On code 200 the two account verification screens and this one are closed.
 */
package com.valtavia.wxl.bangforum.ui.login

import android.os.Bundle
import android.os.Message
import android.view.View
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.databinding.UiFindPwdBinding
import com.wt.weiutils.utils.AppManager
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

class FindPwdActivity : ProActivity() {
    /**
     * These three values are the request body, filled by initData and the button listener just
     * before sendLogin runs.
     */
    var mobile=""
    var password=""
    var re_password=""
    lateinit var databing:UiFindPwdBinding


    /**
     * 消息的处理
     */
    override fun handler(msg: Message) {
        // msg.obj is cast to String before msg.what is checked, so every message reaching this
        // handler must carry a String.
        val json = msg.obj as String
        when (msg.what) {
            /**
             * 修改密码
             */
            Config.CHANGE_PWD_CODE->{
                getLoadingDialog()!!.dismiss()
                val jsondata = JSONObject(json)
                // optInt gives 0 when "code" is missing, so a malformed reply leaves the screen
                // open.
                val code = jsondata.optInt("code")
                val message = jsondata.optString("msg")
                showToastShort(message)
                if (code==200){
                    AppManager.getInstance().finishActivity(AccountYanActivity1::class.java)//关闭页面
                    AppManager.getInstance().finishActivity(AccountYanActivity::class.java)//关闭页面
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        /**
         * 侧滑返回
         */
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing= UiFindPwdBinding.inflate(layoutInflater)
        setContentView(databing.root)
        /**
         * 设置头部
         */
        setTitleBar()
        initView()
        initData()
        initListener()

    }

    override fun onRightClick(view: View) {
        finish()

    }

    private fun initData() {
        titleBar!!.title="设置密码"
        setTranslucentForImageView(titleBar!!)
        // Appending "" turns a missing extra into the text "null" instead of a null value.
        mobile=intent.getStringExtra("mobile")+""
    }

    private fun initListener() {
        databing.textBangSuccess.setOnClickListener {
            password= databing.editLoginPwd.text.toString()
            re_password= databing.editAgainPwd.text.toString()
            if (password!=re_password){
                showToastShort("两次密码输入不一致")
            }else {
                sendLogin()
            }
        }

    }

    /**
     * 修改密码
     */
    private fun sendLogin() {
        val jsonObject = JSONObject()
        jsonObject.put("mobile",mobile)
        jsonObject.put("password",password)
        jsonObject.put("re_password",re_password)
        HttpUtil.getInstance().postJson(Config.CHANGE_PWD_URL,jsonObject.toString(),Config.CHANGE_PWD_CODE,"",getHandler())
        // The dialog opened here is dismissed only in the CHANGE_PWD_CODE branch of handler.
        getLoadingDialog()!!.show()
    }

    private fun initView() {
    }
}
