/*
 * Robolectric tests of the thread screen, whose content is a WebView page served by the test
 * server. Robolectric runs no page script. The tests therefore fetch the page HTML with get and,
 * through tap, replay the bridge call that an element's onclick makes to the InsScriptLocal
 * interface named App. open builds the screen and fires the page-load callbacks. answer and
 * receiveResult feed back the results of picker and camera screens, and file writes the media
 * those results point to. Checks on comments, reports and deletion read the page again from the
 * server after each action.
 */
package com.valtavia.wxl.bangforum.forum;

import static com.valtavia.wxl.bangforum.forum.ForumBrowseTest.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.valtavia.wxl.bangforum.AppTestCase;
import com.valtavia.wxl.bangforum.Apps;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.base.Share;
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity;
import com.valtavia.wxl.bangforum.ui.main.act.ForumDetailActivity;
import com.valtavia.wxl.bangforum.ui.main.act.OpenPdfActivity;
import com.valtavia.wxl.bangforum.ui.main.act.UserCenterActivity;
import com.valtavia.wxl.bangforum.utils.InsScriptLocal;
import com.valtavia.wxl.bangforum.video.CreatVideoActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The thread screen, its page, and what the page asks of the app. */
public class ForumDetailTest extends AppTestCase {

    @Test
    public void readingAThreadCollectingSharingAndItsAuthor() {
        logIn("13800080011");
        ForumDetailActivity d = open(1);
        // The page URL is built from the thread id, the saved uid and token, and the font scale,
        // which is 1.0 by default.
        String url = shadowOf(web(d)).getLastLoadedUrl();
        assertEquals(SERVER.baseUrl() + "/?id=1&uid=" + Share.Companion.getUid(d) + "&token=" + Share.Companion.getToken(d) + "&fontScale=1.0", url);
        // get fetches the same URL over HTTP, so the served HTML can be checked.
        assertTrue(get(url).contains("<h2 id=\"title\">欢迎来到论坛，新人必读</h2>"));
        // The author row appears only after the thread's details have loaded, and only then is the
        // collect state known.
        waitUntil(() -> d.databing.linearForumUser.getVisibility() == View.VISIBLE);
        // icon compares the resource the drawable was created from: collection when not collected,
        // and collection_yes after.
        assertEquals(R.drawable.collection, icon(d.databing.imageCollection));
        tapOnScreen(d.databing.imageCollection);
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.collection_yes, icon(d.databing.imageCollection));
        // A second screen on the same thread reads the collected state back from the server.
        ForumDetailActivity again = open(1);
        waitUntil(() -> again.databing.linearForumUser.getVisibility() == View.VISIBLE);
        assertEquals(R.drawable.collection_yes, icon(again.databing.imageCollection));
        tapOnScreen(again.databing.imageCollection);
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        // Sharing: WeChat (not installed here) says so; the page's own link is what is shared.
        again.databing.imageShare.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // With the app not installed, the option shows a toast and closes the share dialog.
        share.findViewById(R.id.linearShareWei).performClick();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());

        // Earlier starts are flushed so that the next start popped belongs to the author tap.
        drain(again);
        again.databing.tvLandlord.performClick();
        Intent author = shadowOf(again).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), author.getComponent().getClassName());
        // other_uid is 1, the author of thread 1.
        assertEquals(1, author.getIntExtra("other_uid", 0));
        // The back arrow leaves the thread (and collects nothing).
        tapOnScreen(again.databing.imageBack);
        assertTrue(again.isFinishing());

        // A tutorial (board 11) shows its chapters instead of the author row.
        ForumDetailActivity book = open(4);
        // The chapter toggle appears only once thread 4's details have loaded.
        waitUntil(() -> book.databing.tvDirectory.getVisibility() == View.VISIBLE);
        tapOnScreen(book.databing.tvDirectory);
        // After the tap the toggle reads as collapse, and the chapter list is filled in.
        assertEquals("收起目录", book.databing.tvDirectory.getText().toString());
        assertTrue(ForumBrowseTest.texts(book.databing.relativeDirectory).contains("1.1 握拍方法"));
    }

    @Test
    public void commentingWithTextAndReplyingToAComment() {
        ForumDetailActivity out = open(2);
        // Replays the page's comment element, which shows the comment bar.
        tap(out, get(shadowOf(web(out)).getLastLoadedUrl()), "comment"); // the page's "评论" shows the bar
        out.databing.includeComment.etComment.setText("游客评论");
        tapOnScreen(out.databing.includeComment.textSend);
        // Sending while logged out opens the phone login instead of posting.
        assertEquals(PhoneOneActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        out.databing.includeComment.etComment.setText("");

        logIn("13800080012");
        ForumDetailActivity d = open(2);
        tap(d, get(shadowOf(web(d)).getLastLoadedUrl()), "comment");
        EditText box = d.databing.includeComment.etComment;
        // Showing the bar does not focus the box; a tap on it does.
        assertFalse(box.isFocused());
        tapOnScreen(box);
        assertTrue(box.isFocused());
        View send = d.databing.includeComment.textSend;
        box.setText("  ");
        // Text that is only spaces keeps the send button hidden.
        assertEquals(View.GONE, send.getVisibility());
        box.setText("多练挥拍 8012");
        assertEquals(View.VISIBLE, send.getVisibility());
        tapOnScreen(send);
        int[] at = new int[2];
        send.getLocationInWindow(at);
        // The button's right edge, in window coordinates, must not pass the root view's width.
        assertTrue("发送 lies within the screen", at[0] + send.getWidth() <= send.getRootView().getWidth());
        // The box empties once the server accepts the comment.
        waitUntil(() -> d.databing.includeComment.etComment.getText().length() == 0);
        String page = get(shadowOf(web(d)).getLastLoadedUrl());
        assertTrue(page.contains("<p>多练挥拍 8012</p>"));

        // The page's "回复" on that comment aims the bar at it.
        Matcher m = Pattern.compile("id=\"c(\\d+)\"><div class=\"m\">(?:(?!id=\"c).)*多练挥拍 8012", Pattern.DOTALL).matcher(page);
        assertTrue(m.find());
        String cid = m.group(1);
        // The reply element's id is "reply" followed by the comment id, for example reply57 for
        // id="c57".
        tap(d, page, "reply" + cid);
        // Replying sets the hint to the target comment's author.
        assertEquals("回复“用户0012”：", d.databing.includeComment.etComment.getHint().toString());
        d.databing.includeComment.etComment.setText("再补充一点");
        tapOnScreen(send);
        waitUntil(() -> d.databing.includeComment.etComment.getText().length() == 0);
        page = get(shadowOf(web(d)).getLastLoadedUrl());
        // The reply shows the author link, then 回复 and the target name, and then the text.
        assertTrue(page.matches("(?s).*id=\"c\\d+\"><div class=\"m\"><a[^>]*>用户0012</a> 回复 用户0012 .*<p>再补充一点</p>.*"));
    }

    @Test
    public void commentingWithAnImageAVideoACameraClipAndAVoiceNote() throws Exception {
        logIn("13800080013");
        // Storage and audio permissions are granted so the picker and the recorder do not stop at
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ForumDetailActivity d = open(2);
        String pageUrl = shadowOf(web(d)).getLastLoadedUrl();
        // The add button opens the panel that holds the image, video, camera and voice entries.
        d.databing.includeComment.imageAdd.performClick();
        assertEquals(View.VISIBLE, d.databing.includeComment.linear.getVisibility());

        // The queue is emptied so that answer meets the picker's start and no older one.
        drain(d);
        d.databing.includeComment.linearImage.performClick();
        LocalMedia img = new LocalMedia();
        // For an image the cut path is the file uploaded; file writes it into the cache directory.
        img.setCutPath(file("pic.png", "PNG8013").getPath());
        // 188 is the request code the picker is started with, and putIntentResult packs the chosen
        // list into the result intent.
        answer(d, 188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(img))));
        // The upload is done once the page shows an img whose source is /files/<number>/pic.png.
        waitUntil(() -> get(pageUrl).matches("(?s).*<img src=\"[^\"]*/files/\\d+/pic.png\".*"));

        Thread.sleep(1100); // the picker ignores a second start within a second
        d.databing.includeComment.linearVideo.performClick();
        LocalMedia clip = new LocalMedia();
        // For a video the AndroidQ path is the file uploaded, with a duration of 7400 ms.
        clip.setAndroidQToPath(file("clip.mp4", "MP48013").getPath());
        clip.setDuration(7400);
        answer(d, 188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(clip))));
        waitUntil(() -> get(pageUrl).matches("(?s).*<video controls src=\"[^\"]*/files/\\d+/clip.mp4\".*"));

        // The camera screen's capture button hands back the (black) photo.
        d.databing.includeComment.linearCarema.performClick();
        Intent camera = shadowOf(d).getNextStartedActivity();
        assertEquals(CreatVideoActivity.class.getName(), camera.getComponent().getClassName());
        // The camera screen is built from the intent the thread screen started.
        Activity shot = Robolectric.buildActivity(CreatVideoActivity.class, camera).setup().get();
        tapOnScreen(((ViewGroup) shot.findViewById(R.id.jcameraview)).getChildAt(0));
        assertTrue(shot.isFinishing());
        // The camera's result is passed back to the thread screen by hand, with its code and
        // intent.
        shadowOf(d).receiveResult(camera, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
        // The captured photo is uploaded under a name made of digits followed by .png.
        waitUntil(() -> get(pageUrl).matches("(?s).*<img src=\"[^\"]*/files/\\d+/\\d+.png\".*"));

        // Voice: hold the record button for two seconds.
        d.databing.includeComment.imageYuyin.performClick();
        View hold = d.databing.includeComment.btnAudio;
        assertEquals(View.VISIBLE, hold.getVisibility());
        hold.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Real time and the main looper both move on 2100 ms, so both clocks have passed two
        // seconds before release.
        Thread.sleep(2100);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        // A hold of 2100 ms is shown as 2″ after the audio player.
        waitUntil(() -> get(pageUrl).matches("(?s).*<audio controls src=\"[^\"]*/files/\\d+/[^\"]+\"></audio> 2″.*"));
    }

    @Test
    public void reportingAThreadAndDeletingMine() throws Exception {
        logIn("13800080014");
        ForumDetailActivity other = open(2);
        String page = get(shadowOf(web(other)).getLastLoadedUrl());
        // The delete element appears only on the reader's own threads.
        assertFalse(page.contains("id=\"delete\""));
        tap(other, page, "report");
        // The report tap opens a wheel of reasons, which shows only after the reasons load.
        waitUntil(() -> reasons() != null);
        Dialog why = reasons();
        assertEquals("选择举报原因", ((TextView) why.findViewById(R.id.text_tips_title)).getText().toString());
        // The text_confirm_cancek view submits the reason currently on the wheel.
        why.findViewById(R.id.text_confirm_cancek).performClick();
        waitUntil(() -> "举报成功，我们会尽快处理".equals(ShadowToast.getTextOfLatestToast()));
        tap(other, page, "report");
        // The check must find a new dialog, because the first one could still be in the shown
        // list.
        waitUntil(() -> reasons() != null && reasons() != why);
        Thread.sleep(1100); // the dialogs ignore a second tap within a second
        reasons().findViewById(R.id.text_confirm_cancek).performClick();
        // A second report on the same thread is refused.
        waitUntil(() -> "您已举报过，请勿重复举报".equals(ShadowToast.getTextOfLatestToast()));

        // Creates a thread owned by this user through the API, so that it can be deleted.
        int id = post(other, new JSONObject().put("typeid", 1).put("title", "待删除 8014").put("status", 1)
                .put("app_content", new JSONArray().put(new JSONObject().put("type", 1).put("value", "正文"))));
        ForumDetailActivity mine = open(id);
        String url = shadowOf(web(mine)).getLastLoadedUrl();
        // The page of the user's own thread has the delete element.
        tap(mine, get(url), "delete");
        Dialog ask = ShadowDialog.getLatestDialog();
        Thread.sleep(1100);
        assertEquals("删除后不可恢复，您确定要继续么？", ((TextView) ask.findViewById(R.id.tv_tips)).getText().toString());
        ask.findViewById(R.id.tv_confirm).performClick();
        // Confirming the delete finishes the screen, and the page then says the thread is gone.
        waitUntil(mine::isFinishing);
        assertTrue(get(url).contains("帖子不存在或已删除"));
    }

    @Test
    public void aLinkInThePageOpensTheDocumentScreen() throws Exception {
        ForumDetailActivity d = open(3);
        String page = get(shadowOf(web(d)).getLastLoadedUrl());
        // The first href ending in .pdf is taken from the thread 3 page.
        Matcher m = Pattern.compile("href=\"([^\"]+\\.pdf)\"").matcher(page);
        assertTrue(m.find());
        drain(d);
        // The client handles the link itself and returns true, starting the document screen with
        // the link as its url.
        assertTrue(shadowOf(web(d)).getWebViewClient().shouldOverrideUrlLoading(web(d), m.group(1)));
        Intent doc = shadowOf(d).getNextStartedActivity();
        assertEquals(OpenPdfActivity.class.getName(), doc.getComponent().getClassName());
        assertEquals(m.group(1), doc.getStringExtra("url"));
        Apps.Companion.setStart(true); // X5's answer that its core is ready, which the host cannot give
        OpenPdfActivity pdf = Robolectric.buildActivity(OpenPdfActivity.class, doc).setup().get();
        assertEquals(m.group(1), pdf.getUrl());
        // The document is downloaded into the external cache as schedule.pdf, and its body is the
        // server's text.
        File file = new File(pdf.getExternalCacheDir(), "schedule.pdf");
        waitUntil(() -> file.getPath().equals(pdf.getMTempFilePath()));
        assertEquals("placeholder /static/schedule.pdf", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    static ForumDetailActivity open(int id) {
        ForumDetailActivity d = Robolectric.buildActivity(ForumDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        // Robolectric loads no page, so the successful-load callbacks are fired by hand, as after
        // a real load.
        shadowOf(web(d)).performSuccessfulPageLoadClientCallbacks();
        return d;
    }

    /** The report-reason wheel, while it shows. */
    private static Dialog reasons() {
        // Returns the first dialog that is showing and holds a wheelView, or null when none does.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.wheelView) != null) return d;
        return null;
    }

    static WebView web(ForumDetailActivity d) {
        return d.databing.webView;
    }

    /** Does what a tap on the page's element does: the bridge call its onclick makes. */
    static void tap(ForumDetailActivity d, String page, String elementId) {
        // Captures the type number and the object text from onclick='app(N,OBJ)'. The lazy group
        // stops at the first closing parenthesis followed by a quote.
        Matcher m = Pattern.compile("id=\"" + elementId + "\" onclick='app\\((\\d+),(.*?)\\)'").matcher(page);
        assertTrue("the page has no " + elementId, m.find());
        // &amp; is replaced last, so "&amp;quot;" becomes the text "&quot;" and not a quote. For
        // example, app(3,{&quot;id&quot;:5}) is passed as {"type":3,"obj":{"id":5}}.
        String obj = m.group(2).replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
        ((InsScriptLocal) shadowOf(web(d)).getJavascriptInterface("App")).onItemClick("{\"type\":" + m.group(1) + ",\"obj\":" + obj + "}");
        // Runs the main-looper work that the bridge call posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Hands the screen the result of the last screen it started. */
    static void answer(Activity a, int request, int code, Intent data) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        // Started screens that do not use the request code are discarded. If none uses it, started
        // ends null and reading requestCode throws.
        do started = shadowOf(a).getNextStartedActivityForResult(); while (started.requestCode != request);
        shadowOf(a).receiveResult(started.intent, code, data);
    }

    static File file(String name, String body) {
        try {
            File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            // An existing file of the same name is overwritten, and an IOException is rethrown
            // unchecked.
            Files.write(f.toPath(), body.getBytes(StandardCharsets.UTF_8));
            return f;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    static int icon(ImageView v) {
        // Works only for drawables created from a resource id.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static String get(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            // For statuses of 400 and above the error body is read, so pages such as a deleted
            // thread's message can still be checked.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Posts a thread as another client of the API would, with the app's token. */
    static int post(Activity a, JSONObject body) throws Exception {
        // The saved token and uid are added to the body, as the app sends them.
        body.put("token", Share.Companion.getToken(a)).put("uid", Share.Companion.getUid(a));
        HttpURLConnection c = (HttpURLConnection) new URL(SERVER.baseUrl() + "/app/Invitation/add_invitation").openConnection();
        // setDoOutput makes the connection send a POST with the JSON body.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            // The new thread's id is read from data.id in the JSON reply.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data").getInt("id");
        }
    }
}
