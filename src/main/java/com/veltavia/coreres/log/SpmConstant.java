/*
 * Builds the SPM tracking strings that the app attaches to logging events for pages, tabs, buttons
 * and form fields. Each builder is a static method that joins the shared prefix with a b page
 * segment, a c module segment and usually a d group segment. The class keeps no state, so calls
 * can happen in any order. Many builders that carry business data, such as a product code,
 * category id or coupon code, put it in a fastjson JSONObject, serialize it and pass the JSON text
 * through toBase64String to form a trailing -g segment. Form-field builders instead append an -h
 * segment built from status digits and, optionally, the raw input text after .x.
 */
package com.veltavia.coreres.log;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;

import java.nio.charset.StandardCharsets;

public class SpmConstant {

    /**
     * SPM 规则：a1-b1-c1-d1-g[] : x[],x[]
     * [] 表示可选
     * a1 -> a1 业务分区顺序
     * b1 -> Page
     * c1 -> module 可以是不同的Tab(多个module同一个Tab) 也可以是Tab(一个module, ) 根据情况而定
     * d1 -> group 默认是比较简单的业务逻辑 比如点击，长按等, 特殊情况 group和 module同时使用
     * g[] -> 额外的业务参数或在img附加块
     * x[] -> 点击添加
     */

    private static final String APP_PREFIX = "spm a4";

