/*
 * Builds tracking position strings for list items and advert slots. Each method puts fields such
 * as productCode, algo, categoryId or pageId into a fastjson object. It Base64-encodes that
 * object's JSON text as UTF-8 and appends it after "-g" to the shared prefix, which is followed by
 * "-b", "-c" and "-d" segments made from the tab code and position arguments. The methods are
 * independent static helpers that share only the prefix and the encoder.
 */
package com.veltavia.coreres.log;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.StringUtils;

import java.nio.charset.StandardCharsets;

public class UbrConstant {
    private static final String APP_PREFIX = "ubr a4";

    /**
     * Encodes the UTF-8 bytes rather than the platform default, so non-ASCII values give the same
     * output on every device; a null str throws NullPointerException.
     */
    public static String toBase64String(String str) {
        return EncodeUtils.base64Encode2String(str.getBytes(StandardCharsets.UTF_8));
    }


    /**
     * Null or empty productCode and algo are left out of the JSON, so with both empty the "-g"
     * segment encodes "{}".
     */
    public static String getHomeMultiList(String componentId, String productCode, String algo) {
        JSONObject jsonObject = new JSONObject();
        if (!StringUtils.isEmpty(productCode)) {
            jsonObject.put("productCode", productCode);
        }
        if (!StringUtils.isEmpty(algo)) {
            jsonObject.put("algo", algo);
        }
        return APP_PREFIX + "-b" + TabTypeEnum.YFN.mType + ".1-c" + componentId + "-d1-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * The "-c" segment is topPos + 2 and "-d" is fixed at 0; for example, topPos 1 gives "-c3-d0".
     */
    public static String getCategoryThirdStyleRightAdvert(int topPos, String categoryId) {
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("categoryId", categoryId);
        return APP_PREFIX + "-b" + TabTypeEnum.CATEGORY.mType + ".2" + "-c" + (topPos + 2) + "-d" + 0 + "-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * Both offsets apply: topPos 1, subPos_x 3 and subPos_y 0 give "-c3-d3.1", so subPos_y is
     * shifted by one while subPos_x is written as given.
     */
    public static String getCategoryThirdStyleRightContainer(int topPos, int subPos_x, int subPos_y, String categoryId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("categoryId", categoryId);
        return APP_PREFIX + "-b" + TabTypeEnum.CATEGORY.mType + ".2" + "-c" + (topPos + 2) + "-d" + subPos_x + "." + (subPos_y + 1) + "-g" + toBase64String(jsonObject.toJSONString());
    }


    /**
     * categoryId and pageId both carry parentCategoryId, and itemAlgo is stored under
     * "productCode"; unlike the recommend methods, values are put without an emptiness check.
     */
    public static String getCategoryList(int itemParentPos, String parentCategoryId, String itemAlgo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", itemAlgo);
        jsonObject.put("categoryId", parentCategoryId);
        jsonObject.put("pageId", parentCategoryId);
        jsonObject.put("pageName ", "category");
        return APP_PREFIX + "-b2.2-c1-d" + itemParentPos + "-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * Same layout as getCategoryList, with the keyword as pageId and no categoryId.
     */
    public static String getSearchList(int itemParentPos, String keyword, String itemAlgo) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("productCode", itemAlgo);
        jsonObject.put("pageId", keyword);
        jsonObject.put("pageName ", "search");
        return APP_PREFIX + "-b2.2-c1-d" + itemParentPos + "-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * Uses the BAG tab code with the same ".4-c9" segments as getBagRecommendList, so the two
     * differ only in the JSON, which here also holds pageId and pageName.
     */
    public static String getSearchRecommendList(int itemParentPos, String keyword, String productCode, String algo) {
        JSONObject jsonObject = new JSONObject();
        if (!StringUtils.isEmpty(productCode)) {
            jsonObject.put("productCode", productCode);
        }
        if (!StringUtils.isEmpty(algo)) {
            jsonObject.put("algo", algo);
        }
        jsonObject.put("pageId", keyword);
        jsonObject.put("pageName ", "search");
        return APP_PREFIX + "-b" + TabTypeEnum.BAG.mType + ".4-c9-d" + itemParentPos + "-g" + toBase64String(jsonObject.toJSONString());
    }

    public static String getBagRecommendList(int itemPos, String productCode, String algo) {
        JSONObject jsonObject = new JSONObject();
        if (!StringUtils.isEmpty(productCode)) {
            jsonObject.put("productCode", productCode);
        }
        if (!StringUtils.isEmpty(algo)) {
            jsonObject.put("algo", algo);
        }
        return APP_PREFIX + "-b" + TabTypeEnum.BAG.mType + ".4-c9-d" + itemPos + "-g" + toBase64String(jsonObject.toJSONString());
    }


    /**
     * Same shape as getBagRecommendList, with the ME tab code and ".5-c6" segments.
     */
    public static String getMineRecommendList(int itemPos, String productCode, String algo) {
        JSONObject jsonObject = new JSONObject();
        if (!StringUtils.isEmpty(productCode)) {
            jsonObject.put("productCode", productCode);
        }
        if (!StringUtils.isEmpty(algo)) {
            jsonObject.put("algo", algo);
        }
        return APP_PREFIX + "-b" + TabTypeEnum.ME.mType + ".5-c6-d" + itemPos + "-g" + toBase64String(jsonObject.toJSONString());
    }

    /**
     * Puts productCode and algo without the emptiness checks used by the other recommend methods.
     */
    public static String getGoodsDetailRecommendList(int itemPos, String productCode, String algo) {
        JSONObject jsAware = new JSONObject();
        jsAware.put("productCode", productCode);
        jsAware.put("algo", algo);

        return APP_PREFIX + "-b2.1-c14" + "-d" + itemPos + "-g" + toBase64String(jsAware.toJSONString());
    }
}
