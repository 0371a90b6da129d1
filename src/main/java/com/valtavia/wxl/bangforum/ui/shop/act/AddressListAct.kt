/*
 * Shows the signed-in user's shipping addresses and lets them add, edit, delete or set a default
 * address. When the caller passes an "id" extra, tapping a row picks that address.
 * loadAddressAction posts uid and token and passes the returned "data" array to setAddressList,
 * which fills the adapter, toggles the empty view and leaves edit mode. Row child clicks are
 * dispatched by view id and first record the row in mSelectPosition, which deleteAddressAction
 * reads after the user confirms. Add and edit open AddressEditAct with request code 8888, and a
 * reply with result 9999 reloads the list.
 */
package com.valtavia.wxl.bangforum.ui.shop.act

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.databinding.ActAddressListBinding
import com.valtavia.wxl.bangforum.pro.IRequestCallback
import com.valtavia.wxl.bangforum.pro.ProAct
import com.valtavia.wxl.bangforum.ui.shop.adapter.AddressAdapter
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import org.json.JSONObject

/**
 * 我的收货地址
 */
class AddressListAct : ProAct() {
    /**
     * addressBinding is lateinit and first assigned here, so every later use of the binding relies
     * on this having run first.
     */
    override fun getRootView(): View {
        addressBinding = ActAddressListBinding.inflate(layoutInflater)
        return addressBinding.root
    }

    /**
     * Stays -1 until a row child is clicked; the delete dialog does not carry the row, so
     * deleteAddressAction depends on this value.
     */
    var mSelectPosition = -1
    lateinit var addressBinding: ActAddressListBinding
    var mAddressAdapter: AddressAdapter? = null
    /**
     * Manage mode flag, flipped by the toolbar text and reset to false after every list load.
     */
    var isEdit = false
    override fun initView() {
        initSwipeBackFinish()
        setTitle("地址管理")
        setRightText("管理", android.graphics.Color.parseColor("#FFFFFF"))
        initRefreshLayout()
        initRecyclerView()
        setEditStatus()
    }

    override fun initListener() {
        // Each tap flips the mode, then checkAddressEditStatus updates the toolbar text and pushes
        // the flag into every row.
        toolbarRightText.setOnClickListener {
            isEdit = !isEdit
            checkAddressEditStatus()
        }
        addressBinding.textAdd.setOnClickListener {
            onIntentForResult(
                AddressEditAct::class.java,
                null,
                8888
            )
        }
    }

    override fun initData() {
        showLoading("")
        loadAddressAction()
    }

    /**
     * Only the pair 8888 and 9999 reloads the list; any other return leaves the current rows as
     * they are.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 8888 && resultCode == 9999) {
            showLoading("")
            loadAddressAction()
        }
    }

    private fun initRefreshLayout() {
        // The list request sends no paging fields, so load-more only closes itself, and every load
        // ends by marking no more data.
        addressBinding.refreshLayout.setEnableLoadMore(true)
        addressBinding.refreshLayout.setEnableAutoLoadMore(false)
        addressBinding.refreshLayout.setOnRefreshListener {
            loadAddressAction()
        }
        addressBinding.refreshLayout.setOnLoadMoreListener {
            addressBinding.refreshLayout.finishLoadMore()
        }
    }

    private fun initRecyclerView() {
        addressBinding.emptyLayout.baseEmptyText.text = "暂无收货地址"
        addressBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAddressAdapter = AddressAdapter(addressBinding.recyclerView)
        addressBinding.recyclerView.adapter = mAddressAdapter!!
        addressBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        mAddressAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val item = mAddressAdapter!!.getItem(position)
            // Recorded for every child view, so the position a delete uses is the row whose delete
            // button was tapped.
            mSelectPosition = position
            when (view.id) {
                R.id.textDelete -> {
                    showDeleteDialog()
                }
                R.id.itemLayout -> {
                    // 确认使用的地址
                    if (getAddressId() == -1) return@setOnItemChildClickListener
                    intent.extras!!.also {
                        // item is a JSONObject, so the caller gets its JSON text as a String under
                        // "address", returned with result 9999.
                        it.putSerializable("address", item.toString())
                        intent.putExtras(it)
                        setResult(
                            9999,
                            intent
                        )
                        finish()
                    }
                }
                R.id.imgEdit -> {
                    // 管理--地址编辑
                    val bundle = Bundle()
                    // The edit screen receives the whole row as JSON text and replies with 9999 to
                    // trigger a reload.
                    bundle.putString("addressInfo", item.toString())
                    onIntentForResult(
                        AddressEditAct::class.java,
                        bundle,
                        8888
                    )
                }
                R.id.imgDefaultSelect -> {
                    // 选择默认地址: saved as the edit screen saves it, with the row's own fields, and
                    // marked in the list once the server takes it (1 default, 2 not).
                    val req = JSONObject()
                    req.put("uid", uid)
                    req.put("token", token)
                    for (key in arrayOf("id", "username", "mobile", "province_id", "city_id", "county_id", "address")) {
                        // opt gives null for an absent key, and org.json's put with a null value
                        // removes that key, so missing fields are simply left out of the request.
                        req.put(key, item.opt(key))
                    }
                    req.put("is_default", 1)
                    showLoading("")
                    onPostRequest2JsonAction(Config.ADDRESS_ADD_URL, req, object : IRequestCallback {
                        override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                            // Updates the rows locally instead of reloading. For example, with
                            // three rows and position 1 tapped, is_default becomes 2, 1, 2.
                            for (index in 0 until mAddressAdapter!!.itemCount) {
                                val addressObj = mAddressAdapter!!.getItem(index)
                                if (index == position) {
                                    addressObj.put("is_default", 1)
                                } else {
                                    addressObj.put("is_default", 2)
                                }
                            }
                            mAddressAdapter!!.notifyDataSetChanged()
                        }

                        override fun onRequestError(resObj: JSONObject?) {
                        }

                        override fun onRequestFinish() {
                        }
                    })
                }

            }
        }
    }

    /**
     * Reads "id" as an Int with a default of -1, so a missing extras Bundle and a missing key give
     * the same result.
     */
    private fun getAddressId(): Int {
        val extras = intent.extras ?: return -1
        return extras.getInt("id", -1)
    }

