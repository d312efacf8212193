/* API server stand-in: home page, restaurants, menus, sides/packages/set menus, albums,
 * reservations, ratings and reviews, favourites, browsing history, and the geocoding and
 * translator stand-ins. */
package server;

import com.google.gson.JsonObject;
import server.ApiServer.ApiError;
import server.ApiServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.ApiServer.fmt;
import static server.ApiServer.j;
import static server.ApiServer.km;
import static server.ApiServer.money;
import static server.ApiServer.o;
import static server.Store.integer;
import static server.Store.num;
import static server.Store.objs;
import static server.Store.str;
import static server.Store.strs;

final class RestaurantApi {
    static void register(ApiServer s) {
        s.route("/index/heartbeat", r -> null);
        s.route("/index/getLaunchPageImage", r -> o("image", r.url("img/splash.png")));
        s.route("/admin/getNationalFlag", r -> o("info", r.db.all("flags")));
        s.route("/index/indexInterfaceNew", RestaurantApi::index);
        s.route("/index/nearbyRestaurant", r -> o("nearby_list", sorted(r, r.db.where("restaurants", x -> dist(r, x) >= 0 && dist(r, x) <= 10))));
        s.route("/restaurant/getAlltype", r -> o("type_list", types(r)));
        s.route("/restaurant/getList", r -> o("restaurant_list", r.page(sorted(r, r.db.where("restaurants",
                x -> r.s("type_id").isEmpty() || str(x, "type_id").equals(r.s("type_id")))))));
        s.route("/restaurant/getPartnerRestaurant", r -> o("restaurant_list", sorted(r, r.db.where("restaurants", "shop_id", r.s("shop_id")))));
        s.route("/restaurant/search", r -> o("restaurant_list", r.page(sorted(r, r.db.where("restaurants", x -> matches(r, x, "name", "brief", "address")
                || matches(r, r.db.find("types", "id", str(x, "type_id")), "name"))))));
        s.route("/restaurant/getInfo", RestaurantApi::info);
        s.route("/restaurant/getImageList", r -> {
            List<String> all = strs(rest(r, r.s("restaurant_id")), "album");
            return o("image_list", r.page(all).stream().map(i -> o("image", r.url(i))).toList(), "count", all.size());
        });
        s.route("/restaurant/uploadAlbum", RestaurantApi::uploadAlbum);
        s.route("/restaurant/getRestaurantComments", r -> comments(r, "restaurant", "restaurant_id", rest(r, r.s("restaurant_id"))));
        s.route("/restaurant/getRestaurantReservation", RestaurantApi::reservation);
        s.route("/restaurant/getReservationNumber", RestaurantApi::takeNumber);
        s.route("/restaurant/finishReservation", r -> {
            String uid = r.uid();
            JsonObject q = r.db.find("reservations", x -> str(x, "id").equals(r.s("id")) && str(x, "uid").equals(uid));
            if (q == null) throw r.err("Queue number not found", "排号不存在");
            r.db.remove("reservations", q);
            return null;
        });
        s.route("/food/getAllTypeFood", RestaurantApi::menu);
        s.route("/food/getFoodSide", r -> o("side", objs(food(r, r.s("food_id")), "sides").stream().map(g -> o("id", str(g, "id"),
                "name", r.t(g, "name"), "multiple", integer(g, "multiple"), "side_list", objs(g, "side_list").stream().map(x -> o("id", str(x, "id"),
                        "name", r.t(x, "name"), "price", money(num(x, "price")))).toList())).toList()));
        s.route("/food/getPackageInfo", r -> o("package_food", objs(food(r, r.s("package_id")), "package").stream().map(g -> o("id", str(g, "id"),
                "name", r.t(g, "name"), "choose_num", integer(g, "choose_num"), "food_list", objs(g, "food_list").stream().map(x -> o("id", str(x, "id"),
                        "name", r.t(x, "name"), "image", r.url(str(x, "image")), "price", money(num(x, "price")))).toList())).toList()));
        s.route("/food/getFoodRecommend", r -> o("food_list", recommended(r, rest(r, r.s("restaurant_id")), null)));
        s.route("/food/search", r -> o("food_list", r.page(r.db.where("foods", f -> matches(r, f, "name", "brief")
                || str(f, "shortcut_code").equalsIgnoreCase(r.s("keyword")))).stream().map(f -> foodJson(r, f)).toList()));
        s.route("/food/getInfo", RestaurantApi::foodInfo);
        s.route("/food/getFoodComments", r -> comments(r, "food", "food_id", food(r, r.s("food_id"))));
        s.route("/Combinationpackage/getCombinationPackageInfo", RestaurantApi::combined);
        s.route("/comment/evaluate", RestaurantApi::evaluate);
        s.route("/comment/publishComment", RestaurantApi::publish);
        s.route("/user/markFavorite", r -> favorite(r, true));
        s.route("/user/cancelFavorite", r -> favorite(r, false));
        s.route("/user/myFavorite", RestaurantApi::myFavorites);
        s.route("/user/userHistory", RestaurantApi::history);
        s.route("/user/deleteHistory", r -> {
            String uid = r.uid();
            if ("all".equals(r.s("type"))) r.db.where("history", "uid", uid).forEach(h -> r.db.remove("history", h));
            else {
                JsonObject h = r.db.find("history", x -> str(x, "id").equals(r.s("delete_id")) && str(x, "uid").equals(uid));
                if (h == null) throw r.err("Record not found", "记录不存在");
                r.db.remove("history", h);
            }
            return null;
        });
        s.route("/user/myComment", RestaurantApi::myComments);
    }

