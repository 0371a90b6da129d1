/*
 * Keeps one text block of an AddForumActivity post, at index position in activity.app_content, in
 * step with its EditText. On a change it adds a bold, italic or strikethrough span over the new
 * characters for each style the activity reports active, writes the styled text back into the
 * EditText, and rebuilds strInfo.son as an ordered list of segments, each plain or flagged
 * is_bold, is_italic or is_del_line. charCount and editContent are Ref holders passed in by the
 * caller, so both sides read and update the same last-seen length and EditText. afterTextChanged
 * then copies the plain text into app_content[position].value.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.widget.EditText
import com.valtavia.wxl.bangforum.info.MessageInfo
import kotlin.jvm.internal.Ref

class AddEditWatcher(
        private val charCount: Ref.IntRef,
        private val editContent: Ref.ObjectRef<EditText?>,
        private val activity: AddForumActivity,
        private val position: Int,
        private val strInfo: MessageInfo
) : TextWatcher {
    /** Set while onTextChanged runs, so the calls that its own setText fires stop at once. */
    private var busy = false
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Runs when the length differs from the last seen count or text was replaced (a selection
        // typed over with as many characters). The setText calls below re-enter while busy is set
        // and stop here.
        if (!busy && (charCount.element!=editContent.element?.length() || before>0)){
            busy=true
            // Storing the new length means the next call passes only if the length changes again
            // or text is replaced; the !! requires editContent to hold an EditText at this point.
            charCount.element=editContent.element?.length()!!
            // The copy keeps the spans already in the text, so styles from earlier typing survive
            // and new spans are laid on top.
            val spannableString = SpannableString(s)
        //加粗Span
            if (activity.is_jiacu()){
                val span = StyleSpan(Typeface.BOLD)
                // The span covers exactly the characters just inserted: typing "c" at index 2
                // gives start 2, count 1 and bold on 2..3. EXCLUSIVE_EXCLUSIVE keeps text later
                // typed at either edge out of this span.
                spannableString.setSpan(span, start, start+count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // setText moves the cursor, so setSelection puts it back right after the inserted
                // text.
                editContent.element?.setText(spannableString)
                // jiacu_content receives the plain string; the spans are not kept there.
                activity.app_content[position].jiacu_content=(spannableString.toString())
                editContent.element?.setSelection(start+count)
            }
        //斜体Span
            if (activity.is_xieti()){
                val span = StyleSpan(Typeface.ITALIC)
                spannableString.setSpan(span, start, start+count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // When several styles are active, each block adds its span to the same
                // spannableString and sets the text again, so the last write carries every span.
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
                // son is rebuilt from nothing on every pass, so segments never pile up from
                // earlier edits.
                strInfo.son=ArrayList()
            }else{
                strInfo.son!!.clear()
            }
            val arrSon=strInfo.son!!
            // Only StyleSpan and StrikethroughSpan are read; other span kinds in the text add no
            // segment and their text is not emitted either.
            val styleSpans=spannableString.getSpans(0, spannableString.length, StyleSpan::class.java)
            val strikeSpans=spannableString.getSpans(0, spannableString.length, StrikethroughSpan::class.java)
            // last is the furthest end of the styled runs so far. Plain text from last up to the
            // next span start becomes an unstyled segment. Example: "abXY" with bold on 2..4 gives
            // "ab", then "XY" with is_bold=1. All spans are taken in text order.
            var last=0
            // Joining both span kinds and sorting by start gives one pass in text order, which the
            // gap logic through last relies on.
            for (span in (styleSpans.toList<CharacterStyle>()+strikeSpans).sortedBy { spannableString.getSpanStart(it) }){
                activity.log("class :: "+span.javaClass)
                // A StyleSpan with a style other than BOLD or ITALIC matches none of the three
                // branches and is skipped.
                if (span is StyleSpan && span.style == Typeface.BOLD) {
                    val begin = spannableString.getSpanStart(span)
                    val end = spannableString.getSpanEnd(span)
                    val content=spannableString.subSequence(begin, end).toString()
                    // A gap is emitted only when this span starts at or after last and the text
                    // between them is not empty.
                    if (last<=begin&& spannableString.subSequence(last,begin).toString()!=""){
                        if (arrSon.size!=0){
                            // A plain gap is not added again when the last segment is plain text
                            // with the same value.
                            if (arrSon[arrSon.size-1].is_bold==1 || arrSon[arrSon.size-1].is_italic==1 || arrSon[arrSon.size-1].is_del_line==1 ||
                                    arrSon[arrSon.size-1].value!=spannableString.subSequence(last,begin).toString()){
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
                    // maxOf keeps last from moving back when this span ends inside an earlier,
                    // longer one.
                    last=maxOf(last, end)
                }
                if (span is StyleSpan && span.style== Typeface.ITALIC){
                    val begin = spannableString.getSpanStart(span)
                    val end = spannableString.getSpanEnd(span)
                    val content=spannableString.subSequence(begin, end).toString()
                    if (last<=begin&& spannableString.subSequence(last,begin).toString()!=""){
                        if (arrSon.size!=0){
                            if (arrSon[arrSon.size-1].is_bold==1 || arrSon[arrSon.size-1].is_italic==1 || arrSon[arrSon.size-1].is_del_line==1 ||
                                    arrSon[arrSon.size-1].value!=spannableString.subSequence(last,begin).toString()){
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
                    // When this span covers the same text as the segment just added for an
                    // overlapping span, for example as bold, that segment gets is_italic instead of a
                    // new one.
                    var same: MessageInfo.SonInfo? = null
                    for ( anArrSon in arrSon) {
                        // The identity test means only the newest segment can match, and
                        // begin<last means this span starts inside text already covered. Example:
                        // bold and italic both on "XY" at 2..4; bold adds "XY" and sets last to 4,
                        // then italic has begin 2<4 and equal text, so that segment gets
                        // is_italic=1.
                        if (anArrSon === arrSon[arrSon.size-1] && begin<last && anArrSon.value == content) {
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
                    last=maxOf(last, end)
                }
                // Strikethrough is handled like italic: gap first, then a merge into the newest
                // segment or a new is_del_line segment.
                if (span is StrikethroughSpan){
                    val begin = spannableString.getSpanStart(span)
                    val end = spannableString.getSpanEnd(span)
                    val content=spannableString.subSequence(begin, end).toString()
                    if (last<=begin&& spannableString.subSequence(last,begin).toString()!=""){
                        if (arrSon.size!=0){
                            if (arrSon[arrSon.size-1].is_bold==1 || arrSon[arrSon.size-1].is_italic==1 || arrSon[arrSon.size-1].is_del_line==1 ||
                                    arrSon[arrSon.size-1].value!=spannableString.subSequence(last,begin).toString()){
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
                        if (anArrSon === arrSon[arrSon.size-1] && begin<last && anArrSon.value == content) {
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
                    last=maxOf(last, end)
                }
            }
            // With no spans at all, the whole text becomes one plain segment; empty text leaves
            // son empty.
            if (styleSpans.isEmpty()){
                if (strikeSpans.isEmpty()) {
                    if (spannableString.length>0){
                        val sonInfo=MessageInfo.SonInfo()
                        sonInfo.value=spannableString.toString()
                        arrSon.add(sonInfo)
                    }
                }
            }
            // Plain text after the last styled run is the closing segment.
            if ((styleSpans.isNotEmpty() || strikeSpans.isNotEmpty()) && last<spannableString.length){
                val sonInfo=MessageInfo.SonInfo()
                sonInfo.value=spannableString.subSequence(last,spannableString.length).toString()
                arrSon.add(sonInfo)
            }
            // Clearing busy lets the next user edit be processed.
            busy=false
        }
    }
    /**
     * value is stored on every change, while son only changes when the length does or text is
     * replaced.
     */
    override fun afterTextChanged(s: Editable) {
        activity.log("editContent!!.text.toString()------>${editContent.element!!.text}")
        // This runs for the writes from onTextChanged as well, so value always holds the latest
        // plain text.
        activity.app_content[position].value=editContent.element!!.text.toString()
    }

}
