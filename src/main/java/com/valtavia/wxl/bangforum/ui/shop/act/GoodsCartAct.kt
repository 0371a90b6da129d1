/*
 * Shows the user's cart as two lists, current items and lost items, each filled from its own POST
 * request, and lets the user select rows, change quantities, delete selected rows, clear lost
 * items or go on to order submission. Selection is stored in each row's JSONObject under
 * "isSelect". The select-all icon, the total price and the selected id string are all recomputed
 * by scanning mCartAdapter's data. isDelete switches the bottom button between settle and delete.
 * Both list setters end with checkListEmpty, so the empty layouts reflect both adapters whichever
 * response arrives last.
 */
package com.valtavia.wxl.bangforum.ui.shop.act

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.databinding.ActGoodsCartBinding
import com.valtavia.wxl.bangforum.pro.IRequestCallback
import com.valtavia.wxl.bangforum.pro.ProAct
import com.valtavia.wxl.bangforum.ui.shop.act.order.OrderSubmitAct
import com.valtavia.wxl.bangforum.ui.shop.adapter.GoodsCartAdapter
import com.valtavia.wxl.bangforum.ui.shop.adapter.GoodsCartLoseAdapter
import com.valtavia.wxl.bangforum.utils.StringUtils
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import org.json.JSONArray
import org.json.JSONObject

/**
 * 功能介绍：获取指定购物车中的商品列表
 */
class GoodsCartAct : ProAct() {

    /**
     * lateinit: set in getRootView, and any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cartBinding: ActGoodsCartBinding
    /**
     * Created in initCartRecyclerView. Its data list is the only place selection state lives, so
     * totals, ids and the select-all check all read it.
     */
    var mCartAdapter: GoodsCartAdapter? = null
    var mCartLoseAdapter: GoodsCartLoseAdapter? = null
    var mSelectPosition = -1
    /**
     * false means settle mode and true means delete mode. The toolbar right text toggles it,
     * onCheckDeleteStatus renders it, and the settlement click reads it to pick the action.
     */
    var isDelete = false

    override fun getRootView(): View {
        cartBinding = ActGoodsCartBinding.inflate(layoutInflater)
        return cartBinding.root
    }

    override fun initView() {
        initSwipeBackFinish()
        setTitle("购物车")

        initRefreshLayout()
        initCartRecyclerView()
        initCartLoseRecyclerView()
        // isDelete starts false, so the first render is settle mode.
        onCheckDeleteStatus()
        // Stays hidden until checkListEmpty finds both adapters empty.
        cartBinding.emptyLayout.visibility = View.GONE
    }

