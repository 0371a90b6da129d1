/*
 * Shows and edits the account settings: on every resume it reloads the user profile and displays
 * the WeChat and QQ binding state, the two privacy flags and the support phone number, alongside
 * the cache size, font scale and app version. Requests go through HttpUtil with a request code,
 * and handler() routes each reply by msg.what; edit and unbind replies call getInfo again, so the
 * screen follows the server state. The fields wx_openid, qq_openid, is_open_info, is_open_sms and
 * dx_type are shared: a click listener changes one of them, then postEdit or postJie sends the
 * current values. QQ binding runs through Tencent login: onActivityResult feeds loginListener,
 * which calls initOpenidAndToken, and that method posts its own bind request.
 */
package com.valtavia.wxl.bangforum.ui.user.act

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.valtavia.wxl.bangforum.MainActivity
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.DialogZihaoBinding
import com.valtavia.wxl.bangforum.databinding.UiSettingBinding
import com.valtavia.wxl.bangforum.info.MessageInfo
import com.valtavia.wxl.bangforum.info.UserInfo
import com.valtavia.wxl.bangforum.qq.BaseUiListener
import com.valtavia.wxl.bangforum.ui.login.AccountYanActivity
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity
import com.valtavia.wxl.bangforum.ui.login.WebViewActivity
import com.valtavia.wxl.bangforum.ui.user.adapter.ZihaoAdapter
import com.valtavia.wxl.bangforum.utils.CleanDataUtils
import com.valtavia.wxl.bangforum.utils.dialog.SexDialog
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.example.weblibrary.CallBack.ServiceCallback
import com.example.weblibrary.Manager.VP53Manager
import com.valtavia.library.utils.log.HHLog
import com.tencent.connect.common.Constants
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.wt.weiutils.listener.ItemClickListener
import com.wt.weiutils.utils.AppManager
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject
import java.util.Objects

class SettingActivity : ProActivity() {

    /**
     * Settings layout binding, assigned in onCreate before any listener or handler reads it.
     */
    lateinit var databing: UiSettingBinding
    lateinit var zihaoBinding: DialogZihaoBinding
    var dialog_tips: Dialog? = null
    lateinit var info: UserInfo
    var is_jie = false

    var mTencent //腾讯实例
            : Tencent? = null


    /**
     * Privacy flags mirrored from the server profile, where 1 means yes and 0 means no, matching
     * the dialog ids. postEdit always sends both, so changing one flag resends the other's last
     * loaded value.
     */
    var is_open_info = 0
    var is_open_sms = 0
    /**
     * Seven font-scale options built in initView and shared with ZihaoAdapter. status 1 marks the
     * selected entry.
     */
    var listZiti = ArrayList<MessageInfo>()


