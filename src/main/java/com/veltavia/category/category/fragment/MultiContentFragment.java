/*
 * Shows one category's child groups as a vertical list, where each row holds a three-column grid
 * of subcategories, with an advert banner header above and a blank footer below. getInstance
 * stores the category as JSON in SharedPreferences keyed by tab position and passes only the
 * position in the arguments; initParam reads it back, and initData hands it to the view model and
 * builds the list. When mIsFirst is set, onResume clears it and calls initLoadData; later loadData
 * calls ask the view model to parse entities. Refresh and advert events from the view model fill
 * the list and the banner. Once scrolling has stopped for 500 ms, the visible header and rows are
 * logged as exposure events.
 */
package com.veltavia.category.category.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veltavia.category.BR;
import com.veltavia.category.R;
import com.veltavia.category.category.vm.MultiContentVM;
import com.veltavia.category.databinding.FragmentMultiContentBinding;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.databinding.LayoutGlobleAdvertBinding;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseCategoryEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.advert.AdvertAdapter;
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration;
import com.veltavia.searchservice.SearchServiceProvider;
import com.veltavia.searchservice.params.AggregationParams;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：列表模式</p>
 */
public class MultiContentFragment extends BaseFragment<FragmentMultiContentBinding, MultiContentVM> {

    /**
     * The entity is not put in the Bundle but serialized under "MultiContentFragment" plus
     * position. Two instances created for the same position share one key, so the later call's
     * entity is the one both will read.
     */
    public static MultiContentFragment getInstance(ResponseCategoryEntity categoryEntity, int position) {
        MultiContentFragment fragment = new MultiContentFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in initParam, or mPosition falls back to 0 and the
        // wrong stored entity is loaded.
        bundle.putInt("/category/category", position);
        fragment.setArguments(bundle);
        SPStaticUtils.put("MultiContentFragment" + position, JSON.toJSONString(categoryEntity));
        return fragment;
    }