    // ---- lookups and JSON shapes ----

    static JsonObject rest(Req r, String id) {
        JsonObject x = r.db.find("restaurants", "id", id);
        if (x == null) throw new ApiError(1020, r.m("Restaurant not found", "餐厅不存在"));
        return x;
    }

    static JsonObject food(Req r, String id) {
        JsonObject f = r.db.find("foods", "id", id);
        if (f == null) throw r.err("Dish not found", "菜品不存在");
        return f;
    }

    private static List<JsonObject> types(Req r) {
        return r.db.all("types").stream().map(t -> o("id", integer(t, "id"), "name", r.t(t, "name"))).toList();
    }

    private static boolean matches(Req r, JsonObject o, String... keys) {
        String kw = r.s("keyword").toLowerCase();
        for (String k : keys) if (str(o, k).toLowerCase().contains(kw) || str(o, k + "_zh").contains(kw)) return true;
        return false;
    }

    /** km from the request's lat/lng, or -1 when none given. */
    private static double dist(Req r, JsonObject x) {
        double lat = r.d("lat", 0), lng = r.d("lng", 0);
        return lat == 0 && lng == 0 ? -1 : km(lat, lng, num(x, "lat"), num(x, "lng"));
    }

    private static List<JsonObject> sorted(Req r, List<JsonObject> l) {
        return l.stream().sorted(Comparator.comparingDouble(x -> dist(r, x))).map(x -> summary(r, x)).toList();
    }

    /** Star scores 0..5 of a restaurant or food: reviews plus ratings (stored 0..10). */
    private static List<Double> scores(Req r, String type, String id) {
        List<Double> l = new ArrayList<>();
        String key = type.equals("food") ? "food_id" : "restaurant_id";
        r.db.where("comments", c -> str(c, "type").equals(type) && str(c, key).equals(id)).forEach(c -> l.add(num(c, "stars")));
        r.db.where("ratings", c -> str(c, "type").equals(type) && str(c, "target").equals(id)).forEach(c -> l.add(num(c, "stars") / 2));
        return l;
    }

    static String stars(Req r, String type, String id) {
        return String.format(Locale.US, "%.1f", scores(r, type, id).stream().mapToDouble(d -> d).average().orElse(0));
    }

