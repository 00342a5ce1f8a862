/*
 * Mutable pair of comment config and review, joined by ReviewStatusModel.
 */
package com.veltavia.order.reviews1.model

import com.veltavia.coreres.http.entitynew.ResponseMyReviewEntity

data class ShareConfigDataEntity(var config: String, var responseMyReviewEntity: ResponseMyReviewEntity?)
