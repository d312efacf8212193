/* API server stand-in: the merchant (store) side: store login, its paid orders, pick-up calls,
 * finishing orders and switching online ordering on or off. A wrong login_token answers 1162. */
package server;

import com.google.gson.JsonObject;
import server.ApiServer.ApiError;
import server.ApiServer.Req;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static server.ApiServer.fmt;
import static server.ApiServer.money;
import static server.ApiServer.o;
import static server.Store.integer;
import static server.Store.num;
import static server.Store.str;

final class ShopApi {
    static void register(ApiServer s) {
        s.route("/shop/loginShop", r -> {
            JsonObject a = r.db.find("shop_accounts", "account", r.any("account", "username", "shop_account", "phone"));
            if (a == null || r.s("password").isEmpty() || !str(a, "password").equals(r.s("password")))
                throw r.err("Wrong account or password", "账号或密码错误");
            JsonObject x = RestaurantApi.rest(r, str(a, "restaurant_id"));
            String token = UUID.randomUUID().toString().replace("-", "");
            r.srv.shopSessions.put(token, str(x, "id"));
            return o("login_token", token, "restaurant_id", str(x, "id"), "name", r.t(x, "name"), "logo", r.url(str(x, "logo")),
                    "open_order", integer(x, "open_order"), "default_time", integer(a, "default_time"));
        });
        s.route("/shop/confirmOrderList", ShopApi::orders);
        s.route("/cashierOrder/finishedOrder", r -> {
            JsonObject x = shopOrder(r);
            if (integer(x, "confirm_order") != 2) throw r.err("This order is not in preparation", "该订单不在制作中");
            x.addProperty("confirm_order", 0);
            return null;
        });
        s.route("/cashierorder/pushMessagePickUp", r -> {
            JsonObject x = shopOrder(r), rest = RestaurantApi.rest(r, str(x, "restaurant_id"));
            x.addProperty("call_status", 1);
            UserApi.addMessage(r, str(x, "uid"), r.m("Your order is ready", "您的餐点已备好"),
                    r.m("Order " + str(x, "order_no") + " (No. " + str(x, "number") + ") at " + r.t(rest, "name") + " is ready for pick-up.",
                            r.t(rest, "name") + "的订单" + str(x, "order_no") + "（" + str(x, "number") + "号）已备好，请取餐。"),
                    "router://yugu/order_detail/a?OID=" + str(x, "order_no") + "&COT=false");
            return null;
        });
        s.route("/cashierorder/opendOrCloseRestaurantOnlineDinner", r -> {
            JsonObject x = shop(r);
            String v = r.any("open_order", "status", "type", "open");
            x.addProperty("open_order", v.isEmpty() ? 1 - integer(x, "open_order") : "1".equals(v) ? 1 : 0);
            return o("open_order", integer(x, "open_order"));
        });
    }

    /** The restaurant of a valid store login_token (and matching restaurant_id when sent). */
    static JsonObject shop(Req r) {
        String rid = r.srv.shopSessions.get(r.s("login_token"));
        if (rid == null || !r.s("restaurant_id").isEmpty() && !rid.equals(r.s("restaurant_id")))
            throw new ApiError(1162, r.m("Store login expired, please log in again", "商家登录已失效，请重新登录"));
        return RestaurantApi.rest(r, rid);
    }

    private static JsonObject shopOrder(Req r) {
        JsonObject x = shop(r), order = OrderApi.order(r, r.s("order_no"));
        if (!str(order, "restaurant_id").equals(str(x, "id")) || integer(order, "status") != 1) throw r.err("Order not found", "订单不存在");
        return order;
    }

    /** unix seconds or "yyyy-MM-dd[ HH:mm]"; -1 when empty or unreadable. */
    private static long time(String s, boolean end) {
        if (s.matches("\\d{9,}")) return Long.parseLong(s) > 100_000_000_000L ? Long.parseLong(s) / 1000 : Long.parseLong(s);
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                long t = new SimpleDateFormat(f).parse(s).getTime() / 1000;
                return f.length() == 10 && end ? t + 86399 : t;
            } catch (ParseException ignored) {
            }
        }
        return -1;
    }

    private static Object orders(Req r) {
        JsonObject x = shop(r);
        String kw = r.s("keyword").toLowerCase(), st = r.s("confirm_status"), dist = r.s("distribute");
        long from = time(r.s("start_time"), false), to = time(r.s("end_time"), true);
        List<JsonObject> all = r.db.where("orders", y -> {
            JsonObject u = r.db.find("users", "uid", str(y, "uid"));
            long t = y.get("time").getAsLong();
            return str(y, "restaurant_id").equals(str(x, "id")) && integer(y, "status") == 1 && (st.isEmpty() || str(y, "confirm_order").equals(st))
                    && (dist.isEmpty() || (integer(y, "is_takeout") == 3) == dist.equals("1")) && (from < 0 || t >= from) && (to < 0 || t <= to)
                    && (kw.isEmpty() || (str(y, "order_no") + " " + str(y, "number") + " " + str(u, "name") + " " + str(y, "phone") + " " + str(y, "remark")).toLowerCase().contains(kw));
        });
        all.sort(Comparator.comparingLong((JsonObject y) -> y.get("time").getAsLong()).reversed());
        return o("list", r.page(all).stream().map(y -> o("order_no", str(y, "order_no"), "amount", money(num(y, "price")),
                "food_num", integer(y, "food_num"), "number", str(y, "number"), "username", str(r.db.find("users", "uid", str(y, "uid")), "name"),
                "is_takeout", integer(y, "is_takeout"), "confirm_order", integer(y, "confirm_order"), "call_status", integer(y, "call_status"),
                "arrival_time", OrderApi.arrival(y), "create_time", fmt(y.get("time").getAsLong()), "remark", str(y, "remark"),
                "desktop", str(y, "desktop"), "food_image", OrderApi.foodImages(r, y))).toList());
    }
}