    private static List<JsonObject> startCount(Req r, String type, String id) {
        List<Double> l = scores(r, type, id);
        int[] n = new int[6];
        l.forEach(d -> n[(int) Math.max(1, Math.min(5, Math.round(d)))]++);
        List<JsonObject> out = new ArrayList<>();
        for (int k = 5; k >= 1; k--)
            out.add(o("stars", k, "ercent", l.isEmpty() ? "0" : String.format(Locale.US, "%.3f", n[k] / (double) l.size()), "start_num", String.valueOf(n[k])));
        return out;
    }

    private static JsonObject rating(Req r, String type, String id) {
        JsonObject u = r.user();
        return u == null ? null : r.db.find("ratings", x -> str(x, "uid").equals(str(u, "uid")) && str(x, "type").equals(type) && str(x, "target").equals(id));
    }

    private static JsonObject favoriteRow(Req r, String type, String id) {
        JsonObject u = r.user();
        return u == null ? null : r.db.find("favorites", x -> str(x, "uid").equals(str(u, "uid")) && str(x, "type").equals(type) && str(x, "target").equals(id));
    }

    static JsonObject summary(Req r, JsonObject x) {
        JsonObject t = r.db.find("types", "id", str(x, "type_id"));
        double d = dist(r, x);
        String id = str(x, "id");
        return o("id", id, "shop_id", str(x, "shop_id"), "name", r.t(x, "name"), "logo", r.url(str(x, "logo")), "app_logo", r.url(str(x, "logo")),
                "brief", r.t(x, "brief"), "address", r.t(x, "address"), "lat", str(x, "lat"), "lng", str(x, "lng"), "open_time", str(x, "open_time"),
                "stars", stars(r, "restaurant", id), "type_id", str(x, "type_id"), "type_name", r.t(t, "name"), "contacts", str(x, "contacts"),
                "consumption_per_people", str(x, "consumption_per_people"), "open_order", integer(x, "open_order"), "distance", d < 0 ? "" : money(d));
    }

    static JsonObject foodJson(Req r, JsonObject f) {
        JsonObject x = r.db.find("restaurants", "id", str(f, "restaurant_id"));
        JsonObject ft = objs(x, "food_types").stream().filter(t -> str(t, "id").equals(str(f, "food_type"))).findFirst().orElse(null);
        String id = str(f, "id");
        return o("id", id, "name", r.t(f, "name"), "image", r.url(str(f, "image")), "logo", r.url(str(f, "image")), "brief", r.t(f, "brief"),
                "price", num(f, "price"), "stars", stars(r, "food", id), "has_side", integer(f, "has_side"), "sold_out", integer(f, "sold_out"),
                "shortcut_code", str(f, "shortcut_code"), "restaurant_id", str(f, "restaurant_id"), "restaurant_name", r.t(x, "name"),
                "type", r.t(ft, "name"), "type_name", r.t(ft, "name"));
    }

    private static List<JsonObject> recommended(Req r, JsonObject x, JsonObject except) {
        List<JsonObject> l = r.db.where("foods", f -> str(f, "restaurant_id").equals(str(x, "id")) && f != except);
        List<JsonObject> rec = l.stream().filter(f -> integer(f, "recommend") == 1).toList();
        return (rec.isEmpty() ? l : rec).stream().limit(4).map(f -> foodJson(r, f)).toList();
    }

    // ---- home page and details ----

