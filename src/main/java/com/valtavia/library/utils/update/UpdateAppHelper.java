/*
 * Checks a server for a newer build of the app and steers the user to get it.
 * loadUpdateStatusAction stores the activity in mAct and posts to the given URL. On success,
 * onRequestDataFormat reads data.android_version_number, and if it exceeds the installed
 * versionCode, showUpdateDialog shows a dialog whose confirm path opens the APK URL in a browser.
 * A second path downloads the APK to storage with a progress dialog and hands it to the package
 * installer. Every step after the request uses mAct, so loadUpdateStatusAction must run first.
 */
package com.valtavia.library.utils.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.FileProvider;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.valtavia.library.R;
import com.valtavia.library.base.BaseActivity;
import com.valtavia.library.utils.dialog.UpdateProgreesDialog;
import com.valtavia.library.utils.dialog.UpdateTipsDialog;
import com.valtavia.library.utils.log.HHLog;
import com.valtavia.library.utils.log.JsonFormat;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAppHelper {

    /**
     * Lazily created single instance; its mAct and mProgressDialog persist from one call to the
     * next.
     */
    private static UpdateAppHelper instance = null;
    private BaseActivity mAct = null;
    private UpdateProgreesDialog mProgressDialog = null;

    private UpdateAppHelper() {

    }

    /**
     * Double-checked creation: the unlocked test skips the lock once the instance exists, and the
     * second test inside the lock stops two threads from both creating one.
     */
    public static UpdateAppHelper getInstance() {
        if (instance == null) {
            synchronized (UpdateAppHelper.class) {
                if (instance == null) {
                    instance = new UpdateAppHelper();
                }
            }
        }
        return instance;
    }


    public void loadUpdateStatusAction(final String url, BaseActivity act) {
        mAct = act;

        HttpParams params = new HttpParams();
        params.put("", "", new boolean[0]);
        // Tagged with the activity so pending requests can be cancelled through OkGo by that tag;
        // only onSuccess is handled, so a failed request shows nothing.
        PostRequest<String> request = OkGo.<String>post(url).tag(act);
        request.params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Pretty-printing the body for the log runs on a separate thread, so formatting a
                // large response does not hold up the parsing call below.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HHLog.e(url + ">>>result：" + JsonFormat.format(response.body()));
                    }
                }).start();

                onRequestDataFormat(response.body());
            }
        });
    }

    /**
     * 解析数据
     */
    private void onRequestDataFormat(String jsonResult) {

        try {
            JSONObject obj = new JSONObject(jsonResult);

            // A body without a data object ends the check silently; malformed JSON is caught below
            // and only printed, so no dialog appears either way.
            JSONObject data = obj.optJSONObject("data");
            if (data == null) {
                return;
            }
            int android_version_number = data.optInt("android_version_number");
            data.optString("android_apk_annex");

            // optInt gives 0 when the key is missing, so no dialog then. A server value of 12
            // against an installed 11 shows the dialog; 11 against 11 does not.
            if (android_version_number > getVersionCode(mAct)) {
                showUpdateDialog(data);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示更新版本的dialog
     */
    private void showUpdateDialog(JSONObject data) {
        int android_version_number = data.optInt("android_version_number");
        data.optString("android_version_number");
        String apkFileUrl = data.optString("android_apk_annex");

        UpdateTipsDialog updateTipsDialog = new UpdateTipsDialog(mAct, new UpdateTipsDialog.OnClick() {
            @Override
            public void click(View v) {
                // Any view other than the later button counts as confirmation and opens the APK
                // URL in the browser.
                if (v.getId() != R.id.textLater) {
                    // 跳转到浏览器下载
                    downloadFileToWeb(apkFileUrl);
                }
            }
        });
        // The text setters follow show(), the call that runs the dialog's onCreate on first
        // display.
        updateTipsDialog.show();
        updateTipsDialog.setVersion("V" + android_version_number);
        updateTipsDialog.setContent("修改已知BUG");
        // The later button is hidden, and closing by back key or by an outside touch is disabled.
        updateTipsDialog.hideUpdateLaterBtn();
        updateTipsDialog.setCancelable(false);
        updateTipsDialog.setCanceledOnTouchOutside(false);
    }

    /*
     显示下载进度条
     **/
    private void showDownloadProgress(String apkFileUrl, String version) {
        // mProgressDialog is assigned only here and never set back to null, so on this singleton
        // the download starts at most once per process.
        if (mProgressDialog == null) {
            mProgressDialog = new UpdateProgreesDialog(mAct);
            mProgressDialog.show();
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setTextVersion("V" + version);
            /* 开始下载apk */
            downloadFileAction(apkFileUrl);
        }
    }


    private void downloadFileAction(String url) {
        String folderPath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/download";
        // From Android 10 without legacy storage the shared download folder cannot be written this
        // way, so the app's own external cache directory is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
            folderPath = mAct.getExternalCacheDir().getAbsolutePath();
        }
        File f = new File(folderPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        GetRequest<File> fileGetRequest = OkGo.<File>get(url).tag(mAct);
        // The file is always saved under the name updateApp.apk in the chosen folder.
        fileGetRequest.execute(new FileCallback(folderPath, "updateApp.apk") {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                HHLog.e(">>>>>>>>>>开始下载");
            }

            @Override
            public void onSuccess(Response<File> response) {
                mAct.showToast("下载完成");
                HHLog.e(">>>>>>>下载完成路径：" + response.body().getAbsolutePath());

                installingAPK(response.body());
            }

            @Override
            public void downloadProgress(Progress progress) {
                HHLog.e("下载进度：" + progress.fraction * 100);
                // fraction runs from 0 to 1, so 0.457 becomes 45 after the int cast.
                mProgressDialog.setProgress((int) (progress.fraction * 100));
            }

            @Override
            public void onError(Response<File> response) {
                HHLog.e(">>>>>>>>>>下载出错");
                mAct.showToast("下载出错");
            }
        });
    }

    /**
     * 跳转到浏览器下载
     *
     * @param url 下载更新的updateUrl
     */
    private void downloadFileToWeb(String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // Checks that some app can handle the URL before starting it, since startActivity would
        // otherwise throw ActivityNotFoundException; with no handler nothing happens.
        if (intent.resolveActivity(mAct.getPackageManager()) != null) {
            intent.resolveActivity(mAct.getPackageManager());
            mAct.startActivity(intent);
        }
    }


    /**
     * 本地安装APK
     */
    private void installingAPK(File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(mAct, "com.wt.richcatcloud.fileprovider", new File(apkFile.getPath()));
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // Below API 24 the plain file URI works. NEW_TASK is set here instead of the read
            // grant, since setFlags replaces flags rather than adding them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        mAct.startActivity(intent);
    }


    /**
     * 本地安装APK(浏览器下载)
     */
    private void installingAPKToWeb(File apkFile) {
        //通过Intent安装APK文件
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//将新的Activity作为新的任务放到历史任务栈中。
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {  //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24
            Uri apkUri = FileProvider.getUriForFile(
                    mAct, "com.wt.richcatcloud.fileprovider", apkFile);//在AndroidManifest中的android:authorities值
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 给目标应用一个临时授权
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            //适配Android 8.0设备没有权限安装apk
            if (Build.VERSION.SDK_INT >= 26) {
                boolean b = mAct.getPackageManager().canRequestPackageInstalls();
                if (!b) {
                    //请求安装未知应用来源的权限
                    startInstallPermissionSettingActivity();
                }
            }
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile),
                    "application/vnd.android.package-archive");
        }
        mAct.startActivityForResult(intent, 0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }


    /**
     * 申请安装权限
     */
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mAct.startActivity(intent);
    }

    public int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;

        try {
            // Looks up the running app's own package; flags 0 asks for no extra data beyond basic
            // fields such as versionCode.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        return packageInfo.versionCode;
    }

}
