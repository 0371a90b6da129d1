/*
 * Searches the shop's products by keyword and shows the results as a paged list.
 * loadGoodsListAction fetches results 20 per page, and mPage decides whether setGoodsList replaces
 * the adapter's data or appends to it. The search key, clearing the keyword field and
 * pull-to-refresh all reset mPage to 1 before loading. Load-more increments it, and a failed
 * request rolls it back. A starting keyword may come from the intent extras under "keywords", and
 * tapping a result opens GoodsDetailsAct with that product's id.
 */
package com.valtavia.wxl.bangforum.ui.shop.act

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.databinding.ActGoodsListBinding
import com.valtavia.wxl.bangforum.pro.IRequestCallback
import com.valtavia.wxl.bangforum.pro.ProAct
import com.valtavia.wxl.bangforum.ui.shop.adapter.ShopGoodsAdapter
import com.valtavia.wxl.bangforum.ui.shop.recyclerview.LinearSpacingItemDecoration

import java.util.ArrayList

import org.json.JSONObject

/**
 * describe:产品搜索列表
 *
 */
class GoodsListAct : ProAct() {

    /**
     * Page to request next, starting at 1: page 1 replaces the list and higher pages append to it.
     */
    var mPage = 1
    var mGoodsAdapter: ShopGoodsAdapter? = null
    lateinit var goodsBinding: ActGoodsListBinding

    override fun getRootView(): View {
        goodsBinding = ActGoodsListBinding.inflate(layoutInflater)
        return goodsBinding.root
    }

    override fun initView() {
        initSwipeBackFinish()
        setTitle("搜索")
        initRefreshLayout()
        initRecyclerView()
    }

    override fun initListener() {
        // The keyboard's search action starts a new search from page 1 and consumes the event.
        goodsBinding.editKeyword.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                showLoading("")
                mPage = 1
                loadGoodsListAction()
                true
            } else actionId == KeyEvent.KEYCODE_ENDCALL
        }
        goodsBinding.editKeyword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // When the field becomes empty or holds only spaces, the hidden keyboard is dismissed
            // and the full unfiltered list reloads, because loadGoodsListAction leaves out the
            // keywords parameter when it is empty.
            override fun afterTextChanged(s: Editable?) {
                if (keywords.isEmpty()) {//关键词为空时,自动搜索
                    onHideSoftInput(goodsBinding.editKeyword)
                    showLoading("")
                    mPage = 1
                    loadGoodsListAction()
                }
            }
        })
    }

    override fun initData() {
        // A keyword passed in by the launcher is put into the field before the first load, so that
        // first load is already filtered by it.
        val bundle = intent.extras
        if (bundle != null) {
            val keywords = bundle.getString("keywords", "")
            goodsBinding.editKeyword.setText(keywords)
        }
        showLoading("")
        loadGoodsListAction()
    }

    private fun initRefreshLayout() {
        goodsBinding.refreshLayout.setEnableLoadMore(true)
        goodsBinding.refreshLayout.setEnableAutoLoadMore(false)
        goodsBinding.refreshLayout.setOnRefreshListener {
            mPage = 1
            loadGoodsListAction()
        }
        // Load-more asks for the following page, and onRequestError undoes the increment if the
        // request fails.
        goodsBinding.refreshLayout.setOnLoadMoreListener {
            mPage += 1
            loadGoodsListAction()
        }
    }

    private fun initRecyclerView() {
        goodsBinding.emptyLayout.baseEmptyText.text = "暂无搜索结果"
        goodsBinding.emptyLayout.baseEmptyImg.setImageResource(R.drawable.pic_goods_search_empty)
        // Both spacings are 15 dp; the horizontal value is passed twice, then the vertical value
        // twice.
        val spacingVertical = Apps.dp2px(15f)
        val spacingHorizontal = Apps.dp2px(15f)
        goodsBinding.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                spacingHorizontal,
                spacingHorizontal,
                spacingVertical,
                spacingVertical
            )
        )
        goodsBinding.recyclerView.layoutManager = LinearLayoutManager(getContext())
        mGoodsAdapter = ShopGoodsAdapter(goodsBinding.recyclerView)
        goodsBinding.recyclerView.adapter = mGoodsAdapter
        goodsBinding.recyclerView.itemAnimator = DefaultItemAnimator()
        // Only taps on itemLayout are handled, and they pass the product's id under the key
        // "goodsId".
        mGoodsAdapter!!.setOnItemChildClickListener { _, childView, position ->
            val itemData = mGoodsAdapter!!.getItem(position)
            when (childView.id) {
                R.id.itemLayout -> {
                    val bundle = Bundle()
                    bundle.putInt("goodsId", itemData.optInt("id"))
                    onIntent(GoodsDetailsAct::class.java, bundle)
                }

            }
        }
    }

    /**
     * 获取搜索关键词
     * @return keywords
     */
    private val keywords: String
        get() {
            // Trimmed, so a field holding only spaces counts as empty and sends no keywords.
            return goodsBinding.editKeyword.text.toString().trim()
        }

    private fun setGoodsList(data: ArrayList<JSONObject>) {
        // An empty page puts the footer into its no-more-data state; for example, a page 3 with
        // zero items stops further load-more.
        if (data.isEmpty()) {
            goodsBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        if (mPage == 1) {//刷新
            mGoodsAdapter!!.setData(data)
        } else {//更多
            mGoodsAdapter!!.addMoreData(data)
        }
        // Visibility follows the adapter's total count. An empty later page keeps the earlier
        // results on screen, while an empty first page shows the 暂无搜索结果 placeholder.
        if (mGoodsAdapter!!.itemCount > 0) {
            goodsBinding.recyclerView.visibility = View.VISIBLE
            goodsBinding.emptyLayout.baseEmptyLayout.visibility = View.GONE
        } else {
            goodsBinding.recyclerView.visibility = View.GONE
            goodsBinding.emptyLayout.baseEmptyLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 加载产品搜索列表
     */
    private fun loadGoodsListAction() {
        val params = JSONObject()
        params.put("uid", uid)
        params.put("token", token)
        params.put("page", mPage)
        // num is the page size sent to the server.
        params.put("num", 20)
        if (keywords.isNotEmpty()) {
            params.put("keywords", keywords)
        }
        onPostRequest2JsonAction(Config.SHOP_GOODS_LIST_URL, params, object : IRequestCallback {
            override fun onRequestFinish() {
                goodsBinding.refreshLayout.finishRefresh()
                goodsBinding.refreshLayout.finishLoadMore()
            }

            // Rolls back a failed load-more so the next attempt asks for the same page: if page 3
            // fails, mPage returns to 2 and the next load-more requests 3 again. Page 1 is never
            // lowered.
            override fun onRequestError(resObj: JSONObject?) {
                if (mPage > 1) {
                    mPage -= 1
                }
            }

            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                // Expects data.product_list as an array of product objects, which are passed whole
                // to setGoodsList.
                val imArray = jsonObject!!.optJSONObject("data").optJSONArray("product_list")
                val models = ArrayList<JSONObject>()
                for (i in 0 until imArray.length()) {
                    models.add(imArray.optJSONObject(i))
                }
                setGoodsList(models)
            }

        })
    }
}
