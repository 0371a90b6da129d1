package com.valtavia.wxl.bangforum.weight

/**
 * 语音录制的操作回调接口
 */
interface VoiceOprCallback {

    /**
     * 取消录制时调用
     */
    fun cancelRecord()

    /**
     * 停止录制时调用
     */
    fun stopRecord()

    /**
     * 开始录制时调用
     */
    fun startRecord()
}
