/*
 * Exercises each login route against the test server: one-tap with its phone-state permission
 * dialog, phone and SMS code, phone and password, QQ, and WeChat with phone binding. Tests build
 * the first screen and then follow each start with next, which waits for it, checks the class and
 * builds that activity from the started intent, so the screens chain as they do in the app. next,
 * shown, tap, type and text are also imported by AccountTest. The WeChat callback is built by
 * weChatAnswers as an intent to WXEntryActivity carrying the extras the SDK reads.
 */
package com.valtavia.wxl.bangforum.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valtavia.wxl.bangforum.AppTestCase;
import com.valtavia.wxl.bangforum.MainActivity;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.base.Share;
import com.valtavia.wxl.bangforum.ui.login.BangMobileActivity;
import com.valtavia.wxl.bangforum.ui.login.LoginActivity;
import com.valtavia.wxl.bangforum.ui.login.LoginPwdActivity;
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity;
import com.valtavia.wxl.bangforum.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login: one-tap (not available here), phone and code, phone and password, QQ and WeChat. */
public class LoginTest extends AppTestCase {

    @Test
    public void oneTapLoginIsNotAvailableSoEveryPathEndsOnThePhoneLogin() {
        // Without the phone-state permission: the hint; cancel goes to the code login.
        PhoneOneActivity one = phoneOneFromMain();
        // Without the permission, the screen first shows this hint dialog.
        Dialog tips = shown(R.id.tv_confirm);
        assertEquals("本机号码一键登录功能，需要获取设备信息权限，是否继续本机号码登录？", text(tips, R.id.tv_tips));
        tap(tips, R.id.tv_cancel);
        next(one, LoginActivity.class);
        assertTrue(one.isFinishing());

        // Continue and deny: the hint to open the settings, which "去设置" opens.
        one = phoneOneFromMain();
        // askPermission taps continue and waits for the permission request.
        ShadowActivity.PermissionsRequest asked = askPermission(one);
        // The denial is delivered by calling onRequestPermissionsResult directly with the
        // request's own code and permissions.
        one.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // The screen may show its second dialog later, so the test waits for a dialog whose tip
        // begins "请在设置".
        waitUntil(() -> shown(R.id.tv_confirm) != null && text(shown(R.id.tv_confirm), R.id.tv_tips).startsWith("请在设置"));
        tap(shown(R.id.tv_confirm), R.id.tv_confirm);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(one).getNextStartedActivity().getAction());

        // Continue and grant: the carrier answers that one-tap login is not available.
        one = phoneOneFromMain();
        asked = askPermission(one);
        // The grant goes to the application before the result is delivered, so any permission
        // check the screen makes then sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        one.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        next(one, LoginActivity.class);
        assertTrue(one.isFinishing());

