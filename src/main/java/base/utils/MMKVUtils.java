/*
 * Wraps one MMKV store in static helpers for user login data, store (merchant) session data, UI
 * flags and settings. The typed encode and decode methods fall back to "", 0 and false. The named
 * getters and setters sit on top of them, each with its own key and fallback. Login state is read
 * from the token and user id keys: setAllUserInfo fills them, and delAllUserInfo and
 * deleteStoreInfo blank them. getLanguage and getBaseSaveUrl write a value back the first time
 * they find none, so a read can change the store.
 */
package base.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import base.http.HttpUrl;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;

import java.util.Locale;

public class MMKVUtils {

    /**
     * Callers pass the public keys straight to encode and the decode methods. HOUR, the three map
     * names, SPLASH, PRIVACY and SWITCH_PUSH_MESSAGE have no named accessor in this class.
     */
    public static final String SPLASH = "splash";//闪屏页
    public static final String HEAD = "head";//用户头像
    public static final String USER_NAME = "userName";//用户名称
    public static final String BAIDU_MAPS = "baidu_maps";//百度
    public static final String GAODE_MAPS = "gaode_maps";//高德
    public static final String GOOGLE_MAPS = "google_maps";//谷歌
    public static final String PRIVACY = "privacy";//隐私授权
    public static final String HOUR = "hour";//时
    public static final String MINUTE = "minute";//分
    public static final String SWITCH_PUSH_MESSAGE = "switchPushMessage";//接受推送

    /**
     * The private keys are reached only through the named getters and setters below, so each keeps
     * one value type and one fallback.
     */
    private static final String TOKEN = "token";//token
    private static final String UID = "uId";//用户id

    private static final String PHONE = "phone";//用户手机号
    private static final String EMAIL = "email";//用户邮箱

    private static final String SEX = "sex";//性别
    private static final String LANGUAGE = "language";//语言
    private static final String FOOD_PRICE = "foodPrice";//菜品价格
    private static final String SEARCH_HISTORY = "search_history";//搜索记录
    private static final String IS_SPRING = "is_spring";//是否春季

    private static final String PUSH = "push";//通知
    private static final String FIRE_BASE_TOKEN = "fireBaseToken";//firebaseToken

    private static final String GUIDE_STORE = "guide_store";//商家引导
    private static final String GUIDE_FOOD = "guide_food";//菜品引导
    private static final String GUIDE_MAP = "guide_map";//地图引导

    private static final String STORE_TOKEN = "store_token";//商家AccessToken
    private static final String STORE_ID = "store_id";//商家ID
    private static final String STORE_OPEN = "store_open";//商家营业状态
    private static final String STORE_NAME = "store_name";//商家名称
    private static final String STORE_DEFAULT_TIME = "store_default_time";//商家默认出餐时间
    private static final String COMBINED_FOOD_SIDE = "combined_food_side";//上次选择的加料
    private static final String MAPS = "maps";//上次选择的地图
    /**
     * Holds the server base address; getBaseSaveUrl seeds it from HttpUrl.BASE_URL whenever it
     * reads empty.
     */
    private static final String BASE_SAVE_URL = "base_save_url";

    public static final String GUIDE_SCAN = "guide_scan";//扫码餐桌引导图

    private static final String SYSTEM_BRIGHTNESS = "systemBrightness";//系统亮度

    /**
     * This is created while the class loads, so MMKV must already be initialized before any member
     * of this class is first used.
     */
    private static MMKV kv = MMKV.defaultMMKV();

    /**
     * 导入从SharedPreferences到MMKV
     */
    public static void importData(SharedPreferences preferences) {
        // Copies each preference entry into the default store that every accessor here reads.
        kv.importFromSharedPreferences(preferences);
    }

    public static void encode(String key, String value) {
        kv.encode(key, value);
    }

    public static String decodeString(String key) {
        // A missing key reads as "" rather than null, so the getters built on this need no null
        // check.
        return kv.decodeString(key, "");
    }

    public static void encode(String key, int value) {
        kv.encode(key, value);
    }

    public static int decodeInt(String key) {
        // A missing key reads as 0.
        return kv.decodeInt(key, 0);
    }

    public static void encode(String key, boolean value) {
        kv.encode(key, value);
    }

    public static boolean decodeBool(String key) {
        // A missing key reads as false.
        return kv.decodeBool(key, false);
    }

    public static Boolean isLogin() {
        // True only when both the token and the user id are non-empty; delAllUserInfo blanks both,
        // so this turns false after logout.
        return !TextUtils.isEmpty(MMKVUtils.getToken()) && !TextUtils.isEmpty(MMKVUtils.getUId()) ? true : false;
    }

    public static boolean intentLogin() {
        // Opens the login route and returns false only when the token and user id are both empty;
        // if either one is set, it returns true without navigating.
        if (TextUtils.isEmpty(MMKVUtils.getToken()) && TextUtils.isEmpty(MMKVUtils.getUId())) {
            //路由跳转Activity
            ARouter.getInstance().build("/login/a").navigation();
            return false;
        }
        return true;
    }

