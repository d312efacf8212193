/*
 * Holds the network addresses the app uses as static strings. A few full base and page addresses
 * come first, most of them reassignable at runtime. A long set of final endpoint paths follows,
 * each naming one server operation. The paths are relative, most starting with a slash, and only
 * form a request address once joined to a base. The class declares nothing but these fields, so it
 * carries no other state.
 */
package base.http;

/**
 * Nothing here is read from configuration, so changing an endpoint means editing its literal. The
 * final path strings are compile-time constants, which Java copies into each class that reads
 * them. Those classes must therefore be rebuilt for a new value to take effect.
 */
public class HttpUrl {

    /**
     * Not final, so this is a mutable global: each read sees the latest assignment, with no
     * cross-thread visibility guarantee unless writers and readers synchronize. It ends with a
     * slash while most endpoint paths start with one. Under standard URL resolution a
     * leading-slash path replaces the base's whole path, so a base ending in /v2/ joined with
     * /food/search resolves to /food/search on the same host.
     */
    public static String BASE_URL = "https://api.foodapp.example/";
    /**
     * Second alternative base address, also reassignable. Like BASE_URL it is only a host root, so
     * endpoint paths resolve against it the same way.
     */
    public static String BASE_URL2 = "http://api.vendor-two.example/";
    /**
     * Third alternative base, reassignable in the same way as the two above.
     */
    public static String BASE_URL3 = "http://api.vendor-three.example/";
    /**
     * Also non-final and ending in a slash, so relative paths joined to it follow the same rules
     * as for BASE_URL.
     */
    public static String fanYi = "http://fy.iciba.com/";
    /**
     * Unlike the bases above it has no trailing slash, so an appended path must supply its own
     * leading slash.
     */
    public static String GOOGLE_MAP_ADDRESS = "https://maps.google.com";
    //隐私条约
    public static final String PRIVACY_URL = "http://manage.foodapp.example/privacy.html";
    /**
     * Both privacy page addresses are final, so unlike the share and base addresses they cannot be
     * redirected at runtime and are fixed at build time.
     */
    public static final String PRIVACY_URL_CN = "http://info.foodapp.example/privacy_cn.html";

    /**
     * Already carries a query string, so any extra parameter must be added with an ampersand:
     * adding id=5 gives ?type=restaurant&id=5. A second question mark would instead make type read
     * as restaurant?id=5.
     */
    public static String SHARE_URL = "http://info.foodapp.example/shareInfo?type=restaurant";
    /**
     * Same query rule as SHARE_URL, here with type=food; both share addresses are non-final and
     * can be replaced at runtime. The endpoint paths below mix letter case in their first segment,
     * for example order and Order. URL paths are case-sensitive by standard, so copy each literal
     * exactly when reusing it.
     */
    public static String SHARE_FOOD_URL = "http://info.foodapp.example/shareInfo?type=food";


    /**
     * 相关业务网络地址
     */
    //启动页图片
    public static final String SPLASH_IMAGE = "/index/getLaunchPageImage";
    //检测用户状态
    public static final String CHECK_URL =  "/index/heartbeat";
    //国旗
    public static final String NATIONAL_FLAG =  "/admin/getNationalFlag";
    //获取餐厅的类型
    public static final String SHOP_RESTAURANT_TYPE =  "/restaurant/getList";
    //获取各种类型 的餐厅
    public static final String SHOP_RESTAURANT =  "/restaurant/getPartnerRestaurant";
    //获取附近餐厅
    public static final String NEARBY_RESTAURANT =  "/index/nearbyRestaurant";
    //餐厅点赞
    public static final String RESTAURANT_FAVORITE =  "/user/markFavorite";
    //餐厅取消点赞
    public static final String RESTAURANT_CANCEL_FAVORITE =  "/user/cancelFavorite";
    //餐厅详情
    public static final String RESTAURANT_DETAIL =  "/restaurant/getInfo";
    //推荐菜品
    public static final String RESTAURANT_FOOD_RECOMMEND =  "/food/getFoodRecommend";

