/*
 * Tips dialog click callback that calls the detail activity's postDelete.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import android.view.View

import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog

class DeleteTipsClick(private val activity: ForumDetailActivity) : TipsDialog.OnClick {
    override fun click(view: View?) {
        activity.postDelete()
    }
}
