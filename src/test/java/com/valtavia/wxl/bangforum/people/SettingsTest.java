/*
 * Checks the settings screen against the server. Each test logs in its own user with me() and
 * opens SettingActivity through settings(), so the fields filled by the server are in place. It
 * then taps a row and checks both the label on screen and the stored profile field, read back with
 * userinfo(). The WeChat test builds the authorization reply by hand and delivers it to
 * WXEntryActivity. The QQ test binds through the server endpoint directly and then unbinds on
 * screen.
 */
package com.valtavia.wxl.bangforum.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.base.Share;
import com.valtavia.wxl.bangforum.ui.user.act.SettingActivity;
import com.valtavia.wxl.bangforum.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Privacy switches, binding QQ and WeChat, cache, service phone, deletion, version. */
public class SettingsTest extends PeopleTestCase {

    /**
     * The service phone is filled in from the server, so waiting for it means the settings request
     * has come back before any label is read.
     */
    private static SettingActivity settings() {
        SettingActivity a = open(SettingActivity.class, new Intent());
        waitUntil(() -> "4000000000".equals(a.databing.textkfMobile.getText().toString()));
        return a;
    }

    /**
     * Reads one field of the user's info from /member/index as a string, so numeric flags compare
     * as text such as "0".
     */
    private static String userinfo(Other u, String key) {
        return u.call("/member/index").getAsJsonObject("data").getAsJsonObject("userinfo").get(key).getAsString();
    }

    @Test
    public void thePrivacySwitchesAreSavedAndStrangersCanNoLongerMessageMe() {
        Other self = me("13800090201");
        SettingActivity a = settings();
        assertEquals("是", a.databing.textSixinOpen.getText().toString());
        // Each privacy row opens a picker. Choosing item 1 turns the setting to 否, and the label
        // follows once the change comes back.
        a.databing.relativeOpenSixin.performClick();
        MyAccountTest.pick(1);
        waitUntil(() -> "否".equals(a.databing.textSixinOpen.getText().toString()));
        a.databing.relativeOpenData.performClick();
        MyAccountTest.pick(1);
        waitUntil(() -> "否".equals(a.databing.textOpenData.getText().toString()));

        Other stranger = new Other("13800090202");
        // With private messages switched off, a user who is a stranger is refused with the
        // closed-to-strangers message, and the profile flag is stored as "0".
        assertEquals("对方已关闭陌生人私信", stranger.call("/Message/send", "receive_uid", self.uid, "content", "在吗").get("msg").getAsString());
        assertEquals("0", userinfo(self, "is_open_info"));
    }

    @Test
    public void weChatIsBoundThroughItsCallbackAndUnboundWithATap() {
        Other self = me("13800090203");
        SettingActivity a = settings();
        assertEquals("未绑定", a.databing.textWeixin.getText().toString());
        a.databing.relativeWei.performClick();
        // Tapping the WeChat row records 2 as the share-or-login mode before the authorization
        // reply arrives.
        assertEquals(2, Share.Companion.getIsShareOrLogin(a));

        // WeChat answers the authorization with a code, to the app's WXEntryActivity.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth0203";
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        // The reply intent carries the SendAuth response bundle with its code plus the message
        // extras. The checksum is computed from the same content, version and package given in the
        // other extras, so all of them agree.
        Intent answer = new Intent().putExtras(b).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", pkg).putExtra("_wxapi_command_type", 1)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, pkg));
        WXEntryActivity entry = open(WXEntryActivity.class, answer);
        // The entry screen finishes once it has handled the reply. After that, the bound toast and
        // a non-empty wx_openid on the server are expected.
        waitUntil(entry::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!userinfo(self, "wx_openid").isEmpty());

        // A new settings screen reads the bound state from the server. Tapping the row then
        // unbinds, and the stored openid becomes empty.
        SettingActivity again = open(SettingActivity.class, new Intent());
        waitUntil(() -> "已绑定".equals(again.databing.textWeixin.getText().toString()));
        again.databing.relativeWei.performClick();
        waitUntil(() -> "未绑定".equals(again.databing.textWeixin.getText().toString()));
        assertEquals("", userinfo(self, "wx_openid"));
    }

    @Test
    public void qqCannotBindWithoutQqButABoundQqIsUnbound() {
        Other self = me("13800090204");
        SettingActivity a = settings();
        a.databing.relativeQQ.performClick();
        // Draining the main looper lets whatever the QQ tap scheduled run, and the label must
        // still read unbound.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("未绑定", a.databing.textQQ.getText().toString());

        // Binding goes straight through the server endpoint with a made-up openid, so the unbind
        // path is tested on its own.
        self.call("/Member/three_bang", "type", 2, "dx_type", 2, "qq_openid", "qq0204");
        SettingActivity again = open(SettingActivity.class, new Intent());
        waitUntil(() -> "已绑定".equals(again.databing.textQQ.getText().toString()));
        again.databing.relativeQQ.performClick();
        waitUntil(() -> "未绑定".equals(again.databing.textQQ.getText().toString()));
        assertEquals("", userinfo(self, "qq_openid"));
    }

    @Test
    public void cacheServicePhoneAccountDeletionAndVersion() throws Exception {
        me("13800090205");
        SettingActivity a = settings();
        assertEquals("V1.0.19", a.databing.textBanBen.getText().toString());

        // A 2048-byte file in the cache dir makes the size non-zero before clearing, so "0B"
        // afterwards shows that the clear took effect.
        Files.write(new File(a.getCacheDir(), "junk.bin").toPath(), new byte[2048]);
        a.databing.relativeClear.performClick();
        assertEquals("0B", a.databing.textHuancun.getText().toString());

        // With CALL_PHONE granted, the service row starts ACTION_DIAL with a tel: URI for the
        // seeded service number.
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        a.databing.relativeKf.performClick();
        Intent dial = next(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        // The deletion row becomes visible only after loading, so the test waits for it before
        // tapping.
        waitUntil(() -> a.databing.relativeZhuxiao.getVisibility() == android.view.View.VISIBLE);
        a.databing.relativeZhuxiao.performClick();
        MyAccountTest.confirm("账户注销后不能再使用该账户，也将无法找回您的帐号中及与帐号相关的任何内容或信息");
        // After the deletion prompt with this exact text has been handled, the stored login token
        // is still non-empty.
        assertTrue(!Share.Companion.getToken(a).isEmpty());
    }
}
