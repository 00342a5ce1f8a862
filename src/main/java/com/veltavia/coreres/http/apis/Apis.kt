/*
 * Holds the relative paths of the app's HTTP endpoints and web pages as top-level compile-time
 * string constants, grouped loosely by feature: account, product, cart, order, payment, coupons,
 * membership, forum, uploads and search. No entry carries a scheme or host, so each one is
 * meaningful only once joined to a base address. Most entries are fixed paths. The policy,
 * activity and page entries point at web content, and a few end in a query key or hold a format
 * placeholder, so callers must append or substitute a value before use. Several names hold the
 * same path, so those calls can only differ by what the request carries.
 */
package com.veltavia.coreres.http.apis

const val LOGIN = "v1/user/token/createTokenByLoginPwd"
const val SEND_EMAIL_CODE = "v1/user/getAuthCode"
const val SEND_SMS_CODE = "v1/module/sms/v1/verifyOrder/sendVerificationCode"
/**
 * This path nests a second version under a module segment, as v1/module/user/v1/. Both version
 * segments are part of the route and must be copied exactly.
 */
const val CHECK_REGISTER = "v1/module/user/v1/check/register"
const val REGISTER = "v1/user/register"
const val RESET_PASSWORD_LINK = "v1/user/resetPwdLink"
/**
 * The two third-party login paths differ only in their last segment. The email confirmation step
 * for the first one is a separate route, THIRD_FACEBOOK_EMAIL_VERIFY.
 */
const val THIRD_FACEBOOK_PARTY_AUTH = "v1/third/facebookLogin"
const val THIRD_GOOGLE_PARTY_AUTH = "v1/third/googleLogin"
/**
 * Shares the sms/v1/verifyOrder prefix with SEND_SMS_CODE and VERIFY_SMS_CODE and differs from
 * them only in its last segment.
 */
const val CHECK_PAYMENT_METHOD = "v1/module/sms/v1/verifyOrder/checkVerifyStatus"
const val VERIFY_SMS_CODE = "v1/module/sms/v1/verifyOrder/verify"
const val MALL_AR_LOG = "v1/trace/mallArLog"
const val DETAIL_PICS = "v1/detailsPics/findPicsList"
const val GOODS_DETAIL = "v3/spu/getSpuById"
const val BIRTHDAY_LEVELS_LIST= "v1/member/findMemberBirthdayProduct"//生日专享礼物列表
const val BIRTHDAY_COUPON = "v1/member/findMemberBirthdayCoupon"
const val THIRD_FACEBOOK_EMAIL_VERIFY = "v1/third/facebookConfirm"
const val USER_COMMENT_HELPFUL = "v1/liked/likedSpuComment"
/**
 * Starts with ext/ rather than a version prefix, as HOME_BOTTOM_RECOMMEND does.
 * PRODUCT_DEVICE_HISTORY below is a separate v3 route with a similar name, so the two are not
 * interchangeable.
 */
const val PRODUCT_DEVICE_HISTORY_EXT = "ext/mallstock/recommend/v1/product/spu/recently_view"
const val RECOMMEND_BOTTOM = "v5/rmd/rmdSpu"
const val PRODUCT_RECOMMEND = "v1/rmd/getRmdInfo"
const val RECOMMEND_EVALUATE_LIST = "v1/liked/listRecommendCommentRecommendPage"
const val PRODUCT_DEVICE_HISTORY = "v3/spu/deviceHistory"
/**
 * Cart writes span versions. Adding uses v2, while removal, attribute update and move-to-collect
 * use v1, so changing the version of one route leaves the others as they are.
 */
