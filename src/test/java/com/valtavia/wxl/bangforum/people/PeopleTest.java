/*
 * Drives the profile, chat, report, fans, follow and likes screens under Robolectric while users
 * built with Other act on the server over HTTP. Each test then checks both what the screen shows
 * and what the server returns for that user. Screens are opened with open(), waitUntil holds each
 * check until the screen shows the loaded text, and next() reads the intent that a tap started.
 * Each test uses its own phone numbers, so no two tests share a user.
 */
package com.valtavia.wxl.bangforum.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity;
import com.valtavia.wxl.bangforum.ui.main.act.UserCenterActivity;
import com.valtavia.wxl.bangforum.ui.message.act.JubaoActivity;
import com.valtavia.wxl.bangforum.ui.message.act.SixinActivity;
import com.valtavia.wxl.bangforum.ui.user.act.FansActivity;
import com.valtavia.wxl.bangforum.ui.user.act.FollowActivity;
import com.valtavia.wxl.bangforum.ui.user.act.ZanActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A user's profile page, following, private messages, reporting, fans, likes. */
public class PeopleTest extends PeopleTestCase {

    /**
     * Opens the profile of uid through the other_uid extra and returns once the user name is
     * non-empty, the sign that the profile has loaded. Callers can then read counts and labels
     * directly.
     */
    private static UserCenterActivity profile(int uid) {
        UserCenterActivity a = open(UserCenterActivity.class, new Intent().putExtra("other_uid", uid));
        waitUntil(() -> !text(a, R.id.textUserName).isEmpty());
        return a;
    }

