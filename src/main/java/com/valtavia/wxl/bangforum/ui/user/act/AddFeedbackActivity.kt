/*
 * Runs a feedback form with three steps: the user picks a feedback type from a list fetched from
 * the server, writes a description, and attaches up to three images. Each picked image is uploaded
 * right away, one request per file. Every server reply comes back through handler(), which uses
 * the request code to split upload, type-list and submit replies. Uploaded image ids and urls pile
 * up in collectList. updatePic() rebuilds the thumbnail grid from that list after every add or
 * delete. On submit, the ids are joined and posted with the text and the chosen type id.
 */
package com.valtavia.wxl.bangforum.ui.user.act

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.DialogPhotoBinding
import com.valtavia.wxl.bangforum.databinding.UiAddFeedbackBinding
import com.valtavia.wxl.bangforum.info.MessageInfo
import com.valtavia.wxl.bangforum.utils.dialog.SexDialog
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.utils.ImageUtil
import com.wt.weiutils.weight.CustomPop
import org.json.JSONObject

class AddFeedbackActivity : ProActivity() {

    lateinit var databing: UiAddFeedbackBinding
    /**
     * Index taken from the tag of the tapped tile. The delete handler uses it to pick which entry
     * of collectList to remove.
     */
    var position = 0
    /**
     * Id of the chosen feedback type. It stays 0 until the user picks one in the dialog, and
     * submit refuses while it is 0.
     */
    var type = 0
    /**
     * Filled only at submit time from collectList. It stays empty when no image was uploaded.
     */
    var images = ""
    var content = ""
    /**
     * Feedback types kept after the first fetch, so later taps open the dialog without a new
     * request.
     */
    val arrayList = ArrayList<MessageInfo>()
    var list = ""
    var dialog_tips: Dialog? = null
    lateinit var photoBinding: DialogPhotoBinding

