/*
 * QQ share callback whose cancel, complete, error and warning handlers all do nothing.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class QqShareListener :IUiListener {
    override fun onCancel() {
    }

    override fun onComplete(response: Any) {

    }

    override fun onError(e: UiError) {
    }

    override fun onWarning(warning: Int) {
    }
}