const val PRODUCT_ADD_TO_CART = "v2/cart/addCart"
const val PRODUCT_FIND_COLLECTS = "v1/collect/selectCollect"
const val PRODUCT_FIND_COLLECT_STATUS = "v1/collect/findCollect"
const val PRODUCT_COLLECT_GOODS = "v1/collect/addOrDelCollect"
const val PRODUCT_CATEGORY_FILTER = "v3/spu/categorySearch"
const val PRODUCT_SEARCH_FILTER = "v3/spu/search"
const val FILTER_PROP_LIST = "v1/setting/prop/getPropList"
const val SEARCH_HOTS = "v1/words/searchWordsList"
const val FEATURE_KEYWORD = "v1/words/searchWordsLibrary"
const val FEEDBACK_SUGGESTIONS = "v1/user/feedback"
const val EVALUATE_LIST = "v1/liked/listSpuCommentPage"
const val EVALUATE_CATEGORY = "v1/liked/listCommentBackCat"
const val EVALUATE_DETAIL = "v1/liked/getSpuCommentDetail"
const val PRODUCT_REMOVE_TO_CART = "v1/cart/deleteCart"
const val PRODUCT_COLLECT_ALL = "v1/cart/moveToCollect"
const val PRODUCT_DELETE_COLLECTS = "v1/collect/delBatchCollect"
const val PRODUCT_ATTR_UPDATE = "v1/cart/updateCart"
const val PRODUCT_CART_COUNT = "v1/cart/userCartCount"
const val ORDER_SEARCH_USER_ORDER = "v1/order/searchUserOrder"
const val ORDER_REFUND = "v1/order/createAfterSale"
const val GET_USER_INFO = "v1/user/getById"
const val UPDATE_USER_INFO = "v1/user/updateUserInfo"
const val CHANGE_PASSWORD = "v1/user/updatePwd"
const val WALLET_BALANCE_LIST = "v1/wallet/findUserWalletCountAmt"
const val WALLET_HISTORY_LIST = "v1/wallet/findUserWalletDetails"
/**
 * Like the other policy?id= entries, this is a query rather than a plain path. The id after the
 * equals sign is opaque and is kept exactly as written.
 */
const val WALLET_HELPER = "policy?id=1687860357743cCwhTwH3"
/**
 * Under v1/module/user the inner segment carries its own version: v3 here, v2 for
 * ORDER_COUNT_NUMBER and v1 for CHECK_REGISTER. Both levels must match when a route is edited.
 */
const val ORDER_LIST = "v1/module/user/v3/order/userOrderList"
const val ORDER_CREATE = "v3/order/createMallOrder"
const val SHIPPING_ADDRESS = "v1/user/listUserAddress"
/**
 * SHIPPING_ADDRESS_UPDATE and UPDATE_SHIPPING_ADDRESS hold the same path, so either name reaches
 * the same route. Editing one constant does not change the other.
 */
const val SHIPPING_ADDRESS_UPDATE = "v1/user/updateUserAddress"
const val SHIPPING_ADDRESS_ADD = "v1/user/addUserAddress"
const val UPDATE_SHIPPING_ADDRESS = "v1/user/updateUserAddress"
/**
 * Has no version prefix, unlike the v1/user address routes around it, as is also true of
 * ORDER_DELETE, ORDER_CLOSE and QUERY_PAY_STATUS.
 */
const val ORDER_UPDATE_SHIPPING_ADDRESS = "user/shipping-address/update"
const val ORDER_MONEY_DETAIL = "v3/order/getOrderAmtDetail"
const val ORDER_DETAIL = "v1/order/userOrderDetail"
const val CURRENCY = "v1/module/currency/v1/currency/list"
const val SHIPPING_ADDRESS_DELETE = "v1/user/delUserAddress"
const val ORDER_DELETE = "order/delete"
const val ORDER_CLOSE = "order/close"
const val ORDER_CANCEL = "v1/order/cancelMallOrder"
const val FREE_GIFT_LIST = "v1/cart/getFreeGiftList"
const val CART_SAVEF_REEGIFT = "v2/cart/cartSaveFreeGift"
const val GET_COUNTRY_BY_IP = "v1/address/getCountryByIp"
const val QUERY_PAY_STATUS = "pay/query"
const val ALIPAY = "pay/alipay/gate/app"
const val ORDER_PAY_PAYPAL = "v1/pay/paypalPayment"
const val ORDER_PAY_STRIPE = "v1/pay/stripePayment"
const val ORDER_KLARNA = "v1/pay/stripelink/payment/session"
const val ORDER_COUNT_NUMBER = "v1/module/user/v2/order/countUserOrder"
const val ORDER_PAY_ZIP = "v1/pay/zipPay/createZipPay"
/**
 * Begins with a slash, as ORDER_AIR_WALLEX and NEW_USER_ZONE_GOODS_LIST do, while most paths here
 * do not. Under standard relative URL resolution, a leading slash resolves against the host root
 * rather than against any path in the base address.
 */
