/*
 * Binds each OrderCommentItem to a row where the user picks a rating, types a remark and edits up
 * to six photos, and writes those edits back into the item. A full bind (onBindViewHolder without
 * payloads) draws the product, the rating icons, the remark and the photo grid, and installs
 * listeners that change the bound item. A partial bind with the payload "update-type" or
 * "update-imgs" redraws only the rating icons or only the photo grid from the item's current
 * state, so a caller that changed commentType or imgList can refresh just that part. Add and
 * preview taps on the grid go to an IChildItemListener set through setOnChildItemClickListener.
 * Taps on the content text and the three rating layouts go to the base adapter's item-child click
 * callback.
 */
package com.valtavia.wxl.bangforum.ui.shop.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import cn.bingoogolapple.baseadapter.BGARecyclerViewAdapter
import cn.bingoogolapple.baseadapter.BGARecyclerViewHolder
import cn.bingoogolapple.baseadapter.BGAViewHolderHelper

import com.valtavia.library.utils.image.ImageUtil
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.ui.shop.bean.OrderCommentItem
import com.valtavia.wxl.bangforum.utils.StringUtils
import com.valtavia.wxl.bangforum.utils.bga.BGASortableNinePhotoLayout
import java.util.Collections

class OrderCommentAddAdapter(recyclerView: RecyclerView) :
    BGARecyclerViewAdapter<OrderCommentItem>(recyclerView, R.layout.item_order_comment_add) {

    /**
     * Receives the photo grid's add and preview taps together with the grid view and the row's
     * item, so the host can pick or show images.
     */
    interface IChildItemListener {
        fun onAddImgClick(
            snplPhotos: BGASortableNinePhotoLayout,
            position: Int,
            item: OrderCommentItem
        )

        fun onPreViewClick(
            snplPhotos: BGASortableNinePhotoLayout,
            position: Int,
            item: OrderCommentItem
        )
    }

    /**
     * Stays null until setOnChildItemClickListener is called; every call through it uses ?., so
     * grid taps before then do nothing.
     */
    private var mChildItemListener: IChildItemListener? = null

    fun setOnChildItemClickListener(listener: IChildItemListener?) {
        mChildItemListener = listener
    }

    /**
     * Registers the content text and the three rating layouts for item-child clicks; nothing here
     * changes commentType, so the rating only changes if whoever handles those clicks sets it.
     */
    override fun setItemChildListener(helper: BGAViewHolderHelper, viewType: Int) {
        helper.setItemChildClickListener(R.id.text_content)
        helper.setItemChildClickListener(R.id.good_layout)
        helper.setItemChildClickListener(R.id.center_layout)
        helper.setItemChildClickListener(R.id.bad_layout)
    }

    override fun onBindViewHolder(
        holder: BGARecyclerViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind, so the call goes to the two-argument
        // overload, which also attaches the listeners.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position)
            return
        }

        val viewHolderHelper = holder.viewHolderHelper
        val item: OrderCommentItem = mData[position]
        // Only the first payload is read, and its string form picks the part to redraw; any other
        // value redraws nothing.
        val payload = payloads[0].toString()
        when (payload) {
            "update-type" -> {
                val ivGood = viewHolderHelper.getImageView(R.id.img_good)
                val ivCenter = viewHolderHelper.getImageView(R.id.img_center)
                val ivBad = viewHolderHelper.getImageView(R.id.img_bad)
                // commentType 1, 2 and 3 select the good, centre and bad icon respectively, and
                // any other value, such as 0, shows all three unselected; for example commentType
                // 2 gives img_center its select drawable and the other two their normal ones.
                when (item.commentType) {
                    1 -> {
                        ivGood.setImageResource(R.drawable.pic_order_comment_good_select)
                        ivCenter.setImageResource(R.drawable.pic_order_comment_center_normal)
                        ivBad.setImageResource(R.drawable.pic_order_comment_bad_normal)
                    }
                    2 -> {
                        ivGood.setImageResource(R.drawable.pic_order_comment_good_normal)
                        ivCenter.setImageResource(R.drawable.pic_order_comment_center_select)
                        ivBad.setImageResource(R.drawable.pic_order_comment_bad_normal)
                    }
                    3 -> {
                        ivGood.setImageResource(R.drawable.pic_order_comment_good_normal)
                        ivCenter.setImageResource(R.drawable.pic_order_comment_center_normal)
                        ivBad.setImageResource(R.drawable.pic_order_comment_bad_select)
                    }
                    else -> {
                        ivGood.setImageResource(R.drawable.pic_order_comment_good_normal)
                        ivCenter.setImageResource(R.drawable.pic_order_comment_center_normal)
                        ivBad.setImageResource(R.drawable.pic_order_comment_bad_normal)
                    }
                }
            }
            "update-imgs" -> {
                val photosLayout =
                    viewHolderHelper.getView(R.id.snpl_photos) as BGASortableNinePhotoLayout
                // Rebuilds the path list from imgList in its current order, so the grid matches
                // the item after it was changed.
                val imgs = ArrayList<String>()
                item.imgList.forEach {
                    imgs.add(it.imgPath)
                }
                photosLayout.setData(imgs)
            }
        }

    }

    override fun onBindViewHolder(holder: BGARecyclerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val viewHolderHelper = holder.viewHolderHelper

        val item: OrderCommentItem = mData[position]
        // Saved for the add callback, which reports the row's adapter position as it was at bind
        // time.
        val itemPosition = position

        val ivCover = viewHolderHelper.getImageView(R.id.imgCover)
        ImageUtil.getInstance().loadImage(mContext, ivCover, item.pImgUrl)
        viewHolderHelper.setText(R.id.textTitle, item.pTitle)
        viewHolderHelper.setText(R.id.textPrice, StringUtils.StringFormatToTwo(item.pPrice.toString()))
        // The count is prefixed with x, so pCount 3 shows as "x3".
        viewHolderHelper.setText(R.id.textCount, "x${item.pCount}")

        val ivGood = viewHolderHelper.getImageView(R.id.img_good)
        val ivCenter = viewHolderHelper.getImageView(R.id.img_center)
        val ivBad = viewHolderHelper.getImageView(R.id.img_bad)
        when (item.commentType) {
            1 -> {
                ivGood.setImageResource(R.drawable.pic_order_comment_good_select)
                ivCenter.setImageResource(R.drawable.pic_order_comment_center_normal)
                ivBad.setImageResource(R.drawable.pic_order_comment_bad_normal)
            }
            2 -> {
                ivGood.setImageResource(R.drawable.pic_order_comment_good_normal)
                ivCenter.setImageResource(R.drawable.pic_order_comment_center_select)
                ivBad.setImageResource(R.drawable.pic_order_comment_bad_normal)
            }
            3 -> {
                ivGood.setImageResource(R.drawable.pic_order_comment_good_normal)
                ivCenter.setImageResource(R.drawable.pic_order_comment_center_normal)
                ivBad.setImageResource(R.drawable.pic_order_comment_bad_select)
            }
            else -> {
                ivGood.setImageResource(R.drawable.pic_order_comment_good_normal)
                ivCenter.setImageResource(R.drawable.pic_order_comment_center_normal)
                ivBad.setImageResource(R.drawable.pic_order_comment_bad_normal)
            }
        }

        //备注输入内容同步到数据项
        val editRemark = viewHolderHelper.getView(R.id.editRemark) as EditText
        (editRemark.getTag(R.id.editRemark) as? TextWatcher)?.let {
            // A recycled view still carries the watcher from the item it showed before; removing
            // it first stops setText and later typing from overwriting that other item's
            // commentRemark.
            editRemark.removeTextChangedListener(it)
        }
        // setText runs while no watcher is attached, so loading the saved remark does not write
        // back into any item.
        editRemark.setText(item.commentRemark)
        val remarkWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each change copies the whole current text into the item, so commentRemark always
                // equals what the field shows.
                item.commentRemark = editRemark.text.toString()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        }
        editRemark.addTextChangedListener(remarkWatcher)
        // The watcher is kept in the view's tag under the field's own id, so the next bind of this
        // holder can find and remove it.
        editRemark.setTag(R.id.editRemark, remarkWatcher)


        val photosLayout =
            viewHolderHelper.getView(R.id.snpl_photos) as BGASortableNinePhotoLayout
        photosLayout.setMaxItemCount(6)
        photosLayout.setEditable(true) // 设置图片可选择
        photosLayout.setPlusEnable(true) // 设置显示添加按钮
        photosLayout.setSortable(true) // 设置拖拽排序
        // The grid shows imgPath of each imgList entry in list order, so grid indexes and imgList
        // indexes match.
        val imgs = ArrayList<String>()
        item.imgList.forEach {
            imgs.add(it.imgPath)
        }
        photosLayout.setData(imgs)
        // A new delegate replaces the previous one on every full bind, so its callbacks act on the
        // item bound last to this holder.
        photosLayout.setDelegate(object :
            BGASortableNinePhotoLayout.Delegate {
            override fun onClickNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout,
                view: View,
                position: Int,
                model: String,
                models: ArrayList<String>
            ) {
                // Passes the tapped photo's index within the grid.
                mChildItemListener?.onPreViewClick(photosLayout, position, item)
            }

            override fun onClickAddNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout,
                view: View,
                position: Int,
                models: ArrayList<String>
            ) {
                // Passes itemPosition, the row index, rather than an index inside the grid.
                mChildItemListener?.onAddImgClick(photosLayout, itemPosition, item)
            }

            override fun onNinePhotoItemExchanged(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout,
                fromPosition: Int,
                toPosition: Int,
                models: ArrayList<String>
            ) {
                // Swaps the same two indexes in imgList so its order follows the dragged grid.
                Collections.swap(item.imgList, fromPosition, toPosition)
            }

            override fun onClickDeleteNinePhotoItem(
                sortableNinePhotoLayout: BGASortableNinePhotoLayout,
                view: View,
                position: Int,
                model: String,
                models: ArrayList<String>
            ) {
                // The entry is removed from imgList and then from the grid at the same index,
                // keeping both in step; deleting index 1 of three photos leaves two in each.
                item.imgList.removeAt(position)
                sortableNinePhotoLayout.removeItem(position)
            }
        })

    }


    override fun fillData(helper: BGAViewHolderHelper, position: Int, model: OrderCommentItem) {
        // binding is done in onBindViewHolder
    }
}
