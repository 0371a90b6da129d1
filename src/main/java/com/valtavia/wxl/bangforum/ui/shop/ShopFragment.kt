/*
 * Shows the shop home screen: an auto-playing banner, a vertical list of brands with nested child
 * categories, and a paged goods list filtered by the chosen brand or child and by the keyword
 * field. initData shows a loader and fetches the index. Its banner data feeds setBannerList and
 * its topnav brands feed setShopBrandList, which selects the first brand and so triggers the first
 * goods request. Every goods request reads the shared fields mSelectBrand, mSelectChild and mPage,
 * and its reply either replaces or appends adapter data depending on mPage. A broadcast receiver
 * and a lazily built popup keep the unread message and cart counts on the top-right icon current.
 */
package com.valtavia.wxl.bangforum.ui.shop

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.HttpParams
import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.databinding.FragmentShopBinding
import com.valtavia.wxl.bangforum.info.BannerInfo
import com.valtavia.wxl.bangforum.pro.IRequestCallback
import com.valtavia.wxl.bangforum.pro.ProFragment
import com.valtavia.wxl.bangforum.ui.main.act.ForumDetailActivity
import com.valtavia.wxl.bangforum.ui.main.act.ThreeWebViewActivity
import com.valtavia.wxl.bangforum.ui.main.act.TypeListActivity
import com.valtavia.wxl.bangforum.ui.message.act.SixinListActivity
import com.valtavia.wxl.bangforum.ui.shop.act.GoodsCartAct
import com.valtavia.wxl.bangforum.ui.shop.act.GoodsDetailsAct
import com.valtavia.wxl.bangforum.ui.shop.act.GoodsListAct
import com.valtavia.wxl.bangforum.ui.shop.act.GoodsSearchAct
import com.valtavia.wxl.bangforum.ui.shop.act.order.OrderListAct
import com.valtavia.wxl.bangforum.ui.shop.adapter.ShopBrandAdapter
import com.valtavia.wxl.bangforum.ui.shop.adapter.ShopGoodsAdapter
import com.valtavia.wxl.bangforum.ui.shop.popupwindow.ShopCheckPopupWindow
import com.valtavia.wxl.bangforum.ui.shop.recyclerview.LinearSpacingItemDecoration
import com.stx.xhb.androidx.transformers.Transformer
import org.json.JSONObject

class ShopFragment : ProFragment() {

    /**
     * Inflated in processLogic; since it is lateinit, reading it in getRootView or initView before
     * that throws.
     */
    lateinit var shopBinding: FragmentShopBinding
    /**
     * Brand currently driving the goods filter; set by checkShopBrand and by child clicks, and
     * read by setBrandTitle and loadGoodsListAction.
     */
    var mSelectBrand: JSONObject? = null
    /**
     * Selected child category; when present, its id is sent instead of the brand id, and null
     * means the filter uses the brand only.
     */
    var mSelectChild: JSONObject? = null
    var mBrandAdapter: ShopBrandAdapter? = null
    var mGoodsAdapter: ShopGoodsAdapter? = null
    var mBannerList: ArrayList<BannerInfo>? = null

    /**
     * One-based page of the goods list; 1 means the next reply replaces the list, anything higher
     * appends to it.
     */
    var mPage = 1
    /**
     * Built on the first tap of imgCheck and reused afterwards, so the selection listener is
     * attached only once.
     */
    var mCheckPopup: ShopCheckPopupWindow? = null

    override fun processLogic(inflater: LayoutInflater, savedInstanceState: Bundle?) {
        // Must run before getRootView, which returns this binding's root.
        shopBinding = FragmentShopBinding.inflate(inflater)
    }

    override fun getRootView(): View {
        return shopBinding.root
    }

    override fun initView() {
        // Top padding equal to the status bar height keeps the title bar below the system bar.
        shopBinding.titleBarLayout.setPadding(0, statusBarHeight, 0, 0)
        initBanner()
        initBrandRecyclerView()
        initRefreshLayout()
        initGoodsRecyclerView()
        // The receiver registered here is released in onDestroy.
        registerRefreshReciver()
    }