    /**
     * Routes HTTP replies by request code. Each branch dismisses the loading dialog that the
     * sending method showed, parses the body and acts only when code is 200. Any other code leaves
     * the screen unchanged.
     */
    override fun handler(msg: Message) {
        val result = msg.obj as String
        if (msg.what == Config.ZHU_CODE) {
            loadingDialog!!.dismiss()
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 200) {
                // A data value of exactly 1 reveals the account deletion row and its divider. Any
                // other value leaves both as the layout defines them.
                if (jsonObject.optInt("data") == 1) {
                    databing.view.visibility = View.VISIBLE
                    databing.relativeZhuxiao.visibility = View.VISIBLE
                }
            }
        } else if (msg.what == Config.USER_INDEX_CODE) {
            loadingDialog!!.dismiss()
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 200) {
                var data = jsonObject.optString("data")
                // Rewrites a JSON null qq_openid to an empty string before Gson parses it, so the
                // later == "" checks treat an unbound QQ as empty. Example: {"qq_openid":null}
                // becomes {"qq_openid":""}. Only this exact spelling, with no spaces, matches, and
                // wx_openid is not rewritten.
                data = data.replace("\"qq_openid\":null", "\"qq_openid\":\"\"")
                // info is lateinit, and the QQ and WeChat click listeners read info.userinfo, so
                // those taps rely on this branch having run at least once.
                info = Gson().fromJson(data, UserInfo::class.java)
                if (info.userinfo.wx_openid == "") {
                    databing.textWeixin.text = "未绑定"
                } else {
                    databing.textWeixin.text = "已绑定"
                }
                if (info.userinfo.qq_openid == "") {
                    databing.textQQ.text = "未绑定"
                } else {
                    databing.textQQ.text = "已绑定"
                }
                if (info.userinfo.is_open_info == 0) {
                    databing.textOpenData.text = "否"
                } else {
                    databing.textOpenData.text = "是"
                }
                if (info.userinfo.is_open_sms == 0) {
                    databing.textSixinOpen.text = "否"
                } else {
                    databing.textSixinOpen.text = "是"
                }
                // Copies the server values into the shared fields, so the next postEdit or postJie
                // sends what the server last reported.
                qq_openid = info.userinfo.qq_openid
                wx_openid = info.userinfo.wx_openid
                is_open_info = info.userinfo.is_open_info
                is_open_sms = info.userinfo.is_open_sms
                databing.textkfMobile.text = info.kf_mobile
                kefu_mobile = info.kf_mobile
            }
        } else if (msg.what == Config.JIE_BANG_CODE) {
            loadingDialog!!.dismiss()
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 200) {

                // Reloads the profile so the binding labels and openid fields show the result of
                // the unbind.
                getInfo();
            }
        } else if (msg.what == Config.USER_EDIT_CODE) {
            loadingDialog!!.dismiss()
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 200) {
                getInfo();
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        initSwipeBackFinish()
        super.onCreate(savedInstanceState)

        databing = UiSettingBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()


        // initView reads the saved font scale from Share, initData starts the registration status
        // request and the cache size, and initListener attaches the clicks. onResume then calls
        // getInfo.
        initView()
        initData()
        initListener()
        // The version getter falls back to a fixed message when the package lookup fails, so this
        // line always shows some text after "V".
        databing.textBanBen.text = "V$version"
    }

    private var api: IWXAPI? = null
    var wx_openid = ""
    var qq_openid = ""
    var kefu_mobile = ""
    var token1 = ""

    /**
     * Chooses what postJie unbinds: with 1 the request carries wx_openid, with 2 it carries
     * qq_openid. Each unbind click sets this just before calling postJie.
     */
    var dx_type = 1       //1 微信，2 QQ

    /**
     * Builds seven options with scales from 0.90 to 1.25, all with the same title, then marks the
     * one equal to the multiple saved in Share. The comparison is exact float equality, so a saved
     * value not in this list leaves every status at 0 and textZiti unchanged.
     */
    private fun initView() {
        titleBar!!.setTitle("设置")
        setTranslucentForImageView(titleBar!!)
        listZiti = ArrayList()
        for (i in 0..6) {
            val messageInfo = MessageInfo()
            when (i) {
                0 -> {
                    messageInfo.title = "字号大小"
                    messageInfo.ziti = 0.90f

                }
                1 -> {
                    messageInfo.title = "字号大小"
                    messageInfo.ziti = 1.00f
                }
                2 -> {
                    messageInfo.title = "字号大小"
                    messageInfo.ziti = 1.05f
                }
                3 -> {
                    messageInfo.title = "字号大小"
                    messageInfo.ziti = 1.10f
                }
                4 -> {
                    messageInfo.title = "字号大小"
                    messageInfo.ziti = 1.15f
                }
                5 -> {
                    messageInfo.title = "字号大小"
                    messageInfo.ziti = 1.20f
                }
                6 -> {
                    messageInfo.title = "字号大小"
                    messageInfo.ziti = 1.25f
                }
            }
            messageInfo.status = 0
            listZiti.add(messageInfo)
        }
        // When one entry matches, textZiti gets that entry's title, which is the same string for
        // every option.
        for (i in listZiti.indices) {
            if (Share.getMultiple(this) == listZiti[i].ziti) {
                listZiti[i].status = 1
                databing.textZiti.text = listZiti[i].title
            }
        }
    }


    /**
     * If reading the cache size throws, the stack trace is printed and textHuancun keeps its
     * layout text.
     */
    private fun initData() {
        getZhu()
        try {
            val str = CleanDataUtils.getTotalCacheSize(Objects.requireNonNull(this))
            databing.textHuancun.text = (str)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on every resume, so returning from the phone, password, feedback or WeChat screens
     * reloads the profile.
     */
    override fun onResume() {
        super.onResume()
        getInfo();
    }

    /**
     * Sends token and uid from Share. The reply is handled in the USER_INDEX_CODE branch of
     * handler(), which also dismisses the loading dialog shown here.
     */
    private fun getInfo() {

        var jsonObject = JSONObject();
        jsonObject.put("token", Share.getToken(this));
        jsonObject.put("uid", Share.getUid(this));
        HttpUtil.getInstance().postJson(Config.USER_INDEX_URL, jsonObject.toString(), Config.USER_INDEX_CODE, "", handler)
        loadingDialog!!.show()
    }

    /**
     * Posts an empty body. The reply decides whether the account deletion row is shown.
     */
    private fun getZhu() {
        HttpUtil.getInstance().postJson(Config.ZHU_URL, "", Config.ZHU_CODE, "", handler)
        loadingDialog!!.show()
    }

    //修改资料设置
    fun postEdit() {
        var jsonObject = JSONObject();
        jsonObject.put("token", Share.getToken(this));
        jsonObject.put("uid", Share.getUid(this));
        jsonObject.put("is_open_info", is_open_info);
        jsonObject.put("is_open_sms", is_open_sms);
        jsonObject.put("wx_openid", wx_openid);
        jsonObject.put("qq_openid", qq_openid);
        HttpUtil.getInstance().postJson(Config.USER_EDIT_URL, jsonObject.toString(), Config.USER_EDIT_CODE, "", handler)
        loadingDialog!!.show()
    }

    //解绑
    private fun postJie() {
        var jsonObject = JSONObject();
        jsonObject.put("token", Share.getToken(this));
        jsonObject.put("uid", Share.getUid(this));
        jsonObject.put("type", 1);
        jsonObject.put("dx_type", dx_type);
        if (dx_type == 1) {
            jsonObject.put("wx_openid", wx_openid);
        } else {
            jsonObject.put("qq_openid", qq_openid);
        }
        HttpUtil.getInstance().postJson(Config.JIE_BANG_URL, jsonObject.toString(), Config.JIE_BANG_CODE, "", handler)
        loadingDialog!!.show()
    }


    private fun initListener() {


        //清除缓存
        databing.relativeClear.setOnClickListener {
            CleanDataUtils.clearAllCache(Objects.requireNonNull(this))
            try {
                val str = CleanDataUtils.getTotalCacheSize(Objects.requireNonNull(this))
                databing.textHuancun.text = str
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        //接受陌生人信息
        databing.relativeOpenSixin.setOnClickListener {

            val list = java.util.ArrayList<MessageInfo>()
            val messageInfo = MessageInfo()
            messageInfo.title = "是"
            messageInfo.id = 1
            list.add(messageInfo)

            val messageInfo1 = MessageInfo()
            messageInfo1.title = "否"
            messageInfo1.id = 0
            list.add(messageInfo1)

            // SexDialog reports the id of the chosen entry: 1 for 是 (yes) and 0 for 否 (no). That
            // id becomes is_open_sms and is sent at once through postEdit.
            val sexDialog = SexDialog(this, object : SexDialog.OnClick {
                override fun click(title: String, id: Int) {
                    is_open_sms = id
                    is_jie = false
                    postEdit();
                }
            });
            sexDialog.show()
            sexDialog.setTipsTitle("接受陌生人私信")
            sexDialog.setDataList(list)
        }

        //注销账号
        databing.relativeZhuxiao.setOnClickListener {
            val tipsDialog = TipsDialog(context, object : TipsDialog.OnClick {
                override fun click(v: View?) {
                    when (v!!.id) {

                    }
                }
            });
            tipsDialog.show()
            tipsDialog.setConfirmText("确定")
            tipsDialog.setCancelText("取消")
            tipsDialog.setTips("账户注销后不能再使用该账户，也将无法找回您的帐号中及与帐号相关的任何内容或信息")
        }


        //公开个人资料
        databing.relativeOpenData.setOnClickListener {
            val list = java.util.ArrayList<MessageInfo>()
            val messageInfo = MessageInfo()
            messageInfo.title = "是"
            messageInfo.id = 1
            list.add(messageInfo)

            val messageInfo1 = MessageInfo()
            messageInfo1.title = "否"
            messageInfo1.id = 0
            list.add(messageInfo1)


            // Same two-option dialog as above, but the chosen id goes to is_open_info.
            val sexDialog = SexDialog(this, object : SexDialog.OnClick {
                override fun click(title: String, id: Int) {
                    is_open_info = id
                    is_jie = false
                    postEdit();
                }
            });
            sexDialog.show()
            sexDialog.setTipsTitle("公开个人资料")
            sexDialog.setDataList(list)

        }

        //修改手机号
        databing.relativeChangePhone.setOnClickListener {
            val intent = Intent(this, AccountYanActivity::class.java);
            // AccountYanActivity is opened with status 2 here and with status 1 from the password
            // row.
            intent.putExtra("status", 2)
            startActivity(intent);
        }

        //修改密码
        databing.relativeChangePwd.setOnClickListener {
            val intent = Intent(this, AccountYanActivity::class.java);
            intent.putExtra("status", 1)
            startActivity(intent);
        }

        //用户协议
        databing.relativeXieyi.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java);
            // WebViewActivity receives the string "1" here and "2" from the privacy row.
            intent.putExtra("type", "1");
            startActivity(intent)
        }

        //隐私协议
        databing.relativeYinsi.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java);
            intent.putExtra("type", "2");
            startActivity(intent)
        }

        //问题反馈
        databing.relativeFeedback.setOnClickListener {
            startActivity(Intent(this, AddFeedbackActivity::class.java))
        }

        //绑定或解绑QQ
        databing.relativeQQ.setOnClickListener {
            // Creates a new Tencent instance and logs out on every tap. If the profile has no QQ
            // openid and QQ is installed, login starts; if QQ is not installed, nothing happens.
            // If an openid exists, the account is unbound instead. Either way, info must already
            // be loaded.
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", applicationContext)
            //先登出
            mTencent!!.logout(this)
            if (info.userinfo.qq_openid == "") {
                if (mTencent!!.isQQInstalled(this)) {
                    onClickLogin()
                }
            } else {
                dx_type = 2
                qq_openid = ""
                postJie();
            }

        }

        //绑定微信
        databing.relativeWei.setOnClickListener {
            // With no WeChat openid, this saves 2 through Share.saveIsShareOrLogin and sends a
            // SendAuth request with the snsapi_userinfo scope. Nothing in this class reads the
            // auth response. With an openid present, it unbinds through postJie with dx_type 1.
            if (info.userinfo.wx_openid == "") {
                api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
                api!!.registerApp("YOUR_WX_APP_ID")
                Share.saveIsShareOrLogin(this, 2)
                val req = SendAuth.Req();
                //授权读取用户信息
                req.scope = "snsapi_userinfo";
                // 自定义信息
                req.state = "wechat_sdk_demo_test";
                //发送给微信终端
                api!!.sendReq(req);
            } else {
                dx_type = 1
                wx_openid = ""
                postJie();
            }
        }


        //联系客服
        databing.relativeKf.setOnClickListener {
            // kefu_mobile stays empty until a profile reply supplies a number, so an early tap
            // only shows the toast.
            if (kefu_mobile == "") {
                showToastShort("电话号码为空，不能拨打")
            } else {
                if (checkPhonePremission()) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call itself.
                    val intent =
                        Intent(Intent.ACTION_DIAL, Uri.parse("tel:${kefu_mobile}"))
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                } else {
                    // Asks for CALL_PHONE with request code 200 when checkPhonePremission fails.
                    // This listener dials only on a later tap, once the check passes.
                    ActivityCompat.requestPermissions(this, arrayOf(android.Manifest.permission.CALL_PHONE), 200)
                }
            }

        }

        //字体大小
        databing.relativeZiti.setOnClickListener {
            dialogPhoto()
        }

        //退出登录
        databing.textLoginout.setOnClickListener {
            // Logout acts only on the confirm button. quitService runs with callbacks that only
            // log, then uid and token are cleared, PhoneOneActivity is started, and this activity
            // and all those tracked by AppManager are finished.
            val tipsDialog = TipsDialog(this, object : TipsDialog.OnClick {
                override fun click(v: View?) {
                    when (v!!.id) {
                        R.id.tv_confirm -> {
                            //退出53
                            VP53Manager.getInstance().quitService(object : ServiceCallback {
                                override fun onQuitSuccess() {
                                    HHLog.e("53客服退出成功")
                                }

                                override fun onQuitFailed() {
                                    HHLog.e("53客服退出失败")
                                }
                            })
                            Share.clearUidOrToken(this@SettingActivity)
                            startActivity(Intent(this@SettingActivity, PhoneOneActivity::class.java))
                            finish()
                            AppManager.getInstance().finishAllActivity();
                        }
                    }
                }
            });
            // The dialog cannot be cancelled by back or by an outside tap, so only its two buttons
            // close it.
            tipsDialog.setCancelable(false)
            tipsDialog.setCanceledOnTouchOutside(false)
            tipsDialog.show()
            tipsDialog.setTips("确定退出当前账户？")
            tipsDialog.setCancelText("取消")
            tipsDialog.setConfirmText("确定")
        }

    }

    /**
     * Opens a full-width font dialog built from listZiti. Tapping an item makes it the only
     * selected entry. The sure button asks for confirmation, then saves the scale and restarts
     * into MainActivity.
     */
    private fun dialogPhoto() {
        val layoutView = this.layoutInflater.inflate(R.layout.dialog_zihao, null)
        // A new dialog and binding are made on each open. zihaoBinding always points at the latest
        // view.
        dialog_tips = AlertDialog.Builder(this).create()
        zihaoBinding = DialogZihaoBinding.bind(layoutView)
        // A transparent window background lets the custom layout's own background show.
        dialog_tips!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog_tips!!.show()
        dialog_tips!!.setContentView(layoutView)
        dialog_tips!!.setCanceledOnTouchOutside(true)
        val wm = windowManager // 获取窗口管理器
        val d = wm.defaultDisplay // 获取屏幕宽、高
        val params = dialog_tips!!.window!!.attributes
        params.width = d.width // 宽度设置为屏幕
        params.y = d.height // 设置dialog纵向位置

        dialog_tips!!.window!!.attributes = params // 设置生效
        zihaoBinding.recyclerList.layoutManager = LinearLayoutManager(this)
        val adapter = ZihaoAdapter(this, listZiti)
        zihaoBinding.recyclerList.adapter = adapter
        adapter.getListener(object : ItemClickListener {
            override fun onItemClick(position: Int) {
                // Single selection: after this loop, exactly the tapped position has status 1.
                for (i in listZiti.indices) {
                    if (position == i) {
                        listZiti[i].status = 1
                    } else {
                        listZiti[i].status = 0
                    }
                }
                adapter.notifyDataSetChanged()
            }

            override fun onLongClick(position: Int) {

            }
        })
        zihaoBinding.textCancel.setOnClickListener {
            dialog_tips!!.dismiss()
        }
        zihaoBinding.textSure.setOnClickListener {
            val tipsDialog = TipsDialog(this, object : TipsDialog.OnClick {
                override fun click(v: View?) {
                    // Only the confirm button continues; any other button leaves the choice
                    // unsaved.
                    if (v!!.id != R.id.tv_confirm) return
                    // Saves the scale of the entry with status 1. If the user never tapped an
                    // item, this is the entry marked in initView; if nothing is marked, nothing is
                    // saved.
                    for (i in listZiti.indices) {
                        if (listZiti[i].status == 1) {
                            databing.textZiti.text = (listZiti[i].title)
                            val ziti = listZiti[i].ziti
                            Share.saveMultiple(this@SettingActivity, ziti)

                            // After a 200 ms delay, finishes every tracked activity and starts
                            // MainActivity, because the tip says the new font size needs a restart
                            // to apply.
                            Handler().postDelayed({
                                AppManager.getInstance().finishAllActivity();
                                startActivity(Intent(this@SettingActivity, MainActivity::class.java))
                            }, 200)

                        }
                    }
                }
            });
            tipsDialog.setCancelable(false)
            tipsDialog.setCanceledOnTouchOutside(false)
            tipsDialog.show()
            tipsDialog.setTips("更改字体大小相关设置需要重启示例应用才能生效")
            tipsDialog.setCancelText("取消")
            tipsDialog.setConfirmText("确定")
        }
    }


    var openid: String = ""


    /**
     * Reads versionName from PackageManager. Any exception returns a fixed message (unable to get
     * version) instead.
     */
    val version: String
        get() {
            var versionName: String
            try {
                val packageInfo = packageManager.getPackageInfo(packageName, 0)
                versionName = packageInfo.versionName
            } catch (e: Exception) {
                e.printStackTrace()
                versionName = "无法获取到版本号"
            }

            return versionName

        }


    /**
     * getString throws if access_token, expires_in or openid is missing. That jumps to the catch,
     * and no bind request is sent. The token goes to mTencent only when all three are non-empty,
     * but the bind request is posted whenever parsing succeeds.
     */
    fun initOpenidAndToken(jsonObject: JSONObject) {
        try {
            val token = jsonObject.getString("access_token")
            val expires = jsonObject.getString("expires_in")
            openid = jsonObject.getString("openid")
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                && !TextUtils.isEmpty(openid)
            ) {
                mTencent!!.setAccessToken(token, expires)
                mTencent!!.openId = openid
            }
            var json = JSONObject()
            json.put("qq_openid", openid)
            json.put("token", Share.getToken(this))
            json.put("uid", Share.getUid(this))
            // type 2 here, where postJie uses type 1, and dx_type 2 marks the QQ platform.
            json.put("type", 2)
            json.put("dx_type", 2)

            // Uses its own Handler with request code 88 instead of the activity's handler, so this
            // reply bypasses handler(), and no loading dialog is shown or dismissed.
            HttpUtil.getInstance().postJson(
                Config.IP + "/Member/three_bang",
                json.toString(), 88, "",
                object : Handler() {
                    override fun handleMessage(msg: Message) {
                        super.handleMessage(msg)
                        val result = msg.obj as String
                        log("msg.what========>" + msg.what)
                        if (msg.what == 88) {
                            // An empty body is ignored. A code of 200 shows a success toast and
                            // reloads the profile so the QQ label updates.
                            if (result != "") {
                                val jsonObject = JSONObject(result)
                                if (jsonObject.optInt("code") == 200) {
                                    showToastShort("绑定成功")
                                    getInfo()
                                }
                            }
                        }
                    }
                })
        } catch (e: Exception) {
        }

    }


    /**
     * Passed both to login and to onActivityResultData. doComplete forwards the result JSON to
     * initOpenidAndToken and assumes it is not null.
     */
    var loginListener: IUiListener = object : BaseUiListener() {
        override fun doComplete(values: JSONObject?) {
            Log.d("QQAuth", "AuthorSwitch_SDK:" + SystemClock.elapsedRealtime())
            initOpenidAndToken(values!!)
        }

        override fun onWarning(warningCode: Int) {}
    }


    /**
     * 登录验证
     */
    private fun onClickLogin() {
        // Login starts only without a valid session. The QQ click listener calls logout just
        // before this.
        if (!mTencent!!.isSessionValid) {
            mTencent!!.login(this, "all", loginListener)
        }
    }


    /**
     * Either QQ request code is forwarded to the SDK with loginListener, and that leads to
     * initOpenidAndToken. Other request codes are ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // QQ 登录与分享的回调请求码
        if (requestCode == 10102 || requestCode == Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener)
        }

    }


}
