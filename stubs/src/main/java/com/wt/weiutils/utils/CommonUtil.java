// Stand-in for the com.wt.weiutils app-version helpers.
package com.wt.weiutils.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Reads this package's version; any failure yields "" or 0.
 */
public class CommonUtil {
    private static PackageInfo info(Context c) throws Exception {
        return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
    }

    public static String getVersionName(Context c) {
        try {
            return info(c).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getVersionCode(Context c) {
        try {
            return info(c).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
