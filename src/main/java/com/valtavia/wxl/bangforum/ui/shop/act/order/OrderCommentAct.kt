/*
 * Runs the screen for rating each product of one order: the order id and product rows come from
 * intent extras, and the user picks a rating and writes a remark per row. A row's add-photo click
 * opens a picker, and the returned paths are uploaded one after another, each saved image id being
 * attached to that row. Submitting turns every row into a JSON array and posts it with the order
 * id, after a confirm dialog. mSelectItem and mSelectPosition carry the clicked row from its click
 * to the picker result and the upload chain, so they must be set before the picker returns.
 */
package com.valtavia.wxl.bangforum.ui.shop.act.order

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity
import com.valtavia.library.utils.log.HHLog
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.databinding.ActOrderCommentBinding
import com.valtavia.wxl.bangforum.pro.IRequestCallback
import com.valtavia.wxl.bangforum.pro.ProAct
import com.valtavia.wxl.bangforum.ui.shop.adapter.OrderCommentAddAdapter
import com.valtavia.wxl.bangforum.ui.shop.bean.ImgResp
import com.valtavia.wxl.bangforum.ui.shop.bean.OrderCommentItem
import com.valtavia.wxl.bangforum.ui.shop.recyclerview.LinearSpacingItemDecoration
import com.valtavia.wxl.bangforum.utils.bga.BGASortableNinePhotoLayout
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog2
import com.valtavia.wxl.bangforum.utils.file.BaseSDPath
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class OrderCommentAct: ProAct(){
    lateinit var commentBinding: ActOrderCommentBinding

    var mAdapter: OrderCommentAddAdapter? = null
    /**
     * Index of the next path in imgList to upload; both the finish and failure paths reset it to 0
     * so the next batch starts from the first path.
     */
    private var mIndex = 0

    /**
     * Row whose photo button was last tapped; each uploaded image is added to it, so a second tap
     * during an upload would redirect the rest of the batch.
     */
    var mSelectItem: OrderCommentItem? = null
    /**
     * If any of these is missing, a permission request is made and the picker is not opened, so
     * the user has to tap again after granting.
     */
    private val permissionsGroups = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    private val RC_CHOOSE_PHOTO = 1
    private val RC_PHOTO_PREVIEW = 2
    /**
     * Stays -1 until a row's photo button is tapped; it is the row refreshed with the
     * "update-imgs" payload when uploads end.
     */
    var mSelectPosition = -1

    override fun getRootView(): View {
        commentBinding = ActOrderCommentBinding.inflate(layoutInflater)
        return commentBinding.root
    }

    override fun initView() {
        initSwipeBackFinish()
        setTitle("评价")

        initOrderRecyclerView()
    }

    override fun initData() {

    }

    override fun initListener() {
        commentBinding.btnSubmit.setOnClickListener {
            val commentInfo = getCommentInfo()
            HHLog.w("评论信息："+commentInfo)

            // An empty string means some row lacks a remark or a rating, not that there are no
            // rows; an order with zero rows yields "[]" and passes this check.
            if (commentInfo.isEmpty()) {
                val dialog = TipsDialog(context, null)
                dialog.show()
                dialog.setTips("列表每个商品的评价类型和评价内容都不能为空，请填完后再提交")
                return@setOnClickListener
            }

            val dialog = TipsDialog2(context, object : TipsDialog2.OnClick {
                override fun click(v: View?) {
                    // Only the confirm button starts submission; any other click does nothing in
                    // this callback.
                    if (v!!.id == R.id.textConfirm) {
                        onSubmitCommentAction()
                    }
                }
            })
            dialog.show()
            dialog.setTextTips("提交后不可修改，请确认内容后提交")
            dialog.setBtnCancel("放弃")
            dialog.setBtnConfirm("提交")
        }
    }


    private fun initOrderRecyclerView() {
        val surplus = Apps.dp2px(10f)
        commentBinding.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(0, 0, 0, surplus)
        )

        commentBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = OrderCommentAddAdapter(commentBinding.recyclerView)
        commentBinding.recyclerView.adapter = mAdapter
        commentBinding.recyclerView.itemAnimator = DefaultItemAnimator()

        mAdapter!!.setData(getProductList())
        // The three layouts set commentType to 1, 2 or 3; a row left at 0 counts as unrated and
        // blocks submission.
        mAdapter!!.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter!!.data[position]
            if (view.id == R.id.good_layout) {
                item.commentType = 1
                mAdapter!!.notifyItemChanged(position, "update-type")
            } else if (view.id == R.id.center_layout) {
                item.commentType = 2
                mAdapter!!.notifyItemChanged(position, "update-type")
            } else if (view.id == R.id.bad_layout) {
                item.commentType = 3
                mAdapter!!.notifyItemChanged(position, "update-type")
            }
        }

        mAdapter!!.setOnChildItemClickListener(object : OrderCommentAddAdapter.IChildItemListener {
            override fun onAddImgClick(
                snplPhotos: BGASortableNinePhotoLayout,
                position: Int,
                item: OrderCommentItem
            ) {
                // The picker only opens once all three permissions are granted; the first tap
                // without them just asks for them.
                if (!isHasPermissions(permissionsGroups)) {
                    hasRequestPermissions(permissionsGroups)
                } else {
                    mSelectItem = item
                    mSelectPosition = position

                    val file = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
                    val intent = BGAPhotoPickerActivity.IntentBuilder(context)
                        .cameraFileDir(file)
                        .maxChooseCount(snplPhotos.maxItemCount - snplPhotos.itemCount)
                        .selectedPhotos(null)
                        .pauseOnScroll(false)
                        .build()
                    this@OrderCommentAct.startActivityForResult(intent, RC_CHOOSE_PHOTO)
                }
            }

            override fun onPreViewClick(
                snplPhotos: BGASortableNinePhotoLayout,
                position: Int,
                item: OrderCommentItem
            ) {
                mSelectItem = item
                mSelectPosition = position

                val photoPickerPreviewBuilder = BGAPhotoPreviewActivity.IntentBuilder(mContext)
                    .saveImgDir(null)

                // One photo is previewed alone and several start at position; with no photos the
                // builder is started without any preview set.
                if (snplPhotos.itemCount == 1) {
                    // 预览单张图片
                    photoPickerPreviewBuilder.previewPhoto(snplPhotos.data[0] as String)
                } else if (snplPhotos.itemCount > 1) {
                    // 预览多张图片
                    photoPickerPreviewBuilder.previewPhotos(snplPhotos.data)
                        .currentPosition(position) // 当前预览图片的索引
                }
                startActivity(photoPickerPreviewBuilder.build())
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only picker results are handled, so returning from preview changes nothing; the new
        // paths replace imgList and uploading starts at the first one.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            imgList = BGAPhotoPickerActivity.getSelectedPhotos(data)
            onUploadImgAction(0)
        }
    }

    fun getOrderId(): Int {
        // A missing extras bundle or key gives order id 0, which is still posted on submit.
        if (intent.extras == null) return 0
        return intent.extras!!.getInt("orderId", 0)
    }

    fun getProductList(): ArrayList<OrderCommentItem> {
        val list = ArrayList<OrderCommentItem>()
        if (intent.extras == null) return list
        val serializable = intent.extras!!.getSerializable("pList")
        if (serializable == null) return list
        // Rows are copied into a fresh list, and an absent "pList" leaves the screen with no rows.
        list.addAll(serializable as ArrayList<OrderCommentItem>)
        return list
    }

    /**
     * Builds one object per row with ids, remark, image ids and rating, and returns "" at the
     * first incomplete row, discarding the objects already built.
     */
    private fun getCommentInfo(): String {
        val list = mAdapter!!.data
        val array = JSONArray()
        for (item in list) {
            val obj = JSONObject()
            obj.put("return_id", item.returnId)
            obj.put("product_id", item.pId)
            val commentRemark: String = item.commentRemark
            val commentType: Int = item.commentType
            if (commentRemark.isEmpty() || commentType == 0) {
                return ""
            }

            obj.put("content", commentRemark)
            obj.put("imgarr", item.imgIds)
            obj.put("comment_type", commentType)
            array.put(obj)
        }
        return array.toString()
    }

    var imgList: ArrayList<String> = arrayListOf()
    /**
     * Uploads paths in order by calling itself from the success callback: with three paths it runs
     * for 0, 1 and 2, then the call with 3 refreshes the row, resets mIndex and hides the loading
     * view.
     */
    internal fun onUploadImgAction(index: Int) {
        // Called again for every step, so the loading view is shown for each upload until the last
        // or failing one hides it.
        showLoading("", false, true)
        if (index >= imgList.size) {
            HHLog.w("传完了：" + mIndex)
            mIndex = 0
            mAdapter!!.notifyItemChanged(mSelectPosition, "update-imgs")
            hideLoading()
            return
        }

        val imgPath = imgList[index]
        HHLog.w("上传图片：" + index + ">>>" + imgPath)
        onRequestUploadFileAction(Config.UPLOAD_IMAGE_URL, imgPath, object :
            IRequestCallback {
            override fun onRequestSuccess(msg: String?, jsonObject: JSONObject?) {
                val code = jsonObject!!.getInt("code")
                // Only a 200 code advances to the next image; any other response ends the chain
                // and refreshes the row.
                if (code == 200) {
                    val data = jsonObject.getJSONObject("data")
                    // optString gives an empty id rather than throwing when "id" is absent, so the
                    // image is still attached to the row.
                    val img_id = data.optString("id")
                    val resp = ImgResp()
                    resp.img_id = img_id
                    resp.imgPath = imgPath
                    mSelectItem!!.addImgItem(resp)
                    mIndex++
                    onUploadImgAction(mIndex)
                } else {
                    onUploadImgFailed()
                }
            }

            override fun onRequestFinish() {
            }

            override fun onRequestError(resObj: JSONObject?) {
                onUploadImgFailed()
            }
        })
    }

    /**
     * Images uploaded before the failure stay attached to the row, which is refreshed so they show
     * up; the remaining paths are not tried.
     */
    private fun onUploadImgFailed() {
        mIndex = 0
        mAdapter!!.notifyItemChanged(mSelectPosition, "update-imgs")
        hideLoading()
        showToast("图片上传失败")
    }

    /**
     * Posts the order id and the per-row JSON, which getCommentInfo rebuilds from the adapter's
     * current rows at this moment rather than reusing the string checked in the click listener.
     */
    internal fun onSubmitCommentAction() {
        showLoading("")

        val obj = JSONObject()
        obj.put("uid", uid)
        obj.put("token", token)
        obj.put("order_id", getOrderId())
        obj.put("type", 1)
        obj.put("hide_name", 0)
        // The array is sent as its string form inside this field, not as a nested JSON array.
        obj.put("arrinfo_android", getCommentInfo())

        onPostRequest2JsonAction(Config.ORDER_COMMENT_ADD_URL, obj, object : IRequestCallback {
            override fun onRequestFinish() {
            }

            override fun onRequestError(resObj: JSONObject?) {

            }

            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                val bundle = Bundle().also {
                    it.putInt("orderId", getOrderId())
                }
                onIntent(OrderCommentSuccssAct::class.java, bundle)
                // The success screen is started first and this screen closes half a second later.
                Handler().postDelayed({
                    finish()
                }, 500)
            }
        })
    }
}
