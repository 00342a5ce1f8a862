/*
 * Wraps one fastjson object, which RecommendAdapter draws through RecommendCommunityBinder.
 */
package com.veltavia.coreres.widgets.recommend.entity;

import com.alibaba.fastjson.JSONObject;

public class RecommendCommunityEntity {

    public JSONObject mJSONObject;
}
