/*
 * Tests the 我的 tab and the screens it opens, from profile editing to threads, replies, collection,
 * history, drafts and feedback, against the test server. The static helpers work dialogs:
 * dialogWith yields the open dialog holding a view id or title text, scroll and pick set a
 * WheelView and send a touch release, wheels and find locate views inside a dialog, and confirm
 * checks a tip before tapping confirm; MessagesTest also calls confirm. Each test opens a screen,
 * waits for data, acts, then checks the screen, toasts and the server. One test edits server
 * history rows in place and restores them in a finally block so later tests see the data
 * unchanged.
 */
package com.valtavia.wxl.bangforum.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valtavia.wxl.bangforum.MainActivity;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.ui.main.act.ForumDetailActivity;
import com.valtavia.wxl.bangforum.ui.user.UserFragment;
import com.valtavia.wxl.bangforum.ui.user.act.AddFeedbackActivity;
import com.valtavia.wxl.bangforum.ui.user.act.CaogaoActivity;
import com.valtavia.wxl.bangforum.ui.user.act.CollectionActivity;
import com.valtavia.wxl.bangforum.ui.user.act.EditActivity;
import com.valtavia.wxl.bangforum.ui.user.act.FansActivity;
import com.valtavia.wxl.bangforum.ui.user.act.FeedbackActivity;
import com.valtavia.wxl.bangforum.ui.user.act.HistoryActivity;
import com.valtavia.wxl.bangforum.ui.user.act.MyForumActivity;
import com.valtavia.wxl.bangforum.ui.user.act.MyReplayActivity;
import com.wt.weiutils.contrarywind.view.WheelView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.robolectric.shadows.ShadowToast;

/** The 我的 tab, my profile, threads, replies, collection, history, drafts, feedback. */
public class MyAccountTest extends PeopleTestCase {

    /** Picks the index-th item of the open wheel dialog (as a user scrolls to it) and confirms. */
    static void pick(int index) {
        // The wheel dialog is found by its wheel view, and text_confirm_cancek is its confirm
        // button.
        Dialog d = dialogWith(R.id.wheelView);
        scroll(d.findViewById(R.id.wheelView), index);
        tap(d.findViewById(R.id.text_confirm_cancek));
    }

