/*
 * Handles the reply to an upload for AddForumActivity. On Config.UPLOAD_CODE it dismisses the
 * loading dialog, and if the JSON code is 200 it appends a type 4 entry with data.url and
 * activity.luyin_time as duration, followed by an empty type 1 entry with all style flags at 0,
 * then calls addView and restartRecord.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import android.os.Handler
import android.os.Message
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.info.MessageInfo
import org.json.JSONObject

/**
 * The no-argument Handler binds to the Looper of the thread that creates it, so it has to be built
 * on a thread that has one.
 */
class UploadResultHandler(private val activity: AddForumActivity) : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Each message's obj must be a String, since the cast comes before the what check.
        val `object` = msg.obj as String
        when (msg.what) {
            Config.UPLOAD_CODE -> {
                activity.loadingDialog!!.dismiss()
                val json = JSONObject(`object`)
                if (json.optInt("code") == 200) {
                    val data = json.optJSONObject("data")
                    val url = data!!.optString("url")
                    // An empty trailing type 1 entry is removed first, so the new entry replaces
                    // it rather than leaving an empty text block before it; app_content must not
                    // be empty or size-1 is out of range.
                    if (activity.app_content[activity.app_content.size-1].type == 1&&activity.app_content[activity.app_content.size-1].value == "") {
                        activity.app_content.removeAt(activity.app_content.size-1)
                    }
                    val luyinInfo = MessageInfo()
                    luyinInfo.type = 4
                    luyinInfo.value =url
                    luyinInfo.duration =activity.luyin_time
                    activity.app_content.add(luyinInfo)
                    // The fresh empty text entry after the type 4 entry gives the user a block to
                    // keep typing in.
                    val edtInfo = MessageInfo()
                    edtInfo.type = 1
                    edtInfo.value = ""
                    edtInfo.is_bold = 0
                    edtInfo.is_del_line = 0
                    edtInfo.is_italic = 0
                    activity.app_content.add(edtInfo)
                    activity.addView()
                    activity.restartRecord()
                }
            }
        }
    }
}