    //ID
    public static String getUId() {
        // decodeString already turns a missing key into "", so this returns the stored id or "",
        // and it reads the store twice when a value exists; getToken and getPhone follow the same
        // pattern.
        if (TextUtils.isEmpty(MMKVUtils.decodeString(UID)))
            return "";
        return MMKVUtils.decodeString(UID);
    }

    //token
    public static String getToken() {
        if (TextUtils.isEmpty(MMKVUtils.decodeString(TOKEN)))
            return "";
        return MMKVUtils.decodeString(TOKEN);
    }

    //手机号
    public static String getPhone() {
        if (TextUtils.isEmpty(MMKVUtils.decodeString(PHONE)))
            return "";
        return MMKVUtils.decodeString(PHONE);
    }

    //头像
    public static String getHead() {
        return MMKVUtils.decodeString(HEAD);
    }

    //用户名称
    public static String getUserName() {
        return MMKVUtils.decodeString(USER_NAME);
    }

    //邮箱
    public static String getEmail() {
        return MMKVUtils.decodeString(EMAIL);
    }

    //性别
    public static int getSex() {
        // Falls back to 0, the same value delAllUserInfo writes on logout.
        return kv.decodeInt(SEX, 0);
    }

    //语言
    public static String getLanguage() {
        // Returns the code "1" or "2". A stored 1 or 2 is used as it is. Any other stored value,
        // including the 0 of a missing key, falls back to the device locale and is saved. Example:
        // with nothing stored and locale "en", the result is "1" and int 1 is stored, so the next
        // call takes the first branch.
        String language = "2";
        if (MMKVUtils.decodeInt(LANGUAGE) == 1) {
            //英文
            language = "1";
        } else if (MMKVUtils.decodeInt(LANGUAGE) == 2) {
            //中文
            language = "2";
        } else {
            //获取手机语言
            String locale = Locale.getDefault().getLanguage();
            //判断是否是中文
            if ("zh".equals(locale)) {
                language = "2";
            } else {
                language = "1";
            }
            // Saving the code means the locale is consulted only once; a later change of device
            // language has no effect until setLanguage writes another value.
            MMKVUtils.encode(LANGUAGE, Integer.parseInt(language));
        }
        return language;
    }

    //通知
    public static boolean isPush() {
        // Push defaults to on: an unset key reads as true, unlike the false fallback of
        // decodeBool.
        return kv.decodeBool(PUSH, true);
    }

    //FireBaseToken
    public static String getFireBaseToken() {
        return kv.decodeString(FIRE_BASE_TOKEN, "");
    }

    //菜品基础价格
    public static String getFoodPrice() {
        // An empty or missing price reads as the text "0.0" instead of "".
        if (TextUtils.isEmpty(MMKVUtils.decodeString(FOOD_PRICE)))
            return "0.0";
        return MMKVUtils.decodeString(FOOD_PRICE);
    }

    //搜索历史记录
    public static String getSearchHistory() {
        // Reads without a fallback, so a key that was never written can come back null; after
        // delSearchHistory it reads as "".
        return kv.decodeString(SEARCH_HISTORY);
    }

    //分钟
    public static int getMinute() {
        return kv.decodeInt(MINUTE, 0);
    }

    //是否春季
    public static boolean isSpring() {
        return kv.decodeBool(IS_SPRING, false);
    }

    //扫码引导
    public static boolean getGuideScan() {
        // Each guide flag reads false until its setter runs. The setters below only ever write
        // true, and delAllUserInfo leaves these flags untouched.
        return kv.decodeBool(GUIDE_SCAN);
    }

    //商家引导
    public static boolean getGuideStore() {
        return kv.decodeBool(GUIDE_STORE);
    }

    //菜品引导
    public static boolean getGuideFood() {
        return kv.decodeBool(GUIDE_FOOD);
    }

    //地图引导
    public static boolean getGuideMap() {
        return kv.decodeBool(GUIDE_MAP);
    }

    //系统亮度
    public static int getBrightness() {
        // Brightness falls back to 100 when it was never set.
        return kv.decodeInt(SYSTEM_BRIGHTNESS, 100);
    }

    //上次选择的加料
    public static String getCombinedFoodSide() {
        return kv.decodeString(COMBINED_FOOD_SIDE, "");
    }

    public static void setCombinedFoodSide(String combinedFoodSide) {
        kv.encode(COMBINED_FOOD_SIDE, combinedFoodSide);
    }

    //上次选择地图
    public static String getMaps() {
        return kv.decodeString(MAPS, "");
    }

    public static void setMaps(String maps) {
        kv.encode(MAPS, maps);
    }

    public static void setFireBaseToken(String fireBaseToken) {
        kv.encode(FIRE_BASE_TOKEN, fireBaseToken);
    }

    public static void setToken(String token) {
        kv.encode(TOKEN, token);
    }

    public static void setUId(String uId) {
        kv.encode(UID, uId);
    }

    public static void setUserName(String userName) {
        kv.encode(USER_NAME, userName);
    }

    public static void setHead(String head) {
        kv.encode(HEAD, head);
    }

    public static void setSex(int sex) {
        kv.encode(SEX, sex);
    }