    private static Object index(Req r) {
        List<JsonObject> rs = r.db.all("restaurants"), fs = r.db.all("foods"), d = new ArrayList<>();
        d.add(o("type", "scollview", "title", "", "ad_info", r.db.all("banners").stream()
                .map(b -> o("image", r.url(str(b, "image")), "route_url", str(b, "route_url"))).toList()));
        d.add(o("type", "type", "title", r.m("Dining type", "用餐类型"), "type_list", types(r)));
        d.add(o("type", "restaurant", "title", r.m("Recommended", "推荐餐厅"), "restaurant_list",
                rs.stream().filter(x -> integer(x, "recommend") == 1).map(x -> summary(r, x)).toList()));
        List<JsonObject> album = new ArrayList<>(), info = new ArrayList<>();
        for (JsonObject x : rs) {
            List<String> imgs = strs(x, "album");
            if (imgs.isEmpty()) continue;
            imgs.forEach(i -> album.add(o("id", str(x, "id"), "image", r.url(i))));
            info.add(o("restaurant_id", str(x, "id"), "name", r.t(x, "name"), "logo", r.url(str(x, "logo")),
                    "type_name", r.t(r.db.find("types", "id", str(x, "type_id")), "name"), "album", imgs.stream().map(i -> o("image", r.url(i))).toList()));
        }
        d.add(o("type", "album", "group", 2, "title", r.m("Albums", "餐厅相册"), "album_list", album));
        d.add(o("type", "album", "group", 1, "title", r.m("Albums", "餐厅相册"), "info_list", info));
        d.add(o("type", "push_food", "title", r.m("Recommended dishes", "推荐菜品"), "food_list",
                fs.stream().filter(f -> integer(f, "recommend") == 1).map(f -> foodJson(r, f)).toList()));
        d.add(o("type", "new_food", "title", r.m("New dishes", "新品推荐"), "food_list",
                fs.stream().filter(f -> integer(f, "is_new") == 1).map(f -> foodJson(r, f)).toList()));
        for (JsonObject t : r.db.all("types")) {
            List<JsonObject> l = fs.stream().filter(f -> str(rest(r, str(f, "restaurant_id")), "type_id").equals(str(t, "id")))
                    .limit(6).map(f -> foodJson(r, f)).toList();
            if (!l.isEmpty()) d.add(o("type", "type_food", "title", r.t(t, "name"), "type_food_list", l));
        }
        return o("data_detail", d);
    }

    private static void addHistory(Req r, String type, String id) {
        JsonObject u = r.user();
        if (u == null) return;
        String uid = str(u, "uid");
        r.db.where("history", h -> str(h, "uid").equals(uid) && str(h, "type").equals(type) && str(h, "target").equals(id)).forEach(h -> r.db.remove("history", h));
        r.db.addFirst("history", o("id", r.db.nextId(), "uid", uid, "type", type, "target", id));
    }

    private static Object info(Req r) {
        JsonObject x = rest(r, r.s("restaurant_id"));
        String id = str(x, "id"), today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        addHistory(r, "restaurant", id);
        JsonObject t = summary(r, x), rating = rating(r, "restaurant", id);
        List<JsonObject> cs = r.db.where("comments", c -> str(c, "type").equals("restaurant") && str(c, "restaurant_id").equals(id));
        for (Map.Entry<String, Object> e : Map.<String, Object>of("parking_space", str(x, "parking_space"), "pay_comment", r.t(x, "pay_comment"),
                "reservation_status", integer(x, "reservation_status"), "open_distribution", integer(x, "open_distribution"),
                "system_type", str(t, "type_name"), "status", "1", "currency", "NZD", "total", String.valueOf(cs.size()),
                "is_favorite", favoriteRow(r, "restaurant", id) != null, "my_stars", rating == null ? 0 : integer(rating, "stars") / 2).entrySet())
            t.add(e.getKey(), j(e.getValue()));
        t.add("images", j(strs(x, "images").stream().map(i -> o("image", r.url(i))).toList()));
        t.add("start_count", j(startCount(r, "restaurant", id)));
        List<JsonObject> coupons = r.db.where("coupon_templates", c -> str(c, "restaurant_id").equals(id)
                        && str(c, "usetime").substring(str(c, "usetime").lastIndexOf('~') + 1).trim().compareTo(today) >= 0).stream()
                .map(c -> o("coupon_id", str(c, "id"), "coupon_name", r.t(c, "coupon_name"), "coupon_condition", r.t(c, "coupon_condition"),
                        "type", r.t(c, "type"), "type_id", str(c, "type_id"), "usetime", str(c, "usetime"))).toList();
        return o("count", cs.size(), "restaurant", t, "coupon", coupons);
    }

