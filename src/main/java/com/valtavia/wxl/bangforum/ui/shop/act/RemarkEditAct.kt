/*
 * Edits a remark. The screen is prefilled from the "remark" extra, and on confirm it returns the
 * trimmed text under "remark" with result code 7777, then closes.
 */
package com.valtavia.wxl.bangforum.ui.shop.act

import android.os.Bundle
import android.view.View
import com.valtavia.wxl.bangforum.databinding.ActRemarkEditBinding
import com.valtavia.wxl.bangforum.pro.ProAct

class RemarkEditAct : ProAct() {

  lateinit var mRemarkBinding: ActRemarkEditBinding

  override fun getRootView(): View {
    mRemarkBinding = ActRemarkEditBinding.inflate(layoutInflater)
    return mRemarkBinding.root
  }

  override fun initView() {
    initSwipeBackFinish()
    setTitle("备注留言")
  }

  override fun initListener() {
    mRemarkBinding.textConfirm.setOnClickListener {
      val bundle = Bundle().apply {
        putString("remark", getEditRemark())
      }
      // Reuses the incoming intent, so any extras it carried are returned too. Callers must check
      // for 7777, not RESULT_OK.
      setResult(7777, intent.putExtras(bundle))
      finish()
    }
  }

  override fun initData() {
    intent.extras?.let {
      val remark = it.getString("remark", "")
      mRemarkBinding.editRemark.setText(remark)
    }
  }

  private fun getEditRemark() = mRemarkBinding.editRemark.text.toString().trim()

}
