/*
 * Drives the app's rich-text reply and thread editors through Robolectric. Each test logs in,
 * builds each screen from the intent the previous one started, fills the editor's blocks and taps
 * "发布", then checks the toasts, the files the test server hands back or the reloaded thread page.
 * The thread page is read and tapped through helpers shared with ForumDetailTest and
 * ForumBrowseTest (open, web, get, tap, drain, click, row), so this file depends on their
 * signatures. Each test logs in with its own number and tags its text with the same four digits,
 * so the text it looks for on shared pages differs from every other test's. song fakes the
 * device's music library through a content provider registered for the media store, and firstEdit
 * finds the first text block of any editor.
 */
package com.valtavia.wxl.bangforum.forum;

import static com.valtavia.wxl.bangforum.forum.ForumBrowseTest.click;
import static com.valtavia.wxl.bangforum.forum.ForumBrowseTest.drain;
import static com.valtavia.wxl.bangforum.forum.ForumBrowseTest.row;
import static com.valtavia.wxl.bangforum.forum.ForumDetailTest.answer;
import static com.valtavia.wxl.bangforum.forum.ForumDetailTest.get;
import static com.valtavia.wxl.bangforum.forum.ForumDetailTest.open;
import static com.valtavia.wxl.bangforum.forum.ForumDetailTest.tap;
import static com.valtavia.wxl.bangforum.forum.ForumDetailTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.valtavia.wxl.bangforum.AppTestCase;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.ui.main.act.AddForumActivity;
import com.valtavia.wxl.bangforum.ui.main.act.AddReplyActivity;
import com.valtavia.wxl.bangforum.ui.main.act.ForumDetailActivity;
import com.valtavia.wxl.bangforum.ui.main.act.ForumMusicActivity;
import com.valtavia.wxl.bangforum.ui.main.act.TypeListActivity;
import com.valtavia.wxl.bangforum.ui.user.act.CaogaoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The full reply editor, background music, editing a reply, the thread editor. */
public class ForumEditorTest extends AppTestCase {

