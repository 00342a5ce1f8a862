/*
 * Holds an activity id, a cover image string and a category list, all nullable.
 */
package com.veltavia.coreres.http.entitynew

class ResponseNewUserZoneEntity {

    // 相关活动id
    var activityId: String? = null
    // 展示图片
    var appCover: String? = null
    // 分类列表
    var newcomerCate: List<NewcomerCateEntity>? = null
}
