// Stand-in for the backend's shop endpoints (goods, cart, addresses, orders, payment gateway,
// reviews, refunds and returns) that the OkGo pro/* screens call. Missing or bad token on a call
// that needs login → code 401 (the pro/* screens then show their "go to login" dialog).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class ShopApi {
    private static final Comparator<JsonObject> NEWEST = Comparator.<JsonObject>comparingLong(r -> J.i(r, "create_time"))
            .thenComparingInt(r -> J.i(r, "id")).reversed();
    private static final String[] ORDER_MSG = {"", "待付款", "待发货", "待收货", "待评价", "已完成", "售后中", "已取消", "已关闭", "已完成"};
    private static final String[] REFUND_MSG = {"已撤销", "待审核", "商家已同意", "商家已拒绝", "买家已寄回", "退款成功", "商家已收货"};
    private final ForumServer srv;
    private final Store s;

    private ShopApi(ForumServer srv, Store s) {
        this.srv = srv;
        this.s = s;
    }

    static void register(ForumServer srv, Store s) {
        new ShopApi(srv, s).routes();
    }

    private void open(String p, ForumServer.H h) {
        srv.on(p, false, 401, h);
    }

    private void auth(String p, ForumServer.H h) {
        srv.on(p, true, 401, h);
    }

    // ---- state changes that only test code (through Store) makes --------------------------------

    static void paid(Store s, JsonObject o) {
        expire(s, o);
        if (o == null || J.i(o, "status") != 1) throw new IllegalStateException("order is not awaiting payment: " + o);
        o.addProperty("status", 2);
        o.addProperty("pay_time", J.now());
        s.notice(J.i(o, "uid"), "支付成功", "订单 " + J.s(o, "order_number") + " 已支付，等待商家发货。");
    }

    static void ship(Store s, JsonObject o, String courier, String no) {
        if (o == null || J.i(o, "status") != 2) throw new IllegalStateException("order is not awaiting shipment: " + o);
        o.addProperty("status", 3);
        o.addProperty("delivery_time", J.now());
        o.addProperty("wuliu_number", no);
        o.addProperty("logistics_title", courier);
        JsonArray track = new JsonArray();
        track.add(J.o("ftime", J.date(J.now()), "context", "【" + courier + "】快件已揽收"));
        o.add("tracking", track);
        s.notice(J.i(o, "uid"), "订单已发货", "订单 " + J.s(o, "order_number") + " 已由" + courier + "发出，运单号 " + no + "。");
    }

    static void refundStatus(Store s, JsonObject r, int status, String reason) {
        if (r == null || status < 0 || status > 6) throw new IllegalStateException("no such refund or status");
        r.addProperty("status", status);
        r.addProperty("update_time", J.now());
        if (status == 2 || status == 3) r.addProperty("check_time", J.now());
        if (status == 3) r.addProperty("reason", reason == null ? "" : reason);
        if (status == 5) r.addProperty("refund_date", J.now());
        if (status == 6) r.addProperty("sh_date", J.now());
        JsonObject item = s.row("order_items", J.i(r, "order_list_id"));
        item.addProperty("after_status", status);
        JsonObject o = s.row("orders", J.i(r, "order_id"));
        if (status == 5 && s.where("order_items", i -> J.i(i, "order_id") == J.i(o, "id")).allMatch(i -> J.i(i, "after_status") == 5)) {
            o.addProperty("status", 8);
            o.addProperty("close_time", J.now());
        }
        s.notice(J.i(r, "uid"), "售后进度", "订单 " + J.s(o, "order_number") + " 的售后申请：" + REFUND_MSG[status]);
    }

    /** An unpaid order past its deadline closes and gives its stock back. */
    private static void expire(Store s, JsonObject o) {
        if (o != null && J.i(o, "status") == 1 && J.now() > J.i(o, "pay_deadline")) {
            o.addProperty("status", 8);
            o.addProperty("close_time", J.now());
            restock(s, o);
        }
    }

    private static void restock(Store s, JsonObject o) {
        s.where("order_items", i -> J.i(i, "order_id") == J.i(o, "id")).forEach(i -> {
            JsonObject sp = spec(s, J.i(i, "spec_id"));
            if (sp != null) sp.addProperty("stock", J.i(sp, "stock") + J.i(J.obj(i, "info_json"), "total_num"));
        });
    }

    // ---- goods and specs -------------------------------------------------------------------------

    private static JsonObject spec(Store s, int id) {
        for (JsonObject g : s.rows("goods")) for (JsonObject sp : J.objs(J.arr(g, "specs_list"))) if (J.i(sp, "id") == id) return sp;
        return null;
    }

    private JsonObject goods(int id) {
        JsonObject g = s.row("goods", id);
        if (g == null) throw Req.fail("商品不存在");
        return g;
    }

    /** The spec's title: the chosen subset titles, in group order. */
    private String specTitle(JsonObject g, JsonObject sp) {
        Map<String, String> names = new LinkedHashMap<>();
        for (JsonObject grp : J.objs(J.arr(g, "son_list"))) for (JsonObject sub : J.objs(J.arr(grp, "subset"))) names.put(J.s(sub, "id"), J.s(sub, "title"));
        String t = java.util.Arrays.stream(J.s(sp, "combination").split(",")).map(x -> names.getOrDefault(x.trim(), "")).filter(x -> !x.isEmpty())
                .collect(Collectors.joining(" "));
        return t.isEmpty() ? "默认" : t;
    }

    private JsonObject pickSpec(JsonObject g, JsonObject line) {
        List<JsonObject> specs = J.objs(J.arr(g, "specs_list"));
        if (!line.has("spec_id") || J.s(line, "spec_id").isEmpty()) {
            if (specs.isEmpty()) throw Req.fail("请选择规格");
            return specs.get(0);
        }
        return specs.stream().filter(x -> J.i(x, "id") == J.i(line, "spec_id")).findFirst().orElseThrow(() -> Req.fail("请选择规格"));
    }

    /** Order lines [goods, spec, num] from product_id + spec_android, checked for shelf and stock. */
    private List<JsonObject[]> lines(int productId, JsonElement specAndroid, List<JsonObject[]> into) {
        JsonObject g = goods(productId);
        if (J.i(g, "status") == 2) throw Req.fail("商品" + J.s(g, "title") + "已下架");
        JsonObject holder = new JsonObject();
        holder.add("x", specAndroid);
        for (JsonObject l : J.objs(J.arr(holder, "x"))) {
            JsonObject sp = pickSpec(g, l);
            int num = J.i(l, "num");
            if (num <= 0) throw Req.fail("请添加商品购买数量");
            if (num > J.i(sp, "stock")) throw Req.fail("库存不足！");
            into.add(new JsonObject[] {g, sp, J.o("num", num, "remark", "")});
        }
        if (J.arr(holder, "x").size() == 0) throw Req.fail("请选择规格");
        return into;
    }

    private List<JsonObject[]> cartLines(Req q) {
        List<JsonObject[]> l = new ArrayList<>();
        for (int id : J.ids(q.b, "car_id")) {
            JsonObject c = s.row("cart", id);
            if (c == null || J.i(c, "uid") != q.uid()) throw Req.fail("购物车商品不存在");
            lines(J.i(c, "product_id"), J.el(List.of(J.o("spec_id", J.i(c, "spec_id"), "num", J.i(c, "num")))), l);
        }
        if (l.isEmpty()) throw Req.fail("请选择商品");
        return l;
    }

    private static double price(JsonObject[] l) {
        return J.d(l[1], "new_price") * J.i(l[2], "num");
    }

    // ---- addresses and orders ----------------------------------------------------------------------

    private JsonObject addrRow(JsonObject a) {
        String zone = (ForumApi.zone(s, J.i(a, "province_id")) + " " + ForumApi.zone(s, J.i(a, "city_id")) + " " + ForumApi.zone(s, J.i(a, "county_id"))).trim();
        JsonObject r = a.deepCopy();
        r.addProperty("pro_zone", zone);
        r.addProperty("xx_address", zone + " " + J.s(a, "address"));
        return r;
    }

    private JsonObject myOrder(Req q, int id) {
        JsonObject o = s.row("orders", id);
        if (o == null || J.i(o, "uid") != q.uid() || J.b(o, "deleted")) throw Req.fail("订单信息有误");
        expire(s, o);
        return o;
    }

    private JsonObject myOrder(Req q) {
        return myOrder(q, q.i("order_id"));
    }

    private List<JsonObject> items(JsonObject o) {
        return s.where("order_items", i -> J.i(i, "order_id") == J.i(o, "id")).collect(Collectors.toList());
    }

    private JsonObject item(JsonObject o, int id) {
        return items(o).stream().filter(i -> J.i(i, "id") == id).findFirst().orElseThrow(() -> Req.fail("订单有误"));
    }

    private long left(JsonObject o) {
        return J.i(o, "status") == 1 ? Math.max(0, J.i(o, "pay_deadline") - J.now()) : 0;
    }

    private JsonObject orderRow(JsonObject o) {
        int st = J.i(o, "status");
        return J.o("id", J.i(o, "id"), "order_number", J.s(o, "order_number"), "pay_price", J.money(J.d(o, "pay_price")), "send_price", J.money(J.d(o, "send_price")),
                "zfend_time", left(o), "wuliu_number", J.s(o, "wuliu_number"), "status_info", J.o("orderStatus", st, "msg", ORDER_MSG[st]),
                "son_list", J.map(items(o), i -> J.o("id", J.i(i, "id"), "order_id", J.i(i, "order_id"), "product_id", J.i(i, "product_id"),
                        "after_status", J.i(i, "after_status"), "apply_type", J.i(i, "apply_type"), "buyafter_id", J.i(i, "buyafter_id"), "info_json", i.get("info_json"))));
    }

    private JsonObject addressOf(Req q, String key) {
        JsonObject sent = null;
        try {
            sent = com.google.gson.JsonParser.parseString(q.str(key)).getAsJsonObject();
        } catch (RuntimeException e) {
            // not JSON: no address
        }
        JsonObject a = sent == null ? null : s.row("addresses", J.i(sent, "id"));
        if (a == null || J.i(a, "uid") != q.uid()) throw Req.fail("请选择地址");
        return addrRow(a);
    }

    private static String hex(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject refundRow(JsonObject r) {
        JsonObject o = s.row("orders", J.i(r, "order_id")), i = s.row("order_items", J.i(r, "order_list_id"));
        return J.o("id", J.i(r, "id"), "order_id", J.i(r, "order_id"), "order_number", J.s(o, "order_number"), "is_part", J.i(r, "is_part"),
                "order_list_id", J.i(r, "order_list_id"), "product_id", J.i(r, "product_id"), "order_status", J.o("orderStatus", J.i(r, "status"), "msg", REFUND_MSG[J.i(r, "status")]),
                "son_list", List.of(J.o("pay_price", J.money(J.d(r, "refund_price")), "product_id", J.i(r, "product_id"), "info_json", i.get("info_json"))));
    }

    // ---- routes ----------------------------------------------------------------------------------

    private void routes() {
        open("/product/index", q -> J.o("banner", J.el(s.rows("shop_banner")), "topnav", J.el(s.rows("shop_nav"))));
        open("/product/product", q -> {
            int typeid = q.i("typeid");
            String kw = q.str("keywords");
            List<Integer> types = new ArrayList<>(List.of(typeid));
            JsonObject brand = s.row("shop_nav", typeid);
            if (brand != null) J.objs(J.arr(brand, "children")).forEach(c -> types.add(J.i(c, "id")));
            if (!kw.isEmpty() && q.uid() != 0) {
                s.rows("searches").removeIf(r -> J.i(r, "uid") == q.uid() && J.i(r, "source") == 2 && J.s(r, "title").equals(kw));
                s.add("searches", J.o("uid", q.uid(), "title", kw, "source", 2));
            }
            List<JsonObject> l = s.where("goods", g -> (typeid == 0 || types.contains(J.i(g, "typeid"))) && J.s(g, "title").toLowerCase().contains(kw.toLowerCase()))
                    .collect(Collectors.toList());
            return J.o("product_list", J.map(J.page(l, q.i("page"), q.has("num") ? q.i("num") : 20), g -> J.o("id", J.i(g, "id"), "imgurl", J.s(g, "imgurl"),
                    "title", J.s(g, "title"), "new_price", J.s(g, "new_price"), "old_price", J.s(g, "old_price"), "status", J.i(g, "status"))));
        });
        open("/product/product_details", q -> {
            JsonObject g = goods(q.i("product_id")).deepCopy();
            int id = J.i(g, "id");
            List<JsonObject> rv = s.where("reviews", r -> J.i(r, "product_id") == id).sorted(NEWEST).collect(Collectors.toList());
            return J.o("details", g, "comment", J.o("count", rv.size(), "comment_list", J.map(rv.subList(0, Math.min(2, rv.size())), this::reviewRow)),
                    "is_collect", q.uid() != 0 && s.where("rel", r -> J.i(r, "uid") == q.uid() && J.i(r, "type") == 6 && J.i(r, "target_id") == id).findAny().isPresent() ? 1 : 0);
        });
        open("/product/comment_list", q -> J.o("list", J.map(s.where("reviews", r -> J.i(r, "product_id") == q.i("product_id")).sorted(NEWEST)
                .collect(Collectors.toList()), this::reviewRow)));
        auth("/product/collect", q -> {
            int id = J.i(goods(q.i("return_id")), "id");
            boolean off = s.rows("rel").removeIf(r -> J.i(r, "uid") == q.uid() && J.i(r, "type") == 6 && J.i(r, "target_id") == id);
            if (!off) s.add("rel", J.o("uid", q.uid(), "type", 6, "target_type", 4, "target_id", id));
            q.msg = off ? "取消收藏成功" : "收藏成功";
            return J.o("is_collect", off ? 0 : 1);
        });
        auth("/message/messages_number", q -> J.o("car_num", s.where("cart", c -> J.i(c, "uid") == q.uid()).count(),
                "message_num", s.where("msgs", m -> J.i(m, "to") == q.uid() && J.i(m, "is_see") == 0).count()));
        cartRoutes();
        orderRoutes();
        afterSaleRoutes();
    }

    private JsonObject reviewRow(JsonObject r) {
        JsonObject u = s.row("users", J.i(r, "uid"));
        boolean anon = J.b(r, "hide_name");
        return J.o("id", J.i(r, "id"), "head_img", anon ? s.base + "/static/avatar.png" : J.s(u, "head_icon_url"), "username", anon ? "匿名用户" : J.s(u, "username"),
                "create_date", J.date(J.i(r, "create_time")), "content", J.s(r, "content"), "comment_type", J.i(r, "comment_type"), "product_id", J.i(r, "product_id"),
                "imgarr", J.stream(J.arr(r, "imgs")).map(x -> J.o("imgurl", x)));
    }

    private void cartRoutes() {
        auth("/car/add_car", q -> {
            JsonObject g = goods(q.i("product_id"));
            if (J.i(g, "status") == 2) throw Req.fail("商品已下架");
            JsonObject l = J.objs(J.arr(q.b, "spec_android")).stream().findFirst().orElse(new JsonObject());
            JsonObject sp = pickSpec(g, l);
            int num = J.i(l, "num");
            JsonObject c = s.where("cart", x -> J.i(x, "uid") == q.uid() && J.i(x, "spec_id") == J.i(sp, "id")).findFirst().orElse(null);
            // The cart screen sends the line's new total (product_id as a string, or addtype 2); the
            // goods screen sends the quantity to add (product_id as a number).
            boolean setTotal = q.i("addtype") == 2 || (q.b.get("product_id").isJsonPrimitive() && q.b.get("product_id").getAsJsonPrimitive().isString());
            int total = c == null || setTotal ? num : J.i(c, "num") + num;
            if (total <= 0) throw Req.fail("请添加商品购买数量");
            if (total > J.i(sp, "stock")) throw Req.fail("库存不足！");
            if (c == null) c = s.add("cart", J.o("uid", q.uid(), "product_id", J.i(g, "id"), "spec_id", J.i(sp, "id")));
            c.addProperty("num", total);
            q.msg = setTotal ? "修改成功" : "加入购物车成功";
            return J.o("car_id", J.i(c, "id"), "num", total);
        });
        auth("/Car/car_list", q -> J.o("product_list", J.el(s.where("cart", c -> J.i(c, "uid") == q.uid()).sorted(NEWEST).map(c -> {
            JsonObject g = s.row("goods", J.i(c, "product_id")), sp = spec(s, J.i(c, "spec_id"));
            if (g == null || sp == null || J.i(g, "status") == 2 || !J.s(g, "title").contains(q.str("keywords"))) return null;
            return J.o("car_id", J.i(c, "id"), "product_id", J.i(g, "id"), "title", J.s(g, "title"), "imgurl", J.s(g, "imgurl"), "num", J.i(c, "num"),
                    "new_price", J.s(sp, "new_price"), "car_list", J.o("id", J.i(sp, "id"), "gg_title", specTitle(g, sp), "new_price", J.s(sp, "new_price"),
                            "stock", J.i(sp, "stock"), "icon", J.s(sp, "icon")));
        }).filter(x -> x != null))));
        auth("/Car/lapse_car_list", q -> J.o("product_list", J.el(s.where("cart", c -> J.i(c, "uid") == q.uid() && lapsed(c)).sorted(NEWEST).map(c -> {
            JsonObject g = s.row("goods", J.i(c, "product_id"));
            return J.o("car_id", J.i(c, "id"), "product_id", J.i(c, "product_id"), "imgurl", J.s(g, "imgurl"), "title", J.s(g, "title"), "new_price", J.s(g, "new_price"));
        }))));
        auth("/car/delete_car", q -> {
            List<Integer> ids = J.ids(q.b, "car_id");
            if (ids.isEmpty()) throw Req.fail("请先选择需要删除的商品！");
            s.rows("cart").removeIf(c -> J.i(c, "uid") == q.uid() && ids.contains(J.i(c, "id")));
            q.msg = "删除成功";
            return null;
        });
        auth("/car/delete_lapse_car", q -> {
            int n = s.rows("cart").size();
            s.rows("cart").removeIf(c -> J.i(c, "uid") == q.uid() && lapsed(c));
            q.msg = "清空失效商品成功";
            return J.o("count", n - s.rows("cart").size());
        });
        auth("/address/lists", q -> J.el(s.where("addresses", a -> J.i(a, "uid") == q.uid())
                .sorted(Comparator.<JsonObject>comparingInt(a -> J.i(a, "is_default") == 1 ? 0 : 1).thenComparing(NEWEST)).map(this::addrRow)));
        auth("/address/add_address", q -> {
            q.need("username", "请输入收货人姓名");
            q.need("mobile", "请输入收货人手机号码");
            if (q.i("province_id") == 0 || q.i("city_id") == 0) throw Req.fail("请选择省市区(县)");
            q.need("address", "请输入街道、门牌号");
            JsonObject a = q.i("id") != 0 ? s.row("addresses", q.i("id")) : null;
            if (q.i("id") != 0 && (a == null || J.i(a, "uid") != q.uid())) throw Req.fail("地址不存在");
            boolean first = s.where("addresses", x -> J.i(x, "uid") == q.uid()).findAny().isEmpty();
            if (a == null) a = s.add("addresses", J.o("uid", q.uid()));
            for (String k : new String[] {"username", "mobile", "address"}) a.addProperty(k, q.str(k));
            for (String k : new String[] {"province_id", "city_id", "county_id"}) a.addProperty(k, Math.max(0, q.i(k)));
            boolean def = q.i("is_default") == 1 || first;
            if (def) s.where("addresses", x -> J.i(x, "uid") == q.uid()).forEach(x -> x.addProperty("is_default", 2));
            a.addProperty("is_default", def ? 1 : 2);
            q.msg = "保存成功";
            return J.o("id", J.i(a, "id"));
        });
        auth("/Address/delete_address", q -> {
            if (!s.rows("addresses").removeIf(a -> J.i(a, "uid") == q.uid() && J.i(a, "id") == q.i("address_id"))) throw Req.fail("地址不存在");
            q.msg = "删除成功";
            return null;
        });
    }

    private boolean lapsed(JsonObject c) {
        JsonObject g = s.row("goods", J.i(c, "product_id"));
        return g == null || J.i(g, "status") == 2 || spec(s, J.i(c, "spec_id")) == null;
    }

    private void orderRoutes() {
        auth("/Order/order_info", q -> {
            List<JsonObject[]> l = q.i("enter_type") == 2 ? cartLines(q) : lines(q.i("product_id"), q.b.get("spec_android"), new ArrayList<>());
            Map<Integer, JsonObject> byProduct = new LinkedHashMap<>();
            double goodsTotal = 0, post = 0;
            for (JsonObject[] x : l) {
                JsonObject p = byProduct.get(J.i(x[0], "id"));
                if (p == null) {
                    post += J.d(x[0], "postage");
                    byProduct.put(J.i(x[0], "id"), p = J.o("id", J.i(x[0], "id"), "title", J.s(x[0], "title"), "imgurl", J.s(x[0], "imgurl"), "total_num", 0,
                            "postage", J.s(x[0], "postage"), "remark", "", "spec_list", new JsonArray()));
                }
                p.addProperty("total_num", J.i(p, "total_num") + J.i(x[2], "num"));
                p.getAsJsonArray("spec_list").add(J.o("spec_id", J.i(x[1], "id"), "num", J.i(x[2], "num"), "spec_title", specTitle(x[0], x[1]),
                        "new_price", J.s(x[1], "new_price"), "icon", J.s(x[1], "icon")));
                goodsTotal += price(x);
            }
            JsonObject def = s.where("addresses", a -> J.i(a, "uid") == q.uid() && J.i(a, "is_default") == 1).findFirst().orElse(null);
            JsonObject r = J.o("product", J.el(byProduct.values()), "goods_price", J.money(goodsTotal), "send_price", J.money(post), "pay_price", J.money(goodsTotal + post));
            if (def != null) r.add("default_address", addrRow(def));
            return r;
        });
        auth("/Order/add_order", q -> {
            JsonObject addr = addressOf(q, "address_json_android");
            List<JsonObject[]> l = new ArrayList<>();
            for (JsonObject p : J.objs(J.arr(q.b, "product_info_android"))) {
                int before = l.size();
                lines(J.i(p, "product_id"), p.get("spec_android"), l);
                for (int k = before; k < l.size(); k++) l.get(k)[2].addProperty("remark", J.s(p, "remark"));
            }
            if (l.isEmpty()) throw Req.fail("请选择商品");
            Map<Integer, Double> post = new LinkedHashMap<>();
            Map<Integer, Integer> need = new LinkedHashMap<>();
            for (JsonObject[] x : l) {
                post.put(J.i(x[0], "id"), J.d(x[0], "postage"));
                need.merge(J.i(x[1], "id"), J.i(x[2], "num"), Integer::sum);
            }
            for (JsonObject[] x : l) if (need.get(J.i(x[1], "id")) > J.i(x[1], "stock")) throw Req.fail("库存不足！");
            double goodsTotal = l.stream().mapToDouble(ShopApi::price).sum(), send = post.values().stream().mapToDouble(d -> d).sum();
            long now = J.now();
            JsonObject o = s.add("orders", J.o("uid", q.uid(), "status", 1, "goods_price", goodsTotal, "send_price", send, "pay_price", goodsTotal + send,
                    "order_user", J.s(addr, "username"), "order_mobile", J.s(addr, "mobile"), "address", J.s(addr, "xx_address"), "remark", q.str("remark"),
                    "pay_deadline", now + 3600L * (J.i(s.config(), "pay_hours") > 0 ? J.i(s.config(), "pay_hours") : 24), "wuliu_number", "", "logistics_title", ""));
            int id = J.i(o, "id");
            o.addProperty("order_number", J.fmt("yyyyMMddHHmmss", now) + String.format("%04d", id));
            for (JsonObject[] x : l) {
                int num = J.i(x[2], "num");
                x[1].addProperty("stock", J.i(x[1], "stock") - num);
                JsonObject spec = J.o("spec_id", J.i(x[1], "id"), "spec_title", specTitle(x[0], x[1]), "num", num, "new_price", J.s(x[1], "new_price"));
                s.add("order_items", J.o("order_id", id, "product_id", J.i(x[0], "id"), "spec_id", J.i(x[1], "id"), "after_status", 0, "apply_type", 0, "buyafter_id", 0,
                        "info_json", J.o("imgurl", J.s(x[1], "icon").isEmpty() ? J.s(x[0], "imgurl") : J.s(x[1], "icon"), "title", J.s(x[0], "title"),
                                "spec_list", List.of(spec), "remark", J.s(x[2], "remark"), "postage", J.s(x[0], "postage"), "total_price", J.money(price(x)),
                                "new_price", J.s(x[1], "new_price"), "total_num", num)));
            }
            if (q.i("enter_type") == 2) {
                List<Integer> cars = J.ids(q.b, "car_id");
                s.rows("cart").removeIf(c -> J.i(c, "uid") == q.uid() && cars.contains(J.i(c, "id")));
            }
            q.top.addProperty("zfend_time", left(o));
            q.msg = "下单成功";
            return J.o("order_number", J.s(o, "order_number"), "order_id", id, "pay_price", J.money(J.d(o, "pay_price")));
        });
        auth("/Pay/Pay", q -> {
            JsonObject o = s.where("orders", x -> J.s(x, "order_number").equals(q.str("order_number")) && J.i(x, "uid") == q.uid()).findFirst()
                    .orElseThrow(() -> Req.fail("订单信息有误"));
            expire(s, o);
            if (J.i(o, "status") != 1) throw Req.fail(J.i(o, "status") == 8 ? "订单已超时关闭" : "订单无需支付");
            if (q.i("pay_type") != 1 && q.i("pay_type") != 2) throw Req.fail("请选择支付方式");
            String nonce = hex(J.s(o, "order_number") + System.nanoTime()).substring(0, 32), amount = J.money(J.d(o, "pay_price"));
            o.addProperty("pay_type", q.i("pay_type"));
            o.addProperty("pay_tries", J.i(o, "pay_tries") + 1);
            q.msg = "获取支付信息成功";
            if (q.i("pay_type") == 1) { // 1: an order-info string for the first gateway's SDK; 2: the second's pay params
                String biz = J.GSON.toJson(J.o("out_trade_no", J.s(o, "order_number"), "total_amount", amount, "subject", "商城订单"));
                // The order string names sign_type RSA2, but the sign appended below is only the
                // hex SHA-256 of the string itself, not the Base64 RSA-with-SHA-256 signature that
                // RSA2 denotes, and app_id is fixed.
                String order = "app_id=stub-app&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&charset=utf-8&method=trade.app.pay"
                        + "&notify_url=" + URLEncoder.encode(s.base + "/app/Pay/notify", StandardCharsets.UTF_8) + "&sign_type=RSA2&timestamp="
                        + URLEncoder.encode(J.date(J.now()), StandardCharsets.UTF_8) + "&version=1.0";
                return J.el(order + "&sign=" + hex(order));
            }
            String prepay = "prepay" + hex(nonce).substring(0, 26), ts = String.valueOf(J.now());
            // appid, mch_id and partnerid are fixed values, and the prepay id and sign are made
            // locally from SHA-256 hashes of the nonce, prepay id and timestamp, not issued or
            // signed by a payment gateway.
            return J.o("appid", "stub-app", "mch_id", "stub-mch", "partnerid", "stub-mch", "prepay_id", prepay, "prepayid", prepay,
                    "nonce_str", nonce, "noncestr", nonce, "timestamp", ts, "total_fee", Math.round(J.d(o, "pay_price") * 100), "sign", hex(prepay + nonce + ts).substring(0, 32).toUpperCase());
        });
        auth("/Myorder/order_list", q -> {
            int type = q.i("type");
            String kw = q.str("keywords");
            List<JsonObject> l = s.where("orders", o -> J.i(o, "uid") == q.uid() && !J.b(o, "deleted")).peek(o -> expire(s, o))
                    .filter(o -> type == 0 || J.i(o, "status") == type)
                    .filter(o -> kw.isEmpty() || J.s(o, "order_number").contains(kw) || items(o).stream().anyMatch(i -> J.s(J.obj(i, "info_json"), "title").contains(kw)))
                    .sorted(NEWEST).collect(Collectors.toList());
            return J.map(J.page(l, q.i("page"), 10), this::orderRow);
        });
        auth("/Myorder/orderDetails", q -> {
            JsonObject o = myOrder(q), r = orderRow(o);
            q.top.addProperty("zfend_time", left(o));
            r.add("product_list", r.remove("son_list"));
            for (String k : new String[] {"order_user", "order_mobile", "address", "remark"}) r.addProperty(k, J.s(o, k));
            r.addProperty("goods_price", J.money(J.d(o, "goods_price")));
            for (String k : new String[] {"create", "pay", "delivery", "receiving", "close"}) r.addProperty(k + (k.equals("create") ? "_date" : "_time"), J.date(J.i(o, k + "_time")));
            return r;
        });
        auth("/Myorder/deleteOrder", q -> {
            JsonObject o = myOrder(q);
            if (J.i(o, "status") != 1) throw Req.fail("当前订单不可取消");
            o.addProperty("status", 7);
            o.addProperty("close_time", J.now());
            restock(s, o);
            q.msg = "订单已取消";
            return null;
        });
        auth("/Myorder/delOrder", q -> {
            JsonObject o = myOrder(q);
            if (J.i(o, "status") != 7 && J.i(o, "status") != 8) throw Req.fail("当前订单不可删除");
            o.addProperty("deleted", true);
            q.msg = "删除成功";
            return null;
        });
        auth("/Myorder/sure_accept", q -> {
            JsonObject o = myOrder(q);
            if (J.i(o, "status") != 3) throw Req.fail("当前订单不可确认收货");
            if (items(o).stream().anyMatch(i -> List.of(1, 2, 4, 6).contains(J.i(i, "after_status")))) throw Req.fail("当前订单有商品正在申请退款，无法确认收货。");
            o.addProperty("status", 4);
            o.addProperty("receiving_time", J.now());
            q.msg = "确认收货成功";
            return null;
        });
        auth("/order/expediting_shipment", q -> {
            JsonObject o = myOrder(q);
            if (J.i(o, "status") != 2) throw Req.fail("当前订单不可催单");
            o.addProperty("urged", J.i(o, "urged") + 1);
            q.msg = "已提醒商家尽快发货";
            return null;
        });
        auth("/order/edit_order_address", q -> {
            JsonObject o = myOrder(q);
            if (J.i(o, "status") != 1) throw Req.fail("当前订单不可修改地址");
            JsonObject a = addressOf(q, "address_json_android");
            o.addProperty("order_user", J.s(a, "username"));
            o.addProperty("order_mobile", J.s(a, "mobile"));
            o.addProperty("address", J.s(a, "xx_address"));
            q.msg = "地址修改成功";
            return null;
        });
        ForumServer.H track = q -> {
            JsonObject o = myOrder(q);
            List<JsonObject> it = items(o);
            List<JsonElement> rev = new ArrayList<>();
            J.arr(o, "tracking").forEach(e -> rev.add(0, e));
            String img = it.isEmpty() ? "" : J.s(J.obj(it.get(0), "info_json"), "imgurl");
            return J.o("imgurl", img, "imgarr", img, "wuliu_number", J.s(o, "wuliu_number"), "logistics_title", J.s(o, "logistics_title"),
                    "son_list", J.map(it, i -> J.o("id", J.i(i, "id"), "info_json", i.get("info_json"))), "wuliu_list", rev);
        };
        auth("/order/wuliu_detail", track);
        auth("/Myorder/logistics_info", track);
        auth("/Comment/add_comment", q -> {
            JsonObject o = myOrder(q);
            if (J.i(o, "status") != 4) throw Req.fail("当前订单不可评价");
            List<JsonObject> arr = J.objs(J.arr(q.b, "arrinfo_android"));
            if (arr.isEmpty()) throw Req.fail("请填写评价内容");
            for (JsonObject a : arr) {
                item(o, J.i(a, "return_id"));
                if (J.i(a, "comment_type") < 1 || J.i(a, "comment_type") > 3 || J.s(a, "content").isBlank()) throw Req.fail("列表每个商品的评价类型和评价内容都不能为空，请填完后再提交");
            }
            for (JsonObject a : arr) {
                JsonObject i = item(o, J.i(a, "return_id"));
                List<String> imgs = J.ids(a, "imgarr").stream().map(x -> J.s(s.row("uploads", x), "url")).filter(x -> !x.isEmpty()).collect(Collectors.toList());
                s.add("reviews", J.o("uid", q.uid(), "order_id", J.i(o, "id"), "item_id", J.i(i, "id"), "product_id", J.i(i, "product_id"), "content", J.s(a, "content").trim(),
                        "comment_type", J.i(a, "comment_type"), "imgs", imgs, "hide_name", q.i("hide_name")));
                i.addProperty("commented", 1);
            }
            if (items(o).stream().allMatch(i -> J.b(i, "commented") || J.i(i, "after_status") == 5)) o.addProperty("status", 5);
            q.msg = "评价成功";
            return null;
        });
        auth("/Comment/shopping_comment_list", q -> {
            JsonObject o = myOrder(q);
            return J.o("list", J.el(s.where("reviews", r -> J.i(r, "order_id") == J.i(o, "id")).map(r -> {
                JsonObject row = reviewRow(r), i = s.row("order_items", J.i(r, "item_id"));
                row.add("proinfo", J.o("id", J.i(i, "id"), "info_json_android", i.get("info_json")));
                return row;
            })));
        });
    }

    private void afterSaleRoutes() {
        auth("/order/get_after_money", q -> {
            JsonObject o = myOrder(q), i = q.i("order_listid") != 0 ? item(o, q.i("order_listid"))
                    : items(o).stream().filter(x -> J.i(x, "product_id") == q.i("product_id")).findFirst().orElseThrow(() -> Req.fail("订单有误"));
            return J.o("total_price", J.s(J.obj(i, "info_json"), "total_price"), "apply_type", J.i(o, "status") == 2 ? 1 : 2);
        });
        auth("/Buyafter/apply_reason", q -> J.el(s.rows("refund_reasons")));
        auth("/Buyafter/kuaidi_list", q -> J.el(s.rows("couriers")));
        auth("/Buyafter/add_apply", q -> {
            JsonObject o = myOrder(q), i = item(o, q.i("order_list_id"));
            if (!List.of(2, 3, 4, 5, 9).contains(J.i(o, "status"))) throw Req.fail("当前订单不可申请退款");
            JsonObject why = s.row("refund_reasons", q.i("reason_id"));
            if (why == null) throw Req.fail("请选择退款原因");
            q.need("content", "请输入退款说明");
            int type = q.i("apply_type") == 2 ? 2 : 1;
            if (type == 2 && J.i(o, "status") == 2) throw Req.fail("待发货订单只能选择仅退款");
            JsonObject r = q.i("buyafter_id") != 0 ? s.row("refunds", q.i("buyafter_id")) : null;
            if (r != null && (J.i(r, "uid") != q.uid() || J.i(r, "order_list_id") != J.i(i, "id"))) throw Req.fail("售后信息有误");
            if (r != null ? J.i(r, "status") != 0 && J.i(r, "status") != 3 : J.i(i, "after_status") != 0) throw Req.fail("该商品已申请售后");
            if (r == null) r = s.add("refunds", J.o("uid", q.uid(), "order_id", J.i(o, "id"), "order_list_id", J.i(i, "id"), "product_id", J.i(i, "product_id")));
            List<String> imgs = J.ids(q.b, "imgarr").stream().map(x -> J.s(s.row("uploads", x), "url")).filter(x -> !x.isEmpty()).collect(Collectors.toList());
            JsonObject set = J.o("apply_type", type, "reason_id", J.i(why, "id"), "apply_reason", J.s(why, "title"), "content", q.str("content"), "imgs", imgs,
                    "is_part", q.i("is_part"), "refund_price", J.d(J.obj(i, "info_json"), "total_price"), "status", 1, "update_time", J.now(), "check_time", 0,
                    "reason", "", "kuaidi_hao", "", "kuaidi_company", "", "kuaidi_date", 0);
            for (Map.Entry<String, JsonElement> e : set.entrySet()) r.add(e.getKey(), e.getValue());
            i.addProperty("after_status", 1);
            i.addProperty("apply_type", type);
            i.addProperty("buyafter_id", J.i(r, "id"));
            q.msg = "申请提交成功";
            return J.o("refund_id", J.i(r, "id"));
        });
        auth("/Myorder/after_order_list", q -> {
            String kw = q.str("keywords");
            List<JsonObject> l = s.where("refunds", r -> J.i(r, "uid") == q.uid()).filter(r -> kw.isEmpty() || J.s(s.row("orders", J.i(r, "order_id")), "order_number").contains(kw)
                    || J.s(J.obj(s.row("order_items", J.i(r, "order_list_id")), "info_json"), "title").contains(kw)).sorted(NEWEST).collect(Collectors.toList());
            return J.map(J.page(l, q.i("page"), 10), this::refundRow);
        });
        auth("/Myorder/after_order_detail", q -> {
            JsonObject r = myRefund(q, q.i("id")), row = refundRow(r), ret = s.config().getAsJsonObject("return_address");
            boolean waiting = J.i(r, "status") == 2 && J.i(r, "apply_type") == 2;
            JsonObject more = J.o("apply_type", J.i(r, "apply_type"), "apply_reason", J.s(r, "apply_reason"), "refund_price", J.money(J.d(r, "refund_price")),
                    "content", J.s(r, "content"), "order_jh_out_time", waiting ? Math.max(0, J.i(r, "check_time") + 7 * 86400 - J.now()) : 0,
                    "WEB_ACCEPT_PERSON", J.s(ret, "person"), "WEB_ACCEPT_MOBILE", J.s(ret, "mobile"), "WEB_ACCEPT_ADDRESS", J.s(ret, "address"),
                    "create_date", J.date(J.i(r, "create_time")), "update_date", J.date(J.i(r, "update_time")), "check_date", J.date(J.i(r, "check_time")),
                    "reason", J.s(r, "reason"), "kuaidi_date", J.date(J.i(r, "kuaidi_date")), "kuaidi_hao", J.s(r, "kuaidi_hao"),
                    "kuaidi_company", J.s(r, "kuaidi_company"), "sh_date", J.date(J.i(r, "sh_date")), "refund_date", J.date(J.i(r, "refund_date")),
                    "imgarr", J.stream(J.arr(r, "imgs")).map(x -> J.o("imgurl", x)));
            more.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
            return row;
        });
        auth("/Buyafter/return_refund", q -> {
            JsonObject r = myRefund(q, q.i("buyafter_id"));
            if (J.i(r, "status") != 1 && J.i(r, "status") != 2) throw Req.fail("当前状态不可撤销");
            r.addProperty("status", 0);
            r.addProperty("update_time", J.now());
            s.row("order_items", J.i(r, "order_list_id")).addProperty("after_status", 0);
            q.msg = "撤销成功";
            return null;
        });
        auth("/Buyafter/add_kuaidi", q -> {
            JsonObject r = myRefund(q, q.i("buyafter_id"));
            if (J.i(r, "status") != 2 || J.i(r, "apply_type") != 2) throw Req.fail("当前状态不可填写物流");
            String company = q.need("kuaidi_company", "请选择快递公司");
            if (s.where("couriers", c -> J.s(c, "title").equals(company)).findAny().isEmpty()) throw Req.fail("快递公司信息有误");
            r.addProperty("kuaidi_company", company);
            r.addProperty("kuaidi_hao", q.need("kuaidi_hao", "请输入快递单号"));
            r.addProperty("kuaidi_date", J.now());
            r.addProperty("status", 4);
            r.addProperty("update_time", J.now());
            s.row("order_items", J.i(r, "order_list_id")).addProperty("after_status", 4);
            q.msg = "提交成功";
            return null;
        });
    }

    private JsonObject myRefund(Req q, int id) {
        JsonObject r = s.row("refunds", id);
        if (r == null || J.i(r, "uid") != q.uid()) throw Req.fail("订单信息有误");
        return r;
    }
}