    /**
     * Turns JSON text into the payload of a -g segment by encoding it as UTF-8 bytes and
     * Base64-encoding those bytes with EncodeUtils. Every caller in this class passes the result
     * of JSONObject.toJSONString, so an object with no keys arrives as {} and still yields a
     * non-empty segment. A null argument throws NullPointerException at getBytes, because nothing
     * checks for it first.
     */
    public static String toBase64String(String json) {
        return EncodeUtils.base64Encode2String(json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 底部TAB
     *
     * @param tab
     * @param index
     * @return
     */
    public static String getBottomTab(String tab, int index) {
        // The tab string goes right after -b and is followed by .1, and the caller's index is
        // shifted by one to form the group. For example, tab "3" with index 2 gives "spm
        // a4-b3.1-c500-d3". Every bottom tab shares module c500.
        return APP_PREFIX + "-b" + tab + ".1-c500-d" + (index + 1);
    }

    /**
     * 首页顶部搜索
     *
     * @return
     */
    public static String getHomeTopSearch() {
        // Home search and the message entry below share the same b page and module c1 and differ
        // only in their group: d1 here and d2 there. Any new entry in this area needs a group
        // number under c1 that is not already taken.
        return APP_PREFIX + "-b" + TabTypeEnum.YFN.mType + ".1-c1-d1";
    }

    /**
     * 首页顶部消息
     *
     * @return
     */
    public static String getHomeTopMessage() {
        return APP_PREFIX + "-b" + TabTypeEnum.YFN.mType + ".1-c1-d2";
    }

    /**
     * 首页多图列表
     * 参考 @getGoodsDetailRecommendList
     *
     * @param section
     * @param index
     * @param productCode
     * @param algo
     * @return
     */
    public static String getHomeMultiList(int index, String section, String productCode, String algo) {
        // This is the only recommendation builder that checks its values before adding them: an
        // empty or null productCode or algo is left out. With both empty the JSON is {}, and the
        // -g segment is still appended.
        JSONObject jsonObject = new JSONObject();
        if (!StringUtils.isEmpty(productCode)) {
            jsonObject.put("productCode", productCode);
        }
        if (!StringUtils.isEmpty(algo)) {
            jsonObject.put("algo", algo);
        }
        // The index becomes the d value without any shift, and section is inserted as text after
        // -c. For example, index 3 and section "5" give the page from TabTypeEnum followed by
        // ".1-c5-d3-g" and the encoded JSON.
        return APP_PREFIX + "-b" + TabTypeEnum.YFN.mType + ".1-c" + section + "-d" + index + "-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * 首页闪购标签
     *
     * @param section
     * @return
     */
    public static String getHomeFlashTitle(String section) {
        // The group is the literal text _title rather than a number, so the string ends in
        // "-d_title". Section is concatenated without a check, so a null section turns into the
        // text null inside the c segment.
        return APP_PREFIX + "-b" + TabTypeEnum.YFN.mType + ".1-c" + section + "-d_title";
    }

    /**
     * 分类模块搜索
     *
     * @return
     */
    public static String getCategorySearch() {
        // Category search owns c1 on the category page, which is why the menu builders below shift
        // their modules to start at c2.
        return APP_PREFIX + "-b" + TabTypeEnum.CATEGORY.mType + ".1-c1-d1";
    }

    /**
     * 左侧菜单
     * 头部搜索为 c1，菜单从 c2 开始
     *
     * @param index
     * @param categoryId
     * @return
     */
    public static String getCategoryThirdStyleLeftMenu(int index, String categoryId) {
        // The categoryId is put without the emptiness check used in getHomeMultiList.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("categoryId", categoryId);
        // The index is shifted by two because c1 belongs to the header search, so index 0 gives c2
        // and index 3 gives c5. This builder has no d group and goes straight from the c segment
        // to -g.
        return APP_PREFIX + "-b" + TabTypeEnum.CATEGORY.mType + ".1-c" + (index + 2) + "-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * 右侧Container
     *
     * @param menuIndex 菜单index
     * @param groupIndex
     * @param itemIndex
     * @param categoryId
     * @return
     */
    public static String getCategoryThirdStyleRightContainer(int menuIndex, int groupIndex, int itemIndex, String categoryId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("categoryId", categoryId);
        // The same two-step shift keeps a container's module equal to its menu's module, so items
        // under menu 0 also land in c2. The group is groupIndex as given, a dot, then the item
        // shifted by one: groupIndex 1 with itemIndex 0 gives d1.1, and with itemIndex 2 gives
        // d1.3.
        return APP_PREFIX + "-b" + TabTypeEnum.CATEGORY.mType + ".1-c" + (menuIndex + 2) + "-d" + groupIndex + "." + (itemIndex + 1) + "-g" + toBase64String(jsonObject.toJSONString());
    }


    /**
     * @param menuIndex 菜单index
     * @param categoryId
     * @return
     */
    public static String getCategoryThirdStyleRightAdvert(int menuIndex, String categoryId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("categoryId", categoryId);
        // The advert for a menu takes group d0 in the same shifted module, so menuIndex 1 gives
        // c3-d0. Container groups from the method above always contain a dot, so they never equal
        // d0.
        return APP_PREFIX + "-b" + TabTypeEnum.CATEGORY.mType + ".1-c" + (menuIndex + 2) + "-d0-g" + toBase64String(jsonObject.toJSONString());
    }

    /////// 商品详情

    /**
     * 分享
     *
     * @param productCode
     * @return
     */
    public static String getGoodsDetailTopShare(String productCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        // Goods detail builders use the literal page 2.1 instead of a TabTypeEnum value. Each
        // section owns its own c number with group d1, and the product code is the only JSON key.
        return APP_PREFIX + "-b2.1-c1-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * Bag
     *
     * @return
     */
    public static String getGoodsDetailTopBag() {
        // The bag entry has no -g segment, so the product on screen is not recorded with it.
        return APP_PREFIX + "-b2.1-c2-d1";
    }

    /**
     * 右上角更多操作
     *
     * @param type
     * @return
     */
    public static String getGoodsDetailTopMore(int type) {
        // The type is used as the group number unchanged, so each option in the more menu needs
        // its own value from the caller; type 2 gives "spm a4-b2.1-c3-d2".
        return APP_PREFIX + "-b2.1-c3-d" + type;
    }


    //////////// 商品详情

    /**
     * 评星
     *
     * @param productCode
     * @return
     */
    public static String getGoodsDetailStar(String productCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        // On this page the c numbers do not follow the order of the methods: stars use c4, reviews
        // c12 and benefits c6. Among the methods here, c5 and c19 to c21 do not appear, so check
        // the whole goods-detail block before assigning a number to a new section.
        return APP_PREFIX + "-b2.1-c4-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * Records the reviews entry under c12, with the product code as its only payload key.
     */
    public static String getGoodsDetailReviews(String productCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        return APP_PREFIX + "-b2.1-c12-d1-g" + toBase64String(jsonObject.toJSONString());
    }


    /**
     * 所有权益
     *
     * @param productCode
     * @return
     */
    public static String getGoodsDetailAllBenefits(String productCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        return APP_PREFIX + "-b2.1-c6-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * 运输方式
     *
     * @param productCode
     * @return
     */
    public static String getGoodsDetailShipping(String productCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        return APP_PREFIX + "-b2.1-c7-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * Return&Exchange
     *
     * @param productCode
     * @return
     */
    public static String getGoodsDetailReturnExchange(String productCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        return APP_PREFIX + "-b2.1-c8-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * Guarantee
     *
     * @param productCode
     * @return
     */
    public static String getGoodsDetailGuarantee(String productCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        return APP_PREFIX + "-b2.1-c9-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * Description
     *
     * @param productCode
     * @return
     */
    public static String getGoodsDetailDescription(String productCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        return APP_PREFIX + "-b2.1-c10-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * Detail
     *
     * @param productCode
     * @return
     */
    public static String getGoodsDetailDetail(String productCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        return APP_PREFIX + "-b2.1-c11-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * Trending Looks
     *
     * @param productCode
     * @return
     */
    public static String getGoodsDetailTrendingLooks(String productCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        return APP_PREFIX + "-b2.1-c13-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * 推荐列表
     *
     * @param index
     * @param productCode 如果是推荐商品的 需要将产品Code传入
     * @param algo
     * @return
     */
    public static String getGoodsDetailRecommendList(int index, String productCode, String algo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        jsonObject.put("algo", algo);
        // Both keys are put without checks, unlike getHomeMultiList. The index goes into the group
        // unshifted, so index 4 gives c14-d4.
        return APP_PREFIX + "-b2.1-c14-d" + index + "-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * 广告
     *
     * @param productCode
     * @return
     */
    public static String getGoodsDetailAdvert(String productCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        // The advert uses c22, and add to bag further down uses c23; these are the highest module
        // numbers on this page.
        return APP_PREFIX + "-b2.1-c22-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * 点赞Wislist
     *
     * @param productCode
     * @return
     */
    public static String getGoodsDetailAddToWishlist(String productCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        return APP_PREFIX + "-b2.1-c15-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * 客服
     *
     * @param productCode
     * @return
     */
    public static String getGoodsDetailVisitCustomService(String productCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        return APP_PREFIX + "-b2.1-c16-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * addto bag
     *
     * @param productCode
     * @return
     */
    public static String getGoodsDetailAddToBag(String productCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        return APP_PREFIX + "-b2.1-c23-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * Customize
     *
     * @param productCode
     * @return
     */
    public static String getGoodsDetailAddCustom(String productCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        return APP_PREFIX + "-b2.1-c17-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * 点击全部有效
     *
     * @param bundleSaleId
     * @param productCode
     * @return
     */
    public static String getGoodsDetailBundleSaleGoods(String bundleSaleId, String productCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bundleSaleId", bundleSaleId);
        jsonObject.put("productCode", productCode);
        // Both bundle builders share module c18. This one records the bundle id together with the
        // product under d1, while getGoodsDetailBundleSaleDetail uses d0 with the bundle id alone.
        return APP_PREFIX + "-b2.1-c18-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * 打开弹窗有效
     *
     * @param bundleSaleId
     * @return
     */
    public static String getGoodsDetailBundleSaleDetail(String bundleSaleId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("bundleSaleId", bundleSaleId);
        return APP_PREFIX + "-b2.1-c18-d0-g" + toBase64String(jsonObject.toJSONString());
    }


    //////////// Bag模块

    public static String getBagEdit(boolean edit) {
        // The flag is stored as a JSON boolean, so the text that gets Base64-encoded is
        // {"isEdit":true} or {"isEdit":false}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("isEdit", edit);
        return APP_PREFIX + "-b" + TabTypeEnum.BAG.mType + ".1-c1-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * Treasure chest
     *
     * @return
     */
    public static String getBagTopActivity() {
        // Bag builders take their page from TabTypeEnum.BAG.mType followed by .1, the same way the
        // home builders use their own constant.
        return APP_PREFIX + "-b" + TabTypeEnum.BAG.mType + ".1-c2-d1";
    }

    /**
     * getBagEmptyBtn
     * go shopping
     *
     * @return
     */
    public static String getBagEmptyBtn() {
        return APP_PREFIX + "-b" + TabTypeEnum.BAG.mType + ".1-c3-d1";
    }


    /**
     * 购物项操作
     *
     * @param productCode
     * @return
     */
    public static String getBagGoodsList(String productCode) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        // Each bag item action is recorded under c4-d1, with the product code as the payload that
        // tells items apart.
        return APP_PREFIX + "-b" + TabTypeEnum.BAG.mType + ".1-c4-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * 底部横幅广告
     *
     * @return
     */
    public static String getBagAdvert() {
        return APP_PREFIX + "-b" + TabTypeEnum.BAG.mType + ".1-c6-d1";
    }

    /**
     * 全选购物车
     *
     * @param isCheck
     * @return
     */
    public static String getBagAllChecked(boolean isCheck) {
        // The checked state chooses the module, not the group: true gives c7-d1 and false gives
        // c8-d1. As a result, each state shares its module with the bottom-bar entries defined
        // below.
        if (isCheck) {
            return APP_PREFIX + "-b" + TabTypeEnum.BAG.mType + ".1-c7-d1";
        }
        return APP_PREFIX + "-b" + TabTypeEnum.BAG.mType + ".1-c8-d1";
    }

    /**
     * del
     *
     * @return
     */
    public static String getBagBottomDelete() {
        // Delete and add to wishlist come after the unchecked state in c8, as d2 and d3.
        return APP_PREFIX + "-b" + TabTypeEnum.BAG.mType + ".1-c8-d2";
    }

    /**
     * 点赞Wishlist
     *
     * @return
     */
    public static String getBagBottomAddToWishlist() {
        return APP_PREFIX + "-b" + TabTypeEnum.BAG.mType + ".1-c8-d3";
    }

    /**
     * total
     *
     * @return
     */
    public static String getBagBottomViewDiscount() {
        // View discount and checkout come after the checked state in c7, as d2 and d3.
        return APP_PREFIX + "-b" + TabTypeEnum.BAG.mType + ".1-c7-d2";
    }

    /**
     * checkout
     *
     * @return
     */
    public static String getBagBottomCheckout() {
        return APP_PREFIX + "-b" + TabTypeEnum.BAG.mType + ".1-c7-d3";
    }

    /**
     * 参考详情
     *
     * @param index
     * @param productCode
     * @param algo
     * @return
     */
    public static String getBagBottomRecommend(int index, String productCode, String algo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        jsonObject.put("algo", algo);
        // Uses the same payload and unshifted index as the goods-detail recommendation list, here
        // under the bag page's module c9.
        return APP_PREFIX + "-b" + TabTypeEnum.BAG.mType + ".1-c9-d" + index + "-g" + toBase64String(jsonObject.toJSONString());
    }

    ////////////////////////////////////////// 地址模块

    /**
     * 国家
     *
     * @param countryName
     * @return
     */
    public static String getAddressCountryRegion(String countryName) {
        // Country picking records the fixed part hx1.x1 and, when a name is given, .x followed by
        // the raw name. For example, "Canada" yields "spm a4-b3.1-c1-d1-hx1.x1.xCanada". A null or
        // empty name leaves the string ending at x1.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.1-c1-d1-hx1.x1");
        if (!StringUtils.isEmpty(countryName)) {
            spmStr.append(".x").append(countryName);
        }
        return spmStr.toString();
    }

    /**
     * first name
     *
     * @param must
     * @param faild     true 错误
     * @param inputText
     * @return
     */
    public static String getAddressFirstName(boolean must, boolean faild, String inputText) {
        // The string starts with hx2.x, and failure takes priority when choosing the next digit:
        // faild gives 4 whatever must is; otherwise must gives 2 and optional gives 3. For
        // example, must true, faild false and input "abc" give "spm a4-b3.1-c1-d2-hx2.x2.xabc",
        // and the same call with faild true gives hx2.x4.xabc.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.1-c1-d2-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        // The input is appended as is after .x, without any escaping. Null or empty input leaves
        // the string ending at the status digit.
        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * middle name
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getAddressMiddleName(boolean must, boolean faild, String inputText) {
        // Uses the same status-digit and input rules as the first name; only the group differs,
        // d16 here.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.1-c1-d16-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * last name
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getAddressLastName(boolean must, boolean faild, String inputText) {
        // The last name uses d3. Address group numbers do not follow the order of the methods, so
        // zip code is d12 while street is d7.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.1-c1-d3-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * phone number
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getAddressPhoneNumber(boolean must, boolean faild, String inputText) {
        // The phone number uses d4, and the entered text is appended after the status digit in the
        // same way as the name fields.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.1-c1-d4-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * Alternate Phone Number
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getAddressAlternatePhoneNumber(boolean must, boolean faild, String inputText) {
        // The alternate phone uses d5 with the same digit rule: failed 4, else required 2, else
        // optional 3.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.1-c1-d5-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * Email
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getAddressEmail(boolean must, boolean faild, String inputText) {
        // The email field on the address page uses d6. It is separate from the sign-page email
        // builders, which use page 4.2.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.1-c1-d6-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * zip code
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getAddressZipCode(boolean must, boolean faild, String inputText) {
        // The zip code uses d12, so it is not the field that follows the phone and email groups in
        // numbering.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.1-c1-d12-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * Street/Building no.
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getAddressStreet(boolean must, boolean faild, String inputText) {
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.1-c1-d7-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * Address Line 1
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getAddressLine1(boolean must, boolean faild, String inputText) {
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.1-c1-d8-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * Address Line 2
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getAddressLine2(boolean must, boolean faild, String inputText) {
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.1-c1-d9-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * State/Province
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getAddressStateProvince(boolean must, boolean faild, String inputText) {
        // Typed state or province input uses d10. Its picker counterpart,
        // getAddressStateProvinceClick, shares d10 but records the fixed hx1.x1 instead of a
        // status digit.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.1-c1-d10-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }

        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * State/Province
     *
     * @param name
     * @return
     */
    public static String getAddressStateProvinceClick(String name) {
        // The fixed hx1.x1 part tells a picked value apart from typed input in the same group. For
        // example, picking "Ohio" gives "spm a4-b3.1-c1-d10-hx1.x1.xOhio".
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.1-c1-d10-hx1.x1");

        if (!StringUtils.isEmpty(name)) {
            spmStr.append(".x").append(name);
        }
        return spmStr.toString();
    }

    /**
     * City
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getAddressCity(boolean must, boolean faild, String inputText) {
        // Typed city input uses d11, following the same status-digit rule as the other text
        // fields.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.1-c1-d11-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * City
     *
     * @param name
     * @return
     */
    public static String getAddressCityClick(String name) {
        // The city picker shares d11 with typed input and is told apart by hx1.x1, the same
        // pairing used for state or province.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.1-c1-d11-hx1.x1");

        if (!StringUtils.isEmpty(name)) {
            spmStr.append(".x").append(name);
        }
        return spmStr.toString();
    }

    /**
     * VAT Number
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getAddressVatNumber(boolean must, boolean faild, String inputText) {
        // The VAT number uses d17, the highest group on the address page.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.1-c1-d17-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * National ID Number
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getAddressNationalNumber(boolean must, boolean faild, String inputText) {
        // The national ID number uses d13, between zip code at d12 and the d14 group used by the
        // default toggle and save.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.1-c1-d13-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * The boolean is concatenated as text, so the string ends in .xtrue or .xfalse. It shares
     * group d14 with getAddressSave.
     */
    public static String getAddressDef(boolean bChecked) {
        return APP_PREFIX + "-b3.1-c1-d14-hx4.x1.x" + bChecked;
    }

    /**
     * Save is the bare d14 group with no h part, which tells it apart from the default-address
     * toggle in the same group.
     */
    public static String getAddressSave() {
        return APP_PREFIX + "-b3.1-c1-d14";
    }

    //////////// BillPayment

    /**
     * Customer service
     *
     * @return
     */
    public static String getPlaceOrderTopCustomService() {
        // Order placement uses the literal page 3.2, next to the address page at 3.1. Customer
        // service and the chosen address are modules c1 and c2, each with d1.
        return APP_PREFIX + "-b3.2-c1-d1";
    }


    /**
     * 已选择地址
     *
     * @return
     */
    public static String getPlaceOrderAddress() {
        return APP_PREFIX + "-b3.2-c2-d1";
    }

    /**
     * @param index
     * @param shippingMethod
     * @return
     */
    public static String getPlaceOrderShippingAddress(int index, String shippingMethod) {
        // The index is shifted by one to form the group. For example, index 0 with shipping method
        // "standard" gives c3-d1 and a payload that encodes {"shippingMethod":"standard"}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("shippingMethod", shippingMethod);
        return APP_PREFIX + "-b3.2-c3-d" + (index + 1) + "-g" + toBase64String(jsonObject.toJSONString());
    }


    /**
     * @param index
     * @param payChannel
     * @return
     */
    public static String getPlaceOrderPayment(int index, String payChannel) {
        // Payment channels use the same one-step shift under c4, so index 2 gives c4-d3.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("payChannel", payChannel);
        return APP_PREFIX + "-b3.2-c4-d" + (index + 1) + "-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * 选择卡券
     *
     * @return
     */
    public static String getPlaceOrderSelectCoupons() {
        // Coupon actions share module c5: selecting is d1, removing d2, applying d3 and the typed
        // coupon field d4.
        return APP_PREFIX + "-b3.2-c5-d1";
    }

    /**
     * Removal stores the code under the key couponCode, so the payload matches the apply event and
     * differs only in the group.
     */
    public static String getPlaceOrderRemoveCoupons(String code) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("couponCode", code);
        return APP_PREFIX + "-b3.2-c5-d2-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * Apply uses d3 with the same couponCode payload as removal.
     */
    public static String getPlaceOrderApplyCoupons(String code) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("couponCode", code);
        return APP_PREFIX + "-b3.2-c5-d3-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * 优惠卷输入
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getPlaceOrderCoupon(boolean must, boolean faild, String inputText) {
        // Uses the same status-digit rule as the address fields, with failure first, then required
        // 2 or optional 3, followed by the typed code when one is given.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b3.2-c5-d4-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * 支付订单
     *
     * @param orderId
     * @return
     */
    public static String getPlaceOrderPlaceOrder(String orderId) {
        // The order id is the only key. This c6-d1 event is the highest module on page 3.2.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", orderId);
        return APP_PREFIX + "-b3.2-c6-d1-g" + toBase64String(jsonObject.toJSONString());
    }


    ///////// Payment 模块


    /**
     * 新增卡
     *
     * @return
     */
    public static String getStripePaymentNewCard() {
        // The payment page is the literal 4.1. New card and existing card are groups d1 and d2 of
        // module c1.
        return APP_PREFIX + "-b4.1-c1-d1";
    }

    /**
     * 选择旧卡
     *
     * @return
     */
    public static String getStripePaymentOldCard() {
        return APP_PREFIX + "-b4.1-c1-d2";
    }

    /**
     * 选择旧卡弹窗
     *
     * @param index
     * @param cardNumber
     * @return
     */
    public static String getStripePaymentSelectCard(int index, String cardNumber) {
        // The card picker shifts the index by one within c1, so index 0 gives c1-d1, followed by a
        // -g segment holding the cardNumber key.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("cardNumber", cardNumber);
        return APP_PREFIX + "-b4.1-c1-d" + (index + 1) + "-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * 卡号
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getStripePaymentCardNumber(boolean must, boolean faild, String inputText) {
        // The status digit follows the shared rule. For example, a required, valid field gives
        // "spm a4-b4.1-c3-d1-hx2.x2".
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b4.1-c3-d1-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        return spmStr.toString();
    }

    /**
     * CVV
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getStripePaymentCVV(boolean must, boolean faild, String inputText) {
        // CVV is d3 in the same card-form module c3 and chooses its digit in the same
        // failure-first order.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b4.1-c3-d3-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        return spmStr.toString();
    }

    /**
     * Expire Date
     *
     * @param inputText
     * @return
     */
    public static String getStripePaymentExpireDate(String inputText) {
        // Expiry is recorded like a picker: the fixed hx1.x1, then .x and the text when the text
        // is non-empty.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b4.1-c3-d2-hx1.x1");
        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * 保存
     *
     * @param bChecked
     * @return
     */
    public static String getStripePaymentSaveBtn(boolean bChecked) {
        // The boolean is appended as text, so checked gives a string ending "-c3-d2-hx4.x1.xtrue".
        // It shares c3-d2 with the expiry entry and is told apart by its hx4 part.
        return APP_PREFIX + "-b4.1-c3-d2-hx4.x1.x" + bChecked;
    }


    /**
     * Billing-address update and pay both use c4-d1; pay adds a -g segment with the order id, and
     * this entry has none.
     */
    public static String getStripePaymentUpdateBillingAddress() {
        return APP_PREFIX + "-b4.1-c4-d1";
    }


    /**
     * 支付
     *
     * @param orderId
     * @return
     */
    public static String getStripePaymentPay(String orderId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", orderId);
        return APP_PREFIX + "-b4.1-c4-d1-g" + toBase64String(jsonObject.toJSONString());
    }


    /**
     * 关闭弹窗
     *
     * @param type true 确定 false 取消
     * @return
     */
    public static String getStripePaymentExitPayment(boolean type) {
        // Confirm and cancel on the exit dialog differ only in their group: d1 for true and d2 for
        // false.
        if (type) {
            return APP_PREFIX + "-b4.1-c6-d1";
        }
        return APP_PREFIX + "-b4.1-c6-d2";
    }


    /////////////
    ///    Sign 模块(注册登录等)
    ////////////

    /**
     * email
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getRegisterEmail(boolean must, boolean faild, String inputText) {
        // The sign page is the literal 4.2, with registration in c1, sign-in in c2 and third-party
        // and policy links in c3. Register email follows the usual status-digit rule and appends
        // the typed text.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b4.2-c1-d1-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * password
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getRegisterPsd(boolean must, boolean faild, String inputText) {
        // The status digit is chosen as for email: failed gives 4, else required gives 2, else
        // optional gives 3.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b4.2-c1-d2-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        return spmStr.toString();
    }

    /**
     * 协议选择
     *
     * @param bChecked
     * @return
     */
    public static String getRegisterSingleCheck(boolean bChecked) {
        // Checked gives hx3.x6 and unchecked gives hx3.x7. Unlike the text fields, this h part
        // starts with hx3.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b4.2-c1-d3-hx3.x");
        if (bChecked) {
            spmStr.append("6");
        } else {
            spmStr.append("7");
        }
        return spmStr.toString();
    }

    /**
     * RegisterBtn
     *
     * @return
     */
    public static String getRegisterBtn() {
        // The register button is d4 in c1, after email d1, password d2 and the checkbox d3.
        return APP_PREFIX + "-b4.2-c1-d4";
    }


    ////////////////// 登录

    /**
     * Email
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getSignInEmail(boolean must, boolean faild, String inputText) {
        // Sign-in mirrors registration under c2: email d1, password d2, forgot password d3 and the
        // button d4.
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b4.2-c2-d1-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        if (!StringUtils.isEmpty(inputText)) {
            spmStr.append(".x").append(inputText);
        }
        return spmStr.toString();
    }

    /**
     * password
     *
     * @param must
     * @param faild
     * @param inputText
     * @return
     */
    public static String getSignInPsd(boolean must, boolean faild, String inputText) {
        StringBuilder spmStr = new StringBuilder(APP_PREFIX + "-b4.2-c2-d2-hx2.x");
        if (faild) {
            spmStr.append("4");
        } else {
            if (must) {
                spmStr.append("2");
            } else {
                spmStr.append("3");
            }
        }
        return spmStr.toString();
    }

    /**
     * forget psd
     *
     * @return
     */
    public static String getSignInForgetPsd() {
        return APP_PREFIX + "-b4.2-c2-d3";
    }

    /**
     * signInBtn
     *
     * @return
     */
    public static String getSignInBtn() {
        return APP_PREFIX + "-b4.2-c2-d4";
    }

    /**
     * FB
     *
     * @return
     */
    public static String getSignInFb() {
        // In c3, the Google entry is d2 and the Fb entry d3, followed by the privacy policy at d4
        // and the terms at d5; none of these methods uses d1.
        return APP_PREFIX + "-b4.2-c3-d3";
    }

    /**
     * GOOGLE
     *
     * @return
     */
    public static String getSignInGoogle() {
        return APP_PREFIX + "-b4.2-c3-d2";
    }

    /**
     * Privacy Cookie Policy
     *
     * @return
     */
    public static String getSignInPrivacyCookiePolicy() {
        return APP_PREFIX + "-b4.2-c3-d4";
    }

    /**
     * Terms & Conditions
     *
     * @return
     */
    public static String getSignInTermsConditions() {
        return APP_PREFIX + "-b4.2-c3-d5";
    }


    ///////////////////////////// 我的模块


    public static String getMineNotSignIn() {
        // Me page builders take their page from TabTypeEnum.ME.mType. The not-signed-in and
        // signed-in header entries are d1 and d2 of c1, so the caller chooses between them by
        // login state.
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c1-d1";
    }

    public static String getMineSignIn() {
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c1-d2";
    }

    /**
     * Customer service
     *
     * @return
     */
    public static String getMineCustomService() {
        // Top actions use module c2: customer service d1, message d2 and setting d3.
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c2-d1";
    }

    /**
     * Message
     *
     * @return
     */
    public static String getMineMessage() {
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c2-d2";
    }

    /**
     * Seting
     *
     * @return
     */
    public static String getMineSetting() {
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c2-d3";
    }

    /**
     * 优惠卷列表
     *
     * @return
     */
    public static String getMineCoupons() {
        // Coupons, wallet and wishlist make up module c3 as d1, d2 and d3.
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c3-d1";
    }

    /**
     * 钱包 提现&余额
     *
     * @return
     */
    public static String getMineWallet() {
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c3-d2";
    }

    /**
     * Wishlist
     *
     * @return
     */
    public static String getMineWishlist() {
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c3-d3";
    }

    /**
     * order more
     *
     * @return
     */
    public static String getMineOrderMore() {
        // Orders use module c4: more is d1, followed by processing, shipped, review and returns as
        // d2 to d5.
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c4-d1";
    }

    /**
     * order processing
     *
     * @return
     */
    public static String getMineOrderProcessing() {
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c4-d2";
    }

    /**
     * order shipped
     *
     * @return
     */
    public static String getMineOrderShipped() {
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c4-d3";
    }

    /**
     * order review
     *
     * @return
     */
    public static String getMineOrderReview() {
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c4-d4";
    }

    /**
     * order return
     *
     * @return
     */
    public static String getMineOrderReturns() {
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c4-d5";
    }

    /**
     * Credit Card
     *
     * @return
     */
    public static String getMineListCreditCard() {
        // List entries use module c5, running from credit card at d1 to recently viewed at d5.
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c5-d1";
    }

    /**
     * Address Book
     *
     * @return
     */
    public static String getMineListAddress() {
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c5-d2";
    }


    /**
     * Help Center
     *
     * @return
     */
    public static String getMineListHelpCenter() {
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c5-d3";
    }


    /**
     * About YFN
     *
     * @return
     */
    public static String getMineListAboutYfn() {
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c5-d4";
    }


    /**
     * Recently View
     *
     * @return
     */
    public static String getMineListRecentlyView() {
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c5-d5";
    }


    /**
     * 猜你喜欢
     *
     * @param index
     * @param productCode
     * @param algo
     * @return
     */
    public static String getMineRecommendList(int index, String productCode, String algo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", productCode);
        jsonObject.put("algo", algo);
        // Uses the same payload as the other recommendation lists, under the me page's c6, with
        // the index unshifted, so index 0 produces d0.
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".1-c6-d" + index + "-g" + toBase64String(jsonObject.toJSONString());
    }
}