const val ORDER_PAYS_SION = "/v1/pay/createPayssion"
const val ORDER_AIR_WALLEX = "/v1/pay/createAw"
const val ORDER_ENABLE_CARD = "v1/credit/getCreditTypeList"
const val CREDIT_CARD = "v1/user/listCreditCard"
const val CREDIT_CARD_DELETE = "v1/user/delCreditCard"
const val APP_DIALOG = "v1/popup/findAppPopup"
const val FORUM_SEARCH = "v1/module/community/v1/posts/search"
const val GROWTH_POINTS_LIST = "v1/member/findUserMemberDetail"
const val CALCULATION_AMOUNT = "v1/module/currency/v1/calculation/amount"
const val MEMBER_LEVEL = "v1/member/findUserMemberLevel"
const val MEMBER_RIGHTS = "v1/member/findMemberRightsByLevel"
const val SELECT_ADDRESS_LIST = "v1/address/queryCountry"
const val SHIPPING_METHOD = "v1/shipping/queryShippingMethod"
const val UNREGISTER_USER = "v1/user/cancelUser"
const val FORUM_REPORT = "v1/module/community/v1/report/addReport"

/**
 * ORDER_REVIEW_BANNER further down holds this same path, so the path alone cannot tell the two
 * uses apart.
 */
const val ADVERT = "v2/ats/searchAts"
const val TERMS_CONDITIONS = "policy?id=167936955283278Vtn7Mz"

const val WISHLIST_COUNT = "v1/collect/getCountNum"
const val HOME_TAB = "v2/homepage/getTabV2"
const val HOME_HEADER_CONTENT = "v2/homepage/getHomepage"
/**
 * Shares the ext/mallstock/recommend/v1/product/spu prefix with PRODUCT_DEVICE_HISTORY_EXT; only
 * the last segment differs.
 */
const val HOME_BOTTOM_RECOMMEND = "ext/mallstock/recommend/v1/product/spu/index_recommand"

const val ZIP_PAY = "policy?id=1679369687020Wzc0MQTq"
/**
 * This entry, COUPON_RULE, TRACK_DETAIL, TRACK_DETAIL_V2 and LOGIN_PRIVATE_POLICY end in a file
 * extension (.htm or .php) and name pages by file path, not by a versioned route.
 */
const val PRODUCT_SHIPPING_PROTOCOL = "policy/shipping.htm"
const val COUPON_RULE = "page/couponRules.php"
const val GET_AUTO_COUPON = "v1/coupon/orderSettleAcquire"
const val GET_COUPON = "v1/coupon/acquireCoupon"
const val BAG_APPLY_COUPON = "v1/coupon/cartApplyCoupons"
const val BAG_OPTIMUM_COUPON = "v1/coupon/checkCartCoupons"
/**
 * COUPONS_GET_ROLE further down holds this same policy id, so both names open the same page.
 */
const val SHIPPING_PROTOCOL = "policy?id=1679369506448H4KdPCGQ" //运输信息收集政策
const val KLARNA_PAY = "policy?id=1679369703058RO9ni4Zp"
/**
 * Stops at id= with nothing after it, so a caller has to append the id. For example,
 * VIP_SERVICE_RULE + "7" gives policy?id=7.
 */
const val VIP_SERVICE_RULE = "policy?id="
const val FEEDBACK = "feedback"
const val CONTACT_US = "policy/contact-us" // 联系我们
const val ABOUT_US = "policy?id=16793696344769WKsSd1S" //关于我们
const val PRIVATE_POLICY = "policy?id=16793696198020vLSBIcB" //隐私政策
const val PAYMENT_PROTOCOL = "policy?id=1679369593929FHpv8nbx" //支付协议
const val PRODUCT_RETURN_PROTOCOL = "policy?id=1679369573013aP5MjpvZ" //退货协议

/**
 * Starts at module/ with no leading version, unlike the v1/module/... routes elsewhere.
 * HOME_MULTI_STYLE follows the same pattern.
 */
const val BOTTOM_NAVIGATOR = "module/homepage/v1/homepage/getBottomNavigation"
const val HOME_MULTI_STYLE = "module/homepage/v2/homepage/getData"

const val TRACK_DETAIL_V2 = "track-search.htm"
const val TRACK_DETAIL = "views/logDetails/index.htm"

const val GET_PUBLIC_KEY = "v1/getMallPlatformPubKey"
const val AFTER_SALE = "order/refundApply/apply"

/**
 * Holds a positional format placeholder. The backslash keeps Kotlin from reading $s as a string
 * template, so the stored text is %1$s. String.format(TOP_RANGE, "12") yields
 * activity/best-seller?chartsId=12&app=ture.
 */
