/*
 * Shows a server-provided text page in a WebView, titled by the "type" string passed in the
 * intent. onCreate inflates the binding and sets up the title bar, then calls initView, initData
 * and initListener in that order. initView sets the title, posts the type as JSON to
 * Config.GET_DATE_URL and shows the loading dialog. A reply tagged Config.GET_DATE_CODE reaches
 * handler, which dismisses the dialog and, on code 200, loads data.content as HTML into the
 * WebView.
 */
package com.valtavia.wxl.bangforum.ui.login

import android.os.Bundle
import android.os.Message
import android.webkit.WebSettings
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.databinding.UiTextBinding
import com.wt.weiutils.utils.HttpUtil
import org.json.JSONObject

class WebViewActivity : ProActivity() {
    /**
     * Holds the intent's type string; sendLogin sends it as the request's "type" field.
     */
    var type = ""

    lateinit var databing: UiTextBinding
    private fun initView() {
        val titleBar = getTitleBar()
        setTranslucentForImageView(titleBar!!)
        // A missing extra becomes the text "null" through Kotlin's nullable toString, so no case
        // below matches and the title is left unset, but the request is still sent.
        type = intent.getStringExtra("type").toString()
        when (type) {
            "1" -> {
                titleBar!!.setTitle("用户协议")
            }
            "2" -> {
                titleBar!!.setTitle("隐私政策")
            }
            "3" -> {
                titleBar!!.setTitle("免责声明")
            }
            "4" -> {
                titleBar!!.setTitle("关于我们")
            }
        }
        sendLogin()
    }
    private fun sendLogin(){
        val json = JSONObject()
        json.put("type", type)
        // Config.GET_DATE_CODE is the tag that handler matches when the reply arrives.
        HttpUtil.getInstance().postJson(Config.GET_DATE_URL, json.toString(), Config.GET_DATE_CODE, "", handler)
        getLoadingDialog()!!.show()
    }
    private fun initData() {
        val mWebSettings = databing.webView!!.settings
        mWebSettings.javaScriptEnabled = true// 是否可以执行JavaScript脚本
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy of a resource even when it is stale and only
        // goes to the network when there is none.
        mWebSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK // 设置 缓存模式
    }
    private fun initListener() {

    }
    override fun handler(msg: Message) {
        // Every message's obj is cast to String before the code is checked, so any message sent
        // here must carry a String.
        val handlers = msg.obj as String
        when (msg.what) {
            Config.GET_DATE_CODE -> {
                getLoadingDialog()!!.dismiss()
                val json = JSONObject(handlers)
                // When code is not 200, the dialog is still dismissed but nothing is loaded.
                if (json.optInt("code") == 200) {
                    val data = json.optJSONObject("data")
                    val content=data!!.optString("content")
                    // The prepended script runs on page load and sets every img to full width with
                    // auto height, so images fit the view and keep their proportions; it needs the
                    // JavaScript setting from initData.
                    val html = "<script type='text/javascript'> window.onload = function(){var \$img = document.getElementsByTagName('img');for(var p in  \$img){\$img[p].style.width = '100%'; \$img[p].style.height ='auto'}}</script>" + content
                    databing.webView!!.loadDataWithBaseURL("http://webhost.net", html, "text/html", "UTF-8", null)
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiTextBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

}
