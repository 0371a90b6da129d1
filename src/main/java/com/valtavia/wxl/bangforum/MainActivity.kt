package com.valtavia.wxl.bangforum

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Process
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager

import com.example.weblibrary.CallBack.LoginCallback
import com.example.weblibrary.CallBack.MessageCallback
import com.example.weblibrary.Manager.VP53Manager
import com.google.gson.Gson
import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.log.HHLog
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.MainPagerAdapter
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.ActivityMainBinding
import com.valtavia.wxl.bangforum.info.LastMsg
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity
import com.valtavia.wxl.bangforum.ui.login.WebViewActivity
import com.valtavia.wxl.bangforum.utils.dialog.UpdateDialog
import com.wt.weiutils.utils.AppManager
import com.wt.weiutils.utils.CommonUtil
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.utils.ValuesUtils
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate._XUpdate
import com.xuexiang.xupdate.service.OnFileDownloadListener

import java.io.File
import java.util.Collections

import org.json.JSONObject

import q.rorbin.badgeview.QBadgeView

class MainActivity : ProActivity(), MessageCallback {
    lateinit var binding: ActivityMainBinding
    private var exitTime: Long = 0

    var position = 0
    var position1 = 0
    private var adapter: MainPagerAdapter? = null
    var content: String = ""
    private var dialog_tips: Dialog? = null
    var isLoadFinish = false

    private var mRecevier: HomePageRecevier? = null // 注册广播
    var myMessageBadge2: QBadgeView? = null

    private var mUpdateDialog: UpdateDialog? = null

