package com.valtavia.wxl.bangforum.utils.bga;

import android.content.Context;

/**
 * The app's name for the photo picker of cn.bingoogolapple.photopicker: its IntentBuilder opens
 * that picker, and getSelectedPhotos reads its result.
 */
public class BGAPhotoPickerActivity extends cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity {

    public static class IntentBuilder extends cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity.IntentBuilder {
        public IntentBuilder(Context context) {
            super(context);
        }
    }
}
