/*
 * Processes upload replies. For a Config.UPLOAD_CODE message whose JSON body has code 200, it
 * appends an entry of type 4 with the returned url and luyin_time as duration, then a blank text
 * entry, then rebuilds the views and restarts recording.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import android.os.Handler
import android.os.Message
import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.info.MessageInfo
import org.json.JSONObject

class UploadHandler(private val activity: AddReplyActivity) : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // obj is cast before what is checked, so every message this handler receives must carry a
        // String.
        val str = msg.obj as String
        if (msg.what == Config.UPLOAD_CODE) {
            // The loading dialog is dismissed for any upload reply, including one whose code is
            // not 200.
            activity.loadingDialog!!.dismiss()
            val jsonObject = JSONObject(str)
            val code = jsonObject.optInt("code")
            if (code == 200) {
                val dataObject = jsonObject.optJSONObject("data")!!
                val url = dataObject.optString("url")

                // A trailing blank text entry (type 1, empty value) is dropped so the new entry
                // does not follow it; a fresh blank entry is appended after it instead.
                // app_content must be non-empty here.
                if (activity.app_content[activity.app_content.size - 1].type == 1 && activity.app_content[activity.app_content.size - 1].value == "") {
                    activity.app_content.removeAt(activity.app_content.size - 1)
                }
                val info = MessageInfo()
                info.type = 4
                info.value = url
                info.duration = activity.luyin_time
                activity.app_content.add(info)

                val info1 = MessageInfo()
                info1.type = 1
                info1.value = ""
                info1.is_bold = 0
                info1.is_del_line = 0
                info1.is_italic = 0

                activity.app_content.add(info1)
                activity.addView()
                activity.restartRecord()
            }

        }
    }
}
