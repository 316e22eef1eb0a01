/*
 * Builds the relative request path for each server endpoint by prefixing a resource segment with
 * the shared ROOT "v1/", and groups the paths by app area in nested classes. Each constant is a
 * compile-time constant string, so the concatenation is done at compile time and callers see a
 * plain literal such as "v1/sys/info". BaseDao extends ApiRoute and passes these strings to
 * ApiService, whose {route} parameter is declared encoded, so the slashes inside a route reach the
 * URL unescaped. The paths have no leading slash, so Retrofit resolves them relative to the base
 * URL the service was built with.
 */
package com.zenvitor.kzsc.netcore.api;

/**
 * Holds no instance state, only the private ROOT prefix. The group classes are inner classes, but
 * their members are static constants, so they are read as ApiRoute.INDEX.SYSINFO, or as
 * INDEX.SYSINFO inside a subclass such as BaseDao, without creating any instance. Changing ROOT
 * moves every route to another prefix at once, but the values are inlined constants, so classes
 * that use them must be recompiled to pick up the change. SHARE declares no routes, and H5 holds
 * webview page paths plus the registration share path under sys/.
 */
public class ApiRoute
{
    /**
     * path
     */
    private static final String ROOT = "v1/";




    /**
     * Groups the routes for system info, the home page, login by password or verification code,
     * sending codes, product listing and search keywords, region lookup (province, city, area,
     * street) and credit login. Some names are camelCase (keywordList, loginReceive,
     * mobileAuthLogin) and the rest are upper case; the style carries no meaning, because only the
     * string value is sent. For example, PASSWORD_LOGIN evaluates to "v1/user/passwordLogin" and
     * SEND_CODE to "v1/user/sendCode".
     */
    public final class INDEX
    {
        /**
         * 获取系统参数
         */
        public static final String SYSINFO =ROOT+"sys/info";
        /**
         * 首页房源列表
         */
        public static final String INDEX_HOUSE_LIST =ROOT+"homepage/indexNew";
        /**
         * 账号密码登录接口
         */
        public static final String PASSWORD_LOGIN =ROOT+"user/passwordLogin";
        /**
         * 获取验证码
         */
        public static final String SEND_CODE =ROOT+"user/sendCode";
        /**
         * 验证码登录接口
         */
        public static final String LOGIN =ROOT+"user/codeLogin";
        /**
         * 更多优惠
         */
        public static final String MORE_SHOP = ROOT+"product/more";
        /**
         * 小店首页
         */
        public static final String SHOP_INDEX = ROOT+"category/list";
        /**
         * 小店商品列表
         */
        public static final String SHOP_LIST = ROOT+"product/list";
        /**
         * 商品详情
         */
        public static final String SHOP_INFO = ROOT+"product/info";
        /**
         *  keyword 搜索列表
         */
        public static final String keywordList = ROOT+"search/keywordList";
        /**
         * 省份列表
         */
        public static final String PROVINCE_LIST =ROOT+"street/provinceList";
        /**
         * 城市列表
         */
        public static final String CITY_LIST = ROOT+"street/cityList";
        /**
         * 城区列表
         */
        public static final String AREA_LIST = ROOT+"street/areaList";
        /**
         * 路段列表
         */
        public static final String STREET_LIST = ROOT+"street/streetList";
        /**
         *  首页导航列表
         */
        public static final String HOME_LIST = ROOT+"homepage/navList";
        /**
         *  (贴呗)征信客户授权登入回调(credit/login/receive)
         */
        public static final String  loginReceive = ROOT+"credit/login/receive";

        /**
         * 免登陆认证接口(user/mobileLogin)
         */
        public static final String mobileAuthLogin = ROOT+"user/mobileLogin";
    }

