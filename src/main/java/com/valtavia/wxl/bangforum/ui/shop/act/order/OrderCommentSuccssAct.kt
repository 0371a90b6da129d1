/*
 * Shown after an order comment succeeds. When its data loads, it broadcasts the action
 * "refreshOrder" for any listening order screens. Tapping the comment-details text opens
 * OrderCommentListAct for the same order id, or 0 if absent.
 */
package com.valtavia.wxl.bangforum.ui.shop.act.order

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.valtavia.wxl.bangforum.databinding.ActOrderCommentSuccessBinding
import com.valtavia.wxl.bangforum.pro.ProAct

class OrderCommentSuccssAct : ProAct() {
    lateinit var successBinding : ActOrderCommentSuccessBinding

    val orderId : Int
    get() {
        val extras = intent.extras ?: return 0
        return extras.getInt("orderId", 0)
    }

    override fun getRootView(): View {
        successBinding = ActOrderCommentSuccessBinding.inflate(layoutInflater)
        return successBinding.root
    }

    override fun initView() {
        initSwipeBackFinish()
        setTitle("")
    }

    override fun initListener() {
        successBinding.textCommentDetails.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("orderId", orderId)
            onIntent(OrderCommentListAct::class.java, bundle)
            // Closes this screen after starting the list, so going back skips it.
            finish()
        }
    }

    override fun initData() {
        sendBroadcast(Intent("refreshOrder"))
    }
}