    private static Object foodInfo(Req r) {
        JsonObject f = food(r, r.any("food_id", "foodId", "id"));
        String id = str(f, "id");
        addHistory(r, "food", id);
        JsonObject t = foodJson(r, f), rating = rating(r, "food", id);
        t.addProperty("is_favorite", favoriteRow(r, "food", id) != null);
        t.addProperty("my_stars", rating == null ? 0 : integer(rating, "stars") / 2);
        t.add("start_count", j(startCount(r, "food", id)));
        long n = r.db.where("comments", c -> str(c, "type").equals("food") && str(c, "food_id").equals(id)).size();
        return o("food", t, "recommended", recommended(r, rest(r, str(f, "restaurant_id")), f), "count", n);
    }

    private static Object menu(Req r) {
        JsonObject x = rest(r, r.s("restaurant_id"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject ft : objs(x, "food_types")) {
            List<JsonObject> l = r.db.where("foods", f -> str(f, "restaurant_id").equals(str(x, "id")) && str(f, "food_type").equals(str(ft, "id")))
                    .stream().map(f -> foodJson(r, f)).toList();
            if (!l.isEmpty()) list.add(o("id", str(ft, "id"), "name", r.t(ft, "name"), "food_list", l));
        }
        return o("open_distribution", integer(x, "open_distribution"), "type_list", list);
    }

    private static Object combined(Req r) {
        JsonObject f = food(r, r.s("co_id"));
        if (integer(f, "has_side") != 3) throw r.err("This dish is not a set menu", "该菜品不是组合套餐");
        return o("list", objs(f, "combined").stream().map(g -> o("type_name", r.t(g, "type_name"), "price", num(g, "price"),
                "food_list", strs(g, "food_ids").stream().map(id -> food(r, id)).map(c -> o("id", str(c, "id"), "name", r.t(c, "name"),
                        "image", r.url(str(c, "image")), "price", money(num(c, "price")), "has_side", integer(c, "has_side"))).toList())).toList());
    }

    private static Object uploadAlbum(Req r) {
        r.needUser();
        JsonObject x = rest(r, r.s("restaurant_id"));
        List<String> imgs = new ArrayList<>();
        r.p.forEach((k, v) -> {
            if (k.startsWith("image") && !v.trim().isEmpty()) imgs.add(v.trim());
        });
        if (imgs.isEmpty()) throw r.err("No image uploaded", "没有上传图片");
        imgs.addAll(strs(x, "album"));
        x.add("album", j(imgs));
        return null;
    }

    // ---- reservations ----

    private static Object reservation(Req r) {
        JsonObject x = rest(r, r.s("restaurant_id")), u = r.user();
        List<JsonObject> queue = r.db.where("reservations", "restaurant_id", str(x, "id"));
        List<JsonObject> info = integer(x, "reservation_status") == 0 ? List.of() : objs(x, "tables").stream().map(t -> o("area", r.t(t, "area"),
                "num", str(t, "num"), "count", queue.stream().filter(q -> str(q, "prefix").equals(str(t, "prefix"))).count())).toList();
        JsonObject mine = u == null ? null : queue.stream().filter(q -> str(q, "uid").equals(str(u, "uid"))).findFirst().orElse(null);
        return o("info", info, "userNum", mine == null ? null : o("id", str(mine, "id"), "number", str(mine, "number"),
                "count", queue.stream().filter(q -> str(q, "prefix").equals(str(mine, "prefix")) && integer(q, "seq") < integer(mine, "seq")).count()));
    }

    private static Object takeNumber(Req r) {
        String uid = r.uid();
        JsonObject x = rest(r, r.s("restaurant_id"));
        List<JsonObject> tables = objs(x, "tables");
        int n = r.i("number", 0);
        if (integer(x, "reservation_status") == 0 || tables.isEmpty()) throw r.err("This restaurant does not take queue numbers", "该餐厅不支持排号");
        if (n < 1) throw r.err("Please choose the number of diners", "请选择用餐人数");
        if (r.db.find("reservations", q -> str(q, "uid").equals(uid) && str(q, "restaurant_id").equals(str(x, "id"))) != null)
            throw r.err("You already have a queue number here", "您已在此餐厅排号");
        JsonObject t = tables.stream().filter(tb -> integer(tb, "max") >= n).findFirst().orElse(tables.get(tables.size() - 1));
        String prefix = str(t, "prefix");
        int seq = integer(x, "queue_" + prefix) + 1;
        x.addProperty("queue_" + prefix, seq);
        JsonObject q = o("id", r.db.nextId(), "uid", uid, "restaurant_id", str(x, "id"), "prefix", prefix, "seq", seq,
                "number", prefix + String.format("%03d", seq), "diners", n);
        r.db.add("reservations", q);
        return o("id", str(q, "id"), "number", str(q, "number"));
    }

    // ---- ratings, reviews, favourites, history ----

    private static JsonObject commentJson(Req r, JsonObject c) {
        JsonObject u = r.db.find("users", "uid", str(c, "uid"));
        return o("id", str(c, "id"), "user_name", str(u, "name"), "user_head", r.url(str(u, "head")), "create_time", fmt(c.get("time").getAsLong()),
                "content", str(c, "content"), "stars", str(c, "stars"), "images", strs(c, "images").stream().map(r::url).toList(),
                "shop_reply", str(c, "shop_reply"), "food_id", str(c, "food_id"), "restaurant_id", str(c, "restaurant_id"));
    }

    private static Object comments(Req r, String type, String key, JsonObject target) {
        List<JsonObject> all = r.db.where("comments", c -> str(c, "type").equals(type) && str(c, key).equals(str(target, "id")));
        all.sort(Comparator.comparingLong((JsonObject c) -> c.get("time").getAsLong()).reversed());
        return o("comment_list", r.page(all).stream().map(c -> commentJson(r, c)).toList(), "count", all.size());
    }

    private static String target(Req r, String type) {
        if (type.equals("food")) return str(food(r, r.s("food_id")), "id");
        return str(rest(r, r.s("restaurant_id")), "id");
    }

    private static Object evaluate(Req r) {
        String uid = r.uid(), type = r.s("type").equals("food") ? "food" : "restaurant", id = target(r, type);
        JsonObject old = rating(r, type, id);
        if (old != null) r.db.remove("ratings", old);
        r.db.add("ratings", o("uid", uid, "type", type, "target", id, "stars", Math.max(0, Math.min(10, r.i("stars", 0)))));
        return null;
    }

    private static Object publish(Req r) {
        String uid = r.uid(), type = r.s("type").equals("food") ? "food" : "restaurant";
        String id = target(r, type), rid = type.equals("food") ? str(food(r, id), "restaurant_id") : id;
        if (r.s("content").isEmpty()) throw r.err("Please write your review", "请填写点评内容");
        List<String> imgs = new ArrayList<>();
        r.p.forEach((k, v) -> {
            if (k.startsWith("image") && !v.trim().isEmpty()) imgs.add(v.trim());
        });
        r.db.add("comments", o("id", r.db.nextId(), "uid", uid, "type", type, "restaurant_id", rid, "food_id", type.equals("food") ? id : "",
                "stars", String.format(Locale.US, "%.1f", Math.max(0, Math.min(5, r.d("stars", 5)))), "content", r.s("content"),
                "images", imgs, "time", ApiServer.now(), "shop_reply", ""));
        JsonObject order = r.db.find("orders", x -> str(x, "order_no").equals(r.s("order_no")) && str(x, "uid").equals(uid));
        if (order != null) order.addProperty("has_comment", 1);
        return null;
    }

    private static Object favorite(Req r, boolean on) {
        String uid = r.uid(), type = r.s("type").equals("food") ? "food" : "restaurant", id = target(r, type);
        JsonObject row = favoriteRow(r, type, id);
        if (on && row == null) r.db.addFirst("favorites", o("uid", uid, "type", type, "target", id));
        if (!on && row != null) r.db.remove("favorites", row);
        return null;
    }

    private static Object myFavorites(Req r) {
        String uid = r.uid();
        boolean food = r.s("type").equals("food");
        List<JsonObject> rows = r.page(r.db.where("favorites", f -> str(f, "uid").equals(uid) && str(f, "type").equals(food ? "food" : "restaurant")));
        if (food) return o("food_list", rows.stream().map(f -> r.db.find("foods", "id", str(f, "target"))).filter(f -> f != null).map(f -> foodJson(r, f)).toList());
        return o("restaurant_list", rows.stream().map(f -> r.db.find("restaurants", "id", str(f, "target"))).filter(x -> x != null).map(x -> summary(r, x)).toList());
    }

    private static Object history(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : r.db.where("history", "uid", r.uid())) {
            boolean food = str(h, "type").equals("food");
            JsonObject x = r.db.find(food ? "foods" : "restaurants", "id", str(h, "target"));
            if (x == null) continue;
            list.add(o("delete_id", str(h, "id"), "history_id", str(x, "id"), "type", food ? "food" : "restaurant", "image", r.url(str(x, food ? "image" : "logo")),
                    "name", r.t(x, "name"), "stars", stars(r, food ? "food" : "restaurant", str(x, "id"))));
        }
        return o("list", list);
    }