    /**
     * Rebuilt on every non-empty advert event, and released before each replacement and when the
     * view is destroyed.
     */
    private AdvertAdapter mAdvertAdapter;
    private BaseQuickAdapter<ResponseCategoryEntity, QuickViewHolder> mBaseQuickAdapter;
    /**
     * Main-looper handler used only to debounce exposure logging, so clearing all of its callbacks
     * cancels nothing else.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily by getHeader and reused as the single header view, so it can outlive one view
     * hierarchy.
     */
    private LayoutGlobleAdvertBinding mAdvertBinding;
    private ResponseCategoryEntity mCategoryEntity;
    /**
     * Tab position, used both in the preference key and as the first index in log events.
     */
    private int mPosition;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_multi_content;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mPosition = arguments.getInt("/category/category");
            String entity = SPStaticUtils.getString("MultiContentFragment" + mPosition);
            // If nothing was stored under this position, mCategoryEntity stays null and initData
            // passes null to the view model.
            if (!StringUtils.isEmpty(entity)) {
                mCategoryEntity = JSONObject.parseObject(entity, ResponseCategoryEntity.class);
            }
        }
    }

    @Override
    public MultiContentVM initViewModel() {
        return new MultiContentVM();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.mCategoryEntity.set(mCategoryEntity);
        initMultiList();
    }

    private void initMultiList() {
        // A span count of 1 makes the grid act as a vertical list. The manager is captured for
        // ubrHandler, which asks it for the visible positions.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        binding.multiRecycleList.setLayoutManager(gridLayoutManager);
        // 添加分割线
        GridSpaceItemDecoration itemDecoration = new GridSpaceItemDecoration(SizeUtils.dp2px(28), false);
        itemDecoration.setNoShowSpace(1, 0);
        binding.multiRecycleList.addItemDecoration(itemDecoration);
        // Starts with an empty list; rows only appear when the refresh event calls setList.
        mBaseQuickAdapter = new BaseQuickAdapter<ResponseCategoryEntity, QuickViewHolder>(R.layout.layout_multi_item, new ArrayList<>()) {
            @Override
            protected void convert(QuickViewHolder holder, ResponseCategoryEntity categoryEntity) {
                holder.setText(R.id.name, categoryEntity.menuName);
                holder.getView(R.id.name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only jumpType 7 with a non-null menuCate opens the aggregation page, and
                        // any other group name click does nothing. The group uses
                        // toAggregationParams, while child clicks below build the params by hand.
                        if (categoryEntity.jumpType != null && categoryEntity.jumpType == 7) {
                            if (categoryEntity.menuCate != null) {
                                AggregationParams params = categoryEntity.toAggregationParams();
                                SearchServiceProvider.INSTANCE.startAggregation(params);
                            }
                        }
                    }
                });
                // A new layout manager and child adapter are made on every bind, because a
                // recycled row can be rebound to a different group.
                RecyclerView recyclerView = holder.getView(R.id.childRecycleList);
                List<ResponseCategoryEntity> categoryEntities = categoryEntity.children;
                // A missing children list becomes an empty list, so the child grid shows nothing
                // instead of getting null data.
                if (categoryEntities == null) {
                    categoryEntities = new ArrayList<>();
                }
                recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                BaseQuickAdapter<ResponseCategoryEntity, QuickViewHolder> childAdapter = new BaseQuickAdapter<ResponseCategoryEntity, QuickViewHolder>(R.layout.layout_multi_child_item, categoryEntities) {
                    @Override
                    protected void convert(QuickViewHolder holder, ResponseCategoryEntity entity) {
                        holder.setText(R.id.name, entity.menuName);
                        holder.setImageUrl(R.id.childPic, entity.menuIcon);
                        // Exactly one of the two layouts is visible: an isParent entry shows the
                        // whole-group layout, and any other entry shows the plain item.
                        holder.setGone(R.id.groupAllParent, !entity.isParent); // 如果isParent，则显示全部分组
                        holder.setGone(R.id.childItemParent, entity.isParent); // 如果不显示全部分组布局， 则显示普通分组item
                    }
                };
                recyclerView.setAdapter(childAdapter);
                // Captured when the row is bound and used as the row index in the child click log.
                int positionEx = holder.getAdapterPositionEx();
                childAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // The position indexes categoryEntities, the list this child adapter was
                        // built with.
                        ResponseCategoryEntity item = (ResponseCategoryEntity) childAdapter.getData().get(position);
                        if (item.jumpType != null && item.jumpType == 7) {
                            if (item.menuCate != null) {
                                AggregationParams params = new AggregationParams();
                                params.title = item.menuName; // 标题
                                params.categoryId = item.menuCate.categoryId;
                                SearchServiceProvider.INSTANCE.startAggregation(params);
                                // 分类三级页右侧区域-子分组点击
                                UbrSpmLog.addEvent(SpmConstant.getCategoryThirdStyleRightContainer(mPosition, positionEx, position, item.id));
                            }
                        }
                    }
                });
            }
        };
        // The header binding survives view recreation, so its root may still be attached to an old
        // list. Android throws IllegalStateException when a view that already has a parent is
        // added again, so it is detached first.
        View header = getHeader();
        if (header.getParent() instanceof ViewGroup) {
            ((ViewGroup) header.getParent()).removeView(header);
        }
        mBaseQuickAdapter.addHeaderView(header);
        // Adds 100 dp of blank space after the last row.
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(100)));
        mBaseQuickAdapter.addFooterView(textView);
        binding.multiRecycleList.setAdapter(mBaseQuickAdapter);
        // 添加滚动监听, 停止滚动后统计曝光
        binding.multiRecycleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each idle state cancels any pending report and posts a new one. Only an idle
                // state that lasts 500 ms without a new scroll stop produces a report.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ubrHandler(recyclerView, gridLayoutManager);
                        }
                    }, 500L);
                }
            }
        });
    }

    /**
     * Walks the layout manager's children and maps each one back to its adapter position to pick
     * the log event. Example: first visible 2 and last visible 5 give childSize 3, so children 0
     * to 3 are checked, four views in all.
     */
    private void ubrHandler(RecyclerView recyclerView, final GridLayoutManager manager) {
        int firstItemPosition = manager.findFirstVisibleItemPosition();
        int childSize = manager.findLastVisibleItemPosition() - firstItemPosition;
        for (int i = 0; i <= childSize; i++) {
            final View itemView = manager.getChildAt(i);
            if (itemView == null) {
                continue;
            }
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(itemView);
            int itemViewType = recyclerView.getAdapter().getItemViewType(childAdapterPosition);
            // The header is logged only while it is VISIBLE. It stays GONE until adverts arrive,
            // and findViewWithTag also matches the view itself.
            if (itemViewType == BaseQuickAdapter.HEADER_VIEW) {
                View headerView = itemView.findViewWithTag("header");
                if (headerView != null && headerView.getVisibility() == View.VISIBLE) {
                    // 广告位曝光
                    UbrSpmLog.addEvent(UbrConstant.getCategoryThirdStyleRightAdvert(childAdapterPosition, mCategoryEntity.id));
                }
            } else {
                // Only data rows get here; the empty, footer and load-more views are skipped.
                if (itemViewType != BaseQuickAdapter.EMPTY_VIEW && itemViewType != BaseQuickAdapter.FOOTER_VIEW && itemViewType != BaseQuickAdapter.LOAD_MORE_VIEW) {
                    List<ResponseCategoryEntity> responseCategoryEntities = mBaseQuickAdapter.getData();
                    // Subtracting the header count turns the adapter position into a data index.
                    // With one header, adapter position 3 reads data item 2.
                    ResponseCategoryEntity item = responseCategoryEntities.get(childAdapterPosition - mBaseQuickAdapter.getHeaderLayoutCount());
                    // Logs one exposure per subcategory in the row, with the row index and the
                    // child's index within that row.
                    CollectionUtils.forAllDo(item.children, new CollectionUtils.Closure<ResponseCategoryEntity>() {
                        @Override
                        public void execute(int index, ResponseCategoryEntity childEntity) {
                            // 类别曝光
                            UbrSpmLog.addEvent(UbrConstant.getCategoryThirdStyleRightContainer(mPosition, childAdapterPosition - mBaseQuickAdapter.getHeaderLayoutCount(), index, childEntity.id));
                        }
                    });
                }
            }
        }
    }

    /**
     * Inflated once and then reused. It starts GONE, and its "header" tag is what ubrHandler looks
     * for.
     */
    private View getHeader() {
        if (mAdvertBinding != null) {
            return mAdvertBinding.getRoot();
        }
        mAdvertBinding = LayoutGlobleAdvertBinding.inflate(getLayoutInflater());
        mAdvertBinding.getRoot().setVisibility(View.GONE);
        mAdvertBinding.getRoot().setTag("header");
        return mAdvertBinding.getRoot();
    }

    @Override
    public void loadData() {
        super.loadData();
        // The first load comes from onResume, so parsing here happens only once mIsFirst has been
        // cleared.
        if (!viewModel.mIsFirst.get()) {
            viewModel.parseCategoryEntities();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before loading means initLoadData runs once per view model, not on
        // every resume.
        if (viewModel.mIsFirst.get()) {
            viewModel.mIsFirst.set(false);
            initLoadData();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new androidx.lifecycle.Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Each refresh event replaces the whole list with the view model's entities; the
                // Boolean value is ignored.
                mBaseQuickAdapter.setList(viewModel.mCategoryEntities);
            }
        });

        viewModel.mUc.mAdvertEntitiesEvent.observe(this, new androidx.lifecycle.Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                ObservableArrayList<ResponseAdvertEntity> entities = viewModel.mAdvertEntities;
                if (CollectionUtils.isNotEmpty(entities)) {
                    getHeader().setVisibility(View.VISIBLE);
                    if (mAdvertBinding == null) {
                        return;
                    }
                    // Auto-loop and the indicator apply only to more than one advert. A single
                    // advert gives a static banner with no indicator.
                    boolean isAutoLoop = CollectionUtils.size(entities) > 1;
                    if (mAdvertAdapter != null) {
                        mAdvertAdapter.release();
                    }
                    mAdvertAdapter = new AdvertAdapter(entities);
                    mAdvertBinding.banner.setAdapter(mAdvertAdapter);
                    mAdvertBinding.banner.isAutoLoop(isAutoLoop);
                    if (isAutoLoop) {
                        mAdvertBinding.banner.setIndicator(new RectangleIndicator(getContext()));
                    }
                    mAdvertBinding.banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int pos) {
                            // Routes the clicked advert's data, tagged with the cart page name and
                            // the "category_list" source.
                            RouterUtils.router(data, AddBagLogModel.PageNameConstants.CART, "category_list");
                        }
                    });
                } else {
                    // With no adverts, the old banner adapter is released and the header is
                    // hidden, which also stops its exposure logging.
                    if (mAdvertAdapter != null) {
                        mAdvertAdapter.release();
                    }
                    getHeader().setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the banner adapter is released here. The header binding is kept, which is why
        // initMultiList detaches it before reuse.
        if (mAdvertAdapter != null) {
            mAdvertAdapter.release();
        }
    }
}
