/*
 * Tests the message screens against the test server: each test has accounts send messages, follow,
 * like or reply through server calls, then opens an activity, waits for its list to load and
 * drives taps, long presses, dialogs and popups. Each check reads the screen, the latest toast,
 * the next started intent or the server's own answer. reminders() is shared by two tests and
 * returns only once the reminders screen has loaded. Several steps depend on the order the server
 * returns rows in, so row 0 is always a known item.
 */
package com.valtavia.wxl.bangforum.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.ui.message.act.FriendsActivity;
import com.valtavia.wxl.bangforum.ui.message.act.MessageActivity;
import com.valtavia.wxl.bangforum.ui.message.act.ReplayActivity;
import com.valtavia.wxl.bangforum.ui.message.act.SixinActivity;
import com.valtavia.wxl.bangforum.ui.message.act.SixinListActivity;
import com.valtavia.wxl.bangforum.ui.message.act.TixingActivity;
import com.valtavia.wxl.bangforum.ui.user.act.ZanActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import q.rorbin.badgeview.QBadgeView;

/** The message centre, system notices, reminders, new fans and replies to me. */
public class MessagesTest extends PeopleTestCase {

    private static TixingActivity reminders() {
        TixingActivity a = open(TixingActivity.class, new Intent());
        // Waits for either outcome, because an empty result fills no rows and shows the no-data
        // view instead; waiting on rows alone would never end for an account without reminders.
        waitUntil(() -> a.databing.recyclerFeedback.getChildCount() > 0 || a.databing.linearNoData.linearNoData.getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void theMessageCentreListsConversationsAndTheLatestNoticeAndDeletesAConversation() throws Exception {
        Other self = me("13800090301");
        Other b = new Other("13800090302"), b2 = new Other("13800090310");
        // b2 writes first and b a second later, so b's conversation is row 0; the click that
        // expects b.uid depends on this.
        b2.call("/Message/send", "receive_uid", self.uid, "content", "周末练球");
        Thread.sleep(1000); // the list puts the conversation with the later second first
        b.call("/Message/send", "receive_uid", self.uid, "content", "明天比赛见");
        SixinListActivity a = open(SixinListActivity.class, new Intent());
        // The notice text loads apart from the list, so both are awaited before anything is read.
        waitUntil(() -> texts(a.databing.recyclerList).contains("明天比赛见") && a.databing.textContent.length() > 0);
        assertTrue(texts(a.databing.recyclerList).contains(b.name));
        assertEquals("欢迎加入", a.databing.textContent.getText().toString());
        for (int i = 0; i < 2; i++) {
            // The badge is taken as the second child of the container around R.id.linear; each
            // sender sent one message, so both rows expect an unread count of 1.
            ViewGroup badged = (ViewGroup) a.databing.recyclerList.getChildAt(i).findViewById(R.id.linear).getParent();
            assertEquals(1, ((QBadgeView) badged.getChildAt(1)).getBadgeNumber());
        }

        a.databing.recyclerList.getChildAt(0).performClick();
        Intent chat = next(a);
        assertEquals(SixinActivity.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed by the other side's uid, which also confirms that row 0 is b and not
        // b2.
        assertEquals(b.uid, chat.getIntExtra("receive_uid", 0));
        SixinActivity c = open(SixinActivity.class, chat);
        waitUntil(() -> texts(c.databing.recyclerFeedback).contains("明天比赛见"));
        // a drag to the right across a fifth of the chat leaves it open, one across half closes it
        dragOnScreen(c.getWindow().getDecorView(), 0.1f, 0.3f);
        assertFalse(c.isFinishing());
        dragOnScreen(c.getWindow().getDecorView(), 0.1f, 0.6f);
        assertTrue(c.isFinishing());

        // The system-notice and reminder entries at the top of the list each start their own
        // screen.
        a.databing.linearSystem.performClick();
        assertEquals(MessageActivity.class.getName(), next(a).getComponent().getClassName());
        a.databing.linearTixing.performClick();
        assertEquals(TixingActivity.class.getName(), next(a).getComponent().getClassName());

        a.databing.recyclerList.getChildAt(0).performLongClick();
        // Item 1 of the long-press menu is the delete choice; the conversation then drops out of
        // the list and the success toast shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitUntil(() -> !texts(a.databing.recyclerList).contains("明天比赛见"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void systemNoticesListMine() {
        me("13800090303");
        MessageActivity a = open(MessageActivity.class, new Intent());
        waitUntil(() -> texts(a).contains("欢迎加入"));
        // A new account gets a notice that quotes its own number, beside the welcome notice.
        assertTrue(texts(a).contains("您的账号 13800090303 已注册成功。"));
    }

    @Test
    public void remindersOpenTheirScreenAreMarkedReadAndDeleted() {
        Other self = me("13800090304");
        int t = self.thread("点赞提醒帖");
        Other fan = new Other("13800090305");
        // The first call targets the thread and the second targets self, which gives the two
        // reminders awaited below: a like and a new fan.
        fan.call("/Invitation/join_follow_type", "target_id", t, "type", 3, "target_type", 1);
        fan.call("/Invitation/join_follow_type", "target_id", self.uid, "type", 5, "target_type", 3);
        TixingActivity a = reminders();
        waitUntil(() -> a.databing.recyclerFeedback.getChildCount() == 2);
        // The fan reminder comes first in the list; clicking it opens the fans screen.
        assertEquals("有1个新的粉丝关注了你", texts(a.databing.recyclerFeedback.getChildAt(0)).get(0));
        a.databing.recyclerFeedback.getChildAt(0).performClick();
        assertEquals(FriendsActivity.class.getName(), next(a).getComponent().getClassName());

        a.databing.recyclerFeedback.getChildAt(0).performLongClick();
        // The long press opens a popup whose delete action has the id textSearch; removing the fan
        // reminder leaves only the like reminder.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textSearch).performClick();
        waitUntil(() -> a.databing.recyclerFeedback.getChildCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(a.databing.recyclerFeedback).stream().anyMatch(x -> x.contains("点赞提醒帖") && x.contains("收到了1个用户的点赞")));
        a.databing.recyclerFeedback.getChildAt(0).performClick();
        Intent likes = next(a);
        assertEquals(ZanActivity.class.getName(), likes.getComponent().getClassName());
        ZanActivity z = open(ZanActivity.class, likes);
        waitUntil(() -> texts(z.databing.recyclerFeedback).contains(fan.name));
        // Opening the likes screen from the reminder makes the server report the reminder as seen.
        assertTrue(self.call("/message/my_remind").toString().contains("\"is_see\":1"));

        // Marking all as read brings the unread total from /member/message_index to 0.
        a.databing.imageYidu.performClick();
        waitUntil(() -> "已全部标为已读".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, self.call("/member/message_index").getAsJsonObject("data").get("total").getAsInt());
        a.databing.imageDelete.performClick();
        MyAccountTest.confirm("是否确认删除所有提醒？");
        waitUntil(() -> texts(a).contains("暂无提醒"));
        // On an empty list the delete button only shows a toast and opens no confirm dialog.
        a.databing.imageDelete.performClick();
        assertEquals("当前无数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNewFansReminderListsTheFanAndIsSeen() {
        Other self = me("13800090306");
        Other fan = new Other("13800090307");
        fan.call("/Invitation/join_follow_type", "target_id", self.uid, "type", 5, "target_type", 3);
        // The single follow made above leaves one reminder, so index 0 is its id; it is passed to
        // the screen as the "type" extra.
        int id = self.call("/message/my_remind").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsInt();
        FriendsActivity a = open(FriendsActivity.class, new Intent().putExtra("type", id));
        waitUntil(() -> texts(a.databing.recyclerFeedback).contains(fan.name));
        assertTrue(self.call("/message/my_remind").toString().contains("\"is_see\":1"));
        View row = a.databing.recyclerFeedback.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imageNews).getVisibility());
        assertTrue(texts(row).stream().anyMatch(t -> t.endsWith("关注了你")));
    }

    @Test
    public void repliesToMeAreListedLikedAndAnsweredInline() {
        Other self = me("13800090308");
        int mine = self.comment(2, "高远球要转腰");
        Other b = new Other("13800090309");
        // b replies to self's comment with reply_uid set to self, which puts a reply reminder in
        // self's list.
        b.call("/Comment/addComment", "type", 2, "invita_id", 2, "target_id", mine, "reply_uid", self.uid, "content", "说得对", "source", 1);
        TixingActivity list = reminders();
        list.databing.recyclerFeedback.getChildAt(0).performClick();
        Intent started = next(list);
        assertEquals(ReplayActivity.class.getName(), started.getComponent().getClassName());

        ReplayActivity a = open(ReplayActivity.class, started);
        waitUntil(() -> texts(a.databing.recyclerFeedback).contains("说得对"));
        // The reply row shows both b's reply and the comment it answered.
        assertTrue(texts(a.databing.recyclerFeedback).contains("高远球要转腰"));
        View row = a.databing.recyclerFeedback.getChildAt(0);
        row.findViewById(R.id.linearZan).performClick();
        waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        row.findViewById(R.id.linearCai).performClick();
        waitUntil(() -> "踩成功".equals(ShadowToast.getTextOfLatestToast()));

        // imageComment opens the inline comment box; sending it empty is refused with a toast and
        // no request.
        row.findViewById(R.id.imageComment).performClick();
        a.databing.includeComment.textSend.performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        a.databing.includeComment.etComment.setText("谢谢");
        a.databing.includeComment.textSend.performClick();
        waitUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // The answer appears among b's replies when queried with type 2.
        assertTrue(b.call("/member/my_reply", "type", 2).toString().contains("谢谢"));
    }
}
