/*
 * Shows a remote document inside the activity with the X5 TbsReaderView: it reads a URL from the
 * launching intent, makes sure the X5 core is ready, downloads the file with OkGo and passes the
 * local copy to the reader. When Apps.isStart is set, initView goes straight to showPdfView;
 * otherwise initTbsSdk starts the core and calls showPdfView from the init or install callback.
 * showPdfView attaches the reader view and schedules downloadPdfAction, whose success callback
 * opens the file. The fields url and mTbsReaderView are shared across these steps, and onDestroy
 * detaches the SDK listener and stops the reader.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.widget.RelativeLayout
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.databinding.UiOpenPdfBinding
import com.valtavia.wxl.bangforum.utils.file.BaseSDPath
import com.valtavia.wxl.bangforum.utils.file.FileUtils
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsDownloader
import com.tencent.smtt.sdk.TbsListener
import com.tencent.smtt.sdk.TbsReaderView
import com.wt.weiutils.HHLog
import java.io.File

class OpenPdfActivity : ProActivity(), TbsReaderView.ReaderCallback {

    lateinit var databing: UiOpenPdfBinding
    var mTbsReaderView: TbsReaderView? = null
    /**
     * Absolute path of the downloaded file, set in onSuccess and used to build the reader's
     * filePath and tempPath.
     */
    var mTempFilePath = ""
    var url = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiOpenPdfBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    fun initView() {
        setTranslucentForImageView(getTitleBar()!!)
        // Appending "" turns a missing extra into the text "null", so url itself is never a Kotlin
        // null.
        url = intent.getStringExtra("url") + ""
        Log.d("tobyss", "initView: " + Apps.isStart)
        // Apps.isStart is written by onViewInitFinished, so once the core has loaded, later
        // openings skip SDK setup.
        if (Apps.isStart) {   //如果加载过了则直接加加载
            showPdfView(url)
        } else {
            initTbsSdk()
        }
    }

    fun showPdfView(pdfUrl: String) {
        Log.d("tobyss", "showPdfView: " + pdfUrl)
        // The view is created once and reused when showPdfView runs again, for example after both
        // init and install callbacks fire.
        if (mTbsReaderView == null) {
            mTbsReaderView = TbsReaderView(context, this)
        }
        // addView throws if the child already has a parent, so the view is attached only the first
        // time.
        if (mTbsReaderView!!.parent == null) {
            databing.pdfLayout.addView(
                mTbsReaderView, RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
                )
            )
        }
        // A Handler built without a Looper uses the current thread's looper, here the main thread;
        // the download starts 500 ms later.
        Handler().postDelayed({ downloadPdfAction(pdfUrl) }, 500)
    }

    //tbs内核初始化并开始下载
    fun initTbsSdk() {
        QbSdk.setDownloadWithoutWifi(true) //非wifi条件下允许下载X5内核
        val cb: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(ret: Boolean) {
                HHLog.e("tobyss", "X5 內核初始化完成的回调 $ret")
                Apps.isStart = ret
                if (!ret) {
                    // A failed view init starts downloading the core, and onInstallFinish then
                    // shows the document.
                    TbsDownloader.startDownload(Apps.apps)
                } else {  //已经加载好了
                    showPdfView(url)
                }
            }

            override fun onCoreInitFinished() {

            }
        }
        QbSdk.setTbsListener(object : TbsListener {
            /**
             * 下载X5内核完成时，会回调这个接口，code的返回值请参见com.tencent.smtt.sdk.TbsListener类
             */
            override fun onDownloadFinish(code: Int) {
                HHLog.e("tobyss", "onDownloadFinish -->下载X5内核完成：$code")
            }

            /***
             * 安装X5内核时候的回调，code的返回值请参见com.tencent.smtt.sdk.TbsListener类
             * **/
            override fun onInstallFinish(code: Int) {
                // Each install callback reopens the document; because the reader view is reused, a
                // repeat call only adds another delayed download.
                HHLog.e("tobyss", "onInstallFinish -->安装X5内核进度：$code")
                //安装完成后显示pdf内容
                showPdfView(url)
            }

            override fun onDownloadProgress(progress: Int) {
                HHLog.e("tobyss", "onDownloadProgress -->下载X5内核进度：$progress")
            }
        })
        QbSdk.initX5Environment(Apps.apps, cb)
    }

    fun downloadPdfAction(pdfUrl: String) {
        // When the core cannot load, setup is retried, but the file download below still proceeds.
        if (!QbSdk.canLoadX5(context)) {
            loadingDialog!!.show()
            QbSdk.initX5Environment(Apps.apps, object : QbSdk.PreInitCallback {
                override fun onCoreInitFinished() {

                }

                override fun onViewInitFinished(p0: Boolean) {
                    TbsDownloader.startDownload(Apps.apps)
                }
            })
        }

        var pathName: String? = BaseSDPath.BASE_TEMP_FILE_PATH
        // On Android 10+ without legacy storage the file goes to the app's external cache;
        // externalCacheDir can be null, leaving pathName null.
        if (Build.VERSION.SDK_INT >= 29 && !Environment.isExternalStorageLegacy()) {
            Log.e("dddd", "Android 10以上设备");
            pathName = this.externalCacheDir?.path
        }
        val url = pdfUrl
        val fileName = parseName(url)
        Log.e("dddd", "downloadPdfAction: " + fileName)
        OkGo.get<File>(url).execute(object : FileCallback(pathName, fileName) {
            override fun onSuccess(response: Response<File>) {
                mTempFilePath = response.body().path
                loadingDialog!!.dismiss()
                Log.e("dddd", "onSuccess" + this@OpenPdfActivity.mTempFilePath)
                val params = Bundle()
                params.putString("filePath", this@OpenPdfActivity.mTempFilePath)
                // tempPath is the folder: "/cache/a.pdf" with fileName "a.pdf" gives "/cache/".
                params.putString("tempPath", this@OpenPdfActivity.mTempFilePath.replace(fileName, ""))
                // preOpen checks the extension; the file is opened only when it returns true.
                val bool: Boolean = mTbsReaderView!!.preOpen(parseFormat(fileName), false)
                Log.e("dddd", "ssssssss" + bool)
                if (bool) {
                    mTbsReaderView!!.openFile(params);
                }
            }

            override fun onError(response: Response<File>?) {
                Log.e("dddd", "onError--->" + response?.message())
                loadingDialog?.dismiss()
            }

            override fun downloadProgress(progress: Progress?) {
                Log.e("dddd", progress?.fraction.toString())

            }
        })
    }

    /**
     * 取文件扩展名;
     */
    internal fun parseFormat(fileName: String): String {
        // "report.v2.pdf" gives "pdf"; a name with no dot gives the whole name, since lastIndexOf
        // returns -1.
        return fileName.substring(fileName.lastIndexOf(".") + 1)
    }

    private fun parseName(url: String): String {
        var fileName = ""
        try {
            fileName = url.substring(url.lastIndexOf("/") + 1)
        } finally {
            // A URL ending in "/" yields an empty name, replaced by the current millisecond time.
            if (TextUtils.isEmpty(fileName)) {
                fileName = System.currentTimeMillis().toString()
            }
        }
        return fileName
    }

    override fun onDestroy() {
        super.onDestroy()
        // The TBS listener is global, so it is cleared to stop callbacks reaching this destroyed
        // activity.
        QbSdk.setTbsListener(null)
        if (mTbsReaderView != null) {
            mTbsReaderView!!.onStop()
            // Only BASE_TEMP_FILE_PATH is removed; files written to externalCacheDir stay.
            FileUtils.deleteDir(BaseSDPath.BASE_TEMP_FILE_PATH)
        }
    }

    override fun handler(msg: Message) {
    }

    fun initData() {
    }

    fun initListener() {
    }

    /**
     * Reader callback actions are ignored.
     */
    override fun onCallBackAction(actionType: Int?, first: Any?, second: Any?) {

    }
}
