package com.veltavia.coreres.http.entitynew;

public class ResponseRecommendEntity {

    // 0 对象类型 , 1数组类型
    public int type;

    // 商品模块
    public String spuModel;

    // 其他模块
    public String otherModel;
}
