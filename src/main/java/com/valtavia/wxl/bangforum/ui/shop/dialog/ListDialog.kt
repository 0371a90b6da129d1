/*
 * A full-width picker dialog, pinned to the bottom of the screen, that shows BrandResp items on a
 * wheel and reports the one the user chose. initView creates the backing list and styles the
 * wheel. setDataList then fills that list and installs an adapter over it, while the wheel's
 * selection listener keeps mSelectPosition current. Confirm passes that index and the item at it
 * to the OnClick callback before closing; cancel only closes.
 */
package com.valtavia.wxl.bangforum.ui.shop.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.valtavia.library.utils.dialog.BaseDialog
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.databinding.DialogListBinding
import com.valtavia.wxl.bangforum.pdf.BrandResp

class ListDialog(context: Context, private val onClick: OnClick) : BaseDialog(context) {

    lateinit var dialogListBinding: DialogListBinding
    /**
     * Stays null until initView runs, and both setDataList and the confirm branch dereference it
     * with !!, so data may only be loaded after initView.
     */
    private var mList: ArrayList<BrandResp>? = null

    /**
     * Starts at 0 and changes only when the wheel's listener fires, so confirming without
     * scrolling reports the first item.
     */
    private  var mSelectPosition = 0

    override fun getRootView(): View {
        dialogListBinding = DialogListBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_list, null))
        return dialogListBinding.root
    }

    override fun initWindow() {
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes = attributes
        window!!.setGravity(Gravity.BOTTOM)
    }

    override fun initView() {
        mList = ArrayList()
        dialogListBinding.wheelView.isCyclic = false
        dialogListBinding.wheelView.setLineSpacingMultiplier(2.0f)
        dialogListBinding.wheelView.setTextColorOut(Color.parseColor("#666666"))
        dialogListBinding.wheelView.setTextColorCenter(Color.parseColor("#AF8245"))
        dialogListBinding.wheelView.setDividerColor(Color.parseColor("#00000000"))
        dialogListBinding.wheelView.textSize = 16f
        dialogListBinding.wheelView.setOnItemSelectedListener { index -> mSelectPosition = index }
    }

    fun setTipsTitle(tipsTitle: String) {
        dialogListBinding.textTipsTitle.text = tipsTitle
    }


    fun setTipsTitle(tipsTitle: String, color: Int) {
        dialogListBinding.textTipsTitle.text = tipsTitle
        dialogListBinding.textTipsTitle.setTextColor(color)
    }


    /**
     * Refills the same list instance and wraps it in a new adapter; mSelectPosition is left as it
     * was.
     */
    fun setDataList(list: List<BrandResp>) {
        mList!!.clear()
        mList!!.addAll(list)
        dialogListBinding.wheelView.adapter = ArrayWheelAdapter(mList as List<BrandResp>)
    }

    override fun initData() {
        setOnClickListener(R.id.text_cancel)
        setOnClickListener(R.id.text_confirm)
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.text_cancel -> {
                dismiss()
            }
            R.id.text_confirm -> {
                // Reads the item at mSelectPosition, so the list must hold an entry at that index;
                // the callback runs before the dialog is dismissed.
                onClick.click(mSelectPosition, mList!![mSelectPosition])
                dismiss()
            }
            else -> {
            }
        }
    }

    interface OnClick {
        fun click(position: Int, type: BrandResp)
    }
}
