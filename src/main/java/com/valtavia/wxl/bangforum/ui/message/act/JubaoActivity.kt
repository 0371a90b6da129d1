/*
 * Lets the user type a description and attach up to three images, then checks the text and closes.
 * onCreate inflates the binding and adds one "add" tile to the hotSearch container. Tapping that
 * tile opens a bottom dialog that launches the PictureSelector camera or gallery, or first asks
 * for permissions and launches from onRequestPermissionsResult once they are granted. Picked
 * images come back through onActivityResult into collectList, and updatePic redraws the grid from
 * it. collectList is the shared state that the grid, the gallery limit and the submit handler all
 * read.
 */
package com.valtavia.wxl.bangforum.ui.message.act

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
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.databinding.DialogPhotoBinding
import com.valtavia.wxl.bangforum.databinding.UiAddJubaoBinding
import com.valtavia.wxl.bangforum.info.MessageInfo
import com.wt.weiutils.utils.ImageUtil
import com.wt.weiutils.weight.CustomPop

class JubaoActivity : ProActivity(){
    lateinit var photoBinding:DialogPhotoBinding
    var dialog_tips:Dialog? = null
    var position = 0
    var type = 0
    var images =""
    var content =""
    val arrayList = ArrayList<MessageInfo>()
    var list = ""
    /**
     * Entries added in onActivityResult get only url set, while the submit handler reads id from
     * the same entries.
     */
    var collectList:ArrayList<MessageInfo> = ArrayList()

    lateinit var databing:UiAddJubaoBinding
    override fun handler(msg: Message) {
        val s = msg.obj as String
        when(msg.what){

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()

        super.onCreate(savedInstanceState)
        databing = UiAddJubaoBinding.inflate(layoutInflater)
        setContentView(databing.root)
        // initView dereferences titleBar with !!, so this call has to come before it.
        setTitleBar()

        initView()
        // initData adds the first add tile to databing.hotSearch, so it must run after the binding
        // is inflated above.
        initData()
        initListener()
    }

    private fun initView() {
        titleBar!!.setTitle("举报")
       setTranslucentForImageView(titleBar!!)

     }

    private fun initData() {


        initAdapter()



    }

    private fun initListener() {
        databing.textSubmit.setOnClickListener {
            content = databing.editFeedbackContent.text.toString()
            images = ""
            // Joins the ids of collectList with commas, for example ids 4 and 7 give "4,7", and an
            // empty list leaves images as "".
            for (i in 0 until collectList.size) {
                if (images.equals("")) {
                    images = collectList[i].id.toString()
                } else {
                    images += "," + collectList[i].id
                }
            }
            // The empty check runs before the length check, so "" gets the first toast and "abcd"
            // (length 4) gets the second; only text of 5 or more characters reaches the success
            // toast and finish().
            if (content.equals("")) {
                showToastShort("问题描述不能为空")
                return@setOnClickListener
            }
            if (content.length < 5) {
                showToastShort("问题描述不能低于5个字")
                return@setOnClickListener
            }
            showToastShort("举报成功")
            finish()
        }
    }
    /**
     * Clears the container and rebuilds it from collectList: one image tile per entry with its
     * delete button, then an add tile while there is room. Any change to the list must be followed
     * by a call here.
     */
    private fun updatePic(){
        databing.hotSearch.removeAllViews()
        for (i in 0 until collectList.size) {


            val view: View = LayoutInflater.from(context).inflate(R.layout.item_published_grida, null)
            val imageView: ImageView = view.findViewById(R.id.item_grida_image) as ImageView
            val imageView1: ImageView = view.findViewById(R.id.item_grida_delete) as ImageView


            ImageUtil.getInstance().loadRoundCircleImage(
                context, imageView, collectList[i].url
            )
            // The tag holds the entry's index at build time. Because every removal rebuilds the
            // whole grid, the tags stay in line with the list: removing index 0 of three leaves
            // two tiles tagged 0 and 1.
            imageView1.tag = i
            imageView1.setOnClickListener { v ->
                position = v.tag as Int
                collectList.removeAt(position)
                updatePic()
            }
            databing.hotSearch.addView(view)
        }
        // The label shows the current count out of a fixed limit of 3.
        databing.textImage.setText("上传图片（" + collectList.size + "/3）")
        // With three images no add tile is drawn, so the picker can't be opened until one is
        // deleted.
        if (collectList.size < 3) {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.item_published_grida, null)
            val imageView: ImageView = view.findViewById(R.id.item_grida_image) as ImageView
            val imageView1: ImageView = view.findViewById(R.id.item_grida_delete) as ImageView

            view.tag = position
            imageView.tag = collectList.size - 1
            imageView.setImageResource(R.drawable.add_image)
            imageView.setOnClickListener(View.OnClickListener { v ->
                position = v.tag as Int
                checkPhotoPremission()
                dialogPhoto()
            })
            imageView1.visibility = View.GONE
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            databing.hotSearch.addView(view)
        }
    }
    private fun initAdapter(){


        // Builds the same add tile as the end of updatePic for the empty grid at startup, when
        // collectList.size - 1 is -1.
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_published_grida, null)
        val imageView: ImageView = view.findViewById(R.id.item_grida_image) as ImageView
        val imageView1: ImageView = view.findViewById(R.id.item_grida_delete) as ImageView