    /**
     * Groups the order, cart, after-sales (refund), news and search routes. ORDER_RECEIVER and
     * ORDER_RECEIVE both evaluate to "v1/order/receive", so both reach the same endpoint, and a
     * change to that path must be made in both. The value, not the name, decides the endpoint;
     * MINE_RESUME_LIST, for instance, evaluates to "v1/refund/list". SEARCH points under house/,
     * while the product routes in INDEX point under product/.
     */
    public final class ROOM
    {
        /**
         * 取消订单(order/cancel)
         */
        public static final String CANCEL_ORDER = ROOT+"order/cancel";
        /**
         * 确认付款
         */
        public static final String ORDER_PAY = ROOT+"order/pay";
        /**
         * 确认收货
         */
        public static final String ORDER_RECEIVER = ROOT+"order/receive";
        /**
         * 申请售后
         */
        public static final String ORDER_REFUND = ROOT+"order/refund";
        /**
         * 售后列表(refund/list)
         */
        public static final String MINE_RESUME_LIST = ROOT+"refund/list";
        /**
         * 加入购物车(cart/add)
         */
        public static final String CART_ADD =ROOT+"cart/add";
        /**
         * 减少购物车数量(cart/reduce)
         */
        public static final String CART_REDUCE = ROOT+"cart/reduce";
        /**
         * 系统用户信息(sys/userInfo)
         */
        public static final String sysUserInfo = ROOT+"sys/userInfo";
        /**
         * 更新购物车数量(cart/update)
         */
        public static final String UPDATE_CART = ROOT+"cart/update";
        /**
         * 订单确认(order/confirm)
         */
        public static final String CONFIRM_ORDER = ROOT+"order/confirm";
        /**
         * 添加订单(order/add)
         */
        public static final String PLACE_ORDER = ROOT+"order/add";
        /**
         * 售后详情(refund/info)
         */
        public static final String REFUND_INOF = ROOT+"refund/info";
        /**
         * 新闻首页推荐新闻(news/index)
         */
        public static final String newsIndex = ROOT+"news/index";
        /**
         * 首页新闻列表(news/list)
         */
        public static final String newsList = ROOT+"news/list";
        /**
         * 删除新闻
         */
        public static final String newsDelete = ROOT+"news/delete";
        /**
         * 新闻详情
         */
        public static final String newsView = ROOT+"news/view";

        /**
         * 搜索
         */
        public static final String SEARCH = ROOT+"house/search";
        /**
         * 购物车列表
         */
        public static final String CART_LIST =ROOT+"cart/list";

        /**
         * 删除购物车商品cart/delete
         */
        public static final String  CART_DELETE= ROOT+"cart/delete";
        /**
         * 取消售后refund/cancel
         */
        public static final String refundCancel = ROOT+"refund/cancel";
        /**
         * 售后订单跟踪refund/track
         */
        public static final String refundTrack = ROOT+"refund/track";
        /**
         * 订单跟踪order/track
         */
        public static final String orderTrack = ROOT+"order/track";
        /**
         * 选择配送方式
         */
        public static final String freightSelect = ROOT+"order/freightSelect";
        /**
         * 订单列表(order/list)
         */
        public static final String ORDER_LIST = ROOT+"order/list";
        /**
         * 订单详情(order/info)
         */
        public static final String ORDER_INFO = ROOT+"order/info";
        /**
         * 订单确认收货接口
         */
        public static final String ORDER_RECEIVE = ROOT+"order/receive";
        /**
         * 购物车详情(cart/info)
         */
        public static final String cartInfo= ROOT+"cart/info";




    }

    /**
     * Groups the routes for account, address book, comments, favourites (like/), browsing trail
     * (trip/), feedback and image upload. Several names share one path: exitLogout and userLogout
     * both give "v1/user/logout", and uploadImage and uploadIcon both give "v1/upload/image". What
     * is sent is always ROOT plus the segment, whatever path a doc comment shows; QRCODE, for
     * example, is "v1/user/qrcode". COMMUNITY is the only route in this group with a single
     * segment, "v1/community".
     */
    public final class CENTER
    {
        /**
         * 退出登录(user/logout)
         */
        public static final String exitLogout = ROOT + "user/logout";

