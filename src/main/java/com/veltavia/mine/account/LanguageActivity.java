/*
 * Lists the languages the view model fetches and marks the one currently in effect.
 * getAvailableLanguage builds a language_country key from the app-applied locale, or from the
 * system locale if none is applied, and each row compares that key with entity.identify. Choosing
 * a row saves the language name and identify, then applies the matching Locale through
 * LanguageUtils.
 */
package com.veltavia.mine.account;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.http.entitynew.LanguageEntity;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.account.vm.LanguageVM;
import com.veltavia.mine.databinding.ActivityLanguageBinding;

import java.util.Locale;

@Route(path = "/mine/selectLanguage")
public class LanguageActivity extends BaseActivity<ActivityLanguageBinding, LanguageVM> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_language;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private BaseQuickAdapter<LanguageEntity, BaseViewHolder> mBaseQuickAdapter;
    private String mAvailableLanguage;

    @Override
    public void initData() {
        super.initData();
        // Computed once in initData, so the tick stays where it is until the screen is created
        // again.
        mAvailableLanguage = getAvailableLanguage();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mBaseQuickAdapter = new BaseQuickAdapter<LanguageEntity, BaseViewHolder>(R.layout.layout_language_item) {
            @Override
            protected void convert(BaseViewHolder holder, LanguageEntity entity) {
                holder.setText(R.id.countryName, entity.language);
                // Only exact matches are ticked: the key 'en_US' matches an identify of 'en_US'
                // but not 'en'.
                holder.setVisible(R.id.selected, StringUtils.equals(mAvailableLanguage, entity.identify));
            }
        });
        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                LanguageEntity entity = mBaseQuickAdapter.getData().get(position);
                // identify must hold language and country joined by "_", as in "en_US"; a value
                // without "_" leaves no localeParts[1].
                String[] localeParts = entity.identify.split("_");
                // Name and identify are saved before the new locale is applied.
                LocaleUtils.saveLanguageName(entity.language);
                LocaleUtils.saveLanguageCode(entity.identify);
                LanguageUtils.applyLanguage(new Locale(localeParts[0], localeParts[1]), true);
            }
        });

    }

    public String getAvailableLanguage() {
        String availableLanguage;
        if (LanguageUtils.isAppliedLanguage()) {//判断当前是否使用的SP中的语言设置
            Locale locale = LanguageUtils.getAppliedLanguage(); // 获取APP应用语种
            // The key is the language, then '_', then the country: Locale('en', 'US') gives
            // 'en_US', and a locale with no country gives 'en_', which matches no identify of the
            // language_country form.
            availableLanguage = locale.getLanguage() + "_" + locale.getCountry();
        } else {
            Locale locale = LanguageUtils.getSystemLanguage();//获取系统设置里面的语种
            availableLanguage = locale.getLanguage() + "_" + locale.getCountry();
        }
        return availableLanguage;
    }

    @Override
    public void loadData() {
        super.loadData();
        viewModel.requestLanguage();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The adapter is filled only when mLanguageEvent fires, reading
        // viewModel.mLanguageEntities at that moment.
        viewModel.mUc.mLanguageEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                mBaseQuickAdapter.setList(viewModel.mLanguageEntities);
            }
        });
    }
}
