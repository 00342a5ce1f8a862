/*
 * Shows the regions of the country passed in when the screen is opened, with a search box, letter
 * section headers and a side letter bar for jumping. The view model owns the data: a mixed list of
 * IndexBarEntity headers and RegionEntity rows, which it refreshes after requestRegionList or
 * filterRegion. The activity redraws the adapter and the letter bar whenever the view model's
 * refresh event fires. Search input is debounced through a Handler before filterRegion runs.
 */
package com.veltavia.mine.choiceregion;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.veltavia.citypicker.bar.IndexBar;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.choiceregion.adapter.IndexBarBinder;
import com.veltavia.mine.choiceregion.adapter.RegionBinder;
import com.veltavia.mine.choiceregion.entity.IndexBarEntity;
import com.veltavia.mine.choiceregion.entity.RegionEntity;
import com.veltavia.mine.choiceregion.vm.ChoiceRegionVM;
import com.veltavia.mine.databinding.ActivityChoiceRegionBinding;
import com.veltavia.mine.databinding.LayoutChoiceRegionHeaderBinding;
import com.veltavia.mineservice.params.ChooseCountryParams;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/choiceRegion")
public class ChoiceRegionActivity extends BaseActivity<ActivityChoiceRegionBinding, ChoiceRegionVM> {
    private BaseBinderAdapter mBaseBinderAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Must be public because the injector assigns it by field access.
     */
    public ChooseCountryParams mChooseCountryParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_choice_region;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // ARouter's inject fills mChooseCountryParams from the launching Intent; initData later
        // copies it into the view model.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();

        // Must run before initRegionList, which reads the params back from the view model for the
        // header. Null params would fail there at englishName.
        viewModel.mChooseCountryParams.set(mChooseCountryParams);
        initSearch();
        initRegionList();
        initIndexBar();
    }

    /**
     * Any message, in practice what 1 is, reads the search box text at the moment it fires, not
     * when it was posted, so the filter always uses the latest input.
     */
    private Handler taskHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            String searchCondition = binding.choiceSearch.getText().toString();
            //过滤数据
            viewModel.filterRegion(searchCondition);
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        // Drops any pending search message so filterRegion is not called after the screen is gone.
        taskHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initSearch() {
        binding.choiceSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Debounce: each keystroke cancels the pending search and posts a new one 500 ms
                // later. Typing "fra" quickly therefore filters once, with "fra", half a second
                // after the last key.
                taskHandler.removeMessages(1);
                taskHandler.sendEmptyMessageDelayed(1,500L);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        viewModel.requestRegionList();
    }

    private void initRegionList() {
        mBaseBinderAdapter = new BaseBinderAdapter();

        mBaseBinderAdapter.addItemBinder(IndexBarEntity.class,new IndexBarBinder());
        mBaseBinderAdapter.addItemBinder(RegionEntity.class,new RegionBinder(viewModel));
        mLinearLayoutManager = new LinearLayoutManager(this);
        binding.regionList.setLayoutManager(mLinearLayoutManager);

        // This local binding shadows the activity's binding field, which is why the RecyclerView
        // is reached below through this.binding.
        LayoutChoiceRegionHeaderBinding binding = LayoutChoiceRegionHeaderBinding.inflate(getLayoutInflater());

        ChooseCountryParams chooseCountryParams = viewModel.mChooseCountryParams.get();
        binding.currentCountryRegion.setText(chooseCountryParams.englishName);
        mBaseBinderAdapter.addHeaderView(binding.getRoot());
        this.binding.regionList.setAdapter(mBaseBinderAdapter);
    }

    private void initIndexBar() {
        binding.indexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // The loop does not stop at a match, so if a letter appears in more than one
                // header, the last one found decides the scroll.
                List<Object> data = mBaseBinderAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    Object entity = data.get(i);
                    if (entity instanceof IndexBarEntity && TextUtils.equals(((IndexBarEntity) entity).letter, letter)) {
                        binding.addressLetterHint.setText(letter);
                        // The header view takes adapter positions ahead of the data. With one
                        // header, a letter at data index 4 scrolls to position 5.
                        mLinearLayoutManager.scrollToPositionWithOffset(i + mBaseBinderAdapter.getHeaderLayoutCount(), 0);
                    }
                }
            }

            @Override
            public void onTouchingStart(String letter) {
                binding.addressLetterHint.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTouchingEnd(String letter) {
                binding.addressLetterHint.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean refresh) {
                // The Boolean value is ignored; the view model's current list is always shown. An
                // empty list clears the adapter but leaves the letter bar and the content state as
                // they were.
                List<Object> mRegionEntities = viewModel.mRegionEntities;
                if (CollectionUtils.isNotEmpty(mRegionEntities)) {
                    mBaseBinderAdapter.setList(mRegionEntities);
                    setIndexBar(binding.indexBar, mRegionEntities);
                    showContent();
                } else {
                    mBaseBinderAdapter.setList(new ArrayList<>());
                }
            }
        });
    }

    /**
     * Letters are taken in list order, and only consecutive repeats are skipped. Headers A, A, B,
     * A give the bar A, B, A.
     */
    private void setIndexBar(IndexBar indexBar, List<Object> mRegionEntities) {
        List<String> indexDatas = new ArrayList<>();
        String mLastLetter = "";
        for (int i = 0; i < mRegionEntities.size(); i++) {
            Object entity = mRegionEntities.get(i);
            if (entity instanceof IndexBarEntity) {
                String letter = ((IndexBarEntity) entity).letter;
                if (!letter.equals(mLastLetter)) {
                    indexDatas.add(letter);
                    mLastLetter = letter;
                }
            }
        }
        indexBar.setNavigators(indexDatas);
    }
}
