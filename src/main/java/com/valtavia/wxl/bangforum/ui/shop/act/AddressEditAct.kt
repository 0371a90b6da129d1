/*
 * Shows a form for creating a new delivery address or editing an existing one, and posts the
 * result to the server. If the launching intent carries an addressInfo JSON string, initData fills
 * the fields and the three region ids from it. Otherwise the form starts empty. The region picker
 * is filled only on demand: the first tap on the district text fetches the zone tree, flattens it
 * into three nested lists held in fields, and opens the picker, while later taps reuse those
 * lists. Text edits, default toggles and picker choices all end in btnCompleteIsClick, which
 * enables saving only once name, mobile, address, province and city are set.
 */
package com.valtavia.wxl.bangforum.ui.shop.act

import android.graphics.Color
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.databinding.ActAddressEditBinding
import com.valtavia.wxl.bangforum.info.AddressInfoPO
import com.valtavia.wxl.bangforum.info.PCACodePO
import com.valtavia.wxl.bangforum.pro.IRequestCallback
import com.valtavia.wxl.bangforum.pro.ProAct
import com.wt.weiutils.pickerview.builder.OptionsPickerBuilder
import com.wt.weiutils.pickerview.view.OptionsPickerView
import org.json.JSONObject

//新建、编辑地址
class AddressEditAct : ProAct() {

    /**
     * Assigned in getRootView, and every other method reaches the views through it, so none of
     * them may run before that assignment or lateinit throws.
     */
    lateinit var editBinding: ActAddressEditBinding

    /**
     * Toggled by the icon, read back from is_default == 1 when editing, and sent as is_default 1
     * when true and 2 when false.
     */
    var isDefult = false

    /**
     * -1 means nothing is chosen yet. Saving requires province and city to differ from -1, while
     * the county may stay -1 and is then left out of the request.
     */
    var mProvinceId = -1
    var mCityId = -1
    var mCountyId = -1

    /**
     * Parallel picker data: provinceItems[i] has its cities in cityItems[i], and city j of that
     * province has its areas in areaItems[i][j]. An empty provinceItems is what makes a tap on the
     * district text fetch the zone list.
     */
    var provinceItems = mutableListOf<AddressInfoPO>()
    var cityItems = mutableListOf<List<AddressInfoPO>>()
    var areaItems = mutableListOf<List<List<AddressInfoPO>>>()

    override fun getRootView(): View {
        editBinding = ActAddressEditBinding.inflate(layoutInflater)
        return editBinding.root
    }

    override fun initView() {
        initSwipeBackFinish()
    }

    override fun initListener() {
        editBinding.textDistrict.setOnClickListener {
            //省市区选择
            if (provinceItems.size == 0) getZoneListAction()
            else showOptionsDialog(provinceItems, cityItems, areaItems)
        }
        editBinding.imgDefault.setOnClickListener {
            //设置默认地址
            isDefult = !isDefult
            checkDefultAddress()
        }
        editBinding.textSave.setOnClickListener {
            addAddressAction()
        }
        // The three fields share one watcher, so typing in any of them re-checks the save button.
        editBinding.editUserName.addTextChangedListener(onEditTextChangeListener)
        editBinding.editMobile.addTextChangedListener(onEditTextChangeListener)
        editBinding.editAddress.addTextChangedListener(onEditTextChangeListener)
    }

    override fun initData() {
        // An intent without extras, or without the addressInfo key, yields an empty string and
        // selects create mode.
        if (getEditAddressInfo().isEmpty()) {
            setTitle("新建地址")
        } else {
            setTitle("编辑地址")
            setEditAddressInfo()
        }
    }

    //获取需要编辑的地址信息
    private fun getEditAddressInfo(): String {
        val bundle = intent.extras ?: return ""
        return bundle.getString("addressInfo", "")
    }

