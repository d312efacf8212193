/* API server stand-in: orders (created and priced from the cart, listed, cancelled, deleted, paid by
 * the cash test pay), delivery fees, and the payment providers, which never mark an order paid. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import server.ApiServer.Req;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static server.ApiServer.fmt;
import static server.ApiServer.km;
import static server.ApiServer.md5;
import static server.ApiServer.money;
import static server.ApiServer.now;
import static server.ApiServer.o;
import static server.ApiServer.round2;
import static server.Store.integer;
import static server.Store.num;
import static server.Store.objs;
import static server.Store.str;
import static server.Store.strs;

final class OrderApi {
    /** Seconds an unpaid order waits for payment; createOrder's order_time is this countdown. */
    static final int PAY_WINDOW = 900;

    static void register(ApiServer s) {
        s.route("/order/createOrder", OrderApi::create);
        s.route("/order/getOrderList", OrderApi::list);
        s.route("/Order/getNewOrderInfo", OrderApi::detail);
        s.route("/order/cancelOrder", r -> {
            JsonObject x = myOrder(r);
            if (!(integer(x, "status") == 0 || integer(x, "status") == 1 && integer(x, "confirm_order") == 1))
                throw r.err("This order can no longer be cancelled", "该订单已无法取消");
            x.addProperty("status", 2);
            return null;
        });
        s.route("/order/deleteOrder", r -> {
            JsonObject x = myOrder(r);
            if (integer(x, "status") == 0) throw r.err("Please cancel the order first", "请先取消订单");
            x.addProperty("deleted", true);
            return null;
        });
        s.route("/order/cashPay", r -> {
            JsonObject x = unpaid(r);
            x.addProperty("status", 1);
            x.addProperty("confirm_order", 2);
            x.addProperty("pay_type", "cs");
            return null;
        });
        s.route("/Orderattribute/getOrderDistributionFee", r -> {
            JsonObject a = UserApi.mine(r, "addresses", r.s("address_id"));
            if (a == null) throw r.err("Please choose a delivery address", "请选择配送地址");
            JsonObject x = RestaurantApi.rest(r, r.s("restaurant_id"));
            double fee = fee(r, x, a);
            return o("distribution_fee", money(fee), "distance", money(km(num(x, "lat"), num(x, "lng"), num(a, "lat"), num(a, "lng"))));
        });
        s.route("Wxpay/index", r -> {
            String no = str(unpaid(r), "order_no"), nonce = md5(no + System.nanoTime()).substring(0, 16), ts = String.valueOf(now());
            return o("appid", "WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + no, "package", "Sign=WXPay", "nonceStr", nonce,
                    "timeStamp", ts, "sign", md5("prepayid=wx" + no + "&noncestr=" + nonce + "&timestamp=" + ts).toUpperCase());
        });
        s.route("/alipay/pay/", r -> {
            JsonObject x = unpaid(r);
            // Alipay checks an RSA2 signature over the other parameters, but this stub's sign is
            // fixed text, and it sends no timestamp or version.
            String biz = "{\"out_trade_no\":\"" + str(x, "order_no") + "\",\"total_amount\":\"" + money(num(x, "price")) + "\"}";
            return o("orderinfo", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8) + "&sign_type=RSA2&sign=stand-in");
        });
        s.route("/paypal/index", r -> o("payInfo", r.url("provider/paypal?order_no=" + str(unpaid(r), "order_no"))));
        s.route("/pxpay/pay", r -> o("pay_line", r.url("provider/pxpay?order_no=" + str(unpaid(r), "order_no"))));
        s.route("/pxpay/A2Apay", r -> o("pay_line", r.url("provider/a2a?order_no=" + str(unpaid(r), "order_no"))));
        s.route("/Unionpay/pay", r -> o("payInfo", "TN" + str(unpaid(r), "order_no")));
    }

    /** An order by number; unpaid orders past the payment window become cancelled (status 2). */
    static JsonObject order(Req r, String no) {
        JsonObject x = r.db.find("orders", "order_no", no);
        if (x == null || x.get("deleted").getAsBoolean()) throw r.err("Order not found", "订单不存在");
        if (integer(x, "status") == 0 && now() - x.get("time").getAsLong() > PAY_WINDOW) x.addProperty("status", 2);
        return x;
    }

    private static JsonObject myOrder(Req r) {
        String uid = r.uid();
        JsonObject x = order(r, r.s("order_no"));
        if (!str(x, "uid").equals(uid)) throw r.err("Order not found", "订单不存在");
        return x;
    }

    private static JsonObject unpaid(Req r) {
        JsonObject x = myOrder(r);
        if (integer(x, "status") != 0) throw r.err("This order cannot be paid", "该订单无法支付");
        return x;
    }

    static double fee(Req r, JsonObject x, JsonObject a) {
        if (integer(x, "open_distribution") != 1) throw r.err("This restaurant does not deliver", "该餐厅不提供配送");
        if (str(a, "lat").isEmpty() || str(a, "lng").isEmpty()) throw r.err("Please pick the address on the map", "请在地图上选择地址");
        double d = km(num(x, "lat"), num(x, "lng"), num(a, "lat"), num(a, "lng"));
        if (d > num(x, "order_distance")) throw r.err("The address is out of the delivery range", "地址超出配送范围");
        return round2(3 + d);
    }

    private static List<String> ids(String s) {
        return Arrays.stream(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList();
    }

    /** Sum of the chosen options' prices (sides or package items); their names go into names. */
    private static double pick(Req r, List<JsonObject> groups, String listKey, List<String> ids, List<String> names) {
        double sum = 0;
        for (JsonObject g : groups) {
            List<JsonObject> chosen = objs(g, listKey).stream().filter(x -> ids.contains(str(x, "id"))).toList();
            if (g.has("choose_num") && chosen.size() > integer(g, "choose_num"))
                throw r.err("Too many choices for " + r.t(g, "name"), r.t(g, "name") + "选择过多");
            for (JsonObject x : chosen) {
                sum += num(x, "price");
                names.add(r.t(x, "name"));
            }
        }
        List<String> known = groups.stream().flatMap(g -> objs(g, listKey).stream()).map(x -> str(x, "id")).toList();
        for (String id : ids) if (!known.contains(id)) throw r.err("Unknown option " + id, "未知选项 " + id);
        return sum;
    }

    /** A set menu: each chosen dish costs its group's price, or its own price when the group price is 0, plus its sides. */
    private static double combine(Req r, JsonObject f, List<String> ids, String foodSide, List<String> names) {
        if (ids.isEmpty()) throw r.err("Please choose the set menu items", "请选择套餐内容");
        double sum = 0;
        for (String id : ids) {
            JsonObject g = objs(f, "combined").stream().filter(x -> strs(x, "food_ids").contains(id)).findFirst()
                    .orElseThrow(() -> r.err("Unknown option " + id, "未知选项 " + id));
            JsonObject cf = RestaurantApi.food(r, id);
            sum += num(g, "price") > 0 ? num(g, "price") : num(cf, "price");
            names.add(r.t(cf, "name"));
        }
        if (!foodSide.isEmpty()) for (JsonElement e : JsonParser.parseString(foodSide).getAsJsonArray()) {
            JsonObject fs = e.getAsJsonObject();
            sum += pick(r, objs(RestaurantApi.food(r, str(fs, "food_id")), "sides"), "side_list", ids(str(fs, "side")), names);
        }
        return sum;
    }

    private static Object create(Req r) {
        JsonObject u = r.needUser(), x = RestaurantApi.rest(r, r.s("restaurant_id"));
        if (integer(x, "open_order") != 1) throw r.err("This restaurant does not take online orders", "该餐厅暂不支持线上点餐");
        List<JsonObject> cart = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(r.s("detail")).getAsJsonArray()) cart.add(e.getAsJsonObject());
        } catch (RuntimeException e) {
            throw r.err("The cart is empty", "购物车为空");
        }
        if (cart.isEmpty()) throw r.err("The cart is empty", "购物车为空");
        List<JsonObject> items = new ArrayList<>();
        double total = 0;
        int num = 0;
        for (JsonObject it : cart) {
            JsonObject f = RestaurantApi.food(r, str(it, "food_id"));
            int count = integer(it, "count");
            if (!str(f, "restaurant_id").equals(str(x, "id"))) throw r.err("A dish is not from this restaurant", "菜品不属于该餐厅");
            if (integer(f, "sold_out") != 0) throw r.err(r.t(f, "name") + " is sold out", r.t(f, "name") + "已售罄");
            if (count < 1) throw r.err("Wrong quantity", "数量错误");
            List<String> names = new ArrayList<>(), chosen = ids(str(it, "side"));
            double unit = switch (str(it, "type")) {
                case "package" -> {
                    if (chosen.isEmpty()) throw r.err("Please choose the package items", "请选择套餐内容");
                    yield num(f, "price") + pick(r, objs(f, "package"), "food_list", chosen, names);
                }
                case "combine" -> combine(r, f, chosen, str(it, "food_side_id"), names);
                default -> num(f, "price") + pick(r, objs(f, "sides"), "side_list", chosen, names);
            };
            unit = round2(unit);
            items.add(o("food_id", str(f, "id"), "name", str(f, "name"), "name_zh", str(f, "name_zh"), "image", str(f, "image"),
                    "side", String.join(", ", names), "price", unit, "count", count));
            total += unit * count;
            num += count;
        }
        int sent = r.i("is_takeout", 0);
        boolean delivery = "1".equals(r.s("distribution")) || sent == 3;
        int type = delivery ? 3 : sent == 1 ? 2 : sent; // the app's takeaway (1) is stored as 2
        JsonObject addr = null;
        double fee = 0;
        if (delivery) {
            addr = UserApi.mine(r, "addresses", r.s("address_id"));
            if (addr == null) throw r.err("Please choose a delivery address", "请选择配送地址");
            fee = fee(r, x, addr);
        }
        int number = integer(x, "order_seq") + 1;
        x.addProperty("order_seq", number);
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", Integer.parseInt(r.db.nextId()) % 10000);
        double price = round2(total + fee);
        r.db.add("orders", o("order_no", no, "uid", str(u, "uid"), "restaurant_id", str(x, "id"), "desktop", r.s("desktop"), "remark", r.s("remark"),
                "arrival_time", r.i("arrival_time", 0), "is_takeout", type, "distribution_fee", fee,
                "address", addr == null ? null : UserApi.address(addr), "phone", r.s("phone").isEmpty() ? str(u, "phone") : r.s("phone"),
                "items", items, "price", price, "food_num", num, "status", 0, "confirm_order", 0, "call_status", 0, "has_comment", 0,
                "deleted", false, "time", now(), "number", String.valueOf(number)));
        return o("order_no", no, "price", price, "order_time", PAY_WINDOW, "app_pay_new", payList(x));
    }

    private static List<JsonObject> payList(JsonObject x) {
        return strs(x, "app_pay").stream().map(n -> o("name", n)).toList();
    }

    static String arrival(JsonObject x) {
        int min = integer(x, "arrival_time");
        return min <= 0 ? "" : new SimpleDateFormat("HH:mm").format(new Date((x.get("time").getAsLong() + min * 60L) * 1000));
    }

    static List<JsonObject> foodImages(Req r, JsonObject x) {
        return objs(x, "items").stream().map(i -> str(i, "image")).distinct().limit(3).map(i -> o("image", r.url(i))).toList();
    }

    private static Object list(Req r) {
        String uid = r.uid();
        List<JsonObject> all = r.db.where("orders", x -> str(x, "uid").equals(uid) && !x.get("deleted").getAsBoolean());
        Collections.reverse(all); // newest first, also within one second
        all.sort(Comparator.comparingLong((JsonObject x) -> x.get("time").getAsLong()).reversed());
        return o("order_list", r.page(all).stream().map(x -> {
            order(r, str(x, "order_no"));
            JsonObject rest = r.db.find("restaurants", "id", str(x, "restaurant_id"));
            return o("order_no", str(x, "order_no"), "restaurant_id", str(x, "restaurant_id"), "logo", r.url(str(rest, "logo")), "name", r.t(rest, "name"),
                    "money", num(x, "price"), "create_time", fmt(x.get("time").getAsLong()), "food_num", integer(x, "food_num"),
                    "is_takeout", integer(x, "is_takeout"), "status", integer(x, "status"), "confirm_order", integer(x, "confirm_order"),
                    "has_comment", integer(x, "has_comment"), "food_image", foodImages(r, x));
        }).toList());
    }

    /** Order detail for its user, or for the store logged in with login_token. */
    private static Object detail(Req r) {
        JsonObject x = order(r, r.s("order_no"));
        String rid = r.srv.shopSessions.get(r.s("login_token"));
        if (!(rid != null && rid.equals(str(x, "restaurant_id"))) && !str(x, "uid").equals(r.uid())) throw r.err("Order not found", "订单不存在");
        JsonObject rest = r.db.find("restaurants", "id", str(x, "restaurant_id"));
        JsonObject a = x.has("address") && x.get("address").isJsonObject() ? x.getAsJsonObject("address") : null;
        JsonObject u = r.db.find("users", "uid", str(x, "uid"));
        long left = integer(x, "status") == 0 ? Math.max(0, PAY_WINDOW - (now() - x.get("time").getAsLong())) : 0;
        return o("order_list", o("order_no", str(x, "order_no"), "restaurant_id", str(x, "restaurant_id"), "name", r.t(rest, "name"),
                "logo", r.url(str(rest, "logo")), "status", integer(x, "status"), "confirm_order", integer(x, "confirm_order"),
                "call_status", integer(x, "call_status"), "has_comment", integer(x, "has_comment"), "money", num(x, "price"), "price", num(x, "price"),
                "distribution_fee", money(num(x, "distribution_fee")), "create_time", fmt(x.get("time").getAsLong()), "order_time", left,
                "minute", left / 60, "seconds", left % 60, "desktop", str(x, "desktop"), "remark", str(x, "remark"), "is_takeout", integer(x, "is_takeout"),
                "arrival_time", arrival(x), "number", str(x, "number"), "food_num", integer(x, "food_num"),
                "username", a == null ? str(u, "name") : str(a, "username"), "phone", a == null ? str(x, "phone") : str(a, "phone"),
                "address", str(a, "address_details"), "reason", str(x, "reason"), "app_pay_new", payList(rest),
                "food_list", objs(x, "items").stream().map(i -> o("food_id", str(i, "food_id"), "image", r.url(str(i, "image")), "name", r.t(i, "name"),
                        "side", str(i, "side"), "price", num(i, "price"), "count", integer(i, "count"))).toList()));
    }

    /** HTML pages served by this server: the payment providers' pages (always unpaid) and message pages. */
    static String page(Req r, String path) {
        String name = path.substring(path.indexOf('/') + 1), body;
        if (path.startsWith("provider/")) {
            JsonObject x = r.db.find("orders", "order_no", r.s("order_no"));
            body = x == null ? "Order not found." : "Order " + str(x, "order_no") + " ($" + money(num(x, "price")) + "): payment status <b>unpaid</b>."
                    + " This payment provider is not available here; the order stays unpaid.";
            name = name + " payment";
        } else body = "This page is served by the API server stand-in.";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name + "</h1><p>" + body + "</p></body></html>";
    }
}