    @Test
    public void theFullEditorPostsABoldReplyAndEditsIt() {
        logIn("13800080021");
        ForumDetailActivity d = open(2);
        drain(d);
        // get fetches the HTML of the page the web view last loaded, and tap acts on its "comment"
        // element; this brings up the reply bar whose ✎ is tapped on the next line.
        tap(d, get(shadowOf(web(d)).getLastLoadedUrl()), "comment");
        tapOnScreen(d.findViewById(R.id.textReplyEditor)); // the bar's ✎ opens the full editor
        Intent start = shadowOf(d).getNextStartedActivity();
        // The full editor learns which thread it answers from invita_id, and 2 is the thread
        // opened above.
        assertEquals(2, start.getIntExtra("invita_id", 0));
        AddReplyActivity editor = Robolectric.buildActivity(AddReplyActivity.class, start).setup().get();
        // An empty editor must refuse to publish with a toast, before any request is made.
        click(editor.getWindow().getDecorView(), "发布");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Bold is switched on before the text is set, so the text carries a bold span; the edit
        // half of the test checks that this span survives the round trip through the server.
        editor.databing.linearJiacu.performClick();
        firstEdit(editor).setText("加粗回复 8021");
        click(editor.getWindow().getDecorView(), "发布");
        // Posting is asynchronous, so the test polls until the editor closes itself and only then
        // reads the toast.
        waitUntil(editor::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // After the post the thread page has been reloaded, and the reply must be in its new HTML.
        String page = get(shadowOf(web(d)).getLastLoadedUrl());
        // Group 1 is the number in id="c…" of the comment block whose paragraph holds this text.
        // The tempered part (?:(?!id="c).)* cannot pass another comment's id, so the match cannot
        // start at an earlier comment. DOTALL lets it cross line breaks. For id="c57"><div
        // class="m">…<p>加粗回复 8021</p>, group(1) is "57".
        Matcher m = Pattern.compile("id=\"c(\\d+)\"><div class=\"m\">(?:(?!id=\"c).)*<p>加粗回复 8021</p>", Pattern.DOTALL).matcher(page);
        assertTrue(m.find());

        // The page's "编辑" on my reply opens it again, bold as written.
        drain(d);
        // A reply's edit element is "edit" followed by the comment number, for example "edit57".
        tap(d, page, "edit" + m.group(1));
        Intent edit = shadowOf(d).getNextStartedActivity();
        // An existing reply reaches the editor as the "id" extra, not as invita_id like a new
        // reply.
        assertEquals(Integer.parseInt(m.group(1)), edit.getIntExtra("id", 0));
        AddReplyActivity again = Robolectric.buildActivity(AddReplyActivity.class, edit).setup().get();
        // The editor fills itself after it starts, so the test waits until there is a block and
        // the first text block has content.
        waitUntil(() -> again.databing.linearView.getChildCount() > 0 && firstEdit(again).length() > 0);
        EditText text = firstEdit(again);
        assertEquals("加粗回复 8021", text.getText().toString());
        // bold[0] throws if no StyleSpan covers the first two characters, so a lost span fails
        // here rather than at the style check.
        StyleSpan[] bold = ((Spanned) text.getText()).getSpans(0, 2, StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        text.setText("改过的回复 8021");
        click(again.getWindow().getDecorView(), "发布");
        waitUntil(again::isFinishing);
        // "修改成功" instead of "评论成功" shows that the editor updated the reply instead of posting a
        // second one.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(get(shadowOf(web(d)).getLastLoadedUrl()).contains("<p>改过的回复 8021</p>"));
    }

    @Test
    public void backgroundMusicIsPickedFromTheDeviceAndUploaded() throws Exception {
        logIn("13800080022");
        // The song must be registered before the music screen is built, so the screen's media
        // store query finds its single row.
        File song = song("MP3 8022");

        AddReplyActivity editor = newReply();
        editor.databing.imageBackgroundMusic.performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(ForumMusicActivity.class.getName(), pick.getComponent().getClassName());
        ForumMusicActivity music = Robolectric.buildActivity(ForumMusicActivity.class, pick).setup().get();
        // Confirming with no song selected must be refused.
        click(music.getWindow().getDecorView(), "确认");
        assertEquals("请选择背景音乐", ShadowToast.getTextOfLatestToast());
        RecyclerView list = music.databing.recyclerList;
        // The first row's title is the TITLE column of the fake cursor that song set up.
        assertEquals("晨练曲", ((TextView) row(list, 0).findViewById(R.id.tvMusicTitle)).getText().toString());
        row(list, 0).performClick();
        click(music.getWindow().getDecorView(), "确认");
        waitUntil(music::isFinishing);
        // Robolectric does not pass a result from one activity to another by itself. The picker's
        // result code and intent are therefore handed to the editor, keyed by the intent the
        // editor started.
        shadowOf(editor).receiveResult(pick, shadowOf(music).getResultCode(), shadowOf(music).getResultIntent());
        assertEquals(View.VISIBLE, editor.databing.linearMusic.getVisibility());
        assertEquals("晨练曲", editor.databing.tvMusicTitle.getText().toString());
        // The server hands the upload back under /files/<music_file>/song.mp3, and its body must
        // be exactly what song wrote, which shows the device file itself was uploaded.
        assertTrue(get(SERVER.baseUrl() + "/files/" + editor.getMusic_file() + "/song.mp3").equals("MP3 8022"));
    }

    @Test
    public void aThreadIsWrittenInABoardKeptAsADraftReopenedAndEditedFromItsPage() {
        logIn("13800080023");
        // Board 1 is the one whose list is read again after publishing.
        TypeListActivity board = Robolectric.buildActivity(TypeListActivity.class, new Intent().putExtra("typeid", 1)).setup().get();
        drain(board);
        board.findViewById(R.id.imageAdd).performClick();
        Intent write = shadowOf(board).getNextStartedActivity();
        AddForumActivity add = Robolectric.buildActivity(AddForumActivity.class, write).setup().get();
        // The checks run title first, then content, so the first empty publish asks for the title
        // only.
        click(add.getWindow().getDecorView(), "发布");
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        add.databing.editTitle.setText("草稿 8023");
        click(add.getWindow().getDecorView(), "发布");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        firstEdit(add).setText("先存草稿");
        // With switchDefault on, "发布" saves a draft instead of publishing, as the toast below
        // confirms.
        add.databing.switchDefault.setChecked(true);
        click(add.getWindow().getDecorView(), "发布");
        waitUntil(add::isFinishing);
        assertEquals("已保存到草稿箱", ShadowToast.getTextOfLatestToast());

        // The drafts list reopens it; published, it shows in its board.
        CaogaoActivity drafts = Robolectric.buildActivity(CaogaoActivity.class).setup().get();
        // This user has only one draft, and the list loads asynchronously, so the test waits for
        // exactly one entry.
        waitUntil(() -> drafts.getCollectList().size() == 1);
        drain(drafts);
        row(drafts.databing.recyclerFeedback, 0).performClick();
        Intent reopen = shadowOf(drafts).getNextStartedActivity();
        AddForumActivity draft = Robolectric.buildActivity(AddForumActivity.class, reopen).setup().get();
        waitUntil(() -> firstEdit(draft).length() > 0);
        assertEquals("草稿 8023", draft.databing.editTitle.getText().toString());
        assertEquals("先存草稿", firstEdit(draft).getText().toString());
        // The switch state is stored with the draft. Turning it off next makes "发布" publish the
        // thread.
        assertTrue(draft.databing.switchDefault.isChecked());
        draft.databing.switchDefault.setChecked(false);
        click(draft.getWindow().getDecorView(), "发布");
        waitUntil(draft::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        TypeListActivity shown = Robolectric.buildActivity(TypeListActivity.class, new Intent().putExtra("typeid", 1)).setup().get();
        waitUntil(() -> shown.getCollectList().size() > 0);
        // The new thread is found by title among the board's entries. get() throws if it is
        // absent, which fails the test.
        int id = shown.getCollectList().stream().filter(t -> "草稿 8023".equals(t.title)).findFirst().get().id;

        // The page's "编辑" opens the thread in the editor; the change shows on the page.
        ForumDetailActivity d = open(id);
        drain(d);
        // The thread's own edit element is plain "edit", with no number after it as a reply's has.
        tap(d, get(shadowOf(web(d)).getLastLoadedUrl()), "edit");
        Intent edit = shadowOf(d).getNextStartedActivity();
        assertEquals(AddForumActivity.class.getName(), edit.getComponent().getClassName());
        AddForumActivity change = Robolectric.buildActivity(AddForumActivity.class, edit).setup().get();
        // No wait here: the thread's content must already be in the editor when setup returns.
        assertEquals("先存草稿", firstEdit(change).getText().toString());
        change.databing.editTitle.setText("改好的标题 8023");
        click(change.getWindow().getDecorView(), "发布");
        waitUntil(change::isFinishing);
        // The changed title must appear in the page's title heading after the editor closes.
        assertTrue(get(shadowOf(web(d)).getLastLoadedUrl()).contains("<h2 id=\"title\">改好的标题 8023</h2>"));
    }

    @Test
    public void styledRunsTypedIntoAThreadComeBackInPlaceWhenItsDraftIsReopened() {
        logIn("13800080028");
        AddForumActivity add = Robolectric.buildActivity(AddForumActivity.class, new Intent().putExtra("typeid", 1)).setup().get();
        add.databing.editTitle.setText("样式 8028");
        EditText edit = firstEdit(add);
        // Traced: "ab" plain (0–2), struck "ab" (2–4), bold "ab" (4–6), plain "ab" (6–8), italic
        // "ab" (8–10), then "gh" (10–12). Each toolbar button is pressed once to start a style and
        // once to end it.
        edit.append("ab");
        add.databing.linearShanchu.performClick();
        edit.append("ab");
        add.databing.linearShanchu.performClick();
        add.databing.linearJiacu.performClick();
        edit.append("ab");
        add.databing.linearJiacu.performClick();
        edit.append("ab");
        add.databing.linearXieTi.performClick();
        edit.append("ab");
        add.databing.linearXieTi.performClick();
        edit.append("gh");
        // a selected letter typed over
        edit.getText().replace(10, 11, "k");
        add.databing.switchDefault.setChecked(true);
        click(add.getWindow().getDecorView(), "发布");
        waitUntil(add::isFinishing);

        CaogaoActivity drafts = Robolectric.buildActivity(CaogaoActivity.class).setup().get();
        waitUntil(() -> drafts.getCollectList().size() == 1);
        drain(drafts);
        row(drafts.databing.recyclerFeedback, 0).performClick();
        AddForumActivity draft = Robolectric.buildActivity(AddForumActivity.class, shadowOf(drafts).getNextStartedActivity()).setup().get();
        waitUntil(() -> firstEdit(draft).length() > 0);
        Spanned text = firstEdit(draft).getText();
        StringBuilder runs = new StringBuilder();
        // Each span's kind and covered text are recorded in the order getSpans returns them. The
        // expected string lists them in typing order.
        for (Object span : text.getSpans(0, text.length(), CharacterStyle.class)) {
            // A CharacterStyle that is not strikethrough is cast to StyleSpan, so any other span
            // kind fails the test with a ClassCastException.
            String kind = span instanceof StrikethroughSpan ? "del" : ((StyleSpan) span).getStyle() == Typeface.BOLD ? "bold" : "italic";
            runs.append(kind).append(' ').append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))).append(';');
        }
        assertEquals("abababababkh", text.toString());
        // Exactly three runs: the plain "ab" at 0–2 and 6–8 and the "kh" carry no span.
        assertEquals("del ab;bold ab;italic ab;", runs.toString());
    }

