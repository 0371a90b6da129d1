/*
 * Shows a centered update-progress dialog whose title, version text and progress bar are filled in
 * from outside through setters once the layout from getRootView is in place. initWindow sizes the
 * window, while initData, initView and onViewClick add nothing, so no clicks are handled here.
 */
package com.valtavia.library.utils.dialog

import android.app.ActionBar
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import com.valtavia.library.BaseApp
import com.valtavia.library.R
import com.valtavia.library.weight.font.BoldTextView

class UpdateProgreesDialog : BaseDialog {
    private var onClick: OnClick? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, click: OnClick) : super(context) {
        this.onClick = click
    }

    fun setOnClickListener(click: OnClick) {
        this.onClick = click
    }

    override fun getRootView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_update_progress, null)
    }

    override fun initWindow() {
        val win: Window = window!!
        val lp = win.attributes
        // Integer division runs first: a 1082 px wide screen gives 1082 / 5 = 216, times 4 = 864
        // px, so up to 4 px are lost against an exact four fifths of the width.
        lp.width = BaseApp.getPhoneWidth() / 5 * 4
        lp.height = ActionBar.LayoutParams.WRAP_CONTENT
        win.attributes = lp
        win.setGravity(Gravity.CENTER)
    }

    override fun initData() {

    }

    override fun initView() {

    }

    override fun onViewClick(v: View) {

    }

    /**
     * Each setter looks its view up again by id, so the dialog's content must already hold a view
     * with that id.
     */
    fun setTextTitle(title: String) {
        findViewById<BoldTextView>(R.id.textTitle).text = title
    }
    fun setTextTitle(title: String,color:Int) {
        findViewById<BoldTextView>(R.id.textTitle).text = title
        findViewById<BoldTextView>(R.id.textTitle).setTextColor(color)
    }
    fun setTextVersion(version: String) {
        findViewById<BoldTextView>(R.id.textVersion).text = version
    }
    fun setTextVersion(version: String,color:Int) {
        findViewById<BoldTextView>(R.id.textVersion).text = version
        findViewById<BoldTextView>(R.id.textVersion).setTextColor(color)
    }
    fun setTextVersion(version: String,color:Int,gravity:Int) {
        findViewById<BoldTextView>(R.id.textVersion).text = version
        findViewById<BoldTextView>(R.id.textVersion).setTextColor(color)
        findViewById<BoldTextView>(R.id.textVersion).setGravity(gravity)
    }
    /**
     * ProgressBar clamps progress into 0..max, so set the maximum before the progress; with max
     * 100, setProgress(150) shows a full bar.
     */
    fun setMaxProgress(progress :Int) {
        findViewById<ProgressBar>(R.id.progressView).max =progress
    }
    fun setProgress(progress: Int) {
        findViewById<ProgressBar>(R.id.progressView).progress  =progress
    }
    interface OnClick {
        fun click(view: View)
    }
}