    //设置编辑的地址信息
    private fun setEditAddressInfo() {
        val editAddressInfo = getEditAddressInfo()
        if (editAddressInfo.isNotEmpty()) {
            // JSONObject throws on a malformed string, while the opt calls return empty text or 0
            // for missing keys, so a missing id becomes 0 rather than -1.
            val jsonObject = JSONObject(editAddressInfo)
            editBinding.editUserName.setText(jsonObject.optString("username"))
            editBinding.editMobile.setText(jsonObject.optString("mobile"))
            editBinding.textDistrict.text = jsonObject.optString("pro_zone")
            editBinding.editAddress.setText(jsonObject.optString("address"))
            mProvinceId = jsonObject.optInt("province_id")
            mCityId = jsonObject.optInt("city_id")
            mCountyId = jsonObject.optInt("county_id")
            isDefult = jsonObject.optInt("is_default") == 1
            checkDefultAddress()
        }
    }

    //检查是否默认地址
    fun checkDefultAddress() {
        if (isDefult) editBinding.imgDefault.setImageResource(R.drawable.pic_address_default_select)
        else editBinding.imgDefault.setImageResource(R.drawable.pic_address_default_normal)
        // Runs on every toggle and after the edit prefill, so the button state reflects the newly
        // set ids and fields.
        btnCompleteIsClick()
    }

