// Stand-in for the backend's account, member, forum (Invitation/Comment), message, upload and
// misc endpoints that the HttpUtil screens call, plus the H5 thread page. Missing or bad token on a
// call that needs login → code 210 (the ProActivity screens then force a re-login).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.net.URLConnection;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class ForumApi {
    private static final Comparator<JsonObject> NEWEST = Comparator.<JsonObject>comparingLong(r -> J.i(r, "create_time"))
            .thenComparingInt(r -> J.i(r, "id")).reversed();
    private static final Comparator<JsonObject> OLDEST = NEWEST.reversed();
    private final ForumServer srv;
    private final Store s;

    private ForumApi(ForumServer srv, Store s) {
        this.srv = srv;
        this.s = s;
    }

    static void register(ForumServer srv, Store s) {
        new ForumApi(srv, s).routes();
    }

    static String threadPage(Store s, Map<String, String> query) {
        return new ForumApi(null, s).page(query);
    }

    private void open(String p, ForumServer.H h) {
        srv.on(p, false, 210, h);
    }

    private void auth(String p, ForumServer.H h) {
        srv.on(p, true, 210, h);
    }

    // ---- lookups and row builders ------------------------------------------------------------

    JsonObject user(int id) {
        JsonObject u = s.row("users", id);
        return u != null ? u : J.o("id", id, "username", "已注销用户", "head_icon", 0, "head_icon_url", s.base + "/static/avatar.png", "vip_grade", 0);
    }

    private JsonObject liveThread(Req q, int id) {
        JsonObject t = s.row("threads", id);
        if (t == null || J.b(t, "deleted") || (J.i(t, "status") == 2 && J.i(t, "uid") != q.uid())) throw Req.fail("帖子不存在或已删除");
        return t;
    }

    private JsonObject liveComment(int id) {
        JsonObject c = s.row("comments", id);
        if (c == null || J.b(c, "deleted")) throw Req.fail("评论不存在或已删除");
        return c;
    }

    private Stream<JsonObject> published() {
        return s.where("threads", t -> J.i(t, "status") == 1 && !J.b(t, "deleted"));
    }

    private Stream<JsonObject> comments() {
        return s.where("comments", c -> !J.b(c, "deleted"));
    }

    private Stream<JsonObject> rel(int type, int tt, int target) {
        return s.where("rel", r -> J.i(r, "type") == type && J.i(r, "target_type") == tt && J.i(r, "target_id") == target);
    }

    boolean has(int uid, int type, int tt, int target) {
        return uid != 0 && rel(type, tt, target).anyMatch(r -> J.i(r, "uid") == uid);
    }

    private int owner(int tt, int target) {
        JsonObject r = tt == 3 ? null : s.row(tt == 2 ? "comments" : "threads", target);
        return tt == 3 ? target : J.i(r, "uid");
    }

    int postNum(int uid) {
        return (int) published().filter(t -> J.i(t, "uid") == uid).count();
    }

    private int zanNum(int uid) {
        return (int) s.where("rel", r -> J.i(r, "type") == 3 && J.i(r, "target_type") != 3 && owner(J.i(r, "target_type"), J.i(r, "target_id")) == uid).count();
    }

    private int follows(int uid) {
        return (int) s.where("rel", r -> J.i(r, "type") == 5 && J.i(r, "uid") == uid).count();
    }

    private String board(JsonObject t) {
        return J.s(s.row("boards", J.i(t, "typeid")), "title");
    }

    static String zone(Store s, int id) {
        return id <= 0 ? "" : zone(s.rows("zones"), id);
    }

    private static String zone(List<JsonObject> l, int id) {
        for (JsonObject z : l) {
            if (J.i(z, "id") == id) return J.s(z, "title");
            for (String k : new String[] {"two_list", "three_list"}) {
                if (z.has(k)) {
                    String r = zone(J.objs(z.getAsJsonArray(k)), id);
                    if (!r.isEmpty()) return r;
                }
            }
        }
        return "";
    }

    private List<String> images(JsonObject t) {
        List<String> l = new ArrayList<>();
        if (J.i(t, "source") == 3) {
            Matcher m = Pattern.compile("<img[^>]*src=[\"']([^\"']+)").matcher(J.s(t, "content"));
            while (m.find()) l.add(m.group(1));
        }
        for (JsonObject b : J.objs(J.arr(t, "app_content"))) if (J.i(b, "type") == 2) l.add(J.s(b, "value"));
        return l;
    }

    /** Plain text of a thread or comment: its content, else its text blocks. */
    private String text(JsonObject c) {
        String t = J.s(c, "content").replaceAll("<[^>]+>", "");
        if (!t.isEmpty()) return t;
        return J.objs(J.arr(c, "app_content")).stream().filter(b -> J.i(b, "type") == 1).map(b -> J.s(b, "value")).collect(Collectors.joining("\n"));
    }

    private JsonObject brief(JsonObject u) {
        int id = J.i(u, "id");
        return J.o("id", id, "head_icon", J.s(u, "head_icon_url"), "username", J.s(u, "username"), "vip_grade", J.i(u, "vip_grade"), "post_num", postNum(id));
    }

    private JsonObject postRow(JsonObject t, int me) {
        int id = J.i(t, "id");
        JsonObject u = user(J.i(t, "uid"));
        return J.o("id", id, "uid", J.i(t, "uid"), "typeid", J.i(t, "typeid"), "title", J.s(t, "title"), "head_icon", J.s(u, "head_icon_url"),
                "username", J.s(u, "username"), "vip_grade", J.i(u, "vip_grade"), "create_date", J.date(J.i(t, "create_time")),
                "type_title", board(t), "comment_num", comments().filter(c -> J.i(c, "invita_id") == id).count(),
                "zan_num", rel(3, 1, id).count(), "is_zan", has(me, 3, 1, id) ? 1 : 0, "imgarr", images(t), "source", J.i(t, "source"),
                "status", J.i(t, "status"));
    }

    private JsonObject threadInfo(JsonObject t, int me) {
        int id = J.i(t, "id");
        JsonObject r = postRow(t, me);
        r.add("type", J.el(t.has("type") ? J.i(t, "type") : 1));
        r.add("is_collect", J.el(has(me, 2, 1, id) ? 1 : 0));
        r.add("directory_list", t.has("directory_list") ? t.get("directory_list") : new JsonArray());
        // The editor sends the uploaded song's id (ForumMusicActivity's songId); readers get its URL.
        String music = J.s(t, "music_file");
        r.add("music_file", J.el(music.matches("\\d+") ? uploadUrl(Integer.parseInt(music)) : music));
        r.add("app_content", J.arr(t, "app_content"));
        r.add("content", J.el(J.i(t, "source") == 3 ? J.s(t, "content") : blocksHtml(t, false)));
        r.add("share_url", J.el(s.base + "/?id=" + id));
        return r;
    }

    /** Who a comment answers: the replied-to user, or the thread's author. */
    private int answers(JsonObject c) {
        if (J.i(c, "type") != 2) return J.i(s.row("threads", J.i(c, "invita_id")), "uid");
        return J.i(c, "reply_uid") != 0 ? J.i(c, "reply_uid") : J.i(s.row("comments", J.i(c, "target_id")), "uid");
    }

    private JsonObject replyRow(JsonObject c, int me) {
        int id = J.i(c, "id"), tid = J.i(c, "invita_id");
        JsonObject t = s.row("threads", tid);
        String quoted = J.i(c, "type") == 2 ? text(s.row("comments", J.i(c, "target_id"))) : J.s(t, "title");
        List<Integer> tops = comments().filter(x -> J.i(x, "invita_id") == tid && J.i(x, "type") == 1).sorted(OLDEST).map(x -> J.i(x, "id")).collect(Collectors.toList());
        int pos = Math.max(0, tops.indexOf(J.i(c, "root")));
        return J.o("id", id, "uid", J.i(c, "uid"), "invita_id", tid, "type", J.i(c, "type"), "target_id", J.i(c, "target_id"),
                "list_page", pos / 10 + 1, "create_date", J.date(J.i(c, "create_time")), "create_time", J.i(c, "create_time"),
                "content", text(c), "app_content", J.arr(c, "app_content"), "info", J.o("content", quoted, "title", J.s(t, "title")),
                "other_username", J.s(user(answers(c)), "username"), "zan_num", rel(3, 2, id).count(), "is_zan", has(me, 3, 2, id) ? 1 : 0,
                "bad_zan_num", rel(4, 2, id).count(), "is_at", has(me, 4, 2, id) ? 1 : 0, "source", J.i(c, "source"), "user", brief(user(J.i(c, "uid"))));
    }

    private JsonObject userInfo(JsonObject u, boolean self) {
        int id = J.i(u, "id");
        boolean pub = self || J.b(u, "is_open_info");
        String p = zone(s, J.i(u, "province_id")), c = zone(s, J.i(u, "city_id")), d = zone(s, J.i(u, "county_id"));
        JsonObject r = J.o("id", id, "username", J.s(u, "username"), "mobile", self ? J.s(u, "mobile") : "", "area", pub ? (p + " " + c + " " + d).trim() : "",
                "head_icon", J.i(u, "head_icon"), "head_icon_url", J.s(u, "head_icon_url"), "province_str", pub ? p : "", "city_str", pub ? c : "",
                "county_str", pub ? d : "", "post_num", postNum(id), "follow_num", follows(id), "fans_num", rel(5, 3, id).count(),
                "zan_num", zanNum(id), "vip_grade", J.i(u, "vip_grade"), "sex", J.i(u, "sex"), "birthday", pub ? J.s(u, "birthday") : "",
                "abstract", J.s(u, "abstract"));
        for (String k : new String[] {"province_id", "city_id", "county_id", "is_open_info", "is_open_sms"}) r.addProperty(k, J.i(u, k));
        r.addProperty("wx_openid", self ? J.s(u, "wx_openid") : "");
        r.addProperty("qq_openid", self ? J.s(u, "qq_openid") : "");
        return r;
    }

    private JsonObject loginData(Req q, JsonObject u) {
        int id = J.i(u, "id");
        q.msg = "登录成功";
        return J.o("token", s.issueToken(id), "uid", id, "id", id, "mobile", J.s(u, "mobile"), "username", J.s(u, "username"), "is_bang", 1);
    }

    /** The openid sent under k, or for WeChat the one its authorization code stands for (the same code, the same openid). */
    private static String openid(Req q, String k) {
        String id = q.str(k), code = q.str("code");
        // WeChat itself takes each authorization code only once, through its token exchange. Here
        // any non-empty code is accepted and can be reused.
        if (!id.isEmpty() || !k.equals("wx_openid") || code.isEmpty()) return id;
        return "o" + java.util.UUID.nameUUIDFromBytes(("wx:" + code).getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    private JsonObject userOr201(int id) {
        JsonObject u = s.row("users", id);
        if (u == null) throw Req.fail("用户不存在");
        return u;
    }

    private void remind(int uid, int type, int target, String title, int actor) {
        if (uid == 0 || uid == actor) return;
        JsonObject r = s.where("reminders", x -> J.i(x, "uid") == uid && J.i(x, "type") == type && J.i(x, "target_id") == target).findFirst()
                .orElseGet(() -> s.add("reminders", J.o("uid", uid, "type", type, "target_id", target, "title", title, "actors", new JsonArray())));
        JsonArray a = r.getAsJsonArray("actors");
        if (!a.contains(new JsonPrimitive(actor))) a.add(actor);
        r.addProperty("is_see", 0);
        r.addProperty("create_time", J.now());
    }

    private void searched(int uid, String title, int source) {
        if (uid == 0 || title.isEmpty()) return;
        s.rows("searches").removeIf(r -> J.i(r, "uid") == uid && J.i(r, "source") == source && J.s(r, "title").equals(title));
        s.add("searches", J.o("uid", uid, "title", title, "source", source));
    }

    private JsonArray hot(int source) {
        Map<String, Integer> n = new LinkedHashMap<>();
        s.rows(source == 2 ? "goods_hot" : "hot_search").forEach(r -> n.merge(J.s(r, "title"), 1, Integer::sum));
        s.where("searches", r -> J.i(r, "source") == source).forEach(r -> n.merge(J.s(r, "title"), 1, Integer::sum));
        return (JsonArray) J.el(n.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).limit(10).map(e -> J.o("title", e.getKey())));
    }

    private String uploadUrl(int id) {
        return J.s(s.row("uploads", id), "url");
    }

    // ---- routes ------------------------------------------------------------------------------

    private void routes() {
        open("/Appindex/check_version", q -> s.config().getAsJsonObject("version").deepCopy());
        open("/Appindex/grounding_status", q -> J.el(J.i(s.config(), "grounding_status")));
        open("/Account/auth_info", q -> {
            if (q.i("type") == 5) return J.map(s.rows("report_reasons"), r -> J.o("id", J.i(r, "id"), "title", J.s(r, "title")));
            JsonObject docs = s.config().getAsJsonObject("docs");
            if (!docs.has(q.str("type"))) throw Req.fail("文档不存在");
            return J.o("type", q.str("type"), "content", J.s(docs, q.str("type")));
        });
        accountRoutes();
        memberRoutes();
        forumRoutes();
        messageRoutes();
    }

    private void accountRoutes() {
        open("/Account/yzm", q -> {
            String m = q.str("mobile");
            if (!m.matches("1\\d{10}")) throw Req.fail("请输入正确的手机号");
            JsonObject u = s.userByMobile(m);
            if (q.i("type") == 2 && (u == null || (q.me != null && q.uid() != J.i(u, "id")))) throw Req.fail("手机号与当前账号不符");
            if (q.i("type") == 4 && u != null) throw Req.fail("该手机号已被其他账号使用");
            s.sendSms(m);
            q.msg = "验证码已发送";
            return null;
        });
        open("/Account/yzm_login", q -> {
            String m = q.need("mobile", "请输入手机号");
            if (!s.useSms(m, q.str("yzm"))) throw Req.fail("验证码错误或已失效");
            JsonObject u = s.userByMobile(m);
            return loginData(q, u != null ? u : s.newUser(m));
        });
        open("/Account/login", q -> {
            JsonObject u = s.userByMobile(q.need("mobile", "请输入手机号"));
            if (u != null && J.s(u, "password").isEmpty()) throw Req.fail("该账号未设置密码，请使用验证码登录");
            if (u == null || !J.s(u, "password").equals(q.str("password"))) throw Req.fail("账号或密码错误");
            return loginData(q, u);
        });
        open("/Account/three_login", q -> {
            JsonObject u;
            if (q.i("three_type") == 3) {
                // The carrier stand-in never issues a token, so one-tap login always fails.
                q.code = 201;
                q.msg = "一键登录失败，请使用验证码登录";
                return J.o("is_bang", 0);
            } else {
                String k = q.i("three_type") == 2 ? "qq_openid" : "wx_openid", id = openid(q, k);
                if (id.isEmpty()) {
                    q.code = 201;
                    q.msg = "授权信息有误";
                    return J.o("is_bang", 0);
                }
                u = s.where("users", x -> J.s(x, k).equals(id)).findFirst().orElse(null);
                if (u == null) {
                    q.msg = "请绑定手机号";
                    return J.o("is_bang", 2, k, id);
                }
            }
            return loginData(q, u);
        });
        open("/Account/bang_mobile", q -> {
            String m = q.need("mobile", "请输入手机号"), k = q.i("three_type") == 2 ? "qq_openid" : "wx_openid", id = q.need(k, "授权信息有误");
            if (s.where("users", x -> J.s(x, k).equals(id)).findAny().isPresent()) throw Req.fail("该账号已绑定其他手机号");
            JsonObject u = s.userByMobile(m);
            if (u != null && !J.s(u, k).isEmpty()) throw Req.fail("该手机号已绑定其他账号");
            if (!s.useSms(m, q.str("yzm"))) throw Req.fail("验证码错误或已失效");
            if (u == null) {
                u = s.newUser(m);
                String name = q.str("username");
                if (!name.isEmpty() && s.where("users", x -> J.s(x, "username").equals(name)).findAny().isEmpty()) u.addProperty("username", name);
                if (q.has("head_icon")) u.addProperty("head_icon_url", q.str("head_icon"));
            }
            u.addProperty(k, id);
            JsonObject r = loginData(q, u);
            q.msg = "绑定成功";
            return r;
        });
        auth("/Account/verify_yzm", q -> {
            String m = q.str("mobile");
            if (!m.equals(J.s(q.me, "mobile"))) throw Req.fail("手机号与当前账号不符");
            if (!s.useSms(m, q.str("yzm"))) throw Req.fail("验证码错误或已失效");
            s.verified.add(m);
            q.msg = "验证成功";
            return null;
        });
        auth("/member/edit_mobile", q -> {
            JsonObject u = q.user();
            String m = q.str("new_mobile");
            if (!s.verified.contains(J.s(u, "mobile"))) throw Req.fail("请先验证原手机号");
            if (!m.matches("1\\d{10}")) throw Req.fail("请输入正确的手机号");
            if (s.userByMobile(m) != null) throw Req.fail("该手机号已被其他账号使用");
            if (!s.useSms(m, q.str("yzm"))) throw Req.fail("验证码错误或已失效");
            s.verified.remove(J.s(u, "mobile"));
            u.addProperty("mobile", m);
            q.msg = "手机号修改成功";
            return null;
        });
        open("/Account/forgetPass", q -> {
            String m = q.str("mobile"), p = q.str("password");
            if (p.isEmpty()) throw Req.fail("密码不能为空");
            if (!p.equals(q.str("re_password"))) throw Req.fail("两次密码输入不一致");
            if (p.length() < 6) throw Req.fail("密码不能少于6位");
            JsonObject u = s.userByMobile(m);
            if (u == null || !s.verified.remove(m)) throw Req.fail("请先验证手机号");
            u.addProperty("password", p);
            q.msg = "密码修改成功";
            return null;
        });
    }

    private void memberRoutes() {
        auth("/member/index", q -> {
            int id = q.i("other_uid") != 0 ? q.i("other_uid") : q.uid();
            return J.o("userinfo", userInfo(userOr201(id), id == q.uid()), "kf_mobile", J.s(s.config(), "kf_mobile"));
        });
        auth("/member/message_index", q -> J.o("total", s.where("reminders", r -> J.i(r, "uid") == q.uid() && J.i(r, "is_see") == 0).count()
                + s.where("msgs", r -> J.i(r, "to") == q.uid() && J.i(r, "is_see") == 0).count()));
        auth("/member/edit_user", q -> {
            JsonObject u = q.user();
            if (q.has("head_icon")) {
                if (s.row("uploads", q.i("head_icon")) == null) throw Req.fail("头像上传失败，请重新上传");
                u.addProperty("head_icon", q.i("head_icon"));
                u.addProperty("head_icon_url", uploadUrl(q.i("head_icon")));
            }
            String name = q.str("username");
            if (q.b.has("username") && !name.equals(J.s(u, "username"))) {
                if (name.isEmpty()) throw Req.fail("昵称不能为空");
                if (J.b(u, "name_set")) throw Req.fail("用户昵称只可设置一次不可更改！");
                if (s.where("users", x -> J.s(x, "username").equals(name)).findAny().isPresent()) throw Req.fail("该昵称已被使用");
                u.addProperty("username", name);
                u.addProperty("name_set", 1);
            }
            if (q.has("birthday")) {
                try {
                    if (LocalDate.parse(q.str("birthday")).isAfter(LocalDate.now())) throw Req.fail("不能选择今天之后的日期");
                } catch (java.time.format.DateTimeParseException e) {
                    throw Req.fail("生日格式有误");
                }
                u.addProperty("birthday", q.str("birthday"));
            }
            if (q.b.has("sex") && (q.i("sex") < 0 || q.i("sex") > 2)) throw Req.fail("性别有误");
            for (String k : new String[] {"sex", "province_id", "city_id", "county_id", "is_open_info", "is_open_sms"}) if (q.has(k)) u.addProperty(k, q.i(k));
            for (String k : new String[] {"wx_openid", "qq_openid"}) if (q.b.has(k) && q.str(k).isEmpty()) u.addProperty(k, "");
            q.msg = "修改成功";
            return null;
        });
        auth("/Member/three_bang", q -> {
            JsonObject u = q.user();
            String k = q.i("dx_type") == 2 ? "qq_openid" : "wx_openid";
            if (q.i("type") == 1) {
                u.addProperty(k, "");
                q.msg = "解绑成功";
            } else {
                String id = openid(q, k);
                if (id.isEmpty()) throw Req.fail("授权信息有误");
                if (s.where("users", x -> J.s(x, k).equals(id) && x != u).findAny().isPresent()) throw Req.fail("该账号已绑定其他用户");
                u.addProperty(k, id);
                q.msg = "绑定成功";
            }
            return null;
        });
        auth("/member/del_search", q -> {
            int src = q.i("source") == 2 ? 2 : 1;
            s.rows("searches").removeIf(r -> J.i(r, "uid") == q.uid() && J.i(r, "source") == src);
            q.msg = "清除成功";
            return null;
        });
        auth("/Member/my_fans", q -> {
            int me = q.uid(), type = q.i("type") == 2 ? 2 : 1;
            List<JsonObject> l = J.page(s.where("rel", r -> J.i(r, "type") == 5 && J.i(r, type == 1 ? "target_id" : "uid") == me).sorted(NEWEST)
                    .collect(Collectors.toList()), q.i("page"), 20);
            JsonArray a = J.map(l, r -> {
                int other = J.i(r, type == 1 ? "uid" : "target_id");
                JsonObject u = user(other);
                return J.o("id", J.i(r, "id"), "uid", J.i(r, "uid"), "target_id", J.i(r, "target_id"), "head_icon", J.s(u, "head_icon_url"),
                        "username", J.s(u, "username"), "vip_grade", J.i(u, "vip_grade"), "create_time", J.fmt("yyyy-MM-dd HH:mm", J.i(r, "create_time")),
                        "post_num", postNum(other), "is_see", J.i(r, "is_see"), "is_follow", type == 1 ? (has(me, 5, 3, other) ? 1 : 0) : (has(other, 5, 3, me) ? 1 : 0));
            });
            if (type == 1) l.forEach(r -> r.addProperty("is_see", 1));
            return a;
        });
        auth("/Member/history_list", q -> {
            Map<String, JsonArray> months = new LinkedHashMap<>();
            s.where("history", h -> J.i(h, "uid") == q.uid()).sorted(NEWEST).forEach(h -> {
                JsonObject t = s.row("threads", J.i(h, "tid"));
                if (t == null || J.b(t, "deleted")) return;
                JsonObject r = postRow(t, q.uid());
                r.addProperty("history_id", J.i(h, "id"));
                months.computeIfAbsent(J.fmt("yyyy年MM月", J.i(h, "create_time")), k -> new JsonArray()).add(r);
            });
            return J.map(months.entrySet(), e -> J.o("month", e.getKey(), "son_list", e.getValue()));
        });
        auth("/Member/del_history", q -> {
            boolean all = q.i("type") == 1;
            if (!s.rows("history").removeIf(h -> J.i(h, "uid") == q.uid() && (all || J.i(h, "id") == q.i("history_id")))) throw Req.fail(all ? "无可清空数据" : "记录不存在");
            q.msg = all ? "清空成功" : "删除成功";
            return null;
        });
        open("/Member/my_collect", q -> {
            int who = q.i("other_uid") != 0 ? q.i("other_uid") : J.i(q.user(), "id");
            return J.el(s.where("rel", r -> J.i(r, "uid") == who && J.i(r, "type") == 2).sorted(NEWEST).map(r -> {
                JsonObject t = s.row("threads", J.i(r, "target_id"));
                if (t == null || J.b(t, "deleted") || J.i(t, "status") != 1) return null;
                JsonObject row = postRow(t, q.uid());
                JsonObject a = user(J.i(t, "uid"));
                row.addProperty("follow_create_date", J.date(J.i(r, "create_time")));
                row.addProperty("user_head_icon", J.s(a, "head_icon_url"));
                row.addProperty("user_username", J.s(a, "username"));
                return row;
            }).filter(x -> x != null));
        });
        open("/member/my_reply", q -> {
            int who = q.i("other_uid") != 0 ? q.i("other_uid") : J.i(q.user(), "id");
            Stream<JsonObject> st = q.i("type") == 2 ? comments().filter(c -> answers(c) == who && J.i(c, "uid") != who) : comments().filter(c -> J.i(c, "uid") == who);
            List<JsonObject> l = st.sorted(NEWEST).collect(Collectors.toList());
            return J.map(q.has("page") ? J.page(l, q.i("page"), 20) : l, c -> replyRow(c, q.uid()));
        });
        auth("/member/del_reply", q -> {
            JsonObject c = liveComment(q.i("reply_id"));
            if (J.i(c, "uid") != q.uid()) throw Req.fail("只能删除自己的回复");
            c.addProperty("deleted", true);
            q.msg = "删除成功";
            return null;
        });
        open("/member/fankui_type", q -> J.map(s.rows("feedback_types"), r -> J.o("id", J.i(r, "id"), "title", J.s(r, "title"))));
        auth("/member/fankui_add", q -> {
            JsonObject type = s.row("feedback_types", q.i("typeid"));
            String content = q.str("content");
            if (type == null) throw Req.fail("请选择反馈事项");
            if (content.isEmpty()) throw Req.fail("问题描述不能为空");
            if (content.length() < 5) throw Req.fail("问题描述不能低于5个字");
            List<String> imgs = J.ids(q.b, "imgarr").stream().map(this::uploadUrl).filter(u -> !u.isEmpty()).collect(Collectors.toList());
            s.add("feedback", J.o("uid", q.uid(), "typeid", q.i("typeid"), "content", content, "imgs", imgs, "check_status", 0, "check_reason", ""));
            q.msg = "提交成功，感谢您的反馈";
            return null;
        });
        auth("/member/fankui_list", q -> J.map(J.page(s.where("feedback", f -> J.i(f, "uid") == q.uid()).sorted(NEWEST).collect(Collectors.toList()), q.i("page"), 10),
                f -> J.o("id", J.i(f, "id"), "check_status", J.i(f, "check_status"), "check_reason", J.s(f, "check_reason"),
                        "create_time", J.date(J.i(f, "create_time")), "type_title", J.s(s.row("feedback_types", J.i(f, "typeid")), "title"),
                        "content", J.s(f, "content"), "imgarr", J.stream(J.arr(f, "imgs")).map(u -> J.o("imgurl", u)))));
        open("/Address/all_zone_list", q -> J.el(s.rows("zones")));
        open("/Upload/upload", q -> {
            if (q.file == null || q.file.length == 0) throw Req.fail("请选择要上传的文件");
            String name = q.fileName.replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
            if (name.isEmpty()) name = "file";
            String mime = q.fileMime.isEmpty() || q.fileMime.contains("octet") ? URLConnection.guessContentTypeFromName(name) : q.fileMime;
            JsonObject up = s.add("uploads", J.o("uid", q.uid(), "name", name, "mime", mime == null ? "application/octet-stream" : mime, "size", q.file.length));
            int id = J.i(up, "id");
            String url = s.base + "/files/" + id + "/" + name;
            up.addProperty("url", url);
            s.blobs.put(id, q.file);
            q.msg = "上传成功";
            return J.o("id", id, "url", url, "imgurl", url);
        });
    }

    private void forumRoutes() {
        open("/appindex/index", q -> J.o("userinfo", q.me == null ? new JsonArray() : J.o("id", q.uid(), "username", J.s(q.me, "username"),
                        "head_icon", J.s(q.me, "head_icon_url"), "vip_grade", J.i(q.me, "vip_grade")),
                "nav_list", J.el(s.rows("nav_list")), "banner", J.el(s.rows("banners"))));
        open("/Invitation/index", q -> {
            int typeid = q.i("typeid");
            JsonObject b = s.row("boards", typeid);
            if (b == null) throw Req.fail("版块不存在");
            List<JsonObject> l = published().filter(t -> J.i(t, "typeid") == typeid).sorted(NEWEST).collect(Collectors.toList());
            return J.o("info", J.o("id", typeid, "title", J.s(b, "title"), "icon", J.s(b, "icon"), "person_num", rel(1, 1, typeid).count(),
                            "invitation_num", l.size(), "is_join", has(q.uid(), 1, 1, typeid) ? 1 : 0),
                    "list", J.map(J.page(l, q.i("page"), q.has("num") ? q.i("num") : 40), t -> postRow(t, q.uid())));
        });
        auth("/Invitation/join_follow_type", q -> {
            int me = q.uid(), type = q.i("type"), target = q.i("target_id"), tt = type == 5 ? 3 : type == 3 || type == 4 ? (q.i("target_type") == 2 ? 2 : 1) : 1;
            String title;
            if (type == 1) title = J.s(s.row("boards", target), "title");
            else if (type == 5) title = J.s(userOr201(target), "username");
            else if (tt == 2) title = J.s(s.row("threads", J.i(liveComment(target), "invita_id")), "title");
            else if (type >= 2 && type <= 4) title = J.s(liveThread(q, target), "title");
            else throw Req.fail("参数错误");
            if (type == 1 && s.row("boards", target) == null) throw Req.fail("版块不存在");
            if (type == 5 && target == me) throw Req.fail("不能关注自己");
            JsonObject old = rel(type, tt, target).filter(r -> J.i(r, "uid") == me).findFirst().orElse(null);
            String[] on = {"加入成功", "收藏成功", "点赞成功", "踩成功", "关注成功"}, off = {"取消加入成功", "取消收藏成功", "取消点赞成功", "取消踩成功", "取消关注成功"};
            if (old != null) {
                s.rows("rel").remove(old);
                q.msg = off[type - 1];
                return J.o("status", 0);
            }
            s.add("rel", J.o("uid", me, "type", type, "target_type", tt, "target_id", target, "is_see", 0));
            if (type == 3) remind(owner(tt, target), tt == 2 ? 2 : 1, target, title, me);
            if (type == 5) remind(target, 5, 0, "", me);
            q.msg = on[type - 1];
            return J.o("status", 1);
        });
        open("/Invitation/invitation_details", q -> {
            JsonObject t = liveThread(q, q.i("id"));
            int id = J.i(t, "id");
            if (q.me != null && J.i(t, "status") == 1) {
                s.rows("history").removeIf(h -> J.i(h, "uid") == q.uid() && J.i(h, "tid") == id);
                s.add("history", J.o("uid", q.uid(), "tid", id));
            }
            return J.o("info", threadInfo(t, q.uid()), "user_info", brief(user(J.i(t, "uid"))));
        });
        open("/Invitation/search", q -> {
            int src = q.i("source") == 2 ? 2 : 1;
            return J.o("hot_search", hot(src), "my_search", s.where("searches", r -> q.uid() != 0 && J.i(r, "uid") == q.uid() && J.i(r, "source") == src)
                    .sorted(NEWEST).limit(10).map(r -> J.o("title", J.s(r, "title"))));
        });
        open("/Invitation/invitation_list", q -> {
            int me = q.uid(), ut = q.i("user_type");
            String kw = q.str("keywords");
            Stream<JsonObject> st = q.i("type") == 2
                    ? s.where("threads", t -> J.i(t, "status") == 2 && !J.b(t, "deleted") && J.i(t, "uid") == J.i(q.user(), "id"))
                    : published();
            if (ut == 1) st = st.filter(t -> J.i(t, "uid") == J.i(q.user(), "id"));
            if (ut == 2) st = st.filter(t -> J.i(t, "uid") == q.i("other_uid"));
            if (!kw.isEmpty()) {
                searched(me, kw, 1);
                st = st.filter(t -> (J.s(t, "title") + "\n" + text(t)).toLowerCase().contains(kw.toLowerCase()));
            }
            return J.map(J.page(st.sorted(NEWEST).collect(Collectors.toList()), q.i("page"), q.has("num") ? q.i("num") : 10), t -> postRow(t, me));
        });
        auth("/Invitation/del_invitation", q -> {
            if (q.i("del_type") == 1) {
                s.where("threads", t -> J.i(t, "uid") == q.uid() && J.i(t, "status") == 2).forEach(t -> t.addProperty("deleted", true));
                q.msg = "清空成功";
                return null;
            }
            JsonObject t = liveThread(q, q.i("id"));
            if (J.i(t, "uid") != q.uid()) throw Req.fail("只能删除自己的帖子");
            t.addProperty("deleted", true);
            q.msg = "删除成功";
            return null;
        });
        auth("/Invitation/add_invitation", q -> {
            boolean draft = q.i("status") == 2 || q.i("is_cao") == 1 || q.i("type") == 2;
            JsonArray blocks = J.arr(q.b, "app_content");
            if (!draft && q.str("title").isEmpty()) throw Req.fail("请输入标题");
            if (!draft && blocks.size() == 0) throw Req.fail("请输入内容");
            if (!draft && s.row("boards", q.i("typeid")) == null) throw Req.fail("请选择版块");
            JsonObject t = q.i("id") != 0 ? liveThread(q, q.i("id")) : s.add("threads", J.o("uid", q.uid(), "source", 1, "type", 1));
            if (J.i(t, "uid") != q.uid()) throw Req.fail("只能编辑自己的帖子");
            if (!draft && J.i(t, "status") == 2) t.addProperty("create_time", J.now());
            t.addProperty("typeid", q.i("typeid"));
            t.addProperty("title", q.str("title"));
            t.add("app_content", blocks);
            t.addProperty("music_file", q.str("music_file"));
            t.addProperty("status", draft ? 2 : 1);
            q.msg = draft ? "已保存到草稿箱" : "发布成功";
            return J.o("id", J.i(t, "id"));
        });
        auth("/Invitation/box_details", q -> threadInfo(liveThread(q, q.i("id")), q.uid()));
        open("/Invitation/other_index", q -> {
            int id = q.i("other_uid") != 0 ? q.i("other_uid") : q.uid();
            JsonObject r = userInfo(userOr201(id), id == q.uid());
            r.addProperty("head_icon", J.s(r, "head_icon_url"));
            r.addProperty("is_follow", has(q.uid(), 5, 3, id) ? 1 : 0);
            return r;
        });
        auth("/Invitation/report", q -> {
            int type = q.i("type") == 2 ? 2 : 1, tz = q.i("tz_id");
            JsonObject why = s.row("report_reasons", q.i("why_id"));
            if (why == null) throw Req.fail("请选择举报原因");
            if (type == 1) liveThread(q, tz);
            else liveComment(tz);
            if (s.where("reports", r -> J.i(r, "uid") == q.uid() && J.i(r, "type") == type && J.i(r, "tz_id") == tz).findAny().isPresent()) throw Req.fail("您已举报过，请勿重复举报");
            s.add("reports", J.o("uid", q.uid(), "type", type, "tz_id", tz, "why_id", J.i(why, "id"), "why", J.s(why, "title")));
            q.msg = "举报成功，我们会尽快处理";
            return null;
        });
        auth("/Invitation/like_list", q -> {
            int me = q.uid(), target = q.i("target_id");
            return J.el(s.where("rel", r -> J.i(r, "type") == 3 && J.i(r, "target_type") != 3 && J.i(r, "uid") != me
                    && owner(J.i(r, "target_type"), J.i(r, "target_id")) == me && (target == 0 || J.i(r, "target_id") == target)).sorted(NEWEST).map(r -> {
                        JsonObject l = user(J.i(r, "uid")), mine = user(me);
                        int tt = J.i(r, "target_type"), tid = J.i(r, "target_id");
                        JsonObject c = s.row(tt == 2 ? "comments" : "threads", tid);
                        return J.o("show_time", J.date(J.i(r, "create_time")),
                                "like_info", J.o("id", J.i(l, "id"), "head_icon", J.i(l, "head_icon"), "username", J.s(l, "username"), "vip_grade", J.i(l, "vip_grade"),
                                        "post_num", postNum(J.i(l, "id")), "head_icon_url", J.s(l, "head_icon_url")),
                                "info", J.o("id", tid, "target_type", tt, "head_icon", J.i(mine, "head_icon"), "username", J.s(mine, "username"), "post_num", postNum(me),
                                        "head_icon_url", J.s(mine, "head_icon_url"), "zan_num", rel(3, tt, tid).count(), "title", tt == 2 ? text(c) : J.s(c, "title"),
                                        "return_id", tid, "imgarr_url", tt == 2 ? new ArrayList<>() : images(c)));
                    }));
        });
        auth("/Comment/addComment", q -> {
            JsonArray blocks = J.arr(q.b, "app_content");
            String content = q.str("content");
            if (content.isEmpty() && blocks.size() == 0) throw Req.fail("请输入评论内容");
            if (q.i("id") != 0) {
                JsonObject c = liveComment(q.i("id"));
                if (J.i(c, "uid") != q.uid()) throw Req.fail("只能编辑自己的回复");
                c.addProperty("content", content);
                c.add("app_content", blocks);
                c.addProperty("update_time", J.now());
                q.msg = "修改成功";
                return J.o("id", J.i(c, "id"));
            }
            JsonObject t = liveThread(q, q.i("invita_id"));
            int tid = J.i(t, "id"), type = q.i("type") == 2 ? 2 : 1, target = type == 1 ? tid : q.i("target_id"), root = 0;
            if (J.i(t, "status") != 1) throw Req.fail("草稿不能评论");
            if (type == 2) {
                JsonObject tc = liveComment(target);
                if (J.i(tc, "invita_id") != tid) throw Req.fail("评论不存在或已删除");
                root = J.i(tc, "type") == 1 ? target : J.i(tc, "root");
            }
            JsonObject c = s.add("comments", J.o("uid", q.uid(), "invita_id", tid, "type", type, "target_id", target, "reply_uid", q.i("reply_uid"),
                    "content", content, "app_content", blocks, "source", q.has("source") ? q.i("source") : 1));
            c.addProperty("root", type == 1 ? J.i(c, "id") : root);
            if (type == 1) remind(J.i(t, "uid"), 3, tid, J.s(t, "title"), q.uid());
            else remind(answers(c), 4, tid, J.s(t, "title"), q.uid());
            q.msg = type == 1 ? "评论成功" : "回复成功";
            return J.o("id", J.i(c, "id"));
        });
        open("/Comment/comment_details", q -> {
            JsonObject c = liveComment(q.i("id"));
            JsonObject r = replyRow(c, q.uid());
            r.addProperty("reply_uid", J.i(c, "reply_uid"));
            r.addProperty("content", J.s(c, "content"));
            r.addProperty("create_time", J.date(J.i(c, "create_time")));
            r.addProperty("update_time", J.i(c, "update_time"));
            r.addProperty("is_bad_zan", J.i(r, "is_at"));
            return r;
        });
    }

    private void messageRoutes() {
        auth("/message/my_message", q -> J.el(s.where("notices", n -> J.i(n, "uid") == q.uid()).sorted(NEWEST)
                .map(n -> J.o("id", J.i(n, "id"), "title", J.s(n, "title"), "content", J.s(n, "content"), "create_time", J.date(J.i(n, "create_time"))))));
        auth("/message/my_remind", q -> J.el(s.where("reminders", r -> J.i(r, "uid") == q.uid()).sorted(NEWEST)
                .map(r -> J.o("id", J.i(r, "id"), "type", J.i(r, "type"), "title", J.s(r, "title"), "number", r.getAsJsonArray("actors").size(),
                        "is_see", J.i(r, "is_see"), "create_date", J.date(J.i(r, "create_time")), "target_id", J.i(r, "target_id")))));
        auth("/message/see_remind", q -> {
            s.where("reminders", r -> J.i(r, "uid") == q.uid() && J.i(r, "id") == q.i("id")).forEach(r -> r.addProperty("is_see", 1));
            return null;
        });
        auth("/Message/clean", q -> {
            if (q.i("type") == 2) {
                s.where("reminders", r -> J.i(r, "uid") == q.uid()).forEach(r -> r.addProperty("is_see", 1));
                q.msg = "已全部标为已读";
            } else {
                s.rows("reminders").removeIf(r -> J.i(r, "uid") == q.uid() && (q.i("id") == 0 || J.i(r, "id") == q.i("id")));
                q.msg = "删除成功";
            }
            return null;
        });
        auth("/Message/conversation_detail", q -> {
            int me = q.uid();
            JsonObject c = q.i("conversation_id") != 0 ? s.row("convs", q.i("conversation_id")) : conv(me, q.i("receive_uid"));
            if (c != null && J.i(c, "a") != me && J.i(c, "b") != me) throw Req.fail("会话不存在");
            int other = c == null ? q.i("receive_uid") : J.i(c, J.i(c, "a") == me ? "b" : "a");
            JsonObject ou = userOr201(other);
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            if (c != null) s.where("msgs", m -> J.i(m, "conv") == J.i(c, "id")).sorted(OLDEST).forEach(m -> {
                if (J.i(m, "to") == me) m.addProperty("is_see", 1);
                groups.computeIfAbsent(J.fmt("yyyy-MM-dd HH:mm", J.i(m, "create_time")), k -> new JsonArray())
                        .add(J.o("id", J.i(m, "id"), "uid", J.i(m, "from"), "is_position", J.i(m, "from") == me ? 0 : 1, "content", J.s(m, "content"),
                                "head_icon", J.s(user(J.i(m, "from")), "head_icon_url")));
            });
            return J.o("info", J.o("id", other, "username", J.s(ou, "username"), "head_icon", J.s(ou, "head_icon_url"), "conversation_id", c == null ? 0 : J.i(c, "id")),
                    "list", J.map(groups.entrySet(), e -> J.o("show_time", e.getKey(), "son_list", e.getValue())));
        });
        auth("/Message/send", q -> {
            int me = q.uid(), other = q.i("receive_uid");
            if (J.s(q.b, "content").isEmpty()) throw Req.fail("发送内容不能为空");
            JsonObject ou = userOr201(other);
            if (other == me) throw Req.fail("不能给自己发私信");
            if (!J.b(ou, "is_open_sms") && !has(other, 5, 3, me)) throw Req.fail("对方已关闭陌生人私信");
            JsonObject c = conv(me, other);
            if (c == null) c = s.add("convs", J.o("a", me, "b", other));
            c.addProperty("del_" + me, false);
            c.addProperty("del_" + other, false);
            c.addProperty("update_time", J.now());
            s.add("msgs", J.o("conv", J.i(c, "id"), "from", me, "to", other, "content", J.s(q.b, "content"), "is_see", 0));
            q.msg = "发送成功";
            return J.o("conversation_id", J.i(c, "id"));
        });
        auth("/Message/conversation_list", q -> {
            int me = q.uid();
            return J.el(s.where("convs", c -> (J.i(c, "a") == me || J.i(c, "b") == me) && !J.b(c, "del_" + me))
                    .sorted(Comparator.<JsonObject>comparingInt(c -> J.b(c, "top_" + me) ? 1 : 0).thenComparingInt(c -> J.i(c, "update_time")).reversed()).map(c -> {
                        int id = J.i(c, "id"), other = J.i(c, J.i(c, "a") == me ? "b" : "a");
                        JsonObject last = s.where("msgs", m -> J.i(m, "conv") == id).max(OLDEST).orElse(new JsonObject()), u = user(other);
                        return J.o("id", id, "conversation_id", id, "uid", J.i(c, "a"), "receive_uid", J.i(c, "b"), "other_uid", other,
                                "head_icon", J.s(u, "head_icon_url"), "username", J.s(u, "username"), "content", J.s(last, "content"),
                                "show_time", J.fmt("yyyy-MM-dd HH:mm", J.i(last, "create_time")), "is_top", J.b(c, "top_" + me) ? 1 : 0,
                                "is_see_num", unread(id, J.i(c, "a")), "reply_is_see_num", unread(id, J.i(c, "b")));
                    }));
        });
        auth("/Message/message_top_del", q -> {
            JsonObject c = s.row("convs", q.i("conversation_id") != 0 ? q.i("conversation_id") : q.i("id"));
            if (c == null || (J.i(c, "a") != q.uid() && J.i(c, "b") != q.uid())) throw Req.fail("会话不存在");
            String k = (q.i("type") == 2 ? "del_" : "top_") + q.uid();
            c.addProperty(k, q.i("type") == 2 || !J.b(c, k));
            q.msg = "操作成功";
            return null;
        });
    }

    private JsonObject conv(int a, int b) {
        return s.where("convs", c -> (J.i(c, "a") == a && J.i(c, "b") == b) || (J.i(c, "a") == b && J.i(c, "b") == a)).findFirst().orElse(null);
    }

    private long unread(int conv, int to) {
        return s.where("msgs", m -> J.i(m, "conv") == conv && J.i(m, "to") == to && J.i(m, "is_see") == 0).count();
    }

    // ---- the H5 thread page ----------------------------------------------------------------------

    /** Content blocks as HTML; clickable images call the bridge (type 12). */
    private String blocksHtml(JsonObject t, boolean bridge) {
        StringBuilder h = new StringBuilder();
        if (!J.s(t, "content").isEmpty() && (J.i(t, "source") == 3 || J.arr(t, "app_content").size() == 0)) {
            h.append(J.i(t, "source") == 3 ? J.s(t, "content") : "<p>" + J.html(J.s(t, "content")) + "</p>");
        }
        for (JsonObject b : J.objs(J.arr(t, "app_content"))) {
            String v = J.html(J.s(b, "value"));
            switch (J.i(b, "type")) {
                case 1: h.append("<p>").append(v.replace("\n", "<br>")).append("</p>"); break;
                case 2: h.append("<p><img src=\"").append(v).append('"').append(bridge ? " onclick='app(12," + J.html(J.GSON.toJson(J.s(b, "value"))) + ")'" : "").append("></p>"); break;
                case 3: h.append("<p><video controls src=\"").append(v).append("\"></video></p>"); break;
                case 4: h.append("<p><audio controls src=\"").append(v).append("\"></audio> ").append(J.html(J.s(b, "duration"))).append("″</p>"); break;
                default: break;
            }
        }
        return h.toString();
    }

    private static String act(String id, int type, Object obj, String label) {
        return "<a href=\"javascript:void(0)\" id=\"" + id + "\" onclick='app(" + type + "," + J.html(J.GSON.toJson(J.el(obj))) + ")'>" + label + "</a> ";
    }

    private String page(Map<String, String> qp) {
        JsonObject me = s.byToken(qp.getOrDefault("token", ""));
        int uid = me == null ? 0 : J.i(me, "id");
        int id = qp.getOrDefault("id", "").matches("\\d+") ? Integer.parseInt(qp.get("id")) : 0;
        double scale = qp.getOrDefault("fontScale", "").matches("[0-9.]+") ? Double.parseDouble(qp.get("fontScale")) : 1;
        JsonObject t = s.row("threads", id);
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>body{font-family:sans-serif;margin:12px;font-size:" + Math.round(16 * scale) + "px}img,video{max-width:100%}"
                + ".c{border-top:1px solid #ddd;padding:8px 0}.r{margin-left:18px;color:#444}.m{color:#888;font-size:80%}a{color:#36c}</style>"
                + "<script>function app(t,o){if(window.App)window.App.onItemClick(JSON.stringify({type:t,obj:o}));}</script>");
        if (t == null || J.b(t, "deleted") || (J.i(t, "status") != 1 && J.i(t, "uid") != uid)) {
            return h.append("<title>帖子不存在</title></head><body><p id=\"missing\">帖子不存在或已删除</p>").append(act("close", 7, null, "返回")).append("</body></html>").toString();
        }
        JsonObject a = user(J.i(t, "uid"));
        h.append("<title>").append(J.html(J.s(t, "title"))).append("</title></head><body><h2 id=\"title\">").append(J.html(J.s(t, "title"))).append("</h2>")
                .append("<div class=\"m\">").append(act("author", 6, J.o("user_id", J.i(a, "id")), J.html(J.s(a, "username"))))
                .append(J.date(J.i(t, "create_time"))).append(" · ").append(J.html(board(t))).append("</div><div id=\"content\">").append(blocksHtml(t, true)).append("</div>");
        if (!J.s(t, "music_file").isEmpty()) h.append("<p>").append(act("music_on", 11, 1, "播放背景音乐")).append(act("music_off", 11, 0, "暂停")).append("</p>");
        h.append("<p class=\"m\">赞 <span id=\"zan_num\">").append(rel(3, 1, id).count()).append("</span></p><p>");
        h.append(act("comment", 4, J.o("id", id), "评论")).append(act("report", 2, J.o("id", id), "举报"));
        if (uid == J.i(t, "uid")) h.append(act("edit", 8, threadInfo(t, uid), "编辑")).append(act("delete", 9, null, "删除"));
        if (me == null) h.append(act("login", 1, null, "登录"));
        h.append(act("close", 7, null, "关闭")).append("</p>");
        List<JsonObject> all = comments().filter(c -> J.i(c, "invita_id") == id).sorted(OLDEST).collect(Collectors.toList());
        h.append("<h3>评论 <span id=\"comment_num\">").append(all.size()).append("</span></h3><div id=\"comments\">");
        for (JsonObject c : all) {
            if (J.i(c, "type") != 1) continue;
            comment(h, c, uid, "c");
            for (JsonObject r : all) if (J.i(r, "type") == 2 && J.i(r, "root") == J.i(c, "id")) comment(h, r, uid, "c r");
            h.append("</div>");
        }
        h.append("</div>");
        if (qp.getOrDefault("list_id", "").matches("\\d+")) h.append("<script>var e=document.getElementById('c").append(qp.get("list_id")).append("');if(e)e.scrollIntoView();</script>");
        return h.append("</body></html>").toString();
    }

    /** One comment; a top-level one ("c") leaves its div open for its replies. */
    private void comment(StringBuilder h, JsonObject c, int uid, String cls) {
        int cid = J.i(c, "id");
        JsonObject u = user(J.i(c, "uid"));
        h.append("<div class=\"").append(cls).append("\" id=\"c").append(cid).append("\"><div class=\"m\">")
                .append(act("u" + cid, 6, J.o("user_id", J.i(u, "id")), J.html(J.s(u, "username"))));
        if (J.i(c, "type") == 2) h.append("回复 ").append(J.html(J.s(user(answers(c)), "username"))).append(" ");
        h.append(J.date(J.i(c, "create_time"))).append(" · 赞 ").append(rel(3, 2, cid).count()).append("</div>").append(blocksHtml(c, true)).append("<div>")
                .append(act("reply" + cid, 5, J.o("invita_id", J.i(c, "invita_id"), "id", cid, "uid", J.i(u, "id"), "username", J.s(u, "username")), "回复"))
                .append(act("report" + cid, 3, J.o("id", cid), "举报"));
        if (uid == J.i(u, "id")) h.append(act("edit" + cid, 10, J.o("id", cid), "编辑"));
        h.append("</div>");
        if (cls.contains("r")) h.append("</div>");
    }
}
