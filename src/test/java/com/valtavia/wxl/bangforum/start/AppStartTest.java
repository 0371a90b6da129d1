/*
 * Tests MainActivity's start sequence against the SERVER test server. Accepting the agreement
 * dialog stores "111" through Share as the first-start flag, and only then does the version check
 * show the update dialog. That dialog's close button and cancelability follow the server's version
 * record, which withVersion edits in place and restores. started() saves the flag beforehand and
 * resets the shadow dialog list, so shown() finds only dialogs from this start. Other tests check
 * unread counts from the message API and from the chat callbacks, and the double back press.
 */
package com.valtavia.wxl.bangforum.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valtavia.library.utils.SPUtils;
import com.valtavia.wxl.bangforum.AppTestCase;
import com.valtavia.wxl.bangforum.Apps;
import com.valtavia.wxl.bangforum.MainActivity;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.base.Config;
import com.valtavia.wxl.bangforum.base.Share;
import com.valtavia.wxl.bangforum.ui.login.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The start of the app on MainActivity: agreement, version check and update, badge and profile, chat, leaving. */
public class AppStartTest extends AppTestCase {

    @Test
    public void agreeingOnFirstStartSavesItAndRunsTheVersionCheck() {
        // Version code 20, not forced, is a record the app treats as newer than itself.
        withVersion(20, 0, () -> {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // With no saved flag, the agreement dialog is the first thing shown.
            Dialog agreement = shown(R.id.text_order_sure);
            TextView text = agreement.findViewById(R.id.text_info_xieyi);
            Spanned spanned = (Spanned) text.getText();
            ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
            // The agreement text holds exactly two clickable spans. Clicking the second opens
            // WebViewActivity with type "2", and that page's data ends with the server's doc "2".
            assertEquals(2, links.length);
            assertEquals("《用户协议》", linkText(spanned, links[0]));
            assertEquals("《隐私政策》", linkText(spanned, links[1]));
            links[1].onClick(text);
            Intent doc = shadowOf(main).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), doc.getComponent().getClassName());
            assertEquals("2", doc.getStringExtra("type"));
            WebView page = Robolectric.buildActivity(WebViewActivity.class, doc).setup().get().findViewById(R.id.webView);
            waitUntil(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
            String policy = SERVER.store().config().getAsJsonObject("docs").get("2").getAsString();
            assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.endsWith(policy));
            // The dialog cannot be cancelled, so only its two buttons close it.
            assertFalse(shadowOf(agreement).isCancelable());

            agreement.findViewById(R.id.text_order_sure).performClick();
            assertFalse(agreement.isShowing());
            // Accepting saves "111", and the version check that follows shows the update dialog
            // with the server's notes.
            assertEquals("111", Share.Companion.getFirst(main));
            waitUntil(() -> shown(R.id.btn_update) != null);
            assertEquals("1. 修复已知问题\n2. 优化体验", text(shown(R.id.btn_update), R.id.text_update_content));
        });
    }

    @Test
    public void cancellingTheAgreementClosesTheAppAndASecondStartAsksAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog agreement = shown(R.id.text_order_sure);
        agreement.findViewById(R.id.text_cancel).performClick();
        // Cancelling finishes the activity and saves no flag, so the value stays "".
        assertTrue(main.isFinishing());
        assertFalse(agreement.isShowing());
        assertEquals("", Share.Companion.getFirst(main));
        Robolectric.buildActivity(MainActivity.class).setup();
        // A second start asks again with a new dialog instance.
        assertTrue(shown(R.id.text_order_sure) != null && shown(R.id.text_order_sure) != agreement);
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndAnApkNotSignedLikeTheAppIsDeleted() {
        withVersion(20, 0, () -> {
            MainActivity main = started();
            waitUntil(() -> shown(R.id.btn_update) != null);
            Dialog update = shown(R.id.btn_update);
            assertEquals("新版本升级", text(update, R.id.text_tips));
            assertEquals(View.VISIBLE, update.findViewById(R.id.img_close).getVisibility());
            // Tapping update turns the same dialog into a progress dialog. When the download ends,
            // a toast gives the file path.
            update.findViewById(R.id.btn_update).performClick();
            assertEquals("下载进度", text(update, R.id.text_tips));
            waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("apk下载完毕"));
            File apk = new File(main.getExternalCacheDir(), "app-release.apk");
            assertEquals("apk下载完毕，文件路径：" + apk.getPath(), ShadowToast.getTextOfLatestToast());
            assertFalse(update.isShowing());
            // After the download, the file at that path is gone and no activity is started, which
            // matches the apk-not-signed-like-the-app case in the test name.
            assertFalse(apk.exists());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        });
        // Forced 1 hides the close button and makes the dialog uncancelable.
        withVersion(21, 1, () -> {
            started();
            waitUntil(() -> shown(R.id.btn_update) != null);
            assertEquals(View.GONE, shown(R.id.btn_update).findViewById(R.id.img_close).getVisibility());
            assertFalse(shadowOf(shown(R.id.btn_update)).isCancelable());
        });
        // With the server's own version record back, a start plus a second of idle shows no update
        // dialog.
        started();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertNull(shown(R.id.btn_update));
    }

    @Test
    public void aLoggedInStartShowsTheUnreadBadgeAndCachesTheProfile() throws Exception {
        String me = "13800070001";
        logIn(me);
        int uid = Share.Companion.getUid(RuntimeEnvironment.getApplication());
        // A second user's token sends two messages to this user through the raw API, so the badge
        // should count 2.
        String other = SERVER.store().login("13800070002");
        for (String text : new String[] {"你好", "在吗"}) {
            post("/Message/send", new JSONObject().put("token", other).put("content", text).put("receive_uid", uid));
        }
        MainActivity main = started();
        // Both the badge and the cached profile are set asynchronously, so the test waits for
        // both.
        waitUntil(() -> main.getMyMessageBadge2() != null && Apps.Companion.getInstance().getUserInfo() != null);
        assertEquals(2, main.getMyMessageBadge2().getBadgeNumber());
        JSONObject info = Apps.Companion.getInstance().getUserInfo();
        assertEquals(me, info.getString("mobile"));
        assertEquals(uid, info.getInt("id"));
        // The profile cache also carries kf_mobile copied from the server config.
        assertEquals(SERVER.store().config().get("kf_mobile").getAsString(), info.getString("kf_mobile"));
    }

    @Test
    public void theChatLoginFailsQuietlyAndItsMessagesSetTheUnreadCount() {
        logIn("13800070003");
        MainActivity main = started();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the main looper idles, the chat login has left the stored visitorID empty and
        // raised no error dialog or crash.
        assertEquals("", SPUtils.getString("visitorID" + Config.Companion.getSDK53_ARG()));
        main.onNewMessage("{\"unreadTotalNum\":3,\"msgList\":[{\"arg\":\"v1\",\"msg\":\"您好\",\"unreadNum\":3,\"time\":\"100\"},"
                + "{\"arg\":\"\",\"msg\":\"无主\",\"unreadNum\":1,\"time\":\"50\"}]}");
        // After both calls, one entry is kept, holding the latest v1 text, and the unread total is
        // 4.
        main.onNewMessage("{\"unreadTotalNum\":4,\"msgList\":[{\"arg\":\"v1\",\"msg\":\"在吗\",\"unreadNum\":4,\"time\":\"200\"}]}");
        assertEquals(4, Apps.Companion.getInstance().getM53UnReadNum());
        assertEquals(1, Apps.Companion.getInstance().getM53MsgList().size());
        assertEquals("在吗", Apps.Companion.getInstance().getM53MsgList().get(0).getMsg());
        main.onUnreadMessageClear("{\"arg\":\"v1\"}");
        assertEquals(0, Apps.Companion.getInstance().getM53UnReadNum());
        assertEquals(0, Apps.Companion.getInstance().getM53MsgList().get(0).getUnreadNum());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Three refreshCount broadcasts were sent: one for each message callback and one for the
        // clear.
        assertEquals(3, sent.stream().filter(i -> "refreshCount".equals(i.getAction())).count());
    }

    @Test
    public void clearingOneChatKeepsTheOtherChatsUnreadInTheTotal() {
        logIn("13800070051");
        MainActivity main = started();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.onNewMessage("{\"unreadTotalNum\":5,\"msgList\":[{\"arg\":\"v1\",\"msg\":\"您好\",\"unreadNum\":3,\"time\":\"100\"},"
                + "{\"arg\":\"v2\",\"msg\":\"在吗\",\"unreadNum\":2,\"time\":\"200\"}]}");
        assertEquals(5, Apps.Companion.getInstance().getM53UnReadNum());
        // Clearing v1 removes its 3 unread from 5, which leaves v2's 2.
        main.onUnreadMessageClear("{\"arg\":\"v1\"}");
        assertEquals(2, Apps.Companion.getInstance().getM53UnReadNum());
    }

    @Test
    public void backOnceHintsAndTwiceLeaves() {
        MainActivity main = started();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // The first back press is consumed and shows a hint with the app's label; a second press
        // finishes the activity.
        assertEquals("再按一次退出" + main.getApplicationInfo().loadLabel(main.getPackageManager()), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(main.isFinishing());
    }

    /** MainActivity after the agreement was accepted on an earlier start. */
    private static MainActivity started() {
        // Saving "111" first skips the agreement dialog.
        Share.Companion.saveFirst(RuntimeEnvironment.getApplication(), "111");
        ShadowDialog.reset();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the body while the server's version record names this version code and forced flag. */
    private static void withVersion(int code, int forced, Runnable body) {
        JsonObject v = SERVER.store().config().getAsJsonObject("version");
        // The deep copy is taken before the edits. The finally block writes each saved property
        // back into the same object, so the record is restored even if the body fails.
        JsonObject saved = v.deepCopy();
        v.addProperty("vsersion_code", code);
        v.addProperty("is_gengxin", forced);
        try {
            body.run();
        } finally {
            saved.entrySet().forEach(e -> v.add(e.getKey(), e.getValue()));
        }
    }

    private static void post(String path, JSONObject body) throws Exception {
        // The request goes straight to the server with a plain OkHttp client, outside the app, and
        // the reply body must be readable.
        Request r = new Request.Builder().url(SERVER.baseUrl() + "/app" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        assertNotNull(new OkHttpClient().newCall(r).execute().body().string());
    }

    /** The showing dialog that holds this view, or null. */
    private static Dialog shown(int id) {
        // shown() returns the first dialog that is still showing and contains the view.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    private static String linkText(Spanned s, Object span) {
        // linkText() returns the stretch of text that the span covers.
        return s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
