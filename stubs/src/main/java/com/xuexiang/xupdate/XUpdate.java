/*
 * Stand-in for XUpdate (com.xuexiang.xupdate): the global settings chain (stored) and newBuild,
 * which gives an UpdateManager that downloads an apk through the registered network service.
 */
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.logs.ILogger;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.util.HashMap;
import java.util.Map;

public final class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();
    Application context;
    boolean debug, wifiOnly, isGet, autoMode, silentInstall;
    final Map<String, Object> params = new HashMap<>();
    OnUpdateFailureListener failureListener;
    ILogger logger;
    IUpdateHttpService httpService;

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public void init(Application application) {
        context = application;
    }

    public XUpdate debug(boolean v) { debug = v; return this; }
    public XUpdate isWifiOnly(boolean v) { wifiOnly = v; return this; }
    public XUpdate isGet(boolean v) { isGet = v; return this; }
    public XUpdate isAutoMode(boolean v) { autoMode = v; return this; }
    public XUpdate supportSilentInstall(boolean v) { silentInstall = v; return this; }

    /** A parameter sent with every update check. */
    public XUpdate param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener l) { failureListener = l; return this; }
    public XUpdate setILogger(ILogger l) { logger = l; return this; }
    public XUpdate setIUpdateHttpService(IUpdateHttpService s) { httpService = s; return this; }

    /** Reports a failure to the logger and the failure listener. */
    static void fail(UpdateError e) {
        if (INSTANCE.logger != null) INSTANCE.logger.log(6, "XUpdate", e.toString(), e);
        if (INSTANCE.failureListener != null) INSTANCE.failureListener.onFailure(e);
    }
}