    @Test
    public void aThreadWithBackgroundMusicPlaysItWhenThePageAsks() throws Exception {
        logIn("13800080024");
        song("MP3 8024");
        AddForumActivity add = Robolectric.buildActivity(AddForumActivity.class, new Intent().putExtra("typeid", 1)).setup().get();
        drain(add);
        add.databing.imageBackgroundMusic.performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        ForumMusicActivity music = Robolectric.buildActivity(ForumMusicActivity.class, pick).setup().get();
        row(music.databing.recyclerList, 0).performClick();
        click(music.getWindow().getDecorView(), "确认");
        waitUntil(music::isFinishing);
        shadowOf(add).receiveResult(pick, shadowOf(music).getResultCode(), shadowOf(music).getResultIntent());
        assertEquals("晨练曲", add.databing.tvMusicTitle.getText().toString());
        add.databing.editTitle.setText("配乐 8024");
        firstEdit(add).setText("听着音乐读");
        click(add.getWindow().getDecorView(), "发布");
        waitUntil(add::isFinishing);

        TypeListActivity board = Robolectric.buildActivity(TypeListActivity.class, new Intent().putExtra("typeid", 1)).setup().get();
        waitUntil(() -> board.getCollectList().size() > 0);
        ForumDetailActivity d = open(board.getCollectList().stream().filter(t -> "配乐 8024".equals(t.title)).findFirst().get().id);
        // The detail screen sets its mp3_url only after the thread loads, so the test waits until
        // the URL is no longer empty.
        waitUntil(() -> !d.getMp3_url().isEmpty());
        assertEquals("MP3 8024", get(d.getMp3_url()));
        // ShadowMediaPlayer needs media info registered for a data source before it can play it.
        // Here that is a 60000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(d.getMp3_url()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        String page = get(shadowOf(web(d)).getLastLoadedUrl());
        tap(d, page, "music_on");
        // Playback starts after preparation, so the test waits for it; stopping takes effect at
        // once, so the check after music_off does not wait.
        waitUntil(() -> d.getPlayer().isPlaying());
        tap(d, page, "music_off");
        assertFalse(d.getPlayer().isPlaying());
    }

