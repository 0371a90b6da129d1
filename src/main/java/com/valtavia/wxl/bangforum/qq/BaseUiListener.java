/*
 * Handles Tencent SDK UI callbacks: onComplete passes a non-empty JSON response on to doComplete,
 * which subclasses override to act on it, while null or empty responses are only logged as
 * failures.
 */
package com.valtavia.wxl.bangforum.qq;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class BaseUiListener implements IUiListener {
	@Override
	public void onComplete(Object response) {
		if (null == response) {
			Log.i("toby", "返回为空,登录失败");
			return;
		}
		JSONObject jsonResponse = (JSONObject) response;
		if (null != jsonResponse && jsonResponse.length() == 0) {
			Log.i("toby", "返回为空,登录失败");
			return;
		}
		Log.i("toby", "登录成功");
		doComplete((JSONObject)response);
	}

	/**
	 * Only logs by default and is reached just with a non-empty response.
	 */
	protected void doComplete(JSONObject values) {
		Log.d("toby", "doComplete:");
	}
	
	@Override
	public void onError(UiError e) {
		Log.d("toby", "onError:" + e.errorCode);
	}

	/**
	 * Cancellation also dismisses the dialog through Util.
	 */
	@Override
	public void onCancel() {
		Log.i("toby", "onCancel");
		Util.dismissDialog();
	}

    @Override
    public void onWarning(int code) {
    }

}
