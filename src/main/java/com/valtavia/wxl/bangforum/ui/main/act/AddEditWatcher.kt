package com.valtavia.wxl.bangforum.ui.main.act

import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.widget.EditText
import com.valtavia.wxl.bangforum.info.MessageInfo
import kotlin.jvm.internal.Ref

/**
 * Watches one text block at position in activity.app_content. It rebuilds strInfo.son as
 * style-tagged segments of the whole text.
 */
class AddEditWatcher(
        private val charCount: Ref.IntRef,
        private val editContent: Ref.ObjectRef<EditText?>,
        private val activity: AddForumActivity,
        private val position: Int,
        private val strInfo: MessageInfo
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Only runs when the length differs from the last seen count. charCount is updated first,
        // so the setText calls below re-enter with an equal length and stop here.
        if (charCount.element!=editContent.element?.length()){
            charCount.element=editContent.element?.length()!!
            // SpannableString(s) carries over the spans already on s, so earlier styled runs
            // survive each setText.
            val spannableString = SpannableString(s)
        //加粗Span
            if (activity.is_jiacu()){
                val span = StyleSpan(Typeface.BOLD)
                // Only the just-inserted range start..start+count gets the active style.
                spannableString.setSpan(span, start, start+count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                editContent.element?.setText(spannableString)
                activity.app_content[position].jiacu_content=(spannableString.toString())
                // setText moves the cursor, so it is put back at the end of the inserted run.
                editContent.element?.setSelection(start+count)
            }
        //斜体Span
            if (activity.is_xieti()){
                val span = StyleSpan(Typeface.ITALIC)
                spannableString.setSpan(span, start, start+count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                editContent.element?.setText(spannableString)
                activity.app_content[position].jiacu_content=(spannableString.toString())
                editContent.element?.setSelection(start+count)
            }
        //删除线
            if (activity.is_shanchu()){
                val span = StrikethroughSpan()
                spannableString.setSpan(span, start, start+count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                editContent.element?.setText(spannableString)
                activity.app_content[position].jiacu_content=(spannableString.toString())
                editContent.element?.setSelection(start+count)
            }
        //按样式Span拆分成片段
            if (strInfo.son==null){
                // son is emptied and refilled each time, so it describes the current text, not a
                // history of edits.
                strInfo.son=ArrayList()
            }else{
                strInfo.son!!.clear()
            }
            val arrSon=strInfo.son!!
            val styleSpans=spannableString.getSpans(0, spannableString.length, StyleSpan::class.java)
            // last is the end of the last styled run. Plain text from last up to the next span
            // start becomes an unstyled segment. Example: "abXY" with bold on 2..4 gives "ab", then
            // "XY" with is_bold=1.
            var last=0
            for (j in styleSpans.indices){
                activity.log("class :: "+styleSpans[j].javaClass)
                if (styleSpans[j].style == Typeface.BOLD) {
                    val begin = spannableString.getSpanStart(styleSpans[j])
                    val end = spannableString.getSpanEnd(styleSpans[j])
                    val content=spannableString.subSequence(begin, end).toString()
                    if (last<=begin&& spannableString.subSequence(last,begin).toString()!=""){
                        if (arrSon.size!=0){
                            // A plain gap is not added again when the last segment already holds
                            // the same text.
                            if (arrSon[arrSon.size-1].value!=spannableString.subSequence(last,begin).toString()){
                                val sonInfo=MessageInfo.SonInfo()
                                sonInfo.value=spannableString.subSequence(last,begin).toString()
                                arrSon.add(sonInfo)
                            }else{
                            }
                        }else{
                            val sonInfo=MessageInfo.SonInfo()
                            sonInfo.value=spannableString.subSequence(last,begin).toString()
                            arrSon.add(sonInfo)
                        }
                    }
                    val sonInfo=MessageInfo.SonInfo()
                    sonInfo.value=content
                    sonInfo.is_bold=1
                    arrSon.add(sonInfo)
                    last=end
                }
                if (styleSpans[j].style== Typeface.ITALIC){
                    val begin = spannableString.getSpanStart(styleSpans[j])
                    val end = spannableString.getSpanEnd(styleSpans[j])
                    val content=spannableString.subSequence(begin, end).toString()
                    if (last<=begin&& spannableString.subSequence(last,begin).toString()!=""){
                        if (arrSon.size!=0){
                            if (arrSon[arrSon.size-1].value!=spannableString.subSequence(last,begin).toString()){
                                val sonInfo=MessageInfo.SonInfo()
                                sonInfo.value=spannableString.subSequence(last,begin).toString()
                                arrSon.add(sonInfo)
                            }else{
                            }
                        }else{
                            val sonInfo=MessageInfo.SonInfo()
                            sonInfo.value=spannableString.subSequence(last,begin).toString()
                            arrSon.add(sonInfo)
                        }
                    }
                    // If a segment with the same text exists, for example one just added as bold,
                    // it gets is_italic instead of a new segment. Matching is by text only.
                    var same: MessageInfo.SonInfo? = null
                    for ( anArrSon in arrSon) {
                        if (anArrSon.value == content) {
                            same = anArrSon
                        }
                    }
                    if (same==null){
                        val sonInfo=MessageInfo.SonInfo()
                        sonInfo.value=content
                        sonInfo.is_italic=1
                        arrSon.add(sonInfo)
                    }else{
                        same.is_italic=1
                    }
                    last=end
                }
            }
            // Strikethrough runs are scanned after the style spans and continue from the same last.
            val strikeSpans=spannableString.getSpans(0, spannableString.length, StrikethroughSpan::class.java)
            for (j in strikeSpans.indices){
                val begin = spannableString.getSpanStart(strikeSpans[j])
                val end = spannableString.getSpanEnd(strikeSpans[j])
                val content=spannableString.subSequence(begin, end).toString()
                if (last<=begin&& spannableString.subSequence(last,begin).toString()!=""){
                    if (arrSon.size!=0){
                        if (arrSon[arrSon.size-1].value!=spannableString.subSequence(last,begin).toString()){
                            val sonInfo=MessageInfo.SonInfo()
                            sonInfo.value=spannableString.subSequence(last,begin).toString()
                            arrSon.add(sonInfo)
                        }else{
                        }
                    }else{
                        val sonInfo=MessageInfo.SonInfo()
                        sonInfo.value=spannableString.subSequence(last,begin).toString()
                        arrSon.add(sonInfo)
                    }
                }
                var same: MessageInfo.SonInfo? = null
                for ( anArrSon in arrSon) {
                    if (anArrSon.value == content) {
                        same = anArrSon
                    }
                }
                if (same==null){
                    val sonInfo=MessageInfo.SonInfo()
                    sonInfo.value=content
                    sonInfo.is_del_line=1
                    arrSon.add(sonInfo)
                }else{
                    same.is_del_line=1
                }
                last=end
            }
            // With no spans at all, the whole text is one plain segment. Empty text leaves son
            // empty.
            if (styleSpans.isEmpty()){
                if (strikeSpans.isEmpty()) {
                    if (spannableString.length>0){
                        val sonInfo=MessageInfo.SonInfo()
                        sonInfo.value=spannableString.toString()
                        arrSon.add(sonInfo)
                    }
                }
            }
        }
    }
    /**
     * value is stored on every change, while son only changes when the length does.
     */
    override fun afterTextChanged(s: Editable) {
        activity.log("editContent!!.text.toString()------>${editContent.element!!.text}")
        activity.app_content[position].value=editContent.element!!.text.toString()
    }

}
