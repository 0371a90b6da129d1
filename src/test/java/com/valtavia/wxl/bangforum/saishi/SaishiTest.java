/*
 * Runs the tournament screens under Robolectric against the seeded season. It reads lists column
 * by column with col() and follows each tap through the intent it starts with next(). Viewer tests
 * log in as ordinary users. Referee tests log in as REFEREE and insert their own group,
 * contestants and matches straight into the server's store with newMatch(). Picker and confirm
 * dialogs are driven by pick(), score() and confirm(), which find the dialog by a view id, turn
 * its wheels and tap its buttons after the required pause. The tall h2000dp screen keeps every row
 * of these short lists attached, which col() depends on.
 */
package com.valtavia.wxl.bangforum.saishi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valtavia.wxl.bangforum.AppTestCase;
import com.valtavia.wxl.bangforum.MainActivity;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity;
import com.valtavia.wxl.bangforum.ui.saishi.SaishiFragment;
import com.valtavia.wxl.bangforum.ui.saishi.activity.CaipanDetailActivity;
import com.valtavia.wxl.bangforum.ui.saishi.activity.CaipanIndexActivity;
import com.valtavia.wxl.bangforum.ui.saishi.activity.CaipanStartActivity;
import com.valtavia.wxl.bangforum.ui.saishi.activity.JifenRankActivity;
import com.valtavia.wxl.bangforum.ui.saishi.activity.RankActivity;
import com.valtavia.wxl.bangforum.ui.saishi.activity.RecordActivity;
import com.valtavia.wxl.bangforum.ui.saishi.activity.SaijiListActivity;
import com.valtavia.wxl.bangforum.ui.saishi.activity.SaishiDetailActivity;
import com.wt.weiutils.contrarywind.view.WheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The tournament screens against the seeded season "2024春季联赛": levels 甲级 (groups A/B,
 * round robin), 甲级淘汰赛 (knockout), 双打组; the finished match 1 张伟 2:0 王芳. The referee
 * tests work on matches of their own, in a group of their own, so the seeded ones stay as seeded.
 */
@Config(qualifiers = "h2000dp")
public class SaishiTest extends AppTestCase {
    /**
     * The phone of the seeded referee. Logging in with it makes the referee entry visible and
     * allows starting, scoring and closing matches.
     */
    private static final String REFEREE = "13900000002";

