/*
 * Binds a header row that shows the entity's reviews in an auto-scrolling Banner with an indicator
 * taken from the row's layout. convert sets up scrolling, colour, loop timing and indicator
 * visibility. It then installs a new BannerAdapter over commentList that fills the cached
 * ViewHolder views for each review. Last, it sets a click listener that routes and logs using the
 * clicked review and its position.
 */
package com.veltavia.home.home.multi.adapter.header.binder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.willy.ratingbar.BaseRatingBar;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.banner.RectangleBorderIndicator;
import com.veltavia.home.R;
import com.veltavia.home.home.multi.adapter.entity.ItemDataEntity;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderReviewsEntity;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

/********************************************
 * 功能说明：评论
 *******************************************/

public class HeaderReviewsBinder extends QuickItemBinder<HeaderReviewsEntity> {

    @Override
    public void convert(QuickViewHolder holder, HeaderReviewsEntity headerReviewsEntity) {

        Banner banner = holder.getView(R.id.banner);

        // 关闭嵌套滑动
        banner.setNestedScrollingEnabled(false);
        // The Banner is backed by a ViewPager2 whose first child is its internal RecyclerView.
        // Nested scrolling is turned off there as well as on the Banner itself.
        RecyclerView recyclerView = (RecyclerView) banner.getViewPager2().getChildAt(0);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);

        // 指示器
        RectangleBorderIndicator indicator = holder.getView(R.id.indicator);
        String backgroundColor = headerReviewsEntity.backgroundColor;
        if (StringUtils.isEmpty(backgroundColor)) {
            backgroundColor = "#FFFFFF";
        }
        banner.setBackgroundColor(ColorUtils.string2Int(backgroundColor));
        // interval is in seconds, and a value of 0 or less falls back to 5 seconds. For example,
        // interval 3 gives 3000 ms and interval 0 gives 5000 ms.
        int loopTime = headerReviewsEntity.interval > 0 ? headerReviewsEntity.interval * 1000 : 5 * 1000;
        banner.setLoopTime(loopTime);
        // autoPlay decides whether the banner advances on its own at that loop time.
        banner.isAutoLoop(headerReviewsEntity.autoPlay);
        // false keeps the indicator where the layout places it instead of adding it into the
        // Banner's own view.
        banner.setIndicator(indicator, false);

        // The indicator is hidden for zero or one review and shown otherwise.
        if (CollectionUtils.size(headerReviewsEntity.commentList) <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }

        // 数据
        banner.setAdapter(new BannerAdapter<ItemDataEntity, ViewHolder>(headerReviewsEntity.commentList) {
            @Override
            public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                View view = BannerUtils.getView(parent, R.layout.layout_header_reviews_item);
                return new ViewHolder(view);
            }

            @Override
            public void onBindView(ViewHolder holder, ItemDataEntity data, int position, int size) {
                PubUtils.setImageUrl(holder.mPic, data.url);
                holder.mRatingBar.setRating(data.score);
                holder.mTitle.setText(data.title);
                holder.mContent.setText(data.content);
                holder.mAuthor.setText(data.author);
            }
        });

        // 点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object o, int position) {
                // The banner passes the clicked data item, which comes from commentList and so is
                // an ItemDataEntity. Routing copies its matching fields into a TransModeEntity
                // through JSON, and the log records the review's banner position.
                ItemDataEntity itemDataEntity = (ItemDataEntity) o;
                // 路由跳转
                TransModeEntity transModeEntity = JSONObject.parseObject(JSON.toJSONString(itemDataEntity), TransModeEntity.class);
                RouterUtils.router(transModeEntity, AddBagLogModel.PageNameConstants.HOME, "homepage");

                // UBR埋点
                UbrSpmLog.addEvent(SpmConstant.getHomeMultiList(position, headerReviewsEntity.spmUbrId, "", ""));
            }

        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_header_reviews;
    }

    /**
     * Caches the five views of one review card, looked up once in the constructor, so onBindView
     * only sets their content.
     */
    private static final class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView mPic;

        private final BaseRatingBar mRatingBar;

        private final TextView mTitle;

        private final TextView mContent;

        private final TextView mAuthor;

        public ViewHolder(View itemView) {
            super(itemView);
            mPic = itemView.findViewById(R.id.pic);
            mRatingBar = itemView.findViewById(R.id.ratingBar);
            mTitle = itemView.findViewById(R.id.title);
            mContent = itemView.findViewById(R.id.content);
            mAuthor = itemView.findViewById(R.id.author);
        }
    }

}
