/* Plain stand-in for the camera view's result listener (com.cjt2325.cameralibrary.listener). */
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    /** A recorded clip's file and its first frame. */
    void recordSuccess(String url, Bitmap firstFrame);
}
