/*
 * Login result pairing token and appId strings with two flags and the user's UserInfoEntity.
 */
package com.veltavia.coreres.http.entity;

import com.veltavia.coreres.http.entitynew.UserInfoEntity;

public class LoginEntity {
    public boolean needEmail;
    public boolean newUser;
    public String token;
    public String appId;
    public UserInfoEntity user;
}