        /**
         * 商品评价列表(comment/productList)
         */
        public static final String commentList = ROOT+"comment/productList";


        /**
         * 二维码生成(/api/user/qrcode)
         */
        public static final String QRCODE = ROOT+"user/qrcode";

        /**
         * 添加评价(/api/comment/add)
         */
        public static final String commentAdd = ROOT+"comment/add";

        /**
         * 下级订单列表(/api/user/subOrderList)
         */
        public static final String subOrderList = ROOT+"user/subOrderList";


        /**
         * 地址添加(/api/address/add)
         */
        public static final String addressAdd = ROOT+"address/add";

        /**
         * 地址列表(/api/address/list)
         */
        public static final String addressList = ROOT+"address/list";

        /**
         * 地址修改(/api/address/update)
         */
        public static final String addressUdd = ROOT+"address/update";
        /**
         * 修改密码(user/password)
         */
        public static final String userPassword = ROOT+"user/password";
        /**
         * 收货删除(address/delete)
         */
        public static final String addressDelete = ROOT+"address/delete";

        /**
         * 删除足迹(trip/delete)
         */
        public static final String tripDelete = ROOT+"trip/delete";
        /**
         * 取消收藏
         */
        public static final String liekDelete = ROOT+"like/delete";
        /**
         *  我的朋友(user/subList)
         */
        public static final String lowerMeM = ROOT+"user/subList";
        /**
         * 用户反馈(feedback/add)
         */
        public static final String feedbackAdd = ROOT+"feedback/add";
        /**
         *  评价列表(comment/list)
         */
        public static final String comment_List = ROOT+"comment/list";
        /**
         * 收藏列表(like/list)
         */
        public static final String likeList = ROOT+"like/list";
        /**
         * 我的购买列表(user/buyList)
         */
        public static final String fuserBuyList = ROOT+"user/buyList";
        /**
         * 足迹列表(trip/list)
         */
        public static final String tripList = ROOT+"trip/list";
        /**
         * 加入收藏(like/add)
         */
        public static final String likeAdd = ROOT+"like/add";

        /**
         * 用户信息(user/info)
         */
        public static final String INFO = ROOT+"user/info";

        /**
         * 更新用户信息(user/update)
         */
        public static final String updateUser = ROOT+"user/update";
        /**
         * 上传文件(upload/image)
         */
        public static final String uploadImage = ROOT+"upload/image";
        /**
         * 退出登录
         */
        public static final String userLogout = ROOT + "user/logout";
        /**
         * 忘记密码(user/forgetPassword)
         */
        public static final String userForgetPassword = ROOT + "user/forgetPassword";

        /**
         * 上传头像(upload/image)
         */
        public static final String uploadIcon = ROOT + "upload/image";

        /**
         * 评论(comment/info)
         */
        public static final String commentInfo = ROOT + "comment/info";

        /**
         * 社区(community)
         */
        public static final String COMMUNITY = ROOT + "community";
    }
    /**
     * 分享
     */
    public final class SHARE
    {

    }

    /**
     * H5
     */
    public final class H5
    {
        /**
         *会员协议
         */
        public static final String agreement = ROOT + "webview/agreement";
        /**
         *免责声明
         */
        public static final String statement = ROOT + "webview/statement";
        /**
         *关于我们
         */
        public static final String aboutUs = ROOT + "webview/aboutUs";
        /**
         *联系我们
         */
        public static final String contactUs = ROOT + "webview/contactUs";
        /**
         *加入我们
         */
        public static final String joinUs = ROOT + "webview/joinUs";
        /**
         *奖励规则
         */
        public static final String reward = ROOT + "webview/reward";
        /**
         *贴呗
         */
        public static final String credit = ROOT + "webview/credit";
        /**
         * Banner
         */
        public  static final String webviewBanner = ROOT + "webview/banner";
        /**
         *  注册分享
         */
        public static final String registerShare = ROOT + "sys/register/share";


    }



}
