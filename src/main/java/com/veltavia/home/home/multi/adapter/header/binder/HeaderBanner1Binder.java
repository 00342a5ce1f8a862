/*
 * Binds a Banner1 header entity to a horizontal RecyclerView of image cards, with start-edge
 * snapping, a rectangle page indicator and optional timed auto-advance. Because the bound view is
 * recycled, the snap helper and AutoPlayHelper from an earlier bind are kept as view tags and
 * detached before new ones attach. With autoPlay set, the pictures go to ListAdapter, which
 * reports Integer.MAX_VALUE items and maps positions back with a modulo, so snapping forward finds
 * no end. Otherwise a BaseQuickAdapter shows the list once. Card size, corner, gravity, spacing,
 * background and height all come from the entity, with dp values converted to pixels.
 */
package com.veltavia.home.home.multi.adapter.header.binder;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.decoration.LinearOffsetsItemDecoration;
import com.veltavia.home.R;
import com.veltavia.home.home.multi.adapter.entity.ItemDataEntity;
import com.veltavia.home.home.multi.adapter.header.AutoPlayHelper;
import com.veltavia.home.home.multi.adapter.header.entity.HeaderBanner1Entity;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Banner1 binder
 */
public class HeaderBanner1Binder extends QuickItemBinder<HeaderBanner1Entity> {

    @Override
    public int getLayoutId() {
        return R.layout.layout_header_banner1_binder;
    }

