/*
 * Shows a web page whose url and title come from the launching intent and keeps every link the
 * page opens inside the same WebView. The title bar's right icon opens a ShareDialog. Its click
 * callback builds a QQ share bundle from the stored title and url and passes it to the Tencent SDK
 * along with qqShareListener. initView stores url and title in fields, and shareClick reads those
 * fields later when the user shares.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import android.os.Bundle
import android.os.Message
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.databinding.UiTextBinding
import com.valtavia.wxl.bangforum.utils.dialog.ShareDialog
import com.tencent.connect.share.QQShare
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

class ThreeWebViewActivity : ProActivity() {
    lateinit var databing: UiTextBinding
    var url=""
    var title=""
    override fun handler(msg: Message) {
        var json=msg.obj as String
        when(msg.what){

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing=UiTextBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }
    fun initView() {
        setTranslucentForImageView(getTitleBar()!!)
        // Calling toString() on a missing extra yields the text "null" rather than a Kotlin null,
        // so url and title are never null.
        url=intent.getStringExtra("url").toString()
        title=intent.getStringExtra("title").toString()
        // setTitle receives the raw extra, which can be null, unlike the title field stored above.
        getTitleBar()!!.setTitle(intent.getStringExtra("title"))
        getTitleBar()!!.setRightIcon(R.drawable.detail_share)
        setWebViewSetting(url)
    }
    override fun onRightClick(v: View) {
        super.onRightClick(v)
        shareClick()
    }



    private fun shareClick(){
        var dialog= ShareDialog(this,object :ShareDialog.OnClick {
            override fun click(username: String) {
                Tencent.setIsPermissionGranted(true)
                val params: Bundle = Bundle()
                // The share uses the default share type, the stored title and url, and an empty
                // summary and image url.
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
                    QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
                params.putString(QQShare.SHARE_TO_QQ_TITLE, title)
                //分享的消息摘要
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "")
                //这条分享消息被好友点击后的跳转URL。
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,url)
                //分享图片的URL
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "")
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例应用")
                // A new Tencent instance is created on each share click, and shareToQQ reports
                // back through qqShareListener.
                val mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this@ThreeWebViewActivity)
                mTencent!!.shareToQQ(this@ThreeWebViewActivity, params,qqShareListener)

            }
        })
        dialog.show()
        // The dialog also receives the same url and title after it is shown.
        dialog.setData(url,title,"")
    }

    private fun setWebViewSetting(url:String){
        databing.webView.requestFocus()
        databing.webView.settings.setSupportZoom(false)
        databing.webView.settings.setBuiltInZoomControls(false)
        databing.webView.settings.setJavaScriptEnabled(true)
        // LOAD_NO_CACHE makes the WebView fetch the page from the network each time instead of
        // using cached copies.
        databing.webView.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        databing.webView.settings
            .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING) //适应内容大小
        // A wide viewport together with overview mode scales the page to fit the screen width.
        databing.webView.settings.setUseWideViewPort(true)
        databing.webView.settings.setLoadWithOverviewMode(true)
        databing.webView.webChromeClient = HelloWebChromeClient()
        databing.webView.webViewClient = HelloWebViewClient()
        databing.webView.loadUrl(url)
    }

    /**
     * WebViewClient就是帮助WebView处理各种通知、请求事件的
     */
    private class HelloWebViewClient : WebViewClient() {
        /**
         * Loading the url in the same view and returning true keeps link navigation inside this
         * WebView instead of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }

    /**
     * 辅助WebView处理JavaScript的对话框，网站图标，网站标题等等
     */
    private class HelloWebChromeClient : WebChromeClient(){
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }
    }
    var qqShareListener=object: IUiListener{
        override fun onError(e: UiError) {
        }

        override fun onComplete(response: Any) {
        }

        override fun onCancel() {
        }

        override fun onWarning(p0: Int) {
        }

    }
    override fun onStop() {
        super.onStop()
    }

    fun initData() {

    }

    fun initListener() {

    }
}
