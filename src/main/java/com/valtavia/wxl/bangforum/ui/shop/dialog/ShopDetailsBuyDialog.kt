/*
 * A bottom dialog for choosing a quantity and one option per spec group of a product held as JSON,
 * which reports the choice through OnClick. getRootView and initView build specBinding and
 * mAdapter, and setProductInfo needs both. It stores the details, fills ItemAdapter with the
 * son_list groups and prices the view. Each option tap in ItemAdapter rewrites isSelect flags
 * inside the shared JSON objects and calls setBuyTotalAndNum. That method joins the selected ids,
 * matches them to a combination in specs_list and refreshes price, total, count and cover. Confirm
 * checks the quantity, the selection and the stock before calling OnClick and dismissing.
 */
package com.valtavia.wxl.bangforum.ui.shop.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import com.google.android.flexbox.FlexboxLayout
import com.valtavia.library.utils.dialog.BaseDialog
import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.wxl.bangforum.Apps
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.databinding.DialogGoodsBuyBinding
import com.valtavia.wxl.bangforum.databinding.ItemGoodsSpecBinding
import com.valtavia.wxl.bangforum.ui.shop.recyclerview.LinearSpacingItemDecoration
import com.valtavia.wxl.bangforum.utils.StringUtils
import org.json.JSONObject