    override fun initListener() {
        shopBinding.searchLayout.setOnClickListener {
            onIntent(GoodsSearchAct::class.java)
        }

        shopBinding.imgCheck.setOnClickListener { _ ->
            this.initCheckPopupwindow()
        }

        // The search key with non-empty text opens GoodsListAct for a result with code 8888 and
        // clears the field; empty text only shows a toast. Returning true consumes the search
        // action; other actions are consumed only when they are IME_ACTION_DONE.
        shopBinding.editKeyword.setOnEditorActionListener { _, actionId, _ ->
            when(actionId){
                EditorInfo.IME_ACTION_SEARCH ->{
                   val keywords = getKeywords()
                   if(keywords.isNotEmpty()){
                       val bundle = Bundle()
                       bundle.putString("keywords",keywords)
                       onIntentForResult(GoodsListAct::class.java,bundle,8888);
                       // Clearing after launch means the keyword is not also applied by later
                       // loadGoodsListAction calls on this screen.
                       shopBinding.editKeyword.setText("")
                   }else{
                       showToast("\u8bf7\u8f93\u5165\u60a8\u8981\u67e5\u627e\u7684\u5185\u5bb9")
                   }
                   true
                }
                else -> actionId == EditorInfo.IME_ACTION_DONE
            }
        }
    }

    override fun initData() {
        // The badge comes from the app-wide count, before any network load.
        setMsgUnreadCount()
        showLoading("")
        // Goods are not requested here; they load after the index reply selects the first brand.
        loadDataIndexAction()
    }

    private fun initBanner(){
        // Kept as one list instance that setBannerList clears and refills.
        mBannerList = ArrayList<BannerInfo>()
        shopBinding.xBanner.setPageTransformer(Transformer.Default);
        shopBinding.xBanner.setPageChangeDuration(1000);
        shopBinding.xBanner.setAutoPlayTime(3000)//自动轮播时间间隔
        shopBinding.xBanner.setSlideScrollMode(1)//设置滑动方式
        shopBinding.xBanner.setAllowUserScrollable(true)//允许手动滑动切换
        shopBinding.xBanner.setAutoPlayAble(true)//开启自动播放功能
        shopBinding.xBanner.setHandLoop(true)//开启无限滚动功能
        shopBinding.xBanner.setPointsIsVisible(true)//是否显示指示器
        shopBinding.xBanner.setShowIndicatorOnlyOne(false)//只有一张图时是否显示指示器

        //设置加载图片（加载图片的时机由Banner控制）
        shopBinding.xBanner.loadImage { _, model, view, _ ->
            val info = model as BannerInfo
            val imagView: ImageView = view as ImageView
            imagView.scaleType = ImageView.ScaleType.FIT_XY
            ImageUtil.getInstance().loadImage(context, imagView, info.imgurl)
        }

        //设置点击事件
        shopBinding.xBanner.setOnItemClickListener { _, model, _, _ ->
            val info = model as BannerInfo
            var url = info.url
            // An empty or missing url becomes "0" so the numeric link types below still parse an
            // id.
            if (url == null || url.isEmpty()) {
                url = "0"
            }
            val linkType = info.linktype
            // Type 2 opens a category list with the url as typeid, 3 opens a forum post by id, 4
            // opens the url in a web view with the banner title, and 5 opens goods details; any
            // other type does nothing.
            when (linkType) {
                2 -> {
                    val intent = Intent(context, TypeListActivity::class.java)
                    intent.putExtra("typeid", url.toInt())
                    startActivity(intent)
                }
                3 -> {
                    val intent = Intent(context, ForumDetailActivity::class.java)
                    intent.putExtra("id", url.toInt())
                    startActivity(intent)
                }
                4 -> {
                    val intent = Intent(context, ThreeWebViewActivity::class.java)
                    intent.putExtra("title", info.title)
                    intent.putExtra("url", url)
                    startActivity(intent)
                }
                5 -> {
                    val bundle = Bundle()
                    bundle.putInt("goodsId", url.toInt())
                    onIntent(GoodsDetailsAct::class.java, bundle)

                }
            }


        }
    }

