/*
 * Stand-in for XUpdate (com.xuexiang.xupdate): downloads an apk into the cache folder through the
 * network service registered with XUpdate.setIUpdateHttpService, passing start, progress,
 * completion and errors on to the listener; a completed file is installed if the listener asks.
 */
package com.xuexiang.xupdate;

import android.content.Context;
import android.net.Uri;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

/**
 * The file is named by the URL's last path segment, or update.apk when there is none. A download
 * error reaches the listener first, then XUpdate's logger and failure listener as DOWNLOAD_FAILED.
 */
public class UpdateManager {
    private final Context context;
    private final String apkCacheDir;

    UpdateManager(Context context, String apkCacheDir) {
        this.context = context.getApplicationContext();
        this.apkCacheDir = apkCacheDir != null ? apkCacheDir : context.getCacheDir().getPath();
    }

    public void download(String url, OnFileDownloadListener listener) {
        String name = Uri.parse(url).getLastPathSegment();
        XUpdate.get().httpService.download(url, apkCacheDir, name == null || name.isEmpty() ? "update.apk" : name,
                new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                        listener.onProgress(progress, total);
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (listener.onCompleted(file)) _XUpdate.startInstallApk(context, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                        XUpdate.fail(new UpdateError(UpdateError.DOWNLOAD_FAILED, String.valueOf(e.getMessage())));
                    }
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
