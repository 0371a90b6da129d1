/*
 * Application class that publishes itself and its context through companion fields in onCreate,
 * then starts recording, audio conversion, swipe-back and the 53 customer service SDK on every
 * launch. OkGo networking starts only when Share holds a token. WeChat registration, the X5 web
 * core and XUpdate start only when Share.getFirst returns a non-empty value. initSDKs can run the
 * X5, OkGo and XUpdate setup together. The class also holds app-wide state: the user info JSON,
 * the 53 unread count and the message list.
 */
package com.valtavia.wxl.bangforum

import android.content.Context
import android.util.TypedValue
import android.view.WindowManager
import androidx.multidex.MultiDex
import cafe.adriel.androidaudioconverter.AndroidAudioConverter
import cafe.adriel.androidaudioconverter.callback.ILoadCallback
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper
import com.bumptech.glide.request.target.ViewTarget
import com.example.weblibrary.CallBack.InitCallback
import com.example.weblibrary.Manager.VP53Manager
import com.lzy.okgo.OkGo
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.cookie.CookieJarImpl
import com.lzy.okgo.cookie.store.DBCookieStore
import com.valtavia.library.BaseApp
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.info.LastMsg
import com.valtavia.wxl.bangforum.utils.version.OKHttpUpdateHttpService
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsDownloader
import com.tencent.smtt.sdk.TbsListener
import com.wt.weiutils.HHLog
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate.utils.UpdateUtils
import com.zlw.main.recorderlib.RecordManager
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.json.JSONObject

class Apps : BaseApp() {