class ShopDetailsBuyDialog(
    context: Context?,
    click: OnClick
) : BaseDialog(context) {

    private val onClick:OnClick?=click

    /**
     * Assigned in getRootView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var specBinding: DialogGoodsBuyBinding
    /**
     * The product passed to setProductInfo; setBuyTotalAndNum and the plus button dereference it
     * with !!.
     */
    private var mDetails:JSONObject?=null
    private var mAdapter:ItemAdapter?=null
    /**
     * The specs_list entry for the current selection, recomputed by setBuyTotalAndNum; it is null
     * both when nothing is picked and when the picked ids match no combination.
     */
    private var mSelectSpecInfo:JSONObject?=null

    /**
     * Passed unchanged as the type argument of OnClick.click; it stays 1 unless setConfirmType
     * changes it.
     */
    private var mConfirmType=1

    override fun initWindow() {
        windowDeploy(-1f,ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(),Gravity.BOTTOM)
    }

    override fun getRootView(): View {
        specBinding=DialogGoodsBuyBinding.bind(LayoutInflater.from(context).inflate(R.layout.dialog_goods_buy,null))
        return specBinding.root
    }

    override fun initView() {
        specBinding.recyclerView.setHasFixedSize(true)
        specBinding.recyclerView.isNestedScrollingEnabled=false
        specBinding.recyclerView.isFocusableInTouchMode = false
        val rvDivider: Int =Apps.dp2px(0f)
        specBinding.recyclerView.addItemDecoration(
            LinearSpacingItemDecoration(
                0,
                0,
                rvDivider,
                rvDivider
            )
        )
        specBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter=ItemAdapter(specBinding.recyclerView)
        specBinding.recyclerView.adapter=mAdapter
        specBinding.recyclerView.itemAnimator = DefaultItemAnimator()

        mAdapter!!.setOnItemChildClickListener { parent, childView, position ->

            val item=mAdapter!!.data[position]
        }

        // The adapter has already rewritten the isSelect flags when this fires, so the refresh
        // sees the new selection.
        mAdapter!!.setISpecItemCheckListener(object : ItemAdapter.ISpecItemCheckListener {
            override fun checkSpecClick() {

                setBuyTotalAndNum()
            }
        })

        specBinding.editCount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // An emptied field is reset to "1" so getTotalCount, which parses this text, never
            // sees an empty string; the setText here re-enters the watcher once, which finds "1"
            // and stops.
            override fun afterTextChanged(s: Editable?) {
                if (specBinding.editCount.text.toString().isEmpty()){


                    specBinding.editCount.setText("1")
                }

            }
        })
    }

    override fun initData() {
        setOnClickListener(R.id.imgClose)
        setOnClickListener(R.id.btnConfirm)
        setOnClickListener(R.id.imgJian)
        setOnClickListener(R.id.imgJia)
    }

    override fun onViewClick(v: View) {
        when(v.id){

            R.id.imgClose->{
                dismiss()
            }

            R.id.btnConfirm->{
                val totalCount=getTotalCount()
                if (totalCount==0){
                    showToast("请添加商品购买数量")
                    return
                }
                // When spec groups exist, an exact combination match is required, so a partial
                // selection is rejected here.
                if (mAdapter!!.itemCount>0){
                    if (mSelectSpecInfo==null){
                        showToast("请选择规格")
                        return
                    }
                }

                // With no groups, the first specs_list entry is used so the stock check below
                // still applies.
                if (mSelectSpecInfo==null){
                    if (mDetails!=null){
                        val specsArr=mDetails!!.optJSONArray("specs_list")
                        if (specsArr.length()>0){
                            mSelectSpecInfo=specsArr.optJSONObject(0)
                        }
                    }

                }
                if (mSelectSpecInfo!=null){
                    // optLong gives 0 for a missing stock key, so such a spec blocks any count of
                    // one or more.
                    val stock=mSelectSpecInfo!!.optLong("stock")
                    if (totalCount>stock){
                        showToast("库存不足！")
                        return
                    }
                }

                if (onClick!=null){
                    onClick.click(v,mConfirmType,totalCount,mSelectSpecInfo)
                }
                dismiss()
            }

            R.id.imgJian->{
                val countText=specBinding.editCount.text.toString()
                // Only counts above 1 are decremented; at "1" the toast shows and the value stays.
                if (countText.isNotEmpty()&&countText.toInt()>1) {
                    val total=(countText.toInt()-1).toString()
                    specBinding.editCount.setText(total)
                    setBuyTotalAndNum()
                }else{
                    showToast("最少购买一个")
                }
            }

            R.id.imgJia->{
                val currentCountText=specBinding.editCount.text.toString()
                val currentCount=currentCountText.toLong()
                // With groups, the limit comes from the matched spec, and there is no limit while
                // nothing matches; without groups, the first specs_list entry sets it. For
                // example, with stock 3 a count of 3 is refused and a count of 2 becomes 3.
                if (mAdapter!!.itemCount>0){
                    if (mSelectSpecInfo!=null){
                        val stock=mSelectSpecInfo!!.optLong("stock")
                        if (currentCount>=stock){
                            showToast("库存不足！")
                            return
                        }
                    }
                }else{
                    val specsArr=mDetails!!.optJSONArray("specs_list")
                    if (specsArr.length()>0){
                        val specBean=specsArr.optJSONObject(0)
                        val stock=specBean.optLong("stock")
                        if (currentCount>=stock){
                            showToast("库存不足！")
                            return
                        }
                    }
                }

                val total=(currentCount+1).toString()
                specBinding.editCount.setText(total)
                setBuyTotalAndNum()
            }

        }
    }


    /**
     * The son_list objects go to the adapter by reference, so selection taps write isSelect into
     * the caller's details object.
     */
    fun setProductInfo(details: JSONObject){
        mDetails=details

        val cover=details.optString("img_url")
        if (cover.isNotEmpty()){
            ImageUtil.getInstance().loadImage(context,specBinding.imgCover,cover)
        }else{
            specBinding.imgCover.setImageResource(R.mipmap.bga_pp_ic_holder_light)
        }

        specBinding.textTitle.text=details.optString("title")
        specBinding.textPostage.text="（含运费￥"+StringUtils.StringFormatToTwo(details.optString("postage"))+"）"

        val list=ArrayList<JSONObject>()
        val sonList=details.optJSONArray("son_list")
        // A missing or empty son_list leaves the adapter empty, which sends confirm and the plus
        // button to their specs_list fallbacks.
        if (sonList!=null){
            if (sonList.length()>0){
                for (i in 0 until sonList.length()){
                    list.add(sonList.optJSONObject(i))
                }
            }
        }

        mAdapter!!.setData(list)
        setBuyTotalAndNum()
    }

    /**
     * Recomputes in a fixed order: the matched spec, then the count clamp, then the prices and
     * cover. The clamp runs first so the total uses the clamped count. For example, with stock 2
     * and count 5 the field becomes 2, and a new_price of 12.5 gives a total built from 25.0.
     */
    private fun setBuyTotalAndNum(){
        var imgCover=mDetails!!.optString("img_url")
        mSelectSpecInfo=getSpecMateInfo()
        if (mSelectSpecInfo==null){
            // Without a match, the product-level new_price and the img_url cover are used.
            val newPrice=mDetails!!.optDouble("new_price")
            specBinding.textPrice.text="￥"+StringUtils.StringFormatToTwo(newPrice.toString())
            specBinding.textTotalPrice.text="￥"+StringUtils.StringFormatToTwo((newPrice*getTotalCount()).toString())
        }else{
            val stock=mSelectSpecInfo!!.optLong("stock")
            if (getTotalCount()>stock){
                specBinding.editCount.setText(stock.toString())
            }

            val newPrice=mSelectSpecInfo!!.optDouble("new_price")
            specBinding.textPrice.text="￥"+StringUtils.StringFormatToTwo(newPrice.toString())
            specBinding.textTotalPrice.text="￥"+StringUtils.StringFormatToTwo((newPrice*getTotalCount()).toString())
            // A matched spec replaces the cover with its own icon.
            imgCover=mSelectSpecInfo!!.optString("icon")
        }

        specBinding.textCount.text="共"+getTotalCount()+"件"
        ImageUtil.getInstance().loadImage(context,specBinding.imgCover,imgCover)
    }

    fun setConfirmType(type:Int){
        mConfirmType=type
    }


    private fun getTotalCount():Int{
        return specBinding.editCount.text.toString().toInt()
    }

    // Comma-separated ids of the selected options across all spec groups
    private fun getSelectSpecIds():String{
        var selectString=""

        val count=mAdapter!!.itemCount
        // Ids are collected group by group in adapter order, then in subset order. Selecting id 5
        // in the first group and id 9 in the second gives "5,9" once the trailing comma is cut.
        // combination values must follow that same order.
        for (i in 0 until count){
            val specFamilyBean=mAdapter!!.getItem(i)
            val specArr=specFamilyBean.optJSONArray("subset")
            for (j in 0 until specArr.length()){
                val specBean=specArr.optJSONObject(j)
                if (specBean.optBoolean("isSelect",false)){
                    selectString=selectString + specBean.optString("id") + ","
                }
            }
        }

        if (selectString.isNotEmpty()){
            selectString=selectString.substring(0,selectString.length-1)
        }

        return selectString
    }

    // Finds the spec entry whose combination matches the selected ids
    private fun getSpecMateInfo():JSONObject?{
        val selectString=getSelectSpecIds()
        val specArr=mDetails!!.optJSONArray("specs_list")
        for (i in 0 until specArr.length()){
            val spec=specArr.optJSONObject(i)
            // Plain string equality, so "5" does not match "5,9" and "9,5" does not match "5,9".
            if (selectString==spec.optString("combination")){
                return spec
            }
        }

        return null
    }

    /**
     * Shows one row per spec group, titled from the group and holding a chip for each entry of its
     * subset array.
     */
    class ItemAdapter(recyclerView:RecyclerView): BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.dialog_goods_spec_item) {

        private var mClickListener: ISpecItemCheckListener?=null

        fun setISpecItemCheckListener(listener:ISpecItemCheckListener){
            this.mClickListener=listener
        }

        override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {

        }

        override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {

            helper.setText(R.id.textSpecTitle,model.optString("title"))

            val flexBox=helper.getView(R.id.flexBoxSpec) as FlexboxLayout
            // Rows are recycled, so old chips are cleared; without this they would pile up on
            // every rebind.
            flexBox.removeAllViews()

            val specArr=model.optJSONArray("subset")
            for (i in 0 until specArr.length()){
                val spec=specArr.optJSONObject(i)
                val specBinding=ItemGoodsSpecBinding.bind(LayoutInflater.from(mContext).inflate(R.layout.item_goods_spec,null))
                specBinding.textTitle.text=spec.optString("title")
                if (spec.optBoolean("isSelect",false)){
                    specBinding.specLayout.setBackgroundResource(R.drawable.base_radius_frame_ff6c00_0)
                    specBinding.imgSelect.visibility=View.VISIBLE
                }else{
                    specBinding.specLayout.setBackgroundResource(R.drawable.base_radius_fill_efe7c2_0)
                    specBinding.imgSelect.visibility=View.INVISIBLE
                }
                // Flags are updated before the listener runs so setBuyTotalAndNum reads the new
                // selection.
                specBinding.specLayout.setOnClickListener {
                    checkSpecSelect(model,spec,position)
                    if (mClickListener!=null){
                        mClickListener!!.checkSpecClick()
                    }
                }
                flexBox.addView(specBinding.root)
            }

        }


        private fun checkSpecSelect(specBrand:JSONObject,spec:JSONObject,position:Int){
            val specArr=specBrand.optJSONArray("subset")
            for (i in 0 until specArr.length()){
                val specBean=specArr.optJSONObject(i)
                // Only the tapped id is set true and every other option in the group is set false,
                // so a group holds at most one selection. Tapping a selected option keeps it
                // selected.
                if (specBean.optInt("id")==spec.optInt("id")){
                    specBean.put("isSelect",true)
                }else{
                    specBean.put("isSelect",false)
                }
            }

            // Rebinding only this row redraws its chip styles from the updated flags.
            notifyItemChanged(position)
        }


        interface ISpecItemCheckListener{
            fun checkSpecClick()
        }

    }



    /**
     * Gets the clicked view, the confirm type, the count and the matched spec, which may be null.
     */
    interface OnClick{
        fun click(view:View,type:Int,count:Int,specInfo:JSONObject?)
    }
}
