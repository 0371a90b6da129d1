/*
 * On each timer run, posts a message with what 777, arg1 11 and an empty string obj to the
 * activity's handler, so the follow-up work runs on that handler's thread and not on the timer's.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import java.util.TimerTask

internal class SendTimeTask constructor(private val activity: AddForumActivity) : TimerTask() {
    override fun run() {
        activity.log("sendTime")
        // handler must be set by the time the timer fires, or the !! throws.
        val message = activity.handler!!.obtainMessage()
        message.arg1 = 11
        message.what = 777
        message.obj = ""
        activity.handler!!.sendMessage(message)
    }
}
