/*
 * Screen that verifies an account by phone number and SMS code. The user first asks for a code
 * (sendCode), then sends number and code together (sendLogin). Both post JSON through HttpUtil,
 * and each reply comes back into handler, told apart by msg.what. The "status" extra read in
 * initView decides whether the number box can be edited and, after a 200 reply, whether the flow
 * goes to FindPwdActivity or ChangeMobileActivity. A successful code request also starts a
 * 60-second Time countdown, whose ticks reach handler with what 1234.
 */
package com.valtavia.wxl.bangforum.ui.login

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.UiAccountYanBinding
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.utils.Time
import org.json.JSONObject

class AccountYanActivity : ProActivity() {
    lateinit var databing: UiAccountYanBinding
    /**
     * Read from the "status" extra, default 0. With 0 the user types the number; any other value
     * uses the stored account when there is one.
     */
    var status :Int=0
    /**
     * Filled from the stored account or the input box just before each request, sent in both
     * requests, and passed on to FindPwdActivity.
     */
    var mobile:String=""
    var type:Int=2
    var yzm:String=""

    override fun handler(msg: Message) {
        // The cast runs before what is checked, so every message that reaches here, countdown
        // ticks included, must carry a String in obj.
        val result: String = msg.obj as String
        val code = msg.what
        if (code == Config.ACCOUNT_YAN_CODE) {
            //账号验证
            loadingDialog!!.dismiss()
            val obj = JSONObject(result)
            if (obj.optInt("code") == 200) {
                // Status 0 or 1 goes to the password reset screen with the verified number. Any
                // other status, e.g. 2, opens the mobile change screen with no extras.
                if (status ==0||status ==1){
                    val  intent= Intent(this@AccountYanActivity, FindPwdActivity::class.java)
                    intent.putExtra("mobile",mobile)
                    startActivity(intent)
                }else{
                    startActivity(Intent(this@AccountYanActivity, ChangeMobileActivity::class.java))

                }

            }
        } else if (code == Config.GET_CODE_CODE) {
            loadingDialog!!.dismiss()
            val obj = JSONObject(result)
            if (obj.optInt("code") == 200) {
                val msgg = obj.optString("msg")
                showToastShort(msgg)
                // Only isClickable is switched off for the countdown. isEnabled, which initView
                // and the text watcher control, stays as it was.
                databing.textGetCode.isClickable=false
                Time(60,1234,handler).start()
            }
        }else if (code ==1234 ){
            val second = msg.arg1
            // arg1 is read as the seconds left: 60 shows "60 S", and 0 brings back the resend
            // label and makes the button clickable again.
            if (second > 0){
                databing.textGetCode.setText(second.toString()+" S")
            }else{
                databing.textGetCode.setText("重新发送")
                databing.textGetCode.isClickable=true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        // The binding must be inflated before initView and initListener run, since both use the
        // lateinit databing.
        databing = UiAccountYanBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        titleBar!!.setTitle("账号验证")
        setTranslucentForImageView(titleBar!!)
        status =intent.getIntExtra("status",0)
        if (status==0){
            databing.editMobile.isEnabled=true
            databing.textGetCode.isEnabled=false
            databing.textGetCode.setBackgroundResource(R.drawable.btn_gray11)
        }else{
            // With a stored account the box shows a masked copy: "13812345678" becomes "138" +
            // "****" + "5678", built from the first three characters and the characters from index
            // 7 on.
            if (Share.getAccount(this)!=""){
                val head = Share.getAccount(this).substring(0, 3)
                val foot = Share.getAccount(this).substring(7, Share.getAccount(this).length)
                val mobile = "$head****$foot"
                databing.editMobile.setText(mobile)
                databing.textGetCode.setBackgroundResource(R.drawable.af8245_11)
                databing.editMobile.isEnabled=false
                databing.textGetCode.isEnabled=true
            }else{
                databing.textGetCode.isEnabled=false
            }
        }
    }

    override fun onRightClick(v: View) {
        finish()
    }

    private fun initListener(){
        databing.textGetCode.setOnClickListener {
            // A stored account always wins over the box, so the masked text shown by initView is
            // never sent.
            if (Share.getAccount(this)==""){
                mobile =  databing.editMobile.text.toString()
            }else{
                mobile = Share.getAccount(this)
            }
            if (mobile == "") {
                showToastShort("请输入电话号码")
            } else {
              sendCode()
            }
        }
        databing.editMobile.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Only an exactly 11-character entry turns the code button on. Emptying the box
                // leaves the button in its last state.
                if (s.toString() != ""){
                    if (s.toString().length == 11){
                        databing.textGetCode.setBackgroundResource(R.drawable.af8245_11)
                        databing.textGetCode.isEnabled=true
                    }else{
                        databing.textGetCode.setBackgroundResource(R.drawable.btn_gray11)
                        databing.textGetCode.isEnabled=false
                    }

                }
            }

        })
        databing.btnLogin.setOnClickListener {
            if (Share.getAccount(this)==""){
                mobile =  databing.editMobile.text.toString()
            }else{
                mobile = Share.getAccount(this)
            }
            yzm = databing.textLoginCode.text.toString()

            if (mobile == "") {
                showToastShort("请输入手机号")
            } else if (yzm == "") {
                showToastShort("验证码不能为空")
            } else {
             sendLogin()
            }
        }
    }
    private fun sendCode(){
        val json = JSONObject()
        json.put("mobile", mobile)
        json.put("type", 2)
        HttpUtil.getInstance()
            .postJson(Config.GET_CODE_URL, json.toString(), Config.GET_CODE_CODE, "", handler)
        // The dialog closes in handler's GET_CODE_CODE branch, whatever code the reply carries.
        loadingDialog!!.show()
    }

    private fun sendLogin() {

        val json = JSONObject()
        // Token and uid come from Share and are sent together with the chosen number and the typed
        // code.
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("mobile", mobile)
        json.put("yzm", yzm)

        HttpUtil.getInstance()
            .postJson(Config.ACCOUNT_YAN_URL, json.toString(), Config.ACCOUNT_YAN_CODE, "", handler)
        loadingDialog!!.show()
    }

    private fun initData() {

    }
}