const val TOP_RANGE = "activity/best-seller?chartsId=%1\$s&app=ture"
const val CARD_RULE = "v1/credit/getCardBinRule" //支持的卡bin

/**
 * Region lookups come in two sets. These four common/region/v2 paths step down from province to
 * street, while REQUEST_PROVINCE1 and REQUEST_CITY2 are separate v1 routes keyed by country code
 * and by state or province.
 */
const val REQUEST_PROVINCE = "common/region/v2/province"//获取省份
const val REQUEST_CITY = "common/region/v2/city"//获取城市
const val REQUEST_DISTRICTS = "common/region/v2/districts"//获取区县
const val REQUEST_STREETS = "common/region/v2/streets"//获取街道

const val REQUEST_PROVINCE1 = "v1/province/v1/province/listByCountryCode"//v1获取省份
const val REQUEST_CITY2 = "v1/city/v1/city/listByStateOrProvince"//v2获取城市

const val ORDER_CONFIRM_RECEIVE = "v1/order/confirmReceive"//确认收货

const val CHECK_STOCK = "v1/cart/checkShopCartStock"//校验购物车库存
/**
 * Unlike the neighbouring stock checks under v1/cart, this one is a v2/stock route.
 */
const val CHECK_STOCK_QUANTITY = "v2/stock/mallCheckStock"
const val CHECK_STOCK_UPDATE = "v1/cart/updateCartQuantity" //校验库存, 更新购物车
const val CHECK_STOCK_UPDATE_WISHLIST = "v1/cart/moveAndUpdateQuantity" //校验库存，更新收藏夹，并加入购物车

/**
 * COUPONS_AVAILABLE_LIST and COUPONS_EXPIRED_LIST are the same path. Available versus expired
 * cannot come from the route, so it has to be told apart by what the request sends.
 */
const val COUPONS_AVAILABLE_LIST = "v1/coupon/userCouponList" //优惠券列表可用
const val COUPONS_EXPIRED_LIST = "v1/coupon/userCouponList" //优惠券列表失效
const val COUPONS_COUNT = "v1/coupon/countAvaliableCoupon" //优惠券按钮数量显示
const val U_COUPONS_LIST = "v1/coupon/orderCouponList" //订单赠送优惠券展示
const val GET_COUPONS_ITEM = "v1/coupon/couponProduct" //获取可用优惠券范围
const val TO_DO_EVALUATED = "v1/module/order/v1/needComment/list"//待撰写评论
const val EXIST_BIRTHDAY_LEVELS = "v1/member/findMemberBirthdayLevel"//判断该用户是否是生日月

const val ORDER_MODIFY_ADDRESS = "v1/order/updateOrderAddress" //修改订单地址
const val MODIFY_BILLING_ADDRESS = "v1/module/order/v1/update/billingAddress"
const val ORDER_UPDATE_PAYMENT = "v1/order/updateOrderPayMethod" //修改订单支付方式
const val ORDER_REPURCHASE = "v2/cart/addCartByOrder" //订单页-重新购买

/**
 * Each activity entry ends in activityId=, with the app flag already included, so only the id is
 * appended. ACTIVITY_FLASH_SALE + "42" gives activity/flash-sale?app=ture&activityId=42.
 */
const val ACTIVITY_FLASH_SALE = "activity/flash-sale?app=ture&activityId="
const val ACTIVITY_FULL_SUBTRACT = "activity/full-reduce?app=ture&activityId="
const val ACTIVITY_BUY_MORE_SAVE_MORE = "activity/buy-more-save-more?app=ture&activityId="
const val ACTIVITY_FREE_GIFTS = "activity/full-gift?app=ture&activityId="

const val MINE_WALLET = "v1/wallet/findUserThisWallet" //钱包
const val SHOPPING_VIP_SERVICE_DELETE = "v1/cart/updateCartDelVipService" //删除vipService

const val SHOP_CART_LIST = "v3/cart/shopCartList" //购物车列表
const val CALCULATE_BUNDLING_PRICE = "v1/bind/calcBindGoodsPrice"

const val ORDER_REVIEWED_LIST = "v1/module/comment/v1/userComment/page" //已经评论评论
const val MY_REVIEW = "v1/module/order/v1/getComment/info" //我的评论
const val GOODS_REVIEW = "v1/spu/createSpuComment"// 创建评论
const val GOODS_REVIEW_LIST = "v1/spu/searchSpuComment" //获取评论列表


