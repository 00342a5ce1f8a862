/*
 * Lists the five social apps that sharing can target, each with its icon, label resource and
 * package name. getPackageNames returns the package names in declaration order. getAppInstall maps
 * a package name back to a fresh AppInstallEntity for the matching constant and returns null when
 * none matches.
 */
package com.veltavia.coreres.widgets.share;

import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.R;

import java.util.ArrayList;
import java.util.List;

public enum ShareChannelEnum {
    WHATSAPP(R.mipmap.ic_share_whats_app, R.string.str_share_whatsApp, "com.whatsapp"),
    INSTAGRAM(R.mipmap.ic_share_instagram, R.string.str_share_instagram, "com.instagram.android"),
    TWITTER(R.mipmap.ic_share_twitter, R.string.str_share_twitter, "com.twitter.android"),
    FACEBOOK(R.mipmap.ic_share_facebook, R.string.str_share_facebook, "com.facebook.katana"),
    PINTEREST(R.mipmap.ic_share_pinterest, R.string.str_share_pinterest, "com.pinterest");

    public int drawableRes;
    public int channelNameRes;
    public String channelPackageName;

    ShareChannelEnum(int drawableRes, int channelNameRes, String channelPackageName) {
        this.drawableRes = drawableRes;
        this.channelNameRes = channelNameRes;
        this.channelPackageName = channelPackageName;
    }

    /**
     * Builds a new list on each call, in declaration order: WhatsApp, Instagram, Twitter,
     * Facebook, Pinterest.
     */
    public static List<String> getPackageNames() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < ShareChannelEnum.values().length; i++) {
            list.add(ShareChannelEnum.values()[i].channelPackageName);
        }
        return list;
    }

    /**
     * Compares with StringUtils.equals, so a null name matches nothing and falls through to null.
     * Callers must handle that null return.
     */
    public static AppInstallEntity getAppInstall(String packageName) {
        if (StringUtils.equals(packageName, WHATSAPP.channelPackageName)) {
            return new AppInstallEntity(WHATSAPP);
        } else if (StringUtils.equals(packageName, INSTAGRAM.channelPackageName)) {
            return new AppInstallEntity(INSTAGRAM);
        } else if (StringUtils.equals(packageName, TWITTER.channelPackageName)) {
            return new AppInstallEntity(TWITTER);
        } else if (StringUtils.equals(packageName, FACEBOOK.channelPackageName)) {
            return new AppInstallEntity(FACEBOOK);
        } else if (StringUtils.equals(packageName, PINTEREST.channelPackageName)) {
            return new AppInstallEntity(PINTEREST);
        }
        return null;
    }

}
