/* Stand-in for XUpdate (com.xuexiang.xupdate): hands a downloaded apk to the system installer. */
package com.xuexiang.xupdate;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class _XUpdate {
    /** Opens the installer for the apk; false if nothing on the device can install it. */
    public static boolean startInstallApk(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uriFor(context, apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** A content Uri from the app's FileProvider when it declares one that covers the file, else a file Uri. */
    private static Uri uriFor(Context context, File file) {
        try {
            ProviderInfo[] providers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            if (providers != null) for (ProviderInfo p : providers)
                if (FileProvider.class.getName().equals(p.name))
                    return FileProvider.getUriForFile(context, p.authority, file);
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            // no provider, or the file lies outside its paths
        }
        return Uri.fromFile(file);
    }

    private _XUpdate() {
    }
}
