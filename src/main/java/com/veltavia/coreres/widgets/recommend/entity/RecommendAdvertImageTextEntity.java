/*
 * Wraps one fastjson object, which RecommendAdapter draws through RecommendAdvertImageTextBinder.
 */
package com.veltavia.coreres.widgets.recommend.entity;

import com.alibaba.fastjson.JSONObject;

public class RecommendAdvertImageTextEntity {

    public JSONObject mJSONObject;
}
