/*
 * Holds one int count with no other fields or behavior.
 */
package com.veltavia.coreres.http.entitynew;

/**
 * 描述：愿望清单总数
 */
public class ResponseWishlistCountEntity {
    public int result;//收藏数量
}
