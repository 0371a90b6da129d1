/*
 * A base fragment that gives subclasses login checks from stored preferences, runtime permission
 * requests and OkGo HTTP helpers. Each request helper tags its call with this fragment and logs
 * the body on a background thread. It then passes the reply to requestResultData, which reads the
 * JSON "code" field and picks a login prompt, an error callback or a success callback. Error
 * replies that have a body go to onErrorBody. Those without a body only show a network-error
 * toast. onFinish hides the loading view and tells the callback the request has ended, and
 * onDestroy cancels the requests tagged with this fragment.
 */
package com.valtavia.wxl.bangforum.pro

import android.view.View
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.valtavia.library.base.BaseCallback
import com.valtavia.library.base.BaseFragment
import com.valtavia.library.utils.log.HHLog
import com.valtavia.library.utils.log.JsonFormat
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Implements OnPermissionCallback so hasRequestPermissions can pass itself as the result listener;
 * subclasses override onGranted to act once a permission is granted.
 */
abstract class ProFragment : BaseFragment(),OnPermissionCallback {

    /**
     * 判断是否登录
     */
    fun isLogin(): Boolean {
        // Counts as logged in only when the stored token is non-empty; Apps.apps must already be
        // set, or the !! throws.
        return Share.getToken(Apps.apps!!).isNotEmpty()
    }

    /**
     * 获取uid
     */
    fun getUid(): String {
        return Share.getUid(Apps.apps!!).toString()
    }

    /**
     * 获取token
     */
    fun getToken(): String {
        return Share.getToken(Apps.apps!!)
    }

    /**
     * 判断权限
     */
    fun isHasPermissions(permissions: Array<String>): Boolean {
        // Uses the fragment's context, which Android leaves null while the fragment is not
        // attached.
        return XXPermissions.isGranted(context,arrayOf(*permissions))
    }

    /**
     * 请求权限
     */
    fun hasRequestPermissions(permissions: Array<String>) {
        // The result comes back to onGranted or onDenied on this fragment.
        XXPermissions.with(this)
                .permission(arrayOf(*permissions))
                .request(this)
    }

    /**
     * Empty by default, so a grant does nothing unless a subclass overrides this.
     */
    override fun onGranted(permissions: MutableList<String>?, all: Boolean) {

    }

    override fun onDenied(permissions: MutableList<String>?, never: Boolean) {
        HHLog.e("拒绝了权限")
    }

    /**
     * get请求
     */
    open fun onGetRequestAction(url: String, params: HttpParams, callback: IRequestCallback?) {
        // The callback may be null; then the reply is only logged, the loading view is hidden, and
        // no toast is shown on error.
        OkGo.get<String>(url)
                .tag(this)
                .params(params)
                .execute(object : BaseCallback() {
                    override fun onSuccess(response: Response<String>) {
                        // Formatting and logging run on their own thread so pretty-printing the
                        // body stays off the thread that handles the reply.
                        Thread {
                            HHLog.e(url + ">>>result：" + JsonFormat.format(response.body()))
                        }.start()
                        if (callback != null) {
                            requestResultData(response, callback)
                        }
                    }

                    override fun onError(response: Response<String>) {
                        HHLog.e(url + ">>>errorCode:" + response.code() + "，errorMessage：" + response.message())
                        if (callback != null) {
                            // A null body leaves nothing to parse, so only a toast is shown;
                            // otherwise the body is tried as JSON for the callback.
                            if (response.body() == null) {
                                showToast(getString(R.string.network_error))
                            } else {
                                onErrorBody(response, callback)
                            }
                        }
                    }

                    // OkGo calls onFinish after onSuccess or onError, so the loading view is
                    // hidden even after a login prompt or a parse failure.
                    override fun onFinish() {
                        hideLoading()
                        if (callback != null) {
                            callback.onRequestFinish()
                        }
                    }
                })
    }

    /**
     * post请求
     */
    open fun onPostRequestAction(url: String, params: HttpParams, callback: IRequestCallback?) {
        // Same flow as the GET helper, but the params are sent as a form POST body.
        OkGo.post<String>(url)
                .tag(this)
                .params(params)
                .execute(object : BaseCallback() {
                    override fun onSuccess(response: Response<String>) {
                        Thread {
                            HHLog.e(url + ">>>result：" + JsonFormat.format(response.body()))
                        }.start()
                        if (callback != null) {
                            requestResultData(response, callback)
                        }
                    }

                    override fun onError(response: Response<String>) {
                        HHLog.e(url + ">>>errorCode:" + response.code() + "，errorMessage：" + response.message())
                        if (callback != null) {
                            if (response.body() == null) {
                                showToast(getString(R.string.network_error))
                            } else {
                                onErrorBody(response, callback)
                            }
                        }
                    }

                    override fun onFinish() {
                        hideLoading()
                        if (callback != null) {
                            callback.onRequestFinish()
                        }
                    }
                })
    }

