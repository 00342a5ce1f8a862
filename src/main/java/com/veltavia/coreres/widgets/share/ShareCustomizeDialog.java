/*
 * A share dialog for custom edits that swaps the parent's bottom row for three in-app actions:
 * in-app share, save to album and more. The copy-link entry is left out.
 */
package com.veltavia.coreres.widgets.share;

import android.content.Context;

import com.veltavia.coreres.R;

import java.util.List;

/**
 * description: 只针对自定义编辑
 */
public class ShareCustomizeDialog extends ShareGoodsDialog {
    public ShareCustomizeDialog(Context context) {
        super(context);
    }

    //个性化定制 分享
    @Override
    protected void createLocationType(List<AppInstallEntity> mAppInstallEntitiesBottom) {
        // Each entry is told apart by its icon id, because the bottom-row click handler dispatches
        // on the icon. Empty package names mark them as actions that need no installed app.
        mAppInstallEntitiesBottom.add(new AppInstallEntity(R.mipmap.ic_share_yfn, R.string.str_share_yfn, ""));
        mAppInstallEntitiesBottom.add(new AppInstallEntity(R.mipmap.ic_share_save_album, R.string.str_share_save_album, ""));
        mAppInstallEntitiesBottom.add(new AppInstallEntity(R.mipmap.ic_share_more, R.string.str_share_more, ""));
    }
}
