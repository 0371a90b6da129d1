/*
 * Lets the signed-in user view and edit their profile: avatar, nickname, sex, birthday and region.
 * Each server reply comes back through handler(msg), which branches on msg.what. The profile load
 * fills the views and the editable fields, an edit reply reloads the profile, and the region reply
 * builds three nested picker lists. Every editing gesture writes into the shared fields (username,
 * sex, birthday, the three region ids, head_icon, is_name) and then calls postEdit. postEdit sends
 * them together, so anything not touched keeps its last loaded value. The avatar goes through a
 * photo dialog, permission checks, PictureSelector and an upload, whose returned id becomes
 * head_icon before postEdit runs.
 */
package com.valtavia.wxl.bangforum.ui.user.act

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Display
import android.view.View
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.base.ProActivity
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.databinding.DialogPhotoBinding
import com.valtavia.wxl.bangforum.databinding.UiEditBinding
import com.valtavia.wxl.bangforum.info.AddressInfoPO
import com.valtavia.wxl.bangforum.info.MessageInfo
import com.valtavia.wxl.bangforum.info.PCACodePO
import com.valtavia.wxl.bangforum.info.UserInfo
import com.valtavia.wxl.bangforum.utils.dialog.SexDialog
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog
import com.valtavia.wxl.bangforum.utils.dialog.UserNameDialog
import com.wt.weiutils.pickerview.builder.OptionsPickerBuilder
import com.wt.weiutils.time.DatePickDialog
import com.wt.weiutils.time.bean.DateType
import com.wt.weiutils.utils.HttpUtil
import com.wt.weiutils.utils.ImageUtil
import com.wt.weiutils.weight.CustomPop
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date

class EditActivity : ProActivity() {

    /**
     * Inflated in onCreate before any listener is attached, so every click handler can use it.
     */
    lateinit var databing: UiEditBinding
    /**
     * Rebound to a freshly inflated view each time dialogPhoto runs.
     */
    lateinit var photoBinding: DialogPhotoBinding
    /**
     * Assigned only when a profile load succeeds; the nickname listener reads it, so it must have
     * loaded first.
     */
    lateinit var info: UserInfo

