/*
 * Collects a refund request for one order and submits it. On start it posts the order, product and
 * part flag to get the refund amount and an apply_type that limits which refund type may be
 * chosen. The user picks a type from a fixed two-entry list and a reason from a list fetched once
 * and cached, writes a remark and adds up to six photos through the photo grid and picker screens.
 * Submitting uploads the photos one after another, joins the returned ids with commas, then posts
 * the application and opens the success screen with the returned refund id.
 */
package com.valtavia.wxl.bangforum.ui.shop.act.order

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtavia.library.utils.log.HHLog
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.databinding.ActOrderRefundApplyBinding
import com.valtavia.wxl.bangforum.pdf.BrandResp
import com.valtavia.wxl.bangforum.pro.IRequestCallback
import com.valtavia.wxl.bangforum.pro.ProAct
import com.valtavia.wxl.bangforum.ui.shop.dialog.ListDialog
import com.valtavia.wxl.bangforum.utils.StringUtils
import com.valtavia.wxl.bangforum.utils.bga.BGAPhotoPickerActivity
import com.valtavia.wxl.bangforum.utils.bga.BGASortableNinePhotoLayout
import com.valtavia.wxl.bangforum.utils.file.BaseSDPath
import org.json.JSONException
import org.json.JSONObject
import java.io.File

/**
 * 申请退款
 */
class OrderRefundApplyAct : ProAct(), BGASortableNinePhotoLayout.Delegate {

    /**
     * Assigned in getRootView, so no view may be touched before that runs.
     */
    lateinit var applyBinding: ActOrderRefundApplyBinding

    /**
     * Cached refund reasons: null or empty means they are not loaded yet, so the next tap on the
     * reason row fetches them; once filled, later taps reuse the list without a request.
     */
    var mRefundTypeList: ArrayList<BrandResp>? = null

    override fun getRootView(): View {
        applyBinding=ActOrderRefundApplyBinding.inflate(layoutInflater)
        return applyBinding.root
    }


    override fun initView() {
        initSwipeBackFinish()
        setTitle("申请退款")

        initBGASortableNinePhotoLayout()
    }

    override fun initListener() {

        applyBinding.typeLayout.setOnClickListener {
            // mApplyType comes from the refund price response; a value of 1 blocks the type
            // dialog, leaving mRefundType at its default of 1, refund only.
            if (mApplyType == 1) {
                showToast("待发货订单只能选择仅退款")
                return@setOnClickListener
            }
            showRefundTypeDialog()
        }
        applyBinding.whyLayout.setOnClickListener {
            // Created here because onLoadRefundWhyAction clears and fills this same list through
            // !!, so it must exist before that call.
            if (mRefundTypeList == null) {
                mRefundTypeList = ArrayList()
            }
            if (mRefundTypeList!!.size == 0) {
                onLoadRefundWhyAction()
            } else {
                showRefundWhyDialog(mRefundTypeList!!)
            }
        }
        applyBinding.textSubmitApply.setOnClickListener {
            // Checks run in order: order id, then a chosen reason (mRefundId stays -1 until one is
            // picked), then a non-blank remark.
            if (orderId == 0) {
                showToast("订单有误")
                return@setOnClickListener
            }
            if (mRefundId == -1) {
                showToast("请选择退款原因")
                return@setOnClickListener
            }
            if (editRefunRemark.isEmpty()) {
                showToast("请输入退款说明")
                return@setOnClickListener
            }
            // Resetting the id string and index on each submit keeps ids from an earlier attempt
            // from being sent again; the upload chain starts at the first photo.
            mSelectImgIds = ""
            mIndex = 0
            onUploadImgAction(mIndex)
        }
    }


    override fun initData() {
        showLoading("");
        loadRefundPriceAction()
    }

