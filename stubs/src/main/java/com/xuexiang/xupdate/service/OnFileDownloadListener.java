/* Stand-in for XUpdate (com.xuexiang.xupdate): download progress, called on the main thread. */
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {
    void onStart();

    /** progress: 0..1 of total bytes. */
    void onProgress(float progress, long total);

    /** Return true to have the library start installing the file. */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
