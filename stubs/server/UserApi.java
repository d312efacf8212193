/* API server stand-in: accounts (verification codes, logins, passwords, profile), uploads,
 * messages, wallet, coupons, feedback, settings and delivery addresses. */
package server;

import com.google.gson.JsonObject;
import server.ApiServer.Req;
import server.ApiServer.Upload;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static server.ApiServer.fmt;
import static server.ApiServer.o;
import static server.Store.integer;
import static server.Store.num;
import static server.Store.str;

final class UserApi {
    private static final SecureRandom RND = new SecureRandom();

    static void register(ApiServer s) {
        s.route("/basic/verify", UserApi::verify);
        s.route("/basic/login", UserApi::login);
        s.route("/basic/register", UserApi::register);
        s.route("/basic/logout", r -> {
            r.srv.sessions.remove(r.s("token"));
            return null;
        });
        s.route("/basic/thirdPartyLogin", UserApi::thirdParty);
        s.route("/basic/refreshMessageToken", r -> null);
        s.route("/user/bangdingPhone", UserApi::bindPhone);
        s.route("/User/changePassword", UserApi::changePassword);
        s.route("/User/updatePassword", UserApi::resetPassword);
        s.route("/user/updateProfile", UserApi::updateProfile);
        s.route("/common/uploadImage", UserApi::upload);
        s.route("/user/myMessage", UserApi::messages);
        s.route("/user/delMessage", r -> {
            JsonObject m = mine(r, "messages", r.any("msg_id", "id"));
            if (m == null) throw r.err("Message not found", "消息不存在");
            r.db.remove("messages", m);
            return null;
        });
        s.route("/user/myVips", r -> o("vip_list", r.db.where("vips", "uid", r.uid()).stream().map(v -> {
            JsonObject shop = r.db.find("shops", "id", str(v, "shop_id"));
            return o("shop_id", str(v, "shop_id"), "shop_name", r.t(shop, "name"), "logo", r.url(str(shop, "logo")), "money", num(v, "money"));
        }).toList()));
        s.route("/user/myVipRecord", UserApi::vipRecords);
        s.route("/user/getCouponList", UserApi::coupons);
        s.route("/user/getCouponInfo", UserApi::couponInfo);
        s.route("/user/getUseRandCoupon", r -> o("list", r.db.where("coupons", c -> str(c, "uid").equals(r.uid()) && integer(c, "status") == 1
                && str(template(r, c), "restaurant_id").equals(r.s("restaurant_id"))).stream().map(c -> coupon(r, c)).toList()));
        s.route("/foodback/userFoodback", UserApi::feedback);
        s.route("/foodback/getUserFoodbackList", r -> o("list", r.db.where("feedback", "uid", r.uid()).stream()
                .sorted(Comparator.comparingLong((JsonObject f) -> f.get("time").getAsLong()).reversed())
                .map(f -> o("id", str(f, "id"), "content", str(f, "content"), "contact", str(f, "contact"),
                        "images", Store.strs(f, "images"), "create_time", fmt(f.get("time").getAsLong()), "reply", str(f, "reply"))).toList()));
        s.route("/setting/settingAppUserLang", r -> {
            r.needUser().addProperty("lang_id", r.s("lang_id"));
            return null;
        });
        s.route("/setting/switchPushMessage", r -> {
            r.needUser().addProperty("allow_push_message", r.s("allow_push_message"));
            return null;
        });
        s.route("/address/getAddress", r -> o("list", r.db.where("addresses", "uid", r.uid()).stream().map(UserApi::address).toList()));
        s.route("/address/addAddress", UserApi::saveAddress);
        s.route("/address/delAddress", r -> {
            JsonObject a = mine(r, "addresses", r.any("id", "address_id"));
            if (a == null) throw r.err("Address not found", "地址不存在");
            r.db.remove("addresses", a);
            List<JsonObject> rest = r.db.where("addresses", "uid", r.uid());
            if (integer(a, "is_default") == 1 && !rest.isEmpty()) rest.get(0).addProperty("is_default", 1);
            return null;
        });
        s.route("/address/chooseDefault", r -> {
            JsonObject a = mine(r, "addresses", r.any("id", "address_id"));
            if (a == null) throw r.err("Address not found", "地址不存在");
            r.db.where("addresses", "uid", r.uid()).forEach(x -> x.addProperty("is_default", x == a ? 1 : 0));
            return null;
        });
    }

