/*
 * Walks the account screens reached from the settings, against the test server. The password and
 * phone changes both start with verifyOwnNumber, which asks for a code for the logged-in number,
 * checks the refusals of an empty and a wrong code, then submits the right code and leaves the
 * caller to pick up the screen that starts. Those tests then check the server's stored user record
 * and the values Share keeps on the device. Logging out is tried from the settings and from the
 * home screen's side panel. The navigation, typing and dialog helpers come from LoginTest.
 */
package com.valtavia.wxl.bangforum.login;

import static com.valtavia.wxl.bangforum.login.LoginTest.next;
import static com.valtavia.wxl.bangforum.login.LoginTest.shown;
import static com.valtavia.wxl.bangforum.login.LoginTest.tap;
import static com.valtavia.wxl.bangforum.login.LoginTest.text;
import static com.valtavia.wxl.bangforum.login.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.valtavia.wxl.bangforum.AppTestCase;
import com.valtavia.wxl.bangforum.MainActivity;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.base.Share;
import com.valtavia.wxl.bangforum.ui.login.AccountYanActivity;
import com.valtavia.wxl.bangforum.ui.login.ChangeMobileActivity;
import com.valtavia.wxl.bangforum.ui.login.FindPwdActivity;
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity;
import com.valtavia.wxl.bangforum.ui.user.act.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account in the settings: changing the password, changing the phone number, logging out. */
public class AccountTest extends AppTestCase {