    @Test
    public void theTournamentTabShowsTheLevelsOfEachPlayTypeAndOpensTheirSchedule() {
        login("13800120001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.bottomSaishi.performClick();
        SaishiFragment tab = saishiTab(main);
        RecyclerView levels = tab.databing.recyclerList;
        // Play type 1 lists the two singles levels in order, with their start times. The referee
        // entry stays hidden for an ordinary user.
        waitUntil(() -> col(levels, R.id.textName).equals(Arrays.asList("甲级", "甲级淘汰赛")));
        assertEquals(Arrays.asList("05月01日 09:00开赛", "05月20日 09:00开赛"), col(levels, R.id.textStartTime));
        assertEquals(View.GONE, tab.databing.linearCaipan.getVisibility());

        // Play type 2 leaves only the doubles level. Tapping it opens the schedule with playType
        // 2, season 1 and that level's id 3.
        tab.databing.play2Layout.performClick();
        waitUntil(() -> col(levels, R.id.textName).equals(Arrays.asList("双打组")));
        levels.getChildAt(0).performClick();
        Intent next = next(main, SaijiListActivity.class);
        assertEquals(2, next.getIntExtra("playType", 0));
        assertEquals(1, next.getIntExtra("gameId", 0));
        assertEquals(3, next.getIntExtra("level_id", 0));

        tab.databing.linearRank.performClick();
        next(main, RankActivity.class);
        tab.databing.linearSaicheng.performClick();
        // The general schedule link opens the same screen without level_id, unlike a level row.
        assertFalse(next(main, SaijiListActivity.class).hasExtra("level_id"));
    }

    @Test
    public void theRankingListsEachPlayTypeAndSearchesByName() {
        login("13800120002");
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        RecyclerView list = rank.databing.recyclerList;
        // Rows are ordered by points. The one finished match moved its winner from 1500 to 1510
        // and its loser to 1490, so their rows read 1 win at 100% and 1 loss at 0%. Players with
        // no match read 0%.
        waitUntil(() -> col(list, R.id.textUserName).size() >= 4);
        assertEquals(Arrays.asList("张伟", "李强", "刘洋", "王芳"), col(list, R.id.textUserName).subList(0, 4));
        assertEquals(Arrays.asList("1", "2", "3", "4"), col(list, R.id.textRank).subList(0, 4));
        assertEquals(Arrays.asList("1510", "1500", "1500", "1490"), col(list, R.id.textJifen).subList(0, 4));
        assertEquals(Arrays.asList("1", "0", "0", "0"), col(list, R.id.textSuccess).subList(0, 4));
        assertEquals(Arrays.asList("0", "0", "0", "1"), col(list, R.id.textFail).subList(0, 4));
        assertEquals(Arrays.asList("100%", "0%", "0%", "0%"), col(list, R.id.textShenglv).subList(0, 4));

        rank.databing.imageSearch.performClick();
        rank.databing.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        // Searching with an empty box is refused with a toast; a one-character search is then
        // made.
        rank.databing.editSearch.setText("王");
        rank.databing.editSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The single match keeps rank 4 from the full list, not its row position 1.
        waitUntil(() -> col(list, R.id.textUserName).equals(Arrays.asList("王芳")));
        assertEquals(Arrays.asList("4"), col(list, R.id.textRank));
        rank.databing.clearSearch.performClick();
        waitUntil(() -> col(list, R.id.textUserName).size() >= 4);

        rank.databing.play2Layout.performClick();
        // Doubles rows put the pair's two names on separate lines.
        waitUntil(() -> col(list, R.id.textUserName).contains("陈晨\n赵磊"));
        rank.databing.play1Layout.performClick();
        waitUntil(() -> col(list, R.id.textUserName).contains("张伟"));
        // The record link passes the contestant id and the win-rate text already shown on the row.
        list.getChildAt(0).findViewById(R.id.text_record).performClick();
        Intent record = next(rank, RecordActivity.class);
        assertEquals(1, record.getIntExtra("contestant_id", 0));
        assertEquals("100%", record.getStringExtra("win_rate"));
    }

    @Test
    public void aContestantsRecordShowsEachFinishedMatchFromTheirSide() {
        login("13800120003");
        Intent in = new Intent().putExtra("contestant_id", 2).putExtra("win_rate", "0%");
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, in).setup().get();
        RecyclerView list = record.databing.recyclerList;
        // Contestant 2 has one finished match. Names and game totals stay in match order, side a
        // first. The contestant's side shows its pre-match 1500 in parentheses with the -10
        // change, while side a's change field is hidden. The passed win rate is shown with its
        // label.
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals("胜率:0%", record.databing.textShenglv.getText().toString());
        View row = list.getChildAt(0);
        assertEquals("05-01 09:00:00", text(row, R.id.textTime));
        assertEquals("小组循环赛A组", text(row, R.id.textTitle));
        assertEquals("张伟", text(row, R.id.textName1));
        assertEquals("王芳", text(row, R.id.textName2));
        assertEquals("(1500)", text(row, R.id.textScore2));
        assertEquals("-10", text(row, R.id.textScore21));
        assertEquals(View.GONE, row.findViewById(R.id.textScore11).getVisibility());
        assertEquals("2", text(row, R.id.textBifen1));
        assertEquals("0", text(row, R.id.textBifen2));
    }

