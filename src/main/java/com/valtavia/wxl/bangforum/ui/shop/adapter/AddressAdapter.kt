/*
 * Binds shipping-address JSON objects into item_address rows of a RecyclerView. Each row shows
 * name, phone and a joined address line. The model's is_default and isEdit values decide which
 * label, selector icon and edit bar are visible. Clicks on four child views are passed to the base
 * adapter's item-child click listener, so the hosting screen handles them.
 */
package com.valtavia.wxl.bangforum.ui.shop.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.valtavia.wxl.bangforum.R

import org.json.JSONObject

class AddressAdapter(
    recyclerView: RecyclerView
) : BGARecyclerViewAdapter<JSONObject>(
    recyclerView,
    R.layout.item_address
) {

    /**
     * Only these four ids pass taps to the item-child click listener; other views in the row get
     * no click from this adapter.
     */
    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.itemLayout)
        helper.setItemChildClickListener(R.id.imgEdit)
        helper.setItemChildClickListener(R.id.imgDefaultSelect)
        helper.setItemChildClickListener(R.id.textDelete)
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        helper.setText(R.id.textUserName, model.optString("username"))
        helper.setText(R.id.textMobile, model.optString("mobile"))
        // pro_zone and address are joined with no separator, and a missing key adds an empty
        // string from optString.
        helper.setText(R.id.textAddress, model.optString("pro_zone") + model.optString("address"))

        var imgDefaultSelect = helper.getImageView(R.id.imgDefaultSelect)
        // Only the integer 1 marks the default address; a missing key, 0 or any other number shows
        // the normal icon and hides the label.
        var isDefault = model.optInt("is_default") == 1
        if (isDefault) {
            helper.setVisibility(R.id.textDefaultLabel, View.VISIBLE)
            imgDefaultSelect.setImageResource(R.drawable.pic_address_default_choose_select)
        } else {
            helper.setVisibility(R.id.textDefaultLabel, View.GONE)
            imgDefaultSelect.setImageResource(R.drawable.pic_goods_cart_normal)
        }

        // A missing isEdit reads as false. Both branches set visibility because a recycled row
        // keeps the edit bar's state from its previous item.
        var isEdit = model.optBoolean("isEdit",false)
        if (isEdit){
            helper.setVisibility(R.id.editLayout, View.VISIBLE)
        }else{
            helper.setVisibility(R.id.editLayout, View.GONE)
        }
    }
}