    // 最多上传 几张图片
    private fun initBGASortableNinePhotoLayout() {
        // Six matches the fixed /6 shown in the photo count label.
        applyBinding.snplPhotos.setMaxItemCount(6)
        applyBinding.snplPhotos.setEditable(true)
        applyBinding.snplPhotos.setPlusEnable(true)
        applyBinding.snplPhotos.setSortable(true)
        applyBinding.snplPhotos.setDelegate(this)
    }

    /**
     * Checked before the picker opens; if any is missing, onClickAddNinePhotoItem only requests
     * them and the user has to tap again.
     */
    private val permissionsGroups = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    /**
     * Request codes that tell picker results apart from preview results in onActivityResult.
     */
    private val RC_CHOOSE_PHOTO = 1

    private val RC_PHOTO_PREVIEW = 2

    // 订单ID
    val orderId: Int
        get() {
            // Read from the intent on every access; 0 when there are no extras or no such key, and
            // the submit checks treat 0 as an invalid order.
            val mBundle = intent.extras ?: return 0
            return mBundle.getInt("orderId", 0)
        }

    // 全部退 的商品ids
    val productIds: String
        get() {
            // Empty string when absent; sent as product_id in the price request.
            val mBundle = intent.extras ?: return ""
            return mBundle.getString("productIds", "")
        }

    // 商品规格ids
    val goodsSpecId: String
        get() {
            // Sent as order_listid in the price request and as order_list_id in the application.
            val mBundle = intent.extras ?: return ""
            return mBundle.getString("goodsSpecId", "")
        }

    val refundApplyId: Int
        get() {
            // When nonzero it is sent as buyafter_id with the application; 0 leaves that field
            // out.
            val mBundle = intent.extras ?: return 0
            return mBundle.getInt("refundApplyId", 0)
        }

    val editRefunRemark: String
        get() {
            // Trimmed, so a remark of only spaces counts as empty and blocks submission.
            return applyBinding.editRemark.text.toString().trim()
        }

    // 是否是部分退
    fun isPart(): Int {
        // Defaults to 2 when the key is missing, but unlike the other getters it dereferences
        // extras with !!, so it throws if the activity was started with no extras at all.
        return intent.extras!!.getInt("is_part", 2)
    }


    /**
     * 选择退款类型
     */
    private fun showRefundTypeDialog() {
        // Built fresh on each tap: id 1 is refund only and id 2 is return and refund; the picked
        // id becomes mRefundType, later sent as apply_type.
        val refundTypeList = ArrayList<BrandResp>()
        val brandResp = BrandResp()
        brandResp.setId(1)
        brandResp.setTitle("仅退款")
        refundTypeList.add(brandResp)
        val brandResp1 = BrandResp()
        brandResp1.setId(2)
        brandResp1.setTitle("退货退款")
        refundTypeList.add(brandResp1)
        val dialog = ListDialog(getContext(), (object : ListDialog.OnClick{
            override fun click(position: Int, type: BrandResp) {
                // The choice is stored only through this callback, which keeps the row text and
                // the submitted type in step.
                mRefundType = type.getId()
                applyBinding.textRefundType.setText(type.getTitle())
            }
        }))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.setDataList(refundTypeList)
    }

    /**
     * 退款原因列表
     */
    private fun showRefundWhyDialog(whyList: List<BrandResp>?) {
        // Reached with an empty list when the reason request yields no data, so the user gets a
        // message instead of an empty dialog.
        if (whyList == null || whyList.size == 0) {
            showToast("退款原因有误")
            return
        }

        val dialog = ListDialog(getContext(), object : ListDialog.OnClick {
            override fun click(position: Int, type: BrandResp) {
                // This id replaces the -1 placeholder that blocks submission.
                mRefundId = type.getId()
                applyBinding.textRefundWhy.setText(type.getTitle())
            }
        })
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        dialog.setDataList(whyList)
    }

