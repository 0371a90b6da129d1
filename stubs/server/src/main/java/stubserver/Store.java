// Stand-in for the forum backend's database: every table lives in memory as JSON rows, seeded from
// stubserver/seed.json (what the app cannot create itself). Tests read and change it through the
// public methods below; the server synchronizes every call on this object.
//
// Tables (rows are JsonObjects with an int "id"): users, threads, comments, rel (1 join board,
// 2 collect thread, 3 like, 4 dislike, 5 follow, 6 collect goods), searches, history, reports,
// feedback, reminders, notices, convs, msgs, uploads; boards, zones, report_reasons,
// feedback_types; goods, shop_nav, shop_banner, cart, addresses, orders, order_items, reviews,
// refunds, refund_reasons, couriers; games, levels, groups, contestants, schedules, rules.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

public final class Store {
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    final Set<String> verified = new HashSet<>();
    final Map<Integer, byte[]> blobs = new HashMap<>();
    private final JsonObject config = new JsonObject();
    private final SecureRandom rnd = new SecureRandom();
    final String base;

    Store(String base) throws IOException {
        this.base = base;
        String text;
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Path.of("stubs/server/src/main/resources/stubserver/seed.json"));
        }
        JsonObject seed = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) J.objs(e.getValue().getAsJsonArray()).forEach(r -> add(e.getKey(), r));
            else config.add(e.getKey(), e.getValue());
        }
        for (JsonObject u : rows("users")) userDefaults(u, J.s(u, "mobile"));
    }

    // ---- for tests -------------------------------------------------------------------------

    /** The last SMS code "sent" to this phone (also printed to System.out), or null. */
    public synchronized String lastSmsCode(String mobile) {
        return sms.get(mobile);
    }

    /** The live rows of a table (see the list at the top); change them to change what is served. */
    public synchronized List<JsonObject> rows(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public synchronized JsonObject row(String table, int id) {
        return rows(table).stream().filter(r -> J.i(r, "id") == id).findFirst().orElse(null);
    }

    /** Seeded settings: version (the update record), docs, kf_mobile, grounding_status, … */
    public JsonObject config() {
        return config;
    }

    public synchronized JsonObject userByMobile(String mobile) {
        return where("users", u -> J.s(u, "mobile").equals(mobile)).findFirst().orElse(null);
    }

    /** Logs a phone in without SMS (creating the account if new); returns a token. */
    public synchronized String login(String mobile) {
        JsonObject u = userByMobile(mobile);
        return issueToken(J.i(u != null ? u : newUser(mobile), "id"));
    }

    /** The payment callback the stand-in never receives: order status 1 → 2 (to ship). */
    public synchronized void markPaid(int orderId) {
        ShopApi.paid(this, row("orders", orderId));
    }

    /** The merchant ships an order: status 2 → 3, with courier and tracking number. */
    public synchronized void ship(int orderId, String courier, String trackingNo) {
        ShopApi.ship(this, row("orders", orderId), courier, trackingNo);
    }

    /** The merchant handles a refund: 2 agree, 3 refuse (reason), 5 refunded, 6 goods received. */
    public synchronized void setRefundStatus(int refundId, int status, String reason) {
        ShopApi.refundStatus(this, row("refunds", refundId), status, reason);
    }

    // ---- for the handlers --------------------------------------------------------------------

    JsonObject add(String table, JsonObject r) {
        List<JsonObject> l = rows(table);
        if (J.i(r, "id") == 0) r.addProperty("id", l.stream().mapToInt(x -> J.i(x, "id")).max().orElse(0) + 1);
        if (!r.has("create_time")) r.addProperty("create_time", J.now());
        l.add(r);
        return r;
    }

    Stream<JsonObject> where(String table, Predicate<JsonObject> p) {
        return rows(table).stream().filter(p);
    }

    JsonObject byToken(String token) {
        Integer uid = token == null ? null : tokens.get(token);
        return uid == null ? null : row("users", uid);
    }

    String issueToken(int uid) {
        String t = Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong());
        tokens.put(t, uid);
        return t;
    }

    String sendSms(String mobile) {
        String code = String.format("%06d", rnd.nextInt(1_000_000));
        sms.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return code;
    }

    /** True (and the code used up) when yzm is the last code sent to mobile. */
    boolean useSms(String mobile, String yzm) {
        if (yzm.isEmpty() || !yzm.equals(sms.get(mobile))) return false;
        sms.remove(mobile);
        return true;
    }

    JsonObject newUser(String mobile) {
        JsonObject u = add("users", new JsonObject());
        userDefaults(u, mobile);
        notice(J.i(u, "id"), "欢迎加入", "您的账号 " + mobile + " 已注册成功。");
        return u;
    }

    private void userDefaults(JsonObject u, String mobile) {
        String tail = mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : mobile;
        JsonObject d = J.o("mobile", mobile, "password", "", "username", "用户" + tail, "head_icon", 0,
                "head_icon_url", base + "/static/avatar.png", "sex", 0, "birthday", "", "province_id", 0,
                "city_id", 0, "county_id", 0, "abstract", "", "vip_grade", 1, "wx_openid", "", "qq_openid", "",
                "is_open_info", 1, "is_open_sms", 1, "is_referee", false, "name_set", 0);
        d.entrySet().forEach(e -> { if (!u.has(e.getKey())) u.add(e.getKey(), e.getValue()); });
    }

    void notice(int uid, String title, String content) {
        add("notices", J.o("uid", uid, "title", title, "content", content));
    }
}
