/*
 * Groups one package and its order with a satisfaction flag starting at -1, the selected logistics
 * service labels plus free text, and per-goods review entries.
 */
package com.veltavia.order.reviews1.entity;

import com.veltavia.coreres.http.entitynew.PackageItemEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class ReviewItemEntity {

    public PackageItemEntity packageItemEntity;

    public int isSatisfied = -1;

    public List<String> logisticServiceInfo = new ArrayList<>();

    public String logisticServiceInfoOther;

    public ResponseOrderInfoEntity responseOrderInfoEntity;

    public List<GoodsInfoReviewsEntity> mGoodsInfoReviewsEntities;

}
