/*
 * Plain holder pairing one page of evaluations with a single evaluation detail; both public fields
 * start null.
 */
package com.veltavia.goodsdetail.evaluate.entity;

import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.EvaluateEntity;

public class EvaluateCacheEntity {

    //评论列表
    public PageList<EvaluateEntity> mPageList;
    //评论详情
    public EvaluateEntity mEvaluateEntity;



}
