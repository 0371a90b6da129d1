/*
 * Callback contract for HTTP request results: success with message and parsed JSON, error with
 * JSON, and a final finish call.
 */
package com.valtavia.wxl.bangforum.pro

import org.json.JSONException
import org.json.JSONObject

interface IRequestCallback : IProCallback {

    /** 请求成功 */
    @Throws(JSONException::class)
    fun onRequestSuccess(msg: String?, resObj: JSONObject?)

    /** 请求失败 */
    fun onRequestError(resObj: JSONObject?)

    /** 请求结束 */
    fun onRequestFinish()
}
