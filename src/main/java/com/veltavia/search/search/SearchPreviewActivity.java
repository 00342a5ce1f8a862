/*
 * Search entry screen that shows an input box, search history, hot searches and recently viewed
 * goods. ARouter injection fills mSearchParams in initParam; initData copies them into the view
 * model, then builds the input presenter and the three lists, with the presenter first because the
 * history binder takes it. onResume asks the view model to reload history, hot words and viewed
 * goods, and the observers set up in initViewObservable push each result into its adapter, hiding
 * a section when its data is empty. Keyword clicks and typed input reach the view model through
 * the presenter's listener, and touch dispatch hides the keyboard when a tap lands outside the
 * focused text field.
 */
package com.veltavia.search.search;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.FeatureKeywordEntity;
import com.veltavia.coreres.http.entitynew.ProductLabelEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.GoodsDetailParams;
import com.veltavia.search.BR;
import com.veltavia.search.R;
import com.veltavia.search.databinding.ActivitySearchPreviewBinding;
import com.veltavia.search.search.adapter.HistorySearchBinder;
import com.veltavia.search.search.adapter.HistorySearchMoreBinder;
import com.veltavia.search.search.persenter.IPresenterView;
import com.veltavia.search.search.persenter.ISearchListener;
import com.veltavia.search.search.persenter.SearchInputPresenter;
import com.veltavia.search.search.vm.SearchPreviewVM;
import com.veltavia.searchservice.RouterSearchPath;
import com.veltavia.searchservice.params.SearchParams;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 搜索预览
 */
@Route(path = RouterSearchPath.PAGE_SEARCH)
public class SearchPreviewActivity extends BaseActivity<ActivitySearchPreviewBinding, SearchPreviewVM> implements IPresenterView {

    /**
     * Public so the generated ARouter injector can assign it straight from the intent extra; set
     * during initParam.
     */
    public SearchParams mSearchParams;

    //热门搜索列表
    private BaseQuickAdapter<ResponseSearchHotWordEntity, BaseViewHolder> mHotSearchAdapter;
    //历史搜索word列表
    private BaseBinderAdapter mHistoryAdapter;

    private BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder> mRecentlyViewedAdapter;

