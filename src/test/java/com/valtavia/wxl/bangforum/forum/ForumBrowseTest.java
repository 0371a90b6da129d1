/*
 * Robolectric tests that drive the home screen, a board's thread list, the search screens, the
 * font-size setting and a plain link page against the test server that AppTestCase exposes as
 * SERVER. Server answers arrive asynchronously, so each check first polls with waitUntil. The
 * static helpers are shared with ForumDetailTest. row, texts, click and find walk view trees and
 * bind RecyclerView rows on demand, because nothing is laid out unless a test asks. drain empties
 * the queue of started screens so that the next getNextStartedActivity call sees only what the
 * following action starts. A test that changes server rows or toggles memberships and likes puts
 * them back before it ends.
 */
package com.valtavia.wxl.bangforum.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valtavia.wxl.bangforum.AppTestCase;
import com.valtavia.wxl.bangforum.MainActivity;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.base.Share;
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity;
import com.valtavia.wxl.bangforum.ui.main.MainFragment;
import com.valtavia.wxl.bangforum.ui.main.act.ForumDetailActivity;
import com.valtavia.wxl.bangforum.ui.main.act.ForumSearchActivity;
import com.valtavia.wxl.bangforum.ui.main.act.SearchActivity;
import com.valtavia.wxl.bangforum.ui.main.act.ThreeWebViewActivity;
import com.valtavia.wxl.bangforum.ui.main.act.TypeListActivity;
import com.valtavia.wxl.bangforum.ui.user.act.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The home page, a board, joining it, likes, search and its history, link pages. */
public class ForumBrowseTest extends AppTestCase {