    private fun initBrandRecyclerView() {
        shopBinding.rvBrand.layoutManager = LinearLayoutManager(context)
        mBrandAdapter = ShopBrandAdapter(shopBinding.rvBrand)
        shopBinding.rvBrand.adapter = mBrandAdapter
        shopBinding.rvBrand.itemAnimator = DefaultItemAnimator()
        // Tapping a brand row toggles that brand via checkShopBrand.
        mBrandAdapter?.setOnItemChildClickListener { _, view, position ->
            val item = mBrandAdapter!!.getItem(position);
            when (view.id) {
                R.id.itemLayout -> this.checkShopBrand(position)
            }
        }

        mBrandAdapter?.setChildItemClickListener(object : ShopBrandAdapter.IChildItemClickListener {
            override fun onChilditemClick(brandObj: JSONObject, childObj: JSONObject) {
                this@ShopFragment.mSelectBrand = brandObj
                // Clicking the already selected child (same id) clears it, so the filter falls
                // back to the brand; any other child replaces it. Example: with id 7 selected,
                // clicking id 7 gives null, while clicking id 9 selects child 9.
                if (this@ShopFragment.mSelectChild != null) this@ShopFragment.mSelectChild = if (this@ShopFragment.mSelectChild!!.optInt("id") == childObj.optInt("id")) null else childObj
                else this@ShopFragment.mSelectChild = childObj

                this@ShopFragment.showLoading("")
                // A changed filter always restarts from page 1, so the reply replaces the list.
                this@ShopFragment.mPage = 1
                this@ShopFragment.loadGoodsListAction()
            }
        })
    }

    private fun initRefreshLayout() {
        shopBinding.refreshLayout.setEnableLoadMore(true)
        shopBinding.refreshLayout.setEnableRefresh(true)
        shopBinding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh reloads the first page with the current filters.
            mPage = 1
            this.loadGoodsListAction()
        }

