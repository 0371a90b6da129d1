/*
 * Runs one-tap phone-number login through the GenAuthnHelper SDK. initSDK builds a styled
 * authorization page, and init sets up the token listener and then opens that page. If
 * READ_PHONE_STATE is not yet granted, a prompt comes first. When the listener gets resultCode
 * 103000, the SDK token goes into mobileToken and sendLogin posts it to the server; a code 200
 * reply saves the account, uid and token and opens MainActivity. Other SDK result codes, the
 * page's code-login entry, a declined prompt and an unreadable server reply all lead to
 * LoginActivity. On these exits quitAuthActivity runs before finish, so the SDK's page closes
 * along with this activity.
 */
package com.valtavia.wxl.bangforum.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginClickListener;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.valtavia.wxl.bangforum.MainActivity;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.base.Config;
import com.valtavia.wxl.bangforum.base.ProActivity;
import com.valtavia.wxl.bangforum.base.Share;
import com.valtavia.wxl.bangforum.utils.dialog.TipsDialog;
import com.valtavia.wxl.bangforum.utils.tokenValidate.Constant;
import com.valtavia.wxl.bangforum.utils.tokenValidate.ResultDialog;
import com.valtavia.wxl.bangforum.utils.tokenValidate.SpUtils;
import com.wt.weiutils.utils.HttpUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static com.valtavia.wxl.bangforum.utils.tokenValidate.Constant.APP_ID;
import static com.valtavia.wxl.bangforum.utils.tokenValidate.Constant.APP_KEY;

/**
 * Host activity for the SDK authorization page. It listens for the click callback of its content
 * view and receives permission results from XXPermissions through onGranted and onDenied.
 */
public class PhoneOneActivity extends ProActivity implements View.OnClickListener {
    protected String TAG = "login";
    private Context mContext;

    /**
     * Helper obtained from getInstance in initSDK. It must be set before init, displayLogin and
     * onDestroy use it.
     */
    private GenAuthnHelper mAuthnHelper;
    /**
     * Receives SDK results from loginAuth, getPhoneInfo and mobileAuth. It is assigned in init and
     * cleared in onDestroy.
     */
    private GenTokenListener mListener;
    /**
     * Request codes passed as the last argument of the three SDK calls, one for each call.
     */
    private static final int CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE = 1111;
    private static final int CMCC_SDK_REQUEST_MOBILE_AUTH_CODE = 2222;
    private static final int CMCC_SDK_REQUEST_LOGIN_AUTH_CODE = 3333;

    /**
     * Dismissed and cleared in onLoginClickComplete when it is showing.
     */
    Dialog alertDialog;
    //readPhoneState
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE_PRE = 1000;
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE_IMPLICIT_LOGIN = 2000;
    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE_DISPLAY_LOGIN = 3000;

    /**
     * Kept as a field because init adds the window mode and theme to it and builds the config
     * again.
     */
    GenAuthThemeConfig.Builder themeConfigBuilder;
    public ResultDialog mResultDialog;
    public String mResultString;

