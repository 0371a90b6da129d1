/*
 * Runs an app-update prompt in two phases on one layout: first the title, release notes and update
 * button, then a download progress bar with a numeric label. setUpdateContent fills the notes and
 * shows the first phase. A tap on the update button only goes to the callback.
 * showUpdateAfterViews switches to the second phase, after which setDownloadProgress moves the
 * bar. setUpdateType chooses whether the close icon shows and always turns off back-key and
 * outside-touch cancelling. The view fields are filled in initView and dereferenced with !!, so
 * every setter must run after it.
 */
package com.valtavia.wxl.bangforum.utils.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.weight.RadiusProgressView

class UpdateDialog : ProDialog {
    /**
     * Nullable; without it the update button does nothing, because onViewClick does not dismiss or
     * otherwise act on that tap itself.
     */
    private var onClick: OnClick? = null

    var mTextTips: TextView? = null
    var mTextUpdateTitle: TextView? = null
    var mTextUpdateContent: TextView? = null
    var mBtnUpdate: Button? = null
    var mProgressLayout: LinearLayout? = null
    var mTextProgress: TextView? = null
    var mProgressBar: RadiusProgressView? = null
    var mImgClose: ImageView? = null

    interface OnClick {
        fun click(view: View)
    }

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, click: OnClick) : super(context) {
        this.onClick = click
    }

    fun setOnClickListener(click: OnClick) {
        onClick = click
    }

    override fun initWindow() {
        val layoutParams = window!!.attributes
        // For example, a phoneWidth of 1080 gives 1080 / 5 * 4 = 864 pixels.
        layoutParams.width = (Apps.phoneWidth / 5) * 4
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = layoutParams
        window!!.setGravity(Gravity.CENTER)
        this.setCanceledOnTouchOutside(true)
    }

    override fun initLayoutId() = R.layout.dialog_update

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
    }

    override fun initView() {
        mTextTips = getView(R.id.text_tips)
        mTextUpdateTitle = getView(R.id.text_update_title)
        mTextUpdateContent = getView(R.id.text_update_content)
        mBtnUpdate = getView(R.id.btn_update)
        mProgressLayout = getView(R.id.progress_layout)
        mTextProgress = getView(R.id.text_progress)
        mProgressBar = getView(R.id.progressBar)
        mImgClose = getView(R.id.img_close)
        mImgClose!!.visibility = View.VISIBLE

        setOnClickListener(R.id.img_close)
        setOnClickListener(R.id.btn_update)
    }

    override fun initData() {
    }

    fun setUpdateContent(content: String) {
        //设置更新内容
        mTextUpdateContent!!.text = content

        //显示更新前View
        showUpdateBeforeViews()
    }

    //显示更新前View
    fun showUpdateBeforeViews() {
        // This phase never makes mImgClose visible. Once showUpdateAfterViews has hidden it,
        // coming back here leaves the close icon hidden unless setUpdateType runs again.
        mTextTips!!.text = "新版本升级"
        mTextTips!!.setTextColor(Color.parseColor("#e85252"))
        mTextUpdateTitle!!.visibility = View.VISIBLE
        mTextUpdateContent!!.visibility = View.VISIBLE
        mBtnUpdate!!.visibility = View.VISIBLE
        mProgressLayout!!.visibility = View.GONE
        mTextProgress!!.visibility = View.GONE
        mProgressBar!!.visibility = View.GONE
    }

    //显示更新后View
    fun showUpdateAfterViews() {
        mTextTips!!.text = "下载进度"
        mTextTips!!.setTextColor(Color.parseColor("#000000"))
        mTextUpdateTitle!!.visibility = View.GONE
        mTextUpdateContent!!.visibility = View.GONE
        mBtnUpdate!!.visibility = View.GONE
        mProgressLayout!!.visibility = View.VISIBLE
        mTextProgress!!.visibility = View.VISIBLE
        mProgressBar!!.visibility = View.VISIBLE

        // Resets the label and bar so a new download starts from 0 on a 0 to 100 scale. Hiding the
        // close icon leaves no on-screen button in this phase that dismisses the dialog.
        mTextProgress!!.text = "0"
        mProgressBar!!.setMax(100)
        mProgressBar!!.setProgress(0)
        mImgClose!!.visibility = View.GONE
    }

    /**
     * Takes a value on the max of 100 set in showUpdateAfterViews. For example, 45 shows the label
     * "45" and sets the bar to 45 of 100.
     */
    fun setDownloadProgress(progress: Int) {
        mTextProgress!!.text = progress.toString()
        mProgressBar!!.setProgress(progress)
    }

    /**
     * [type] 1：强制更新，只显示更新按钮，且无法取消此次弹窗
     * 其他值：显示关闭按钮
     */
    fun setUpdateType(type: Int) {
        // Cancelling is turned off for every type, which overrides the outside-touch setting from
        // initWindow. With type 1 the close icon is hidden as well, so the dialog can then only be
        // closed from code, such as a dismiss call.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)

        if (type == 1) {
            mImgClose!!.visibility = View.GONE
        } else {
            mImgClose!!.visibility = View.VISIBLE
        }
    }

    override fun onViewClick(v: View) {
        val id = v.id
        when (id) {
            R.id.img_close -> dismiss()
            R.id.btn_update -> if (onClick != null) {
                onClick!!.click(v)
            }
        }
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(listener)
    }
}