    private fun setEditStatus() {
        if (isEdit) {
            setRightText("完成", android.graphics.Color.parseColor("#AF8245"))
        } else {
            setRightText("管理", android.graphics.Color.parseColor("#FFFFFF"))
        }
    }

    private fun checkAddressEditStatus() {
        setEditStatus()
        // Writes the flag into every row's JSON under "isEdit" and then redraws all rows.
        for (addressObj in mAddressAdapter!!.data) {
            addressObj.put("isEdit", isEdit)
        }
        mAddressAdapter!!.notifyDataSetChanged()
    }

    private fun setAddressList(list: ArrayList<JSONObject>) {
        // itemCount is read after setData, so an empty "data" array shows the empty view.
        mAddressAdapter!!.setData(list)
        if (mAddressAdapter!!.itemCount > 0) {
            addressBinding.emptyLayout.baseEmptyLayout.visibility = View.GONE
        } else {
            addressBinding.emptyLayout.baseEmptyLayout.visibility = View.VISIBLE
        }
        // Newly loaded rows have no "isEdit" key, so the toolbar is switched back to 管理 to match
        // them.
        isEdit = false
        setEditStatus()
    }


    private fun showDeleteDialog() {
        TipsDialog(this, object : TipsDialog.OnClick {
            override fun click(view: View?) {
                // Only the confirm button starts the delete; any other view id falls through and
                // does nothing here.
                when (view!!.id) {
                    R.id.tv_confirm -> {
                        deleteAddressAction()
                    }
                }
            }

        }).run {
            show()
            setTips("确定要删除该地址吗？")
            setCancelText("取消")
            setConfirmText("确定")
        }
    }


    /**
     * 获取地址列表
     */
    private fun loadAddressAction() {
        var req = JSONObject()
        req.put("uid", uid)
        req.put("token", token)
        onPostRequest2JsonAction(Config.ADDRESS_LIST_URL, req, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // Each element of "data" is copied into a fresh list, so the adapter receives a
                // new ArrayList on every load.
                val dataArray = resObj!!.optJSONArray("data")
                val list = ArrayList<JSONObject>()
                for (index in 0 until dataArray.length()) {
                    list.add(dataArray.optJSONObject(index))
                }
                setAddressList(list)
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            // Runs for the request's finish callback, closing the pull-to-refresh spinner and
            // blocking further load-more.
            override fun onRequestFinish() {
                addressBinding.refreshLayout.finishRefresh()
                addressBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }

        })
    }

    /**
     * 删除地址
     */
    private fun deleteAddressAction() {
        // Uses the position stored by the last row click, which is the row the dialog was opened
        // for.
        val address = mAddressAdapter!!.getItem(mSelectPosition)
        showLoading("")
        var req = HashMap<String, Any>()
        req.put("uid", uid)
        req.put("token", token)
        // The row id is sent as a string under "address_id", in a HashMap rather than a
        // JSONObject.
        req.put("address_id", address.optString("id"))
        onPostRequest2JsonAction(Config.ADDRESS_DELETE_URL, req, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                // Only the deleted row is removed. The empty view is shown once the last row is
                // gone, and it never needs hiding here because the list had at least one row.
                mAddressAdapter!!.removeItem(mSelectPosition)
                if (mAddressAdapter!!.itemCount == 0) {
                    addressBinding.emptyLayout.baseEmptyLayout.visibility = View.VISIBLE
                }
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestFinish() {
            }

        })
    }

}
