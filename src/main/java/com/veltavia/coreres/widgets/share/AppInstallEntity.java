/*
 * Describes one share target row item: an icon drawable id, a string resource id for its label,
 * and a package name that is empty for in-app actions.
 */
package com.veltavia.coreres.widgets.share;

public class AppInstallEntity {
    public int icon;
    public int name;
    public String packageName;

    public AppInstallEntity(int icon, int name, String packageName) {
        this.icon = icon;
        this.name = name;
        this.packageName = packageName;
    }

    public AppInstallEntity(ShareChannelEnum channel) {
        this.icon = channel.drawableRes;
        this.name = channel.channelNameRes;
        this.packageName = channel.channelPackageName;
    }

}
