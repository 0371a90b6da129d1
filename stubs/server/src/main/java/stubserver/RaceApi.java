// Stand-in for the backend's tournament endpoints (race.race_game/* and race.referee/*) that the
// HttpUtil tournament screens call: seasons, levels, groups, schedules, rankings, match records and
// the referee's rule choice and result report. Missing or bad token → code 210.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class RaceApi {
    private final ForumServer srv;
    private final Store s;

    private RaceApi(ForumServer srv, Store s) {
        this.srv = srv;
        this.s = s;
    }

    static void register(ForumServer srv, Store s) {
        new RaceApi(srv, s).routes();
    }

    private void auth(String p, ForumServer.H h) {
        srv.on(p, true, 210, h);
    }

    private JsonObject one(String table, int id, String msg) {
        JsonObject r = s.row(table, id);
        if (r == null) throw Req.fail(msg);
        return r;
    }

    private String name(int contestant) {
        return J.s(s.row("contestants", contestant), "name");
    }

    private Stream<JsonObject> finished(int contestant) {
        return s.where("schedules", m -> J.i(m, "status") == 3 && (J.i(m, "a") == contestant || J.i(m, "b") == contestant));
    }

    /** [wins, losses] of a contestant over finished matches matching the filter. */
    private int[] record(int c, Stream<JsonObject> matches) {
        int[] wl = new int[2];
        matches.forEach(m -> wl[(J.i(m, "score_a") > J.i(m, "score_b")) == (J.i(m, "a") == c) ? 0 : 1]++);
        return wl;
    }

    private static String rate(int[] wl) {
        return wl[0] + wl[1] == 0 ? "0%" : Math.round(100.0 * wl[0] / (wl[0] + wl[1])) + "%";
    }

    private JsonObject matchRow(JsonObject m, int type) {
        return J.o("id", J.i(m, "id"), "game_id", J.i(m, "game_id"), "level_id", J.i(m, "level_id"), "group_id", J.i(m, "group_id"), "status", J.i(m, "status"),
                "score_a", J.i(m, "score_a"), "score_b", J.i(m, "score_b"), "contestant_a_name", name(J.i(m, "a")), "contestant_b_name", name(J.i(m, "b")),
                "type", type, "title", J.s(m, "round"), "eliminate_level", J.i(m, "round_no"));
    }

    private JsonObject referee(Req q, int scheduleId) {
        if (!J.b(q.user(), "is_referee")) throw Req.fail("您没有裁判权限");
        return one("schedules", scheduleId, "比赛不存在");
    }

    private void routes() {
        auth("/race.race_game/is_referee", q -> J.o("is_referee", J.b(q.user(), "is_referee")));
        auth("/race.race_game/level_info", q -> {
            Map<Integer, JsonArray> byType = new LinkedHashMap<>(Map.of(1, new JsonArray(), 2, new JsonArray()));
            s.rows("levels").forEach(l -> byType.getOrDefault(J.i(l, "type"), new JsonArray()).add(J.o("id", J.i(l, "id"), "game_id", J.i(l, "game_id"),
                    "name", J.s(l, "name"), "start_time", J.s(l, "start_time"), "type", J.i(l, "type"))));
            return J.o("list", byType.get(1), "doubles", byType.get(2));
        });
        auth("/race.race_game/tk", q -> {
            int type = q.i("type") == 2 ? 2 : 1;
            List<JsonObject> all = s.where("contestants", c -> J.i(c, "type") == type)
                    .sorted(Comparator.<JsonObject>comparingInt(c -> J.i(c, "rank_integral")).reversed().thenComparingInt(c -> J.i(c, "id"))).collect(Collectors.toList());
            List<JsonObject> hit = all.stream().filter(c -> J.s(c, "name").contains(q.str("search"))).collect(Collectors.toList());
            return J.map(J.page(hit, q.i("page"), q.has("limit") ? q.i("limit") : 100), c -> {
                int id = J.i(c, "id");
                int[] wl = record(id, finished(id));
                return J.o("id", id, "rank", all.indexOf(c) + 1, "name", J.s(c, "name"), "rank_integral", String.valueOf(J.i(c, "rank_integral")),
                        "win", String.valueOf(wl[0]), "lose", String.valueOf(wl[1]), "win_rate", rate(wl), "type", type);
            });
        });
        auth("/race.race_game/contestant_race_logs", q -> {
            int c = q.i("contestant_id");
            List<JsonObject> l = finished(c).sorted(Comparator.<JsonObject>comparingLong(m -> J.i(m, "finish_time")).reversed()).collect(Collectors.toList());
            return J.map(J.page(l, q.i("page"), q.has("limit") ? q.i("limit") : 20), m -> {
                boolean ko = J.b(s.row("levels", J.i(m, "level_id")), "knockout");
                JsonObject r = J.o("id", J.i(m, "id"), "contestant_id", c, "start_time", J.s(m, "start_time"), "type", ko ? 2 : 1, "type_name", ko ? "淘汰赛" : "小组循环赛",
                        "group_name", ko ? J.s(m, "round") : J.s(s.row("groups", J.i(m, "group_id")), "name"));
                for (String side : new String[] {"a", "b"}) {
                    int before = J.i(m, side + "_before"), change = J.i(m, side + "_change");
                    r.addProperty("contestant_" + side + "_id", J.i(m, side));
                    r.addProperty("contestant_" + side + "_name", name(J.i(m, side)));
                    r.addProperty("contestant_" + side + "_before_integral", String.valueOf(before));
                    r.addProperty("contestant_" + side + "_after_integral", String.valueOf(before + change));
                    r.addProperty("contestant_" + side + "_change_integral", change);
                    r.addProperty("contestant_" + side + "_bf", String.valueOf(J.i(m, "score_" + side)));
                }
                return r;
            });
        });
        auth("/race.race_game/lists", q -> J.map(s.rows("games"), g -> J.o("id", J.i(g, "id"), "name", J.s(g, "name"), "type", J.i(g, "type"))));
        auth("/race.race_game/level_group_map", q -> J.el(s.where("levels", l -> J.i(l, "game_id") == q.i("game_id") && (q.i("type") == 0 || J.i(l, "type") == q.i("type")))
                .map(l -> J.o("id", J.i(l, "id"), "name", J.s(l, "name"), "game_id", J.i(l, "game_id"), "lower_limit", J.i(l, "lower_limit"), "type", J.i(l, "type"),
                        "children", s.where("groups", g -> J.i(g, "level_id") == J.i(l, "id")).map(g -> J.o("id", J.i(g, "id"), "level_id", J.i(g, "level_id"), "name", J.s(g, "name")))))));
        auth("/race.race_game/eliminate_check", q -> {
            boolean ko = J.b(one("levels", q.i("level_id"), "赛段不存在"), "knockout");
            q.code = ko ? 200 : 201;
            q.msg = ko ? "淘汰赛" : "小组循环赛";
            return null;
        });
        auth("/race.race_game/schedule_info", q -> {
            int level = q.i("level_id"), group = q.i("group_id");
            Stream<JsonObject> st = s.where("schedules", m -> J.i(m, "level_id") == level && (group == 0 || q.i("type") == 2 || J.i(m, "group_id") == group))
                    .sorted(Comparator.comparingInt(m -> J.i(m, "id")));
            if (q.i("type") != 2) return J.el(st.map(m -> matchRow(m, 1)));
            Map<String, JsonArray> rounds = new LinkedHashMap<>();
            st.forEach(m -> rounds.computeIfAbsent(J.s(m, "round"), k -> new JsonArray()).add(matchRow(m, 2)));
            return J.map(rounds.entrySet(), e -> J.o("title", e.getKey(), "data", e.getValue()));
        });
        auth("/race.race_game/group_rank", q -> {
            int group = q.i("group_id");
            List<JsonObject> ms = s.where("schedules", m -> J.i(m, "group_id") == group).collect(Collectors.toList());
            List<Integer> ids = ms.stream().flatMap(m -> Stream.of(J.i(m, "a"), J.i(m, "b"))).distinct().collect(Collectors.toList());
            return J.o("ranks", J.el(ids.stream().map(c -> {
                int[] wl = record(c, ms.stream().filter(m -> J.i(m, "status") == 3 && (J.i(m, "a") == c || J.i(m, "b") == c)));
                return J.o("id", c, "name", name(c), "integrals", String.valueOf(wl[0] * 3), "wins", String.valueOf(wl[0]), "loses", String.valueOf(wl[1]), "win_rate", rate(wl));
            }).sorted(Comparator.<JsonObject>comparingInt(r -> J.i(r, "integrals")).thenComparingInt(r -> -J.i(r, "loses")).reversed())));
        });
        auth("/race.race_game/schedule_detail", q -> {
            JsonObject m = one("schedules", q.i("schedule_id"), "比赛不存在"), l = s.row("levels", J.i(m, "level_id"));
            JsonObject a = s.row("contestants", J.i(m, "a")), b = s.row("contestants", J.i(m, "b"));
            JsonArray det = new JsonArray();
            J.objs(J.arr(m, "details")).forEach(d -> det.add(J.o("contestant_a_score", J.i(d, "contestant_a_score"), "contestant_b_score", J.i(d, "contestant_b_score"),
                    "contestant_a_name", J.s(a, "name"), "contestant_b_name", J.s(b, "name"))));
            JsonObject rule = s.row("rules", J.i(m, "rule_id"));
            return J.o("id", J.i(m, "id"), "contestant_a_name", J.s(a, "name"), "contestant_b_name", J.s(b, "name"), "contestant_a_phone", J.s(a, "phone"),
                    "contestant_b_phone", J.s(b, "phone"), "contestant_a_rank_integral", J.i(a, "rank_integral"), "contestant_b_rank_integral", J.i(b, "rank_integral"),
                    "score_a", J.i(m, "score_a"), "score_b", J.i(m, "score_b"), "level_start_time", J.s(l, "start_time"), "status", J.i(m, "status"),
                    "type", J.b(l, "knockout") ? 2 : 1, "group_name", J.b(l, "knockout") ? J.s(m, "round") : J.s(s.row("groups", J.i(m, "group_id")), "name"),
                    "rule_id", J.i(m, "rule_id"), "rule_title", J.s(rule, "title"), "total_nums", rule == null ? 3 : J.i(rule, "games"), "details", det);
        });
        auth("/race.race_game/rule_info", q -> J.map(s.rows("rules"), r -> J.o("rule_id", J.i(r, "id"), "title", J.s(r, "title"), "games", J.i(r, "games"))));
        auth("/race.referee/choose_rule", q -> {
            JsonObject m = referee(q, q.i("schedule_id")), rule = one("rules", q.i("rule_id"), "请选择赛制");
            if (J.i(m, "status") != 1) throw Req.fail("比赛已开始或已结束");
            m.addProperty("rule_id", J.i(rule, "id"));
            m.addProperty("status", 2);
            m.addProperty("referee_uid", q.uid());
            q.msg = "比赛开始";
            return null;
        });
        auth("/race.referee/start_race", q -> {
            JsonObject m = referee(q, q.i("schedule_id"));
            if (J.i(m, "status") != 1) throw Req.fail("比赛已开始或已结束");
            m.addProperty("status", 2);
            m.addProperty("referee_uid", q.uid());
            q.msg = "比赛开始";
            return null;
        });
        auth("/race.referee/cancel_race", q -> {
            JsonObject m = referee(q, q.i("schedule_id"));
            if (J.i(m, "status") != 2) throw Req.fail("比赛未在进行中");
            m.addProperty("status", 1);
            m.addProperty("rule_id", 0);
            m.addProperty("score_a", 0);
            m.addProperty("score_b", 0);
            m.add("details", new JsonArray());
            q.msg = "比赛已取消";
            return null;
        });
        auth("/race.referee/report_race_result", q -> {
            JsonObject m = referee(q, q.i("schedule_id"));
            if (J.i(m, "status") != 2) throw Req.fail("比赛未在进行中");
            List<JsonObject> games = J.objs(J.arr(q.b, "data"));
            if (games.isEmpty()) throw Req.fail("请填写比分");
            JsonArray det = new JsonArray();
            int wa = 0, wb = 0;
            for (JsonObject g : games) {
                int a = J.i(g, "contestant_a_score"), b = J.i(g, "contestant_b_score");
                if (a < 0 || b < 0 || a > 99 || b > 99) throw Req.fail("比分有误");
                wa += a > b ? 1 : 0;
                wb += b > a ? 1 : 0;
                det.add(J.o("contestant_a_score", a, "contestant_b_score", b));
            }
            if (wa == wb) throw Req.fail("比分无法决出胜负，请检查比分");
            int step = J.i(s.config(), "rank_step") > 0 ? J.i(s.config(), "rank_step") : 10;
            for (String side : new String[] {"a", "b"}) {
                JsonObject c = s.row("contestants", J.i(m, side));
                int change = (side.equals("a") == wa > wb) ? step : -step;
                m.addProperty(side + "_before", J.i(c, "rank_integral"));
                m.addProperty(side + "_change", change);
                c.addProperty("rank_integral", J.i(c, "rank_integral") + change);
            }
            m.add("details", det);
            m.addProperty("score_a", wa);
            m.addProperty("score_b", wb);
            m.addProperty("status", 3);
            m.addProperty("finish_time", J.now());
            q.msg = "比分提交成功";
            return null;
        });
    }
}
