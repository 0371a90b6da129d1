/*
 * Watches the reply editor for entry position of activity.app_content and, after each edit,
 * rebuilds strInfo.element.son as an ordered list of plain and styled text runs. onTextChanged
 * first adds a bold, italic or strikethrough span over the newly typed range, according to the
 * activity's is_jiacu, is_xieti and is_shanchu flags, and writes the spanned text back into
 * editContent. It then walks all spans in order of start offset, emitting unstyled gaps and styled
 * pieces. afterTextChanged stores the editor's plain text in app_content[position]. Both save a
 * reply draft when activity.id is 0.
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
import com.valtavia.wxl.bangforum.base.Share
import com.valtavia.wxl.bangforum.info.MessageInfo
import kotlin.jvm.internal.Ref

/**
 * charCount and strInfo are Ref holders, so this watcher and the activity read and write the same
 * length counter and the same MessageInfo.
 */
class AddEditTextWatcher(private val charCount: Ref.IntRef, private val activity: AddReplyActivity, private val position: Int,
                         private val strInfo: Ref.ObjectRef<MessageInfo>) : TextWatcher {

    /** Set while onTextChanged runs, so the call that its own setText fires skips. */
    private var busy = false

    /**
     * Nothing is needed before a change; all work happens once the new text is in place.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        // setText below fires onTextChanged again at once; busy is set first, so that nested call
        // skips. A selection typed over with as many characters (before > 0) is handled too.
        if (!busy && (charCount.element != activity.editContent!!.length() || before > 0)) {
            busy = true
            // Stores the editor length after this edit, which the next call compares against.
            charCount.element = activity.editContent!!.length()
            // SpannableString copies the spans already on s, so earlier styling survives and the
            // new span is laid on top of it.
            val string = SpannableString(s)

            if (activity.is_jiacu) {
                // The span covers only the count characters just inserted at start; e.g. typing
                // two characters at offset 5 styles 5..7. EXCLUSIVE_EXCLUSIVE keeps later typing
                // at either edge from widening it.
                string.setSpan(StyleSpan(Typeface.BOLD), start, start + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // setText resets the cursor, so setSelection afterwards puts it back just after
                // the inserted range.
                activity.editContent!!.setText(string)
                activity.app_content[position].jiacu_content = string.toString()
                activity.editContent!!.setSelection(start + count)
            }
            // The flags are checked independently, so two or three of them can style the same
            // range, each adding its own span and rewriting the editor.
            if (activity.is_xieti) {
                string.setSpan(StyleSpan(Typeface.ITALIC), start, start + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                activity.editContent!!.setText(string)
                activity.app_content[position].jiacu_content = string.toString()
                activity.editContent!!.setSelection(start + count)
            }
            if (activity.is_shanchu) {
                string.setSpan(StrikethroughSpan(), start, start + count, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                activity.editContent!!.setText(string)
                activity.app_content[position].jiacu_content = string.toString()
                activity.editContent!!.setSelection(start + count)
            }


            activity.log("SpannableString : $string")
            // Every character before offset last is already covered by an entry in son.
            var last = 0
            //开始检测加粗文字
            if (strInfo.element.son == null) {
                strInfo.element.son = ArrayList<MessageInfo.SonInfo>()
            } else {
                strInfo.element.son.clear()
            }
            // Bold, italic and strikethrough spans are handled in one pass, in text order. last is
            // the furthest end of the styled spans so far.
            for (s1 in (string.getSpans(0, string.length, StyleSpan::class.java).toList<CharacterStyle>() +
                    string.getSpans(0, string.length, StrikethroughSpan::class.java)).sortedBy { string.getSpanStart(it) }) {
                activity.log("class :: " + s1.javaClass)
                // Each of the three branches follows the same steps: emit the unstyled gap from
                // last to the span start, then emit or merge the styled piece, then advance last.
                if (s1 is StyleSpan && s1.style == Typeface.BOLD) {
                    val strStart = string.getSpanStart(s1)
                    val strEnd = string.getSpanEnd(s1)
                    val strContent = string.subSequence(strStart, strEnd).toString()
                    activity.log("strContent 加粗文字： $strContent")
                    //中间没加粗的文字
                    if (last <= strStart) {
                        // The gap is empty when this span starts exactly where the previous one
                        // ended.
                        if (string.subSequence(last, strStart).toString() != "") {
                            if (strInfo.element.son.size != 0) {
                                // The gap is skipped only when the previous entry is plain text with
                                // the same value, so the same plain run is not added twice.
                                if (strInfo.element.son[strInfo.element.son.size-1].is_bold == 1 || strInfo.element.son[strInfo.element.son.size-1].is_italic == 1 || strInfo.element.son[strInfo.element.son.size-1].is_del_line == 1 ||
                                        strInfo.element.son[strInfo.element.son.size-1].value != string.subSequence(last, strStart).toString()) {
                                    val type = MessageInfo.SonInfo()
                                    type.value = string.subSequence(last, strStart).toString()

                                    strInfo.element.son.add(type)
                                }
                            } else {
                                val type = MessageInfo.SonInfo()
                                type.value = string.subSequence(last, strStart).toString()

                                strInfo.element.son.add(type)
                            }
                        }
                    }
                    //当前划的加粗文字
                    val type = MessageInfo.SonInfo()
                    // A bold span always gets a new entry; unlike italic and strikethrough it is
                    // never merged into the previous entry.
                    type.value = strContent
                    type.is_bold = 1
                    strInfo.element.son.add(type)
                    // maxOf keeps last from moving backwards when this span ends inside an
                    // earlier, longer one.
                    last = maxOf(last, strEnd)
                }
                //开始检测斜体文字
                if (s1 is StyleSpan && s1.style == Typeface.ITALIC) {
                    val strStart = string.getSpanStart(s1)
                    val strEnd = string.getSpanEnd(s1)
                    val strContent = string.subSequence(strStart, strEnd).toString()
                    activity.log("strContent 斜体文字： $strContent")
                    //中间没加粗的文字
                    if (last <= strStart) {
                        if (string.subSequence(last, strStart).toString() != "") {
                            if (strInfo.element.son.size != 0) {
                                if (strInfo.element.son[strInfo.element.son.size-1].is_bold == 1 || strInfo.element.son[strInfo.element.son.size-1].is_italic == 1 || strInfo.element.son[strInfo.element.son.size-1].is_del_line == 1 ||
                                        strInfo.element.son[strInfo.element.son.size-1].value != string.subSequence(last, strStart).toString()) {
                                    val type = MessageInfo.SonInfo()
                                    type.value = string.subSequence(last, strStart).toString()

                                    strInfo.element.son.add(type)
                                }
                            } else {
                                val type = MessageInfo.SonInfo()
                                type.value = string.subSequence(last, strStart).toString()

                                strInfo.element.son.add(type)
                            }
                        }
                    }
                    //当前划的斜体文字，已有相同文字时取最后一条
                    var same: MessageInfo.SonInfo? = null
                    // Only the entry just added can match: when this span starts inside the previous
                    // styled span and has the same text, e.g. as bold, that entry is also marked
                    // italic instead of a new one being added.
                    for (info in strInfo.element.son) {
                        if (info === strInfo.element.son[strInfo.element.son.size-1] && strStart < last && info.value == strContent) {
                            same = info
                        }
                    }
                    if (same == null) {
                        val type = MessageInfo.SonInfo()
                        type.value = strContent
                        type.is_italic = 1
                        strInfo.element.son.add(type)
                    }else {
                        same.is_italic = 1
                    }
                    last = maxOf(last, strEnd)
                }
                if (s1 is StrikethroughSpan) {
                    val strStart = string.getSpanStart(s1)
                    val strEnd = string.getSpanEnd(s1)
                    val strContent = string.subSequence(strStart, strEnd).toString()
                    activity.log("strContent 删除线文字： $strContent")
                    //中间没加粗的文字
                    if (last <= strStart) {
                        if (string.subSequence(last, strStart).toString() != "") {
                            if (strInfo.element.son.size != 0) {
                                if (strInfo.element.son[strInfo.element.son.size-1].is_bold == 1 || strInfo.element.son[strInfo.element.son.size-1].is_italic == 1 || strInfo.element.son[strInfo.element.son.size-1].is_del_line == 1 ||
                                        strInfo.element.son[strInfo.element.son.size-1].value != string.subSequence(last, strStart).toString()) {
                                    val type = MessageInfo.SonInfo()
                                    type.value = string.subSequence(last, strStart).toString()

                                    strInfo.element.son.add(type)
                                }
                            } else {
                                val type = MessageInfo.SonInfo()
                                type.value = string.subSequence(last, strStart).toString()

                                strInfo.element.son.add(type)
                            }

                        }
                    }
                    //当前划的删除线文字，已有相同文字时取最后一条
                    var same: MessageInfo.SonInfo? = null
                    // Same merge rule as for italic: with bold over 0..3 already added, last is 3,
                    // so a strikethrough span over the same 0..3 text marks that entry is_del_line
                    // instead of adding a second one.
                    for (info in strInfo.element.son) {
                        if (info === strInfo.element.son[strInfo.element.son.size-1] && strStart < last && info.value == strContent) {
                            same = info
                        }
                    }
                    if (same == null) {
                        val type = MessageInfo.SonInfo()
                        type.value = strContent
                        type.is_del_line = 1
                        strInfo.element.son.add(type)
                    }else {
                        same.is_del_line = 1
                    }

                    last = maxOf(last, strEnd)
                }
            }
            // With no spans at all, the whole non-empty text becomes one plain entry; an empty
            // editor leaves son empty, since last is 0 and the length is 0.
            if (string.getSpans(0, string.length, StyleSpan::class.java).isEmpty() &&
                    string.getSpans(0, string.length, StrikethroughSpan::class.java).isEmpty() &&
                    string.isNotEmpty()) {
                val type = MessageInfo.SonInfo()
                type.value = string.toString()
                strInfo.element.son.add(type)
            } else if (last < string.length) {
                val type = MessageInfo.SonInfo()
                type.value = string.subSequence(last, string.length).toString()
                strInfo.element.son.add(type)
            }
            // When activity.id is 0, the whole app_content list, including the son just rebuilt,
            // is serialized with gson and saved as the reply draft.
            if (activity.id == 0)
                Share.saveReplyDraft(activity, activity.gson!!.toJson(activity.app_content))

            activity.log("aa =====> ")
            busy = false
        }
    }

    override fun afterTextChanged(s: Editable?) {
        activity.log("editContent!!.text----------->" + activity.editContent!!.text)
        // afterTextChanged runs for every change, including those onTextChanged skips, so value
        // follows the editor's plain text while son holds the styled breakdown.
        activity.app_content[position].value = activity.editContent!!.text.toString()

        if (activity.id == 0)
            Share.saveReplyDraft(activity, activity.gson!!.toJson(activity.app_content))

    }
}
