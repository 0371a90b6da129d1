/*
 * Shows brands as expandable rows, each with a nested list of child entries built from the brand's
 * "children" array. Selection lives in an "isSelect" boolean on each JSONObject. Binding reads
 * that flag to choose colors, typeface, the divider and whether the nested list is visible.
 * Tapping a child toggles it, clears its siblings, repaints them with an "update-select" payload
 * and then passes the brand and child objects to IChildItemClickListener. Payload binds only
 * restyle selection, while full binds rebuild the nested adapter.
 */
package com.valtavia.wxl.bangforum.ui.shop.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGARecyclerViewHolder
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.valtavia.wxl.bangforum.R
import org.json.JSONObject

class ShopBrandAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_shop_brand) {

    /**
     * Called after every child tap with the owning brand, whether or not the selection changed;
     * while null, taps only update selection.
     */
    var mChildItemClickListener: IChildItemClickListener? = null
    val boldTypeface: Typeface
    val mediumTypeface: Typeface

    /**
     * Both fonts are loaded once per adapter and handed to every nested ShopChildAdapter, so
     * binding never reads assets.
     */
    init {
        boldTypeface = Typeface.createFromAsset(mContext.assets, "fonts/bold.TTF")
        mediumTypeface = Typeface.createFromAsset(mContext.assets, "fonts/medium.TTF")
    }

    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.itemLayout)
    }

    fun setChildItemClickListener(listener: IChildItemClickListener) {
        mChildItemClickListener = listener
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
    }

    /**
     * Any non-empty payload takes the light path, which only restyles selection and keeps the
     * existing nested adapter and its data; an empty payload list falls through to the full bind.
     */
    override fun onBindViewHolder(holder: BGARecyclerViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else { // 刷新部分组件
            val helper = holder.viewHolderHelper
            val itemEntity = mData[position]

            val textTitle: TextView = helper.getTextView(R.id.textTitle)
            val recyclerView: RecyclerView = helper.getView(R.id.recyclerView) as RecyclerView
            val itemLayout: LinearLayout = helper.getView(R.id.itemLayout) as LinearLayout
            if (itemEntity.optBoolean("isSelect")) {
                helper.setVisibility(R.id.vLine, View.VISIBLE)
                textTitle.setTextColor(Color.parseColor("#4F3321"))
                textTitle.setTypeface(boldTypeface)
                itemLayout.setBackgroundColor(Color.parseColor("#DFD49F"))
                recyclerView.visibility = View.VISIBLE
            } else {
                helper.setVisibility(R.id.vLine, View.GONE)
                textTitle.setTextColor(Color.parseColor("#1E1D22"))
                textTitle.setTypeface(mediumTypeface)
                itemLayout.setBackgroundColor(Color.parseColor("#F4EDCD"))
                recyclerView.visibility = View.GONE
            }

        }
    }

    /**
     * Keeps at most one child selected. The tapped child flips and all others become false. For
     * example, [true,false,false] with a tap on 1 gives [false,true,false], and a tap on 0 gives
     * [false,false,false]. A position outside the list clears every child.
     */
    fun checkShopChild(childAdapter: ShopChildAdapter, position: Int) {
        for (childIndex: Int in 0 until childAdapter.data.size) {
            val itemChild = childAdapter.getItem(childIndex)
            if (childIndex == position) {
                itemChild.put("isSelect", !itemChild.optBoolean("isSelect"))
            } else {
                itemChild.put("isSelect", false)
            }
            // Every child is notified, including unchanged ones, so each row goes through the
            // payload bind and a cleared sibling loses its styling.
            childAdapter.notifyItemChanged(childIndex, "update-select")
        }
    }

    /**
     * Full bind. A new child adapter and layout manager are created on each call, so the nested
     * list's state is rebuilt from the JSON.
     */
    override fun onBindViewHolder(holder: BGARecyclerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val helper = holder.viewHolderHelper
        val itemEntity = mData[position]

        val textTitle: TextView = helper.getTextView(R.id.textTitle)
        textTitle.text = itemEntity.optString("title")

        val recyclerView: RecyclerView = helper.getView(R.id.recyclerView) as RecyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.isFocusableInTouchMode = false
        recyclerView.itemAnimator = DefaultItemAnimator()
        val gridLayoutManager = LinearLayoutManager(mContext)
        recyclerView.layoutManager = gridLayoutManager
        val childAdapter = ShopChildAdapter(recyclerView, boldTypeface, mediumTypeface)
        recyclerView.adapter = childAdapter
        // The lambda captures this bind's itemEntity, so the listener gets the brand that owned
        // the adapter when it was created.
        childAdapter.setOnItemChildClickListener { parent, childView, position ->
            val childItemEntity = childAdapter.getItem(position)
            if (childView.id == R.id.itemLayout) {
                checkShopChild(childAdapter, position)
            }
            mChildItemClickListener?.onChilditemClick(itemEntity, childItemEntity)
        }

        // optJSONObject returns the objects stored in the array, so "isSelect" written by
        // checkShopChild lands in the brand's own "children" and survives a full rebind.
        val childList = ArrayList<JSONObject>()
        // Without "children" the nested list is empty. A zero-length array gives an empty range,
        // so nothing is added.
        if (itemEntity.has("children")) {
            val children = itemEntity.optJSONArray("children")
            for (i in 0..(children.length() - 1)) {
                childList.add(children.optJSONObject(i))
            }
        }
        childAdapter.setData(childList)

        val itemLayout: LinearLayout = helper.getView(R.id.itemLayout) as LinearLayout
        // A selected brand shows the vLine divider, a bold title and the darker background, and
        // expands its children. An unselected brand collapses them. This must match the payload
        // branch above.
        if (itemEntity.optBoolean("isSelect")) {
            helper.setVisibility(R.id.vLine, View.VISIBLE)
            textTitle.setTextColor(Color.parseColor("#4F3321"))
            textTitle.setTypeface(boldTypeface)
            itemLayout.setBackgroundColor(Color.parseColor("#DFD49F"))
            recyclerView.visibility = View.VISIBLE
        } else {
            helper.setVisibility(R.id.vLine, View.GONE)
            textTitle.setTextColor(Color.parseColor("#1E1D22"))
            textTitle.setTypeface(mediumTypeface)
            itemLayout.setBackgroundColor(Color.parseColor("#F4EDCD"))
            recyclerView.visibility = View.GONE
        }

    }

    interface IChildItemClickListener {
        fun onChilditemClick(brandObj: JSONObject, childObj: JSONObject)
    }

    /**
     * Nested adapter for one brand's children. It reuses the parent's typefaces and has the same
     * full/payload bind split. The text color is the same in both states. Selection changes only
     * the typeface, the check image and the background.
     */
    class ShopChildAdapter(recyclerView: RecyclerView, var boldTypeface: Typeface, var mediumTypeface: Typeface) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_shop_child) {
        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        }

        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            helper.setItemChildClickListener(R.id.itemLayout)
        }

        /**
         * Reached through checkShopChild's "update-select" notifications. The title text is left
         * as is; only the styling changes.
         */
        override fun onBindViewHolder(holder: BGARecyclerViewHolder, position: Int, payloads: MutableList<Any>) {
                if (payloads.isEmpty()) {
                onBindViewHolder(holder, position)
            } else { // 刷新部分组件

                val helper = holder.viewHolderHelper
                val itemEntity = mData[position]

                val itemLayout: LinearLayout = helper.getView(R.id.itemLayout) as LinearLayout
                val textTitle: TextView = helper.getTextView(R.id.textTitle)
                if (itemEntity.optBoolean("isSelect")) {
                    textTitle.setTextColor(Color.parseColor("#AF8245"))
                    textTitle.setTypeface(boldTypeface)
                    helper.setVisibility(R.id.imgSelect, View.VISIBLE)
                    itemLayout.setBackgroundColor(Color.parseColor("#FDF9E7"))
                } else {
                    textTitle.setTextColor(Color.parseColor("#AF8245"))
                    textTitle.setTypeface(mediumTypeface)
                    // INVISIBLE rather than GONE keeps the image's space, so titles stay aligned
                    // whether or not a row is selected.
                    helper.setVisibility(R.id.imgSelect, View.INVISIBLE)
                    itemLayout.setBackgroundColor(Color.parseColor("#F4EDCD"))
                }
            }
        }

        /**
         * Unlike the payload path, this also sets the title text, so first binds and recycled rows
         * need it.
         */
        override fun onBindViewHolder(holder: BGARecyclerViewHolder, position: Int) {
            super.onBindViewHolder(holder, position)

            val helper = holder.viewHolderHelper
            val itemEntity = mData[position]

            val itemLayout: LinearLayout = helper.getView(R.id.itemLayout) as LinearLayout
            val textTitle: TextView = helper.getTextView(R.id.textTitle)
            textTitle.text = itemEntity.optString("title")
            if (itemEntity.optBoolean("isSelect")) {
                textTitle.setTextColor(Color.parseColor("#AF8245"))
                textTitle.setTypeface(boldTypeface)
                helper.setVisibility(R.id.imgSelect, View.VISIBLE)
                itemLayout.setBackgroundColor(Color.parseColor("#FDF9E7"))
            } else {
                textTitle.setTextColor(Color.parseColor("#AF8245"))
                textTitle.setTypeface(mediumTypeface)
                helper.setVisibility(R.id.imgSelect, View.INVISIBLE)
                itemLayout.setBackgroundColor(Color.parseColor("#F4EDCD"))
            }
        }
    }

}