    /**
     * All three references are assigned only in onCreate. Before that, appContext is null, so
     * phoneWidth and phoneHeight throw, and reading instance throws because it is lateinit.
     */
    companion object {

        @JvmStatic
        var apps : Apps? = null
            private set
        var isStart = false
        /**
         * Renaming the getter avoids a JVM signature clash with the explicit getAppContext()
         * below, which would otherwise share the generated getter's name.
         */
        @get:JvmName("appContextOf")
        var appContext: Context? = null
            private set
        @get:JvmName("instanceOf")
        lateinit var instance: Apps
            private set
        fun getAppContext() = appContext
        fun getInstance() = instance
        /**
         * Pixel width of the default display in its current orientation, read fresh on every
         * access.
         */
        val phoneWidth: Int get() {
            val windowManager = appContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            return windowManager.defaultDisplay.width
        }
        val phoneHeight: Int get() {
            val windowManager = appContext!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            return windowManager.defaultDisplay.height
        }

        /**
         * Multiplies by the display density and truncates: 10 dp at density 2.75 is 27.5, returned
         * as 27.
         */
        fun dp2px(dpValue: Float): Int {
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                BaseApp.getApp().resources.displayMetrics
            ).toInt()
        }
    }

    var wxApi: IWXAPI? = null

    var mUserInfo: JSONObject? = null
    var m53UnReadNum = 0//53未读消息数量
    var m53MsgList = ArrayList<LastMsg.MsgListBean>() //53消息列表

    fun setUserInfo(info: JSONObject) {
        mUserInfo = info
    }

    fun getUserInfo(): JSONObject? {
        return mUserInfo
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        apps = this
        instance = this
        // Glide stores its request on views under this id, leaving a view's plain tag free for app
        // code; it has to be set before Glide first loads into a view.
        ViewTarget.setTagId(R.id.glide_tag);
        MultiDex.install(this)
        //录音初始化
        RecordManager.getInstance().init(apps!!, true)

        //音频转换初始化
        AndroidAudioConverter.load(this, object : ILoadCallback {
            override fun onSuccess() {

            }

            override fun onFailure(error: Exception) {

            }
        })

        //微信右滑退出初始化
        BGASwipeBackHelper.init(this, null)
        // Networking is configured here only when a token is stored; initOkGo can also be reached
        // through initSDKs.
        if (Share.getToken(this) != "") {

            initOkGo()


        }
        if (Share.getFirst(this) != "") {

            // The WeChat API object is created and registered with the same app id; wxApi stays
            // null when this branch is skipped.
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
            // 将该app注册到微信
            wxApi!!.registerApp("YOUR_WECHAT_APP_ID")
            initTbsSdk()
            initXUpdateSDK()
        }

        init53SDK()
    }

    fun initSDKs() {
        initTbsSdk()
        initOkGo()
        initXUpdateSDK()
    }

    /**
     * Sets the download flag and listener before initX5Environment so they apply to this
     * initialization. If the core fails to load, isStart is set to false and a core download is
     * started.
     */
    fun initTbsSdk() {
        val callback: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(ret: Boolean) {
                HHLog.e(
                    "tobyss", "X5 內核初始化完成的回调 $ret"
                )
                isStart = ret
                if (!ret) {
                    TbsDownloader.startDownload(apps)
                }
            }

            override fun onCoreInitFinished() {}
        }
        // Allows the core download over mobile data, not only on Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true)
        QbSdk.setTbsListener(object : TbsListener {
            override fun onDownloadFinish(i: Int) {
                HHLog.e("tobyss", "onDownloadFinish -->下载X5内核完成：$i")
            }

            override fun onInstallFinish(i: Int) {
                HHLog.e("tobyss", "onInstallFinish -->安装X5内核进度：$i")
            }

            override fun onDownloadProgress(i: Int) {
                HHLog.e("tobyss", "onDownloadProgress -->下载X5内核进度：$i")
            }
        })
        QbSdk.initX5Environment(apps, callback)
    }

    //初始化OKGO
    fun initOkGo() {

        //必须调用初始化
        OkGo.getInstance().init(this)
        // Read and write timeouts are 60 s and the connect timeout is 10 s, all given in
        // milliseconds.
        val builder = OkHttpClient.Builder()
        //全局的读取超时时间
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS)
        //全局的写入超时时间
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS)
        //全局的连接超时时间
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS)

        // A database-backed cookie store keeps cookies across app restarts.
        builder.cookieJar(CookieJarImpl(DBCookieStore(this)))


        //将okHttpClient 设置为全局
        OkGo.getInstance().init(this)
            .setOkHttpClient(builder.build())
            .setCacheMode(CacheMode.NO_CACHE)
            .setCacheTime(-1)
            .setRetryCount(3)
    }

    fun initXUpdateSDK() {
        // Checks for updates only on Wi-Fi, with GET requests, in manual mode, sending the version
        // code and package name with every request. Failures with code 2004 are not logged, and
        // OKHttpUpdateHttpService performs the actual requests.
        XUpdate.get()
            .debug(true)
            .isWifiOnly(true) //默认设置只在wifi下检查版本更新
            .isGet(true) //默认设置使用get请求检查版本
            .isAutoMode(false) //默认设置非自动模式，可根据具体使用配置
            .param("versionCode", UpdateUtils.getVersionCode(this)) //设置默认公共请求参数
            .param("appKey", packageName)
            .setOnUpdateFailureListener { e ->
                if (e.code != 2004) {//错误码2004不记录日志
                    HHLog.e("TAG", e.toString())
                }
            }
            .setILogger { priority, tag, message, throwable ->
                HHLog.e(
                    "TAG",
                    "XUpdateLog priority：$priority，tag：$tag，message：$message"
                )
            }
            .supportSilentInstall(true) //设置是否支持静默安装
            .setIUpdateHttpService(OKHttpUpdateHttpService()) //这个必须设置！实现网络请求功能。
            .init(this)
    }


    /**
     * 初始化53客服sdk
     */
    private fun init53SDK() {
        // Push registration runs only after the SDK reports a successful init.
        VP53Manager.getInstance().initSDK(
            Config.SDK53_APPID,
            Config.SDK53_ARG,
            true,
            this,
            object : InitCallback {
                override fun onInitSuccess() {
                    VP53Manager.getInstance().registerPush("", "")
                }

                override fun onInitError(s: String) {

                }
            })
    }

}
