/*
 * Abstract bottom-sheet base that adds number formatting, a loading dialog bound to the sheet's
 * context, and cancelling of OkGo requests tagged with the sheet itself.
 */
package com.valtavia.wxl.bangforum.pro

import android.content.Context
import com.lzy.okgo.OkGo
import com.valtavia.library.utils.dialog.BaseBottomSheetDialog
import com.valtavia.library.weight.loading.LoadingDialog
import java.text.DecimalFormat

abstract class ProBottomSheetDialog : BaseBottomSheetDialog {

    /**
     * context!! throws when null here, while the styled constructor passes a nullable context
     * through unchanged.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, style: Int) : super(context, style)

    /**
     * Null or empty input gives "0.0"; otherwise one decimal is kept, so "7" becomes "7.0" and
     * "2.37" becomes "2.4". Non-numeric text throws NumberFormatException.
     */
    fun StringFormatToOne(price: String?): String {
        return if (price == null || price.isEmpty()) {
            "0.0"
        } else {
            DecimalFormat("#0.0").format(price.toDouble())
        }
    }

    fun StringFormatToTwo(price: String?): String {
        return if (price == null || price.isEmpty()) {
            "0.00"
        } else {
            DecimalFormat("#0.00").format(price.toDouble())
        }
    }

    open fun showLoading(msg: String?) {
        // Passes true for both flags of the three-argument overload.
        LoadingDialog.show(context, msg, true, true)
    }

    open fun showLoading(msg: String?, isTOuchOut: Boolean, isCancel: Boolean) {
        LoadingDialog.show(context, msg, isTOuchOut, isCancel)
    }

    open fun hideLoading() {
        LoadingDialog.dismiss(context)
    }

    open fun onCancelRequest() {
        // Cancels only OkGo requests whose tag is this dialog instance.
        OkGo.getInstance().cancelTag(this)
    }
}
