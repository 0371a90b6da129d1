package com.valtavia.wxl.bangforum.ui.main.act

import android.os.Handler
import android.os.Message

import com.valtavia.wxl.bangforum.base.Config
import com.valtavia.wxl.bangforum.info.MessageInfo

import org.json.JSONObject

class UploadHandler(private val activity: ForumDetailActivity, private var time: Int) : Handler() {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        val resultObj = msg.obj as String
        if (msg.what == Config.UPLOAD_CODE) {
            // The loading dialog is dismissed for every UPLOAD_CODE reply, whether or not the
            // upload succeeded.
            activity.loadingDialog!!.dismiss()
            val  resultInfo= JSONObject(resultObj)
            val code=resultInfo.optInt("code")
            // Cleared before the code check, so a non-200 reply leaves app_content empty and sends
            // no comment.
            activity.app_content.clear()
            if(code==200){
                val jsonObj=resultInfo.optJSONObject("data")!!
                val recordUrl=jsonObj.optString("url")
                val recordInfo= MessageInfo()
                recordInfo.type=4
                recordInfo.value=recordUrl
                // The time passed to the constructor is sent as the entry's duration string, e.g.
                // 8 becomes "8".
                recordInfo.duration=time.toString()
                activity.app_content.add(recordInfo)
                activity.sendAdvancedComment()
            }
        }
    }
}
