/*
 * When the timer fires, posts a message with what 777 and arg1 11 to the detail activity's
 * handler.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import java.util.TimerTask

class DelayedMessageTask(private val activity: ForumDetailActivity) : TimerTask() {
    override fun run() {
        val msg = activity.handler!!.obtainMessage()
        msg.arg1 = 11
        msg.what = 777
        msg.obj = ""
        activity.handler!!.sendMessage(msg)
    }
}
