/*
 * Renders TixingInfo notices as item_tixing rows. onBindViewHolder sets each row's unread marker
 * from is_see and builds its sentence from type, title and number. For types 1 to 4 the quoted
 * title is coloured with a span, and create_date is shown as the time. VH caches the three views
 * so each bind only assigns values.
 */
package com.valtavia.wxl.bangforum.ui.message.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valtavia.wxl.bangforum.R
import com.valtavia.wxl.bangforum.info.TixingInfo
import com.wt.weiutils.base.ProBaseAdapter

class TixingAdapter(context: Context,list:ArrayList<TixingInfo>):ProBaseAdapter<TixingInfo>(context,list){
    override fun onCreateView(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VH(inflater.inflate(R.layout.item_tixing,parent,false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val itemData = list[position]
        // Only an is_see of exactly 0 shows the marker. Null or any other value hides it with
        // INVISIBLE, which still keeps its space in the layout.
        if (itemData.is_see == null || itemData.is_see != 0){
            vh.viewNews.visibility = View.INVISIBLE
        } else {
            vh.viewNews.visibility = View.VISIBLE
        }
        // Types 1 to 4 differ only in wording. Each template has six characters before the opening
        // quote, so the span always starts at index 6, on the quote.
        if (itemData.type != null && itemData.type == 1){
            val content = "你发布的主题“${itemData.title}”收到了${itemData.number}个用户的点赞"
            var ssb = SpannableStringBuilder(content)
            val foregroundSpanBlue = ForegroundColorSpan(Color.parseColor("#B6894B"))
            // The span runs from the opening quote to just past the closing quote. The title sits
            // at indexes 7 to 6+length, the closing quote at 7+length, and the exclusive end is
            // 8+length. With the title "abc", the span covers 6..11 and colours “abc”.
            ssb.setSpan(foregroundSpanBlue, 6, 8 + itemData.title.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            vh.textContent.text = ssb
        } else if (itemData.type != null && itemData.type == 2){
            val content = "你评论的主题“${itemData.title}”收到了${itemData.number}个用户的点赞"
            var ssb = SpannableStringBuilder(content)
            val foregroundSpanBlue = ForegroundColorSpan(Color.parseColor("#B6894B"))
            ssb.setSpan(foregroundSpanBlue, 6, 8 + itemData.title.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            vh.textContent.text = ssb
        } else if (itemData.type != null && itemData.type == 3){
            val content = "你发布的主题“${itemData.title}”收到了${itemData.number}个用户的评论"
            var ssb = SpannableStringBuilder(content)
            val foregroundSpanBlue = ForegroundColorSpan(Color.parseColor("#B6894B"))
            ssb.setSpan(foregroundSpanBlue, 6, 8 + itemData.title.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            vh.textContent.text = ssb
        } else if (itemData.type != null && itemData.type == 4){
            val content = "你评论的主题“${itemData.title}”收到了${itemData.number}个用户的回复"
            var ssb = SpannableStringBuilder(content)
            val foregroundSpanBlue = ForegroundColorSpan(Color.parseColor("#B6894B"))
            ssb.setSpan(foregroundSpanBlue, 6, 8 + itemData.title.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            vh.textContent.text = ssb
        } else if (itemData.type != null && itemData.type == 5){
            // This template contains no title, so no span is applied.
            vh.textContent.text = "有${itemData.number}个新的粉丝关注了你"
        }
        // The time is set for every row, whatever its type.
        vh.textTime.text = itemData.create_date
    }

    /**
     * Empty, so payloads are not applied.
     */
    override fun onUpdateHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {

    }

    inner class VH(view:View) :RecyclerView.ViewHolder(view){
        val viewNews = view.findViewById<View>(R.id.viewNews)
        val textContent = view.findViewById<TextView>(R.id.textContent)
        val textTime = view.findViewById<TextView>(R.id.textTime)
    }
}
