/*
 * Stand-in for XUpdate (com.xuexiang.xupdate): downloads an apk over OkHttp into the cache folder,
 * reporting start, progress, completion and errors to the listener on the main thread.
 */
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateManager {
    private static OkHttpClient client;
    private final Context context;
    private final String apkCacheDir;
    private final Handler main = new Handler(Looper.getMainLooper());

    UpdateManager(Context context, String apkCacheDir) {
        this.context = context.getApplicationContext();
        this.apkCacheDir = apkCacheDir != null ? apkCacheDir : context.getCacheDir().getPath();
    }

    public void download(String url, OnFileDownloadListener listener) {
        listener.onStart();
        String name = Uri.parse(url).getLastPathSegment();
        File file = new File(apkCacheDir, name == null || name.isEmpty() ? "update.apk" : name);
        synchronized (UpdateManager.class) {
            if (client == null) client = new OkHttpClient();
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    long total = body.contentLength();
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int n, lastPercent = -1;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            int percent = total > 0 ? (int) (done * 100 / total) : -1;
                            if (percent >= 0 && percent != lastPercent) {
                                lastPercent = percent;
                                float progress = done / (float) total;
                                main.post(() -> listener.onProgress(progress, total));
                            }
                        }
                    }
                    main.post(() -> {
                        if (listener.onCompleted(file)) _XUpdate.startInstallApk(context, file);
                    });
                } catch (IOException | RuntimeException e) {
                    file.delete();
                    failed(listener, e);
                }
            }
        });
    }

    private void failed(OnFileDownloadListener listener, Exception e) {
        main.post(() -> {
            listener.onError(e);
            XUpdate.fail(new UpdateError(UpdateError.DOWNLOAD_FAILED, String.valueOf(e.getMessage())));
        });
    }

    public static class Builder {
        private final Context context;
        private String apkCacheDir;

        Builder(Context context) {
            this.context = context;
        }

        public Builder apkCacheDir(String dir) {
            apkCacheDir = dir;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(context, apkCacheDir);
        }
    }
}
