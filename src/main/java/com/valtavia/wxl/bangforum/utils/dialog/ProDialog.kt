/*
 * Base for the app's dialogs, adding helpers that format a numeric string to one or two decimals
 * and return "0.0" or "0.00" for null or empty input.
 */
package com.valtavia.wxl.bangforum.utils.dialog

import android.content.Context
import java.text.DecimalFormat

/**
 * 自定义dialog抽取公共类
 */
abstract class ProDialog(context: Context?) : BaseDialog(context) {

    open fun StringToFormatToOne(string: String?): String {
        if (string == null || string.isEmpty()) return "0.0"
        val df = DecimalFormat("#0.0")
        return df.format(string.toDouble())
    }

    open fun StringToFormatToTwo(string: String?): String {
        if (string == null || string.isEmpty()) return "0.00"
        val df = DecimalFormat("#0.00")
        return df.format(string.toDouble())
    }

}