    override fun initListener() {
        toolbarRightText.setOnClickListener {
            isDelete = !isDelete
            onCheckDeleteStatus()
        }
        cartBinding.textGoShop.setOnClickListener {
            // The "goShopReceiver" broadcast is sent before closeAllactivity, so a receiver
            // registered for that action gets it first.
            sendBroadcast(Intent("goShopReceiver"))
            closeAllactivity()
        }
        // The second button delegates to the first, so both share one behaviour.
        cartBinding.textGoShop2.setOnClickListener { cartBinding.textGoShop.callOnClick() }
        cartBinding.editKeyword.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            when (actionId) {
                // A search re-fetches only the current list, with getKeywords added to the body.
                // The lost list is not filtered. Returning true consumes the action.
                EditorInfo.IME_ACTION_SEARCH -> {
                    showLoading("")
                    loadCartListAction()
                    true
                }
                EditorInfo.IME_ACTION_DONE -> true
                else -> false
            }
        }
        cartBinding.allLayout.setOnClickListener {
            onCheckSelectAll()
        }
        cartBinding.textClean.setOnClickListener {
            showCleanCartLoseDialog()
        }
        cartBinding.textSettlement.setOnClickListener {
            // Computed before branching. An empty string means nothing is selected, in either
            // mode.
            val ids = getSelectGoodsIds()
            if (isDelete) {
                if (ids.isEmpty()) {
                    showToast("请先选择需要删除的商品！")
                } else {
                    showDeleteDialog()
                }
            } else {
                if (ids.isEmpty()) {
                    showToast("请先选择结算商品！")
                } else {
                    //根据ID进行立即购买
                    val bundle = Bundle()
                    bundle.putString("goodsIds", ids)
                    // The order screen gets the comma-joined car_id values, for example "12,15",
                    // with orderType 2.
                    bundle.putInt("orderType", 2)
                    onIntent(OrderSubmitAct::class.java, bundle)
                }
            }
        }
    }

    override fun initData() {
        showLoading("")
        // The two requests run independently and their callbacks can arrive in either order, which
        // is why each setter calls checkListEmpty.
        loadCartListAction()
        loadCartLoseListAction()
    }

    /**下拉刷新**/
    private fun initRefreshLayout() {
        cartBinding.refreshLayout.setBackgroundColor(Color.parseColor("#FDF9E7"))
        cartBinding.refreshLayout.setEnableLoadMore(true)
        cartBinding.refreshLayout.setEnableAutoLoadMore(false)
        // Pull-to-refresh reloads both lists. Any keyword still in the box is applied again
        // through loadCartListAction.
        cartBinding.refreshLayout.setOnRefreshListener {
            loadCartListAction()
            loadCartLoseListAction()
        }
        // Load-more just finishes at once. The cart fetch's onRequestFinish then marks the footer
        // as having no more data.
        cartBinding.refreshLayout.setOnLoadMoreListener {
            cartBinding.refreshLayout.finishLoadMore()
        }
    }

    /**购物车列表**/
    private fun initCartRecyclerView() {
        // Hidden at start. setCartList and checkListEmpty decide its later state.
        cartBinding.cartEmptyLayout.visibility = View.GONE
        cartBinding.rvCart.setHasFixedSize(true)
        cartBinding.rvCart.isNestedScrollingEnabled = false
        cartBinding.rvCart.isFocusableInTouchMode = false
        cartBinding.rvCart.layoutManager = LinearLayoutManager(context)
        mCartAdapter = GoodsCartAdapter(cartBinding.rvCart)
        cartBinding.rvCart.adapter = mCartAdapter
        cartBinding.rvCart.itemAnimator = DefaultItemAnimator()
        //添加点击事件
        mCartAdapter!!.setOnItemChildClickListener { _, view, position ->
            mSelectPosition = position
            // Only taps on itemLayout act, opening the detail screen with product_id read as an
            // int (0 if absent).
            val bean = mCartAdapter!!.getItem(position)
            when (view.id) {
                R.id.itemLayout -> {
                    val bundle = Bundle()
                    bundle.putInt("goodsId", bean.optInt("product_id"))
                    onIntent(GoodsDetailsAct::class.java, bundle)
                }
            }
        }
        //加减的点击事件
        mCartAdapter!!.setOnIItemClickListener(object : GoodsCartAdapter.IItemClickListener {
            // The adapter toggles the row itself. This only refreshes the select-all icon and the
            // total.
            override fun onCheckSelect(position: Int) {
                setSelectAllStatus()
            }

            override fun onClickJia(position: Int, model: JSONObject) {
                val count = model.optInt("num")
                val carList = model.optJSONObject("car_list")
                // Plus is refused once num reaches stock, for example num 5 and stock 5 shows the
                // toast, while num 4 requests 5 with addtype 1. Without car_list there is no stock
                // check.
                if (carList!=null && count >= carList.optInt("stock")) {
                    showToast("库存不足！")
                } else {
                    onAddCarAction(position, count + 1, model, 1)
                }
            }

            override fun onClickJian(position: Int, model: JSONObject) {
                val count = model.optInt("num")
                // At num 1 the minus tap does nothing, so this button never takes a row below 1.
                if (count > 1) {
                    var newCount = count - 1
                    val carList = model.optJSONObject("car_list")
                    if (carList!=null){
                        val stock = carList.optInt("stock")
                        // 不超过库存数量
                        if (newCount > stock) {
                            newCount = maxOf(stock, 1)
                        }
                    }
                    // The new absolute count travels inside spec_android. addType only marks it as
                    // a decrease.
                    onAddCarAction(position, newCount, model, 2)
                }
            }
        })
    }

    /**购物车失效商品列表**/
    private fun initCartLoseRecyclerView() {
        cartBinding.vLine.visibility = View.GONE
        // Shown at start. setCartLoseList sets its real state once data arrives.
        cartBinding.loseCountLayout.visibility = View.VISIBLE
        cartBinding.rvCartLose.setHasFixedSize(true)
        cartBinding.rvCartLose.isNestedScrollingEnabled = false
        cartBinding.rvCartLose.isFocusableInTouchMode = false
        cartBinding.rvCartLose.layoutManager = LinearLayoutManager(context)
        mCartLoseAdapter = GoodsCartLoseAdapter(cartBinding.rvCartLose)
        cartBinding.rvCartLose.adapter = mCartLoseAdapter
        cartBinding.rvCartLose.itemAnimator = DefaultItemAnimator()
        //添加点击事件
        mCartLoseAdapter!!.setOnItemChildClickListener { _, view, position ->
            val bean = mCartLoseAdapter!!.getItem(position)
            // Lost rows open the same detail screen but have no selection or quantity controls.
            when (view.id) {
                R.id.itemLayout -> {
                    val bundle = Bundle()
                    bundle.putInt("goodsId", bean.optInt("product_id"))
                    onIntent(GoodsDetailsAct::class.java, bundle)
                }
            }
        }
    }

    //判断选择状态，是删除还是结算
    private fun onCheckDeleteStatus() {
        // Only labels and the button background change here. The settlement click reads isDelete
        // itself.
        if (isDelete) {
            setRightText("完成", Color.parseColor("#AF8245"))
            cartBinding.textSettlement.text = "删除"
            cartBinding.textSettlement.setBackgroundResource(R.drawable.base_radius_fill_ec1f28_4)
        } else {
            setRightText("编辑", Color.parseColor("#FFFFFF"))
            cartBinding.textSettlement.text = "结算"
            cartBinding.textSettlement.setBackgroundResource(R.drawable.base_radius_fill_af8245_4)
        }
    }

    //全选或取消全选
    private fun onCheckSelectAll() {
        // If every row is already selected, all are cleared. Otherwise all are selected. On an
        // empty list the loop has nothing to change.
        val isAll = getSelectAllStatus()
        for (item in mCartAdapter!!.data) {
            if (isAll) {
                item.put("isSelect", false)
            } else {
                item.put("isSelect", true)
            }
        }
        // A full refresh is used because every row's checkbox may have changed.
        mCartAdapter!!.notifyDataSetChanged()
        setSelectAllStatus()
    }

    /**设置全选状态**/
    private fun setSelectAllStatus() {
        if (getSelectAllStatus()) {
            cartBinding.imgSelectAll.setImageResource(R.drawable.pic_goods_cart_select)
        } else {
            cartBinding.imgSelectAll.setImageResource(R.drawable.pic_goods_cart_normal)
        }
        setTotalPrice()
    }

    /**获取全选状态**/
    private fun getSelectAllStatus(): Boolean {
        // Starts true, so an empty list counts as all selected and gets the selected icon.
        var isAll = true
        for (item in mCartAdapter!!.data) {
            if (!item.optBoolean("isSelect",false)) {
                isAll = false
                break
            }
        }
        return isAll
    }

    /**设置总金额**/
    private fun setTotalPrice() {
        val totalPrice = getTotalPrice()
        // The Double total is passed as a string to StringUtils.StringFormatToTwo for display.
        cartBinding.textTotalPrice.text = StringUtils.StringFormatToTwo(totalPrice.toString())
    }

    /**统计总价格**/
    private fun getTotalPrice(): Double {
        // Sums car_list.new_price × num over selected rows, for example 12.5×2 + 3.0×1 = 28.0.
        // Selected rows without car_list add nothing.
        var totalPrice = 0.0
        for (item in mCartAdapter!!.data) {
            if (item.optBoolean("isSelect",false)) {
                val carList = item.optJSONObject("car_list")
                if (carList!=null){
                    totalPrice += carList.optDouble("new_price") * item.optInt("num")
                }
            }
        }
        return totalPrice
    }

    //字符串拼接选中购物项的ID
    private fun getSelectGoodsIds(): String {
        var ids = ""
        for (item in mCartAdapter!!.data) {
            if (item.optBoolean("isSelect",false)) {
                // Each selected car_id is appended with a comma, for example "7,9,", and the
                // trailing comma is cut below to give "7,9". With no selection the result stays
                // empty.
                ids += item.optString("car_id") + ","
            }
        }
        if (ids.isNotEmpty()) {
            ids = ids.substring(0, ids.length - 1)
        }
        return ids
    }

    /** 获取关键字 **/
    private fun getKeywords(): String {
        // Trimmed, so input of only whitespace sends no keywords.
        return cartBinding.editKeyword.text.toString().trim()
    }

    /**清空失效商品**/
    private fun showCleanCartLoseDialog() {
        TipsDialog(this, object :TipsDialog.OnClick{
            override fun click(view: View?) {
                // Only the confirm button triggers the request. Clicks with any other view id do
                // nothing here.
                when(view!!.id){
                    R.id.tv_confirm-> {
                        cleanLoseGoodsListAction()
                    }
                }
            }
        }).apply {
            show()
            setTips("确定要清空所有失效商品吗？")
            setCancelText("取消")
            setConfirmText("确定")
        }
    }

    /** 删除选中的商品 **/
    private fun showDeleteDialog() {
        TipsDialog(this, object :TipsDialog.OnClick{
            override fun click(view: View?) {
                when(view!!.id){
                    R.id.tv_confirm-> {
                        // The loading indicator is shown only after the user confirms, just before
                        // the delete request.
                        showLoading("")
                        onDeleteGoodsByIdsAction()
                    }
                }
            }
        }).apply {
            show()
            setTips("确定要删除商品吗？")
            setCancelText("取消")
            setConfirmText("确定")
        }
    }

    //拼接属性值的JSON字符串
    private fun getProductAttribute(model: JSONObject, count: Int): String {
        // Builds a one-element array string such as [{"spec_id":"33","num":4}]. spec_id is
        // car_list.id, or "" when car_list is missing, and num is the new absolute quantity.
        val productArr = JSONArray()
        val jsonObject = JSONObject()
        jsonObject.put("spec_id", model.optJSONObject("car_list")?.optString("id") ?: "")
        jsonObject.put("num", count)
        productArr.put(jsonObject)
        return productArr.toString()
    }

    //设置购物车列表
    private fun setCartList(cartList: ArrayList<JSONObject>) {
        // The rows are replaced by the fetched JSONObjects, so earlier isSelect flags are gone
        // unless the response carries them.
        mCartAdapter!!.setData(cartList)
        if (mCartAdapter!!.itemCount > 0) {
            cartBinding.rvCart.visibility = View.VISIBLE
            cartBinding.bottomLayout.visibility = View.VISIBLE
            cartBinding.cartEmptyLayout.visibility = View.GONE
        } else {
            cartBinding.rvCart.visibility = View.GONE
            cartBinding.bottomLayout.visibility = View.GONE
            cartBinding.cartEmptyLayout.visibility = View.VISIBLE
        }
        // The icon and total are recomputed because the rows just changed.
        setSelectAllStatus()
        // Runs last so the overall empty state can override the visibility set above.
        checkListEmpty()
    }

    //设置购物车失效列表
    private fun setCartLoseList(loseList: ArrayList<JSONObject>) {
        mCartLoseAdapter!!.setData(loseList)
        val count = mCartLoseAdapter!!.itemCount
        if (count > 0) {
            cartBinding.vLine.visibility = View.VISIBLE
            cartBinding.loseCountLayout.visibility = View.VISIBLE
            cartBinding.rvCartLose.visibility = View.VISIBLE
        } else {
            cartBinding.vLine.visibility = View.GONE
            cartBinding.loseCountLayout.visibility = View.GONE
            cartBinding.rvCartLose.visibility = View.GONE
        }
        // The count is written even when zero, while the layout holding it is hidden.
        cartBinding.textLoseCount.text = "失效商品\t$count\t件"
        checkListEmpty()
    }

    private fun checkListEmpty() {
        // When both lists are empty, only emptyLayout shows and even cartEmptyLayout is hidden.
        // Otherwise cartEmptyLayout shows just when the current list alone is empty.
        if (mCartAdapter!!.itemCount == 0 && mCartLoseAdapter!!.itemCount == 0) {
            cartBinding.rvCart.visibility = View.GONE
            cartBinding.bottomLayout.visibility = View.GONE
            cartBinding.cartEmptyLayout.visibility = View.GONE
            cartBinding.vLine.visibility = View.GONE
            cartBinding.loseCountLayout.visibility = View.GONE
            cartBinding.rvCartLose.visibility = View.GONE
            cartBinding.emptyLayout.visibility = View.VISIBLE
        } else {
            cartBinding.emptyLayout.visibility = View.GONE
            if (mCartAdapter!!.itemCount == 0) cartBinding.cartEmptyLayout.visibility = View.VISIBLE
        }
    }

    /**获取购物车商品列表**/
    private fun loadCartListAction() {
        val bodyJson = JSONObject()
        // Every request in this class sends uid and token.
        bodyJson.put("uid", getUid())
        bodyJson.put("token", getToken())
        val keywords = getKeywords()
        if (keywords.isNotEmpty()) {
            bodyJson.put("keywords", keywords)
        }
        onPostRequest2JsonAction(Config.SHOP_CART_LIST_URL, bodyJson, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                // Rows come from data.product_list, one adapter row per array element.
                val dataJson = jsonObject!!.getJSONObject("data")
                val dataArr = dataJson.optJSONArray("product_list")
                val cartList = arrayListOf<JSONObject>()
                val arrLen = dataArr.length()
                for (i in 0 until arrLen) {
                    cartList.add(dataArr.optJSONObject(i))
                }
                setCartList(cartList)
            }

            override fun onRequestFinish() {
                // Ends both the refresh and load-more states for this list only. The lost-list
                // request leaves them alone.
                cartBinding.refreshLayout.finishRefresh()
                cartBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }

            override fun onRequestError(resObj: JSONObject?) {

            }
        })
    }

    /**获取购物车失效商品列表**/
    private fun loadCartLoseListAction() {
        val bodyJson = JSONObject()
        bodyJson.put("uid", getUid())
        bodyJson.put("token", getToken())
        onPostRequest2JsonAction(Config.SHOP_CART_LOSE_LIST_URL, bodyJson, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                // Same response shape as the current list, handed to setCartLoseList.
                val dataJson = jsonObject!!.getJSONObject("data")
                val dataArr = dataJson.optJSONArray("product_list")
                val cartList = arrayListOf<JSONObject>()
                val arrLen = dataArr.length()
                for (i in 0 until arrLen) {
                    cartList.add(dataArr.optJSONObject(i))
                }
                setCartLoseList(cartList)
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {

            }

        })
    }

    /**删除选中的商品**/
    private fun onDeleteGoodsByIdsAction() {
        val bodyJson = JSONObject()
        bodyJson.put("uid", getUid())
        bodyJson.put("token", getToken())
        // The ids are read again when the request is built, so the selection at confirm time is
        // what gets deleted.
        bodyJson.put("car_id", getSelectGoodsIds())
        onPostRequest2JsonAction(Config.SHOP_CART_DELETE_URL, bodyJson, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                showToast(msg)
                // Only the current list is reloaded after a delete. The new data replaces the rows
                // and resets selection.
                loadCartListAction()
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {

            }

        })
    }

    /**添加购物车**/
    fun onAddCarAction(position: Int, count: Int, model: JSONObject, addType: Int) {
        // The loading indicator is shown on every plus or minus tap.
        showLoading("")
        val bodyJson = JSONObject()
        bodyJson.put("uid", getUid())
        bodyJson.put("token", getToken())
        bodyJson.put("product_id", model.optString("product_id"))//商品ID
        bodyJson.put("addtype", addType)//操作类型。1加；2减
        bodyJson.put("spec_android", getProductAttribute(model, count))
        onPostRequest2JsonAction(Config.SHOP_CART_ADD_URL, bodyJson, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // The local num changes only after the server accepts. A failed request leaves the
                // shown count as it was.
                model.put("num", count)
                // Passes the "update-count" payload so the adapter receives it in its partial bind
                // for this row.
                mCartAdapter!!.notifyItemChanged(position, "update-count")
                // The total is recomputed because the changed row may be selected.
                setTotalPrice()
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {

            }
        })
    }

    /**清空失效购物车商品**/
    private fun cleanLoseGoodsListAction() {
        val bodyJson = JSONObject()
        bodyJson.put("uid", getUid())
        bodyJson.put("token", getToken())
        onPostRequest2JsonAction(Config.SHOP_CART_CLEAN_LOSE_URL, bodyJson, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                jsonObject!!.getJSONObject("data")
                showToast("清空失效商品成功")
                // Only the lost list is reloaded. The current list is not touched by clearing.
                loadCartLoseListAction()
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {

            }
        })
    }
}
