/*
 * Extends the shared goods share sheet with forum actions. Before showing, it inserts extra
 * entries into the bottom list at index 2: delete for the viewer's own post, or report for someone
 * else's, with unfollow placed first when the author is followed. Taps on the bottom list first
 * get the parent's handling. They are then matched by icon resource to call the registered
 * ForumShareListener, so the listener should be set before the sheet is shown.
 */
package com.veltavia.forum.dialog;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veltavia.coreres.widgets.share.AppInstallEntity;
import com.veltavia.coreres.widgets.share.ShareGoodsDialog;
import com.veltavia.forum.R;

import java.util.ArrayList;
import java.util.List;

public class ForumShareDialog extends ShareGoodsDialog {

    /**
     * Receives the forum actions; while it is null, taps on those entries do nothing beyond the
     * parent's handling.
     */
    private ForumShareListener forumShareListener;

    public ForumShareDialog(Context context) {
        super(context);
    }

    public void showSelf(){
        List<AppInstallEntity> extraItems=new ArrayList<>();
        extraItems.add(new AppInstallEntity(R.mipmap.ic_share_delete,R.string.str_share_delete,""));
        // Index 2 puts the extra entries after the first two bottom items, so it relies on the
        // parent having already filled at least two entries there.
        mBaseQuickAdapterBottom.addData(2,extraItems);
        show();
    }

    public void showOtherPeople(boolean isAttention){
        List<AppInstallEntity> extraItems=new ArrayList<>();
        // A followed author gets unfollow then report; otherwise the list gains only report.
        if(isAttention){
            extraItems.add(new AppInstallEntity(R.mipmap.ic_share_unfollow,R.string.str_share_unfollow,""));
        }
        extraItems.add(new AppInstallEntity(R.mipmap.ic_share_report,R.string.str_share_report,""));
        mBaseQuickAdapterBottom.addData(2,extraItems);
        show();
    }

    @Override
    public void onItemClickBottomList(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        super.onItemClickBottomList(adapter, view, position);
        // The position indexes the same adapter data the extra entries were inserted into, so it
        // resolves to the tapped entity.
        AppInstallEntity appInstallEntity = mBaseQuickAdapterBottom.getData().get(position);
        // Forum actions run only while the parent holds a share entity; without one the tap gets
        // only the parent's handling.
        if(mShareEntity!=null){
            // Entries are told apart by icon resource id, so each action needs its own distinct
            // icon.
            int iconResId = appInstallEntity.icon;
            if (iconResId== R.mipmap.ic_share_unfollow) {
                if(forumShareListener!=null){
                    forumShareListener.unfollow();
                }
            }
            else if (iconResId== R.mipmap.ic_share_report) {
                if(forumShareListener!=null){
                    forumShareListener.report();
                }
            }
            else if (iconResId== R.mipmap.ic_share_delete) {
                if(forumShareListener!=null){
                    forumShareListener.delete();
                }
            }
        }
    }


    public interface ForumShareListener{
        void unfollow();

        void report();

        void delete();
    }

    public void setForumShareListener(ForumShareListener forumShareListener) {
        this.forumShareListener = forumShareListener;
    }
}