//论坛
const val FORUM_FOLLOW_LIST = "v1/module/community/v2/posts/following" //论坛关注列表
/**
 * The forum routes share the v1/module/community prefix, but their inner version varies: v2 for
 * the following lists and v1 for everything else. Copy the inner version along with the rest of
 * the path.
 */
const val FORUM_FOLLOW_RECOMMEND_LIST = "v1/module/community/v2/posts/followingRecommend" //论坛关注空页面推荐达人列表
const val FORUM_FOLLOW_RECOMMEND_SEARCH = "v1/module/community/v1/posts/searchRecommend" //论坛达人搜索
const val FORUM_FOLLOW_USER = "v1/module/community/v1/follow/batchFollow" //论坛达人关注
const val FORUM_POPULAR_LIST = "v1/module/community/v1/posts/popular" //论坛热门列表
const val FORUM_POST_COMMENTS = "v1/module/community/v1/comment/listComment" //获取论坛评论
const val FORUM_POST_COMMENTS_CHILD = "v1/module/community/v1/comment/listReply" //获取论坛子评论
const val FORUM_REPLY_COMMENT = "v1/module/community/v1/comment/comment" //回复评论
const val FORUM_LIKE_COMMENT = "v1/module/community/v1/likes/likeComment" //点赞评论
const val FORUM_SEND_POST = "v1/module/community/v1/posts/add" //发布帖子
const val FORUM_CONTENT_COLLECT = "v1/module/community/v1/collection/collect" //收藏帖子
const val FORUM_CONTENT_LIKE = "v1/module/community/v1/likes/like" //点赞帖子
const val FORUM_MINE_MY_INFO = "v1/module/community/v1/user/getMyInfo" //我的个人信息
const val FORUM_MINE_INFO = "v1/module/community/v1/user/getInfo" //个人信息
/**
 * The follow and fan lists come in pairs: a self route for the current user and an Others route
 * for another user. Choosing the wrong member of a pair reaches a different list.
 */
const val FORUM_MINE_USER_FOLLOW_SELF = "v1/module/community/v1/follow/listFollow" //我关注的达人列表
const val FORUM_MINE_USER_FOLLOW = "v1/module/community/v1/follow/listOthersFollow" //TA关注的达人列表
const val FORUM_MINE_USER_FANS_SELF = "v1/module/community/v1/follow/listFans" //我的粉丝列表
const val FORUM_MINE_USER_FANS = "v1/module/community/v1/follow/listOthersFans" //TA的粉丝列表
const val FORUM_MINE_POSTS = "v1/module/community/v1/posts/published" //他人发布的帖子
const val FORUM_MINE_SELF_POSTS = "v1/module/community/v1/posts/my" //我的帖子
const val FORUM_MINE_LIKES = "v1/module/community/v1/likes/list" //论坛 我喜欢的列表
const val FORUM_MINE_COLLECTS = "v1/module/community/v1/collection/listCollection" //论坛 我收藏的列表
const val FORUM_MINE_CHANGE_COVER = "v1/module/community/v1/user/listCoverImage" //论坛 更换封面图片
const val FORUM_MINE_CHANGE_COVER_SET = "v1/module/community/v1/user/updateInfo" //论坛 设置封面图片

const val FORUM_SELECT_GOODS_LIST = "v1/module/community/v1/posts/listForPosts" //帖子选择商品
const val FORUM_SELECT_TAGS = "v1/module/community/v1/postsTag/listPostsTag" //帖子选择话题
const val FORUM_DELETE = "v1/module/community/v1/posts/batchDeletePosts" //帖子删除帖子
const val FORUM_DELETE_COMMENT = "v1/module/community/v1/comment/deleteComment" //删除评论
const val FORUM_DETAIL = "v1/module/community/v1/posts/getPost" //详情
const val FORUM_DETAIL_RECOMMEND = "v1/module/community/v1/posts/recommend" //推荐
const val FORUM_VIDEO_LIST = "v1/module/community/v1/posts/listVideoPosts" //帖子视频列表

const val CATEGORY_FIRST_LIST = "v1/menu/listMenu" //category模块一级目录
const val CUSTOMIZE_TYPE = "v1/yfn/custom/findCustomizeType" //custom category
const val CATEGORY_STYLE = "v2/spu/getCategoryStyle" //one cate style