    private static Object myComments(Req r) {
        String uid = r.uid(), type = r.s("type").equals("food") ? "food" : "restaurant";
        List<JsonObject> all = r.db.where("comments", c -> str(c, "uid").equals(uid) && str(c, "type").equals(type));
        all.sort(Comparator.comparingLong((JsonObject c) -> c.get("time").getAsLong()).reversed());
        return o("comment_list", r.page(all).stream().map(c -> {
            JsonObject x = type.equals("food") ? r.db.find("foods", "id", str(c, "food_id")) : r.db.find("restaurants", "id", str(c, "restaurant_id"));
            JsonObject out = commentJson(r, c);
            out.addProperty("app_logo", r.url(str(x, type.equals("food") ? "image" : "logo")));
            out.addProperty("restaurant_name", r.t(x, "name"));
            return out;
        }).toList());
    }

    // ---- Retrofit stand-ins (raw JSON, no code/data wrapper) ----

    static JsonObject geocode(Req r) {
        String[] ll = r.s("latlng").split(",");
        double lat, lng;
        try {
            lat = Double.parseDouble(ll[0].trim());
            lng = Double.parseDouble(ll[1].trim());
        } catch (RuntimeException e) {
            return o("status", "INVALID_REQUEST", "results", List.of());
        }
        // Unlike a reverse-geocoding service, which finds an address for any point, this stub only
        // returns the stored address of the nearest restaurant, and only when that restaurant is
        // under 1 km away. The Chinese address is used when the language starts with "zh". For any
        // other point, the address is just the coordinates formatted to five decimals.
        JsonObject near = r.db.all("restaurants").stream().min(Comparator.comparingDouble(x -> km(lat, lng, num(x, "lat"), num(x, "lng")))).orElse(null);
        String addr = near != null && km(lat, lng, num(near, "lat"), num(near, "lng")) < 1
                ? str(near, r.s("language").startsWith("zh") ? "address_zh" : "address") : String.format(Locale.US, "%.5f, %.5f", lat, lng);
        return o("status", "OK", "results", List.of(o("formatted_address", addr)));
    }

    private static final String[][] DICT = {{"新西兰", "New Zealand"}, {"奥克兰", "Auckland"}, {"中国", "China"}, {"澳大利亚", "Australia"},
            {"市中心", "CBD"}, {"路", "Road"}, {"街", "Street"}, {"号", ""}};

    static JsonObject translate(Req r) {
        String w = r.s("w");
        // Unlike a real translation service, this stub only swaps the few fixed words in the table
        // for their English ones and pads each with spaces, which the next line collapses. Any
        // other text passes through untranslated.
        for (String[] d : DICT) w = w.replace(d[0], " " + d[1] + " ");
        return o("status", 1, "content", o("out", w.replaceAll("\\s+", " ").trim()));
    }
}