    @Test
    public void changingThePasswordAfterVerifyingTheOwnNumber() {
        String phone = "13800070020";
        logIn(phone);
        // Status 1 selects the password route. The logged-in number must show masked as
        // "138****0020".
        AccountYanActivity verify = verifyOwnNumber(1, "138****0020");
        FindPwdActivity set = next(verify, FindPwdActivity.class);
        // The number whose password is set travels to FindPwdActivity as the "mobile" extra.
        assertEquals(phone, set.getIntent().getStringExtra("mobile"));
        type(set, R.id.editLoginPwd, "newpass1");
        type(set, R.id.editAgainPwd, "newpass2");
        set.findViewById(R.id.textBangSuccess).performClick();
        // The mismatch is caught before any request, so the toast is there at once.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(set, R.id.editLoginPwd, "abc");
        type(set, R.id.editAgainPwd, "abc");
        set.findViewById(R.id.textBangSuccess).performClick();
        // The too-short password message arrives asynchronously, so it is waited for, and the
        // screen must stay open afterwards.
        waitUntil(() -> "密码不能少于6位".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(set.isFinishing());
        type(set, R.id.editLoginPwd, "newpass1");
        type(set, R.id.editAgainPwd, "newpass1");
        set.findViewById(R.id.textBangSuccess).performClick();
        waitUntil(set::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // A successful change must also close the verification screen behind it.
        assertTrue(verify.isFinishing());
        assertEquals("newpass1", SERVER.store().userByMobile(phone).get("password").getAsString());
    }

    @Test
    public void changingThePhoneNumberAfterVerifyingTheOldOne() {
        String old = "13800070021", taken = "13800070022", fresh = "13800070023";
        // The taken number is registered on the server first, so it belongs to another account
        // when the change is tried.
        SERVER.store().login(taken);
        logIn(old);
        AccountYanActivity verify = verifyOwnNumber(2, "138****0021");
        ChangeMobileActivity change = next(verify, ChangeMobileActivity.class);
        assertFalse(change.findViewById(R.id.text_get_code).isEnabled());
        // With 10 digits the code button stays disabled. The 11-digit number on the next step
        // enables it.
        type(change, R.id.edit_mobile, "1380007002");
        assertFalse(change.findViewById(R.id.text_get_code).isEnabled());
        type(change, R.id.edit_mobile, taken);
        assertTrue(change.findViewById(R.id.text_get_code).isEnabled());
        change.findViewById(R.id.text_get_code).performClick();
        // The server refuses to send a code to a number another account uses.
        waitUntil(() -> "该手机号已被其他账号使用".equals(ShadowToast.getTextOfLatestToast()));
        type(change, R.id.edit_mobile, fresh);
        change.findViewById(R.id.text_get_code).performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        change.findViewById(R.id.btn_login).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // The code the server recorded for the new number is typed in.
        type(change, R.id.text_login_code, SERVER.store().lastSmsCode(fresh));
        change.findViewById(R.id.btn_login).performClick();
        waitUntil(change::isFinishing);
        assertTrue(verify.isFinishing());
        // The device now holds the new number as the account, the same user id now sits behind it
        // on the server, and the old number no longer has a user.
        assertEquals(fresh, Share.Companion.getAccount(change));
        assertEquals(Share.Companion.getUid(change), SERVER.store().userByMobile(fresh).get("id").getAsInt());
        assertEquals(null, SERVER.store().userByMobile(old));
    }

    @Test
    public void logOutFromTheSettingsOrTheHomeSidePanel() {
        logIn("13800070024");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.textLoginout).performClick();
        // shown returns the showing dialog that has a tv_confirm button.
        Dialog ask = shown(R.id.tv_confirm);
        assertEquals("确定退出当前账户？", text(ask, R.id.tv_tips));
        tap(ask, R.id.tv_cancel);
        // Cancelling must leave the token in place.
        assertFalse(Share.Companion.getToken(settings).isEmpty());
        settings.findViewById(R.id.textLoginout).performClick();
        tap(shown(R.id.tv_confirm), R.id.tv_confirm);
        // Confirming clears the token and resets the uid to 0, then the phone login screen opens
        // and settings closes.
        assertEquals("", Share.Companion.getToken(settings));
        assertEquals(0, Share.Companion.getUid(settings));
        next(settings, PhoneOneActivity.class);
        assertTrue(settings.isFinishing());

        logIn("13800070024");
        // The same call and value that phoneOneFromMain makes before building MainActivity.
        Share.Companion.saveFirst(RuntimeEnvironment.getApplication(), "111");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Dialogs recorded earlier are cleared, so shown can only find the home screen's dialog.
        ShadowDialog.reset();
        // The side panel's logout view is looked up until it exists.
        waitUntil(() -> main.findViewById(R.id.textLoginOut) != null);
        main.findViewById(R.id.textLoginOut).performClick();
        assertEquals("确定退出当前账户？", text(shown(R.id.tv_confirm), R.id.tv_tips));
        tap(shown(R.id.tv_confirm), R.id.tv_confirm);
        assertEquals("", Share.Companion.getToken(main));
        next(main, PhoneOneActivity.class);
        assertTrue(main.isFinishing());
    }

    /** From the settings to the verification of the own number (status 1 password, 2 phone), code sent and checked. */
    private static AccountYanActivity verifyOwnNumber(int status, String masked) {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Status picks the row that is tapped: 1 for the password, 2 for the phone.
        settings.findViewById(status == 1 ? R.id.relativeChangePwd : R.id.relativeChangePhone).performClick();
        AccountYanActivity verify = next(settings, AccountYanActivity.class);
        assertEquals(status, verify.getIntent().getIntExtra("status", 0));
        assertEquals(masked, text(verify, R.id.edit_mobile));
        // The number field shows the masked number and cannot be edited.
        assertFalse(verify.findViewById(R.id.edit_mobile).isEnabled());
        // The unmasked number is read from Share, because it is the key the server store uses for
        // sent codes.
        String phone = Share.Companion.getAccount(verify);
        verify.findViewById(R.id.text_get_code).performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        verify.findViewById(R.id.btn_login).performClick();
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // The wrong code is "999999" unless that happens to be the real code, in which case it is
        // "999998", so it never matches.
        type(verify, R.id.text_login_code, "999999".equals(SERVER.store().lastSmsCode(phone)) ? "999998" : "999999");
        verify.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        // Any start recorded so far is dropped, so the caller's next sees only the screen the
        // correct code starts.
        shadowOf(verify).getNextStartedActivity();
        type(verify, R.id.text_login_code, SERVER.store().lastSmsCode(phone));
        verify.findViewById(R.id.btn_login).performClick();
        // Returns without waiting: the caller's next waits for the screen that opens.
        return verify;
    }
}