    /**
     * One entry per uploaded image, holding the server id and url in display order. The picker
     * limit of 3 minus its size keeps it at three or fewer.
     */
    var collectList: ArrayList<MessageInfo> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiAddFeedbackBinding.inflate(layoutInflater)
        setContentView(databing.root)
        setTitleBar()
        initView()
        initData()
        initListener()
    }

    private fun initView() {
        titleBar!!.setTitle("意见反馈")
        setTranslucentForImageView(titleBar!!)
    }

    private fun initData() {
        initAdapter()
    }

    private fun initListener() {
        databing.textFeedbackMy.setOnClickListener {
            startActivity(Intent(this, FeedbackActivity::class.java))
        }

        //选择反馈事项
        databing.relativeFeedbackType.setOnClickListener {
            // An empty cache means the types were never loaded. getInfo() then fetches them, and
            // the FEEDBACK_TYPE_CODE branch opens the dialog once the reply arrives.
            if (arrayList.size > 0){
                val dialog = SexDialog(this, object : SexDialog.OnClick {
                    override fun click(title: String, id: Int) {
                        databing.textAfterType.text = title
                        type = id
                    }
                })
                dialog.show()
                dialog.setTipsTitle("请选择反馈事项")
                dialog.setDataList(arrayList)
            } else {
                getInfo()
            }
        }

        //提交
        databing.textSubmit.setOnClickListener {
            content = databing.editFeedbackContent.text.toString()
            images = ""
            // Builds a comma-joined id list. For example, ids 12 and 15 give "12,15", and an empty
            // collectList leaves "".
            for (i in collectList.indices){
                if (images == ""){
                    images = collectList[i].id.toString()
                } else {
                    images += "," + collectList[i].id.toString()
                }
            }

            // Checks run in this order and only the first failure is shown. For example, a
            // 4-character description is rejected before the type is checked.
            if (content == ""){
                showToastShort("问题描述不能为空")
            } else if (content.length < 5) {
                showToastShort("问题描述不能低于5个字")
            } else if (type == 0){
                showToastShort("请选择反馈事项")
            } else {
                submitInfo()
            }
        }
    }

    private fun submitInfo() {
        val `object` = JSONObject()
        `object`.put("token", Share.getToken(this))
        `object`.put("uid", Share.getUid(this))
        `object`.put("imgarr", images)
        `object`.put("content", content)
        `object`.put("typeid", type)
        // The reply is routed to handler() under FEEDBACK_SUBMIT_CODE, and that branch dismisses
        // the loading dialog shown next.
        HttpUtil.getInstance().postJson(Config.FEEDBACK_SUBMIT_URL, `object`.toString(), Config.FEEDBACK_SUBMIT_CODE, "", handler)
        loadingDialog!!.show()
    }

    private fun getInfo() {
        val `object` = JSONObject()
        `object`.put("token", Share.getToken(this))
        `object`.put("uid", Share.getUid(this))
        HttpUtil.getInstance().postJson(Config.FEEDBACK_TYPE_URL, `object`.toString(), Config.FEEDBACK_TYPE_CODE, "", handler)
        loadingDialog!!.show()
    }

    /**
     * Every reply is read as a String. A request code not listed here is ignored, and its loading
     * dialog stays open.
     */
    override fun handler(msg: Message) {
        val src = msg.obj as String
        when (msg.what) {
            Config.UPLOAD_CODE -> {
                loadingDialog!!.dismiss()
                val `object` = JSONObject(src)
                if (`object`.optInt("code") == 200) {
                    val jsonObject = `object`.optJSONObject("data")
                    val messageInfo = MessageInfo()
                    // A 200 reply must carry a data object with id and url. Without it, the !! or
                    // getString throws.
                    messageInfo.id = jsonObject!!.optInt("id")
                    messageInfo.url = jsonObject.getString("url")
                    collectList.add(messageInfo)
                    updatePic()
                } else {
                    showToastShort("请重新上传")
                }
            }
            Config.FEEDBACK_TYPE_CODE -> {
                loadingDialog!!.dismiss()
                val `object` = JSONObject(src)
                if (`object`.optInt("code") == 200) {
                    val data = `object`.optString("data")
                    // Parses the data array into MessageInfo items. addAll appends them, so a
                    // second successful fetch would add duplicates to the cache.
                    val g: ArrayList<MessageInfo> = gson!!.fromJson(data, object : TypeToken<ArrayList<MessageInfo>>() {}.type)
                    arrayList.addAll(g)
                    val dialog = SexDialog(this, object : SexDialog.OnClick {
                        override fun click(title: String, id: Int) {
                            databing.textAfterType.text = title
                            type = id
                        }
                    })
                    dialog.show()
                    dialog.setTipsTitle("请选择反馈事项")
                    dialog.setDataList(arrayList)
                }
            }
            Config.FEEDBACK_SUBMIT_CODE -> {
                loadingDialog!!.dismiss()
                val `object` = JSONObject(src)
                // On success the server message is shown, the feedback list screen opens, and this
                // form closes. Any other code only dismisses the loading dialog.
                if (`object`.optInt("code") == 200) {
                    val msg1 = `object`.optString("msg")
                    showToastShort(msg1)
                    val intent = Intent(this, FeedbackActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

/*****************************************************************   相册选择    ************************************************************************************/
    private fun updatePic() {
        // Clears the container and redraws it from collectList, so tile positions always match
        // list indices.
        databing.hotSearch.removeAllViews()
        for (i in collectList.indices) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_published_grida, null)
            val image_delete = view.findViewById<ImageView>(R.id.item_grida_delete)
            val image_creat = view.findViewById<ImageView>(R.id.item_grida_image)
            ImageUtil.getInstance().loadRoundCircleImage(context, image_creat, collectList[i].url)
            // The delete icon carries the list index of its image. Removing that index and
            // redrawing re-tags every remaining tile.
            image_delete.tag = i
            image_delete.setOnClickListener { v ->
                position = v.tag as Int
                collectList.removeAt(position)
                updatePic()
            }
            databing.hotSearch.addView(view)
        }
        // Shows the count, for example "上传图片（2/3）" after two uploads.
        databing.textImage.text = "上传图片（" + collectList.size + "/3" + "）"

        // The add tile appears only while fewer than three images are attached, so a full grid
        // hides it.
        if (collectList.size < 3) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_published_grida, null)
            val image_delete = view.findViewById<ImageView>(R.id.item_grida_delete)
            val image_creat = view.findViewById<ImageView>(R.id.item_grida_image)
            view.tag = position
            // Gets the tag size - 1, which is -1 when no image exists yet. Tapping this tile
            // copies the value into position.
            image_creat.tag = collectList.size - 1
            image_creat.setImageResource(R.drawable.add_image)
            image_creat.setOnClickListener { v ->
                //点击创建相册
                position = v.tag as Int
                //检查相册权限
                checkPhotoPremission()
                dialogPhoto()
            }
            image_delete.visibility = View.GONE
            image_creat.scaleType = ImageView.ScaleType.FIT_XY
            databing.hotSearch.addView(view)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CustomPop.CAMERA_PERMISSION_CODE) {
            // The camera request asked for three permissions. The camera opens only when all three
            // come back granted, and a denial does nothing.
            if (grantResults.size >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                //相机
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).compress(true).forResult(PictureConfig.CHOOSE_REQUEST)
            }
        } else if (requestCode == CustomPop.PHOTO_PERMISSION_CODE) {
            // The gallery limit counts the images already attached. For example, with one uploaded
            // the user may pick at most two more.
            if (grantResults.size >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                //相册
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).minSelectNum(1)
                    .maxSelectNum(3 - collectList.size).previewImage(false).selectionMode(PictureConfig.MULTIPLE).isCamera(true).enableCrop(false).compress(true).glideOverride(160, 160).withAspectRatio(1, 1).rotateEnabled(false).forResult(PictureConfig.CHOOSE_REQUEST)
            }
        }
    }

    /**
     * Puts the first add tile into the grid at startup. updatePic() has not run yet, and it
     * replaces this tile on its first redraw.
     */
    private fun initAdapter() {
        val view = LayoutInflater.from(context).inflate(R.layout.item_published_grida, null)
        val image_delete = view.findViewById<ImageView>(R.id.item_grida_delete)
        val image_creat = view.findViewById<ImageView>(R.id.item_grida_image)

        view.tag = position
        image_creat.tag = collectList.size - 1
        image_creat.setOnClickListener { v ->
            //点击创建相册
            position = v.tag as Int
            //检查相册权限
            checkPhotoPremission()
            dialogPhoto()
        }
        image_creat.setImageResource(R.drawable.add_image)

        image_creat.scaleType = ImageView.ScaleType.FIT_XY
        image_delete.visibility = View.GONE

        databing.hotSearch.addView(view)
    }

    private fun dialogPhoto() {
        val view = layoutInflater.inflate(R.layout.dialog_photo, null)
        // Each call builds a new dialog and rebinds photoBinding, and the last dialog built is the
        // one these fields point to.
        dialog_tips = AlertDialog.Builder(this).create()
        photoBinding = DialogPhotoBinding.bind(view)
        dialog_tips!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog_tips!!.show()
        dialog_tips!!.setContentView(view)
        dialog_tips!!.setCanceledOnTouchOutside(true)

        // Full screen width and a y offset of the screen height push the dialog to the bottom
        // edge.
        val d = windowManager.defaultDisplay
        val p = dialog_tips!!.window!!.attributes
        p.width = d.width
        p.y = d.height
        dialog_tips!!.window!!.attributes = p

        photoBinding.textCancel.setOnClickListener {
            dialog_tips!!.dismiss()
        }

        photoBinding.textDialogPhoto.setOnClickListener {
            // If the camera permission check fails, the permissions are requested instead, and
            // onRequestPermissionsResult opens the camera once they are granted. The dialog closes
            // either way.
            if (checkCameraPremission()) {
                //相机
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).compress(true).forResult(PictureConfig.CHOOSE_REQUEST)
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), CustomPop.CAMERA_PERMISSION_CODE)
            }
            dialog_tips!!.dismiss()
        }

        photoBinding.textDialogImg.setOnClickListener {
            // With storage permission the gallery opens at once. Otherwise
            // onRequestPermissionsResult opens it under PHOTO_PERMISSION_CODE after the grant.
            if (checkPhotoPremission()) {
                //相册
                PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).minSelectNum(1).maxSelectNum(3 - collectList.size).previewImage(false).selectionMode(PictureConfig.MULTIPLE).isCamera(true).enableCrop(false).compress(true).glideOverride(160, 160).withAspectRatio(1, 1).rotateEnabled(false).forResult(PictureConfig.CHOOSE_REQUEST)
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), CustomPop.PHOTO_PERMISSION_CODE)
            }
            dialog_tips!!.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PictureConfig.CHOOSE_REQUEST is the request code passed to forResult by both the camera
        // and gallery pickers.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Each selected file is uploaded by its compressed path in its own request. Each reply
            // adds one image through the UPLOAD_CODE branch, and the first reply already dismisses
            // the shared loading dialog.
            val list = PictureSelector.obtainMultipleResult(data)
            for (i in list.indices) {
                HttpUtil.getInstance().postImageOneNoProgress(Config.UPLOAD_IMAGE_URL, list[i].compressPath, Share.getToken(this), "image/png", Config.UPLOAD_CODE, handler)
                loadingDialog!!.show()
            }
        }
    }
}