    /**
     * 加载退款金额
     */
    private fun loadRefundPriceAction() {
        val param = JSONObject()
        param.put("uid", uid)
        param.put("token", token)
        param.put("order_id", orderId)
        param.put("product_id", productIds)
        param.put("order_listid", goodsSpecId)
        param.put("is_part", isPart())
        // The response data gives total_price, shown with a ¥ prefix, and apply_type, stored in
        // mApplyType; until it arrives mApplyType stays -1 and the type dialog is not blocked.
        onPostRequest2JsonAction(Config.ORDER_REFUND_PRICE_URL, param, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val dataObj = resObj!!.optJSONObject("data")
                val price = dataObj.optString("total_price")
                applyBinding.textRefundPrice.setText("¥" + StringUtils.StringFormatToTwo(price))
                mApplyType = dataObj.optInt("apply_type")
            }

            override fun onRequestFinish() {
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

        })
    }


    /**
     * Default 1 matches the refund-only entry, so leaving the type row untouched submits refund
     * only.
     */
    var mRefundType = 1
    var mRefundId = -1 // 退款原因ID


    /**
     * 加载退款原因列表
     */
    private fun onLoadRefundWhyAction() {
        showLoading("")
        val param = JSONObject()
        param.put("uid", uid)
        param.put("token", token)
        onPostRequest2JsonAction(Config.ORDER_REFUND_WHY_URL, param, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                // data is read as a raw string and parsed by Gson into BrandResp items; a null
                // parse result is replaced by an empty list.
                val data = resObj!!.optString("data")
                val gson = Gson()
                var whyList: ArrayList<BrandResp>? =
                    gson.fromJson(data, object : TypeToken<List<BrandResp?>?>() {}.type)

                if (whyList == null) {
                    whyList = ArrayList()
                }
                // Filled in place so the cached list that later taps reuse is the same object.
                mRefundTypeList!!.clear()
                mRefundTypeList!!.addAll(whyList)
                showRefundWhyDialog(mRefundTypeList!!)
            }

            override fun onRequestFinish() {
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

        })
    }

    /**
     * Index of the next photo to upload; advanced only inside a successful upload callback.
     */
    private var mIndex = 0

    /**
     * 上传图片 返回的ID
     */
    var mSelectImgIds = ""

    /**
     * 上传图片
     */
    @SuppressLint("SetTextI18n")
    private fun onUploadImgAction(index: Int) {
        // Recursive chain: each upload answered with code 200 appends its id and a comma and then
        // starts the next photo, so uploads run one at a time in grid order; with no photos the
        // else branch runs at once and submits an empty imgarr.
        if (index < applyBinding.snplPhotos.data.size) {
            val filePath = applyBinding.snplPhotos.data[index] as String
            HHLog.w("上传图片：" + index + ">>>" + filePath)
            showLoading("", false, true)
            onRequestUploadFileAction(
                Config.UPLOAD_IMAGE_URL,
                filePath,
                object : IRequestCallback {
                    @Throws(JSONException::class)
                    override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                        // Any other code ends the chain here, and onApplyAction is not called.
                        if (resObj!!.getInt("code") == 200) {
                            val dataObj = resObj.getJSONObject("data")
                            mSelectImgIds += dataObj.getString("id") + ","
                            mIndex += 1
                            onUploadImgAction(mIndex)
                        }
                    }

                    override fun onRequestFinish() {
                    }

                    override fun onRequestError(resObj: JSONObject?) {
                    }

                })
        } else {
            // 结束了
            mSelectImgIds = if (mSelectImgIds.isEmpty()) mSelectImgIds else mSelectImgIds.substring(
                0,
                mSelectImgIds.length - 1
            )
            // The trailing comma has been cut by now: with ids 11 and 12 the string goes from
            // "11,12," to "11,12".
            HHLog.w("传完了：$mSelectImgIds")
            onApplyAction()
        }
    }


    // 售后类型，为 1 时只能选择仅退款
    var mApplyType = -1

    /**
     * 申请退款
     */
    private fun onApplyAction() {
        // The order is checked again because this method is entered as the last step of the upload
        // chain.
        if (orderId == 0) {
            showToast("订单信息有误")
            return
        }
        showLoading("")
        val param = JSONObject()
        param.put("uid", uid)
        param.put("token", token)
        // Every value here is sent as a string, whereas the price request sends numbers.
        param.put("apply_type", mRefundType.toString())
        param.put("order_id", orderId.toString())
        param.put("reason_id", mRefundId.toString())
        param.put("content", editRefunRemark)
        param.put("imgarr", mSelectImgIds)
        param.put("is_part", isPart().toString())

        if (refundApplyId != 0) {
            param.put("buyafter_id", refundApplyId.toString())
        }
        param.put("order_list_id", goodsSpecId)

        onPostRequest2JsonAction(Config.ORDER_REFUND_APPLY_URL, param, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                val dataObj = resObj!!.optJSONObject("data")
                val refundId = dataObj.optInt("refund_id")
                val mBundle = Bundle()
                // The refund_id from the response is passed under the orderId key, which the
                // success screen reads and forwards to the details screen.
                mBundle.putInt("orderId", refundId)
                onIntent(OrderRefundApplySuccssAct::class.java, mBundle)

                // Broadcast with the refreshOrder action for any receiver registered for it.
                val up = Intent("refreshOrder")
                sendBroadcast(up)

                // 延时关闭当前页面
                val handler = Handler()
                // The screen closes 500 ms after the success screen has been started.
                handler.postDelayed({ finish() }, 500)


            }

            override fun onRequestFinish() {
            }

            override fun onRequestError(resObj: JSONObject?) {
            }

        })
    }


    /**
     * 选择图片
     */

    override fun onClickAddNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        models: ArrayList<String>?
    ) {
        if (!isHasPermissions(permissionsGroups)) {
            hasRequestPermissions(permissionsGroups)
        } else {
            val file = File(BaseSDPath.BASE_ALBUM_IMG_PATH)
            startActivityForResult(
                BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(file)
                    .maxChooseCount(applyBinding.snplPhotos.maxItemCount - applyBinding.snplPhotos.itemCount)
                    .selectedPhotos(null)
                    .pauseOnScroll(false)
                    .build(),
                RC_CHOOSE_PHOTO
            )
        }
    }

    override fun onClickDeleteNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
        // The label is rebuilt after removal so the count matches the grid.
        applyBinding.snplPhotos.removeItem(position)
        applyBinding.textImgCount.text = "上传图片(" + applyBinding.snplPhotos.itemCount + "/6)"
    }

    override fun onClickNinePhotoItem(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        view: View?,
        position: Int,
        model: String?,
        models: ArrayList<String>?
    ) {
        // The preview's selection comes back in onActivityResult and replaces the grid data.
        startActivityForResult(
            BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(applyBinding.snplPhotos.maxItemCount) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(),
            RC_PHOTO_PREVIEW
        )
    }

    override fun onNinePhotoItemExchanged(
        sortableNinePhotoLayout: BGASortableNinePhotoLayout?,
        fromPosition: Int,
        toPosition: Int,
        models: ArrayList<String>?
    ) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 从相册选择
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            // Picked paths are appended after those already in the grid.
            applyBinding.snplPhotos.addMoreData(BGAPhotoPickerActivity.getSelectedPhotos(data))
            applyBinding.textImgCount.text = "上传图片(" + applyBinding.snplPhotos.itemCount + "/6)"
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            // Preview results replace the whole grid, and this branch runs whatever resultCode is.
            applyBinding.snplPhotos.data =
                BGAPhotoPickerPreviewActivity.getSelectedPhotos(data)
            applyBinding.textImgCount.text = "上传图片(" + applyBinding.snplPhotos.itemCount + "/6)"
        }
    }
}
