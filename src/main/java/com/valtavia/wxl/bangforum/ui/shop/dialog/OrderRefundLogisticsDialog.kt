/*
 * A centered dialog that collects a return shipment's courier company and tracking number and
 * hands both to an OnClick callback. Tapping the company field only asks the callback to choose a
 * company, and the caller writes that choice back through setSelectCompany. Submit requires both
 * fields, then passes their trimmed values to the callback and closes.
 */
package com.valtavia.wxl.bangforum.ui.shop.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valtavia.library.utils.dialog.BaseDialog
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.databinding.DialogOrderRefundLogisticsBinding
import com.valtavia.wxl.bangforum.pdf.BrandResp

class OrderRefundLogisticsDialog : BaseDialog {
    lateinit var logisticsBinding: DialogOrderRefundLogisticsBinding
    /**
     * Null when the one-argument constructor is used and no listener is set later; every call goes
     * through ?., so the callbacks are then skipped.
     */
    private var onClick: OnClick? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, click: OnClick) : super(context) {
        onClick = click
    }

    override fun getRootView(): View {
        logisticsBinding = DialogOrderRefundLogisticsBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_order_refund_logistics, null)
        )
        return logisticsBinding.root
    }

    fun setOnClickListener(click: OnClick) {
        onClick = click
    }

    override fun initWindow() {
        // The width is integer math with the division done first, e.g. 1080 / 5 * 4 = 864; 1082
        // also gives 864.
        windowDeploy(Apps.phoneWidth / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(), Gravity.CENTER)
    }

    override fun initData() {
    }

    override fun initView() {
        setOnClickListener(R.id.textCompany)
        setOnClickListener(R.id.btnSurrender)
        setOnClickListener(R.id.btnSubmit)
    }

    override fun onViewClick(v: View) {
        when (v.id) {
            R.id.textCompany -> onClick?.chooseLogisticsCompany()
            R.id.btnSurrender -> {
                dismiss()
            }
            // The company is checked before the code; the first blank one shows a toast and
            // returns, leaving the dialog open.
            R.id.btnSubmit -> {
                val company = logisticsBinding.textCompany.text.toString().trim()
                if (company.isEmpty()) {
                    showToast("请选择快递公司")
                    return
                }
                val code = logisticsBinding.editCode.text.toString().trim()
                if (code.isEmpty()) {
                    showToast("请输入快递单号")
                    return
                }
                onClick?.click(company, code)
                dismiss()
            }

        }
    }

    /**
     * Fills the text that the submit branch later reads as the company.
     */
    fun setSelectCompany(item: BrandResp) {
        logisticsBinding.textCompany.text = item.title
    }

    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        super.setOnCancelListener(listener)
    }

    interface OnClick {
        fun chooseLogisticsCompany()
        fun click(company: String, code: String)
    }

}
