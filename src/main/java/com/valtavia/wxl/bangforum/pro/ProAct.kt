/*
 * Abstract base activity that applies a stored font scale and a locale to its resources, keeps
 * portrait orientation, and wraps OkGo HTTP calls. Every request is tagged with the activity, so
 * onCancelRequest and onDestroy cancel all of them at once. Each response passes through
 * HttpRequestCallback. It logs the body, then requestResultData parses it as JSON and dispatches
 * on "code" to the login dialog, onRequestError or onRequestSuccess. onFinish then hides loading
 * and calls onRequestFinish. Swipe-back stays off until initSwipeBackFinish creates the helper;
 * after that, back presses are routed through that helper.
 */
package com.valtavia.wxl.bangforum.pro

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.view.View
import androidx.fragment.app.Fragment
import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.valtavia.library.base.BaseActivity
import com.valtavia.library.base.BaseCallback
import com.valtavia.library.utils.language.MultiLanguageService
import com.valtavia.library.utils.log.HHLog
import com.valtavia.library.utils.log.JsonFormat
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar

abstract class ProAct : BaseActivity(), OnPermissionCallback, BGASwipeBackHelper.Delegate {

    /**
     * Null until initSwipeBackFinish runs; onBackPressed checks for null to decide between default
     * back handling and the helper.
     */
    var mSwipeBackHelper: BGASwipeBackHelper? = null

    /**
     * Runs on every resource lookup and writes the stored multiple into fontScale. A stored 0 is
     * replaced by 1 and saved back; a stored 1.2 makes all sp-sized text 20% larger.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        if (Share.getMultiple(this) == 0f) {
            configuration.fontScale = 1.0f
            Share.saveMultiple(this, 1f)
        } else {
            configuration.fontScale = Share.getMultiple(this)
        }
        // updateConfiguration changes the returned Resources in place, so the scale is active
        // before any caller reads from it.
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is swapped for a locale-adjusted one before the activity attaches, so
        // all later resource lookups see that locale.
        super.attachBaseContext(MultiLanguageService.changeContextLocale(newBase))
    }

    /**
     * The incoming override is overwritten with the base context's configuration, keeping only its
     * own uiMode. This way the locale and font settings from attachBaseContext are not replaced,
     * while the requested night mode still applies.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun onResume() {
        super.onResume()
        // On API 26 exactly, orientation is only logged and left unchanged; on other versions
        // portrait is set only when it is not already requested.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            HHLog.e("avoid calling setRequestedOrientation when Oreo.")
        } else {
            if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }

    /** 获取登录状态 */
    fun isLogin(): Boolean {
        // Login state comes only from whether a token is stored locally; no server check is made.
        return Share.getToken(this).isNotEmpty()
    }

    /** 获取用户ID */
    fun getUid(): String {
        return Share.getUid(this).toString()
    }

    /** 获取用户Token */
    fun getToken(): String {
        return Share.getToken(this)
    }

    // the property form that some screens use
    @get:JvmName("uidOf")
    val uid get() = getUid()
    @get:JvmName("tokenOf")
    val token get() = getToken()

    /** 获取指定格式当前日期 */
    fun getCurrentDateFormat(format: String): String {
        // A new SimpleDateFormat with the default locale is built on each call; for example,
        // "yyyy-MM-dd" gives the current day's date.
        return SimpleDateFormat(format).format(Calendar.getInstance().timeInMillis)
    }

    /** 格式日期 */
    fun getFormatDate(date: Long, key: String): String {
        // date is epoch milliseconds, formatted with the pattern in key.
        return SimpleDateFormat(key).format(date)
    }

    /** 获取当前年 */
    fun getCurrentYear(): Int {
        return Calendar.getInstance().get(Calendar.YEAR)
    }

    /** 获取当前月 */
    fun getCurrentMonth(): Int {
        // Calendar.MONTH is zero-based, so January (0) becomes 1 and the result ranges from 1 to
        // 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1
    }

    /** 获取当前日 */
    fun getCurrentDay(): Int {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
    }

    /** 获取当前小时 */
    fun getCurrentHour(): Int {
        // HOUR_OF_DAY gives 0 to 23, not a 12-hour value.
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
    }

    /** 获取当前分钟 */
    fun getCurrentMinute(): Int {
        return Calendar.getInstance().get(Calendar.MINUTE)
    }

    /** 获取当前秒 */
    fun getCurrentSecond(): Int {
        return Calendar.getInstance().get(Calendar.SECOND)
    }

    open fun StringFormatToPrice(price: String?): String {
        return if (price == null || price.isEmpty()) {
            "0.00"
        } else {
            DecimalFormat("#0.00").format(price.toDouble())
        }
    }

