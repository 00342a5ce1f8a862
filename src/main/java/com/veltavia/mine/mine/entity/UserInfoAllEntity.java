/*
 * Gathers the results of the parallel user requests into one holder; MineModel.requestUserInfoAll
 * fills each field as its response arrives, and a field stays null when its request fails or
 * returns nothing.
 */
package com.veltavia.mine.mine.entity;

import com.veltavia.coreres.http.entitynew.ResponseCouponCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseOrderCountEntity;
import com.veltavia.coreres.http.entitynew.ResponseWalletEntity;
import com.veltavia.coreres.http.entitynew.ResponseWishlistCountEntity;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.coreres.http.entitynew.UserInfoForumEntity;

public class UserInfoAllEntity {
    public UserInfoEntity mUserInfoEntity;
    public UserInfoForumEntity mUserInfoForumEntity;
    public ResponseOrderCountEntity mOrderCountEntity;
    public ResponseCouponCountEntity mCouponCountEntity;
    public ResponseWishlistCountEntity mWishlistCountEntity;
    public ResponseWalletEntity mResponseWalletEntity;
}