    @Test
    public void aProfileShowsTheUserAndTheirPostsAndFollowToggles() {
        // b has exactly one thread, so the profile's post count reads 1 and its fan count reads 0.
        Other b = new Other("13800090001");
        b.thread("球拍怎么选");
        me("13800090002");
        UserCenterActivity a = profile(b.uid);

        assertEquals(b.name, text(a, R.id.textUserName));
        assertEquals("1", text(a, R.id.textForumNum));
        assertEquals("0", text(a, R.id.textFansNum));
        assertEquals("+ 关注", text(a, R.id.textFollow));
        waitUntil(() -> texts(a.databing.recyclerList).contains("球拍怎么选"));

        a.databing.textFollow.performClick();
        waitUntil(() -> "已关注".equals(text(a, R.id.textFollow)));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // A second, freshly opened profile loads the count again, so 1 here shows that the follow
        // was stored and not just that the label changed.
        assertEquals("1", profile(b.uid).databing.textFansNum.getText().toString());
        // A second tap on the same screen undoes the follow, and the label returns to its first
        // text.
        a.databing.textFollow.performClick();
        waitUntil(() -> "+ 关注".equals(text(a, R.id.textFollow)));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aProfileThatFailsToLoadIgnoresTapsOnTheAvatarAndFollow() {
        me("13800090051");
        // The profile does not load for this uid, so the name never fills. The test therefore
        // waits for the loading dialog to close instead of using profile().
        UserCenterActivity a = open(UserCenterActivity.class, new Intent().putExtra("other_uid", 987654));
        waitUntil(() -> !a.getLoadingDialog().isShowing());
        // Both taps must do nothing: the screen stays open and the name stays empty.
        a.databing.imageHead.performClick();
        a.databing.textFollow.performClick();
        assertFalse(a.isFinishing());
        assertEquals("", text(a, R.id.textUserName));
    }

    @Test
    public void followAndMessageNeedALoginAndMyOwnProfileHidesThem() {
        Other b = new Other("13800090003");
        UserCenterActivity a = profile(b.uid);
        // No me() has run in this test, so both the message tap and the follow tap are expected to
        // open PhoneOneActivity instead of acting.
        a.databing.textSixin.performClick();
        assertEquals(PhoneOneActivity.class.getName(), next(a).getComponent().getClassName());
        a.databing.textFollow.performClick();
        assertEquals(PhoneOneActivity.class.getName(), next(a).getComponent().getClassName());

        Other self = me("13800090004");
        // On the user's own uid, both the follow button and the message button are hidden.
        UserCenterActivity mine = profile(self.uid);
        assertEquals(View.GONE, mine.databing.textFollow.getVisibility());
        assertEquals(View.GONE, mine.databing.textSixin.getVisibility());
    }

    @Test
    public void aPrivateMessageIsSentFromTheProfileAndShownInTheConversation() {
        Other b = new Other("13800090005");
        me("13800090006");
        UserCenterActivity profile = profile(b.uid);
        profile.databing.textSixin.performClick();
        Intent started = next(profile);
        assertEquals(SixinActivity.class.getName(), started.getComponent().getClassName());

        // The chat is opened with the exact intent the profile started, so it gets the same
        // extras.
        SixinActivity chat = open(SixinActivity.class, started);
        waitUntil(() -> b.name.equals(titleOf(chat)));
        // An empty box is refused with a toast.
        chat.databing.imageSend.performClick();
        assertEquals("发送内容不能为空", ShadowToast.getTextOfLatestToast());

        chat.databing.editContent.setText("周六一起打球吗");
        chat.databing.imageSend.performClick();
        waitUntil(() -> texts(chat.databing.recyclerFeedback).contains("周六一起打球吗"));
        // After sending, the box is cleared and b's own conversation list on the server includes
        // the text.
        assertEquals("", chat.databing.editContent.getText().toString());
        assertTrue(b.call("/Message/conversation_list").toString().contains("周六一起打球吗"));
    }

    /**
     * Child 1 of titleBar is the title, following the TitleBar order that clickRight relies on
     * (back, title, right action, line).
     */
    private static String titleOf(SixinActivity chat) {
        return ((android.widget.TextView) ((android.view.ViewGroup) chat.findViewById(R.id.titleBar)).getChildAt(1)).getText().toString();
    }

    @Test
    public void aChatUserIsReportedWithADescriptionOfFiveCharactersOrMore() {
        Other b = new Other("13800090007");
        me("13800090008");
        SixinActivity chat = open(SixinActivity.class, new Intent().putExtra("receive_uid", b.uid));
        // clickRight taps the right action on every poll and returns its label, so polling ends on
        // a tap made while the label reads 举报.
        waitUntil(() -> "举报".equals(clickRight(chat)));
        Intent started = next(chat);
        assertEquals(JubaoActivity.class.getName(), started.getComponent().getClassName());

        JubaoActivity report = open(JubaoActivity.class, started);
        EditText box = report.databing.editFeedbackContent;
        report.databing.textSubmit.performClick();
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());
        // Worked limits: an empty box and this 3-character text get different toasts, and the
        // screen stays open. The 7-character text below passes the 5-character minimum and closes
        // the screen.
        box.setText("骚扰我");
        report.databing.textSubmit.performClick();
        assertEquals("问题描述不能低于5个字", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        box.setText("一直发广告骚扰");
        report.databing.textSubmit.performClick();
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(report.isFinishing());
    }

    @Test
    public void myFansAreListedAndFollowingOneBackMakesItMutual() {
        Other fan = new Other("13800090009");
        Other self = me("13800090010");
        FansActivity empty = open(FansActivity.class, new Intent());
        // With no fans yet, the list shows its no-data layout and hint text.
        waitUntil(() -> empty.databing.linearNoData.linearNoData.getVisibility() == View.VISIBLE);
        assertTrue(texts(empty).contains("您还没有粉丝哦，多发发帖子~"));

        // fan follows self with the same type 5 and target_type 3 values used for following a user
        // below, so the list opened next has one row.
        fan.call("/Invitation/join_follow_type", "target_id", self.uid, "type", 5, "target_type", 3);
        FansActivity a = open(FansActivity.class, new Intent());
        waitUntil(() -> texts(a.databing.recyclerFeedback).contains(fan.name));
        assertTrue(texts(a.databing.recyclerFeedback).contains("关注"));
        // The only row is fan. Tapping its follow button follows back, and the label turns to the
        // mutual one.
        row(a.databing.recyclerFeedback).findViewById(R.id.linearFollow).performClick();
        waitUntil(() -> texts(a.databing.recyclerFeedback).contains("互相关注"));
        // On the server, fan's type 1 list now holds self's uid.
        assertTrue(fan.call("/Member/my_fans", "type", 1, "page", 1).toString().contains("\"uid\":" + self.uid));
    }

    @Test
    public void whoIFollowIsListedAndUnfollowingFlipsTheLabel() {
        Other b = new Other("13800090011");
        b.thread("发一帖");
        Other self = me("13800090012");
        // self follows b over HTTP, so the follow list is filled without going through a profile.
        self.call("/Invitation/join_follow_type", "target_id", b.uid, "type", 5, "target_type", 3);
        FollowActivity a = open(FollowActivity.class, new Intent());
        waitUntil(() -> texts(a.databing.recyclerFeedback).contains(b.name));
        assertTrue(texts(a.databing.recyclerFeedback).contains("发帖：1"));
        assertTrue(texts(a.databing.recyclerFeedback).contains("已关注"));

        row(a.databing.recyclerFeedback).findViewById(R.id.linearFollow).performClick();
        // After unfollowing, the row's label turns back to 关注, and self's type 2 list on the
        // server no longer names b.
        waitUntil(() -> texts(a.databing.recyclerFeedback).contains("关注"));
        assertFalse(self.call("/Member/my_fans", "type", 2, "page", 1).toString().contains(b.name));
    }

    @Test
    public void likesOnMyPostsListWhoLikedWhat() {
        Other self = me("13800090013");
        int t = self.thread("我的第一帖");
        Other fan = new Other("13800090014");
        // type 3 with target_type 1 aimed at thread t is what puts fan on self's likes screen,
        // next to that thread's title.
        fan.call("/Invitation/join_follow_type", "target_id", t, "type", 3, "target_type", 1);
        ZanActivity a = open(ZanActivity.class, new Intent());
        waitUntil(() -> texts(a.databing.recyclerFeedback).contains(fan.name));
        assertTrue(texts(a.databing.recyclerFeedback).contains("我的第一帖"));
    }

    /**
     * Returns the first attached row. The tests that use it have a single row on screen.
     */
    private static View row(RecyclerView list) {
        return list.getChildAt(0);
    }
}
