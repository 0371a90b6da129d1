/*
 * Shows every comment on one product in a refreshable list. The product id comes from the
 * launching intent extras under "goodsId". initData shows the loader and calls
 * onLoadCommentListAction, which posts uid, token and product_id. On success it copies data.list
 * into a list of JSONObject and hands it to CommentAdapter in one piece. Pull-to-refresh repeats
 * the same request, and load-more has no paging of its own. CommentAdapter binds each object to a
 * row, and its nested onItemClick opens a photo preview for a comment's images.
 */
package com.valtavia.wxl.bangforum.ui.shop.act

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity

import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.databinding.IncludeRecyclerviewListBinding
import com.valtavia.wxl.bangforum.pro.IRequestCallback
import com.valtavia.wxl.bangforum.pro.ProAct
import com.valtavia.wxl.bangforum.utils.bga.BGASortableNinePhotoLayout
import com.valtavia.wxl.bangforum.utils.file.BaseSDPath

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

/**
 * describe:产品评论列表
 *
 */
class GoodsCommentAct : ProAct() {

    /**
     * Created in initRecyclerView and non-null from then on; the request callback and the click
     * listener both dereference it with !!.
     */
    var mAdapter: CommentAdapter? = null
    /**
     * Assigned in getRootView, which has to run before initView and initData reach any view
     * through it.
     */
    lateinit var commentBing: IncludeRecyclerviewListBinding

    override fun getRootView(): View {
        commentBing = IncludeRecyclerviewListBinding.inflate(layoutInflater)
        return commentBing.root
    }

    override fun initView() {
        initSwipeBackFinish()
        setTitle("全部评论")
        initRefreshLayout()
        initRecyclerView()
    }

    override fun initListener() {
    }

    override fun initData() {
        showLoading("")
        onLoadCommentListAction()
    }

    private fun initRefreshLayout() {
        commentBing.refreshLayout.setBackgroundColor(Color.parseColor("#FDF9E7"))
        // Load-more stays enabled but is manual only, because auto load-more is off.
        commentBing.refreshLayout.setEnableLoadMore(true)
        commentBing.refreshLayout.setEnableAutoLoadMore(false)
        commentBing.refreshLayout.setOnRefreshListener {
            onLoadCommentListAction()
        }
        // Closes the footer at once and fetches nothing further, because the whole list arrives in
        // one request.
        commentBing.refreshLayout.setOnLoadMoreListener {
            commentBing.refreshLayout.finishLoadMore()
        }
    }

    private fun initRecyclerView() {
        commentBing.recyclerView.layoutManager = LinearLayoutManager(getContext())
        mAdapter = CommentAdapter(commentBing.recyclerView)
        commentBing.recyclerView.adapter = mAdapter
        commentBing.recyclerView.itemAnimator = DefaultItemAnimator()
        mAdapter!!.setOnItemChildClickListener { _, _, position ->
            val itemData = mAdapter!!.data[position]
        }

    }

    /**
     * 获取goodsId
     */
    private val goodsId: Int
        get() {
            // -1 marks both a missing extras bundle and a missing key; onLoadCommentListAction
            // checks for it before sending any request.
            val bundle = intent.extras ?: return -1
            return bundle.getInt("goodsId", -1)
        }

    /**
     * 加载评论列表
     */
    private fun onLoadCommentListAction() {
        // With no valid id the screen shows a toast, hides the loader opened by initData and
        // closes itself 500 ms later, and no request is sent. The getter reads the intent again on
        // every access.
        if (goodsId == -1) {
            showToast("商品id有误")
            Handler().postDelayed({ finish() }, 500)
            hideLoading()
            return
        }
        val map = HashMap<String, Any>()
        map["uid"] = uid
        map["token"] = token
        map["product_id"] = goodsId
        // The map is posted as JSON through ProAct, and the callback below handles the response.
        onPostRequest2JsonAction(Config.SHOP_GOODS_COMMENT_LIST_URL, map, object : IRequestCallback {
            override fun onRequestFinish() {
                // Runs on every outcome: it ends the refresh spinner and puts the footer into its
                // no-more-data state, since the endpoint returns the full list in one response.
                commentBing.refreshLayout.finishRefresh()
                commentBing.refreshLayout.finishLoadMoreWithNoMoreData()
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // Expects {data: {list: [...]}}; each list element is one comment object, passed
                // unchanged to the adapter.
                val obj = resObj!!.getJSONObject("data")
                val list = obj.optJSONArray("list")
                val customerModels = ArrayList<JSONObject>()
                for (i in 0 until list.length()) {
                    customerModels.add(list.optJSONObject(i))
                }
                // An empty list swaps the recycler for the empty layout and leaves the adapter's
                // previous data in place; otherwise the adapter's data is replaced, not appended
                // to.
                if (customerModels.size == 0) {
                    commentBing.emptyLayout.baseEmptyLayout.visibility = View.VISIBLE
                    commentBing.recyclerView.visibility = View.GONE
                } else {
                    commentBing.emptyLayout.baseEmptyLayout.visibility = View.GONE
                    commentBing.recyclerView.visibility = View.VISIBLE
                    mAdapter!!.setData(customerModels)
                }
            }

        })

    }

