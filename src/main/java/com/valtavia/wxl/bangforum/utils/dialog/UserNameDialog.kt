/*
 * A nickname-editing dialog that spans four fifths of the screen width, sits centred, and closes
 * on an outside touch. A text watcher keeps username in step with the edit box. Submit refuses an
 * empty name; otherwise it hides the keyboard and hands the name to the supplied OnClick. Cancel
 * dismisses the dialog.
 */
package com.valtavia.wxl.bangforum.utils.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.valtavia.library.utils.toast.ToastManager
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R

/**
 * 修改昵称dialog
 * @param context context
 * @param click 需要主动实现的点击确定后调用的接口
 */
class UserNameDialog(context: Context?, click: OnClick) : ProDialog(context) {

    private val onClick: OnClick? = click

    override fun initWindow() {
        window!!.attributes.apply {
            // The division happens first and truncates, so a 1080-pixel screen gives 1080 / 5 * 4
            // = 864.
            width = Apps.phoneWidth / 5 * 4
            height = WindowManager.LayoutParams.WRAP_CONTENT
            // The edited attributes are assigned back to the window so that the new size takes
            // effect.
            window!!.attributes = this
        }
        window!!.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(true)
    }

    override fun setCanceledOnTouchOutside(cancel: Boolean) {
        super.setCanceledOnTouchOutside(cancel)
    }

    lateinit var edit_username: EditText
    lateinit var text_submit: TextView

    var data: String = ""
    var username: String = ""

    /**
     * edit_username is only set in initView, so calling this before initView has run throws.
     */
    fun setNickname(username: String) {
        this.username = username
        edit_username.setText(username)
    }

    override fun initView() {
        edit_username = findViewById(R.id.edit_username)
        text_submit = findViewById(R.id.text_submit)

        edit_username.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                username = edit_username.text.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
    }

    override fun initData() {
        setOnClickListener(R.id.text_submit)
        setOnClickListener(R.id.text_cancel)
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.text_submit -> {
                // Only the empty string is refused; the dialog shows a toast and stays open.
                if (username == "") {
                    ToastManager.showShortText(context, "昵称不能为空")
                    return
                }
                val imm = context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(window!!.decorView.windowToken, 0)
                // Submit does not dismiss the dialog, so it stays open after the callback returns.
                onClick?.click(username)
            }
            R.id.text_cancel -> dismiss()
        }
    }

    override fun initLayoutId(): Int {
        return R.layout.dialog_username
    }

    interface OnClick {
        fun click(newName: String)
    }

}