    @Override
    public void convert(BaseViewHolder holder, HeaderBanner1Entity headerBanner1Entity) {
        FrameLayout rootView = holder.getView(R.id.rootView);

        RecyclerView recyclerView = holder.getView(R.id.rvList);
        // A new layout manager on each bind resets the scroll state left by a previous entity.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        //吸附滚动
        GravitySnapHelper gravitySnapHelper = new GravitySnapHelper(Gravity.START);
        //最大滑动距离，参数：px
        gravitySnapHelper.setMaxFlingDistance(AutoSizeUtils.dp2px(getContext(), 100));
        // A RecyclerView accepts only one fling listener, so the snap helper from the last bind of
        // this recycled view is detached before the new one attaches.
        Object oldSnapHelper = recyclerView.getTag(R.id.rvList);
        if (oldSnapHelper instanceof GravitySnapHelper) {
            ((GravitySnapHelper) oldSnapHelper).attachToRecyclerView(null);
        }
        gravitySnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.setTag(R.id.rvList, gravitySnapHelper);

        RectangleIndicator indicator = holder.getView(R.id.indicator);
        //指示器配置
        IndicatorConfig indicatorConfig = indicator.getIndicatorConfig();
        indicatorConfig.setIndicatorSpace(SizeUtils.dp2px(5));
        indicatorConfig.setHeight(SizeUtils.dp2px(6));
        indicatorConfig.setNormalWidth(SizeUtils.dp2px(6));
        indicatorConfig.setSelectedWidth(SizeUtils.dp2px(12));
        indicatorConfig.setNormalColor(ColorUtils.getColor(R.color.c_translucent_white_60));
        indicatorConfig.setSelectedColor(ColorUtils.getColor(R.color.c_white));
        // The indicator is only hidden here. It is still configured and updated on each snap.
        indicator.setVisibility(headerBanner1Entity.isShowIndicator ? View.VISIBLE : View.GONE);

        gravitySnapHelper.setSnapListener(new GravitySnapHelper.SnapListener() {
            @Override
            public void onSnap(int position) {
                // Maps the adapter position to a picture index. For example, with 3 pictures,
                // endless position 1073741823 gives index 0 and 1073741824 gives index 1.
                indicator.onPageSelected(position % CollectionUtils.size(headerBanner1Entity.picList));
            }
        });

        boolean autoPlay = headerBanner1Entity.autoPlay;
        //自动轮播控制
        AutoPlayHelper autoPlayHelper = new AutoPlayHelper(gravitySnapHelper);
        autoPlayHelper.setAutoPlay(autoPlay);
        // The R.id.indicator tag on the RecyclerView holds the previous auto-play helper.
        // Detaching it cancels its timer and scroll listener, so each view runs one loop.
        Object oldAutoPlayHelper = recyclerView.getTag(R.id.indicator);
        if (oldAutoPlayHelper instanceof AutoPlayHelper) {
            ((AutoPlayHelper) oldAutoPlayHelper).attachToRecyclerView(null);
        }
        // Attaching after setAutoPlay matters, because attach calls start() and posts only when
        // autoPlay is true. This first post uses the 2000 ms default, since the entity interval is
        // set further down.
        autoPlayHelper.attachToRecyclerView(recyclerView);
        recyclerView.setTag(R.id.indicator, autoPlayHelper);
        // Page count is the real picture count, not the endless item count.
        indicator.onPageChanged(CollectionUtils.size(headerBanner1Entity.picList), 0);

        //背景颜色
        String backgroundColor = headerBanner1Entity.backgroundColor;
        // An empty colour string from the interface falls back to white.
        if (StringUtils.isEmpty(backgroundColor)){
            //处理接口默认值为空的情况
            backgroundColor = "#FFFFFF";
        }
        rootView.setBackgroundColor(ColorUtils.string2Int(backgroundColor));

        //高度
        int height = AutoSizeUtils.dp2px(getContext(), headerBanner1Entity.height);
        // Replaces the root's layout params, so the height from the entity (in dp) overrides the
        // layout file.
        rootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        //间隔时间(毫秒)
        autoPlayHelper.setTimeInterval(headerBanner1Entity.interval > 0 ? headerBanner1Entity.interval * 1000 : 5000);

        //左右边间距
        int borderSpace = AutoSizeUtils.dp2px(getContext(), headerBanner1Entity.borderSpace);
        rootView.setPadding(borderSpace, 0, borderSpace, 0);

        int itemHeight = AutoSizeUtils.dp2px(getContext(), headerBanner1Entity.itemHeight);
        int itemWidth = AutoSizeUtils.dp2px(getContext(), headerBanner1Entity.itemWidth);
        int itemCorner = AutoSizeUtils.dp2px(getContext(), headerBanner1Entity.itemCorner);
        //item间隔
        int itemSpace = AutoSizeUtils.dp2px(getContext(), headerBanner1Entity.itemSpace);
        // Decorations from an earlier bind of this view are removed so item spacing does not build
        // up on each rebind.
        int oldDecorationCount = recyclerView.getItemDecorationCount();
        for (int i = 0; i < oldDecorationCount; i++) {
            //移除旧的
            recyclerView.removeItemDecorationAt(i);
        }
        //item间隔装饰
        LinearOffsetsItemDecoration itemDecoration = new LinearOffsetsItemDecoration(LinearLayoutManager.HORIZONTAL);
        itemDecoration.setItemOffsets(itemSpace);
        // Space goes only between items, with none after the last or at the edges.
        itemDecoration.setOffsetLast(false);
        itemDecoration.setOffsetEdge(false);//边界设置空间为0
        recyclerView.addItemDecoration(itemDecoration);

        // Card gravity inside each item frame, computed once and captured by both adapters.
        int direction = getDirection(headerBanner1Entity);

        // Auto-play selects the endless adapter, so the timer can always advance one position.
        // Without auto-play the list is finite.
        if (autoPlay) {
            // The anonymous subclass supplies the per-item binding through the covert hook, which
            // does nothing in ListAdapter.
            ListAdapter adapter = new ListAdapter(headerBanner1Entity.picList) {
                @Override
                public void covert(ListViewHolder holder, ItemDataEntity entity) {
                    super.covert(holder, entity);
                    CardView cardView = holder.getView(R.id.cardView);
                    ImageView imageView = holder.getView(R.id.ivPage);

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
                    layoutParams.gravity = direction;
                    cardView.setLayoutParams(layoutParams);

                    cardView.setRadius(itemCorner);

                    PubUtils.setImageUrl(imageView, entity.url);
                }
            };
            recyclerView.setAdapter(adapter);
            //item点击
            adapter.setOnClickItemListener(new OnClickItemListener() {
                @Override
                public void onClickItem(ListAdapter adapter, ItemDataEntity itemDataEntity, int position) {
                    // The item is turned into JSON and parsed back as a TransModeEntity, so
                    // routing sees only the fields whose names match.
                    RouterUtils.router(JSONObject.parseObject(JSON.toJSONString(itemDataEntity), TransModeEntity.class), AddBagLogModel.PageNameConstants.HOME, "homepage");
                    //埋点
                    UbrSpmLog.addEvent(SpmConstant.getHomeMultiList(position % CollectionUtils.size(headerBanner1Entity.picList), headerBanner1Entity.spmUbrId, "", ""));
                }
            });
        } else {
            BaseQuickAdapter<ItemDataEntity, QuickViewHolder> baseQuickAdapter = new BaseQuickAdapter<ItemDataEntity, QuickViewHolder>(R.layout.layout_header_banner1_item, headerBanner1Entity.picList) {
                @Override
                protected void convert(QuickViewHolder holder, ItemDataEntity entity) {
                    CardView cardView = holder.getView(R.id.cardView);
                    ImageView imageView = holder.getView(R.id.ivPage);

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, itemHeight);
                    layoutParams.gravity = direction;
                    cardView.setLayoutParams(layoutParams);

                    cardView.setRadius(itemCorner);

                    PubUtils.setImageUrl(imageView, entity.url);
                }
            };
            recyclerView.setAdapter(baseQuickAdapter);
            baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    //子banner item点击界面跳转,跳转参数
                    RouterUtils.router(JSONObject.parseObject(JSON.toJSONString(baseQuickAdapter.getData().get(position)), TransModeEntity.class), AddBagLogModel.PageNameConstants.HOME, "homepage");
                    //埋点
                    UbrSpmLog.addEvent(SpmConstant.getHomeMultiList(position, headerBanner1Entity.spmUbrId, "", ""));
                }
            });

            // Sets the page count again from the finite adapter, whose item count equals the
            // picture count.
            indicator.onPageChanged(baseQuickAdapter.getItemCount(), 0);
        }
    }

    /**
     * Combines vertical and horizontal gravity from the entity's strings. Unknown or missing
     * values centre on that axis, for example "top" with null gives TOP | CENTER_HORIZONTAL.
     */
    private int getDirection(HeaderBanner1Entity headerBanner1Entity) {
        //水平方向
        String outerHDirection = headerBanner1Entity.itemHDirection;
        //垂直方向
        String outerVDirection = headerBanner1Entity.itemVDirection;

        int verticalGravity = 0;

        if (StringUtils.equals("top", outerVDirection)) {
            verticalGravity = Gravity.TOP;
        } else if (StringUtils.equals("middle", outerVDirection)) {
            verticalGravity = Gravity.CENTER_VERTICAL;
        } else if (StringUtils.equals("bottom", outerVDirection)) {
            verticalGravity = Gravity.BOTTOM;
        }else {
            verticalGravity = Gravity.CENTER_VERTICAL;
        }

        int horizontalGravity = 0;

        if (StringUtils.equals("left", outerHDirection)) {
            horizontalGravity = Gravity.LEFT;
        } else if (StringUtils.equals("center", outerHDirection)) {
            horizontalGravity = Gravity.CENTER_HORIZONTAL;
        } else if (StringUtils.equals("right", outerHDirection)) {
            horizontalGravity = Gravity.RIGHT;
        }else{
            horizontalGravity = Gravity.CENTER_HORIZONTAL;
        }

        return verticalGravity | horizontalGravity;
    }


    /**
     * Endless adapter that reports Integer.MAX_VALUE items whenever data exists and serves
     * position % size. It also scrolls to a middle position so the user can move either way.
     */
    public static class ListAdapter extends RecyclerView.Adapter<ListViewHolder> {

        private List<ItemDataEntity> mDatas;

        private OnClickItemListener mOnClickItemListener;

        /**
         * Set on attach so scrollToCenterPosition can reach the layout manager.
         */
        private RecyclerView mRecyclerView;

        /**
         * Holds only the most recently created holder.
         */
        private ListViewHolder mListViewHolder;

        public ListAdapter() {
        }

        public ListAdapter(List<ItemDataEntity> datas) {
            this.mDatas = datas;
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            mRecyclerView = recyclerView;
            // Scrolling here places the first shown item near the middle of the endless range as
            // soon as the adapter is attached.
            scrollToCenterPosition();
        }

        private void scrollToCenterPosition() {
            if (mRecyclerView != null) {
                RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
                if (layoutManager != null && CollectionUtils.size(getDatas()) > 0) {
                    //无限循环效果需要定位到中间的item
                    int centerPosition = Integer.MAX_VALUE / 2;
                    // The start is rounded down to a multiple of the data size, so item 0 shows
                    // first. With 4 pictures: 1073741823 - (1073741823 % 4 = 3) = 1073741820, and
                    // 1073741820 % 4 = 0.
                    layoutManager.scrollToPosition(centerPosition - (centerPosition % CollectionUtils.size(getDatas())));
                }
            }
        }

        @NonNull
        @Override
        public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListViewHolder listViewHolder = new ListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_header_banner1_item, null));
            mListViewHolder = listViewHolder;
            //item点击
            listViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickItemListener != null) {
                        // The position is read at click time, not captured at creation, so
                        // recycled holders report their current item.
                        int position = listViewHolder.getBindingAdapterPosition();
                        mOnClickItemListener.onClickItem(ListAdapter.this, getItemData(position), position);
                    }
                }
            });
            return mListViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
            covert(holder, getItemData(position));
        }

        @Override
        public int getItemCount() {
            // Empty or null data gives 0 items, so nothing is bound and the modulo never divides
            // by zero here.
            return CollectionUtils.size(getDatas()) == 0 ? 0 : Integer.MAX_VALUE;
        }

        private ItemDataEntity getItemData(int position) {
            List<ItemDataEntity> datas = getDatas();
            // With no data, null is returned instead of taking a modulo by zero.
            if (datas.size() == 0) {
                return null;
            } else {
                return datas.get(position % getDatas().size());
            }
        }

        /**
         * 设置监听
         *
         * @param listener
         */
        public void setOnClickItemListener(OnClickItemListener listener) {
            this.mOnClickItemListener = listener;
        }

        /**
         * Per-item binding hook, empty here. Subclasses override it to fill the holder.
         */
        public void covert(ListViewHolder holder, ItemDataEntity itemDataEntity) {

        }


        private List<ItemDataEntity> getDatas() {
            // Null data reads as a fresh empty list on each call, and mDatas itself stays null.
            return mDatas == null ? new ArrayList<>() : mDatas;
        }


        /**
         * After new data, the view refreshes and then recentres so the first picture is shown
         * again.
         */
        public void setDatas(List<ItemDataEntity> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
            scrollToCenterPosition();
        }
    }

    /**
     * Item点击响应
     */
    public interface OnClickItemListener {
        void onClickItem(ListAdapter adapter, ItemDataEntity itemDataEntity, int position);
    }

    /**
     * Plain holder whose getView looks the view up by id on each call, with no caching.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {

        public ListViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public <T extends View> T getView(int id) {
            return itemView.findViewById(id);
        }
    }
}