    /** A row of the user's own table (by id), or null. */
    static JsonObject mine(Req r, String table, String id) {
        String uid = r.uid();
        return r.db.find(table, x -> str(x, "id").equals(id) && str(x, "uid").equals(uid));
    }

    // ---- accounts ----

    /** Account key: lower-case e-mail, or the phone's digits without leading zeros (no area). */
    static String key(String account) {
        if (account == null) return "";
        String a = account.trim();
        return a.contains("@") ? a.toLowerCase() : a.replaceAll("\\D", "").replaceFirst("^0+", "");
    }

    static String account(Req r) { return key(r.s("email").isEmpty() ? r.s("phone") : r.s("email")); }

    static String area(String a) {
        a = a.replaceAll("\\D", "");
        return a.isEmpty() ? "64" : a;
    }

    static JsonObject findUser(Req r, String acc) {
        if (acc.isEmpty()) return null;
        return r.db.find("users", u -> acc.contains("@") ? str(u, "email").equalsIgnoreCase(acc) : key(str(u, "phone")).equals(acc));
    }

    private static Object verify(Req r) {
        String acc = account(r);
        if (acc.isEmpty()) throw r.err("Please enter your phone number or e-mail", "请输入手机号或邮箱");
        if (acc.contains("@") ? !acc.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : acc.length() < 5)
            throw r.err("Invalid phone number or e-mail", "手机号或邮箱格式不正确");
        String code = String.format("%04d", RND.nextInt(10000));
        r.srv.codes.put(acc, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60_000), area(r.s("area"))});
        System.out.println("verification code for " + acc + ": " + code);
        return null;
    }

    static void checkCode(Req r, String acc, String code) {
        String[] c = r.srv.codes.get(acc);
        if (c == null || !c[0].equals(code.trim()) || System.currentTimeMillis() > Long.parseLong(c[1]))
            throw r.err("Verification code is wrong", "验证码错误");
        r.srv.codes.remove(acc);
    }

    private static JsonObject newUser(Req r, String acc, String area) {
        boolean mail = acc.contains("@");
        JsonObject u = o("uid", r.db.nextId(), "phone", mail ? "" : acc, "area", area, "email", mail ? acc : "", "password", "",
                "name", mail ? acc.substring(0, acc.indexOf('@')) : "User" + acc.substring(Math.max(0, acc.length() - 4)), "head", "", "sex", 0);
        r.db.add("users", u);
        return u;
    }

    private static Object login(Req r) {
        JsonObject u;
        if (r.has("useracount") || r.has("verification_code")) {
            String acc = key(r.s("useracount"));
            if (acc.isEmpty()) throw r.err("Please enter your phone number or e-mail", "请输入手机号或邮箱");
            String[] c = r.srv.codes.get(acc);
            String area = c == null ? "64" : c[2];
            checkCode(r, acc, r.s("verification_code"));
            u = findUser(r, acc);
            if (u == null) u = newUser(r, acc, area);
        } else {
            u = findUser(r, account(r));
            if (u == null || r.s("password").isEmpty() || !str(u, "password").equals(r.s("password")))
                throw r.err("Wrong account or password", "账号或密码错误");
        }
        return session(r, u);
    }

    private static Object register(Req r) {
        String acc = account(r);
        if (acc.isEmpty()) throw r.err("Please enter your phone number or e-mail", "请输入手机号或邮箱");
        if (findUser(r, acc) != null) throw r.err("This account already exists", "该账号已存在");
        checkPassword(r, r.s("password"));
        checkCode(r, acc, r.s("verification_code"));
        JsonObject u = newUser(r, acc, area(r.s("area")));
        u.addProperty("password", r.s("password"));
        return session(r, u);
    }

    static JsonObject session(Req r, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        r.srv.sessions.put(token, str(u, "uid"));
        return o("user", o("token", token, "uid", str(u, "uid"), "name", str(u, "name"), "head", r.url(str(u, "head")),
                "sex", integer(u, "sex"), "phone", str(u, "phone"), "email", str(u, "email"), "area", str(u, "area")));
    }

    private static Object thirdParty(Req r) {
        String type = r.s("type").toLowerCase(), openid = r.s("openid");
        if (type.isEmpty() || openid.isEmpty()) throw r.err("Third-party login failed", "第三方登录失败");
        JsonObject u = r.db.find("users", "openid_" + type, openid);
        if (u == null) {
            String sex = r.s("sex").toLowerCase();
            u = o("uid", r.db.nextId(), "phone", "", "area", "64", "email", "", "password", "", "name", r.s("name"),
                    "head", r.s("head"), "sex", sex.startsWith("m") || sex.equals("1") ? 1 : sex.startsWith("f") || sex.equals("2") ? 2 : 0);
            u.addProperty("openid_" + type, openid);
            r.db.add("users", u);
        }
        return session(r, u);
    }

    private static void checkPassword(Req r, String pw) {
        if (pw.length() < 6 || pw.length() > 18) throw r.err("The password must be 6-18 characters", "密码须为6-18位");
    }

    private static void logoutAll(Req r, JsonObject u) { r.srv.sessions.values().removeIf(uid -> uid.equals(str(u, "uid"))); }

    private static Object bindPhone(Req r) {
        JsonObject u = r.needUser();
        String acc = key(r.s("phone"));
        if (acc.length() < 5) throw r.err("Invalid phone number", "手机号格式不正确");
        checkCode(r, acc, r.s("verification_code"));
        JsonObject other = findUser(r, acc);
        if (other != null && other != u) throw r.err("This phone number is already in use", "该手机号已被使用");
        u.addProperty("phone", acc);
        u.addProperty("area", area(r.s("area")));
        if (!r.s("password").isEmpty()) {
            checkPassword(r, r.s("password"));
            u.addProperty("password", r.s("password"));
        }
        return null;
    }

    private static Object changePassword(Req r) {
        JsonObject u = r.needUser();
        if (!str(u, "password").equals(r.s("old_password"))) throw r.err("The old password is wrong", "原密码错误");
        checkPassword(r, r.s("password"));
        u.addProperty("password", r.s("password"));
        logoutAll(r, u);
        return null;
    }

    private static Object resetPassword(Req r) {
        String acc = account(r);
        if (acc.isEmpty()) throw r.err("Please enter your phone number or e-mail", "请输入手机号或邮箱");
        checkPassword(r, r.s("password"));
        checkCode(r, acc, r.s("verification_code"));
        JsonObject u = findUser(r, acc);
        if (u == null) throw r.err("This account does not exist", "该账号不存在");
        u.addProperty("password", r.s("password"));
        logoutAll(r, u);
        return null;
    }

    private static Object updateProfile(Req r) {
        JsonObject u = r.needUser();
        for (String k : new String[]{"name", "head", "sex", "email"}) {
            if (r.s(k).isEmpty()) continue;
            if (k.equals("email")) {
                JsonObject other = findUser(r, key(r.s(k)));
                if (!r.s(k).contains("@") || other != null && other != u) throw r.err("This e-mail cannot be used", "该邮箱不可用");
            }
            if (k.equals("sex")) u.addProperty(k, r.i(k, 0));
            else u.addProperty(k, r.s(k));
        }
        return null;
    }

    private static Object upload(Req r) {
        r.needUser();
        if (r.files.isEmpty()) throw r.err("No image uploaded", "没有上传图片");
        List<String> urls = new ArrayList<>();
        for (Upload f : r.files) {
            String ext = f.filename().contains(".") ? f.filename().substring(f.filename().lastIndexOf('.')).toLowerCase() : ".png";
            String name = "u" + r.db.nextId() + ext;
            r.srv.uploads.put(name, f);
            urls.add(r.url("uploads/" + name));
        }
        return o("url", urls);
    }

    // ---- messages, wallet, coupons, feedback ----

    private static Object messages(Req r) {
        List<JsonObject> all = r.db.where("messages", "uid", r.uid());
        all.sort(Comparator.comparingLong((JsonObject m) -> m.get("time").getAsLong()).reversed());
        return o("message_list", r.page(all).stream().map(m -> o("id", str(m, "id"), "title", r.t(m, "title"), "content", r.t(m, "content"),
                "create_time", fmt(m.get("time").getAsLong()), "url", r.url(str(m, "url")), "router", str(m, "router"),
                "status", integer(m, "status"), "msg_type", integer(m, "msg_type"))).toList());
    }

    static void addMessage(Req r, String uid, String title, String content, String router) {
        r.db.add("messages", o("id", r.db.nextId(), "uid", uid, "title", title, "content", content, "time", ApiServer.now(),
                "url", "", "router", router, "status", 0, "msg_type", 1));
    }

    private static Object vipRecords(Req r) {
        String uid = r.uid(), shop = r.any("shop_id", "SID");
        List<JsonObject> all = r.db.where("vip_records", v -> str(v, "uid").equals(uid) && (shop.isEmpty() || str(v, "shop_id").equals(shop)));
        all.sort(Comparator.comparingLong((JsonObject v) -> v.get("time").getAsLong()).reversed());
        double balance = r.db.where("vips", v -> str(v, "uid").equals(uid) && (shop.isEmpty() || str(v, "shop_id").equals(shop)))
                .stream().mapToDouble(v -> num(v, "money")).sum();
        JsonObject shopRow = r.db.find("shops", "id", shop);
        return o("money", balance, "shop_name", r.t(shopRow, "name"), "logo", r.url(str(shopRow, "logo")), "list", r.page(all).stream().map(v -> o(
                "id", str(v, "id"), "shop_id", str(v, "shop_id"), "shop_name", r.t(r.db.find("shops", "id", str(v, "shop_id")), "name"),
                "money", num(v, "money"), "type", integer(v, "type"), "remark", r.t(v, "remark"), "create_time", fmt(v.get("time").getAsLong()))).toList());
    }

    static JsonObject template(Req r, JsonObject c) { return r.db.find("coupon_templates", "id", str(c, "template")); }

    /** A user coupon: status in the reply is 0 unused, 1 used, 2 expired (the list request uses 1/2/3). */
    static JsonObject coupon(Req r, JsonObject c) {
        JsonObject t = template(r, c);
        return o("coupon_id", str(c, "id"), "coupon_number", str(c, "coupon_number"), "coupon_name", r.t(t, "coupon_name"),
                "coupon_condition", r.t(t, "coupon_condition"), "status", integer(c, "status") - 1, "type", r.t(t, "type"),
                "type_id", integer(t, "type_id"), "usetime", str(t, "usetime"), "restaurant_id", str(t, "restaurant_id"));
    }

    private static Object coupons(Req r) {
        String uid = r.uid();
        int status = r.i("status", 1);
        Map<String, List<JsonObject>> byShop = new LinkedHashMap<>();
        for (JsonObject c : r.db.where("coupons", c -> str(c, "uid").equals(uid) && integer(c, "status") == status))
            byShop.computeIfAbsent(str(template(r, c), "shop_id"), k -> new ArrayList<>()).add(coupon(r, c));
        List<JsonObject> list = new ArrayList<>();
        byShop.forEach((shopId, cs) -> {
            JsonObject shop = r.db.find("shops", "id", shopId);
            list.add(o("shop_id", shopId, "shop_name", r.t(shop, "name"), "shop_logo", r.url(str(shop, "logo")), "coupon", cs));
        });
        return o("list", list);
    }

    /** By the user's coupon id or number; a restaurant's coupon id (from /restaurant/getInfo) claims one for the user. */
    private static Object couponInfo(Req r) {
        if (r.s("signYugu").isEmpty()) throw r.err("Signature error", "签名错误");
        String uid = r.uid(), id = r.s("coupon_id"), number = r.s("coupon_number");
        JsonObject c = r.db.find("coupons", x -> str(x, "uid").equals(uid)
                && (!id.isEmpty() && str(x, "id").equals(id) || !number.isEmpty() && str(x, "coupon_number").equals(number)));
        if (c == null) {
            JsonObject t = r.db.find("coupon_templates", "id", id);
            if (t == null) throw r.err("Coupon not found", "优惠券不存在");
            c = r.db.find("coupons", x -> str(x, "uid").equals(uid) && str(x, "template").equals(id) && integer(x, "status") == 1);
            if (c == null) {
                String cid = r.db.nextId();
                c = o("id", cid, "uid", uid, "template", id, "status", 1, "coupon_number", String.format("CPN%08d", Integer.parseInt(cid)));
                r.db.add("coupons", c);
            }
        }
        JsonObject info = coupon(r, c), shop = r.db.find("shops", "id", str(template(r, c), "shop_id"));
        info.addProperty("shop_name", r.t(shop, "name"));
        info.addProperty("shop_logo", r.url(str(shop, "logo")));
        return o("info", info);
    }

    private static Object feedback(Req r) {
        String uid = r.uid();
        if (r.s("foodback_content").isEmpty()) throw r.err("Please enter your feedback", "请填写反馈内容");
        List<String> images = new ArrayList<>();
        for (String s : r.s("images").replaceAll("[\\[\\]\"]", "").split(",")) if (!s.trim().isEmpty()) images.add(s.trim());
        r.db.add("feedback", o("id", r.db.nextId(), "uid", uid, "content", r.s("foodback_content"), "contact", r.s("contact"),
                "images", images, "time", ApiServer.now(), "reply", ""));
        return null;
    }

    // ---- addresses ----

    static JsonObject address(JsonObject a) {
        return o("id", str(a, "id"), "username", str(a, "username"), "phone", str(a, "phone"), "address_details", str(a, "address_details"),
                "lat", str(a, "lat"), "lng", str(a, "lng"), "is_default", integer(a, "is_default"));
    }

    private static Object saveAddress(Req r) {
        String uid = r.uid(), id = r.any("id", "address_id");
        JsonObject a = id.isEmpty() ? null : mine(r, "addresses", id);
        if (!id.isEmpty() && a == null) throw r.err("Address not found", "地址不存在");
        String details = r.any("address_details", "address");
        if (a == null && (r.s("username").isEmpty() || r.s("phone").isEmpty() || details.isEmpty()))
            throw r.err("Please fill in the name, phone and address", "请填写姓名、电话和地址");
        if (a == null) {
            a = o("id", r.db.nextId(), "uid", uid, "is_default", r.db.where("addresses", "uid", uid).isEmpty() ? 1 : 0);
            r.db.add("addresses", a);
        }
        if (!r.s("username").isEmpty()) a.addProperty("username", r.s("username"));
        if (!r.s("phone").isEmpty()) a.addProperty("phone", r.s("phone"));
        if (!details.isEmpty()) a.addProperty("address_details", details);
        if (!r.s("lat").isEmpty() && !r.s("lng").isEmpty()) {
            a.addProperty("lat", r.d("lat", 0));
            a.addProperty("lng", r.d("lng", 0));
        }
        if (r.i("is_default", 0) == 1) {
            JsonObject def = a;
            r.db.where("addresses", "uid", uid).forEach(x -> x.addProperty("is_default", x == def ? 1 : 0));
        }
        return address(a);
    }
}
