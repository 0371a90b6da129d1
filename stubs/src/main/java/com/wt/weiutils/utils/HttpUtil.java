// Stand-in for the com.wt.weiutils HTTP helper, over OkHttp. Requests run on OkHttp's threads; each
// reply goes to the given Handler as a Message with what = the request code and obj = the body.
// Transport failures arrive as what 404 and HTTP error statuses as what 405 (obj = error text/body).
package com.wt.weiutils.utils;

import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtil {
    private static final int ERROR = 404, ERROR_STATUS = 405;
    private static HttpUtil instance;
    private final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();

    public static synchronized HttpUtil getInstance() {
        if (instance == null) instance = new HttpUtil();
        return instance;
    }

    /** Posts json as application/json; a non-empty token also goes in a "token" header. */
    public void postJson(String url, String json, int what, String token, Handler handler) {
        try {
            Request.Builder b = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json == null ? "" : json));
            if (token != null && !token.isEmpty()) b.header("token", token);
            send(b.build(), what, handler);
        } catch (RuntimeException e) {
            deliver(handler, ERROR, String.valueOf(e));
        }
    }

    /** Posts a multipart form: the file as "file", plus "token" when one is given. */
    public void postImageOneNoProgress(String url, String filePath, String token, String mimeType, int what, Handler handler) {
        try {
            File f = new File(filePath);
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", f.getName(), RequestBody.create(MediaType.parse(String.valueOf(mimeType)), f));
            if (token != null && !token.isEmpty()) mb.addFormDataPart("token", token);
            send(new Request.Builder().url(url).post(mb.build()).build(), what, handler);
        } catch (RuntimeException e) {
            deliver(handler, ERROR, String.valueOf(e));
        }
    }

    private void send(Request r, int what, Handler h) {
        client.newCall(r).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(h, ERROR, String.valueOf(e));
            }

            @Override
            public void onResponse(Call call, Response resp) {
                try (ResponseBody body = resp.body()) {
                    String s = body == null ? "" : body.string();
                    deliver(h, resp.isSuccessful() ? what : ERROR_STATUS, s);
                } catch (IOException e) {
                    deliver(h, ERROR, String.valueOf(e));
                }
            }
        });
    }

    private static void deliver(Handler h, int what, String obj) {
        if (h != null) h.sendMessage(h.obtainMessage(what, obj));
    }
}
