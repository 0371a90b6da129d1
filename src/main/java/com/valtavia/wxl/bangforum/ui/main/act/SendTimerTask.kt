/*
 * On each run, posts a message with what 777, arg1 11 and an empty string as obj to the activity's
 * handler.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import java.util.TimerTask

class SendTimerTask(private val activity: AddReplyActivity): TimerTask() {
    override fun run() {
        activity.log("sendTime")
        val msg = activity.handler!!.obtainMessage()


        msg.arg1 = 11
        msg.what = 777
        msg.obj = ""
        activity.handler!!.sendMessage(msg)
    }
}