const val COUPON_WILL_EXPIRE_STATUS = "v1/moudle/coupon/v1/notRemind/toBeInvalidMessage" //即将失效的优惠券不再提醒状态
/**
 * The upload routes are a token fetch, a single-file upload and a batch upload under
 * v1/aliyun/oss, plus UPLOAD_FILE, an unversioned dfs path.
 */
const val OSS_UPLOAD = "v1/aliyun/oss/getOssStsV2" //阿里OSS获取上传token
const val OSS_UPLOAD_FILE = "v1/aliyun/oss/uploadFile" //阿里OSS上传文件
const val OSS_UPLOAD_FILE_BATCH = "v1/aliyun/oss/batchUploadFileToOss" //阿里OSS批量上传文件
const val UPLOAD_FILE = "dfs/upload/file"
const val AGGREGATION_GOODS_LIST = "shop/goods/list/v2" // 聚合页商品数据

const val ADD_BAG_AND_SETTLE = "v1/trace/cartAndSettleTrace" //加入购物车并结算后去到确认下单


const val COMMENT_CONFIG = "v1/comment/v1/get/config" //评论配置
const val ORDER_REVIEW_BANNER = "v2/ats/searchAts" //订单评论页 banner, 使用h5配置
const val COUPONS_GET_ROLE = "policy?id=1679369506448H4KdPCGQ" //get coupons h5 rules
const val BUYER_SHOW = "v1/module/community/v1/posts/listTrendingLooks" //买家秀
const val REVIEWS_RULE = "policy?id=1691130000334mnzEudIx" //Reviews Rules && Incentive
const val REVIEWS_SHARE_RULE = "policy?id=169113173796506vXD2Qa" //Reviews && Share Rules

const val LOGIN_PRIVATE_POLICY = "page/privacy_policy.php"

const val NEW_USER_ZONE = "v1/newcomer/searchNewcomerActivity" //展示 new user zone
const val NEW_USER_ZONE_LIST = "v1/newcomer/searchNewcomerActivityGoods" //new user zone 分类下all 商品资列表
/**
 * Begins with a slash, as ORDER_PAYS_SION does. Its neighbours in this group have no leading
 * slash.
 */
const val NEW_USER_ZONE_GOODS_LIST = "/v2/cart/searchShopCartNewcomer" //添加new user all zone 商品数量列表
const val CHANGE_NEW_USER_ZONE_GOODS = "v2/cart/updateOnSelectedNewcomer" //new user all zone 切换商品状态

/**
 * Like DETAIL_SHOPPING_SECURITY, this is an app/ page path without a version prefix or query.
 */
const val DETAIL_SHIPPING_POLICY = "app/product-shipping"//商品详情页配送政策
const val DETAIL_SHOPPING_SECURITY = "app/product-security"//商品详情页购物安全

/**
 * Ends in productCode=, so the code is appended. For example, PRODUCT_REPORT + "A1" gives
 * custonIndex/report?productCode=A1.
 */
const val PRODUCT_REPORT = "custonIndex/report?productCode="
/**
 * Same append pattern with id=: PRODUCT_DETAIL_WEB + "100" gives spu/detail.php?id=100.
 */
const val PRODUCT_DETAIL_WEB = "spu/detail.php?id="

const val POST_DETAIL = "v1/influencer/influencerPostsPopUp"
const val POST_GIVE_LIKE = "v1/influencer/likeInfluencerPosts"
const val POST_RECOMMEND = "v1/influencer/influencerPostsRmd"

const val UBR_TRACE = "v2/trace/ubrTrace"

const val ADD_ADDRESS_CONDITION = "v1/address/queryAddAddressCondition"
const val LANGUAGE = "v1/language/getAllLanguage"

const val CHECK_USER_ORDER = "v1/user/checkUser"


/**
 * 搜索
 */
const val SEARCH_SMART_KEYWORD = "v1/spu/searchSmartKeyword" //待选返回词库
/**
 * Pairs with SEARCH_SMART_KEYWORD. Both sit under v1/spu and differ only in their last segment.
 */
const val TAKE_SEARCH_LOG = "v1/spu/takeSearchLog" //根据keyword筛选 返回结果

/**
 * Not the same route as GOODS_REVIEW, which is v1/spu/createSpuComment. This one sits under
 * v1/module/order/v1, so the two names reach different paths.
 */
const val GOODS_REVIEW1 = "v1/module/order/v1/create/comment"