    override fun handler(msg: Message) {
        // Every response is expected to carry its body as a String in msg.obj.
        val json = msg.obj as String
        when (msg.what) {
            Config.MESSAGE_INDEX_CODE -> {
                getLoadingDialog()!!.dismiss()
                val jsonObject = JSONObject(json)
                if (jsonObject.optInt("code") == 200) {
                    val dataObj = jsonObject.optJSONObject("data")!!
                    val total = dataObj.optInt("total")
                    // The existing badge is cleared before showSystem binds a fresh QBadgeView to
                    // the same view.
                    myMessageBadge2?.setBadgeNumber(0)
                    showSystem(total)
                }
            }
            Config.VERSION_CODE -> {
                getLoadingDialog()!!.dismiss()
                val jsonObject = JSONObject(json)
                if (jsonObject.optInt("code") == 200) {
                    val dataObj = jsonObject.getJSONObject("data")
                    // The key is spelled "vsersion_code" in the response; a missing key gives 0,
                    // which never exceeds the installed version code.
                    val newVersionCode: Int = dataObj.optInt("vsersion_code")
                    val versionName: String = CommonUtil.getVersionName(getContext())
                    if (newVersionCode > CommonUtil.getVersionCode(getContext())) {
                        showUpdateDialog(dataObj)
                    }
                }
            }
            Config.USER_INDEX_CODE -> {
                val jsonObject = JSONObject(json)
                if (jsonObject.optInt("code") == 200) {
                    HHLog.e(">>>>>>>>>>获取用户信息" + jsonObject)
                    val dataObj = jsonObject.optJSONObject("data")
                    val userinfo = dataObj.optJSONObject("userinfo")
                    // The service phone number comes outside userinfo and is copied in before the
                    // object is shared app-wide.
                    userinfo.put("kf_mobile", dataObj.optString("kf_mobile")) // 添加客服电话
                    Apps.getInstance().setUserInfo(userinfo)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setTitleBar()
        initView()
        initData()
        initListener()
        registerHomePageReciver()
    }

    fun initView() {
        if (Share.getToken(this) != "") {
            login53SDKService()
        }
    }

    fun initData() {
        initViewPager()
        // An empty first flag means the agreement has not been accepted, so the version check
        // waits for the dialog's agree button.
        if (Share.getFirst(this) != "") {
            onCheckVersionAction()
        } else {
            dialog_Explain()
        }
    }

    private val needPermissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private val GET_EXTERNAL_STORAGE_CODE = 1
    fun initViewPager() {
        binding.viewpager.removeAllViews()
        binding.viewpager.removeAllViewsInLayout()
        position = intent.getIntExtra("position", 0)
        adapter = MainPagerAdapter(supportFragmentManager, "")!!
            .also { binding.viewpager.setAdapter(it) }
        // A limit of 3 keeps all four pages alive when moving between them.
        binding.viewpager.offscreenPageLimit = 3
        binding.viewpager.currentItem = 0
        binding.bottomMain.isChecked = true
        // Tabs map to pages: main 0, shop 1, saishi 2, person 3. Every tab except main needs a
        // token; without one the view falls back to page 0 and opens the phone login screen.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.bottom_main -> {
                    position1 = 0
                    binding.viewpager.setCurrentItem(0, false)
                    if (Share.getToken(this) != "") {
                        getIndex()
                    }
                }
                R.id.bottom_person -> {
                    if (Share.getToken(this@MainActivity) == "") {
                        binding.viewpager.setCurrentItem(0)
                        binding.bottomMain.isChecked = true
                        val intent = Intent(this@MainActivity, PhoneOneActivity::class.java)
                        startActivity(intent)
                        return@setOnCheckedChangeListener
                    }
                    if (Share.getToken(this) != "") {
                        getIndex()
                    }
                    binding.viewpager.setCurrentItem(3, true)
                }
                R.id.bottom_saishi -> {
                    if (Share.getToken(this@MainActivity) == "") {
                        binding.viewpager.setCurrentItem(0)
                        binding.bottomMain.isChecked = true
                        val intent = Intent(this@MainActivity, PhoneOneActivity::class.java)
                        startActivity(intent)
                        return@setOnCheckedChangeListener
                    }
                    if (Share.getToken(this) != "") {
                        getIndex()
                    }
                    binding.viewpager.setCurrentItem(2, true)
                }
                R.id.bottom_shop -> {
                    if (Share.getToken(this@MainActivity) == "") {
                        binding.viewpager.setCurrentItem(0)
                        binding.bottomMain.isChecked = true
                        val intent = Intent(this@MainActivity, PhoneOneActivity::class.java)
                        startActivity(intent)
                        return@setOnCheckedChangeListener
                    }
                    if (Share.getToken(this) != "") {
                        getIndex()
                    }
                    binding.viewpager.setCurrentItem(1, true)
                }
            }
        }
        binding.viewpager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Swiping changes pages without touching the radio group, so the same token check is
            // repeated here to keep swipes off login-only pages.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.bottomMain.isChecked = true
                    }
                    1 -> {
                        if (Share.getToken(this@MainActivity) == "") {
                            binding.viewpager.currentItem = 0
                            binding.bottomMain.isChecked = true
                            val intent = Intent(this@MainActivity, PhoneOneActivity::class.java)
                            startActivity(intent)
                            return
                        }
                        binding.bottomShop.isChecked = true
                    }
                    2 -> {
                        if (Share.getToken(this@MainActivity) == "") {
                            binding.viewpager.currentItem = 0
                            binding.bottomMain.isChecked = true
                            val intent = Intent(this@MainActivity, PhoneOneActivity::class.java)
                            startActivity(intent)
                            return
                        }
                        binding.bottomSaishi.isChecked = true
                    }
                    3 -> {
                        if (Share.getToken(this@MainActivity) == "") {
                            binding.viewpager.currentItem = 0
                            binding.bottomMain.isChecked = true
                            val intent = Intent(this@MainActivity, PhoneOneActivity::class.java)
                            startActivity(intent)
                            return
                        }
                        binding.bottomPerson.isChecked = true
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun onCheckVersionAction() {
        val json = JSONObject()
        // Platform 1 is sent as the server expects it for this version check.
        json.put("platform", 1)
        HttpUtil.getInstance()
            .postJson(Config.VERSION_URL, json.toString(), Config.VERSION_CODE, "", handler)
    }

    fun initListener() {
        // The SDKs are started only for a logged-in user; otherwise they start once the agreement
        // is accepted.
        if (Share.getToken(this) != "") {
            Apps.getInstance().initOkGo()
            Apps.getInstance().initTbsSdk()
            Apps.getInstance().initXUpdateSDK()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            // The first back press shows a hint and starts a two-second window; a second press
            // inside it closes every activity and kills the process.
            if (System.currentTimeMillis() - exitTime > 2000) {
                showToastShort(
                    ValuesUtils.getString(this, R.string.exit) + applicationInfo.loadLabel(
                        packageManager
                    )
                )
                exitTime = System.currentTimeMillis()
            } else {
                finish()
                AppManager.getInstance().finishAllActivity()
                Apps.apps!!.onTerminate()
                Process.killProcess(Process.myPid())
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    private fun dialog_Explain() {
        val view = layoutInflater.inflate(R.layout.dialog_xieyi, null)
        dialog_tips = AlertDialog.Builder(this).create()
        dialog_tips!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog_tips!!.show()
        dialog_tips!!.setContentView(view)
        // The dialog cannot be dismissed by back or outside touch, so the user must choose agree
        // or cancel.
        dialog_tips!!.setCancelable(false)
        dialog_tips!!.setCanceledOnTouchOutside(false)
        val defaultDisplay = windowManager.defaultDisplay
        val attributes = dialog_tips!!.window!!.attributes
        // Integer division runs first, so the width is four fifths rounded down to a multiple of
        // four, e.g. 1080 / 5 * 4 = 864 and 1081 gives 864 too.
        attributes.width = defaultDisplay.width / 5 * 4
        dialog_tips!!.window!!.attributes = attributes
        val ssb1 = SpannableStringBuilder()
        ssb1.append("在使用前，请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了向您提供内容分析等服务，我们需要收集您的设备信息、操作日志等个人信息。您可以在“手机设置”中查看、变更、删除个人信息并管理您的授权。您可仔细阅读")
            .append("《用户协议》").append("和")
        val ssb2 = SpannableStringBuilder()
        ssb2.append("《隐私政策》")
            .append("了解详细信息。\n如您同意，请点击“同意”开始接受我们的服务。")
        ssb1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@MainActivity, WebViewActivity::class.java)
                intent.putExtra("type", "1")
                startActivity(intent)
            }
        }, 116, 122, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb1.setSpan(
            ForegroundColorSpan(Color.parseColor("#BC8F53")),
            116,
            122,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val text_info_xieyi = view.findViewById<TextView>(R.id.text_info_xieyi)
        text_info_xieyi.movementMethod = LinkMovementMethod.getInstance()
        text_info_xieyi.text = ssb1
        ssb2.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@MainActivity, WebViewActivity::class.java)
                intent.putExtra("type", "2")
                startActivity(intent)
            }
        }, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        text_info_xieyi.text = ssb2
        ssb2.setSpan(
            ForegroundColorSpan(Color.parseColor("#BC8F53")),
            0,
            6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val ssb3 = SpannableStringBuilder()
        // Appending into ssb3 carries both spans along, with ssb2's 0..6 range shifted by the
        // length of ssb1, so only this combined text needs both links.
        val append = ssb3.append(ssb1).append(ssb2)
        text_info_xieyi.text = append
        view.findViewById<TextView>(R.id.text_order_sure)
            .setOnClickListener { v: View? ->
                Share.saveFirst(this, "111")
                Apps.getInstance().initSDKs()
                onCheckVersionAction()
                dialog_tips!!.dismiss()
            }
        view.findViewById<TextView>(R.id.text_cancel).setOnClickListener { v: View? ->
            finish()
            dialog_tips!!.dismiss()
        }
    }

