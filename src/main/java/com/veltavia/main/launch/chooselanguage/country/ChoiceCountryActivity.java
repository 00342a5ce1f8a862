/*
 * Screen that lets the user pick a country or region from a searchable list grouped under letter
 * headers, with a side letter bar for jumping. Parameters arrive in the launching Intent and are
 * copied into ChoiceCountryVM during initData; the list's header row shows the current country's
 * englishName from them. loadData asks the view model for the list, and the view model's refresh
 * event then drives this activity to push the flattened header-and-region list into the adapter
 * and rebuild the letter bar. Typing in the search box is debounced through a Handler before the
 * view model filters and refreshes again.
 */
package com.veltavia.main.launch.chooselanguage.country;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.veltavia.citypicker.bar.IndexBar;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.main.BR;
import com.veltavia.main.R;
import com.veltavia.main.databinding.ActivityChoiceCountryBinding;
import com.veltavia.main.databinding.LayoutChoiceCountryHeaderBinding;
import com.veltavia.main.launch.chooselanguage.country.adapter.IndexBarBinder;
import com.veltavia.main.launch.chooselanguage.country.adapter.RegionBinder;
import com.veltavia.main.launch.chooselanguage.country.entity.IndexBarEntity;
import com.veltavia.main.launch.chooselanguage.country.entity.RegionEntity;
import com.veltavia.mainservice.params.ChoiceCountryParams;

import java.util.ArrayList;
import java.util.List;

public class ChoiceCountryActivity extends BaseActivity<ActivityChoiceCountryBinding, ChoiceCountryVM> {

    public ChoiceCountryParams mChooseCountryParams;
    private BaseBinderAdapter mBaseBinderAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Runs the filter with whatever the search box holds when the delayed message fires, not the
     * text at the time it was queued.
     */
    private Handler taskHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            String keyword = binding.choiceSearch.getText().toString();
            viewModel.filterRegion(keyword);
            return false;
        }
    });

    public static void showChoiceCountryDialog(Activity activity, ChoiceCountryParams params) {
        Intent intent = new Intent(activity, ChoiceCountryActivity.class);
        // The extra key must match the one read back in initParam.
        intent.putExtra("ChoiceCountryActivity", params);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_choice_country;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        mChooseCountryParams = getIntent().getParcelableExtra("ChoiceCountryActivity");
    }

    @Override
    public void initData() {
        super.initData();
        // Must run before initRegionList, which reads these params back from the view model to
        // fill the header, so the params extra is required.
        viewModel.mChooseCountryParams.set(mChooseCountryParams);
        initSearch();
        initRegionList();
        initIndexBar();
    }

    private void initSearch() {
        binding.choiceSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke cancels the pending message and queues a new one, so typing "ch"
                // quickly filters only once, 500 ms after the "h".
                taskHandler.removeMessages(1);
                taskHandler.sendEmptyMessageDelayed(1, 500);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // The result comes back through the refresh event observed in initViewObservable rather
        // than as a return value.
        viewModel.requestRegionList();
    }

    private void initRegionList() {
        mBaseBinderAdapter = new BaseBinderAdapter();
        mBaseBinderAdapter.addItemBinder(IndexBarEntity.class, new IndexBarBinder());
        mBaseBinderAdapter.addItemBinder(RegionEntity.class, new RegionBinder(viewModel));
        mLinearLayoutManager = new LinearLayoutManager(this);
        binding.regionList.setLayoutManager(mLinearLayoutManager);
        LayoutChoiceCountryHeaderBinding headerBinding = LayoutChoiceCountryHeaderBinding.inflate(getLayoutInflater());
        ChoiceCountryParams choiceCountryParams = viewModel.mChooseCountryParams.get();
        headerBinding.currentCountryRegion.setText(choiceCountryParams.englishName);
        // Adding a header shifts every data item's adapter position by the header count, which the
        // index bar jump accounts for.
        mBaseBinderAdapter.addHeaderView(headerBinding.getRoot());
        binding.regionList.setAdapter(mBaseBinderAdapter);
    }

    private void initIndexBar() {
        binding.indexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangeListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                List<Object> objectList = mBaseBinderAdapter.getData();
                // There is no break, so if two headers carry the same letter the list scrolls to
                // the last one.
                for (int i = 0; i < objectList.size(); i++) {
                    Object o = objectList.get(i);
                    if (o instanceof IndexBarEntity && TextUtils.equals(((IndexBarEntity) o).letter, s)) {
                        binding.addressLetterHint.setText(s);
                        // Data index i maps to adapter position i plus the header count; with one
                        // header, a letter entry at data index 5 scrolls to position 6, placed at
                        // the top.
                        mLinearLayoutManager.scrollToPositionWithOffset(i + mBaseBinderAdapter.getHeaderLayoutCount(), 0);
                    }
                }
            }

            @Override
            public void onTouchingStart(String s) {
                binding.addressLetterHint.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTouchingEnd(String s) {
                binding.addressLetterHint.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                List<Object> objectList = viewModel.mRegionEntities;
                // On an empty result the list is cleared but the letter bar keeps its previous
                // letters.
                if (CollectionUtils.isNotEmpty(objectList)) {
                    mBaseBinderAdapter.setList(objectList);
                    setIndexBar(binding.indexBar, objectList);
                    showContent();
                } else {
                    mBaseBinderAdapter.setList(new ArrayList<>());
                }
            }
        });
    }

    private void setIndexBar(IndexBar indexBar, List<Object> allItemInfoList) {
        List<String> allLetterList = new ArrayList<>();
        String lastLetter = "";
        for (int i = 0; i < allItemInfoList.size(); i++) {
            Object object = allItemInfoList.get(i);
            if (object instanceof IndexBarEntity) {
                String letter = ((IndexBarEntity) object).letter;
                // Only consecutive repeats are skipped, so headers in the order A, B, A give the
                // bar A, B, A.
                if (!letter.equals(lastLetter)) {
                    allLetterList.add(letter);
                    lastLetter = letter;
                }
            }
        }
        //重新设置字母列表
        indexBar.setNavigators(allLetterList);
    }

    @Override
    protected void onDestroy() {
        // Drops any queued filter message so it cannot touch the binding or view model after the
        // activity is destroyed.
        taskHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        //activity关闭动画
        overridePendingTransition(R.anim.enter_bottom_menu, R.anim.exit_bottom_menu);
    }
}
