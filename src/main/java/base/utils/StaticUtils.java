/*
 * Builds string keys that end with the language code from MMKVUtils.getLanguage, and holds the
 * current latitude and longitude as shared mutable state. The keys are computed once, while the
 * class loads. Loading this class also makes getLanguage save a code if none is stored yet.
 */
package base.utils;

public class StaticUtils {

    /**
     * Each key is fixed when the class loads, e.g. "index2" while the code is "2". A later
     * setLanguage does not change these values, so they keep the old suffix until the process
     * starts again.
     */
    public static final String INDEX = "index" + MMKVUtils.getLanguage();//首页
    public static final String NEARBY = "nearby" + MMKVUtils.getLanguage();//附近
    /**
     * Differs from MMKVUtils.PUSH and MMKVUtils.SPLASH, which have no language suffix: "push1"
     * here versus "push" there.
     */
    public static final String PUSH = "push" + MMKVUtils.getLanguage();//推送
    public static final String SPLASH = "splash" + MMKVUtils.getLanguage();//闪屏页

    public static final String STORE_DETAIL = "storeDetail" + MMKVUtils.getLanguage();//商家详情
    public static final String STORE_ALBUM = "storeAlbum" + MMKVUtils.getLanguage();//商家相册
    public static final String STORE_ALL_ALBUM = "storeAllAlbum" + MMKVUtils.getLanguage();//商家相册列表
    public static final String STORE_RECOMMEND = "storeRecommend" + MMKVUtils.getLanguage();//商家推荐菜品
    public static final String STORE_COMMENT = "storeComment" + MMKVUtils.getLanguage();//商家评论
    public static final String STORE_RESERVATION = "storeReservation" + MMKVUtils.getLanguage();//商家预约座位
    public static final String PARTNER_LIST = "partnerList" + MMKVUtils.getLanguage();//邀请好友列表
    public static final String STORE_LIST = "storeList" + MMKVUtils.getLanguage();//商家列表

    public static final String FOOD_DETAIL = "foodDetail" + MMKVUtils.getLanguage();//菜品详情
    public static final String FOOD_COMMENT = "foodComment" + MMKVUtils.getLanguage();//菜品评论
    public static final String ALL_FOOD_COMMENT = "allFoodComment" + MMKVUtils.getLanguage();//所有菜品评论
    public static final String ALL_STORE_COMMENT = "allStoreComment" + MMKVUtils.getLanguage();//所有店铺评论

    public static final String MY_WALLET = "myWallet" + MMKVUtils.getLanguage();//我的钱包
    public static final String MY_WALLET_DETAIL = "myWalletDetail" + MMKVUtils.getLanguage();//我的钱包明细列表

    public static final String ORDER_LIST = "orderList" + MMKVUtils.getLanguage();//订单列表
    public static final String ORDER_DETAIL = "orderDetail" + MMKVUtils.getLanguage();//订单详情

    public static final String COUPON_LIST = "couponList" + MMKVUtils.getLanguage();//优惠券列表
    public static final String COUPON_DETAIL = "couponDetail" + MMKVUtils.getLanguage();//优惠券明细列表

    public static final String REVIEW_STORE = "reviewStore" + MMKVUtils.getLanguage();//评价餐厅
    public static final String REVIEW_FOOD = "reviewFood" + MMKVUtils.getLanguage();//评价菜品

    public static final String FAVORITES_STORE = "favoritesStore" + MMKVUtils.getLanguage();//收藏餐厅
    public static final String FAVORITES_FOOD = "favoritesFood" + MMKVUtils.getLanguage();//收藏菜品

    public static final String MESSAGE = "message" + MMKVUtils.getLanguage();//我的消息

    public static final String FOOD_BACK_LIST = "food_back_list" + MMKVUtils.getLanguage();//菜品分类列表
    public static final String ALL_FOOD_LIST = "allFoodList" + MMKVUtils.getLanguage();//所有菜品列表
    public static final String ALL_FOOD_SIDE = "allFoodSide" + MMKVUtils.getLanguage();//所有加料列表
    public static final String ALL_FOOD_PACKAGE = "allFoodPackage" + MMKVUtils.getLanguage();//所有套餐列表

    public static final String SEARCH_STORE = "searchStore" + MMKVUtils.getLanguage();//标签搜索商家
    public static final String SEARCH_FOOD = "searchFood" + MMKVUtils.getLanguage();//标签搜索菜品
    public static final String ALL_TYPE_LIST = "allTypeList" + MMKVUtils.getLanguage();//所有分类

    public static final String USER_HISTORY = "userHistory" + MMKVUtils.getLanguage();//浏览记录

    public static final String COMBINED = "combined" + MMKVUtils.getLanguage();//搭配菜品列表

    public static final String STORE_INFO_LIST = "store_info_list" + MMKVUtils.getLanguage();//商家信息列表
    public static final String CONFIRM_ORDER_LIST = "confirm_order_list" + MMKVUtils.getLanguage();//订单确认列表
    public static final String USER_ADDRESS_LIST = "user_address_list" + MMKVUtils.getLanguage();//用户地址列表

    /**
     * Every key follows the same pattern, a fixed name plus the code, so adding a key means
     * appending getLanguage the same way.
     */
    public static final String NATIONAL_FLAG = "national_flag" + MMKVUtils.getLanguage();//国旗

    /**
     * Boxed Doubles that use 0.0 as the no-position value; any code can write them, and finish
     * puts both back to 0.0.
     */
    public static Double MY_LAT = 0.0;//我的纬度
    public static Double MY_LNG = 0.0;//我的经度

    /**
     * Resets only the coordinates; the key strings are final and stay as they were loaded.
     */
    public static void finish() {
        MY_LAT = 0.0;
        MY_LNG = 0.0;
    }

}
