/*
 * Downloads the update apk with OkGo and forwards each OkGo event to XUpdate's DownloadCallback.
 */
package com.valtavia.wxl.bangforum.utils.version;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.IOException;

/**
 * XUpdate's network service over OkGo: the apk download.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    @Override
    public void download(String url, String path, String fileName, DownloadCallback callback) {
        // FileCallback writes the body to fileName inside the folder path and hands the saved File
        // to onSuccess.
        OkGo.<File>get(url).execute(new FileCallback(path, fileName) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                callback.onStart();
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Passes OkGo's completed fraction and total byte count straight through.
                callback.onProgress(progress.fraction, progress.totalSize);
            }

            @Override
            public void onSuccess(Response<File> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onError(Response<File> response) {
                callback.onError(error(response));
            }
        });
    }

    private static Throwable error(Response<?> response) {
        // Uses OkGo's own exception when there is one, otherwise builds an IOException from the
        // HTTP status, e.g. "HTTP 404 Not Found".
        return response.getException() != null ? response.getException()
                : new IOException("HTTP " + response.code() + " " + response.message());
    }
}
