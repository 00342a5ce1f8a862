/*
 * Wraps one fastjson object, which RecommendAdapter draws through RecommendActivityAreaBinder.
 */
package com.veltavia.coreres.widgets.recommend.entity;

import com.alibaba.fastjson.JSONObject;

public class RecommendActivityAreaEntity {

    public JSONObject mJSONObject;
}