    //TextWatcher
    private val onEditTextChangeListener: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        // Only afterTextChanged acts; the other two callbacks are required by the interface.
        override fun afterTextChanged(s: Editable) {
            btnCompleteIsClick()
        }
    }

    //根据输入内容更新保存按钮状态
    private fun btnCompleteIsClick() {
        // Checks untrimmed text, so a field holding only spaces still enables the button;
        // addAddressAction trims it and rejects it with a toast. The county is not required here.
        if (editBinding.editUserName.text.toString().isNotEmpty() && editBinding.editMobile.text.toString()
                .isNotEmpty() && editBinding.editAddress.text.toString()
                .isNotEmpty() && mProvinceId != -1 && mCityId != -1
        ) {
            editBinding.textSave.isEnabled = true
            editBinding.textSave.setBackgroundResource(R.drawable.base_radius_fill_af8245_4)
        } else {
            editBinding.textSave.isEnabled = false
            editBinding.textSave.setBackgroundResource(R.drawable.base_radius_fill_ddd5c9_4)
        }
    }

    //省市区选择
    private fun showOptionsDialog(
        provinceItems: MutableList<AddressInfoPO>,
        cityItems: MutableList<List<AddressInfoPO>>,
        areaItems: MutableList<List<List<AddressInfoPO>>>
    ) {
        // The three indices select positions in the provinceItems, cityItems and areaItems fields,
        // which getZoneListAction builds with the same outer indexing.
        val pvOptions: OptionsPickerView<AddressInfoPO> =
            OptionsPickerBuilder(context) { options1, option2, options3, v ->
                //返回的分别是三个级别的选中位置
                var cityContent = ""
                if (provinceItems.size > 0) {
                    mProvinceId = provinceItems[options1].id
                    cityContent = provinceItems[options1].title
                }
                if (cityItems[options1].size > 0) {
                    mCityId = cityItems[options1][option2].id
                    cityContent = cityContent + " " + cityItems[options1][option2].title
                }
                // Example: options1=0, option2=1, options3=2 with areas present sets all three ids
                // and shows "Province City Area". If that city has no areas, the county falls back
                // to -1 and the text stops at the city.
                if (cityItems[options1].size > 0 && areaItems[options1][option2].size > 0) {
                    mCountyId = areaItems[options1][option2][options3].id
                    cityContent =
                        cityContent + " " + areaItems[options1][option2][options3].title
                } else { //可为空
                    mCountyId = -1
                }
                editBinding.textDistrict.text = cityContent
                // Re-checked here because a picker choice can supply the last missing province or
                // city id.
                btnCompleteIsClick()
            }
                .setTitleText("所在地区")
                .setSubmitColor(Color.parseColor("#AF8245"))
                .setCancelColor(Color.parseColor("#999999"))
                .setDividerColor(Color.parseColor("#EBE5D3"))
                .setTextColorCenter(Color.parseColor("#AF8245"))
                .setContentTextSize(20)
                .build()
        pvOptions.setPicker(provinceItems, cityItems, areaItems)
        pvOptions.show()
    }

    //获取省市区信息
    private fun getZoneListAction() {
        showLoading("")
        val params: MutableMap<String, Any> = HashMap()
        // Posts an empty parameter map. The data field of the response is parsed as a province
        // array, where each province has two_list of cities and each city has three_list of areas.
        onPostRequest2JsonAction(Config.ZONE_LIST_URL, params, object : IRequestCallback {
            override fun onRequestFinish() {}
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                val gson = Gson()
                //layout_tag:省级
                val pcaCodeList: List<PCACodePO> = gson.fromJson<List<PCACodePO>>(
                    resObj!!.optString("data"),
                    object : TypeToken<List<PCACodePO>>() {}.type
                )
                //layout_tag:省级
                for (twoPO in pcaCodeList) {
                    //layout_tag:市级
                    val options2Items = mutableListOf<AddressInfoPO>()
                    //layout_tag:区级
                    val options3Items = mutableListOf<List<AddressInfoPO>>()
                    // Each city adds one entry to the province's city list and its own copy of
                    // three_list to the area list at the same position, keeping both aligned.
                    for (threePO in twoPO.two_list) {
                        options2Items.add(AddressInfoPO(threePO.id, threePO.title))
                        val threeList = mutableListOf<AddressInfoPO>()
                        threeList.addAll(threePO.three_list)
                        options3Items.add(threeList)
                    }
                    // Appended after the inner loop, so the three outer lists grow together and
                    // index i refers to the same province in each.
                    provinceItems.add(AddressInfoPO(twoPO.id, twoPO.title))
                    cityItems.add(options2Items)
                    areaItems.add(options3Items)
                }
                // Opens the picker as soon as the data is in, so the first tap both loads and
                // shows it.
                showOptionsDialog(provinceItems, cityItems, areaItems)
            }

            override fun onRequestError(resObj: JSONObject?) {}
        })
    }

    /**
     * Validates name, mobile, region and address in that order and stops at the first failure with
     * a toast. Only then does it show loading and build the JSON body.
     */
    private fun addAddressAction() {
        val userName = editBinding.editUserName.text.toString().trim()
        if (userName.isEmpty()) {
            showToast("请输入收货人姓名")
            return
        }
        val mobile = editBinding.editMobile.text.toString().trim()
        if (mobile.isEmpty()) {
            showToast("请输入收货人手机号码")
            return
        }
        if (mProvinceId == -1 || mCityId == -1) {
            showToast("请选择省市区(县)")
            return
        }
        val address = editBinding.editAddress.text.toString().trim()
        if (address.isEmpty()) {
            showToast("请输入街道、门牌号")
            return
        }
        showLoading("")
        val params = JSONObject()
        params.put("uid", uid)
        params.put("token", token)
        params.put("username", userName)
        params.put("mobile", mobile)
        params.put("province_id", mProvinceId)
        params.put("city_id", mCityId)
        // The county key is included only when an area was chosen; otherwise the body carries just
        // province and city.
        if (mCountyId != -1) params.put(
            "county_id",
            mCountyId
        ) //可为空，为空时，不穿值

        params.put("address", address)
        params.put("is_default", if (isDefult) 1 else 2)
        // The only difference between the edit request and the create request is this id, copied
        // as a string from the original address JSON.
        val editAddressInfo = getEditAddressInfo()
        if (editAddressInfo.isNotEmpty()) {
            val addressInfo = JSONObject(editAddressInfo)
            params.put("id", addressInfo.optString("id"))
        }
        onPostRequest2JsonAction(Config.ADDRESS_ADD_URL, params, object : IRequestCallback {
            override fun onRequestSuccess(msg: String?, resObj: JSONObject?) {
                showToast(msg)
                //layout_tag: 刷新前一个界面的数据，刷新列表的上一页
                val handler = Handler()
                // After the success toast, result code 9999 is set and the screen finishes 500 ms
                // later on the handler.
                handler.postDelayed({
                    setResult(
                        9999
                    )
                    finish()
                }, 500)
            }

            override fun onRequestError(resObj: JSONObject?) {}
            override fun onRequestFinish() {}
        })
    }
}
