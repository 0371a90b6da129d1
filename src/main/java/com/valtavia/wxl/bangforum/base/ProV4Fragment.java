package com.valtavia.wxl.bangforum.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.valtavia.library.utils.toast.ToastManager;
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity;
import com.wt.weiutils.utils.AppManager;
import com.wt.weiutils.weight.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the main tabs (pages of MainActivity's ViewPager). Like ProActivity it owns the HttpUtil
 * handler, which treats the common replies (timeout, failure, expired login, error message) and
 * then passes every other reply to handler(msg). Subclasses build their view in createView and
 * load in loadData once isPrepared (view built) and isVisable (tab shown).
 */
public abstract class ProV4Fragment extends Fragment {
    private static final int ERROR = 404;
    private static final int ERROR_BUG = 405;

    public Activity hostActivity;
    public LoadingDialog loadingDialog;
    public Gson gson = new Gson();
    public boolean isPrepared;
    public boolean isVisable = true;

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // A reply that arrives after the tab has gone is dropped.
            if (!isAdded()) return;
            if (msg.what == ERROR || msg.what == ERROR_BUG) {
                loadingDialog.dismiss();
                showToastShort(hostActivity, msg.what == ERROR ? "网络连接超时，请检查网络!" : "提交失败，请稍后再试");
                return;
            }
            String obj = (String) msg.obj;
            try {
                if (obj.contains("code")) {
                    JSONObject json = new JSONObject(obj);
                    String message = json.optString("msg");
                    int code = json.optInt("code");
                    if (message.equals("网络连接失败，请稍后再试") && json.optString("system_msg").equals("缺少参数token")) {
                        Share.Companion.clearUidOrToken(hostActivity);
                    } else if (code == 210) { // not logged in, or the login expired
                        Share.Companion.clearUidOrToken(hostActivity);
                        showToastShort(hostActivity, message);
                        AppManager.getInstance().finishAllActivity();
                        hostActivity.startActivity(new Intent(hostActivity, PhoneOneActivity.class));
                    } else if (code != 200 && msg.what != 99) {
                        showToastShort(hostActivity, message);
                    }
                }
                handler(msg);
            } catch (JSONException e) {
                Log.e("ProV4Fragment", "bad reply " + msg.what, e);
            }
        }
    };

    public abstract void handler(Message msg) throws JSONException;

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void loadData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
        loadingDialog = new LoadingDialog(context, "");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisable = getUserVisibleHint() && !isHidden();
    }

    /** The pager shows or leaves this tab; a tab shown while resumed loads at once. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibilityChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visibilityChanged();
    }

    private void visibilityChanged() {
        isVisable = getUserVisibleHint() && !isHidden();
        if (isVisable && isPrepared && isResumed()) loadData();
    }

    public Activity getHostActivity() {
        return hostActivity;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public void setPrepared(boolean prepared) {
        isPrepared = prepared;
    }

    public boolean isVisable() {
        return isVisable;
    }

    /** The id of the drawable with this name, 0 if none. */
    public int getResource(String name) {
        return getResources().getIdentifier(name, "drawable", requireContext().getPackageName());
    }

    public void showToastShort(Context context, String s) {
        ToastManager.showShortText(context, s);
    }
}
