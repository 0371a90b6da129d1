/*
 * Builds the app's storage directory paths as string constants, each ending in a separator so file
 * names can be appended directly. All but the album path sit under the Foxtail folder.
 */
package com.valtavia.wxl.bangforum.utils.file;

import com.valtavia.wxl.bangforum.Apps;

import java.io.File;

public class BaseSDPath {
    /**
     * Computed once at class load, so the application instance must already be reachable when any
     * constant here is first used.
     */
    public static final String SD_DIR = Apps.getApps().getExternalFilesDir("").getAbsolutePath() + File.separator;
    //App文件夹路径
    public static final String BASD_FILE_DIR = "Foxtail" + File.separator;
    //缓存的根目录
    public static final String BASE_SDCARD_PATH = SD_DIR + BASD_FILE_DIR;
    //缓存的图片目录
    public static final String BASE_IMG_PATH = BASE_SDCARD_PATH + "images/";
    //手机拍照目录
    public static final String BASE_ALBUM_IMG_PATH = SD_DIR + "DCIM/Camera/";
    //缓存的文件目录
    public static final String BASE_FILE_PATH = BASE_SDCARD_PATH + "files/";
    //缓存的视频目录
    public static final String BASE_VIDEO_PATH = BASE_SDCARD_PATH + "videos/";
    //缓存的音乐目录
    public static final String BASE_MUSIC_PATH = BASE_SDCARD_PATH + "music/";
    //缓存的临时文件目录
    public static final String BASE_TEMP_FILE_PATH = BASE_SDCARD_PATH + "temp/";

}