    public static void setPhone(String phone) {
        kv.encode(PHONE, phone);
    }

    public static void setEmail(String email) {
        kv.encode(EMAIL, email);
    }

    public static void setLanguage(int language) {
        kv.encode(LANGUAGE, language);
    }

    public static void setFoodPrice(String foodPrice) {
        kv.encode(FOOD_PRICE, foodPrice);
    }

    public static void setSearchHistory(String searchHistory) {
        kv.encode(SEARCH_HISTORY, searchHistory);
    }

    public static void setPush(boolean isPush) {
        kv.encode(PUSH, isPush);
    }

    public static void setGuideScan() {
        kv.encode(GUIDE_SCAN, true);
    }

    public static void setGuideStore() {
        kv.encode(GUIDE_STORE, true);
    }

    public static void setGuideFood() {
        kv.encode(GUIDE_FOOD, true);
    }

    public static void setGuideMap() {
        kv.encode(GUIDE_MAP, true);
    }

    public static void setBrightness(int brightness) {
        kv.encode(SYSTEM_BRIGHTNESS, brightness);
    }

    //设置分钟
    public static void setMinute(int minute) {
        kv.encode(MINUTE, minute);
    }

    // STORE

    //商家token
    public static String getStoreToken() {
        // Store token, id and name are read without a fallback, so they can be null before
        // setStoreToken or setStoreInfo first writes them.
        return kv.decodeString(STORE_TOKEN);
    }

    public static void setStoreToken(String token) {
        kv.encode(STORE_TOKEN, token);
    }

    //商家ID
    public static String getStoreId() {
        return kv.decodeString(STORE_ID);
    }

    //商家营业状态
    public static int getStoreOpen() {
        // Reads 0 when the store state was never written.
        return kv.decodeInt(STORE_OPEN);
    }

    //商家名称
    public static String getStoreName() {
        return kv.decodeString(STORE_NAME);
    }

    //商家默认出餐时间
    public static int getStoreDefaultTime() {
        return kv.decodeInt(STORE_DEFAULT_TIME, 0);
    }

    public static void setStoreDefaultTime(int time) {
        kv.encode(STORE_DEFAULT_TIME, time);
    }

    //BASE_URL
    public static String getBaseSaveUrl() {
        // The first read that finds an empty value stores HttpUrl.BASE_URL and then reads it back.
        // After that, reads keep returning the saved address, even if the constant changes, until
        // setBaseSaveUrl replaces it.
        if (TextUtils.isEmpty(kv.decodeString(BASE_SAVE_URL))) {
            setBaseSaveUrl(HttpUrl.BASE_URL);
        }
        return kv.decodeString(BASE_SAVE_URL);
    }

    public static void setBaseSaveUrl(String url) {
        kv.encode(BASE_SAVE_URL, url);
    }

    /**
     * Writes id, open state and name together; deleteStoreInfo and delAllUserInfo pass "", 0 and
     * "" to blank them.
     */
    public static void setStoreInfo(String id, int open, String name) {
        kv.encode(STORE_ID, id);
        kv.encode(STORE_OPEN, open);
        kv.encode(STORE_NAME, name);
    }

    /**
     * Writes the seven login fields in one go; the token and user id are the two that isLogin
     * checks.
     */
    public static void setAllUserInfo(String token, String uId, String userName, String head, int sex, String phone, String email) {
        MMKVUtils.setToken(token);
        MMKVUtils.setUId(uId);
        MMKVUtils.setUserName(userName);
        MMKVUtils.setHead(head);
        MMKVUtils.setSex(sex);
        MMKVUtils.setPhone(phone);
        MMKVUtils.setEmail(email);
    }

    public static void delAllUserInfo() {
        // Writes blanks instead of removing keys, so isLogin reads false afterwards. Besides the
        // user fields, it clears the Firebase token, every store field, the spring flag and the
        // literal keys isUploadCode, code1, code2 and code3. Language, push setting, guide flags,
        // map choice, brightness, search history and base URL all survive.
        MMKVUtils.setToken("");
        MMKVUtils.setUId("");
        MMKVUtils.setUserName("");
        MMKVUtils.setHead("");
        MMKVUtils.setSex(0);
        MMKVUtils.setPhone("");
        MMKVUtils.setEmail("");
        MMKVUtils.setFireBaseToken("");

        MMKVUtils.setStoreToken("");
        MMKVUtils.setStoreInfo("", 0, "");
        MMKVUtils.setStoreDefaultTime(0);
        encode(IS_SPRING, false);
        encode("isUploadCode", false);
        encode("code1", "");
        encode("code2", "");
        encode("code3", "");
    }

    /**
     * Clears only the store session (token, id, open state, name and default time) and leaves the
     * user login in place.
     */
    public static void deleteStoreInfo() {
        MMKVUtils.setStoreToken("");
        MMKVUtils.setStoreInfo("", 0, "");
        MMKVUtils.setStoreDefaultTime(0);
    }

    public static void delSearchHistory() {
        // Writes "" rather than removing the key, so getSearchHistory returns "" instead of null
        // afterwards.
        kv.encode(SEARCH_HISTORY, "");
    }

}
