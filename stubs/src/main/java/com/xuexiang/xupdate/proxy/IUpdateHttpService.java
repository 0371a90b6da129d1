/*
 * Stand-in for XUpdate (com.xuexiang.xupdate): the network service the app must supply, which
 * the UpdateManager downloads through. The callbacks are expected on the main thread.
 */
package com.xuexiang.xupdate.proxy;

import java.io.File;

public interface IUpdateHttpService {
    /** Downloads url into the file path/fileName. */
    void download(String url, String path, String fileName, DownloadCallback callback);

    interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
