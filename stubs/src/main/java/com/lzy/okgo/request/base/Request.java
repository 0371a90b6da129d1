/*
 * Stand-in for OkGo's request base (com.lzy.okgo.request.base.Request): builds an OkHttp call,
 * runs it off the main thread, converts the body through the callback and hands the result back
 * on the main thread (onStart, then onSuccess or onError, then onFinish). Failed connections are
 * retried up to OkGo's retry count.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    /**
     * The constructor only stores the URL; unlike OkGo, whose Request constructor also copies
     * OkGo's common params and common headers into every new request, none are added here.
     */
    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.putAll(params);
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder newRequest();

    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(newRequest().tag(tag).build());
        run(call, callback, 0);
    }

    private void run(final Call call, final Callback<T> callback, final int tries) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                if (!c.isCanceled() && tries < OkGo.getInstance().getRetryCount()) {
                    run(c.clone(), callback, tries + 1);
                    return;
                }
                deliver(callback, new Response<T>(null, -1, e.getMessage(), e), false);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliver(callback, new Response<T>(null, response.code(), response.message(), null), false);
                        return;
                    }
                    T body = callback.convertResponse(response);
                    deliver(callback, new Response<T>(body, response.code(), response.message(), null), true);
                } catch (Throwable e) {
                    deliver(callback, new Response<T>(null, response.code(), e.getMessage(), e), false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response, final boolean success) {
        OkGo.getInstance().getDelivery().post(() -> {
            if (success) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
            callback.onFinish();
        });
    }
}