    /**
     * The listener ignores results while this is false; onClick sets it back to true.
     */
    boolean isShowResult = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initSwipeBackFinish();
        super.onCreate(savedInstanceState);
        mContext = this;
        // initSDK must run before init, because init uses themeConfigBuilder and mAuthnHelper,
        // which stay null until initSDK sets them.
        initSDK();
        init();
    }



    @Override
    protected void onDestroy() {
        // The helper comes from getInstance and can outlive this activity. Clearing the config and
        // page listener drops its references to this activity's views and lambdas.
        mAuthnHelper.setAuthThemeConfig(null);
        mAuthnHelper.setPageInListener(null);
        mListener = null;
        super.onDestroy();
    }

    private void initSDK() {
        Log.e(TAG,System.currentTimeMillis()+" ");
        System.out.print(System.currentTimeMillis());
        GenAuthnHelper.setDebugMode(true);
        mAuthnHelper = GenAuthnHelper.getInstance(mContext.getApplicationContext());
        // Logs the code of each SDK page as it is entered.
        mAuthnHelper.setPageInListener(
                (page, obj) -> {
                    //page: 当前页面对应的code
                    Log.d("login", "page in---------------"+page);
                    if (page.equals("200087")) {
                    }
                });
        // Serves only as the parent for inflate below, so the layout's params resolve; with
        // attachToRoot false, the view is not added to it.
        RelativeLayout relativeLayout=new RelativeLayout(this);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Offsets, sizes and colours are read by the SDK when it draws the page; the image names
        // refer to app resources.
        themeConfigBuilder = new GenAuthThemeConfig.Builder()
                // 设置状态栏
                .setStatusBar(0xFFFDF9E7, true)
                //设置授权页contentView
                .setAuthContentView(getLayoutInflater().inflate(R.layout.empty_layout,relativeLayout,false))
                //授权页增加layout的设置，开放给开发者用于添加控件和控制自定义view属性
                .setClauseLayoutResID(R.layout.title_layout,"returnId")
                //设置授权页标题字体大小
                .setNavTextSize(20)
                //设置授权页标题字体颜色
                .setNavTextColor(0xff000000)
                //设置授权页标题栏背景颜色
                .setNavColor(0xff0000ff)
                .setNumberSize(20, true)
                .setNumberColor(0xff333333)
                //偏移位置
                .setNumberOffsetX(120)
                .setNumFieldOffsetY_B(250)
                .setNumFieldOffsetY(230)
                //设置按钮文字
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.WHITE)
                //设置登录按钮背景图片
                .setLogBtnImgPath("af8245_11")

                .setLogBtnText(" ", Color.WHITE, 32, false)
                .setLogBtnOffsetY_B(200)
                .setLogBtnOffsetY(270)
                //设置登录按钮的宽高
                .setLogBtn(500, 60)
                .setLogBtnMargin(30,30)
                .setCheckTipText("")//设置协议勾选框的提示文字
                //点击手机授权页的返回框、物理返回键或者左上角的返回键会调用
                .setGenBackPressedListener(() -> {
                    mAuthnHelper.quitAuthActivity();
                    finish();
                    Log.d(TAG, "onBackPressed: 返回键回调");
                })
                // 设置一键登录按钮可点击是回调事件：jsonObject：返回给开发者的信息
                .setLogBtnClickListener(new GenLoginClickListener() {
                    @Override
                    public void onLoginClickStart(Context context, JSONObject jsonObject) {
                        log("jsonObj=============>" + jsonObject.toString());
                    }
                    @Override
                    public void onLoginClickComplete(Context context, JSONObject jsonObject) {
                        // onLoginClickComplete may fire again. Nulling alertDialog after dismiss
                        // stops a second dismiss of the same dialog.
                        log("jsonObj---------------->" + jsonObject.toString());
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.dismiss();
                            alertDialog = null;
                        }
                    }
                })
                // 设置自定义复选框
                .setGenCheckBoxListener((context, jsonObject) ->
                        Toast.makeText(context, "请先同意服务使用协议和隐私政策", Toast.LENGTH_SHORT).show())
                //设置复选框的状态图片,第一个参数表示选中的图片路径,第二个参数表示未选中的图片路径
                .setCheckedImgPath("xieyi_yes")
                .setUncheckedImgPath("xieyi_not")
                .setCheckBoxImgPath("xieyi_yes", "xieyi_not", 15, 15)
                //复选框默认选中状态,默认不选中
                .setPrivacyState(false)
                //设置协议栏文字
                .setPrivacyAlignment("登录即同意" + "$$" + "运营商条款" + "$$" + "服务使用协议和隐私政策", "服务使用协议", "http://app.forum.example/app/document/agree", "隐私政策", "http://app.forum.example/app/document/yinshi", "", "", "", "")
                .setPrivacyText(13, 0XFF999999, 0XFFAF8245, false, true)
                .setClauseColor(0XFF999999, 0XFFAF8245)
                .setPrivacyMargin(20, 30)
                .setPrivacyOffsetY(30)
                .setPrivacyOffsetY_B(50)
                .setCheckBoxLocation(1)
                .setAppLanguageType(0)
                .setWindowBottom(0)
                .setPrivacyBookSymbol(true);

        // init replaces this config with one that also has the window mode and theme.
        mAuthnHelper.setAuthThemeConfig(themeConfigBuilder.build());
    }

    /**
     * Sends the SDK token saved in mobileToken by mListener. It must only be called after resultCode
     * 103000 sets mobileToken.
     */
    private void sendLogin() throws JSONException {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("mobile_token",mobileToken);
        // Fixed type fields sent alongside the token.
        jsonObject.put("three_type",3);
        jsonObject.put("mobile_type",1);
        // The request is tagged with 99, and handleMessage acts only on messages whose what is 99.
        // The handler is created on the thread that runs the SDK callback.
        HttpUtil.getInstance().postJson(Config.Companion.getIP() + "/Account/three_login", jsonObject.toString(), 99, "", new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                String res = msg.obj.toString();
                if (msg.what == 99) {
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        int code = jsonObject.getInt("code");
                        // Only code 200 stores the account, uid and token and moves to
                        // MainActivity. Any other code leaves the SDK page open with no message.
                        // A JSONException falls back to LoginActivity.
                        if (code == 200) {
                            JSONObject object = jsonObject.getJSONObject("data");
                            String token = object.getString("token");
                            String mobile = object.getString("mobile");
                            int id = object.getInt("id");
                            // Stored before MainActivity starts, so the next screen can read them
                            // from Share.
                            Share.Companion.saveAccount(PhoneOneActivity.this, mobile);  //保存账号信息
                            Share.Companion.saveUid(PhoneOneActivity.this, id);            //保存用户id
                            Share.Companion.saveToken(PhoneOneActivity.this, token);       //保存用户token
                            Intent intentHome = new Intent(PhoneOneActivity.this, MainActivity.class);
                            startActivity(intentHome);
                            // The SDK page is a separate activity, so it is closed as well as this
                            // one.
                            mAuthnHelper.quitAuthActivity();
                            finish();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A reply that cannot be parsed or lacks a field sends the user to
                        // LoginActivity instead.
                        Intent login = new Intent(PhoneOneActivity.this, LoginActivity.class);
                        startActivity(login);
                        mAuthnHelper.quitAuthActivity();
                        finish();
                    }
                }
            }
        });
    }
    /**
     * Empty until a 103000 result arrives; sendLogin posts whatever it holds.
     */
    String mobileToken="";

    private void init() {
        setContentView(R.layout.ui_phone_one);
        mResultDialog = new ResultDialog(mContext);
        mListener = (code, jObj) -> {
            try {
                // A null result, or one arriving while isShowResult is false, is dropped.
                if (jObj == null || isShowResult == false) {
                    return;
                }
                mResultString = jObj.toString();
                // 结果中带有登录token，不写入日志
                Log.e("login", "mResultString received");
                Log.e(TAG, "jObj==========> received");
                JSONObject jsonObject = new JSONObject(mResultString);
                // Only resultCode 103000 leads to sendLogin; any other code closes the SDK page
                // and opens LoginActivity.
                if (jsonObject.getInt("resultCode")==103000){
                    mobileToken=jsonObject.getString("token");
                    sendLogin();
                }
                else {
                    Intent intent = new Intent(this,LoginActivity.class);
                    startActivity(intent);
                    mAuthnHelper.quitAuthActivity();
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        };
        int screenMode1 = 0;
        // The window mode and theme are added to the shared builder and the config is rebuilt
        // before displayLogin, so the page opens with them.
        themeConfigBuilder.setAuthPageWindowMode(screenMode1, screenMode1).setThemeId(-1);
        mAuthnHelper.setAuthThemeConfig(themeConfigBuilder.build());
        displayLogin();
        // 授权页自定义布局中的“验证码登录”入口
        TextView mPhone = mAuthnHelper.getAuthThemeConfig().getContentView().findViewById(R.id.textCodeLogin);
        mPhone.setOnClickListener(
                t->{
                    Intent intent = new Intent(PhoneOneActivity.this ,LoginActivity.class);
                    startActivity(intent);
                    mAuthnHelper.quitAuthActivity();
                    finish();
                }
        );

    }

    @Override
    public void handler(Message msg) {

    }

    @Override
    public void onClick(View v) {
        // Re-enables result handling and sets an 8000 ms timeout for later SDK calls.
        isShowResult = true;
        mAuthnHelper.setOverTime(8000);//设置SDK超时时间
    }

    private void displayLogin() {
        // Resets getPrePhoneTimes to 0 and records the start time under phoneTimes;
        // onRequestPermissionsResult overwrites phoneTimes later.
        SpUtils.putLong("getPrePhoneTimes", 0);
        SpUtils.putLong("phoneTimes", System.currentTimeMillis());
        // Without the permission, loginAuth waits until onGranted runs after the user agrees.
        if (!XXPermissions.isGranted(this, Permission.READ_PHONE_STATE)) {
            //弹出Dialog,提示申请读取电话状态权限
            showTipsDialog();
        } else {
            mAuthnHelper.loginAuth(APP_ID, APP_KEY, mListener, CMCC_SDK_REQUEST_LOGIN_AUTH_CODE);
        }
    }

    private void showTipsDialog() {
        TipsDialog tipsDialog = new TipsDialog(this, new TipsDialog.OnClick() {
            @Override
            public void click(View v) {
                if (v.getId() == R.id.tv_confirm) {
                    // This activity is the callback, so the result comes back through onGranted or
                    // onDenied.
                    XXPermissions.with(PhoneOneActivity.this)
                            .permission(Permission.READ_PHONE_STATE)
                            .request(PhoneOneActivity.this);
                }else{
                    // Any other button, meaning cancel, gives up one-tap login and opens
                    // LoginActivity.
                    Intent login = new Intent(PhoneOneActivity.this, LoginActivity.class);
                    startActivity(login);
                    mAuthnHelper.quitAuthActivity();
                    finish();
                }
            }
        });
        // Back can close the dialog, but a touch outside it cannot.
        tipsDialog.setCancelable(true);
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.show();
        tipsDialog.setTipsTitle("温馨提示");
        tipsDialog.setTips("本机号码一键登录功能，需要获取设备信息权限，是否继续本机号码登录？");
        tipsDialog.setCancelText("取消");
        tipsDialog.setConfirmText("继续");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SpUtils.putLong("phoneTimes", System.currentTimeMillis());
        // Each request code starts its matching SDK call with mListener; any other code only
        // updates phoneTimes.
        switch (requestCode) {
            case PERMISSIONS_REQUEST_READ_PHONE_STATE_PRE:
                mAuthnHelper.getPhoneInfo(APP_ID, APP_KEY, mListener, CMCC_SDK_REQUEST_GET_PHONE_INFO_CODE);
                break;
            case PERMISSIONS_REQUEST_READ_PHONE_STATE_IMPLICIT_LOGIN:
                mAuthnHelper.mobileAuth(APP_ID, APP_KEY, mListener, CMCC_SDK_REQUEST_MOBILE_AUTH_CODE);
                break;
            case PERMISSIONS_REQUEST_READ_PHONE_STATE_DISPLAY_LOGIN:
                mAuthnHelper.loginAuth(APP_ID, APP_KEY, mListener, CMCC_SDK_REQUEST_LOGIN_AUTH_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        super.onGranted(permissions, all);
        // Only READ_PHONE_STATE is requested, so any grant is enough to open the authorization
        // page.
        mAuthnHelper.loginAuth(APP_ID, APP_KEY, mListener, CMCC_SDK_REQUEST_LOGIN_AUTH_CODE);
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // Confirm opens the app's permission settings. The cancel button has no branch here, so
        // the authorization page has not opened at this point.
        super.onDenied(permissions, never);
        //弹出Dialog,提示到设置中开启读取电话状态权限
        TipsDialog tipsDialog = new TipsDialog(mContext, new TipsDialog.OnClick() {
            @Override
            public void click(View v) {
                if (v.getId() == R.id.tv_confirm) {
                    XXPermissions.startPermissionActivity(mContext, new String[]{Permission.READ_PHONE_STATE});
                }
            }
        });
        tipsDialog.setCancelable(true);
        tipsDialog.setCanceledOnTouchOutside(false);
        tipsDialog.show();
        tipsDialog.setTipsTitle("温馨提示");
        tipsDialog.setTips("请在设置-应用-示例应用-权限管理中开启设备信息权限，否则可能会影响功能体验");
        tipsDialog.setCancelText("取消");
        tipsDialog.setConfirmText("去设置");

    }
}