        // With the permission held: straight to the carrier, and on to the code login.
        PhoneOneActivity granted = phoneOneFromMain();
        // READ_PHONE_STATE was granted to the application above and still holds, so no dialog
        // appears.
        assertNull(shown(R.id.tv_confirm));
        next(granted, LoginActivity.class);
        assertTrue(granted.isFinishing());
    }

    @Test
    public void phoneAndCodeLoginRegistersAndOpensTheHome() {
        String phone = "13800070010";
        // Toasts from earlier are cleared so an old "验证码已发送" cannot satisfy the wait.
        ShadowToast.reset();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.editMobile, phone);
        login.findViewById(R.id.text_get_code).performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.textLoginCode, SERVER.store().lastSmsCode(phone));
        // image_check is the agreement box. Without it the login is refused, as the next test
        // shows.
        login.findViewById(R.id.image_check).performClick();
        login.findViewById(R.id.btnLogin).performClick();
        next(login, MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, Share.Companion.getAccount(login));
        // The device's uid must be the id the server gave the new user.
        assertEquals(SERVER.store().userByMobile(phone).get("id").getAsInt(), Share.Companion.getUid(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void theCodeLoginChecksItsInputAndTheCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no number typed, the code button answers "请输入电话号码", while the login button answers
        // "请输入手机号" further down.
        login.findViewById(R.id.text_get_code).performClick();
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        // Ten digits keep the code button disabled; eleven enable it.
        type(login, R.id.editMobile, "1380007001");
        assertFalse(login.findViewById(R.id.text_get_code).isEnabled());
        type(login, R.id.editMobile, "13800070011");
        assertTrue(login.findViewById(R.id.text_get_code).isEnabled());
        type(login, R.id.editMobile, "");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.editMobile, "13800070011");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // The agreement is checked only after number and code, so its toast appears once both are
        // filled.
        type(login, R.id.textLoginCode, "000000");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals("请先同意服务使用协议和隐私政策", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.image_check).performClick();
        login.findViewById(R.id.btnLogin).performClick();
        // No code was ever requested for this number, so the server rejects "000000", saves no
        // token and creates no user.
        waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", Share.Companion.getToken(login));
        assertNull(SERVER.store().userByMobile("13800070011"));
    }

    @Test
    public void phoneAndPasswordLoginFromTheCodeLogin() {
        String phone = "13800070012";
        logIn(phone);
        // The user remains on the server but the device is logged out.
        Share.Companion.clearUidOrToken(RuntimeEnvironment.getApplication());
        LoginActivity code = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // textLogin switches from the code login to the password login.
        code.findViewById(R.id.textLogin).performClick();
        LoginPwdActivity pwd = next(code, LoginPwdActivity.class);

        pwd.findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.editMobile, phone);
        pwd.findViewById(R.id.btnLogin).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.textLoginCode, "secret77");
        pwd.findViewById(R.id.btnLogin).performClick();
        assertEquals("请先同意服务使用协议和隐私政策", ShadowToast.getTextOfLatestToast());
        pwd.findViewById(R.id.image_check).performClick();
        pwd.findViewById(R.id.btnLogin).performClick();
        // The user was made through the code login and has no password yet, which the server
        // reports with its own message.
        waitUntil(() -> "该账号未设置密码，请使用验证码登录".equals(ShadowToast.getTextOfLatestToast()));

        // The password is written straight into the server's record so that wrong and right
        // passwords can be tried.
        SERVER.store().userByMobile(phone).addProperty("password", "secret77");
        type(pwd, R.id.textLoginCode, "secret78");
        pwd.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(pwd, R.id.textLoginCode, "secret77");
        pwd.findViewById(R.id.btnLogin).performClick();
        next(pwd, MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, Share.Companion.getAccount(pwd));
        assertEquals(SERVER.store().userByMobile(phone).get("id").getAsInt(), Share.Companion.getUid(pwd));
        assertFalse(Share.Companion.getToken(pwd).isEmpty());
    }

    @Test
    public void qqLoginNeedsTheAgreementAndDoesNothingWithoutQq() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.imageQQ).performClick();
        assertEquals("请先同意服务使用协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // Toasts are cleared so that the null check below shows the second tap showed none.
        ShadowToast.reset();
        login.findViewById(R.id.image_check).performClick();
        login.findViewById(R.id.imageQQ).performClick();
        // Idling the main looper runs any posted work before the test checks that nothing started,
        // nothing was shown and the screen stayed open.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatLoginOfANewAccountBindsAPhoneAndLaterLogsStraightIn() {
        String phone = "13800070013", wxCode = "wx-code-7013";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Preset to 2 so the assert at the end of this block shows that tapping WeChat itself
        // wrote 0.
        Share.Companion.saveIsShareOrLogin(login, 2);
        login.findViewById(R.id.imageWei).performClick();
        assertEquals("请先同意服务使用协议和隐私政策", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.image_check).performClick();
        login.findViewById(R.id.imageWei).performClick();
        assertEquals(0, Share.Companion.getIsShareOrLogin(login));

        // WeChat answers with a code and ERR_OK. A new account is sent to bind a phone, and the
        // openid travels with it.
        WXEntryActivity entry = weChatAnswers(wxCode, BaseResp.ErrCode.ERR_OK);
        BangMobileActivity bind = next(entry, BangMobileActivity.class);
        String openid = bind.getIntent().getStringExtra("wx_openid");
        assertFalse(openid.isEmpty());
        assertEquals(1, bind.getIntent().getIntExtra("three_type", 0));

        // The bind screen checks the number before the code, with the same messages as the code
        // login.
        bind.findViewById(R.id.text_get_code).performClick();
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        bind.findViewById(R.id.btnLogin).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.editMobile, phone);
        bind.findViewById(R.id.btnLogin).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        bind.findViewById(R.id.text_get_code).performClick();
        // The wait ends once the server has recorded a code for the number.
        waitUntil(() -> SERVER.store().lastSmsCode(phone) != null);
        type(bind, R.id.textLoginCode, SERVER.store().lastSmsCode(phone));
        bind.findViewById(R.id.btnLogin).performClick();
        next(bind, MainActivity.class);
        JsonObject user = SERVER.store().userByMobile(phone);
        // Binding stores the WeChat openid on the phone's user.
        assertEquals(openid, user.get("wx_openid").getAsString());
        assertEquals(phone, Share.Companion.getAccount(bind));
        assertEquals(user.get("id").getAsInt(), Share.Companion.getUid(bind));

        Share.Companion.clearUidOrToken(bind);
        // Logged out, the same WeChat code now leads straight to the home screen, because the
        // openid is bound.
        entry = weChatAnswers(wxCode, BaseResp.ErrCode.ERR_OK);
        next(entry, MainActivity.class);
        assertEquals(user.get("id").getAsInt(), Share.Companion.getUid(entry));
        assertFalse(Share.Companion.getToken(entry).isEmpty());

        Share.Companion.clearUidOrToken(entry);
        // A cancelled answer with an empty code closes the entry screen, starts nothing and leaves
        // no token.
        entry = weChatAnswers("", BaseResp.ErrCode.ERR_USER_CANCEL);
        assertTrue(entry.isFinishing());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertEquals("", Share.Companion.getToken(entry));
    }

    /** WXEntryActivity as WeChat starts it with its answer to SendAuth.Req. */
    private static WXEntryActivity weChatAnswers(String code, int errCode) {
        // The response is written into a Bundle with toBundle, which puts it in the form the entry
        // screen reads back.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID", pkg = "com.tencent.mm";
        int sdk = 0x27000D00;
        // The checksum extra is built from the same content, SDK version and package passed in the
        // other extras, so these four must change together.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, pkg))
                .putExtra("_wxapi_command_type", resp.getType());
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    /** PhoneOneActivity as MainActivity starts it for a tab that needs a login. */
    private static PhoneOneActivity phoneOneFromMain() {
        // The first-run flag is stored before MainActivity is built, and earlier dialogs are
        // cleared so shown sees only the one-tap screen's.
        Share.Companion.saveFirst(RuntimeEnvironment.getApplication(), "111");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowDialog.reset();
        // The person tab needs a login, so tapping it while logged out starts PhoneOneActivity.
        main.binding.bottomPerson.performClick();
        return next(main, PhoneOneActivity.class);
    }

    /**
     * Taps continue on the hint dialog and waits for the screen to ask, then checks that
     * READ_PHONE_STATE is the first permission asked for.
     */
    private static ShadowActivity.PermissionsRequest askPermission(PhoneOneActivity one) {
        tap(shown(R.id.tv_confirm), R.id.tv_confirm);
        waitUntil(() -> shadowOf(one).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(one).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, asked.requestedPermissions[0]);
        return asked;
    }

    /** Starts the screen that the given one started, with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        // It peeks first so the wait does not take the intent off the queue; the get on the next
        // line takes it.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static Dialog shown(int id) {
        // Returns the first showing dialog, in ShadowDialog's order, that contains the view; null
        // if none does.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    /** Taps a button of one of the app's dialogs, which ignore a tap within 500 ms of the last one. */
    static void tap(Dialog d, int id) {
        try {
            // A real 600 ms sleep, more than the 500 ms window, so each dialog tap adds that much
            // to the test's run time.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so an interrupt is not lost, and the tap still goes
            // ahead.
            Thread.currentThread().interrupt();
        }
        d.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