    @Test
    public void theScheduleFollowsSeasonTypeSegmentAndGroupInBothFormats() {
        login("13800120004");
        Intent in = new Intent().putExtra("playType", 1).putExtra("gameId", 1).putExtra("level_id", 1);
        SaijiListActivity saiji = Robolectric.buildActivity(SaijiListActivity.class, in).setup().get();
        RecyclerView list = saiji.databing.recyclerList;
        // Level 1 opens on group A with its three matches. Only the first one is finished and has
        // a score; the other two show a dash.
        waitUntil(() -> col(list, R.id.textName1).equals(Arrays.asList("张伟", "张伟", "王芳")));
        assertEquals("2024春季联赛", saiji.databing.textTitle.getText().toString());
        assertEquals("甲级", saiji.databing.textFenduan.getText().toString());
        assertEquals("A组", saiji.databing.textFenzu.getText().toString());
        assertEquals("小组循环赛", saiji.databing.textSaizhi.getText().toString());
        assertEquals(Arrays.asList("已结束", "未开始", "未开始"), col(list, R.id.textStatus));
        assertEquals(Arrays.asList("2", "-", "-"), col(list, R.id.textScore1));
        assertEquals(Arrays.asList("循环赛A组", "循环赛A组", "循环赛A组"), col(list, R.id.textTitle));
        // An unstarted match opens nothing, while the finished one opens its detail by schedule
        // id.
        list.getChildAt(1).performClick();
        assertNull(shadowOf(saiji).getNextStartedActivity());
        list.getChildAt(0).performClick();
        assertEquals(1, next(saiji, SaishiDetailActivity.class).getIntExtra("schedule_id", 0));
        // The points link passes the current group's id and name.
        saiji.databing.textJiRank.performClick();
        Intent points = next(saiji, JifenRankActivity.class);
        assertEquals(1, points.getIntExtra("group_id", 0));
        assertEquals("A组", points.getStringExtra("group_name"));

        // Choosing group B reloads the list with that group's single match.
        saiji.databing.linearFenzu.performClick();
        pick("B组");
        waitUntil(() -> col(list, R.id.textName1).equals(Arrays.asList("刘洋")));

        // The knockout level switches the format to knockout, hides the group picker and lists one
        // row per round. The semi-final row nests its 2 matches, and the second one is schedule 6.
        saiji.databing.linearFenduan.performClick();
        pick("甲级淘汰赛");
        waitUntil(() -> col(list, R.id.textTitle).equals(Arrays.asList("半决赛", "决赛"))
                && saiji.databing.textSaizhi.getText().toString().equals("淘汰赛"));
        assertEquals(View.GONE, saiji.databing.linearFenzu.getVisibility());
        ViewGroup semis = list.getChildAt(0).findViewById(R.id.hisSearch);
        assertEquals(2, semis.getChildCount());
        assertEquals("刘洋", text(semis.getChildAt(0), R.id.textName2));
        semis.getChildAt(1).performClick();
        assertEquals(6, next(saiji, SaishiDetailActivity.class).getIntExtra("schedule_id", 0));

        // In the schedule, doubles pairs are joined with a dash, while the ranking joins them with
        // a line break.
        saiji.databing.typeLayout.performClick();
        pick("双打");
        waitUntil(() -> col(list, R.id.textName1).equals(Arrays.asList("陈晨-赵磊"))
                && saiji.databing.textSaizhi.getText().toString().equals("小组循环赛"));
        assertEquals("双打组", saiji.databing.textFenduan.getText().toString());

        // Picking the season again reloads the doubles schedule.
        saiji.databing.textTitle.performClick();
        pick("2024春季联赛");
        waitUntil(() -> col(list, R.id.textName2).equals(Arrays.asList("孙丽-周杰")));
    }

    @Test
    public void aGroupsPointsTableRanksItsContestants() {
        login("13800120005");
        Intent in = new Intent().putExtra("game_id", 1).putExtra("group_id", 1).putExtra("group_name", "A组");
        JifenRankActivity points = Robolectric.buildActivity(JifenRankActivity.class, in).setup().get();
        RecyclerView list = points.databing.recyclerList;
        // Group A's table gives 3 points for the win and 0 for the loss. One win and no loss reads
        // 100%, and a contestant with no match played reads 0%.
        waitUntil(() -> list.getChildCount() == 3);
        assertEquals("小组循环赛积分榜", points.databing.textTitle.getText().toString());
        assertEquals("A组", points.databing.textName.getText().toString());
        assertEquals(Arrays.asList("张伟", "李强", "王芳"), col(list, R.id.textUserName));
        assertEquals(Arrays.asList("1", "2", "3"), col(list, R.id.textRank));
        assertEquals(Arrays.asList("3", "0", "0"), col(list, R.id.textJifen));
        assertEquals(Arrays.asList("1", "0", "0"), col(list, R.id.textSuccess));
        assertEquals(Arrays.asList("0", "0", "1"), col(list, R.id.textFail));
        assertEquals(Arrays.asList("100%", "0%", "0%"), col(list, R.id.textShenglv));
    }

