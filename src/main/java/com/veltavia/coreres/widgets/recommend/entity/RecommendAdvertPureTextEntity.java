/*
 * Wraps one fastjson object, which RecommendAdapter draws through RecommendAdvertPureTextBinder.
 */
package com.veltavia.coreres.widgets.recommend.entity;

import com.alibaba.fastjson.JSONObject;

/**
 * 推荐：纯图广告
 */
public class RecommendAdvertPureTextEntity {

    public JSONObject mJSONObject;
}
