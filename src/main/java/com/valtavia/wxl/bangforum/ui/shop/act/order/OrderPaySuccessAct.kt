/*
 * Shows the payment-success screen. On load it broadcasts refreshOrder and then offers two exits.
 * The order button opens OrderDetailsAct with the orderId received from OrderPayAct and finishes
 * this screen 500 ms later, while the shop button broadcasts goShopReceiver and closes all
 * activities.
 */
package com.valtavia.wxl.bangforum.ui.shop.act.order

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.valtavia.wxl.bangforum.databinding.ActPaySuccessBinding
import com.valtavia.wxl.bangforum.pro.ProAct

class OrderPaySuccessAct : ProAct() {

    lateinit var successBinding: ActPaySuccessBinding
    override fun getRootView(): View {
        successBinding = ActPaySuccessBinding.inflate(layoutInflater)
        return successBinding.root
    }

    override fun initView() {
        initSwipeBackFinish()
        setTitle("")
    }

    override fun initListener() {

        successBinding.btnOrder.setOnClickListener {

            val bundle = Bundle().apply {
                putString("orderId", getOrderId())
            }
            onIntent(OrderDetailsAct::class.java, bundle)
            Handler().postDelayed({
                finish()
            }, 500)
        }

        successBinding.btnShop.setOnClickListener {
            sendBroadcast(Intent("goShopReceiver"))
            closeAllactivity()

        }
    }

    override fun initData() {
        sendBroadcast(Intent("refreshOrder"))
    }

    /**
     * Returns an empty string when the extras or the orderId key are missing, so the details
     * screen still receives a non-null id.
     */
    private fun getOrderId(): String {
        val bundle = intent.extras ?: return ""
        return bundle.getString("orderId", "")
    }
}
