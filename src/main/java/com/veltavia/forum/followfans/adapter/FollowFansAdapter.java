/*
 * Binds each UserInfoEntity to a row of the follow/fans list, showing avatar, name, bio and a
 * follow button. Taps on that button go to the adapter's child click listener, and LoadMoreModule
 * adds paged loading.
 */
package com.veltavia.forum.followfans.adapter;

import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.UserInfoEntity;
import com.veltavia.forum.R;

public class FollowFansAdapter extends BaseQuickAdapter<UserInfoEntity, QuickViewHolder> implements LoadMoreModule {
    public FollowFansAdapter() {
        super(R.layout.layout_follow_fans_item);
        addChildClickViewIds(R.id.followBtn);
    }

    @Override
    protected void convert(QuickViewHolder holder, UserInfoEntity item) {
        holder.setImageUrl(R.id.userIcon, item.headImage);
        holder.setText(R.id.userName, item.nickName);
        // An empty or null bio shows the placeholder string instead.
        holder.setText(R.id.introduction, StringUtils.isEmpty(item.bio) ? StringUtils.getString(R.string.str_bio) : item.bio);
        TextView followButton = holder.getView(R.id.followBtn);
        // Both the selected state and the label depend on followingFlag, so a row must be rebound
        // after the flag changes for its button to update.
        followButton.setSelected(item.followingFlag);
        followButton.setText(StringUtils.getString(item.followingFlag ? R.string.str_following : R.string.str_follow));
    }
}
