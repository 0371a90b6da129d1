package com.valtavia.wxl.bangforum.weight

/**
 * 语音视图的操作回调接口
 */
interface VoiceViewCallback {
    /**
     * 发送语音消息
     *
     * @param message 语音消息
     */
    fun sendAction(message: String)

    /**
     * 不发送语音消息
     */
    fun cancelAction()
}
