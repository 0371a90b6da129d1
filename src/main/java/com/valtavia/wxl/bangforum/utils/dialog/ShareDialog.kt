/*
 * Share sheet holding a link, title and image URL set through setData before the user picks a
 * target. Both Wechat options build a ShareContent from those fields with empty body text and type
 * 1 and hand it to Share.shareToWechat. The QQ option only calls OnClick.click with an empty
 * string and leaves the sharing to the caller. Every option closes the dialog afterwards.
 */
package com.valtavia.wxl.bangforum.utils.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.info.ShareContent

/**
 * 分享
 *
 */
class ShareDialog(context: Context?, private val onClick: OnClick) : ProDialog(context) {

    var url = ""
    var title = ""
    var pic_url = ""
    /**
     * The fields start empty and are read only when an option is tapped, so setData can be called
     * at any point before the click.
     */
    fun setData(url: String, title: String, pic_url: String) {
        this.url = url
        this.title = title
        this.pic_url = pic_url
    }

    override fun initWindow() {
        // Sizes the window to the full screen width reported by Apps, with wrap-content height,
        // and centres it.
        val params = window!!.attributes
        params.width = Apps.phoneWidth
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.y = Apps.phoneHeight
        window!!.attributes = params
        window!!.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(true)
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel) //dialog以外的区域是否可以关闭弹框
    }

    override fun initView() {

    }

    /**
     * Registers the three option views so their taps reach onViewClick.
     */
    override fun initData() {
        setOnClickListener(R.id.linearSharePyq)
        setOnClickListener(R.id.linearShareWei)
        setOnClickListener(R.id.linearShareQQ)
    }

    //点击监听
    public interface OnClick {
        fun click(username: String)
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.linearSharePyq -> {
                val content = ShareContent()
                content.title = title
                content.content = ""
                content.picUrl = pic_url
                content.url = url
                content.type = 1
                // Both share buttons send the same content; only the last argument to
                // Share.shareToWechat differs, 2 here and 1 below.
                Share.shareToWechat(context, content, 2)
                dismiss()
            }
            R.id.linearShareWei -> {
                val content = ShareContent()
                content.title = title
                content.content = ""
                content.picUrl = pic_url
                content.url = url
                content.type = 1
                Share.shareToWechat(context, content, 1)
                dismiss()
            }
            R.id.linearShareQQ -> {
                onClick.click("")
                dismiss()
            }
        }
    }

    override fun initLayoutId(): Int {
        return R.layout.dialog_share
    }


}
