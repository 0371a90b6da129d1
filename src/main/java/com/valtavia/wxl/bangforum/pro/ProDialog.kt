/*
 * Abstract dialog base with one- and two-decimal price formatting, date formatting, a loading
 * dialog tied to the dialog's context, and cancelling of OkGo requests tagged with the dialog.
 */
package com.valtavia.wxl.bangforum.pro

import android.content.Context
import com.lzy.okgo.OkGo
import com.valtavia.library.utils.dialog.BaseDialog
import com.valtavia.library.weight.loading.LoadingDialog
import java.text.DecimalFormat
import java.text.SimpleDateFormat

abstract class ProDialog(context: Context?) : BaseDialog(context) {

    fun StringFormatToOne(price: String?): String {
        return if (price == null || price.isEmpty()) {
            "0.0"
        } else {
            DecimalFormat("#0.0").format(price.toDouble())
        }
    }

    /**
     * Same as above with two decimals, so "3.456" becomes "3.46" and empty input gives "0.00".
     */
    fun StringFormatToTwo(price: String?): String {
        return if (price == null || price.isEmpty()) {
            "0.00"
        } else {
            DecimalFormat("#0.00").format(price.toDouble())
        }
    }

    /**
     * date is epoch milliseconds, formatted with the pattern in key using the default locale.
     */
    fun getFormatDate(date: Long, key: String): String {
        return SimpleDateFormat(key).format(date)
    }

    open fun showLoading(msg: String?) {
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
