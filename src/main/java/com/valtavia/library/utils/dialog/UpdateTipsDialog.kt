/*
 * Shows a centered update prompt with title, version, content text and two buttons, one to
 * postpone and one to update. Callers fill the texts through setters once the layout is attached.
 * initView registers both button ids, and onViewClick closes the dialog on either one, calling the
 * OnClick listener first only for the update button.
 */
package com.valtavia.library.utils.dialog

import android.app.ActionBar
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import com.valtavia.library.BaseApp
import com.valtavia.library.R
import com.valtavia.library.weight.font.BoldTextView
import com.valtavia.library.weight.font.MediumTextView

class UpdateTipsDialog : BaseDialog {
    private var onClick: OnClick? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, click: OnClick) : super(context) {
        this.onClick = click
    }

    fun setOnClickListener(click: OnClick) {
        this.onClick = click
    }

    override fun getRootView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_update_tips, null)
    }

    override fun initWindow() {
        val win: Window = window!!
        val lp = win.attributes
        // Width is four fifths of the screen with the division done first, e.g. 1080 / 5 * 4 = 864
        // px.
        lp.width = BaseApp.getPhoneWidth() / 5 * 4
        lp.height = ActionBar.LayoutParams.WRAP_CONTENT
        win.attributes = lp
        win.setGravity(Gravity.CENTER)
    }

    override fun initData() {

    }

    override fun initView() {
        // Uses BaseDialog's id-based setOnClickListener, not the OnClick setter above; onViewClick
        // handles exactly these two ids.
        setOnClickListener(R.id.textLater)
        setOnClickListener(R.id.textUpdate)
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(listener)
    }

    /**
     * Sets only the title text and leaves the current color unchanged; the two-argument overload
     * also sets the color.
     */
    fun setTitleColor(title: String) {
        findViewById<BoldTextView>(R.id.textTitle).setText(title)
    }

    fun setTitleColor(title: String, color: Int) {
        findViewById<BoldTextView>(R.id.textTitle).setText(title)
        findViewById<BoldTextView>(R.id.textTitle).setTextColor(color)
    }

    fun setVersion(version: String) {
        findViewById<BoldTextView>(R.id.textVision).text = version
    }

    fun setContent(content: String) {
        findViewById<MediumTextView>(R.id.textContent).text = content
    }

    /**
     * A color of 0 leaves the current color in place, so fully transparent text cannot be set
     * here. An empty string hides the button with GONE so it takes no space, and any non-empty
     * text shows it again, even after hideUpdateLaterBtn.
     */
    fun setLeftText(content: String, color: Int) {
        findViewById<BoldTextView>(R.id.textLater).text = content
        if (color != 0) {
            findViewById<BoldTextView>(R.id.textLater).setTextColor(color)
        }
        if (content.isEmpty()) {
            findViewById<BoldTextView>(R.id.textLater).visibility = View.GONE
        } else {
            findViewById<BoldTextView>(R.id.textLater).visibility = View.VISIBLE
        }
    }

    fun hideUpdateLaterBtn() {
        findViewById<BoldTextView>(R.id.textLater).visibility = View.GONE
    }

    /**
     * Same rules as setLeftText, applied to the update button.
     */
    fun setRightText(content: String, color: Int) {
        findViewById<BoldTextView>(R.id.textUpdate).text = content
        if (color != 0) {
            findViewById<BoldTextView>(R.id.textUpdate).setTextColor(color)
        }
        if (content.isEmpty()) {
            findViewById<BoldTextView>(R.id.textUpdate).visibility = View.GONE
        } else {
            findViewById<BoldTextView>(R.id.textUpdate).visibility = View.VISIBLE
        }
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.textLater -> {
                dismiss()
            }
            // The listener runs before dismiss, so it still sees the dialog open; with no listener
            // set, the button only closes the dialog.
            R.id.textUpdate -> {
                onClick?.click(v)
                dismiss() }
        }
    }

    interface OnClick {
        fun click(view: View)
    }
}