    /**
     * msg.obj is cast to String unconditionally, so every message routed here must carry the
     * response body as a String.
     */
    override fun handler(msg: Message) {
        val result = msg.obj as String
        when (msg.what) {
            Config.USER_INDEX_CODE -> {
                // Each branch dismisses the loading dialog that its matching request method
                // showed.
                loadingDialog!!.dismiss()
                val json = JSONObject(result)
                if (json.optInt("code") == 200) {
                    val data = json.optString("data")
                    // Swaps a literal null abstract for an empty string before parsing, so
                    // {"abstract":null} becomes {"abstract":""} and the field parses as "" rather
                    // than null; only this exact spacing is matched.
                    val result = data.replace("\"abstract\":null", "\"abstract\":\"\"")
                    info = Gson().fromJson(result, UserInfo::class.java)

                    ImageUtil.getInstance()
                        .loadRoundCircleImage(
                            this,
                            databing.imageHead,
                            info.getUserinfo().getHead_icon_url()
                        )
                    databing.textUserName.setText(info.getUserinfo().getUsername())
                    // The !! calls throw if the reply leaves these values null; copying them into
                    // fields lets later postEdit calls resend the current values.
                    username = info.getUserinfo().getUsername()!!
                    sex = info.getUserinfo().getSex()!!
                    // 1 shows male and 2 shows female; any other value leaves whatever the view
                    // already shows.
                    if (sex == 1) {
                        databing.textSex.setText("男")
                    } else if (sex == 2) {
                        databing.textSex.setText("女")
                    }
                    birthday = info.getUserinfo().getBirthday()!!
                    // An empty birthday shows the not-set label while the field stays "", which
                    // postEdit then sends as is.
                    if (birthday == "") {
                        databing.textBirthday.setText("未设置")
                    } else {
                        databing.textBirthday.setText(birthday)
                    }
                    if (info.getUserinfo().getArea() == "") {
                        databing.textCity.setText("未设置")
                    } else {
                        databing.textCity.setText(info.getUserinfo().getArea())
                    }
                    // Kept so that edits to other fields resend the existing region unchanged.
                    city_id = info.getUserinfo().getCity_id()!!
                    county_id = info.getUserinfo().getCounty_id()!!
                    province_id = info.getUserinfo().getProvince_id()!!


                }
            }
            Config.USER_EDIT_CODE -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(result)
                if (json.optInt("code") == 200) {
                    // username was already updated before the request, so the view shows it now
                    // and requestUserInfo reloads everything else.
                    databing.textUserName.setText(username)
                    requestUserInfo()
                }
            }
            // 66 is the request code getZoneListAction passes, so this branch handles the region
            // list.
            66 -> {
                loadingDialog!!.dismiss()
                val json = JSONObject(result)
                if (json.optInt("code") == 200) {
                    val dataList = json.getString("data")
                    // Each province holds two_list (its cities), and each city holds three_list
                    // (its areas).
                    val list: List<PCACodePO> = Gson().fromJson(
                        dataList,
                        object : TypeToken<List<PCACodePO?>?>() {}.type
                    )
                    // Builds parallel lists by index: provinceItems[i] is a province, cityItems[i]
                    // its cities, and areaItems[i][j] the areas of city j. Example: a province
                    // with two cities, the first having three areas, adds one province, a 2-item
                    // city list and [[a, b, c], [...]].
                    for (po in list) {
                        val cities = ArrayList<AddressInfoPO>()
                        val provinceAreas = ArrayList<MutableList<AddressInfoPO>>()
                        for (po1 in po.two_list) {
                            cities.add(AddressInfoPO(po1.id, po1.title))
                            val cityAreas = java.util.ArrayList<AddressInfoPO>()
                            for (po2 in po1.three_list) {
                                cityAreas.add(po2)
                            }
                            provinceAreas.add(cityAreas)
                        }
                        // Appends to the existing lists; the city listener only requests this
                        // while provinceItems is empty, so they fill once per successful load.
                        provinceItems.add(AddressInfoPO(po.getId(), po.getTitle()))
                        cityItems.add(cities)
                        areaItems.add(provinceAreas)
                    }

                    // Opens the picker straight away, since the load was triggered by a tap on the
                    // city row.
                    showOptionsDialog(provinceItems, cityItems, areaItems)
                }
            }
        }
    }


    //选项选择器
    var provinceItems: MutableList<AddressInfoPO> = java.util.ArrayList()
    /**
     * Nested per province, matching the index layout built in the region branch of handler.
     */
    var cityItems: MutableList<MutableList<AddressInfoPO>> = java.util.ArrayList()
    var areaItems: MutableList<MutableList<MutableList<AddressInfoPO>>> = java.util.ArrayList()
    /**
     * Region ids that postEdit sends; county_id becomes -1 when the chosen city has no areas.
     */
    var city_id = 0
    var county_id = 0
    var province_id = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        initSwipeBackFinish()
        super.onCreate(savedInstanceState)
        databing = UiEditBinding.inflate(layoutInflater)
        setContentView(databing.root)

        setTitleBar()
        initView()
        // Starts the profile request; the views are filled later, when the reply reaches handler.
        initData()
        initListener()
    }

    private fun initView() {
        titleBar!!.setTitle("个人资料")
        setTranslucentForImageView(titleBar!!)
    }

    private fun initData() {
        requestUserInfo()

    }

    override fun onResume() {
        super.onResume()


    }

    private fun initListener() {
        databing.imageHead.setOnClickListener {
            //设置头像
            dialogPhoto()
        }

        databing.textUserName.setOnClickListener {
            // Declared before it is assigned, so the callback can dismiss the very dialog it
            // belongs to.
            var userNameDialog: UserNameDialog? = null
            userNameDialog =
                UserNameDialog(context, object : UserNameDialog.OnClick {
                    override fun click(newName: String) {
                        // Re-entering the loaded name just closes the dialog without any request.
                        if (newName == info.getUserinfo().getUsername()) {
                            userNameDialog!!.dismiss()
                        } else {
                            // A confirmation dialog warns that the nickname can be set only once;
                            // only tv_confirm triggers the edit, and other ids do nothing here.
                            val dialog = TipsDialog(this@EditActivity,
                                object : TipsDialog.OnClick {
                                    override fun click(v: View?) {
                                        when (v!!.id) {
                                            R.id.tv_confirm -> {
                                                // is_name true makes postEdit include username;
                                                // every other editor resets it to false, so the name
                                                // is only sent from this path.
                                                is_name = true
                                                username = newName
                                                postEdit()
                                                userNameDialog!!.dismiss()
                                            }
                                        }
                                    }
                                })
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show()
                            dialog.setTips("用户昵称只可设置一次不可更改！")
                            dialog.setCancelText("取消")
                            dialog.setConfirmText("确定")
                        }
                    }
                })
            userNameDialog.show()
            // Prefills with the username field, which holds the loaded name or the last one
            // confirmed.
            userNameDialog.setNickname(username)
        }

        databing.textSex.setOnClickListener {
            val dataList: MutableList<MessageInfo> = ArrayList()
            val info1 = MessageInfo()
            info1.setTitle("男")
            info1.setId(1)
            dataList.add(info1)
            val info2 = MessageInfo()
            info2.setTitle("女")
            info2.setId(2)
            dataList.add(info2)
            // The position handed back is stored as sex unchanged, and handler maps 1 and 2 to the
            // two labels.
            val dialog = SexDialog(this, object : SexDialog.OnClick {
                override fun click(title: String, position: Int) {
                    sex = position
                    databing.textSex.setText(title)
                    is_name = false
                    postEdit()
                }
            })
            dialog.show()
            dialog.setTipsTitle("更改性别")
            dialog.setDataList(dataList)
        }


        databing.textBirthday.setOnClickListener {
            val dialog = DatePickDialog(this)
            dialog.setTitle("更改出生日期")
            //设置标题
            dialog.setType(DateType.TYPE_YMD)
            //设置类型
            dialog.setYearLimt(150)
            //设置起始年份
            dialog.setMessageFormat("yyyy-MM-dd")
            //设置显示格式
            dialog.setOnChangeLisener(null)
            //设置滚动监听
            dialog.show()

            dialog.setOnSureLisener { date ->
                if (date.after(Date(System.currentTimeMillis() + 3600000))) {
                    showToastShort("不能选择今天之后的日期")
                } else {
                    // Stored in the same yyyy-MM-dd form as shown, e.g. 1990-05-01, and sent as
                    // that string.
                    birthday = SimpleDateFormat("yyyy-MM-dd").format(date)
                    databing.textBirthday.setText(birthday)
                    is_name = false
                    postEdit()
                    dialog.dismiss()
                }
            }

        }

        databing.textCity.setOnClickListener {
            // The region list is fetched lazily on the first tap; later taps reuse the lists
            // already built.
            if (provinceItems.size == 0) {
                getZoneListAction()
            } else {
                showOptionsDialog(provinceItems, cityItems, areaItems)
            }
        }
    }


    /** 请求用户数据  */
    private fun requestUserInfo() {
        try {
            val json = JSONObject()
            // Every request carries the stored token and uid taken from Share.
            json.put("token", Share.getToken(this))
            json.put("uid", Share.getUid(this))
            // post参数是json字符串
            HttpUtil.getInstance().postJson(
                Config.USER_INDEX_URL,
                json.toString(),
                Config.USER_INDEX_CODE, "", handler
            )
            // Shown after the request starts and dismissed in the USER_INDEX_CODE branch of
            // handler.
            loadingDialog!!.show()
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * 0 means no new avatar; it is set from the upload reply's id.
     */
    var head_icon: Int = 0
    var username: String = ""
    var sex: Int = 0
    /**
     * Controls whether postEdit includes username; only the nickname confirmation sets it true.
     */
    var is_name = false
    var birthday: String = ""
    /**
     * Sends the full current profile state, so each single edit also resends the other fields as
     * last loaded or edited.
     */
    fun postEdit() {
        val json = JSONObject()
        json.put("token", Share.getToken(this))
        json.put("uid", Share.getUid(this))
        // Once an upload sets it, head_icon is included in every later edit as well.
        if (head_icon != 0)
            json.put("head_icon", head_icon)
        if (is_name)
            json.put("username", username)

        // Birthday, sex and the three region ids are always sent, even when the gesture changed
        // something else.
        json.put("birthday", birthday)
        json.put("sex", sex)

        json.put("province_id", province_id)
        json.put("city_id", city_id)
        json.put("county_id", county_id)
        HttpUtil.getInstance().postJson(
            Config.USER_EDIT_URL,
            json.toString(),
            Config.USER_EDIT_CODE, "", handler
        )
        loadingDialog!!.show()
    }


    //选项选择器
    private fun showOptionsDialog(
        provinceItems: MutableList<AddressInfoPO>,
        cityItems: MutableList<MutableList<AddressInfoPO>>,
        areaItems: MutableList<MutableList<MutableList<AddressInfoPO>>>
    ) {
        // options1, options2 and option3 index the province, city and area lists in turn.
        val pvOptions = OptionsPickerBuilder(context) { options1, options2, option3, v ->
            var text: String = ""
            // The text is built up as province, then city, then area, separated by spaces.
            if (provinceItems.size > 0) {
                province_id = provinceItems[options1].id
                text = provinceItems[options1].title;
            }
            if (cityItems[options1].size > 0) {
                city_id = cityItems[options1][options2].id
                text += " " + cityItems[options1][options2].title;
            }
            // Example: if the picked city has cities but no areas, county_id becomes -1 and the
            // text reads "Province City" only.
            if (cityItems[options1].size > 0 && areaItems[options1][options2].size > 0) {
                county_id = areaItems[options1][options2][option3].id
                text += " " + areaItems[options1][options2][option3].title;
            } else {
                county_id = -1
            }
            // Region edits never send the nickname.
            is_name = false
            // The row text is updated right away, regardless of how the edit reply turns out.
            postEdit()
            databing.textCity.setText(text)
        }
            .setTitleText("更改所在城市").setTitleColor(Color.parseColor("#999999"))
            .setSubmitColor(ContextCompat.getColor(this, R.color.theme_color))
            .setCancelColor(ContextCompat.getColor(this, R.color.line))
            .setDividerColor(ContextCompat.getColor(this, R.color.line))
            .setTextColorCenter(ContextCompat.getColor(this, R.color.theme_color))
            .setContentTextSize(20)
            .build<Any>()

        // The three levels are passed in the same nested order handler built them in.
        pvOptions.setPicker(provinceItems, cityItems, areaItems)
        pvOptions.show()
    }


    /** 请求所有地址
     */
    private fun getZoneListAction() {
        try {
            val json = JSONObject()
            json.put("token", Share.getToken(this))
            json.put("uid", Share.getUid(this))
            // post参数是json字符串
            HttpUtil.getInstance()
                .postJson(Config.ZONE_LIST_URL, json.toString(), 66, "", handler)
            loadingDialog!!.show()
        } catch (e: Exception) {
            throw e
        }
    }

    /** 图片权限弹框  */
    var dialog_tips: Dialog? = null

    private fun dialogPhoto() {
        val view: View = layoutInflater.inflate(R.layout.dialog_photo, null)
        dialog_tips = AlertDialog.Builder(this).create()
        photoBinding = DialogPhotoBinding.bind(view)
        // A transparent background lets the inflated layout draw its own shape.
        dialog_tips!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // The custom view is set after show(), and the window attributes after that.
        dialog_tips!!.show()
        dialog_tips!!.setContentView(view)
        dialog_tips!!.setCanceledOnTouchOutside(true)
        //获得窗体的宽和高
        val d: Display = windowManager.defaultDisplay
        val lp: WindowManager.LayoutParams = dialog_tips!!.window!!.getAttributes()
        // Makes the dialog 60 pixels narrower than the display.
        lp.width = d.width - 60
        //设置窗口显示位置
        lp.y = d.height
        dialog_tips!!.window!!.setAttributes(lp)

        // Cancel only closes the dialog.
        photoBinding.textCancel.setOnClickListener {
            dialog_tips!!.dismiss()
        }

        photoBinding.textDialogPhoto.setOnClickListener {
            // PictureConfig.CHOOSE_REQUEST is the request code onActivityResult() checks for both
            // the camera and the gallery.
            if (checkCameraPremission()) {
                PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .compress(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);

            } else {
                // Without the permissions it requests camera and storage access;
                // onRequestPermissionsResult opens the camera if all three are granted.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf<String>(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    CustomPop.CAMERA_PERMISSION_CODE
                )
            }
            // The source dialog closes whether the camera opened or permission was requested.
            dialog_tips!!.dismiss()
        }

        // Gallery choice: single image, no crop, compressed, with the camera option available
        // inside the picker.
        photoBinding.textDialogImg.setOnClickListener {
            if (checkPhotoPremission()) {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .minSelectNum(1)
                    .previewImage(false)
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(true)
                    .enableCrop(false)
                    .compress(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .rotateEnabled(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);

            } else {

                // Without the storage permissions it requests both; onRequestPermissionsResult
                // opens the gallery once both are granted.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf<String>(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    CustomPop.PHOTO_PERMISSION_CODE
                )
            }
            dialog_tips!!.dismiss()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each request code reopens the picker it came from, using the same options as
        // dialogPhoto.
        if (requestCode == CustomPop.CAMERA_PERMISSION_CODE) {
            // The size check comes first, since the results array can be shorter (e.g. empty when
            // the request is interrupted); a denial does nothing.
            if (grantResults.size >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                grantResults[2] == PackageManager.PERMISSION_GRANTED
            ) {
                PictureSelector.create(this)
                    .openCamera(PictureMimeType.ofImage())
                    .compress(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);

            }
        } else if (requestCode == CustomPop.PHOTO_PERMISSION_CODE) {
            if (grantResults.size >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                grantResults[1] == PackageManager.PERMISSION_GRANTED
            ) {
                PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .minSelectNum(1)
                    .previewImage(false)
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(true)
                    .enableCrop(false)
                    .compress(true)
                    .glideOverride(160, 160)
                    .withAspectRatio(1, 1)
                    .rotateEnabled(false)
                    .forResult(PictureConfig.CHOOSE_REQUEST);

            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code PictureConfig.CHOOSE_REQUEST is handled. A
        // cancelled pick does nothing.
        if ((resultCode == RESULT_OK) && (requestCode == PictureConfig.CHOOSE_REQUEST)) {
            // Gets the chosen media from the result Intent.
            lateinit var selectList: List<LocalMedia>
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data)
            // Each selected item is uploaded on its own; the gallery is in single mode, so
            // normally there is one.
            for (i in selectList.indices) {
                loadingDialog!!.show()
                // compressPath is used because both pickers are configured with compress(true).
                HttpUtil.getInstance().postImageOneNoProgress(
                    Config.UPLOAD_IMAGE_URL,
                    selectList[i].compressPath, Share.getToken(this),
                    "image/png",
                    Config.UPLOAD_CODE, @SuppressLint("HandlerLeak")
                    object : Handler() {
                        // Upload replies come to this local Handler, not to handler, so
                        // Config.UPLOAD_CODE is matched here.
                        override fun handleMessage(msg: Message) {
                            super.handleMessage(msg)
                            val result = msg.obj as String
                            when (msg.what) {
                                Config.UPLOAD_CODE -> {
                                    loadingDialog!!.dismiss()
                                    val json = JSONObject(result)
                                    if (json.optInt("code") == 200) {
                                        val datajson = json.optJSONObject("data")!!
                                        val url = datajson.optString("url")
                                        // The server's image id becomes head_icon for postEdit;
                                        // the url is used only to show the new avatar.
                                        head_icon = datajson.getInt("id")
                                        is_name = false
                                        ImageUtil.getInstance().loadCircleImage(
                                            this@EditActivity,
                                            databing.imageHead,
                                            url
                                        )
                                        // Saves the new avatar id together with the current values
                                        // of the other fields.
                                        postEdit()
                                    }
                                }
                            }
                        }
                    })
            }
        }
    }
}
