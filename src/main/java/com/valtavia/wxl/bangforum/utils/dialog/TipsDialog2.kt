/*
 * Shows a centred tip message with either a cancel/confirm pair or a single acknowledge button,
 * and reports the tapped button to one optional callback before closing. initView looks up the
 * views and hides the single button. The setTextTips and setBtn methods then restyle those views,
 * so they must run after initView: each one dereferences the fields with !! and throws a
 * NullPointerException while they are still null. The last setBtn call decides the mode:
 * setBtnCancel and setBtnConfirm show the two-button row and hide the single button, and
 * setBtnKnow does the reverse.
 */
package com.valtavia.wxl.bangforum.utils.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R

class TipsDialog2 : ProDialog {

    /**
     * Optional; when it is null a tap still closes the dialog but reports nothing. Either
     * constructor or setOnClickListener(OnClick) can set it, and a later call replaces the earlier
     * one.
     */
    private var onClick: OnClick? = null

    private var mTextTips: TextView? = null
    private var mTwoBtnLayout: LinearLayout? = null
    private var mTextCancel: TextView? = null
    private var mTextConfirm: TextView? = null
    private var mTextKnow: TextView? = null

    interface OnClick {
        fun click(view: View?)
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
        // Four fifths of the screen width, with the integer division done first: a phoneWidth of
        // 1082 gives 1082 / 5 = 216, then 216 * 4 = 864 pixels.
        layoutParams.width = Apps.phoneWidth / 5 * 4
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = layoutParams
        window!!.setGravity(Gravity.CENTER)
        this.setCanceledOnTouchOutside(true)
    }

    override fun initLayoutId() = R.layout.dialog_tips2
    override fun initView() {
        mTextTips = findViewById(R.id.textTips)

        mTwoBtnLayout = findViewById(R.id.twoBtnLayout)
        mTextCancel = findViewById(R.id.textCancel)
        mTextConfirm = findViewById(R.id.textConfirm)

        mTextKnow = findViewById(R.id.textKnow)
        mTextKnow!!.visibility = View.GONE

        setOnClickListener(R.id.textCancel)
        setOnClickListener(R.id.textConfirm)
        setOnClickListener(R.id.textKnow)
    }

    override fun initData() {
    }

    /**
     * All three buttons behave the same here, so the callback must tell them apart by view.id. The
     * callback runs before dismiss, while the dialog is still showing.
     */
    override fun onViewClick(v: View) {
        val id = v.id
        when (id) {
            R.id.textCancel, R.id.textConfirm, R.id.textKnow -> {
                if (onClick != null) {
                    onClick!!.click(v)
                }
                this.dismiss()
            }
        }
    }

    fun setTextTips(tips: String) {
        mTextTips!!.text = tips
    }

    fun setTextTips(tips: String, color: Int) {
        mTextTips!!.text = tips
        mTextTips!!.setTextColor(color)
    }

    fun setTextTips(tips: String, color: Int, gravity: Int) {
        mTextTips!!.text = tips
        mTextTips!!.setTextColor(color)
        mTextTips!!.gravity = gravity
    }

    fun setBtnCancel(title: String) {
        mTextCancel!!.text = title
        mTwoBtnLayout!!.visibility = View.VISIBLE
        mTextKnow!!.visibility = View.GONE
    }

    fun setBtnCancel(title: String, color: Int) {
        setBtnCancel(title)
        mTextCancel!!.setTextColor(color)
    }

    fun setBtnConfirm(title: String) {
        mTextConfirm!!.text = title
        mTwoBtnLayout!!.visibility = View.VISIBLE
        mTextKnow!!.visibility = View.GONE
    }

    fun setBtnConfirm(title: String, color: Int) {
        setBtnConfirm(title)
        mTextConfirm!!.setTextColor(color)
    }

    fun setBtnKnow(title: String) {
        mTextKnow!!.text = title
        mTwoBtnLayout!!.visibility = View.GONE
        mTextKnow!!.visibility = View.VISIBLE
    }

    fun setBtnKnow(title: String, color: Int) {
        setBtnKnow(title)
        mTextKnow!!.setTextColor(color)
    }
}