    @Test
    public void textTypedIntoANewReplyIsThereWhenTheEditorIsOpenedAgain() {
        logIn("13800080025");
        ActivityController<AddReplyActivity> first = Robolectric.buildActivity(AddReplyActivity.class, newReplyIntent()).setup();
        firstEdit(first.get()).setText("还没发的回复 8025");
        // The whole lifecycle down to destroy is run so the first editor is gone before the second
        // is built.
        first.pause().stop().destroy();
        AddReplyActivity again = Robolectric.buildActivity(AddReplyActivity.class, newReplyIntent()).setup().get();
        assertEquals("还没发的回复 8025", firstEdit(again).getText().toString());
    }

    @Test
    public void oneBackspaceInTheEmptyBlockAfterAnImageRemovesOnlyTheImage() {
        logIn("13800080026");
        // The storage permissions are granted up front so that imageImg goes on to the picker
        // instead of asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddReplyActivity editor = newReply();
        firstEdit(editor).setText("图前的话 8026");
        editor.databing.imageImg.performClick();
        LocalMedia img = new LocalMedia();
        img.setCutPath(ForumDetailTest.file("pic8026.png", "PNG8026").getPath());
        // answer hands the editor a picker result under request code 188, carrying one image whose
        // cut path is a file written for this test.
        answer(editor, 188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(img))));
        ViewGroup blocks = editor.databing.linearView;
        // Three blocks are expected: the text before the image, the image, and an empty text block
        // after it.
        waitUntil(() -> blocks.getChildCount() == 3);
        EditText last = blocks.getChildAt(2).findViewById(R.id.editContent);
        tapOnScreen(last);
        // Backspace in the empty block after the image, held for a frame: key down, then key up.
        View window = editor.getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        shadowOf(Looper.getMainLooper()).idle();
        // One block fewer, and the text before the image untouched: the key removed exactly one
        // block and no character.
        assertEquals(2, blocks.getChildCount());
        assertEquals("图前的话 8026", firstEdit(editor).getText().toString());
    }

    @Test
    public void severalVideosPickedTogetherAreEachAddedWithTheirOwnLength() {
        logIn("13800080027");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddReplyActivity editor = newReply();
        editor.databing.imageVideo.performClick();
        LocalMedia a = new LocalMedia(), b = new LocalMedia();
        a.setAndroidQToPath(ForumDetailTest.file("a8027.mp4", "MP4A8027").getPath());
        // Traced: 7400 ms shows as "00:07" and 65000 ms as "01:05" (1 min 5 s).
        a.setDuration(7400);
        b.setAndroidQToPath(ForumDetailTest.file("b8027.mp4", "MP4B8027").getPath());
        b.setDuration(65000);
        answer(editor, 188, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(a, b))));
        ViewGroup blocks = editor.databing.linearView;
        // The editor holds three blocks once both videos are in. Only blocks that have a
        // tvVideoTime view count below.
        waitUntil(() -> blocks.getChildCount() == 3);
        List<String> times = new ArrayList<>();
        for (int i = 0; i < blocks.getChildCount(); i++) {
            TextView t = blocks.getChildAt(i).findViewById(R.id.tvVideoTime);
            if (t != null) times.add(t.getText().toString());
        }
        // Sorted so the check depends on each video's length and not on the order in which the
        // blocks were added.
        Collections.sort(times);
        assertEquals(Arrays.asList("00:07", "01:05"), times);
    }

    /** Puts a song on the device: a file and its row in the media store. */
    private static File song(String body) {
        File song = ForumDetailTest.file("song.mp3", body);
        RoboCursor songs = new RoboCursor();
        // The cursor offers title, path, size and date-added columns of the audio table.
        songs.setColumnNames(Arrays.asList(MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.SIZE, MediaStore.Audio.Media.DATE_ADDED));
        songs.setResults(new Object[][] {{"晨练曲", song.getPath(), song.length(), 1714521600L}});
        // From here on, any media store query that reaches the resolver is answered by Songs with
        // this cursor.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Songs(songs));
        return song;
    }

    /** The device's music library, as the media store answers it. */
    private static final class Songs extends android.content.ContentProvider {
        /**
         * The one cursor every query returns.
         */
        private final android.database.Cursor songs;

        Songs(android.database.Cursor songs) {
            this.songs = songs;
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Uri, projection, selection, arguments and order are all ignored, so every query gets the
         * same cursor object.
         */
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return songs; }
        /**
         * Type lookups and all writes do nothing: getType and insert return null, delete and
         * update return 0.
         */
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** What the thread screen hands the full editor for a new reply to thread 2. */
    private static Intent newReplyIntent() {
        // invita_id and target_id are both 2, the thread used across these tests.
        return new Intent().putExtra("type", 1).putExtra("invita_id", 2).putExtra("target_id", 2);
    }

    /** The full editor for a new reply to thread 2, with its first requests answered. */
    private static AddReplyActivity newReply() {
        AddReplyActivity editor = Robolectric.buildActivity(AddReplyActivity.class, newReplyIntent()).setup().get();
        // The editor's first requests are answered before it is handed to the test.
        drain(editor);
        return editor;
    }

    /** The first text block of an editor. */
    private static EditText firstEdit(Activity editor) {
        // Blocks are searched in order, and image and video blocks have no editContent view. If
        // there is no text block the method returns null, and callers that use the result would
        // throw.
        ViewGroup blocks = editor.findViewById(R.id.linearView);
        for (int i = 0; i < blocks.getChildCount(); i++) {
            EditText e = blocks.getChildAt(i).findViewById(R.id.editContent);
            if (e != null) return e;
        }
        return null;
    }
}