    @Test
    public void homePageShowsTheUserTilesAndBannerAndTheTilesOpenTheirScreens() {
        // Each test in this class logs in with a different number, which keeps the accounts of
        // different tests apart.
        logIn("13800080001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = main.findViewById(R.id.textUserName);
        // The name is filled in only after a load finishes, so wait until it has left the
        // logged-out placeholder and is not empty.
        waitUntil(() -> !"未登录".contentEquals(name.getText()) && name.getText().length() > 0);
        assertTrue(name.getText().toString().startsWith("用户"));
        RecyclerView groups = main.findViewById(R.id.recyclerMain);
        // The seeded home index has two tile groups, and the first one is checked below as the hot
        // boards.
        waitUntil(() -> groups.getAdapter().getItemCount() == 2);
        // The banner runs round: four swipes to the left come back to its first page, whose tap opens thread 1.
        View banner = main.findViewById(R.id.xbanner);
        // Each drag runs from 0.8 to 0.2 of the width, which is a leftward swipe. With the four
        // slides that the next test waits for, four swipes wrap around to slide one.
        for (int i = 0; i < 4; i++) dragOnScreen(banner, 0.8f, 0.2f);
        tapOnScreen(banner);
        // getNextStartedActivity removes the start it returns, so each later call sees only
        // screens started after it.
        Intent first = shadowOf(main).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), first.getComponent().getClassName());
        assertEquals(1, first.getIntExtra("id", 0));
        // row binds group 0 through the adapter even if the list has not laid it out, so its
        // nested tile texts can be read.
        View hot = row(groups, 0);
        assertTrue(texts(hot).contains("热门版块"));
        assertTrue(texts(hot).contains("综合讨论"));
        // A board tile (type 1, jump_id 0) opens its list; a link tile (type 2) the web page.
        View newbie = row(groups, 1);
        // click finds the label and climbs to its nearest parent that has a listener. That parent
        // is the tile itself.
        click(newbie, "关于我们");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(ThreeWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("关于我们", web.getStringExtra("title"));
        click(hot, "技术交流");
        Intent board = shadowOf(main).getNextStartedActivity();
        assertEquals(TypeListActivity.class.getName(), board.getComponent().getClassName());
        assertEquals(2, board.getIntExtra("typeid", 0));
        click(newbie, "入门教程");
        // This tile starts a screen carrying id 4, the thread that ForumDetailTest opens as a
        // tutorial.
        assertEquals(4, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void aBannerSlideOpensItsOwnTargetAfterTheHomePageReloadsAChangedBannerList() {
        logIn("13800080005");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The fragment is looked up among the activity's fragments so that its loaded index and
        // banner list can be read directly.
        MainFragment home = (MainFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainFragment).findFirst().get();
        // Both the index and the four bound slides must be present before the server list is
        // rotated; otherwise the rotation could reach the first load.
        waitUntil(() -> home.getInfo() != null && home.getBanner().size() == 4);
        // The rotation below changes what the reload returns, so this is the list the server
        // serves and not a copy.
        List<JsonObject> banners = SERVER.store().rows("banners");
        // Rotation by one puts the old first slide last. The slide that was second is now at index
        // 0, and a linktype of 2 shows that the reload has arrived.
        banners.add(banners.remove(0));
        try {
            // Coming back to the home page reloads the index; the slides keep their first list.
            controller.pause().resume();
            // The reloaded index already has the rotated order, while the slider on screen still
            // holds the list it bound first.
            waitUntil(() -> home.getInfo().banner.get(0).linktype == 2);
            // Starts queued earlier, including the one from the login, are discarded so that the
            // next start popped comes from the banner tap.
            drain(main);
            tapOnScreen(main.findViewById(R.id.xbanner));
            Intent first = shadowOf(main).getNextStartedActivity();
            assertEquals(ForumDetailActivity.class.getName(), first.getComponent().getClassName());
            assertEquals(1, first.getIntExtra("id", 0));
        } finally {
            // The inverse rotation moves the last row back to the front, restoring the seed order
            // even when an assertion fails.
            banners.add(0, banners.remove(banners.size() - 1));
        }
    }

    @Test
    public void aBoardListsItsThreadsAndAMemberJoinsAndLikes() {
        // No logIn has happened yet, so joining sends the visitor to the phone login screen.
        TypeListActivity out = board(2);
        waitUntil(() -> out.getCollectList().size() > 0);
        out.findViewById(R.id.textJoin).performClick();
        assertEquals(PhoneOneActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        logIn("13800080002");
        TypeListActivity list = board(2);
        TextView members = list.findViewById(R.id.textPersonNum);
        waitUntil(() -> list.getCollectList().size() > 0);
        assertEquals("技术交流", ((TextView) list.findViewById(R.id.textName)).getText().toString());
        // The label reads "成员 N". substring(3) drops the two characters and the space, so "成员 12"
        // gives 12.
        int before = Integer.parseInt(members.getText().toString().substring(3));
        list.findViewById(R.id.textJoin).performClick();
        waitUntil(() -> "加入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("成员 " + (before + 1), members.getText().toString());
        // The server keeps the membership: a fresh screen counts it too.
        TypeListActivity again = board(2);
        waitUntil(() -> again.getCollectList().size() > 0);
        assertEquals("成员 " + (before + 1), ((TextView) again.findViewById(R.id.textPersonNum)).getText().toString());
        // Tapping join on a board already joined leaves it, and the count goes back to before.
        again.findViewById(R.id.textJoin).performClick();
        waitUntil(() -> "取消加入成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("成员 " + before, ((TextView) again.findViewById(R.id.textPersonNum)).getText().toString());

        RecyclerView rv = again.findViewById(R.id.recyclerList);
        View first = row(rv, 0);
        // The like count is parsed as plain digits so that the +1 and −1 after the two taps can be
        // checked.
        int zan = Integer.parseInt(((TextView) first.findViewById(R.id.textZanNum)).getText().toString());
        first.findViewById(R.id.linearZan).performClick();
        waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // row is called again to read the row as it is bound after the update.
        assertEquals(String.valueOf(zan + 1), ((TextView) row(rv, 0).findViewById(R.id.textZanNum)).getText().toString());
        // A second tap on the same row undoes the like, which leaves the server's count as it was.
        first.findViewById(R.id.linearZan).performClick();
        waitUntil(() -> "取消点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(zan), ((TextView) row(rv, 0).findViewById(R.id.textZanNum)).getText().toString());

        // Earlier starts are flushed so that the start popped next belongs to the row tap.
        drain(again);
        row(rv, 0).performClick();
        Intent detail = shadowOf(again).getNextStartedActivity();
        assertEquals(ForumDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The intent's id must equal the first listed thread's id, so the row opens its own
        // thread.
        assertEquals(again.getCollectList().get(0).getId().intValue(), detail.getIntExtra("id", 0));
    }

    @Test
    public void searchFindsThreadsKeepsTheTermAndClearsTheHistory() {
        logIn("13800080003");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup hot = search.findViewById(R.id.hotSearch);
        // Hot terms come from the server, and their arrival shows that the screen has finished
        // loading.
        waitUntil(() -> hot.getChildCount() > 0);
        EditText field = search.findViewById(R.id.editSearch);
        // A term made only of spaces is rejected with a toast asking for a keyword.
        field.setText("   ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入帖子关键字", ShadowToast.getTextOfLatestToast());
        // The spaces around the term are trimmed before it is passed as the keywords extra.
        field.setText(" 高远球 ");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("高远球", next.getStringExtra("keywords"));

        // The results screen is built from the very intent the search screen started.
        ForumSearchActivity found = Robolectric.buildActivity(ForumSearchActivity.class, next).setup().get();
        RecyclerView rv = found.findViewById(R.id.recyclerList);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals("正手高远球总是打不到底线怎么办？", ((TextView) row(rv, 0).findViewById(R.id.textContent)).getText().toString());
        // Searching again from the results screen replaces the list; the new term has exactly one
        // match.
        found.databing.editSearch.setText(" 春季 ");
        found.databing.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> "春季联赛赛程公布".equals(((TextView) row(rv, 0).findViewById(R.id.textContent)).getText().toString()));
        assertEquals(1, rv.getAdapter().getItemCount());
        // A term with no matches shows the no-data block with its status text.
        ForumSearchActivity none = Robolectric.buildActivity(ForumSearchActivity.class,
                new Intent().putExtra("keywords", "无此词8")).setup().get();
        TextView status = none.databing.linearNoData.textStatus;
        waitUntil(() -> none.findViewById(R.id.linearNoData).getVisibility() == View.VISIBLE);
        assertEquals("没有相关帖子，换个词试试吧", status.getText().toString());

        SearchActivity back = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup mine = back.findViewById(R.id.hisSearch);
        // Three terms were searched: 高远球, 春季 and 无此词8. The last one is at index 0, so history
        // lists the newest first.
        waitUntil(() -> mine.getChildCount() == 3);
        assertEquals("无此词8", ((TextView) mine.getChildAt(0).findViewById(R.id.text_search_name)).getText().toString());
        // Clearing asks for confirmation in a dialog first, and only the confirm button empties
        // the list.
        back.databing.clearSearch.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要清除所有搜索记录吗？", ((TextView) ask.findViewById(R.id.tv_tips)).getText().toString());
        ask.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> mine.getChildCount() == 0);
        // A new screen, checked once its hot terms have loaded, still shows no history, so the
        // clear reached storage.
        SearchActivity later = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitUntil(() -> ((ViewGroup) later.findViewById(R.id.hotSearch)).getChildCount() > 0);
        assertEquals(0, ((ViewGroup) later.findViewById(R.id.hisSearch)).getChildCount());
    }

    @Test
    public void theFontSizeChosenInTheSettingsGoesToTheThreadPage() throws Exception {
        logIn("13800080004");
        SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The tap opens the size chooser, whose views are reached through zihaoBinding.
        set.databing.relativeZiti.performClick();
        RecyclerView list = set.zihaoBinding.recyclerList;
        // The last option is chosen, which later shows up as fontScale=1.25 on the thread page.
        View biggest = row(list, list.getAdapter().getItemCount() - 1);
        String title = ((TextView) biggest.findViewById(R.id.textName)).getText().toString();
        biggest.performClick();
        drain(set);
        // The first confirm is cancelled: the scale stays at 1 and no restart is started.
        set.zihaoBinding.textSure.performClick();
        Thread.sleep(600); // the dialog ignores a tap within half a second of the last
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Runs main-looper tasks posted up to 300 ms ahead, so anything the cancel schedules has
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1f, Share.Companion.getMultiple(set), 0f);
        assertNull(shadowOf(set).peekNextStartedActivity());
        // The second confirm shows the restart warning, and accepting it applies the size.
        set.zihaoBinding.textSure.performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("更改字体大小相关设置需要重启示例应用才能生效", ((TextView) sure.findViewById(R.id.tv_tips)).getText().toString());
        Thread.sleep(600);
        sure.findViewById(R.id.tv_confirm).performClick();
        assertEquals(title, ((TextView) set.findViewById(R.id.textZiti)).getText().toString());
        // The restart of the home screen is posted and not immediate, so wait for it to be queued.
        waitUntil(() -> shadowOf(set).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        ForumDetailActivity d = ForumDetailTest.open(2);
        String url = shadowOf(d.databing.webView).getLastLoadedUrl();
        // The thread URL carries the new scale, and the served page uses the larger font size.
        assertTrue(url.endsWith("&fontScale=1.25"));
        assertTrue(ForumDetailTest.get(url).contains("font-size:20px"));
    }

    @Test
    public void aLinkPageLoadsItsUrl() {
        // The about document served by the test server.
        String url = SERVER.baseUrl() + "/app/document/about";
        ThreeWebViewActivity web = Robolectric.buildActivity(ThreeWebViewActivity.class,
                new Intent().putExtra("title", "关于我们").putExtra("url", url)).setup().get();
        // The WebView is found by walking the decor view rather than by an id.
        android.webkit.WebView view = findWebView(web.getWindow().getDecorView());
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // The title extra appears as text somewhere in the window.
        assertTrue(texts(web.getWindow().getDecorView()).contains("关于我们"));
    }

    /** Forgets the screens started so far (the login's own start of the home screen). */
    static void drain(Activity a) {
        // Each call removes one queued start, so the loop ends only when the queue is empty.
        while (shadowOf(a).getNextStartedActivity() != null) { }
    }

    private static TypeListActivity board(int typeid) {
        // setup runs create, start and resume, so the board's first load has been requested when
        // this returns.
        return Robolectric.buildActivity(TypeListActivity.class, new Intent().putExtra("typeid", typeid)).setup().get();
    }

    static android.webkit.WebView findWebView(View v) {
        // Depth-first search that returns the first WebView it meets, or null when the tree has
        // none.
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** The row a list shows at a position, bound as the list would bind it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(RecyclerView rv, int position) {
        // Measuring at a width of 1080 and a height of at most 20000 lets the list lay out as many
        // rows as fit, without scrolling.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        RecyclerView.ViewHolder shown = rv.findViewHolderForAdapterPosition(position);
        // A row the list has laid out is returned as it is, so taps reach the list's own holder.
        if (shown != null) return shown.itemView;
        RecyclerView.Adapter a = rv.getAdapter();
        // Otherwise a detached holder is created and bound by the adapter, carrying the same texts
        // and bind-time listeners.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // An EditText is a TextView too, so field contents are included; each text ends with a
        // newline.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        // A RecyclerView's items are appended both as children and as bound rows, so text can
        // repeat. Callers only use contains.
        if (v instanceof RecyclerView) for (int i = 0; i < ((RecyclerView) v).getAdapter().getItemCount(); i++) b.append(texts(row((RecyclerView) v, i)));
        return b.toString();
    }

    /** Clicks the view (or its nearest clickable parent) that shows the text. */
    static void click(View root, String text) {
        // If no view shows the text, or no view up the chain has a listener, v ends null and
        // performClick throws, failing the test.
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        v.performClick();
    }

    private static View find(View v, String text) {
        // The match is exact and uses the whole text of a TextView, not a substring.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof RecyclerView) {
            // All of a list's items are searched, including those off screen, before its laid-out
            // children are searched.
            for (int i = 0; i < ((RecyclerView) v).getAdapter().getItemCount(); i++) {
                View r = row((RecyclerView) v, i), f = find(r, text);
                if (f != null) return f;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