    /** Turns a wheel to the index-th item as a user's drag does, ending in a release. */
    static void scroll(WheelView wheel, int index) {
        // The index is set first; the down and up that follow share one point and are 500 ms
        // apart, so they add no scrolling to that index.
        wheel.setCurrentItem(index);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /**
     * Walks the tree depth-first in child order, so index 0, 1, 2 of the result are the dialog's
     * wheels in layout order, which the region and date tests rely on.
     */
    private static List<WheelView> wheels(View v) {
        List<WheelView> out = new ArrayList<>();
        if (v instanceof WheelView) out.add((WheelView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(wheels(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /**
     * Matches by contained text and takes the first hit; with no match, get(0) throws
     * IndexOutOfBoundsException.
     */
    private static View find(View v, String text) {
        ArrayList<View> out = new ArrayList<>();
        v.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return out.get(0);
    }

    /** Confirms the open TipsDialog showing tips; returns its text. */
    static void confirm(String tips) {
        Dialog d = dialogWith(R.id.tv_confirm);
        // The tip must match exactly, or the assertion fails before the confirm button is tapped.
        assertEquals(tips, ((android.widget.TextView) d.findViewById(R.id.tv_tips)).getText().toString());
        tap(d.findViewById(R.id.tv_confirm));
    }

    @Test
    public void theMyTabShowsMyProfileMyPostsAndMyReplies() {
        Other self = me("13800090101");
        self.thread("我在我的页");
        self.comment(2, "学到了");
        MainActivity main = open(MainActivity.class, new Intent());
        main.binding.bottomPerson.performClick();
        // The person tab is viewpager page 3; tapping the bottom button switches pages
        // asynchronously.
        waitUntil(() -> main.binding.viewpager.getCurrentItem() == 3);
        UserFragment tab = (UserFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserFragment).findFirst().get();
        waitUntil(() -> self.name.equals(tab.databing.textUserName.getText().toString()));
        // One thread was posted, so the count shows 1, and a new account has no address, shown as
        // 未设置.
        assertEquals("1", tab.databing.textForumNum.getText().toString());
        assertEquals("未设置", tab.databing.textAddress.getText().toString());
        waitUntil(() -> texts(tab.databing.recyclerList).contains("我在我的页"));

        // The replies tab reuses the same recycler, so its list now shows the comment.
        tab.databing.relativeReplay.performClick();
        waitUntil(() -> texts(tab.databing.recyclerList).contains("学到了"));
        tab.databing.linearFans.performClick();
        assertEquals(FansActivity.class.getName(), next(main).getComponent().getClassName());
        tab.databing.msgLayout.performClick();
        assertEquals(com.valtavia.wxl.bangforum.ui.message.act.SixinListActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void myNicknameSexAndBirthdayAreEditedAndTheNicknameOnlyOnce() {
        Other self = me("13800090102");
        EditActivity a = open(EditActivity.class, new Intent());
        waitUntil(() -> self.name.equals(a.databing.textUserName.getText().toString()));
        assertEquals("未设置", a.databing.textBirthday.getText().toString());

        a.databing.textUserName.performClick();
        ((EditText) dialogWith(R.id.edit_username).findViewById(R.id.edit_username)).setText("羽球新秀0102");
        tap(dialogWith(R.id.text_submit).findViewById(R.id.text_submit));
        // Submitting a nickname first shows this one-time warning; the name is saved only after
        // confirming.
        confirm("用户昵称只可设置一次不可更改！");
        waitUntil(() -> "羽球新秀0102".equals(self.call("/member/index").getAsJsonObject("data").getAsJsonObject("userinfo").get("username").getAsString()));

        a.databing.textSex.performClick();
        // Wheel index 1 is saved as sex 2 and shown as 女.
        pick(1);
        waitUntil(() -> self.call("/member/index").toString().contains("\"sex\":2"));
        assertEquals("女", a.databing.textSex.getText().toString());

        a.databing.textUserName.performClick();
        ((EditText) dialogWith(R.id.edit_username).findViewById(R.id.edit_username)).setText("再改一次");
        tap(dialogWith(R.id.text_submit).findViewById(R.id.text_submit));
        confirm("用户昵称只可设置一次不可更改！");
        // A second change passes the same warning but the server refuses it with this toast, and
        // the screen keeps the first name.
        waitUntil(() -> "用户昵称只可设置一次不可更改！".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> "羽球新秀0102".equals(a.databing.textUserName.getText().toString()));
    }

    @Test
    public void myRegionAndBirthdayArePickedAndAFutureBirthdayIsRefused() {
        Other self = me("13800090110");
        EditActivity a = open(EditActivity.class, new Intent());
        waitUntil(() -> self.name.equals(a.databing.textUserName.getText().toString()));
        a.databing.textCity.performClick();
        View region = dialogWith("更改所在城市").getWindow().getDecorView();
        List<WheelView> w = wheels(region);
        // Indices 1, 0, 1 on the three wheels give the region text and the county_id that the
        // server stores.
        scroll(w.get(0), 1);
        scroll(w.get(1), 0);
        scroll(w.get(2), 1);
        tap(find(region, "确定"));
        waitUntil(() -> "广东省 广州市 天河区".equals(a.databing.textCity.getText().toString()));
        waitUntil(() -> "440106".equals(self.call("/member/index").getAsJsonObject("data").getAsJsonObject("userinfo").get("county_id").getAsString()));

        a.databing.textBirthday.performClick();
        View born = dialogWith("更改出生日期").getWindow().getDecorView();
        List<WheelView> date = wheels(born);
        // Month index 11 and day index 30 give 12-31, which is refused on the year the wheel first
        // shows; moving the year wheel to index 120 then gives a year 30 before the current one.
        scroll(date.get(1), 11);
        scroll(date.get(2), 30);
        tap(find(born, "确定"));
        assertEquals("不能选择今天之后的日期", ShadowToast.getTextOfLatestToast());
        scroll(date.get(0), 120);
        tap(find(born, "确定"));
        // Built from the clock so the expected date follows the year of the run, such as
        // 1995-12-31 when run in 2025.
        String day = (java.time.Year.now().getValue() - 30) + "-12-31";
        assertEquals(day, a.databing.textBirthday.getText().toString());
        waitUntil(() -> self.call("/member/index").toString().contains(day));
    }

    @Test
    public void anAvatarPickedFromTheGalleryIsUploadedAndBecomesMyAvatar() throws Exception {
        Other self = me("13800090109");
        EditActivity a = open(EditActivity.class, new Intent());
        waitUntil(() -> self.name.equals(a.databing.textUserName.getText().toString()));
        // The permissions are granted before the tap so that the gallery choice starts the picker
        // rather than stopping at a permission request.
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.databing.imageHead.performClick();
        dialogWith(R.id.text_dialog_img).findViewById(R.id.text_dialog_img).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pickIntent = shadowOf(a).getNextStartedActivityForResult();
        // The picker is started with request code 188, and the result must come back under the
        // same intent.
        assertEquals(188, pickIntent.requestCode);

        java.io.File png = new java.io.File(a.getCacheDir(), "me.png");
        // An 8x8 PNG written to the cache dir stands for the picked photo; both path and
        // compressed path point to it, so the upload gets a real file whichever one it reads.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(png));
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(png.getPath());
        media.setCompressPath(png.getPath());
        shadowOf(a).receiveResult(pickIntent.intent, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.List.of(media))));
        // The upload is done once the profile's avatar holds a /files/ path.
        waitUntil(() -> self.call("/member/index").toString().contains("/files/"));
    }

    @Test
    public void myThreadsAreListedAndOneIsDeletedAfterConfirming() {
        Other self = me("13800090103");
        int t = self.thread("要删的帖子");
        MyForumActivity a = open(MyForumActivity.class, new Intent());
        waitUntil(() -> texts(a.databing.recyclerFeedback).contains("要删的帖子"));
        a.databing.recyclerFeedback.getChildAt(0).findViewById(R.id.imageDelete).performClick();
        confirm("删除后不可恢复，您确定要继续么？");
        waitUntil(() -> a.databing.recyclerFeedback.getAdapter().getItemCount() == 0);
        // After deletion, the details call for that id returns code 201 instead of the thread.
        assertEquals(201, self.call("/Invitation/invitation_details", "id", t, "page", 1, "source", 1).get("code").getAsInt());
    }

    @Test
    public void myRepliesAreListedOpenTheirThreadAndOneIsDeleted() {
        Other self = me("13800090104");
        self.comment(2, "我的一条回复");
        MyReplayActivity a = open(MyReplayActivity.class, new Intent());
        waitUntil(() -> texts(a.databing.recyclerFeedback).contains("我的一条回复"));
        a.databing.recyclerFeedback.getChildAt(0).findViewById(R.id.textSee).performClick();
        Intent see = next(a);
        assertEquals(ForumDetailActivity.class.getName(), see.getComponent().getClassName());
        // The reply was made on thread 2, so the 查看 button opens that thread's detail.
        assertEquals(2, see.getIntExtra("id", 0));

        a.databing.recyclerFeedback.getChildAt(0).findViewById(R.id.imageDelete).performClick();
        confirm("删除后不可恢复，您确定要继续么？");
        waitUntil(() -> a.databing.recyclerFeedback.getAdapter().getItemCount() == 0);
        // The server no longer lists the deleted reply under type 1.
        assertFalse(self.call("/member/my_reply", "type", 1).toString().contains("我的一条回复"));
    }

    @Test
    public void myCollectionIsListedAndAThreadIsUncollected() {
        Other self = me("13800090105");
        // Thread 3 is collected; its title is the one awaited in the list.
        self.call("/Invitation/join_follow_type", "target_id", 3, "type", 2, "target_type", 1);
        CollectionActivity a = open(CollectionActivity.class, new Intent());
        waitUntil(() -> texts(a.databing.recyclerFeedback).contains("春季联赛赛程公布"));
        a.databing.recyclerFeedback.getChildAt(0).findViewById(R.id.textCancelCollection).performClick();
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> texts(a).contains("暂无收藏"));
    }

    @Test
    @Config(qualifiers = "h1000dp") // all three rows on screen at once
    public void afterTheTopRowIsUncollectedTheLastRowUncollectsItsOwnThread() {
        Other self = me("13800090151");
        // Collects threads 1 to 3 so the list has three rows.
        for (int t = 1; t <= 3; t++) self.call("/Invitation/join_follow_type", "target_id", t, "type", 2, "target_type", 1);
        CollectionActivity a = open(CollectionActivity.class, new Intent());
        RecyclerView list = a.databing.recyclerFeedback;
        waitUntil(() -> list.getChildCount() == 3 && texts(list.getChildAt(0)).contains("春季联赛赛程公布"));
        list.getChildAt(0).findViewById(R.id.textCancelCollection).performClick();
        // Waiting until animation ends makes getChildAt match the adapter positions again before
        // row 1 is read.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && !list.isAnimating());
        assertTrue(texts(list.getChildAt(1)).contains("欢迎来到论坛，新人必读"));
        // Row 1 must drop its own thread, 新人必读, and not the thread that held that position before
        // the first removal.
        list.getChildAt(1).findViewById(R.id.textCancelCollection).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && !list.isAnimating());
        assertTrue(texts(list).contains("正手高远球总是打不到底线怎么办？"));
        String left = self.call("/Member/my_collect").toString();
        assertTrue(left.contains("正手高远球总是打不到底线怎么办？"));
        assertFalse(left.contains("欢迎来到论坛，新人必读"));
    }

    @Test
    public void myHistoryIsListedAndClearedAndAnEmptyHistoryCannotBeCleared() {
        Other self = me("13800090106");
        // Opening thread details is what records each thread in the reading history.
        self.call("/Invitation/invitation_details", "id", 5, "page", 1, "source", 1);
        self.call("/Invitation/invitation_details", "id", 6, "page", 1, "source", 1);
        HistoryActivity a = open(HistoryActivity.class, new Intent());
        waitUntil(() -> texts(a.databing.recyclerFeedback).contains("1.1 握拍方法"));
        assertTrue(texts(a.databing.recyclerFeedback).contains("1.2 步法入门"));
        // findViewById on the recycler returns the first row's delete view, which belongs to 1.2
        // 步法入门, the later read.
        a.databing.recyclerFeedback.findViewById(R.id.linearRight).performClick();
        confirm("删除后不可恢复，您确定要继续么？");
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> !texts(a.databing.recyclerFeedback).contains("1.2 步法入门"));
        assertTrue(texts(a.databing.recyclerFeedback).contains("1.1 握拍方法"));
        // clickRight taps the title bar's right action and returns its text, here 清空.
        assertEquals("清空", clickRight(a));
        confirm("清空后不可恢复，您确定要继续么？");
        waitUntil(() -> "清空成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> a.databing.linearNoData.linearNoData.getVisibility() == View.VISIBLE);
        // With nothing left, clearing shows a toast and no confirm dialog.
        clickRight(a);
        assertEquals("无可清空数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingTheOnlyThreadOfAMonthLeavesTheOtherMonthsAsTheyWere() {
        Other self = me("13800090152");
        for (int t = 4; t <= 6; t++) self.call("/Invitation/invitation_details", "id", t, "page", 1, "source", 1);
        List<JsonObject> older = new ArrayList<>();
        // The rows from SERVER.store() are edited in place, so the server lists them with the
        // shifted times; thread 6, the newest read, is left as it is.
        for (JsonObject h : SERVER.store().rows("history")) {
            if (h.get("uid").getAsInt() == self.uid && h.get("tid").getAsInt() != 6) older.add(h);
        }
        // saved is filled in the same order as older, so saved index i restores older index i; if
        // shifting stops part way, only the rows already changed are restored.
        List<Long> saved = new ArrayList<>();
        try {
            for (JsonObject h : older) {
                saved.add(h.get("create_time").getAsLong());
                // thread 5 read 40 days ago, thread 4 80 days ago: three months
                h.addProperty("create_time", h.get("create_time").getAsLong() - (h.get("tid").getAsInt() == 5 ? 40 : 80) * 86400L);
            }
            HistoryActivity a = open(HistoryActivity.class, new Intent());
            RecyclerView list = a.databing.recyclerFeedback;
            // Three rows, newest first, so row 0 is thread 6, shown as 1.2 步法入门.
            waitUntil(() -> list.getAdapter().getItemCount() == 3 && texts(list.getChildAt(0)).contains("1.2 步法入门"));
            list.getChildAt(0).findViewById(R.id.linearRight).performClick();
            confirm("删除后不可恢复，您确定要继续么？");
            waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !list.isAnimating());
            assertEquals(2, list.getAdapter().getItemCount());
            List<String> shown = texts(list);
            assertFalse(shown.contains("1.2 步法入门"));
            // A count of exactly 1 catches a remaining month rebuilt with its row shown twice.
            assertEquals(1, Collections.frequency(shown, "1.1 握拍方法"));
            assertTrue(shown.contains("零基础入门教程（目录）"));
        } finally {
            // Runs even when an assertion fails, so the shared server store gets its original
            // times back.
            for (int i = 0; i < saved.size(); i++) older.get(i).addProperty("create_time", saved.get(i));
        }
    }

    @Test
    public void myDraftsAreListedAndClearedAfterConfirming() {
        Other self = me("13800090107");
        // status 2 saves each post as a draft and not as a published thread.
        self.call("/Invitation/add_invitation", "typeid", 1, "title", "没写完的草稿", "status", 2);
        self.call("/Invitation/add_invitation", "typeid", 1, "title", "不要的草稿", "status", 2);
        CaogaoActivity a = open(CaogaoActivity.class, new Intent());
        waitUntil(() -> texts(a.databing.recyclerFeedback).contains("没写完的草稿"));
        // Row 0 is the later draft, 不要的草稿, so 没写完的草稿 is the one left.
        a.databing.recyclerFeedback.getChildAt(0).findViewById(R.id.imageDelete).performClick();
        confirm("删除后不可恢复，您确定要继续么？");
        waitUntil(() -> a.databing.recyclerFeedback.getAdapter().getItemCount() == 1);
        assertFalse(self.call("/Invitation/invitation_list", "type", 2, "page", 1).toString().contains("不要的草稿"));
        a.databing.recyclerFeedback.getChildAt(0).performClick();
        Intent reopen = next(a);
        assertEquals(com.valtavia.wxl.bangforum.ui.main.act.AddForumActivity.class.getName(), reopen.getComponent().getClassName());
        // A draft reopens in the post editor with is_cao set to true.
        assertTrue(reopen.getBooleanExtra("is_cao", false));
        assertEquals("清空", clickRight(a));
        confirm("清空后不可恢复，您确定要继续么？");
        waitUntil(() -> a.databing.linearNoData.linearNoData.getVisibility() == View.VISIBLE);
        // Clearing empties the drafts on the server too, not only the screen.
        assertFalse(self.call("/Invitation/invitation_list", "type", 2, "page", 1).toString().contains("没写完的草稿"));
    }

    @Test
    public void feedbackIsCheckedSentAndThenListedAsInProgress() {
        me("13800090108");
        AddFeedbackActivity a = open(AddFeedbackActivity.class, new Intent());
        EditText box = a.findViewById(R.id.edit_feedback_content);
        // Checks run in order, so each failing submit shows only the first unmet rule: empty,
        // fewer than 5 characters (闪退了 has 3), then no type chosen.
        a.databing.textSubmit.performClick();
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());
        box.setText("闪退了");
        a.databing.textSubmit.performClick();
        assertEquals("问题描述不能低于5个字", ShadowToast.getTextOfLatestToast());
        box.setText("打开帖子时闪退了");
        a.databing.textSubmit.performClick();
        assertEquals("请选择反馈事项", ShadowToast.getTextOfLatestToast());

        a.databing.relativeFeedbackType.performClick();
        // Wheel index 1 is the 程序错误 type.
        pick(1);
        assertEquals("程序错误", a.databing.textAfterType.getText().toString());
        a.databing.textSubmit.performClick();
        // A successful submit finishes the screen and starts the feedback list, which shows the
        // new entry as 处理中 under its type.
        waitUntil(() -> a.isFinishing());
        Intent mine = next(a);
        assertEquals(FeedbackActivity.class.getName(), mine.getComponent().getClassName());
        FeedbackActivity list = open(FeedbackActivity.class, mine);
        waitUntil(() -> texts(list).contains("打开帖子时闪退了"));
        assertTrue(texts(list).contains("处理中"));
        assertTrue(texts(list).contains("【程序错误】"));
    }
}