        shopBinding.refreshLayout.setOnLoadMoreListener {
            // Load-more asks for the next page; if that request fails, onRequestError steps mPage
            // back.
            mPage++
            this.loadGoodsListAction()
        }
    }

    private fun initGoodsRecyclerView() {

        val bottomOffset = Apps.dp2px(20f)
        val sideOffset = Apps.dp2px(15f)
        // The same sideOffset is passed twice, together with 0 and bottomOffset, using 15dp and
        // 20dp converted to pixels.
        shopBinding.recyclerView.addItemDecoration(LinearSpacingItemDecoration(sideOffset, sideOffset, 0, bottomOffset))

        shopBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mGoodsAdapter = ShopGoodsAdapter(shopBinding.recyclerView)
        shopBinding.recyclerView.adapter = mGoodsAdapter
        shopBinding.recyclerView.itemAnimator = DefaultItemAnimator()

        // Tapping a goods row opens its details with the item's id as goodsId.
        mGoodsAdapter?.setOnItemChildClickListener { _, view, position ->
            val item = mGoodsAdapter!!.getItem(position);
            when (view.id) {
                R.id.itemLayout -> {
                    val bundle = Bundle()
                    bundle.putInt("goodsId", item.optInt("id"))
                    onIntent(GoodsDetailsAct::class.java, bundle)
                }
            }
        }

    }

    private fun initCheckPopupwindow() {
        if (mCheckPopup == null) {
            mCheckPopup = ShopCheckPopupWindow(requireContext())
            mCheckPopup!!.setSelectItemListener(object : ShopCheckPopupWindow.ISelectClickListener {
                override fun onSelectItemListener(type: Int) {
                    // Type 1 opens private messages, 2 opens the cart, and any other value opens
                    // the order list.
                    when (type) {
                        1 -> this@ShopFragment.onIntent(SixinListActivity::class.java)
                        2 -> this@ShopFragment.onIntent(GoodsCartAct::class.java)
                        else -> {
                            this@ShopFragment.onIntent(OrderListAct::class.java);
                        }
                    }
                }
            })
        }

        // Counts are refreshed each time the popup opens. Messages come from the app-wide value,
        // the cart count is reset to 0 until loadCarCountAction replies, and orders are always 0.
        mCheckPopup?.show(shopBinding.imgCheck, shopBinding.parentLayout)
        mCheckPopup?.setMsgUnreadCount(Apps.instance.m53UnReadNum)
        mCheckPopup?.setCartUnreadCount(0)
        mCheckPopup?.setOrderUnreadCount(0)
        this.loadCarCountAction()
    }

   private fun getKeywords():String{
        val reg = shopBinding.editKeyword.text.toString()
        return reg
    }

    /**
     * Toggles isSelect on the brand at position and clears it on all others. It then marks the
     * first child of that brand as selected, or clears mSelectChild when the brand has no
     * children. Finally it stores the brand, scrolls its row to the top and reloads page 1.
     */
    fun checkShopBrand(position: Int) {
        val itemCount = mBrandAdapter!!.itemCount;
        for (i in 0 until itemCount) {
            val item = mBrandAdapter!!.getItem(i);
            if (i == position) {
                item.put("isSelect", !item.optBoolean("isSelect", false))
            } else item.put("isSelect", false)
        }
        // A full refresh is needed because every row's isSelect may have changed.
        mBrandAdapter!!.notifyDataSetChanged()
        val item = mBrandAdapter!!.getItem(position)
        val arrays = item.optJSONArray("children")
        if (arrays != null && arrays.length() > 0) {
            // the first child of the brand becomes the selected one
            for (i in 0 until arrays.length()) {
                val child = arrays.optJSONObject(i)
                child.put("isSelect", i == 0)
                if (i == 0) mSelectChild = child
            }
        } else mSelectChild = null
        mSelectBrand = item
        val manager = shopBinding.rvBrand.layoutManager as LinearLayoutManager
        // Offset 0 puts the chosen brand at the top of the brand list.
        manager.scrollToPositionWithOffset(position, 0)
        showLoading("")
        mPage = 1
        this.loadGoodsListAction()
    }

    /**
     * The child title wins because it is assigned after the brand's; the title is hidden only when
     * neither is selected.
     */
    private fun setBrandTitle() {
        if (mSelectBrand != null)
            shopBinding.textBrandTitle.text = mSelectBrand!!.optString("title")
        if (mSelectChild != null)
            shopBinding.textBrandTitle.text = mSelectChild!!.optString("title")
        if (mSelectBrand == null && mSelectChild == null) {
            shopBinding.textBrandTitle.visibility = View.GONE
        } else {
            shopBinding.textBrandTitle.visibility = View.VISIBLE
        }
    }

    fun setBannerList(bannerList: List<BannerInfo>) {
        if (bannerList.isNotEmpty()) {
            // Auto-play runs only with two or more banners; a single image stays still.
            shopBinding.xBanner.setAutoPlayAble(bannerList.size > 1)
            shopBinding.xBanner.visibility = View.VISIBLE
            mBannerList!!.clear()
            mBannerList!!.addAll(bannerList)
            shopBinding.xBanner.setBannerData(mBannerList!!)
        }else {
            // An empty list hides the banner and leaves the previous data in place.
            shopBinding.xBanner.visibility = View.GONE
        }
    }

    /**
     * A non-empty list selects the first brand, which triggers the goods load; an empty list loads
     * page 1 with no typeid.
     */
    fun setShopBrandList(brandList: List<JSONObject>) {
        mBrandAdapter!!.setData(brandList)
        if (mBrandAdapter!!.itemCount > 0) {
            this.checkShopBrand(0);
        } else {
            showLoading("")
            mPage = 1
            this.loadGoodsListAction()
        }
    }

    fun setShopGoodeList(goodsList: List<JSONObject>) {
        // An empty page tells the refresh layout there is no more data, so load-more stops; on
        // page 1 this also leaves the list empty.
        if (goodsList.isEmpty()) {
            shopBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
        // Page 1 replaces the list and later pages append. Example: a refresh sets mPage to 1 and
        // replaces the list, then two load-mores append pages 2 and 3.
        if (mPage == 1)
            mGoodsAdapter!!.setData(goodsList)
        else mGoodsAdapter!!.addMoreData(goodsList)
    }

    private fun setMsgUnreadCount() {
        val count: Int = Apps.instance.m53UnReadNum
        // Only a dot badge is shown, not the number; the popup receives the number if it exists.
        if (count > 0) shopBinding.imgCheck.showCirclePointBadge()
        else shopBinding.imgCheck.hiddenBadge()
        mCheckPopup?.setMsgUnreadCount(count)
    }

    private fun setCartUnreadCount(obj: JSONObject) {
        // A missing car_num reads as 0.
        mCheckPopup?.setCartUnreadCount(obj.optInt("car_num", 0))
    }

    private fun loadDataIndexAction() {
        val params = HttpParams()
        this.onPostRequestAction(Config.SHOP_INDEX_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                val dataObj = jsonObject!!.optJSONObject("data")
                val bannerJson = dataObj.optString("banner")
                // The banner field is read as a JSON string and mapped by Gson into BannerInfo
                // objects, while topnav stays as raw JSONObjects for the brand adapter.
                val bannerList: List<BannerInfo> = Gson().fromJson(bannerJson, object : TypeToken<List<BannerInfo>>() {}.type)
                this@ShopFragment.setBannerList(bannerList)
                val brandArrays = dataObj.optJSONArray("topnav")
                val brandList = mutableListOf<JSONObject>()
                for (index in 0 until brandArrays.length()) {
                    val obj = brandArrays.optJSONObject(index)
                    brandList.add(obj)
                }
                this@ShopFragment.setShopBrandList(brandList)
            }

            // Failures are not handled here, so neither the banner nor the brands change.
            override fun onRequestError(response: JSONObject?) {
            }

            override fun onRequestFinish() {
            }
        })
    }

    private fun loadGoodsListAction() {
        this.setBrandTitle()
        val params: HttpParams = HttpParams()
        // a selected child category takes precedence over the brand
        val mBrandId: Int = if (mSelectBrand != null) mSelectBrand!!.optInt("id") else 0
        // A selected child with id 0 sends no typeid at all, even when the brand id is non-zero.
        // Example: brand 3 with child 12 sends typeid 12, brand 3 with no child sends 3, and no
        // selection sends none.
        if (mSelectChild != null) {
            val mChildId: Int = mSelectChild!!.optInt("id")
            if (mChildId != 0) params.put("typeid", mChildId)
        } else if (mBrandId != 0)
            params.put("typeid", mBrandId)
        params.put("page", mPage)
        // Page size is fixed at 20 items.
        params.put("num", 20)

        // Any text left in the keyword field narrows the list; after an IME search the field is
        // empty.
        val reg = this.getKeywords()
        if (reg.isNotEmpty())
            params.put("keywords", reg)

        this.onPostRequestAction(Config.SHOP_GOODS_LIST_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                val dataObj = jsonObject!!.optJSONObject("data")
                val goodsArrays = dataObj.optJSONArray("product_list")
                val goodsList = mutableListOf<JSONObject>()
                for (index in 0 until goodsArrays.length()) {
                    val obj = goodsArrays.optJSONObject(index)
                    goodsList.add(obj)
                }
                this@ShopFragment.setShopGoodeList(goodsList)
            }

            override fun onRequestError(response: JSONObject?) {
                // Rolls back a failed load-more so the next attempt requests the same page again;
                // page 1 is never decremented.
                if (mPage > 1) mPage--
            }

            override fun onRequestFinish() {
                // Both indicators are stopped on every outcome, since the request may have come
                // from either gesture.
                shopBinding.refreshLayout.finishRefresh()
                shopBinding.refreshLayout.finishLoadMore()
            }
        })
    }


    private fun loadCarCountAction() {
        val params = HttpParams()
        // The count request needs the current user's uid and token; its reply fills only the cart
        // count.
        params.put("uid", getUid())
        params.put("token", getToken())
        this.onPostRequestAction(Config.MESSAGE_COUNT_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                this@ShopFragment.setCartUnreadCount(dataObj)
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            override fun onRequestFinish() {
            }
        })

    }

    private var mRecevier: RefreshCountRecevier? = null
        private fun registerRefreshReciver() {
            mRecevier = RefreshCountRecevier(this)
            val filter = IntentFilter()
            filter.addAction("refreshCount")
            // Listens for the "refreshCount" action in the fragment's context; other broadcasts
            // are filtered out.
            requireContext().registerReceiver(mRecevier, filter)
        }

        private fun onRecevierEvent(intent: Intent) {
            val action = intent.action
            if ("refreshCount" == action) {
                // Only the message count is refreshed here; the cart count waits until the popup
                // opens.
                this.setMsgUnreadCount();
            }
        }

        override fun onDestroy() {
            // Unregisters the receiver registered in initView, before the base class teardown.
            if (mRecevier != null) requireContext().unregisterReceiver(mRecevier)
            super.onDestroy()
        }

    /**
     * Holds a reference to the fragment and forwards each broadcast to onRecevierEvent.
     */
    class RefreshCountRecevier(fr: ShopFragment) : BroadcastReceiver() {
        var fragment: ShopFragment = fr
        override fun onReceive(context: Context, intent: Intent) {
            fragment.onRecevierEvent(intent)
        }
    }

}
