/*
 * A bottom-sheet style screen that lists either currencies or languages, parsed from a JSON array
 * passed in the launch intent. The two static launchers build the intent with the list, the
 * current code and the mode flags, and initParam reads them back before initData picks the mode. A
 * tap posts a choice event on RxBus for whichever code subscribes, then closes the screen with the
 * bottom-menu animation.
 */
package com.veltavia.main.launch.chooselanguage.currency_language;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.bus.RxBus;
import com.veltavia.coreres.http.entitynew.CurrencyEntity;
import com.veltavia.coreres.http.entitynew.LanguageEntity;
import com.veltavia.main.BR;
import com.veltavia.main.R;
import com.veltavia.main.databinding.ActivityChoiceCurrencyLanguageBinding;
import com.veltavia.main.launch.chooselanguage.currency_language.event.ChoiceCurrencyEvent;
import com.veltavia.main.launch.chooselanguage.currency_language.event.ChoiceLanguageEvent;

import java.util.List;

public class ChoiceCurrencyLanguageActivity extends BaseActivity<ActivityChoiceCurrencyLanguageBinding, ChoiceCurrencyVM> {

    /**
     * Intent extra keys shared by the launchers and initParam; a key changed in one place must be
     * changed in the other.
     */
    private static final String CHOICE_LANGUAGE = "isChoiceLanguage";//是否是选择语言
    private static final String CHOICE_CURRENCY = "isChoiceCurrency";//是否是选择货币
    private static final String JSON_STR = "jsonStr";//json串
    private static final String CURRENT_CURRENCY_CODE = "currentCurrencyCode";//当前货币code
    private static final String CURRENT_LANGUAGE_CODE = "currentLanguageCode";//当前语言code

    /**
     * Opens the screen in currency mode, with the JSON list and the code that should show the
     * tick.
     */
    public static void showChoiceCurrencyDialog(Activity activity, String jsonStr, String currentCurrencyCode) {
        Intent intent = new Intent(activity, ChoiceCurrencyLanguageActivity.class);
        intent.putExtra(JSON_STR, jsonStr);
        intent.putExtra(CURRENT_CURRENCY_CODE, currentCurrencyCode);
        intent.putExtra(CHOICE_LANGUAGE, false);
        intent.putExtra(CHOICE_CURRENCY, true);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Opens the screen in language mode; only the language code extra is set, so the currency code
     * is absent in this mode.
     */
    public static void showChoiceLanguageDialog(Activity activity, String jsonStr, String currentLanguageCode) {
        Intent intent = new Intent(activity, ChoiceCurrencyLanguageActivity.class);
        intent.putExtra(JSON_STR, jsonStr);
        intent.putExtra(CURRENT_LANGUAGE_CODE, currentLanguageCode);
        intent.putExtra(CHOICE_LANGUAGE, true);
        intent.putExtra(CHOICE_CURRENCY, false);
        ActivityUtils.startActivity(intent);
    }


    /**
     * Both flags start false, so a launch without either extra leaves the list empty and the title
     * unset.
     */
    private boolean isChoiceLanguage = false;//是否是选择语言
    private boolean isChoiceCurrency = false;//是否是选择货币


    private String jsonStr = "";
    private String currentCurrencyCode = "";
    private String currentLanguageCode = "";

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_choice_currency_language;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Reads the launch extras into fields before initData uses them.
     */
    @Override
    public void initParam() {
        super.initParam();
        Intent intent = getIntent();
        isChoiceLanguage = intent.getBooleanExtra(CHOICE_LANGUAGE, false);
        isChoiceCurrency = intent.getBooleanExtra(CHOICE_CURRENCY, false);
        jsonStr = intent.getStringExtra(JSON_STR);
        // Each launcher sets only one of the two code extras, so the other field becomes null
        // here, replacing its empty default; only the field for the active mode is read later.
        currentCurrencyCode = intent.getStringExtra(CURRENT_CURRENCY_CODE);
        currentLanguageCode = intent.getStringExtra(CURRENT_LANGUAGE_CODE);
    }

    /**
     * Currency mode is checked first, so if both flags were true the screen would show currencies.
     */
    @Override
    public void initData() {
        super.initData();
        if (isChoiceCurrency) {
            binding.title.setText(StringUtils.getString(R.string.str_choice_currency_title));
            initChoiceCurrency();
        } else if (isChoiceLanguage) {
            binding.title.setText(StringUtils.getString(R.string.str_choice_language_title));
            initChoiceLanguage();
        }
    }

    private void initChoiceLanguage() {
        // The JSON text is expected to be an array of language objects; its order is the display
        // order.
        List<LanguageEntity> list = JSONArray.parseArray(jsonStr, LanguageEntity.class);

        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView rv = binding.rv;
        BaseQuickAdapter<LanguageEntity, BaseViewHolder> baseQuickAdapter =
                new BaseQuickAdapter<LanguageEntity, BaseViewHolder>(R.layout.layout_choice_language_item, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, LanguageEntity item) {
                        helper.setText(R.id.name, item.language);
                        // The tick shows on the entry whose identify matches the current language
                        // code, ignoring case, such as "zh-CN" against "zh-cn".
                        helper.setVisible(R.id.ivTick, StringUtils.equalsIgnoreCase(currentLanguageCode, item.identify));
                    }
                };
        rv.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's data, which is the list parsed above.
                LanguageEntity data = baseQuickAdapter.getData().get(position);

                ChoiceLanguageEvent event = new ChoiceLanguageEvent();
                event.languageName = data.language;
                event.languageCode = data.identify;
                // Subscribers receive both the display name and the code of the chosen language.
                RxBus.getDefault().post(event);

                // Goes through the overridden finish, so the screen closes with the bottom-menu
                // animation.
                finish();
            }
        });
    }

    private void initChoiceCurrency() {
        // The JSON text is expected to be an array of currency objects, shown in array order.
        List<CurrencyEntity> list = JSONArray.parseArray(jsonStr, CurrencyEntity.class);

        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView rv = binding.rv;
        BaseQuickAdapter<CurrencyEntity, BaseViewHolder> baseQuickAdapter =
                new BaseQuickAdapter<CurrencyEntity, BaseViewHolder>(R.layout.layout_choice_currency_item, list) {
                    @Override
                    protected void convert(BaseViewHolder helper, CurrencyEntity item) {
                        // The code goes in the name view and the symbol in the unit view, so a row
                        // reads like "CNY" beside "￥".
                        helper.setText(R.id.name, item.code);
                        helper.setText(R.id.unit, item.symbol);
                        // The tick marks the entry whose code matches the current currency code,
                        // ignoring case.
                        helper.setVisible(R.id.ivTick, StringUtils.equalsIgnoreCase(currentCurrencyCode, item.code));
                    }
                };
        rv.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CurrencyEntity data = baseQuickAdapter.getData().get(position);

                ChoiceCurrencyEvent event = new ChoiceCurrencyEvent();
                event.currencyCode = data.code;
                event.currencyUnit = data.symbol;
                // Subscribers receive the currency code and its symbol as the unit.
                RxBus.getDefault().post(event);

                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so these enter and exit animations replace the default
        // transition for this close.
        overridePendingTransition(R.anim.enter_bottom_menu, R.anim.exit_bottom_menu);
    }
}