    @Test
    public void aMatchsDetailShowsTheTotalAndEachGame() {
        login("13800120006");
        SaishiDetailActivity detail = Robolectric.buildActivity(SaishiDetailActivity.class,
                new Intent().putExtra("schedule_id", 1)).setup().get();
        RecyclerView games = detail.databing.recyclerView;
        // Match 1 shows its 2:0 total, date and finished status, with one row per game in side
        // order: 21-15 and 21-18.
        waitUntil(() -> games.getChildCount() == 2);
        assertEquals("张伟", detail.databing.textName1.getText().toString());
        assertEquals("王芳", detail.databing.textName2.getText().toString());
        assertEquals("2", detail.databing.textScore1.getText().toString());
        assertEquals("0", detail.databing.textScore2.getText().toString());
        assertEquals("05月01日", detail.databing.textStartTime.getText().toString());
        assertEquals("已结束", detail.databing.textStatus.getText().toString());
        assertEquals(Arrays.asList("21", "21"), col(games, R.id.textScore1));
        assertEquals(Arrays.asList("15", "18"), col(games, R.id.textScore2));
    }

    @Test
    public void theRefereeEntryOpensTheAssignedScheduleWithItsActions() {
        login(REFEREE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.bottomSaishi.performClick();
        SaishiFragment tab = saishiTab(main);
        // The referee entry appears only after the tab has loaded the user's rights, so the test
        // waits for it.
        waitUntil(() -> tab.databing.linearCaipan.getVisibility() == View.VISIBLE);
        tab.databing.linearCaipan.performClick();
        next(main, CaipanIndexActivity.class);

        // The index is opened directly because it needs no extras from the intent checked above.
        CaipanIndexActivity index = Robolectric.buildActivity(CaipanIndexActivity.class).setup().get();
        RecyclerView list = index.databing.recyclerList;
        waitUntil(() -> col(list, R.id.textStatus).equals(Arrays.asList("已结束", "未开始", "未开始")));
        assertEquals(Arrays.asList("张伟", "张伟", "王芳"), col(list, R.id.textName1));
        // On the finished match the edit icon is invisible, while on an unstarted one it opens the
        // start screen. Tapping an unstarted row's body opens nothing, and tapping the finished
        // row opens its referee detail.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.imageEdit).getVisibility());
        list.getChildAt(1).findViewById(R.id.imageEdit).performClick();
        assertEquals(2, next(index, CaipanStartActivity.class).getIntExtra("schedule_id", 0));
        list.getChildAt(1).performClick();
        assertNull(shadowOf(index).getNextStartedActivity());
        list.getChildAt(0).performClick();
        assertEquals(1, next(index, CaipanDetailActivity.class).getIntExtra("schedule_id", 0));

        // Setting the format and then the level to knockout shows the rounds. The final's only
        // match is schedule 7.
        index.databing.linearSaizhi.performClick();
        pick("淘汰赛");
        index.databing.linearFenduan.performClick();
        pick("甲级淘汰赛");
        waitUntil(() -> col(list, R.id.textTitle).equals(Arrays.asList("半决赛", "决赛")));
        ViewGroup finals = list.getChildAt(1).findViewById(R.id.hisSearch);
        finals.getChildAt(0).findViewById(R.id.imageEdit).performClick();
        assertEquals(7, next(index, CaipanStartActivity.class).getIntExtra("schedule_id", 0));
    }

    @Test
    public void choosingARuleStartsTheMatchWithThatManyGames() {
        // status 1 with rule 0 gives a match that has not started and has no rule yet, between 选甲
        // and 选乙.
        int match = newMatch("选", 1, 0);
        login(REFEREE);
        CaipanStartActivity start = Robolectric.buildActivity(CaipanStartActivity.class,
                new Intent().putExtra("schedule_id", match)).setup().get();
        waitUntil(() -> "选甲".equals(start.databing.textName1.getText().toString()));
        assertEquals("选乙", start.databing.textName2.getText().toString());
        assertEquals("13800120091", start.databing.textMobile1.getText().toString());
        assertEquals("1000分", start.databing.textScore1.getText().toString());
        assertEquals("05月01日", start.databing.textStartTime.getText().toString());
        assertEquals("未开始", start.databing.textStatus.getText().toString());
        // The game type label joins the format with the group name, here the referee group made by
        // newMatch.
        assertEquals("小组循环赛裁判组", start.databing.textGameType.getText().toString());

        start.databing.textStartGame.performClick();
        waitUntil(() -> dialogWith(R.id.wheelView) != null);
        // The first rule picker is cancelled to show that cancelling starts nothing. The second
        // one picks the five-game rule, which opens the detail and closes this screen.
        tap(dialogWith(R.id.wheelView).findViewById(R.id.text_cancel));
        start.databing.textStartGame.performClick();
        pick("五局三胜");
        Intent detail = next(start, CaipanDetailActivity.class);
        assertEquals(match, detail.getIntExtra("schedule_id", 0));
        assertTrue(start.isFinishing());

        CaipanDetailActivity game = Robolectric.buildActivity(CaipanDetailActivity.class, detail).setup().get();
        // The five-game rule creates five game rows, all at 0, and the match is now in progress.
        waitUntil(() -> game.databing.recyclerView.getChildCount() == 5);
        assertEquals("进行中", game.databing.textStatus.getText().toString());
        assertEquals(Arrays.asList("0", "0", "0", "0", "0"), col(game.databing.recyclerView, R.id.textScore1));
    }

    @Test
    public void theRefereeEntersEachGameAndReportsTheResult() {
        // status 2 with rule 1 is an in-progress match with three games, all still at 0.
        int match = newMatch("报", 2, 1);
        login(REFEREE);
        CaipanDetailActivity game = open(match);
        RecyclerView games = game.databing.recyclerView;
        waitUntil(() -> games.getChildCount() == 3);

        // Submitting with every game at 0:0 is refused, since neither side has won more games.
        confirm(game, R.id.textSubmit, R.id.tv_confirm);
        waitUntil(() -> "比分无法决出胜负，请检查比分".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(game.isFinishing());

        // Side a wins games 1 and 3 and side b wins game 2, so the totals read 2 and 1.
        score(games, 0, 21, 15);
        score(games, 1, 18, 21);
        score(games, 2, 21, 19);
        assertEquals(Arrays.asList("21", "18", "21"), col(games, R.id.textScore1));
        assertEquals(Arrays.asList("15", "21", "19"), col(games, R.id.textScore2));
        assertEquals("2", game.databing.textScoreTotal1.getText().toString());
        assertEquals("1", game.databing.textScoreTotal2.getText().toString());

        // Cancelling the confirm keeps the screen open. idle(1000) lets any delayed work run
        // before the check.
        confirm(game, R.id.textSubmit, R.id.tv_cancel);
        idle(1000);
        assertFalse(game.isFinishing());
        confirm(game, R.id.textSubmit, R.id.tv_confirm);
        waitUntil(game::isFinishing);

        // The public detail of the same match then shows the submitted 2:1, its games and the
        // finished status.
        SaishiDetailActivity result = Robolectric.buildActivity(SaishiDetailActivity.class,
                new Intent().putExtra("schedule_id", match)).setup().get();
        waitUntil(() -> result.databing.recyclerView.getChildCount() == 3);
        assertEquals("2", result.databing.textScore1.getText().toString());
        assertEquals("1", result.databing.textScore2.getText().toString());
        assertEquals("已结束", result.databing.textStatus.getText().toString());
        assertEquals(Arrays.asList("15", "21", "19"), col(result.databing.recyclerView, R.id.textScore2));
    }

    @Test
    public void voidingAMatchClosesItAndRestartingReturnsToTheRuleChoice() {
        // Two separate in-progress matches are used, so voiding one cannot change the restart
        // check on the other.
        int voided = newMatch("废", 2, 1);
        int restarted = newMatch("重", 2, 1);
        login(REFEREE);
        CaipanDetailActivity game = open(voided);
        waitUntil(() -> "进行中".equals(game.databing.textStatus.getText().toString()));
        confirm(game, R.id.textCancel, R.id.tv_cancel);
        idle(1000);
        assertFalse(game.isFinishing());
        // Voiding closes the screen without opening another, and the start screen then shows the
        // match as not started.
        confirm(game, R.id.textCancel, R.id.tv_confirm);
        waitUntil(game::isFinishing);
        assertNull(shadowOf(game).getNextStartedActivity());
        CaipanStartActivity start = Robolectric.buildActivity(CaipanStartActivity.class,
                new Intent().putExtra("schedule_id", voided)).setup().get();
        waitUntil(() -> "未开始".equals(start.databing.textStatus.getText().toString()));

        CaipanDetailActivity again = open(restarted);
        waitUntil(() -> "进行中".equals(again.databing.textStatus.getText().toString()));
        // Restarting closes the detail and opens the start screen of the same match, so a rule can
        // be chosen again.
        confirm(again, R.id.textAgain, R.id.tv_confirm);
        waitUntil(again::isFinishing);
        assertEquals(restarted, next(again, CaipanStartActivity.class).getIntExtra("schedule_id", 0));
    }

    @Test
    public void aFinishedMatchIsShownWithoutActionsOrEditing() {
        login(REFEREE);
        // Seeded match 1 is finished, so the bottom actions are gone while its totals and game
        // type are shown.
        CaipanDetailActivity game = open(1);
        RecyclerView games = game.databing.recyclerView;
        waitUntil(() -> games.getChildCount() == 2);
        assertEquals("已结束", game.databing.textStatus.getText().toString());
        assertEquals(View.GONE, game.databing.linearBottom.getVisibility());
        assertEquals("2", game.databing.textScoreTotal1.getText().toString());
        assertEquals("0", game.databing.textScoreTotal2.getText().toString());
        assertEquals("小组循环赛A组", game.databing.textGameType.getText().toString());
        assertEquals(Arrays.asList("21", "21"), col(games, R.id.textScore1));
        // Clearing the recorded dialogs first means a null latest dialog shows that the score tap
        // opened none.
        ShadowDialog.reset();
        games.getChildAt(0).findViewById(R.id.textScore1).performClick();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theRaceRepliesForALostLoginAndAMissingRefereeRight() {
        // Without a login, the ranking screen shows the login toast and opens PhoneOneActivity.
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        waitUntil(() -> shadowOf(rank).peekNextStartedActivity() != null);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(rank, PhoneOneActivity.class);

        int match = newMatch("权", 1, 0);
        login("13800120007");
        // A logged-in user who is not the referee can load the start screen, but choosing a rule
        // is refused with a toast. The screen stays open and nothing is started.
        CaipanStartActivity start = Robolectric.buildActivity(CaipanStartActivity.class,
                new Intent().putExtra("schedule_id", match)).setup().get();
        waitUntil(() -> "权甲".equals(start.databing.textName1.getText().toString()));
        start.databing.textStartGame.performClick();
        pick("三局两胜");
        waitUntil(() -> "您没有裁判权限".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    // ---- helpers --------------------------------------------------------------------------------

    /** Logs in on the app's code-login screen and forgets the screens that login started. */
    private static void login(String phone) {
        // logIn leaves the screens it started queued on the login activity. Popping them all means
        // that later next() checks see only what a test's own taps start.
        Activity login = logIn(phone);
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the home screen the login opened is not what the tests look for
        }
    }

    /** A user's tap on a dialog button, after the pause (500 ms of wall time) the dialogs require between taps. */
    private static void tap(View button) {
        // Advances both the looper clock and wall time by 600 ms, past the 500 ms the dialogs need
        // between taps.
        idle(600);
        button.performClick();
    }

    /** A match of two new contestants in the referee's own group of 甲级; status 2 has a rule. */
    private static int newMatch(String tag, int status, int ruleId) {
        // The referee group is looked up by name and created once under level 1, so every referee
        // match shares it.
        List<JsonObject> groups = SERVER.store().rows("groups");
        // Holding the store's lock makes the group lookup, the id choice in add and each insert
        // one step for any code that locks the same object.
        synchronized (SERVER.store()) {
            JsonObject group = groups.stream().filter(g -> "裁判组".equals(g.get("name").getAsString())).findFirst().orElse(null);
            if (group == null) group = add("groups", json("level_id", 1, "name", "裁判组"));
            // Both contestants start at 1000 points, shown as 1000分. The tag prefixes their names,
            // so each test can find its own match.
            JsonObject a = add("contestants", json("type", 1, "name", tag + "甲", "phone", "13800120091", "rank_integral", 1000));
            JsonObject b = add("contestants", json("type", 1, "name", tag + "乙", "phone", "13800120092", "rank_integral", 1000));
            // The match is in season 1 and level 1 with 0:0 and an empty games list. status and
            // ruleId decide how far along it starts.
            JsonObject m = json("game_id", 1, "level_id", 1, "group_id", group.get("id").getAsInt(), "a", a.get("id").getAsInt(),
                    "b", b.get("id").getAsInt(), "status", status, "rule_id", ruleId, "score_a", 0, "score_b", 0, "start_time", "2024-05-01 12:00:00");
            m.add("details", new JsonArray());
            return add("schedules", m).get("id").getAsInt();
        }
    }

    private static JsonObject add(String table, JsonObject row) {
        List<JsonObject> rows = SERVER.store().rows(table);
        // A new id is the table's highest id plus 1, or 1 for an empty table. With ids 1, 2 and 5
        // present, the new row gets 6.
        row.addProperty("id", rows.stream().mapToInt(r -> r.get("id").getAsInt()).max().orElse(0) + 1);
        rows.add(row);
        return row;
    }

    private static CaipanDetailActivity open(int match) {
        return Robolectric.buildActivity(CaipanDetailActivity.class, new Intent().putExtra("schedule_id", match)).setup().get();
    }

    private static SaishiFragment saishiTab(MainActivity main) {
        // The tab's fragment is added after the bottom tap, so the test waits for it before
        // looking it up.
        waitUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SaishiFragment));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SaishiFragment) return (SaishiFragment) f;
        }
        throw new AssertionError("no tournament tab");
    }

