// Stand-in for the com.wt.weiutils photo pop-up: only its permission request codes are used.
package com.wt.weiutils.weight;

public class CustomPop {
    public static final int CAMERA_PERMISSION_CODE = 1101;
    public static final int PHOTO_PERMISSION_CODE = 1102;
}