    /**
     * post请求，支持json提交
     */
    open fun onPostRequest2JsonAction(url: String, params: MutableMap<String, Any>, callback: IRequestCallback?) {
        // Serializes the whole map with Gson and sends it as a JSON request body instead of form
        // fields; the reply is handled as in the other helpers.
        OkGo.post<String>(url)
                .tag(this)
                .upJson(Gson().toJson(params))
                .execute(object : BaseCallback() {
                    override fun onSuccess(response: Response<String>) {
                        Thread {
                            HHLog.e(url + ">>>result：" + JsonFormat.format(response.body()))
                        }.start()
                        if (callback != null) {
                            requestResultData(response, callback)
                        }
                    }

                    override fun onError(response: Response<String>) {
                        HHLog.e(url + ">>>errorCode:" + response.code() + "，errorMessage：" + response.message())
                        if (callback != null) {
                            if (response.body() == null) {
                                showToast(getString(R.string.network_error))
                            } else {
                                onErrorBody(response, callback)
                            }
                        }
                    }

                    override fun onFinish() {
                        hideLoading()
                        if (callback != null) {
                            callback.onRequestFinish()
                        }
                    }
                })
    }

    /**
     * 文件上传
     */
    open fun onRequestUploadFileAction(url: String, filePath: String, callback: IRequestCallback) {
        // Here the callback is non-null, so every outcome reaches it; unlike the other helpers,
        // this one never calls hideLoading.
        HHLog.e("上传文件地址：" + filePath)
        val file = File(filePath)
        // For a missing file no request starts, so onFinish never runs; the toast and
        // onRequestFinish are therefore called directly.
        if (!file.exists()) {
            showToast("文件地址有误")
            callback.onRequestFinish()
            return
        }
        val files = ArrayList<File>()
        files.add(file)
        val params = HttpParams()
        // Sends the single file under the form field "file".
        params.putFileParams("file", files)
        OkGo.post<String>(url)
                .params(params)
                .tag(this)
                .isMultipart(true)//强制使用multipart/form-data表单传输数据
                .execute(object : BaseCallback() {
                    override fun onSuccess(response: Response<String>) {
                        Thread {
                            HHLog.e(url + ">>>上传文件：" + JsonFormat.format(response.body()))
                        }.start()
                        requestResultData(response, callback)
                    }

                    override fun onError(response: Response<String>) {
                        HHLog.e("上传文件>>>onError：" + response.message())
                        if (response.body() == null) {
                            showToast(getString(R.string.network_error))
                        } else {
                            onErrorBody(response, callback)
                        }
                    }

                    override fun onFinish() {
                        callback.onRequestFinish()
                    }
                })
    }

    /**
     * 结果处理
     */
    fun requestResultData(response: Response<String>, callback: IRequestCallback) {
        try {
            // Example: {"code":401,"msg":"x"} shows the login dialog and reaches only
            // onRequestFinish later; code 0 or 201 gives a toast plus onRequestError; any other
            // code, such as 200, gives onRequestSuccess. optInt returns 0 when "code" is missing,
            // so such a body is treated as a failure.
            val result = JSONObject(response.body())
            val code = result.optInt("code")
            val msg = result.optString("msg")
            when (code) {
                205,401-> {//请先登录
                    hideLoading()
                    showLoginDialog(msg)
                }
                0,201-> {//失败
                    showToast(msg)
                    callback.onRequestError(result)
                }
                else-> {//成功
                    callback.onRequestSuccess(msg, result)
                }
            }
        } catch (e: JSONException) {
            // A body that is not JSON is only printed; none of the callback's result methods run,
            // and only onRequestFinish follows from onFinish.
            e.printStackTrace()
        }
    }

    /**
     * Parses an error body; if it is not JSON, a network toast is shown and onRequestError is
     * skipped.
     */
    private fun onErrorBody(response: Response<String>, callback: IRequestCallback) {
        val result = try {
            JSONObject(response.body())
        } catch (e: JSONException) {
            showToast(getString(R.string.network_error))
            return
        }
        callback.onRequestError(result)
    }

    /**
     * 登录弹窗
     */
    fun showLoginDialog(msg: String){
        // Only the confirm button opens PhoneOneActivity; any other click does nothing here, and a
        // null view makes the !! throw.
        TipsDialog(context,object : TipsDialog.OnClick{
            override fun click(v: View?) {
                if (v!!.id == R.id.tv_confirm){
                    onIntent(PhoneOneActivity::class.java)
                }
            }
        }).apply {
            show()
            setTipsTitle("温馨提示")
            setTips(msg)
            setCancelText("取消")
            setConfirmText("前往登录")
        }
    }

    /**
     * 取消请求
     */
    open fun onCancelRequest() {
        // Cancels every OkGo request tagged with this fragment, which covers all the requests
        // these helpers start.
        OkGo.getInstance().cancelTag(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any request still in flight when the fragment is destroyed.
        onCancelRequest()
    }

    /**
     * 时间戳转换
     */
    fun longTimeToString(time: String, type: String): String {
        // time must be a millisecond Unix timestamp as a decimal string, or toLong throws
        // NumberFormatException; Locale.CHINA affects only localized names, and the device time
        // zone still applies.
        return SimpleDateFormat(type, Locale.CHINA).format(Date(time.toLong()))
    }




}