    private fun getIndex() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        HttpUtil.getInstance()
            .postJson(Config.MESSAGE_INDEX_URL, json.toString(), Config.MESSAGE_INDEX_CODE, "", handler)
    }

    private fun loadUserInfo() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        json.put("other_uid", Share.getUid(this))
        HttpUtil.getInstance()
            .postJson(Config.USER_INDEX_URL, json.toString(), Config.USER_INDEX_CODE, "", handler)
    }

    override fun onResume() {
        super.onResume()
        // Counts and user info are refreshed on every return to this screen, but only with a
        // token.
        if (Share.getToken(this) != "") {
            getIndex()
            loadUserInfo()
        }
    }

    fun showSystem(count: Int) {
        myMessageBadge2 = null
        myMessageBadge2 = QBadgeView(getContext())
        myMessageBadge2!!.bindTarget(binding.linearmessage)
            .setGravityOffset(ValuesUtils.getDimen(getContext(), R.dimen.qb_px_88), -5f, false)
            .setBadgeTextSize(
                ValuesUtils.getDimen(getContext(), R.dimen.qb_px_22).toFloat(),
                false
            ).setBadgeBackgroundColor(Color.parseColor("#EB5851"))
            .setBadgeTextColor(Color.parseColor("#ffffff"))
            .setBadgeGravity(Gravity.TOP or Gravity.END).setBadgeNumber(count)
    }


    /**
     * 显示更新弹窗
     */
    private fun showUpdateDialog(dataObj: JSONObject) : Unit{
        val updateContent = dataObj.optString("content")
        // The URL is stored on each call because the dialog below is created only once, and its
        // click handler reads mApkUrl when it fires.
        mApkUrl = dataObj.optString("file")
        if (mUpdateDialog == null) {
            mUpdateDialog = UpdateDialog(this, object : UpdateDialog.OnClick {
                override fun click(view: View) {
                    downLoadApkFileAction()
                }
            })
        }

        mUpdateDialog!!.show()
        mUpdateDialog!!.setUpdateContent(updateContent) //更新日志
        // Passes the is_gengxin flag, which the dialog uses as the forced-update switch.
        mUpdateDialog!!.setUpdateType(dataObj.optInt("is_gengxin")) // 是否强制更新

    }

    fun verifyPermissions(activity: Activity): Unit {

        var permissionStatus: Int = 0

        // A granted permission counts as 0 and a denied one as -1, so any denial makes the sum
        // non-zero and triggers the request.
        for (i in 0..needPermissions.size - 1) {
            permissionStatus = permissionStatus + ActivityCompat.checkSelfPermission(
                activity,
                needPermissions[i]
            )
        }

        if (permissionStatus != 0) {
            ActivityCompat.requestPermissions(activity, needPermissions, GET_EXTERNAL_STORAGE_CODE);
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Download starts for this request code without reading grantResults.
        if (requestCode == GET_EXTERNAL_STORAGE_CODE) {
            downLoadApkFileAction()
        }
    }


    private var mApkUrl: String = ""
    /**
     * 下载Apk文件
     */
    private fun downLoadApkFileAction(): Unit{
        mUpdateDialog!!.showUpdateAfterViews()
        val apkCacheDir: String = getExternalCacheDir()!!.getAbsolutePath()
        XUpdate.newBuild(this)
            .apkCacheDir(apkCacheDir) //自定义缓存路径
            .build()
            .download(mApkUrl, object : OnFileDownloadListener {
                override fun onStart() {
                    mUpdateDialog!!.setDownloadProgress(0)
                }

                override fun onProgress(progress: Float, total: Long) {
                    // The progress arrives as a fraction; 0.456 becomes 45.6 and is rounded to 46
                    // for the dialog.
                    val fProgress = progress * 100
                    HHLog.e("文件大小：" + total + ",下载进度：" + Math.round(fProgress))
                    mUpdateDialog!!.setDownloadProgress(Math.round(fProgress))
                }

                // Installation goes through onInstallApkAction so the signature check runs before
                // anything is installed.
                override fun onCompleted(file: File): Boolean {
                    mUpdateDialog!!.dismiss()
                    showToastShort("apk下载完毕，文件路径：" + file.getPath())
                    onInstallApkAction(file)
                    return false
                }

                override fun onError(throwable: Throwable) {
                    mUpdateDialog!!.dismiss()
                }
            })
    }

    /**
     * 安装Apk文件
     */
    private fun onInstallApkAction(apkFile: File): Unit{
        // The file is deleted, with no message, unless its package name and signing certificates
        // match the installed app.
        if (!isSignedLikeThisApp(apkFile)) {
            apkFile.delete()
            return
        }
        _XUpdate.startInstallApk(this, apkFile)

        // Closing after one second leaves time for the installer screen to start.
        Handler().postDelayed({
            finish()
        }, 1000)
    }

    private fun isSignedLikeThisApp(apkFile: File): Boolean {
        // A file that cannot be parsed as a package yields null and is rejected.
        val archiveInfo = packageManager.getPackageArchiveInfo(apkFile.path, PackageManager.GET_SIGNATURES)
            ?: return false
        if (archiveInfo.packageName != packageName) return false
        val archiveSignatures = archiveInfo.signatures ?: return false
        val installedSignatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            ?: return false
        // Sets are compared, so certificate order and duplicates do not matter; an empty archive
        // signature array is rejected.
        return archiveSignatures.isNotEmpty() && archiveSignatures.toSet() == installedSignatures.toSet()
    }


    /**
     * 注册广播
     */
    private fun registerHomePageReciver() {
        mRecevier = HomePageRecevier(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("goShopReceiver")
        registerReceiver(mRecevier, intentFilter)
    }

    /**
     * 广播
     */
    class HomePageRecevier(var act: MainActivity) :
        BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            act.onRecevierEvent(intent)
        }

    }


    private fun onRecevierEvent(intent: Intent) {
        if ("goShopReceiver" == intent.action) {
            // Switching to page 1 goes through onPageSelected, so a user without a token is still
            // sent to login.
            binding.viewpager.setCurrentItem(1, true)
        }
    }


    /**
     * 登录53客服
     */
    private fun login53SDKService(): Unit {
        val visitorId = SPUtils.getString("visitorID" + Config.SDK53_ARG)
        HHLog.e("LoginService: $visitorId")
        VP53Manager.getInstance()
            .loginService(visitorId, object : LoginCallback {
                override fun onLoadFinish() {
                    HHLog.e("onLoadFinish")
                    // The id is read again because onLoginSuccess may have stored it since the
                    // call started. Whichever of load finish and login success comes second loads
                    // the chat list; isLoadFinish records that loading came first.
                    val visitorId: String = SPUtils.getString("visitorID" + Config.SDK53_ARG)
                    if (visitorId.isNotEmpty()) {
                        VP53Manager.getInstance().loadChatList(visitorId, this@MainActivity)
                    } else {
                        isLoadFinish = true
                    }
                }

                override fun onLoginSuccess(visitorId: String) {
                    HHLog.e("53客服登录服务成功 visitorId: $visitorId")
                    if (visitorId.isNotEmpty()) {
                        // The id is saved under the same SDK53_ARG-suffixed key that onLoadFinish
                        // and the next login read.
                        SPUtils.put("visitorID" + Config.SDK53_ARG, visitorId)
                        if (isLoadFinish) {
                            VP53Manager.getInstance().loadChatList(visitorId, this@MainActivity)
                        }
                    }
                }

                override fun onLoginError(errMsg: String) {
                    HHLog.e("53客服登录服务失败: $errMsg")
                }
            })
    }

    override fun onNewMessage(msg: String?) {
        HHLog.e("53客服新消息: $msg")
        val lastMsg = Gson().fromJson(msg, LastMsg::class.java)
        val unreadTotalNum = lastMsg.unreadTotalNum
        HHLog.e("53客服未读消息数量>>>>>>>>>>>$unreadTotalNum")
        Apps.getInstance().m53UnReadNum = unreadTotalNum
        val m53MsgList: MutableList<LastMsg.MsgListBean> = Apps.getInstance().m53MsgList
        val msgListBeans = lastMsg.msgList
        if (msgListBeans != null && msgListBeans.size > 0) {
            // Entries are merged by arg; an entry with a null or empty arg is dropped.
            for (itemNew in msgListBeans) {
                val visitorId = itemNew.arg
                var isExit = false
                if (visitorId != null && visitorId.isNotEmpty()) {
                    if (m53MsgList.size > 0) {
                        for (itemOld in m53MsgList) {
                            if (itemOld.arg.equals(visitorId)) {
                                isExit = true
                                // Times are parsed as longs, so a non-numeric time throws; the old
                                // entry is overwritten only when the new time is strictly later.
                                val oldTime = itemOld.time.toLong()
                                val newTime = itemNew.time.toLong()
                                if (newTime > oldTime) {
                                    itemOld.arg = itemNew.arg
                                    itemOld.companyName = itemNew.companyName
                                    itemOld.headUrl = itemNew.headUrl
                                    itemOld.msg = itemNew.msg
                                    itemOld.unreadNum = itemNew.unreadNum
                                    itemOld.sendState = itemNew.sendState
                                    itemOld.workerName = itemNew.workerName
                                    itemOld.time = itemNew.time
                                }
                                break
                            }
                        }
                        if (!isExit) {
                            // New conversations are put at the front, but the sort below decides
                            // the final order.
                            m53MsgList.add(0, itemNew)
                        }
                    } else {
                        m53MsgList.add(0, itemNew)
                    }
                }
            }

            // 排序
            Collections.sort(m53MsgList)
            for (i in m53MsgList.indices) {
                val item = m53MsgList[i]
                HHLog.e("$i>>>>53客服会话列表>>>>>>>>" + item.msg)
            }
            // The broadcast is sent only when the message carries entries, while the unread total
            // above is stored on every call.
            sendBroadcast(Intent("refreshCount"))
        }
    }

    override fun onUnreadMessageClear(msg: String?) {
        HHLog.e("53客服未读消息清空: $msg")
        val m53MsgList: MutableList<LastMsg.MsgListBean> = Apps.getInstance().m53MsgList
        val jsonObject = JSONObject(msg)
        val arg = jsonObject.optString("arg")
        var cleared = 0
        for (itemOld in m53MsgList) {
            if (itemOld.arg != null && itemOld.arg == arg) {
                cleared += itemOld.unreadNum
                itemOld.unreadNum = 0
            }
        }
        // The global unread total drops by the unread count of the conversations that
        // matched arg.
        Apps.getInstance().m53UnReadNum = (Apps.getInstance().m53UnReadNum - cleared).coerceAtLeast(0)
        sendBroadcast(Intent("refreshCount"))
    }

    override fun onDestroy() {
        if (mRecevier != null) {
            // Unregistered before super.onDestroy so the receiver holding this activity stops
            // getting events.
            unregisterReceiver(mRecevier)
        }
        super.onDestroy()
    }
}
