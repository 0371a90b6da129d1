/*
 * Shows the comments left on one order as a refreshable list. The order id comes from the
 * launching intent's extras, and the screen posts it with uid, token and a fixed type of 1 to the
 * comment-list endpoint. Each object in the response's data.list array goes to
 * OrderCommentAdapter. Pull-to-refresh repeats the same request and passes the whole list again.
 * Load-more only closes its own indicator, because every comment arrives in one response. Tapping
 * a row's goods area opens the product detail screen.
 */
package com.valtavia.wxl.bangforum.ui.shop.act.order

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.databinding.IncludeRecyclerviewListBinding
import com.valtavia.wxl.bangforum.pro.IRequestCallback
import com.valtavia.wxl.bangforum.pro.ProAct
import com.valtavia.wxl.bangforum.ui.shop.act.GoodsDetailsAct
import com.valtavia.wxl.bangforum.ui.shop.adapter.OrderCommentAdapter
import com.valtavia.wxl.bangforum.ui.shop.recyclerview.LinearSpacingItemDecoration
import org.json.JSONArray
import org.json.JSONObject

class OrderCommentListAct :
    ProAct(){
    lateinit var recyclerviewBinding : IncludeRecyclerviewListBinding
    var mAdapter: OrderCommentAdapter? = null
    /**
     * Read from the intent on every access. It is 0 when there are no extras or no "orderId" key,
     * and that 0 is still sent as order_id.
     */
    val orderId : Int
    get() {
        val extras = intent.extras ?: return 0
        return extras.getInt("orderId", 0)
    }

    override fun getRootView(): View {
        recyclerviewBinding = IncludeRecyclerviewListBinding.inflate(layoutInflater)
        return recyclerviewBinding.root
    }

    override fun initView() {
        initSwipeBackFinish()
        setTitle("评价详情")
        initRefreshLayout()
        initCommentRecyclerView()
    }

    override fun initListener() {
    }

    /**
     * Starts the first load when the screen opens; later loads come only from pull-to-refresh.
     */
    override fun initData() {
        showLoading("")
        onLoadCommentListAction()
    }

    private fun initRefreshLayout() {
        recyclerviewBinding.refreshLayout.setBackgroundColor(Color.parseColor("#EBE5D3"))
        // Load-more is enabled, but its listener closes the indicator at once; after each load,
        // onRequestFinish also marks that there is no more data.
        recyclerviewBinding.refreshLayout.setEnableLoadMore(true)
        recyclerviewBinding.refreshLayout.setOnRefreshListener { //刷新
            onLoadCommentListAction()
        }
        recyclerviewBinding.refreshLayout.setOnLoadMoreListener {
            //加载更多
            recyclerviewBinding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * 初始化评价RecyclerView
     */
    private fun initCommentRecyclerView() {
        /**设置条目间隔**/
        val marginDp10 = Apps.dp2px(10f)
        // Only the last spacing argument is non-zero: 10 dp, converted to pixels by Apps.dp2px.
        recyclerviewBinding.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(0, 0, 0, marginDp10)
        )
        recyclerviewBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = OrderCommentAdapter(recyclerviewBinding.recyclerView)
        recyclerviewBinding.recyclerView.adapter = mAdapter
        recyclerviewBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Child clicks reach this listener, but only R.id.goodsLayout is acted on; taps on other
        // child views are ignored.
        mAdapter!!.setOnItemChildClickListener { _, view, position ->
            val obj = mAdapter!!.data[position] as JSONObject
            val ID = view!!.id
            if (ID == R.id.goodsLayout) {
                //跳转到商品详情页
                val pIntent = Bundle()
                // optInt gives 0 when product_id is missing, so the detail screen then receives
                // goodsId 0.
                pIntent.putInt("goodsId", obj.optInt("product_id"))
                onIntent(GoodsDetailsAct::class.java, pIntent)
            }
        }
    }


    /**
     * 请求获取订单评论列表
     */
    private fun onLoadCommentListAction() {
        showLoading("")

        val obj = JSONObject()
        obj.put("uid", uid)
        obj.put("token", token)
        obj.put("order_id", orderId)
        obj.put("type", 1)
        onPostRequest2JsonAction(Config.ORDER_COMMENT_LIST_URL, obj, object : IRequestCallback {

            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                // Both the !! and getJSONObject throw if the response or its "data" object is
                // missing. optJSONObject is not used here.
                val dataObj = jsonObject!!.getJSONObject("data")
                // A missing "list" becomes an empty array, so an empty list is still passed to the
                // adapter.
                val list = dataObj.optJSONArray("list") ?: JSONArray()
                val orderList = ArrayList<JSONObject>()
                val length = list.length()
                for (i in 0 until length) {
                    val orderObj = list.optJSONObject(i)
                    orderList.add(orderObj)
                }
                // The full list is passed on every load, refresh included.
                mAdapter!!.setData(orderList)
            }

            // A failed request leaves whatever the list already shows.
            override fun onRequestError(resObj: JSONObject?) {}
            override fun onRequestFinish() {
                recyclerviewBinding.refreshLayout.finishRefresh()
                recyclerviewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        })
    }
}