        view.tag = position
        imageView.tag = collectList.size - 1
        imageView.setOnClickListener(View.OnClickListener { v ->
            position = v.tag as Int
            checkPhotoPremission()
            dialogPhoto()
        })
        imageView.setImageResource(R.drawable.add_image)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        imageView1.visibility = View.GONE
        databing.hotSearch.addView(view)


    }
    private fun dialogPhoto(){
        val view: View =
            layoutInflater.inflate(R.layout.dialog_photo, null)
        // A new dialog and binding are created on each tap and replace the ones stored in
        // dialog_tips and photoBinding.
        dialog_tips = AlertDialog.Builder(this).create()
        photoBinding = DialogPhotoBinding.bind(view)

        // 去掉弹窗背景
        dialog_tips!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog_tips!!.show()
        dialog_tips!!.setContentView(view)
        dialog_tips!!.setCanceledOnTouchOutside(true)
        val m = windowManager
        val d = m.defaultDisplay // 获取屏幕宽、高用
        val p = dialog_tips!!.window!!.attributes
        // Sets the dialog to the full display width and sets its y offset to the display height.
        p.width = d.width
        p.y = d.height
        dialog_tips!!.window!!.attributes = p
        photoBinding.textCancel.setOnClickListener {
            dialog_tips!!.dismiss()
        }
        photoBinding.textDialogPhoto.setOnClickListener{
            // With permission the camera opens at once. Otherwise three permissions are requested,
            // and the camera opens later in onRequestPermissionsResult under
            // CAMERA_PERMISSION_CODE. The dialog is dismissed in both cases.
            if (checkCameraPremission()){
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).compress(true).forResult(PictureConfig.CHOOSE_REQUEST)
            }else{
                ActivityCompat.requestPermissions(this,arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE),CustomPop.CAMERA_PERMISSION_CODE)
            }
            dialog_tips!!.dismiss()
        }
        photoBinding.textDialogImg.setOnClickListener{
            if (checkPhotoPremission()){
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .minSelectNum(1)
                    .maxSelectNum(3 - collectList.size)
                    .previewImage(false)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .enableCrop(false)
                    .compress(true)
                    .glideOverride(160, 160)//glide加载宽高，越小图片列表越流畅，但会影响列表预览图像的清晰度
                    .withAspectRatio(1, 1)//裁剪比例，如16:9 4:3 3:2
                    .rotateEnabled(false) // 裁剪是否可旋转图片
                    .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
            }else{
                // Only the two storage permissions are asked for here; the grant is handled under
                // PHOTO_PERMISSION_CODE.
                ActivityCompat.requestPermissions(this,arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE),CustomPop.PHOTO_PERMISSION_CODE)
            }
            dialog_tips!!.dismiss()
        }
    }

    /**
     * 权限处理
     */
    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CustomPop.CAMERA_PERMISSION_CODE) {
            // grantResults follows the order of the requested array, and all three entries must be
            // granted. If any is denied, nothing is launched and nothing is retried.
            if (grantResults.size >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).compress(true).forResult(PictureConfig.CHOOSE_REQUEST)
            }
        } else if (requestCode == CustomPop.PHOTO_PERMISSION_CODE) {
            // Needs both storage grants at indices 0 and 1 before opening the gallery with the
            // same settings as dialogPhoto.
            if (grantResults.size >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .minSelectNum(1)
                    .maxSelectNum(3 - collectList.size)
                    .previewImage(false)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .isCamera(true)
                    .enableCrop(false)
                    .compress(true)
                    .glideOverride(160, 160)//glide加载宽高，越小图片列表越流畅，但会影响列表预览图像的清晰度
                    .withAspectRatio(1, 1)//裁剪比例，如16:9 4:3 3:2
                    .rotateEnabled(false) // 裁剪是否可旋转图片
                    .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
            }
        }
    }

    /**
     * 选取回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Camera and gallery both report back under PictureConfig.CHOOSE_REQUEST, so one branch
        // handles either. Each picked image is appended by its compressed path, so the grid holds
        // at most 3 once the add tile caps what can be picked.
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Both the camera and the gallery deliver their picks as a list here, even when only
            // one image was taken.
            val selectList: MutableList<LocalMedia> =
                PictureSelector.obtainMultipleResult(data)
            for (i in selectList.indices) {
                val messageInfo = MessageInfo()
                messageInfo.url = selectList[i].compressPath
                collectList.add(messageInfo)
                // The grid is rebuilt after each appended image, so the last pass shows every
                // image picked in this round.
                updatePic()
            }
        }
    }

}
