/*
 * Binds a list of order comments, where each row shows the commented goods item, the comment's
 * date, its rating label, its text and a grid of its photos. Goods data comes from the
 * info_json_android object inside proinfo, and only the first spec entry is used. Tapping a photo
 * opens the photo library's preview screen with the comment's photos.
 */
package com.valtavia.wxl.bangforum.ui.shop.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper
import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity

import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.utils.StringUtils
import com.valtavia.wxl.bangforum.utils.bga.BGASortableNinePhotoLayout
import com.valtavia.wxl.bangforum.utils.file.BaseSDPath

import java.io.File
import java.text.DecimalFormat

import org.json.JSONArray
import org.json.JSONObject

class OrderCommentAdapter(recyclerView: RecyclerView) : BGARecyclerViewAdapter<JSONObject>(recyclerView, R.layout.item_order_comment) {
    /**
     * Only the goods area is registered for child clicks, and handling those clicks is left to the
     * listener that this adapter's owner sets.
     */
    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.goodsLayout)
    }

    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: JSONObject) {
        val tempJson:JSONObject= model.optJSONObject("proinfo").optJSONObject("info_json_android");
        val imgCover: ImageView =helper.getImageView(R.id.imgCover)
        ImageUtil.getInstance().loadImage(mContext,imgCover, tempJson.optString("imgurl"))
        helper.setText(R.id.textTitle, tempJson.optString("title"))

        val spec: JSONArray?=tempJson.optJSONArray("spec_list")
        var specTitle:String=""
        // Unlike the order goods list, the count here defaults to 1 when there is no spec entry,
        // so a goods item without specs shows x1.
        var count:String="1"
        var price:String= "0.00"
        if(spec!=null&&spec!!.length()>0){
            val specJson:JSONObject= spec!!.optJSONObject(0)
            specTitle=specJson!!.optString("spec_title")
            price=specJson!!.optString("new_price")
            count=specJson!!.optString("num")
        }

        helper.setText(R.id.textSpecTitle,specTitle)
        helper.setText(R.id.textPrice,StringUtils.StringFormatToTwo(price))
        helper.setText(R.id.textCount,"x"+count)

        //创建时间（日期格式）
        helper.setText(R.id.textCreateTime, model.optString("create_date"))
        //评论类型（1=好评；2=中评；其他=差评）
        val textCommentType:TextView = helper.getTextView(R.id.textCommentType)
        var commentType:Int = model.optInt("comment_type")
        when(commentType){
            1->{
                textCommentType.setText("好评")
            }
            2->{
                textCommentType.setText("中评")
            }
            else->{
                textCommentType.setText("差评")
            }
        }
        //评论内容
        helper.setText(R.id.textCommentContent, model.optString("content"))
        //图片列表

        val snplPhotos = helper.getView(R.id.snpl_photos) as BGASortableNinePhotoLayout

        // Photo URLs are read from the imgurl field of each imgarr element, in order, and passed
        // to the nine-photo grid.
        val tempPhotos = ArrayList<String>()


        var imgarr:JSONArray=model.optJSONArray("imgarr")
        var i = 0
        var len=imgarr.length()
        while (i < len) {
            tempPhotos.add(imgarr.optJSONObject(i).optString("imgurl"))
            i++
        }
        snplPhotos.setData(tempPhotos)
        snplPhotos.setDelegate(object : BGASortableNinePhotoLayout.Delegate {
            override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout, view: View, position: Int, models: ArrayList<String>) {

            }

            // The preview reads the grid's current data rather than tempPhotos. With one photo it
            // previews that photo alone, and with more it opens the whole set at the tapped
            // position. The preview can save images into the album directory.
            override fun onClickNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout, view: View, position: Int, model: String, models: ArrayList<String>) {
                var dir=File(BaseSDPath.BASE_ALBUM_IMG_PATH)
                val photoPickerPreviewBuilder = BGAPhotoPreviewActivity.IntentBuilder(mContext)
                    .saveImgDir(dir) // 保存图片的目录
                if (snplPhotos.getItemCount() == 1) {
                    // 预览单张图片
                    photoPickerPreviewBuilder.previewPhoto(snplPhotos.getData().get(0))
                } else if (snplPhotos.getItemCount() > 1) {
                    // 预览多张图片
                    photoPickerPreviewBuilder.previewPhotos(snplPhotos.getData())
                        .currentPosition(position) // 当前预览图片的索引
                }
                mContext.startActivity(photoPickerPreviewBuilder.build())
            }

            override fun onNinePhotoItemExchanged(sortableNinePhotoLayout: BGASortableNinePhotoLayout, fromPosition: Int, toPosition: Int, models: ArrayList<String>) {

            }

            override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout, view: View, position: Int, model: String, models: ArrayList<String>) {

            }
        })
    }

    fun stringToFormat(s: String): String {
        if (s.isEmpty()) {
            return "0.00"
        }
        val format = DecimalFormat("#0.00")
        return format.format(s.toDouble())
    }
}