    /**
     * 评论列表适配器
     */
    class CommentAdapter(recyclerView: RecyclerView) :
        BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_goods_comment) {

        /**
         * Registers itemLayout, so taps on it reach the activity's item child click listener.
         */
        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
            helper.setItemChildClickListener(R.id.itemLayout)
        }

        /**
         * Binds one comment: avatar, username, date and text come from head_img, username,
         * create_date and content, and each is empty when its key is absent.
         */
        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
            ImageUtil.getInstance()
                .loadImage(mContext, helper.getImageView(R.id.img_header), model.optString("head_img"))
            helper.setText(R.id.text_username, model.optString("username"))
            helper.setText(R.id.text_create_time, model.optString("create_date"))
            helper.getTextView(R.id.text_content).text = model.optString("content")
            //配置图片列表
            val snplPhotos = helper.getView(R.id.snpl_photos) as BGASortableNinePhotoLayout
            val images = ArrayList<String>()
            // imgarr is an optional array of {imgurl} objects, and a missing array counts as zero
            // images. For example, two entries give a two-url list and show the nine-photo grid,
            // while none hide the grid.
            for (i in 0 until (model.optJSONArray("imgarr")?.length() ?: 0)) {
                images.add(model.optJSONArray("imgarr").optJSONObject(i).optString("imgurl"))
            }
            if (images.size > 0) {
                snplPhotos.visibility = View.VISIBLE
                snplPhotos.setData(images)
                // A new delegate is attached on each bind, so it holds this row's grid.
                snplPhotos.setDelegate(onItemClick(mContext, snplPhotos))
            } else {
                snplPhotos.visibility = View.GONE
            }
            //评论状态
            val imgCommentStatus = helper.getImageView(R.id.imgCommentStatus)
            // comment_type 3 is a bad review, 2 a neutral one and 1 a good one. Any other value,
            // including the 0 that optInt returns when the key is absent, falls back to the good
            // label and icon.
            when (model.optInt("comment_type")) {
                3 -> {//差评
                    helper.setText(R.id.textCommentStatus, "差评")
                    imgCommentStatus.setImageResource(R.drawable.pic_goods_comment_bad_icon)
                }
                2 -> {//中评
                    helper.setText(R.id.textCommentStatus, "中评")
                    imgCommentStatus.setImageResource(R.drawable.pic_goods_comment_center_icon)
                }
                1 -> {//好评
                    helper.setText(R.id.textCommentStatus, "好评")
                    imgCommentStatus.setImageResource(R.drawable.pic_goods_comment_nice_icon)
                }
                else -> {//好评
                    helper.setText(R.id.textCommentStatus, "好评")
                    imgCommentStatus.setImageResource(R.drawable.pic_goods_comment_nice_icon)
                }
            }
        }

        /**
         * Opens the image preview screen when a photo in a comment's grid is tapped; the add,
         * delete and exchange callbacks do nothing here.
         */
        private class onItemClick(private val mContext: Context, private val mSnplPhotos: BGASortableNinePhotoLayout) : BGASortableNinePhotoLayout.Delegate {

            override fun onClickNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout, view: View, position: Int, model: String, models: ArrayList<String>) {
                // The preview is given BaseSDPath.BASE_ALBUM_IMG_PATH as the folder for saved
                // images.
                val file = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
                val photoPickerPreviewBuilder = BGAPhotoPreviewActivity.IntentBuilder(mContext)
                    .saveImgDir(file) // 保存图片的目录
                // One image uses the single-photo preview. With more, the whole list is shown
                // starting at the tapped position; for example, tapping the third of four images
                // opens at index 2.
                if (mSnplPhotos.itemCount == 1) {
                    // 预览单张图片
                    photoPickerPreviewBuilder.previewPhoto(mSnplPhotos.getData()[0])
                } else if (mSnplPhotos.itemCount > 1) {
                    // 预览多张图片
                    photoPickerPreviewBuilder.previewPhotos(mSnplPhotos.getData())
                        .currentPosition(position)// 当前预览图片的索引
                }

                // Starts the preview from the context the adapter passed in.
                mContext.startActivity(photoPickerPreviewBuilder.build())
            }

            override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout, view: View, position: Int, models: ArrayList<String>) {}
            override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout, view: View, position: Int, model: String, models: ArrayList<String>) {}
            override fun onNinePhotoItemExchanged(sortableNinePhotoLayout: BGASortableNinePhotoLayout, fromPosition: Int, toPosition: Int, models: ArrayList<String>) {}
        }
    }
}
