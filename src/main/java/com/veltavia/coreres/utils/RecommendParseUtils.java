/*
 * Turns a recommendation feed into a list of typed entries. The string overload parses the body
 * with fastjson, walks the items array and passes each element to
 * transformRecommendObjectToEntity, which chooses a class from the element's type field. Elements
 * it cannot classify come back as null and are left out, so the output keeps feed order without
 * gaps. The PageList overload converts nothing and only unwraps the list.
 */
package com.veltavia.coreres.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.SpuModelParent;
import com.veltavia.coreres.widgets.recommend.entity.RecommendActivityAreaEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendAdvertImageTextEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendAdvertPureTextEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendCommunityEntity;
import com.veltavia.coreres.widgets.recommend.entity.RecommendNewGoodsAreaEntity;
import com.veltavia.coreres.widgets.recommend.enums.RecommendEnum;

import java.util.ArrayList;
import java.util.List;

public class RecommendParseUtils {

    public static List<SpuModelParent> transformRecommendData(PageList<SpuModelParent> mPageList) {
        // Returns the page's own list field, so changes to the result also show in mPageList.
        return mPageList.list;
    }

    /**
     * 解析推荐数据
     *
     * @param responseBody ResponseBody
     * @return List
     */
    public static List<Object> transformRecommendData(String responseBody) {
        List<Object> mObjectArrayList = new ArrayList<>();
        // A body that parses to null, or that has no result object, yields an empty list rather
        // than null.
        JSONObject mJSONObject = JSON.parseObject(responseBody);
        if (null != mJSONObject && null != mJSONObject.getJSONObject("result")) {
            // Only the presence of result is checked; items is read from the top-level object, not
            // from inside result.
            JSONArray mJSONArray = mJSONObject.getJSONArray("items");
            if (CollectionUtils.isNotEmpty(mJSONArray)) {
                for (int i = 0; i < mJSONArray.size(); i++) {
                    Object mObject = transformRecommendObjectToEntity(mJSONArray.getJSONObject(i));
                    if (null != mObject) {
                        mObjectArrayList.add(mObject);
                    }
                }
            }
        }
        return mObjectArrayList;
    }

    /**
     * Tests the type in a fixed order, and the first match decides the class. Most branches keep
     * the raw element in mJSONObject for the view to read later; only the goods branch maps the
     * element onto ResponseGoodsEntity and wraps it in a SpuModelParent. An unknown type returns
     * null, which the caller drops.
     */
    private static Object transformRecommendObjectToEntity(JSONObject mJSONObject) {
        String type = mJSONObject.getString("type");
        if (RecommendEnum.isActivityArea(type)) {
            RecommendActivityAreaEntity mRecommendActivityArea = new RecommendActivityAreaEntity();
            mRecommendActivityArea.mJSONObject = mJSONObject;
            return mRecommendActivityArea;
        } else if (RecommendEnum.isAdvertImageText(type)) {
            RecommendAdvertImageTextEntity recommendAdvertImageTextEntity = new RecommendAdvertImageTextEntity();
            recommendAdvertImageTextEntity.mJSONObject = mJSONObject;
            return recommendAdvertImageTextEntity;
        } else if (RecommendEnum.isAdvertPureImage(type)) {
            RecommendAdvertPureTextEntity recommendAdvertPureTextEntity = new RecommendAdvertPureTextEntity();
            recommendAdvertPureTextEntity.mJSONObject = mJSONObject;
            return recommendAdvertPureTextEntity;
        } else if (RecommendEnum.isRecommendCommunity(type)) {
            RecommendCommunityEntity recommendCommunityEntity = new RecommendCommunityEntity();
            recommendCommunityEntity.mJSONObject = mJSONObject;
            return recommendCommunityEntity;
        } else if (RecommendEnum.isRecommendGoods(type)) {
            SpuModelParent mSpuModelParent = new SpuModelParent();
            mSpuModelParent.spuModel = mJSONObject.toJavaObject(ResponseGoodsEntity.class);
            return mSpuModelParent;
        } else if (RecommendEnum.isRecommendNewGoodsArea(type)) {
            RecommendNewGoodsAreaEntity recommendNewGoodsAreaEntity = new RecommendNewGoodsAreaEntity();
            recommendNewGoodsAreaEntity.mJSONObject = mJSONObject;
            return recommendNewGoodsAreaEntity;
        }
        return null;
    }

}