    //输入框presenter
    private SearchInputPresenter mSearchInputPresenter;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_preview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Runs the generated injector, which fills mSearchParams from the launching intent.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        //监听虚拟键盘
        KeyboardUtils.fixAndroidBug5497(this);
        KeyboardUtils.fixSoftInputLeaks(this);
        // Copies the injected params into the view model; initSearchInput reads them back from
        // there, so this must run before it.
        viewModel.mSearchParams.set(mSearchParams);
        initSearchInput();
        initSearchHistory();
        initHotSearch();
        initRecentlyViewed();
    }

    private void initSearchInput() {
        binding.etSearchKeyword.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mulish-Regular.ttf"));

        // Create a new Places client instance
        PlacesClient placesClient = Places.createClient(SearchPreviewActivity.this);

        SearchParams params = viewModel.mSearchParams.get();
        // Both the user's keyword and the hint arrive as JSON strings inside SearchParams and are
        // parsed into keyword entities here.
        ResponseSearchHotWordEntity userInputSearchKeywordEntity = JSON.parseObject(params.mUserSearchKeywordJson, ResponseSearchHotWordEntity.class);
        ResponseSearchHotWordEntity hintSearchKeywordEntity = JSON.parseObject(params.mHintSearchKeywordJson, ResponseSearchHotWordEntity.class);
        // The user's own keyword stands in for the hint only when no hint was passed; a passed
        // hint is never replaced.
        if (hintSearchKeywordEntity == null && userInputSearchKeywordEntity != null) {
            //没有提示词时，hintWord使用用户输入的那个
            hintSearchKeywordEntity = userInputSearchKeywordEntity;
        }
        // Created before initSearchHistory runs, because HistorySearchBinder is constructed with
        // this presenter.
        mSearchInputPresenter = new SearchInputPresenter(this);
        mSearchInputPresenter.setHintWordEntity(hintSearchKeywordEntity);
        mSearchInputPresenter.setUserInputKeywordEntity(userInputSearchKeywordEntity);
        //设置搜搜事情的监听器
        mSearchInputPresenter.setSearchListener(new ISearchListener() {
            @Override
            public void onClickKeywordSearch(ResponseSearchHotWordEntity keywordEntity) {
                viewModel.startSearch(keywordEntity);
            }

            @Override
            public void onFeatureSearch(String featureKeyword) {
                //特征搜索事件，监听输入的特征内容，
                viewModel.requestFeatureKeywordByKeyword(featureKeyword);

                // Builds a Places autocomplete query limited to US addresses, with a fresh session
                // token for each typed feature keyword.
                FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                                .setCountry("US")
                                .setTypesFilter(new ArrayList<String>() {
                                    {
                                        add(TypeFilter.ADDRESS.toString().toLowerCase());
                                    }
                                })
                                .setSessionToken(AutocompleteSessionToken.newInstance()).setQuery(featureKeyword).build();
                // Predictions are only written to the log on success, and a failure logs its
                // message.
                placesClient.findAutocompletePredictions(request).addOnSuccessListener(findAutocompletePredictionsResponse -> {
                    LogUtils.e(CollectionUtils.toString(findAutocompletePredictionsResponse.getAutocompletePredictions()));
                }).addOnFailureListener(e -> LogUtils.e(e.getMessage()));
            }
        });
    }

    /*
    *  历史搜索
    * */
    private void initSearchHistory() {
        mHistoryAdapter = new BaseBinderAdapter();
        // History rows mix keyword entities and other objects; keyword entities get
        // HistorySearchBinder, while items registered under Object.class get
        // HistorySearchMoreBinder.
        mHistoryAdapter.addItemBinder(ResponseSearchHotWordEntity.class, new HistorySearchBinder(viewModel, mSearchInputPresenter));
        mHistoryAdapter.addItemBinder(Object.class, new HistorySearchMoreBinder(viewModel));
        binding.rvHistorySearchList.setLayoutManager(new FlexboxLayoutManager(this));

        UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
        //不同item获取对应的分割线
        decoration.top = SizeUtils.dp2px(4);
        decoration.bottom = decoration.top;
        decoration.right = SizeUtils.dp2px(8);
        // Every position gets the same decoration: 4dp above and below and 8dp on the right,
        // spacing the wrapping flexbox chips.
        binding.rvHistorySearchList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                return decoration;
            }
        });
        binding.rvHistorySearchList.setAdapter(mHistoryAdapter);
    }

    /*
     *  热门搜索
     * */
    private void initHotSearch() {
        // Hot words lay out in two columns with 15dp spacing from GridSpaceItemDecoration.
        binding.rvSearchList.setLayoutManager(new GridLayoutManager(this, 2));
        GridSpaceItemDecoration spaceItemDecoration = new GridSpaceItemDecoration(SizeUtils.dp2px(15));
        spaceItemDecoration.setNoShowSpace(0, 0);
        binding.rvSearchList.addItemDecoration(spaceItemDecoration);
        mHotSearchAdapter = new BaseQuickAdapter<ResponseSearchHotWordEntity, BaseViewHolder>(R.layout.layout_hot_search_item) {
            @Override
            protected void convert(BaseViewHolder holder, ResponseSearchHotWordEntity item) {
                holder.setText(R.id.name, item.words);
                // Entities flagged with productTag are drawn in c_ec4e25; all others use
                // c_FF444444.
                holder.setTextColor(R.id.name, ColorUtils.getColor(item.productTag ? R.color.c_ec4e25 : R.color.c_FF444444));
            }
        };
        binding.rvSearchList.setAdapter(mHotSearchAdapter);

        mHotSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ResponseSearchHotWordEntity entity = mHotSearchAdapter.getData().get(position);
                // Every click is logged as a search before the branch below decides where it goes.
                viewModel.searchLog(entity.words);

                // A "keyword" jumpType searches in place; any other value, including null, is
                // handed to RouterUtils with the search-result page name and "category_list".
                if (StringUtils.equals(entity.jumpType, "keyword")) {
                    viewModel.startSearch(entity);
                } else {
                    RouterUtils.router(entity, AddBagLogModel.PageNameConstants.SEARCH_RESULT, "category_list");
                }
            }
        });
    }

    /*
     *  Recently viewed 最近浏览
     * */
    private void initRecentlyViewed() {
        // Horizontal strip of recently viewed goods.
        binding.recentlyViewedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        UniversalItemDecoration.ColorDecoration firstDecoration = new UniversalItemDecoration.ColorDecoration();
        firstDecoration.left = AutoSizeUtils.dp2px(this, 15);
        firstDecoration.right = AutoSizeUtils.dp2px(this, 6);

        UniversalItemDecoration.ColorDecoration lastDecoration = new UniversalItemDecoration.ColorDecoration();
        lastDecoration.left = AutoSizeUtils.dp2px(this, 6);
        lastDecoration.right = AutoSizeUtils.dp2px(this, 15);

        UniversalItemDecoration.ColorDecoration middleDecoration = new UniversalItemDecoration.ColorDecoration();
        middleDecoration.left = AutoSizeUtils.dp2px(this, 0);
        middleDecoration.right = AutoSizeUtils.dp2px(this, 6);
        // Offsets give 15dp at the outer edges; e.g. with four items the gaps are 6dp (0→1), 6dp
        // (1→2) and 12dp (2→3, last item's 6dp left plus the previous 6dp right). With a single
        // item, position 0 matches first, so it gets firstDecoration rather than lastDecoration.
        binding.recentlyViewedList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                if (position == 0) {
                    return firstDecoration;
                }
                // Reads mRecentlyViewedAdapter when the layout asks for offsets, not when this
                // decoration is created, so the adapter assigned further down is already there.
                if (position == mRecentlyViewedAdapter.getItemCount() - 1) {
                    return lastDecoration;
                }
                return middleDecoration;
            }
        });
        mRecentlyViewedAdapter = new BaseQuickAdapter<ResponseGoodsEntity, QuickViewHolder>(R.layout.layout_search_recently_viewed) {
            @Override
            protected void convert(QuickViewHolder holder, ResponseGoodsEntity item) {
                // Only the first picture is shown; with no pictures the holder gets resource 0
                // instead of being left untouched, since row views are reused between items.
                if (CollectionUtils.isNotEmpty(item.pics)) {
                    holder.setImageUrl(R.id.goodsPic, item.pics.get(0).url);
                } else {
                    holder.setImageRes(R.id.goodsPic, 0);
                }
                holder.setText(R.id.salePrice, PubUtils.addCurrency(item.displaySalePrice));
                List<ProductLabelEntity> productLabel = item.productLabel;
                // The label view is shown only when the product has at least one label, and only
                // the first label is used.
                if (CollectionUtils.isNotEmpty(productLabel)) {
                    holder.setGone(R.id.productLabel,false);
                    ProductLabelEntity labelEntity = productLabel.get(0);
                    if (labelEntity != null) {
                        holder.setText(R.id.productLabel, labelEntity.name);
                        String color = labelEntity.color;
                        // Only values starting with "#" are parsed as colours; any other value
                        // gives the layout's white on #333333.
                        if (color != null && color.startsWith("#")) {
                            holder.setTextColor(R.id.productLabel, ColorUtils.string2Int(color));
                        } else {
                            holder.setTextColor(R.id.productLabel, ColorUtils.getColor(R.color.c_white));
                        }
                        String backgroundColor = labelEntity.backgroundColor;
                        if (backgroundColor != null && backgroundColor.startsWith("#")) {
                            holder.setBackgroundColor(R.id.productLabel, ColorUtils.string2Int(backgroundColor));
                        } else {
                            holder.setBackgroundColor(R.id.productLabel, ColorUtils.getColor(R.color.c_333333));
                        }
                    }
                } else {
                    holder.setGone(R.id.productLabel,true);
                }
            }
        };
        binding.recentlyViewedList.setAdapter(mRecentlyViewedAdapter);

        mRecentlyViewedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the goods detail page for the tapped product, passing its id and a page
                // name for the detail screen.
                ResponseGoodsEntity item = mRecentlyViewedAdapter.getData().get(position);
                GoodsDetailParams detailParams = new GoodsDetailParams();
                detailParams.id = item.id;
                detailParams.lastPageName = AddBagLogModel.PageNameConstants.CART;
                GoodsDetailServiceProvider.INSTANCE.startGoodsDetail(detailParams);
            }
        });
    }

    @Override
    protected void onResume() {
        // The three requests run on every resume, so history, hot words and viewed goods are
        // refreshed after returning from another page.
        super.onResume();
        //获取热门搜索数据
        viewModel.requestHistorySearch();
        viewModel.requestHotSearch();
        //输入框获取焦点
        binding.etSearchKeyword.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted with a 200 ms delay instead of being called at once, so the keyboard
                // opens for the search box after the screen resumes.
                KeyboardUtils.showSoftInput(binding.etSearchKeyword);
            }
        }, 200);
        //获取特征搜索
        if (mSearchInputPresenter != null)
            mSearchInputPresenter.handleFeatureSearch();

        // The result comes back through mRecentlyViewedEvent, which is observed in
        // initViewObservable.
        viewModel.requestViewedList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //获取特征搜索的标签
        viewModel.mUc.mUpdateFeatureKeywordEvent.observe(this, new Observer<List<FeatureKeywordEntity>>() {
            @Override
            public void onChanged(List<FeatureKeywordEntity> featureKeywordEntities) {
                // The presenter is only created in initData, so updates that arrive before it
                // exists are dropped.
                if (mSearchInputPresenter != null) {
                    mSearchInputPresenter.setFeatureData(featureKeywordEntities);
                }
            }
        });

        //更新热门搜索数据
        viewModel.mUc.mUpdateSearchHotWordEvent.observe(this, new Observer<List<ResponseSearchHotWordEntity>>() {
            @Override
            public void onChanged(List<ResponseSearchHotWordEntity> list) {
                // A null or empty list hides the whole hot-search section and empties the adapter,
                // so old words are not left behind.
                if (CollectionUtils.isNotEmpty(list)) {
                    binding.hotSearchRecycleListParent.setVisibility(View.VISIBLE);
                    mHotSearchAdapter.setList(list);
                } else {
                    binding.hotSearchRecycleListParent.setVisibility(View.GONE);
                    mHotSearchAdapter.setList(new ArrayList<ResponseSearchHotWordEntity>());
                }
            }
        });

        //更新历史搜索数据
        viewModel.mUc.mUpdateHistorySearchEvent.observe(this, new Observer<List<Object>>() {
            @Override
            public void onChanged(List<Object> objects) {
                // Same rule as hot searches: no history hides the section and clears the adapter.
                if (CollectionUtils.isNotEmpty(objects)) {
                    binding.historySearchRecycleListParent.setVisibility(View.VISIBLE);
                    mHistoryAdapter.setList(objects);
                } else {
                    binding.historySearchRecycleListParent.setVisibility(View.GONE);
                    mHistoryAdapter.setList(new ArrayList<Object>());
                }
            }
        });


        viewModel.mUc.mRecentlyViewedEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // The event carries no data; the goods are read from viewModel.mGoodsEntities.
                // Visibility follows the full list, while at most 20 items are shown, e.g. 25
                // stored goods show entries 0–19.
                binding.recentlyViewedParent.setVisibility(CollectionUtils.isNotEmpty(viewModel.mGoodsEntities) ? View.VISIBLE : View.GONE);
                if (CollectionUtils.size(viewModel.mGoodsEntities) > 20) {
                    mRecentlyViewedAdapter.setList(viewModel.mGoodsEntities.subList(0, 20));
                } else {
                    mRecentlyViewedAdapter.setList(viewModel.mGoodsEntities);
                }
            }
        });
    }

    //搜索点击事件
    public void onClickSearch(View view) {
        // Same as the keyboard's search key: the presenter searches the box text, else the hint.
        binding.etSearchKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so a gesture hides the keyboard at most once and moves or
        // releases are ignored.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        // The event is always passed on, so a tap that closes the keyboard still reaches the view
        // it landed on.
        return super.dispatchTouchEvent(ev);
    }


    //点击位置在输入框之外时需要隐藏键盘
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can ask for hiding; a null focus or any other view returns
        // false.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Compares raw screen coordinates with the field's on-screen bounds, and the edges
            // count as outside. E.g. a field at (30,100) sized 300×40 spans x 30–330 and y
            // 100–140: a tap at (200,120) keeps the keyboard, while (200,160) hides it.
            return !(event.getRawX() > left && event.getRawX() < right
                    && event.getRawY() > top && event.getRawY() < bottom);
        }
        return false;
    }

}
