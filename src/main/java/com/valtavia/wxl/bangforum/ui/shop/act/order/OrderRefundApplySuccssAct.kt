/*
 * Shown after a refund application; its button opens the refund details screen with the orderId
 * extra it received, then closes this screen.
 */
package com.valtavia.wxl.bangforum.ui.shop.act.order

import android.os.Bundle
import android.view.View
import com.valtavia.wxl.bangforum.databinding.ActOrderRefundApplySuccessBinding
import com.valtavia.wxl.bangforum.pro.ProAct

/**
 * 申请成功
 */
class OrderRefundApplySuccssAct : ProAct() {

    lateinit var successBinding: ActOrderRefundApplySuccessBinding

    override fun getRootView(): View {
        successBinding=ActOrderRefundApplySuccessBinding.inflate(layoutInflater)
        return successBinding.root
    }

    override fun initView() {
        initSwipeBackFinish()
        setTitle("")
    }

    override fun initListener() {
        successBinding.btnQuery.setOnClickListener {
                val mBundle = Bundle()
                mBundle.putInt("orderId", orderId)
                onIntent(OrderRefundDetailsAct::class.java, mBundle)
                finish()
        }
    }

    val orderId: Int
        get() {
            // 0 when there are no extras or no key; the apply screen puts the refund id under this
            // key.
            val mBundle = intent.extras ?: return 0
            return mBundle.getInt("orderId", 0)
        }

    override fun initData() {

    }
}
