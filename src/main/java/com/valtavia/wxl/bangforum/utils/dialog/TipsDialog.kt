/*
 * Confirmation dialog centred at four fifths of the screen width, showing a title, a message, an
 * optional second message, and cancel and confirm buttons. The text setters write to lateinit
 * views that initView looks up, so initView must run before any of them. Both buttons pass the
 * tapped view to the same OnClick, so the listener tells them apart by view id, and both close the
 * dialog afterwards.
 */
package com.valtavia.wxl.bangforum.utils.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R

class TipsDialog : ProDialog {
    /**
     * Optional; when it is null, button taps only dismiss the dialog.
     */
    private var onClick: OnClick? = null

    constructor(context: Context?)  : super(context) {

    }

    constructor(context: Context?, click: OnClick?)  : super(context) {
        this.onClick = click
    }

    /**
     * Replaces any listener passed to the constructor.
     */
    public fun setOnClickListener(click: OnClick?) {
        this.onClick = click
    }

    override fun initWindow() {
        val params = window!!.attributes
        // Division happens first on integers: a 1080 pixel width gives 1080 / 5 = 216, and 216 * 4
        // = 864.
        params.width = Apps.phoneWidth / 5 * 4
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = params
        window!!.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(true)
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel) //dialog以外的区域是否可以关闭弹框
    }

    //点击监听
    public interface OnClick {
        fun click(view: View?)
    }

    lateinit var tv_tips: TextView
    lateinit var tv_tips_title: TextView
    lateinit var tv_tips1: TextView
    lateinit var tv_cancel: TextView
    lateinit var tv_confirm: TextView
    override fun initView() {
        tv_tips = findViewById(R.id.tv_tips)
        tv_tips_title = findViewById(R.id.tv_tips_title)
        tv_tips1 = findViewById(R.id.tv_tips1)
        tv_cancel = findViewById(R.id.tv_cancel)
        tv_confirm = findViewById(R.id.tv_confirm)
        setOnClickListener(R.id.tv_cancel)
        setOnClickListener(R.id.tv_confirm)
        // The second message stays hidden until setTips1 gives it text and makes it visible.
        tv_tips1.visibility = View.GONE
    }

    override fun initData() {

    }

    fun setTipsTitle(tips: String?) {
        tv_tips_title.text = tips
    }

    fun setTips(tips: String?) {
        tv_tips.text = tips
    }

    fun setTips1(tips: String?) {
        tv_tips1.text = tips
        tv_tips1.visibility = View.VISIBLE
    }

    fun setCancelText(cancelText: String?) {
        tv_cancel.text = cancelText
    }

    fun setConfirmText(confirmText: String?) {
        tv_confirm.text = confirmText
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.tv_cancel -> {
                if (onClick != null) {
                    onClick!!.click(v)
                }
                dismiss()
            }
            R.id.tv_confirm -> {
                if (onClick != null) {
                    onClick!!.click(v)
                }
                dismiss()
            }
        }
    }


    override fun initLayoutId(): Int {
        return R.layout.dialog_tips
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(listener)
    }
}
