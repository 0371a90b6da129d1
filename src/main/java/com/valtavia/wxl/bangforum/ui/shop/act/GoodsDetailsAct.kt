/*
 * Shows one shop product: a single POST fetches its details, comments and collect flag, which then
 * fill a square banner of video and images, the price block, a description (an image list or
 * HTML), and a comment list. initView sets up the refresh layout, banner, comment list and
 * WebView, and initData hides the content and starts the load. onResume and pull-to-refresh both
 * reload the cart badge count. mGoodsObj is assigned only when a load returns non-null details,
 * and the buy dialog, status update and chat read it afterwards. Add-to-cart and buy share one
 * dialog, whose confirm either posts a cart-add request or opens order submission.
 */
package com.valtavia.wxl.bangforum.ui.shop.act

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity
import com.example.weblibrary.Bean.TitleTheme
import com.example.weblibrary.Manager.VP53Manager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtavia.library.utils.SPUtils
import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.library.utils.log.HHLog
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.databinding.ActGoodsDetailsBinding
import com.valtavia.wxl.bangforum.pro.IRequestCallback
import com.valtavia.wxl.bangforum.pro.ProAct
import com.valtavia.wxl.bangforum.ui.shop.act.order.OrderSubmitAct
import com.valtavia.wxl.bangforum.ui.shop.adapter.GoodsCommentAdapter
import com.valtavia.wxl.bangforum.ui.shop.bean.ImgResp
import com.valtavia.wxl.bangforum.ui.shop.dialog.ShopDetailsBuyDialog
import com.valtavia.wxl.bangforum.ui.shop.recyclerview.LinearSpacingItemDecoration
import com.valtavia.wxl.bangforum.utils.StringUtils
import com.valtavia.wxl.bangforum.utils.file.BaseSDPath
import com.stx.xhb.androidx.transformers.Transformer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class GoodsDetailsAct : ProAct() {

    /**
     * showPreView checks this permission before it opens the preview, because the preview is given
     * an album directory on external storage to save into.
     */
    private val permissionsGroups = arrayOf(WRITE_EXTERNAL_STORAGE)

    /**
     * Assigned in getRootView. Every other method reads it, so as a lateinit property it throws if
     * accessed before getRootView has run.
     */
    lateinit var goodsBing: ActGoodsDetailsBinding

    var mQrCodeImgView: View? = null

    /**
     * Holds the banner models in display order: an optional video entry of type 2 first, then the
     * images parsed from "imgarr". It is created in initBanner, which is why later code
     * dereferences it with !!.
     */
    private var mBannerList: ArrayList<ImgResp>? = null

    var mGoodsCommentAdapter: GoodsCommentAdapter? = null

    /**
     * 1 means the product is collected. It is set from the server on each detail load and flipped
     * locally after a successful collect request.
     */
    private var isCollect = 0

    /**
     * Created on the first showBuyDialog call and reused for every later add-to-cart or buy tap.
     */
    var mBuyDialog: ShopDetailsBuyDialog? = null

    /**
     * The "details" object from the last successful load. Buy, status and chat code read it with
     * !!.
     */
    private var mGoodsObj: JSONObject? = null

    override fun getRootView(): View {
        goodsBing = ActGoodsDetailsBinding.inflate(layoutInflater)
        return goodsBing.root
    }

    override fun initView() {
        initSwipeBackFinish()


        // Pads the title bar by the status bar height so its content sits below the status bar.
        goodsBing.titleBarLayout.setPadding(0, statusBarHeight, 0, 0)

        initRefreshLayout()
        initBanner()
        initCommentList()


        // These settings only matter for the HTML description branch of setProductDetails, which
        // loads the content into this WebView.
        goodsBing.webView.settings.javaScriptEnabled = true
        goodsBing.webView.settings.setSupportZoom(false)
        goodsBing.webView.settings.builtInZoomControls = false
        goodsBing.webView.settings.useWideViewPort = true
        goodsBing.webView.settings.loadWithOverviewMode = true
        goodsBing.webView.settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING)
        goodsBing.webView.settings.textZoom = 100
        // After a page loads, the WebView is re-measured with UNSPECIFIED specs so its measured
        // height reflects the loaded content inside the scroll view.
        goodsBing.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                goodsBing.webView.measure(w, h)
            }
        }
    }

    override fun initListener() {

        goodsBing.imgBack.setOnClickListener { finish() }

        // Forwards the goodsId from this screen's own intent extras, so the comment screen shows
        // the same product.
        goodsBing.textCommentAll.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("goodsId", goodsId)
            onIntent(GoodsCommentAct::class.java, bundle)
        }
        goodsBing.imgCollect.setOnClickListener { onCollectAction() }
        goodsBing.imgCart.setOnClickListener {
            onIntent(GoodsCartAct::class.java)
        }
        // The chat appearance must be applied before openChat starts the chat activity.
        goodsBing.imgKefu.setOnClickListener {
            set53KefuChatConfig()
            openChat()
        }
        // Confirm type 1 means add to cart and 2 means buy now. The dialog's confirm handler
        // treats 1 as cart and any other value as a direct order.
        goodsBing.textAddCard.setOnClickListener { showBuyDialog(1) }
        goodsBing.textBuy.setOnClickListener { showBuyDialog(2) }

    }

    /**
     * The content, delist label and bottom bar stay hidden until setProductDetails and
     * setGoodsStatus reveal them for a valid product.
     */
    override fun initData() {
        goodsBing.nestedScrollView.visibility = View.GONE
        goodsBing.textDelist.visibility = View.GONE
        goodsBing.bottomLayout.visibility = View.GONE
        showLoading("")
        onLoadProductDetailsAction()
    }

    /**
     * Reloading here updates the cart badge when the user returns from the cart or order screens.
     */
    override fun onResume() {
        super.onResume()
        loadCarCountAction()
    }

    private fun initRefreshLayout() {
        // Load-more is enabled, but no load-more listener is set. The detail request's finish
        // marks the footer as having no more data.
        goodsBing.refreshLayout.setEnableLoadMore(true)
        goodsBing.refreshLayout.setEnableRefresh(true)
        // A pull refreshes both the cart badge and the whole product detail.
        goodsBing.refreshLayout.setOnRefreshListener {
            loadCarCountAction()
            onLoadProductDetailsAction()
        }
    }

    private fun initBanner() {
        mBannerList = ArrayList()
        // Width and height are both set to the screen width, so the banner is always square.
        val bannerParams = goodsBing.xbanner.layoutParams
        bannerParams.width = Apps.phoneWidth
        bannerParams.height = Apps.phoneWidth
        goodsBing.xbanner.layoutParams = bannerParams
        goodsBing.xbanner.setPageTransformer(Transformer.Default)
        goodsBing.xbanner.setPageChangeDuration(1000)
        goodsBing.xbanner.setAutoPlayTime(3000)
        goodsBing.xbanner.setSlideScrollMode(1)
        goodsBing.xbanner.setAllowUserScrollable(true)
        goodsBing.xbanner.setAutoPlayAble(true)
        goodsBing.xbanner.setPointsIsVisible(true)
        // Every banner model is an ImgResp. A video entry (type 2) is also passed to the image
        // loader, with its video URL in imgurl.
        goodsBing.xbanner.loadImage { _, model, view, _ ->
            val imgResp: ImgResp = model as ImgResp
            val bannerImgView: ImageView = view as ImageView
            bannerImgView.scaleType = ImageView.ScaleType.FIT_XY
            bannerImgView.visibility = View.VISIBLE
            ImageUtil.getInstance().loadImage(context, bannerImgView, imgResp.imgurl)

        }
        // Only type 1 entries open the preview. The banner position counts every entry, so the
        // non-image entries before it are subtracted. Example: with [video, img, img], tapping
        // position 2 finds one non-image in take(2), giving index 1, which is the second image.
        goodsBing.xbanner.setOnItemClickListener { _, model, _, positon ->

            val imgResp: ImgResp = model as ImgResp

            if (imgResp.type == 1) {
                val imgList = ArrayList<String>()
                // Keeps only type 1 URLs, in banner order, so the index computed below lines up
                // with this list.
                for (i in mBannerList!!) {
                    if (i.type == 1) {
                        imgList.add(i.imgurl)
                    }
                }
                showPreView(positon - mBannerList!!.take(positon).count { it.type != 1 }, imgList)
            }


        }
    }


    private fun initCommentList() {
        // Nested scrolling is off, so the comment list scrolls together with the surrounding
        // NestedScrollView instead of on its own.
        goodsBing.recyclerView.setHasFixedSize(true)
        goodsBing.recyclerView.isNestedScrollingEnabled = false
        goodsBing.recyclerView.isFocusableInTouchMode = false
        val space: Int = Apps.dp2px(20f)
        goodsBing.recyclerView.addItemDecoration(LinearSpacingItemDecoration(0, 0, space, space))
        goodsBing.recyclerView.layoutManager = LinearLayoutManager(context)
        mGoodsCommentAdapter = GoodsCommentAdapter(goodsBing.recyclerView)
        goodsBing.recyclerView.adapter = mGoodsCommentAdapter
        goodsBing.recyclerView.itemAnimator = DefaultItemAnimator()
        mGoodsCommentAdapter!!.setOnItemChildClickListener { _, _, p ->
            val commentObj: JSONObject = mGoodsCommentAdapter!!.data[p]
        }

    }


    /**
     * Without the permission, it only requests it and returns, so the user has to tap again after
     * granting it. The current index is applied only when there is more than one image.
     */
    private fun showPreView(current: Int, imgList: ArrayList<String>) {

        if (!isHasPermissions(permissionsGroups)) {
            hasRequestPermissions(permissionsGroups)
            return
        }

        val imgDir = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
        val intentBuilder: BGAPhotoPreviewActivity.IntentBuilder =
            BGAPhotoPreviewActivity.IntentBuilder(this).saveImgDir(imgDir)

        if (imgList.size == 1) {
            intentBuilder.previewPhoto(imgList[0]) // 预览单张图片
        } else if (imgList.size > 1) {
            intentBuilder.previewPhotos(imgList) // 预览多张图片
                .currentPosition(current) // 当前预览图片的索引
        }
        startActivity(intentBuilder.build())
    }


    /**
     * The first call builds the dialog and hands it mGoodsObj once. Later calls only show it and
     * set the confirm type, so the product info stays as it was when the dialog was first opened,
     * even after a refresh.
     */
    private fun showBuyDialog(type: Int) {
        if (mBuyDialog == null) {
            mBuyDialog = ShopDetailsBuyDialog(context, object : ShopDetailsBuyDialog.OnClick {
                override fun click(v: View, confirmType: Int, count: Int, detailsObj: JSONObject?) {
                    when (v.id) {
                        R.id.btnConfirm -> {

                            HHLog.e("添加购物车信息>>>>>>>>>>>${detailsObj}")

                            // Cart confirms post a cart-add request. Other confirms open order
                            // submission with orderType 1, this goodsId, and the spec JSON from
                            // getProductAttribute.
                            if (confirmType == 1) {
                                onAddCarAction(count, detailsObj)
                            } else {
                                val bundle = Bundle()
                                bundle.putInt("orderType", 1)
                                bundle.putInt("goodsId", goodsId)
                                bundle.putString(
                                    "orderSpec",
                                    getProductAttribute(count, detailsObj)
                                )
                                onIntent(OrderSubmitAct::class.java, bundle)
                            }
                        }
                    }


                }
            })
            mBuyDialog!!.show()
            mBuyDialog!!.setConfirmType(type)
            mBuyDialog!!.setProductInfo(mGoodsObj!!)
        } else {
            mBuyDialog!!.show()
            mBuyDialog!!.setConfirmType(type)
        }
    }


    /**
     * Splits a count of seconds into zero-padded day, hour, minute and second strings. Example:
     * 90061 gives 1 day, leaving 3661, then 1 hour, leaving 61, then 1 minute and 1 second, so the
     * result is ["01","01","01","01"]. A day count of 100 or more yields three digits.
     */
    fun getTimeFormat(time: Long): ArrayList<String> {
        var tempTime = time
        val day = time / (24 * 3600)
        //剩余量小于一天
        tempTime %= 24 * 3600
        //几小时
        val hour = tempTime / 3600
        //剩下的小时
        tempTime %= 3600

        //几分
        val minute = tempTime / 60
        //剩下的分钟
        tempTime %= 60

        //几秒
        val second = tempTime % 60

        val timeArr: ArrayList<String> = ArrayList()
        timeArr.add(if (day < 10) "0$day" else day.toString())
        timeArr.add(if (hour < 10) "0$hour" else hour.toString())
        timeArr.add(if (minute < 10) "0$minute" else minute.toString())
        timeArr.add(if (second < 10) "0$second" else second.toString())

        return timeArr
    }

    /**
     * startTime is in seconds and is multiplied by 1000 for Date. key is a SimpleDateFormat
     * pattern, formatted in the default locale and time zone.
     */
    fun getStartDateFormat(startTime: Long, key: String): String {
        val simpleDateFormat = SimpleDateFormat(key)
        return simpleDateFormat.format(Date(startTime * 1000))
    }

    private fun onLoadProductDetailsAction() {

        // -1 is the goodsId getter's value when the intent carries no id, so no request is sent.
        if (goodsId == -1) {
            showToast("商品id有误")
            hideLoading()
            return
        }
        val params: MutableMap<String, Any> = HashMap()
        params["uid"] = uid
        params["token"] = token
        params["product_id"] = goodsId
        // Expected response: data.details, data.comment with count and comment_list, and
        // data.is_collect. getJSONObject throws if "data" or "comment" is missing, while missing
        // details fall through to the null branch of setProductDetails.
        onPostRequest2JsonAction(Config.SHOP_GOODS_DETAILS_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                val dataObj = jsonObject!!.getJSONObject("data")

                val productObj = dataObj.optJSONObject("details")
                setProductDetails(productObj)

                val commentObj = dataObj.getJSONObject("comment")
                val count = commentObj.optInt("count")
                // A missing comment_list is treated as an empty list.
                val commentAry: JSONArray = commentObj.optJSONArray("comment_list") ?: JSONArray()
                val commentList: ArrayList<JSONObject> = ArrayList()
                for (i in 0 until commentAry.length()) {
                    commentList.add(commentAry.optJSONObject(i))
                }
                setCommentInfo(count, commentList)

                isCollect = dataObj.optInt("is_collect")
                setCollectInfo()


            }

            override fun onRequestError(resObj: JSONObject?) {
                showToast(resObj!!.optString("msg"))
            }

            // Runs whatever the outcome, so both the refresh header and the load-more footer stop.
            override fun onRequestFinish() {
                goodsBing.refreshLayout.finishRefresh()
                goodsBing.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        })

    }


    /**
     * Null details show a toast and close the screen after 500 ms, leaving the content hidden.
     */
    private fun setProductDetails(details: JSONObject?) {

        if (details == null) {
            showToast("商品信息有误")
            Handler().postDelayed({ finish() }, 500)
            return
        }

        mGoodsObj = details

        goodsBing.nestedScrollView.visibility = View.VISIBLE
        goodsBing.bottomLayout.visibility = View.VISIBLE

        //banner
        mBannerList!!.clear()

        // With a video, auto-play is turned off and the video becomes the first banner entry.
        // Nothing here turns auto-play back on if a later load has no video.
        val video = details.optString("video")
        if (video.isNotEmpty()) {
            //有视频
            goodsBing.xbanner.setAutoPlayAble(false)
            val videoImgResp = ImgResp()
            videoImgResp.type = 2;
            videoImgResp.imgurl = video
            mBannerList!!.add(videoImgResp)
        }

        // "imgarr" arrives as a JSON string and is parsed by Gson into ImgResp objects. Empty or
        // blank input can yield null, hence the null check.
        val imgarrStr: String = details.optString("imgarr")
        val listType = object : TypeToken<List<ImgResp>>() {}.type
        val imgarrAry = Gson().fromJson<List<ImgResp>>(imgarrStr, listType)
        if (imgarrAry != null && imgarrAry.isNotEmpty()) {
            mBannerList!!.addAll(imgarrAry)
        }

        goodsBing.xbanner.setBannerData(mBannerList!!)

        //商品标题
        goodsBing.textTitle.text = details.optString("title")

        //商品价格
        goodsBing.textPrice.text = StringUtils.StringFormatToTwo(details.optString("new_price"))

        //原价格
        goodsBing.textOldPrice.text = "￥" + StringUtils.StringFormatToTwo(details.optString("old_price"))
        // Assigning flags replaces all paint flags, including anti-aliasing, with strike-through
        // alone.
        goodsBing.textOldPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG //中间添加一条线

        // Re-enables anti-aliasing, which the flag assignment above cleared.
        goodsBing.textOldPrice.paint.isAntiAlias = true //设置抗锯齿

        //发货地址
        goodsBing.textFahuoAddress.text = details.optString("shop_city")
        //运费
        goodsBing.textPostage.text = "快递：￥" + StringUtils.StringFormatToTwo(details.optString("postage"))

        //content_imgarr
        val contentImgaryr = details.optJSONArray("content_imgarr")

        // A non-empty content_imgarr selects the native image list. Otherwise the HTML "content"
        // field is shown in the WebView.
        if (contentImgaryr != null && contentImgaryr.length() > 0) {
            //图片详情
            goodsBing.webView.visibility = View.GONE
            goodsBing.imgLayout.visibility = View.VISIBLE
            // Removes the previous images so a refresh does not stack a second copy of the list.
            goodsBing.imgLayout.removeAllViews()

            val imgSize = contentImgaryr.length()
            for (i in 0 until imgSize) {
                val imgObj = contentImgaryr.optJSONObject(i)

                val phoneWidth = Apps.phoneWidth
                val imgaryrView = View.inflate(context, R.layout.item_img, null)
                val imgView = imgaryrView.findViewById<ImageView>(R.id.imgView)
                ImageUtil.getInstance().loadImage(mContext, imgView, imgObj.optString("imgurl"))

                // Each image is sized to screen width and keeps its aspect ratio, with missing or
                // non-positive sizes treated as 1. Example: width 1080 and a 750x1500 image give a
                // height of 1080*1500/750 = 2160. Multiplying before dividing keeps integer
                // precision.
                var imgHeight = imgObj.optInt("img_height", 1)
                imgHeight = if (imgHeight <= 0) 1 else imgHeight
                var imgWidth = imgObj.optInt("img_width", 1)
                imgWidth = if (imgWidth <= 0) 1 else imgWidth
                val imgLayoutParams = imgView.layoutParams
                imgLayoutParams.width = phoneWidth
                imgLayoutParams.height = phoneWidth * imgHeight / imgWidth
                imgView.layoutParams = imgLayoutParams

                // Builds the URL list from all content images and opens the preview at this
                // image's index, independent of the banner.
                imgView.setOnClickListener {
                    val imgList = ArrayList<String>()
                    val imgCount = contentImgaryr.length()
                    for (index in 0 until imgCount) {
                        imgList.add(contentImgaryr.optJSONObject(index).optString("imgurl"))
                    }

                    showPreView(i, imgList)
                }
                goodsBing.imgLayout.addView(imgaryrView)
            }

            setGoodsStatus()
        } else {
            //html数据

            goodsBing.webView.visibility = View.VISIBLE
            goodsBing.imgLayout.visibility = View.GONE

            // Used as the base URL when loading the HTML data below.
            val content = "http://webhost.net"
            // Prepended to the HTML so that on window load every img element gets width 100% and
            // auto height, fitting the screen width.
            val colorStr: String =
                "<script type=\'text/javascript\'> window.onload = function(){var \$img = document.getElementsByTagName('img');for(var p in  \$img){\$img[p].style.width = '100%'; \$img[p].style.height ='auto'}}</script>"
            goodsBing.webView.loadDataWithBaseURL(
                content,
                colorStr + details.optString("content"),
                "text/html",
                "UTF-8",
                null
            )
            setGoodsStatus()
        }
    }


    /**
     * A count of 0 hides the section without touching the adapter. Otherwise the count title and
     * list are updated.
     */
    private fun setCommentInfo(count: Int, commentList: ArrayList<JSONObject>) {
        if (count == 0) {
            goodsBing.commentLayout.visibility = View.GONE
        } else {
            goodsBing.commentLayout.visibility = View.VISIBLE
            goodsBing.textCommentCount.text = "商品评价（$count）"

            mGoodsCommentAdapter!!.setData(commentList)

        }

    }


    /**
     * 1 shows the selected collect icon, and any other value shows the normal one.
     */
    private fun setCollectInfo() {
        if (isCollect == 1) {
            goodsBing.imgCollect.setImageResource(R.drawable.pic_goods_collect_select)
        } else {
            goodsBing.imgCollect.setImageResource(R.drawable.pic_goods_collect_normal)
        }
    }


    /**
     * Both branches set every affected view, so a refresh after a status change fully restores or
     * disables the buttons. INVISIBLE keeps the chat icon's space in the layout.
     */
    private fun setGoodsStatus() {
        // status 2: goods taken off the shelf
        if (mGoodsObj!!.optInt("status") == 2) {

            goodsBing.textDelist.visibility = View.VISIBLE

            goodsBing.textAddCard.isEnabled = false
            goodsBing.textAddCard.setBackgroundResource(R.drawable.goods_add_cart_delist_bg)
            goodsBing.textAddCard.setTextColor(Color.parseColor("#1E1D22"))

            goodsBing.textBuy.isEnabled = false
            goodsBing.textBuy.setBackgroundResource(R.drawable.goods_buy_delist_bg)
            goodsBing.textBuy.setTextColor(Color.parseColor("#6F6D7B"))
            goodsBing.imgKefu.visibility = View.INVISIBLE
        } else {
            goodsBing.textDelist.visibility = View.GONE

            goodsBing.textAddCard.isEnabled = true
            goodsBing.textAddCard.setBackgroundResource(R.drawable.goods_add_cart_bg)
            goodsBing.textAddCard.setTextColor(Color.parseColor("#000000"))
            goodsBing.textBuy.isEnabled = true
            goodsBing.textBuy.setBackgroundResource(R.drawable.goods_buy_bg)
            goodsBing.textBuy.setTextColor(Color.WHITE)
            goodsBing.imgKefu.visibility = View.VISIBLE

        }
    }


    /**
     * Read from the intent on each access. It yields -1 when there are no extras or the key is
     * absent.
     */
    private val goodsId: Int
        get() {
            val bundle = intent.extras
                ?: return -1
            return bundle.getInt("goodsId", -1)
        }


    /**
     * On success, the local flag is flipped rather than re-read from the server, and the icon is
     * updated. The same request is sent whether collecting or uncollecting.
     */
    fun onCollectAction() {
        showLoading("")
        val params: MutableMap<String, Any> = HashMap()
        params["uid"] = uid
        params["token"] = token
        params["return_id"] = goodsId
        onPostRequest2JsonAction(Config.SHOP_GOODS_COLLECT_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                if (isCollect == 1) {
                    isCollect = 0
                } else {
                    isCollect = 1
                }
                setCollectInfo()

            }

            override fun onRequestError(resObj: JSONObject?) {}

            override fun onRequestFinish() {}
        })

    }

    /**
     * Posts a JSON body whose spec_android is the one-element spec array. On success the cart
     * badge is reloaded so it shows the new count.
     */
    fun onAddCarAction(count: Int, details: JSONObject?) {
        showLoading("")
        val cartObj = JSONObject()
        cartObj.put("uid", uid)
        cartObj.put("token", token)
        cartObj.put("product_id", goodsId)
        cartObj.put("addtype", 1)
        cartObj.put("spec_android", getProductAttribute(count, details))
        onPostRequest2JsonAction(Config.SHOP_CART_ADD_URL, cartObj, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                loadCarCountAction()
            }

            override fun onRequestError(resObj: JSONObject?) {}

            override fun onRequestFinish() {}
        })
    }


    /**
     * Reads car_num from the response's data object. It runs on resume, on refresh, and after each
     * successful cart add.
     */
    private fun loadCarCountAction() {
        val obj = JSONObject()
        obj.put("uid", uid)
        obj.put("token", token)
        onPostRequest2JsonAction(Config.MESSAGE_COUNT_URL, obj, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                setCartCount(dataObj)
            }

            override fun onRequestError(resObj: JSONObject?) {}

            override fun onRequestFinish() {}
        })
    }

    /**
     * Positive counts show a text badge with the number, and zero or missing counts hide the
     * badge.
     */
    private fun setCartCount(obj: JSONObject) {
        val carCount = obj.optInt("car_num")
        if (carCount > 0) {
            goodsBing.imgCart.showTextBadge(carCount.toString())
        } else {
            goodsBing.imgCart.hiddenBadge()
        }
    }

    /**
     * Builds a one-element array of spec id and quantity. Example: id "15" and count 2 give
     * [{"spec_id":"15","num":2}]. The id is stored as a string, and with null details only "num"
     * is present.
     */
    private fun getProductAttribute(count: Int, details: JSONObject?): String {
        val specObjAry = JSONArray()
        val specObj = JSONObject()
        if (details != null) {
            specObj.put("spec_id", details.optString("id"))
        }
        specObj.put("num", count)
        specObjAry.put(specObj)
        return specObjAry.toString()
    }


    /**
     * Sets the look of the chat screen on the VP53Manager singleton's chat config manager,
     * finished by apply().
     */
    private fun set53KefuChatConfig() {
        VP53Manager.getInstance().chatConfigManager
            .setStatusBarColor(Color.parseColor("#1E1D22"))
            .setTitleBackImage(R.drawable.ic_arrow_back_20dp)
            .setTitleBackgroundColor(Color.parseColor("#1E1D22"))
            .setTitleTheme(TitleTheme.white)
            .setTitleElevationHeight(20)
            .setSystemTipsBackgroundColor(Color.parseColor("#EFF3F6"))
            .setSystemTipsTextColor(Color.parseColor("#62778C"))
            .setRightChatBubbleBackgroundColor(Color.parseColor("#2196F3"))
            .setRightChatTextColor(Color.WHITE)
            .setRightChatBubbleRadius(5.0)
            .setLeftChatBubbleBackgroundColor(Color.parseColor("#999999"))
            .setLeftChatTextColor(Color.BLACK)
            .setLeftChatBubbleRadius(5.0)
            .setRefreshingHeaderText("下拉刷新")
            .setRefreshingHeaderTextColor(Color.parseColor("#999999"))
            .apply()
    }

    /**
     * For a logged-in user with a stored visitor id, it pushes a visitor profile: the name becomes
     * "username - product title", along with phone, area and id. The empty strings clear the
     * unused fields.
     */
    private fun openChat() {
        val userObj = Apps.getInstance().getUserInfo()
        if (userObj != null) {


            val visitorId = SPUtils.getString("visitorID" + Config.SDK53_ARG)
            if (visitorId.isNotEmpty()) {

                val name = userObj.optString("username")

                val nickname = "$name - ${mGoodsObj!!.optString("title")}"
                VP53Manager.getInstance()
                    .getVisitorConfigManager(Config.SDK53_ARG, visitorId)
                    .setCustomName(nickname)
                    .setPhone(userObj.optString("mobile"))
                    .setEmail("")
                    .setQq("")
                    .setWechat("")
                    .setNotes(mGoodsObj!!.optString("title"))
                    .setCompany("")
                    .setAddress(userObj.optString("area"))
                    .setCustomId(userObj.optString("id"))
                    .setCustomInfo("")
                    .apply()
            }
        }

        // Starts the chat whether or not a visitor profile was pushed above.
        VP53Manager.getInstance().startChatActivity(Config.SDK53_ARG, "1", "", this, null, {
            HHLog.e("onChatActivityFinished")
        })
    }


}