    /** Taps a game's first score, turns both wheels to the scores and confirms. */
    private static void score(RecyclerView games, int row, int a, int b) {
        // Clearing the recorded dialogs keeps dialogWith from finding an earlier score dialog.
        ShadowDialog.reset();
        games.getChildAt(row).findViewById(R.id.textScore1).performClick();
        Dialog d = dialogWith(R.id.wheelView1);
        // The wheel index is used as the score; the asserted rows show that item 21 reads 21.
        turn(d.findViewById(R.id.wheelView), a);
        turn(d.findViewById(R.id.wheelView1), b);
        tap(d.findViewById(R.id.text_confirm_cancek));
        // A short idle lets the row update after the dialog closes.
        idle(100);
    }

    /** Picks the item with this title in the picker on screen and confirms it. */
    private static void pick(String title) {
        waitUntil(() -> dialogWith(R.id.wheelView) != null);
        Dialog d = dialogWith(R.id.wheelView);
        WheelView wheel = d.findViewById(R.id.wheelView);
        List<String> items = new ArrayList<>();
        try {
            // The wheel's items are read from its private adapter field, so the title can be found
            // and turned to by index.
            java.lang.reflect.Field f = WheelView.class.getDeclaredField("adapter");
            f.setAccessible(true);
            WheelView.WheelAdapter<?> a = (WheelView.WheelAdapter<?>) f.get(wheel);
            for (int i = 0; i < a.getItemsCount(); i++) items.add(String.valueOf(a.getItem(i)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Fails, listing the offered items, when the title is not among them.
        assertTrue(title + " in " + items, items.contains(title));
        turn(wheel, items.indexOf(title));
        tap(d.findViewById(R.id.text_confirm_cancek));
        // Reset so that the next pick cannot find this dialog.
        ShadowDialog.reset();
    }

    /** Brings the wheel to an item and lets go of it, as a finger does. */
    private static void turn(WheelView wheel, int index) {
        // setCurrentItem moves the wheel. The following down and up at one point, 500 ms apart,
        // pass it through its touch-release handling as well.
        wheel.setCurrentItem(index);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** Taps a button, then the given button of the confirm dialog it opens. */
    private static void confirm(Activity a, int button, int answer) {
        ShadowDialog.reset();
        a.findViewById(button).performClick();
        // The answer's own id picks the confirm dialog even when a newer loading dialog is
        // showing.
        tap(dialogWith(answer).findViewById(answer));
    }

    /** The last dialog on screen that holds this view (the loading dialog may show above it). */
    private static Dialog dialogWith(int id) {
        // Searches newest first and skips dialogs already dismissed. It returns null when no
        // showing dialog holds the id, which is why callers wait for a non-null result.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    private static Intent next(Activity from, Class<?> screen) {
        // Waits for a queued start, then pops it so each call uses up one intent, and checks the
        // target screen.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static void idle(long ms) {
        // Runs the main looper's clock forward, sleeps the same wall time for throttles measured
        // in real time, then runs whatever became due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns one text per attached row in layout order, so rows scrolled off screen are not
     * included.
     */
    private static List<String> col(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) l.add(text(rv.getChildAt(i), id));
        return l;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
