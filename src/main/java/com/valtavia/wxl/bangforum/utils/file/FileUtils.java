package com.valtavia.wxl.bangforum.utils.file;

import java.io.File;

public class FileUtils {

    /**
     * Deletes the file or folder at path with everything in it. Returns false if something could
     * not be deleted; a missing path counts as deleted.
     */
    public static boolean deleteDir(String path) {
        return path == null || deleteDir(new File(path));
    }

    public static boolean deleteDir(File file) {
        File[] children = file.listFiles();
        boolean ok = true;
        if (children != null) {
            for (File child : children) {
                ok &= deleteDir(child);
            }
        }
        return (file.delete() || !file.exists()) && ok;
    }
}