    //登录
    public static final String LOGIN =  "/basic/login";

    //第三方登录
    public static final String THIRD_PARTY_LOGIN =  " /basic/thirdPartyLogin";

    //注册
    public static final String REGISTER =  "/basic/register";

    //验证码
    public static final String VERIFY =  "/basic/verify";

    //搜索餐厅
    public static final String SEARCH_RESTAURANT =  "/restaurant/search";

    //获取所有类型食物
    public static final String ALL_TYPE_FOOD =  "/food/getAllTypeFood";

    //获取所有餐厅类型
    public static final String ALL_TYPE_LIST =  "/restaurant/getAlltype";

    //搜索菜品
    public static final String SEARCH_FOOD =  "/food/search";

    //首页接口
    public static final String INDEX_INTERFACE =  "/index/indexInterfaceNew";

    //登出
    public static final String LOGIN_OUT =  "/basic/logout";

    //餐厅菜品评论
    public static final String FOOD_REVIEW =  "/food/getFoodComments";

    //餐厅菜品单点份量
    public static final String FOOD_SIDE =  "/food/getFoodSide";

    //菜品详情
    public static final String FOOD_DETAIL =  "/food/getInfo";
    //菜品详情  检测包含菜品
    public static final String PACKAGE_INFO =  "/food/getPackageInfo";


    //上传餐厅相册
    public static final String UPLOAD_ALBUM =  " /restaurant/uploadAlbum";

    //餐厅相册
    public static final String RESTAURANT_ALBUM =  "/restaurant/getImageList";

    //餐厅评论
    public static final String RESTAURANT_REVIEW =  "/restaurant/getRestaurantComments";

    //绑定手机号
    public static final String BIND_PHONE =  "/user/bangdingPhone";


    //预定信息
    public static final String RESTAURANT_RESERVATION =  "/restaurant/getRestaurantReservation";

    //可预订人数信息
    public static final String RESERVATION_NUMBER =  "/restaurant/getReservationNumber";

    //预约完成
    public static final String FINISH_RESERVATION =  "/restaurant/finishReservation";

    //上传图片接口
    public static final String UPLOAD_IMAGE =  "/common/uploadImage";

