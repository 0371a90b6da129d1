package com.valtavia.wxl.bangforum.utils.version;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * XUpdate's network service over OkGo: the version check (GET or POST with form params) and the
 * apk download, which is tagged with its url so that cancelDownload can stop it.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {

    @Override
    public void asyncGet(String url, Map<String, Object> params, Callback callBack) {
        OkGo.<String>get(url).params(toParams(params)).execute(stringCallback(callBack));
    }

    @Override
    public void asyncPost(String url, Map<String, Object> params, Callback callBack) {
        OkGo.<String>post(url).params(toParams(params)).execute(stringCallback(callBack));
    }

    @Override
    public void download(String url, String path, String fileName, DownloadCallback callback) {
        OkGo.<File>get(url).tag(url).execute(new FileCallback(path, fileName) {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                callback.onStart();
            }

            @Override
            public void downloadProgress(Progress progress) {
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

    @Override
    public void cancelDownload(String url) {
        OkGo.getInstance().cancelTag(url);
    }

    private static HttpParams toParams(Map<String, Object> params) {
        HttpParams httpParams = new HttpParams();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                httpParams.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return httpParams;
    }

    private static StringCallback stringCallback(Callback callBack) {
        return new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callBack.onSuccess(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                callBack.onError(error(response));
            }
        };
    }

    private static Throwable error(Response<?> response) {
        return response.getException() != null ? response.getException()
                : new IOException("HTTP " + response.code() + " " + response.message());
    }
}
