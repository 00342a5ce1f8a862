/*
 * Runs the category screen: a vertical hot-word banner at the top and a container filled by one of
 * two presenters, picked by the page style the view model reports. The first load is started in
 * onResume through the mIsFirst flag, and loadData re-requests the chosen page only once that flag
 * is cleared. After that the view model drives the screen through events. The choose-page event
 * creates the matching presenter if needed and tells it to load, the refresh event hands the
 * loaded category list to that presenter, and the hot-word event fills the banner. Selecting or
 * clicking a banner word stores that word back in the view model.
 */
package com.veltavia.category.category;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.veltavia.category.BR;
import com.veltavia.category.R;
import com.veltavia.category.category.enums.CategoryStyleEnums;
import com.veltavia.category.category.presenter.FourStylePresenter;
import com.veltavia.category.category.presenter.ThirdStylePresenter;
import com.veltavia.category.category.vm.CategoryVM;
import com.veltavia.category.databinding.FragmentCategoryBinding;
import com.veltavia.categoryservice.RouterCategoryPath;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.forumservice.events.DarkNavEvent;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;

/**
 * @Description: 新分类页面
 */
@Route(path = RouterCategoryPath.PAGE_CATEGORY)
public class CategoryFragment extends BaseFragment<FragmentCategoryBinding, CategoryVM>{
    //四级分类
    private FourStylePresenter mFourStylePresenter;
    //三级分类
    private ThirdStylePresenter mThirdStylePresenter;

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_category;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initHotSearch();

    }

    /**
     * 第一次进来不加载
     */
    @Override
    public void loadData() {
        super.loadData();
        // The first load is left to onResume, which clears mIsFirst before loading, so this
        // request only runs on calls made after that.
        if(!viewModel.mIsFirst.get()){
            viewModel.requestChoosePage();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        //第一次进来时加载
        if(viewModel.mIsFirst.get()){
            // The flag is cleared before initLoadData, so the check below and later loadData calls
            // treat the screen as already loaded. Once the flag is false, initLoadData also runs
            // whenever the chosen page maps to UNKNOWN (any value other than 3 or 4) and
            // mCategoryEntities is empty, so a load that produced nothing is tried again.
            viewModel.mIsFirst.set(false);
            initLoadData();
        }
        //非第一次进来
        //没有接口返回值
        if(!viewModel.mIsFirst.get()
                && CategoryStyleEnums.getStyle(viewModel.mChoosePage.get())== CategoryStyleEnums.UNKNOWN
                && CollectionUtils.isEmpty(viewModel.mCategoryEntities)){
            //加载接口
            initLoadData();
        }
        // Bar styling is reapplied on every resume, and DarkNavEvent(false) is posted over RxBus
        // so that subscribers elsewhere can adjust their navigation style.
        ImmersionBar.with(this)
                .transparentStatusBar()//透明状态栏，不写默认透明色
                .navigationBarColor(R.color.c_white)//导航栏颜色，不写默认黑色
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .init();
        // 发送导航栏样式事件
        RxBus.getDefault().post(new DarkNavEvent(false));

    }

    /**
     * 初始化热搜
     */
    private void initHotSearch(){
        // The banner loops vertically every 5000 ms, and user swiping is disabled, so it advances
        // only on its timer. Its adapter starts with an empty list, which the hot-word event later
        // replaces through setDatas.
        final Banner banner = binding.banner;
        //设置轮播的方向
        banner.setOrientation(Banner.VERTICAL);
        //轮播间隔时间
        banner.setLoopTime(5000);
        banner.setUserInputEnabled(false);
        //设置Banner的adapter
        banner.setAdapter(new BannerAdapter<ResponseSearchHotWordEntity, RecyclerView.ViewHolder>(new ArrayList<ResponseSearchHotWordEntity>()) {
            //更新数据
            @Override
            public void onBindView(RecyclerView.ViewHolder holder, ResponseSearchHotWordEntity data, int position, int size) {
                // This cast holds because onCreateHolder always makes the item view a
                // FontTextView.
                TextView textView = (TextView) holder.itemView;
                textView.setText(data.words);
            }
            @Override
            public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
                //轮播内容
                FontTextView fontTextView = new FontTextView(parent.getContext());
                fontTextView.setFontTextView(parent.getContext(), FontTextView.FONT_LIGHT);
                fontTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                fontTextView.setGravity(Gravity.CENTER_VERTICAL);
                fontTextView.setTextColor(ColorUtils.getColor(R.color.c_666666));
                fontTextView.setTextSize(12);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed to
                // wrap the text view.
                return new RecyclerView.ViewHolder(fontTextView){};
            }
        });
        //banner 轮播生命周期绑定监听
        banner.addBannerLifecycleObserver(this);
        // The listener is added after addBannerLifecycleObserver, which ties the loop to this
        // fragment's lifecycle.
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mSearchHotWordEntity matched to the word on screen, so the view model
                // always holds the visible hot word, not only a clicked one.
                viewModel.mSearchHotWordEntity.set((ResponseSearchHotWordEntity) banner.getAdapter().getData(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //设置Banner点击事件监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                ResponseSearchHotWordEntity entity = (ResponseSearchHotWordEntity) data;
                viewModel.mSearchHotWordEntity.set(entity);
                // The clicked word is stored first, so the view model already holds that entry
                // when onClickCategory(null) runs.
                viewModel.onClickCategory(null);
            }
        });


    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // A page value of 3 maps to STYLE2 and uses ThirdStylePresenter, and 4 maps to STYLE1 and
        // uses FourStylePresenter. Any other value does nothing. Each presenter is created once,
        // sharing binding.container, and is reused on later events.
        viewModel.mUc.mChoosePageEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                int choosePage = viewModel.mChoosePage.get();
                if(CategoryStyleEnums.getStyle(choosePage) == CategoryStyleEnums.STYLE2){
                    if(mThirdStylePresenter == null){
                        mThirdStylePresenter = new ThirdStylePresenter(viewModel,binding.container);
                    }
                    mThirdStylePresenter.loadData();
                }else if(CategoryStyleEnums.getStyle(choosePage) == CategoryStyleEnums.STYLE1){
                    if(mFourStylePresenter == null){
                        mFourStylePresenter = new FourStylePresenter(viewModel,binding.container);
                    }
                    mFourStylePresenter.loadData();
                }

            }
        });

        // The loaded list goes only to the presenter that matches the current page. If the
        // choose-page event has not created that presenter yet, the data is not delivered to any
        // view.
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                int choosePage = viewModel.mChoosePage.get();
                if(CategoryStyleEnums.getStyle(choosePage) == CategoryStyleEnums.STYLE2){
                    if(mThirdStylePresenter != null){
                        mThirdStylePresenter.setData(viewModel.mCategoryEntities);
                    }
                }else if(CategoryStyleEnums.getStyle(choosePage) == CategoryStyleEnums.STYLE1){
                    if(mFourStylePresenter != null){
                        mFourStylePresenter.setData(viewModel.mCategoryEntities);
                    }
                }
            }
        });

        viewModel.mUc.mSearchHotWordEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                //滚动
                Banner banner = binding.banner;
                // Replaces the banner's whole word list with the view model's current hot words.
                banner.setDatas(viewModel.mSearchHotWordEntities);
            }
        });
    }
}