    //选择用户默认地址
    public static final String USER_ADDRESS_DEFAULT =  "/address/chooseDefault";
    //获取用户所有地址
    public static final String USER_ADDRESS_LIST =  "/address/getAddress";
    //上传地址
    public static final String UPLOAD_ADDRESS =  "/address/addAddress";
    //删除地址
    public static final String USER_ADDRESS_DEL =  "/address/delAddress";
    //上传地址配送费
    public static final String UPLOAD_ADDRESS_PRICE =  "/Orderattribute/getOrderDistributionFee";
    //获取优惠券列表
    public static final String COUPON_LIST =  "/user/getCouponList";
    //获取可用优惠券
    public static final String COUPON_RAND =  "/user/getUseRandCoupon";
    //创建订单
    public static final String CREATE_ORDER =  "/order/createOrder";
    //订单列表
    public static final String ORDER_LIST =  "/order/getOrderList";
    //取消订单
    public static final String CANCEL_ORDER =  "/order/cancelOrder";
    //删除订单
    public static final String DEL_ORDER =  "/order/deleteOrder";
    //获取订单详情
    public static final String NEW_ORDER_INFO =  "/Order/getNewOrderInfo";
    //用户的收藏餐厅
    public static final String MY_FAVORITE =  "/user/myFavorite";
    //用户消息
    public static final String MY_MESSAGE =  "/user/myMessage";
    //用户历史浏览记录
    public static final String USER_HISTORY =  "/user/userHistory";
    //用户所有点评
    public static final String MY_REVIEW =  "/user/myComment";
    //我的钱包
    public static final String MY_WALLET =  "/user/myVips";
    //钱包详情
    public static final String MY_WALLET_DETAIL =  "/user/myVipRecord";
    //优惠券详情
    public static final String COUPON_DETAIL =  "/user/getCouponInfo";
    //删除消息
    public static final String DEL_MY_MESSAGE =  "/user/delMessage";
    //上传推送消息token
    public static final String  FIRE_BASE_MESSAGE_TOKEN= "/basic/refreshMessageToken";
    //修改密码
    public static final String CHANGE_PASSWORD= "/User/changePassword";
    //update密码
    public static final String UPDATE_PASSWORD= "/User/updatePassword";
    //更新用户资料
    public static final String UPDATE_PROFILE= "/user/updateProfile";
    //删除用户历史浏览记录
    public static final String DEL_USER_HISTORY= "/user/deleteHistory";
    //支付页 获取微信支付
    public static final String WE_CHAT_PAY= "Wxpay/index";
    //支付页 获取支付宝支付
    public static final String ALI_PAY= " /alipay/pay/";
    //支付页 获取快捷支付
    public static final String EXPRESS_PAY1= "/pxpay/pay";
    //支付页 获取快捷支付 A2A
    public static final String EXPRESS_PAY2= "/pxpay/A2Apay";
    //发布点评
    public static final String TO_REVIEW= "/comment/publishComment";
    //给系统评分的接口
    public static final String TO_SCORE= "/comment/evaluate";
    //组合包接口
    public static final String COMBINED= "/Combinationpackage/getCombinationPackageInfo";

    /**
     * paypal支付
     */
    public static final String PAYPAL_PAY= "/paypal/index";

    /**
     * 元宵活动提交信息
     */
    public static final String YUANXIAO_ACTIVITIES_UPLOAD_QRCODE= "/Activities/recordUserActivities";

    /**
     * 活动获取餐厅
     */
    public static final String SPRING_ACTIVITIES_UPLOAD_LAT_LNG= "/Activities/getRestaurantActivities";

    /**
     * 记录抽奖活动信息
     */
    public static final String SPRING_ACTIVITIES_UPLOAD_QRCODE= "/Activities/recordUserLotteryActivities";

    /**
     * 是否 开启线上点餐
     */
    public static final String OPEN_ORDER= "/cashierorder/opendOrCloseRestaurantOnlineDinner";

    /**
     * 商家登录
     */
    public static final String STORE_LOGIN= "/shop/loginShop";

    /**
     * 商家登录  确认订单
     */
    public static final String STORE_CONFIRM_ORDER= "/Cashierorder/confirmOrder";

    /**
     * 商家登录  完成订单
     */
    public static final String STORE_MAKE_FINISH= "/cashierOrder/finishedOrder";

    /**
     * 商家登录  待确认订单
     */
    public static final String STORE_CONFIRM_ORDER_LIST= "/shop/confirmOrderList";

    /**
     * 用户登录  点餐结束提醒服务员 用户
     */
    public static final String USER_PICK_UP= "/cashierorder/pushMessagePickUp";

    /***
     * 是否 开启消息信息
     */
    public static final String SWITCH_PUSH_MESSAGE= "/setting/switchPushMessage";

    /***
     * 修改 用户语言信息 （用户登录）
     */
    public static final String USER_LANGUAGE= "/setting/settingAppUserLang";


    /***
     * 上传错误的菜品信息
     */
    public static final String USER_FOOD_BACK= "/foodback/userFoodback";

    /***
     * 获取用户反馈的菜品信息列表
     */
    public static final String USER_FOOD_BACK_LIST= "/foodback/getUserFoodbackList";

    /***
     * 银联支付
     */
    public static final String UNION_PAY= "/Unionpay/pay";

    /***
     * 测试支付
     */
    public static final String CASH_TEST_PAY= "/order/cashPay";

}