    /** 需要登录的前往登录 */
    fun showLoginDialog(msg: String) {
        // Only the confirm button has an action, opening PhoneOneActivity through onIntent; any
        // other click does nothing here. view!! throws if the dialog passes null.
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View?) {
                when (view!!.id) {
                    R.id.tv_confirm -> {
                        onIntent(PhoneOneActivity::class.java)
                    }
                }
            }
        })
        dialog.show()
        dialog.setTipsTitle("温馨提示")
        dialog.setTips(msg)
        dialog.setCancelText("取消")
        dialog.setConfirmText("前往登录")
    }

    /** 需要登录的前往登录 */
    fun showLoginDialog() {
        // Same dialog as the overload above, but with a fixed prompt instead of a server-supplied
        // message.
        val dialog = TipsDialog(context, object : TipsDialog.OnClick {
            override fun click(view: View?) {
                when (view!!.id) {
                    R.id.tv_confirm -> {
                        onIntent(PhoneOneActivity::class.java)
                    }
                }
            }
        })
        dialog.show()
        dialog.setTipsTitle("温馨提示")
        dialog.setTips("您还未登录，是否前往登录？")
        dialog.setCancelText("取消")
        dialog.setConfirmText("前往登录")
    }

    /** 判断权限 */
    fun isHasPermissions(permissions: Array<String>): Boolean {
        return XXPermissions.isGranted(this, permissions)
    }

    /** 请求权限 */
    fun hasRequestPermissions(permissions: Array<String>) {
        // The activity is passed as the callback, so results arrive in onGranted and onDenied
        // below.
        XXPermissions.with(this).permission(permissions).request(this)
    }

    /**
     * Intentionally empty; subclasses that must react to granted permissions override this.
     */
    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {
    }

    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
        HHLog.e("ProAct>>>>>>>>拒绝了权限")
    }

    fun initSwipeBackFinish() {
        // The activity is both the host and the delegate, so slide, cancel and completion events
        // come back to the overrides below.
        mSwipeBackHelper = BGASwipeBackHelper(this, this)
        // 设置滑动返回是否可用
        mSwipeBackHelper!!.setSwipeBackEnable(true)
        // 设置是否仅仅跟踪左侧边缘的滑动返回
        mSwipeBackHelper!!.setIsOnlyTrackingLeftEdge(false)
        // 设置是否是微信滑动返回样式
        mSwipeBackHelper!!.setIsWeChatStyle(true)
        // 设置是否显示滑动返回的阴影效果
        mSwipeBackHelper!!.setIsNeedShowShadow(true)
        // 设置阴影区域的透明度是否根据滑动的距离渐变
        mSwipeBackHelper!!.setIsShadowAlphaGradient(true)
        // 设置触发释放后自动滑动返回的阈值
        mSwipeBackHelper!!.setSwipeBackThreshold(0.3f)
        // 设置底部导航条是否悬浮在内容上
        mSwipeBackHelper!!.setIsNavigationBarOverlap(false)
    }

    override fun onSwipeBackLayoutSlide(slideOffset: Float) {
    }

    override fun onSwipeBackLayoutCancel() {
    }

    override fun onSwipeBackLayoutExecuted() {
        // Called once a swipe completes past the threshold; the helper then performs the backward
        // step.
        mSwipeBackHelper?.swipeBackward()
    }

    /**
     * Returns true for every subclass unless overridden, so swipe-back is allowed wherever the
     * helper was initialised.
     */
    override fun isSupportSwipeBack(): Boolean {
        return true
    }

    /**
     * A press during a swipe is ignored. super runs only when swipe-back isn't set up; otherwise
     * backward() handles it.
     */
    override fun onBackPressed() {
        // 正在滑动返回的时候取消返回按钮事件
        if (mSwipeBackHelper?.isSliding == true) {
            return
        }
        if (mSwipeBackHelper == null) {
            super.onBackPressed()
            return
        }
        mSwipeBackHelper?.backward()
    }

    /** 替换Fragement */
    fun replaceContainerFragement(layout: Int, fragment: Fragment?) {
        val ft = supportFragmentManager.beginTransaction()
        // fragment!! throws on null. commitAllowingStateLoss avoids an exception after
        // onSaveInstanceState, but the replacement may be lost if the state is restored.
        ft.replace(layout, fragment!!).commitAllowingStateLoss()
    }

    open fun onGetRequestAction(url: String, params: HttpParams, callback: IRequestCallback?) {
        // tag(this) ties the request to this activity so that cancelTag in onCancelRequest can
        // stop it.
        OkGo.get<String>(url).tag(this).params(params).execute(HttpRequestCallback(this, url, callback))
    }

    open fun onPostRequestAction(url: String, params: HttpParams, callback: IRequestCallback?) {
        OkGo.post<String>(url).tag(this).params(params).execute(HttpRequestCallback(this, url, callback))
    }

    open fun onPostRequest2JsonAction(url: String, params: Map<String, Any>, callback: IRequestCallback?) {
        HHLog.e("$url>>>params：$params")
        // The map is serialised by Gson and sent as a JSON body rather than form fields; the full
        // params are logged first.
        OkGo.post<String>(url).tag(this).upJson(Gson().toJson(params)).execute(HttpRequestCallback(this@ProAct, url, callback))
    }

    open fun onPostRequest2JsonAction(url: String, params: JSONObject, callback: IRequestCallback?) {
        HHLog.e("$url>>>params：$params")
        // Sends the JSONObject as the request body without converting it.
        OkGo.post<String>(url).tag(this).upJson(params).execute(HttpRequestCallback(this@ProAct, url, callback))
    }

    open fun onRequestUploadFileAction(url: String, filePath: String, callback: IRequestCallback) {
        HHLog.e("上传文件地址：$filePath")
        val file = File(filePath)
        // No request is made for a missing file, so onRequestFinish is called directly to let the
        // caller run its usual end-of-request logic.
        if (!file.exists()) {
            showToast("文件地址有误")
            callback.onRequestFinish()
        } else {
            val files = ArrayList<File>()
            files.add(file)
            val params = HttpParams()
            // The single file is sent as the multipart form field "file".
            params.putFileParams("file", files)
            OkGo.post<String>(url).params(params).tag(this).isMultipart(true).execute(HttpRequestCallback(this@ProAct, url, callback))
        }
    }

    /** 处理结果数据 */
    private fun requestResultData(response: Response<String>, callback: IRequestCallback) {
        // Codes 210 and 401 open the login dialog, 0 and 201 toast msg and go to onRequestError,
        // and any other code counts as success. For example, {"code":200,"msg":"ok"} reaches
        // onRequestSuccess. A body that is not JSON, or a JSONException from onRequestSuccess,
        // only shows a network-error toast.
        try {
            val resObj = JSONObject(response.body())
            // optInt returns 0 when "code" is missing, so such a body falls into the 0/201 error
            // branch.
            val code = resObj.optInt("code")
            val msg = resObj.optString("msg")
            when (code) {
                210, 401 -> { // 需要登录
                    // In the login case no callback method is called; only onRequestFinish runs
                    // later from onFinish.
                    hideLoading()
                    showLoginDialog(msg)
                }
                0, 201 -> {
                    showToast(msg)
                    callback.onRequestError(resObj)
                }
                else -> {
                    callback.onRequestSuccess(msg, resObj)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            showToast(getString(R.string.network_error))
        }
    }

    open fun onCancelRequest() {
        // Cancels every pending request tagged with this activity, including uploads.
        OkGo.getInstance().cancelTag(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so in-flight requests for this activity are cancelled before
        // they can deliver results.
        onCancelRequest()
    }

    /**
     * Adapts OkGo results to IRequestCallback. With a null callback, results are only logged,
     * while onFinish still hides loading.
     */
    private class HttpRequestCallback(val mAct: ProAct, val httpUrl: String, val callback: IRequestCallback?) : BaseCallback() {

        override fun onSuccess(response: Response<String>) {
            // Formatting and logging the body run on a new thread, so formatting large responses
            // does not delay delivery to the callback.
            object : Thread() {
                override fun run() {
                    HHLog.e("$httpUrl>>>result：${JsonFormat.format(response.body())}")
                }
            }.start()
            callback?.let {
                mAct.requestResultData(response, it)
            }
        }

        override fun onError(response: Response<String>) {
            HHLog.e("$httpUrl>>>errorCode:${response.code()}，errorMessage：${response.message()}")
            callback?.apply {
                // An error body is parsed and passed to onRequestError. A null or non-JSON body
                // only produces a toast, and with a null callback nothing at all is shown.
                if (response.body() != null) {
                    try {
                        onRequestError(JSONObject(response.body()))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                        mAct.showToast((mAct.getString(R.string.network_error)))
                    }
                } else {
                    mAct.showToast((mAct.getString(R.string.network_error)))
                }
            }
        }

        override fun onFinish() {
            // Loading is hidden here for every request, even if requestResultData already hid it.
            mAct.hideLoading()
            callback?.onRequestFinish()
        }
    }
}
