/* Stand-in for OkGo's download progress (com.lzy.okgo.model.Progress). */
package com.lzy.okgo.model;

public class Progress {
    public long totalSize;
    public long currentSize;
    public float fraction;
}
