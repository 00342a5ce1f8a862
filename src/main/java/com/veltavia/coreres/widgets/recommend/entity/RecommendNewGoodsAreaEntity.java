/*
 * Wraps one fastjson object, which RecommendAdapter draws through RecommendNewGoodsAreaBinder.
 */
package com.veltavia.coreres.widgets.recommend.entity;

import com.alibaba.fastjson.JSONObject;

public class RecommendNewGoodsAreaEntity {

    public JSONObject mJSONObject;
}
