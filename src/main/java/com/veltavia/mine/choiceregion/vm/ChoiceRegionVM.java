/*
 * Holds the region picker's state and turns the server country list into a display list of letter
 * headers and region rows. requestRegionList caches the full list, and filterRegion rebuilds the
 * display from that cache by name prefix. transChoiceRegion writes the rebuilt list into
 * mRegionEntities and then signals a refresh. saveCountryRegion handles a tapped row: it either
 * reports the country to a shipping address screen, or it stores the country, currency and date
 * format and restarts the main view. When the target page is Bag, it asks for confirmation first.
 */
package com.veltavia.mine.choiceregion.vm;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.databinding.ObservableParcelable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.AppStore;
import com.veltavia.core.db.data.AppAreaData;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseCountryEntity;
import com.veltavia.mainservice.MainServiceProvider;
import com.veltavia.mainservice.events.RepeatClickTabEvent;
import com.veltavia.mine.R;
import com.veltavia.mine.choiceregion.entity.IndexBarEntity;
import com.veltavia.mine.choiceregion.entity.RegionEntity;
import com.veltavia.mine.choiceregion.model.ChoiceRegionModel;
import com.veltavia.mineservice.events.ShippingAddressChooseCountryEvent;
import com.veltavia.mineservice.params.ChooseCountryParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChoiceRegionVM extends BaseViewModel {
    public class UIChangeObservable {
    }

    //从activity/fragment传过来的参数
    public ObservableParcelable<ChooseCountryParams> mChooseCountryParams = new ObservableParcelable<>();

    private ChoiceRegionModel mModel;
    /**
     * Full list from the last successful request; filterRegion always searches this, never the
     * displayed list.
     */
    public List<ResponseCountryEntity> mResponseCountryEntities;
    /**
     * Display list mixing IndexBarEntity headers and RegionEntity rows in order, cleared and
     * refilled in place by transChoiceRegion.
     */
    public List<Object> mRegionEntities;
    public UIChangeObservable mUc;

    public ChoiceRegionVM() {
        mModel = new ChoiceRegionModel();
        mResponseCountryEntities = new ArrayList<>();
        mRegionEntities = new ArrayList<>();
        mUc = new UIChangeObservable();
    }

    /**
     * 获取可选地区列表
     */
    public void requestRegionList() {
        // Results arrive on the main thread, so both callbacks can update the lists and UI events
        // directly.
        mModel.requestRegionList(new ResponseObserver<List<ResponseCountryEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<ResponseCountryEntity> data) {
                // The cache is replaced rather than appended, so a repeated request leaves no
                // duplicates.
                mResponseCountryEntities.clear();
                mResponseCountryEntities.addAll(data);
                transChoiceRegion(data);
            }

            @Override
            public void onFailed(int ret, String msg) {
                // On failure the cache and the displayed list keep their previous contents; only
                // the no-data event fires.
                getUCRefresh().getMNoDataEvent().call();
            }
        });
    }

    /**
     * 过滤地区
     */
    public void filterRegion(String searchText) {
        // An empty or null query restores the full cached list with its headers.
        if (StringUtils.isEmpty(searchText)) {
            transChoiceRegion(mResponseCountryEntities);
        } else {
            List<ResponseCountryEntity> list = (List<ResponseCountryEntity>) CollectionUtils.select(mResponseCountryEntities, new CollectionUtils.Predicate<ResponseCountryEntity>() {
                @Override
                public boolean evaluate(ResponseCountryEntity responseCountryEntity) {
                    // Case-insensitive prefix match on the English name, so "ger" matches Germany
                    // but not Algeria. Matches keep cache order, and because each one starts with
                    // the query they normally fall under one header.
                    return responseCountryEntity.englishName.toLowerCase().startsWith(searchText.toLowerCase());
                }
            });
            transChoiceRegion(list);
        }
    }

    /**
     * 填充选择地区列表
     */
    public void transChoiceRegion(List<ResponseCountryEntity> data) {
        List<Object> list = new ArrayList<>();
        // Null or empty input yields an empty display list, and the refresh event still fires.
        if (CollectionUtils.isNotEmpty(data)) {
            String itemBefore = "";
            for (int i = 0; i < data.size(); i++) {
                ResponseCountryEntity item = data.get(i);
                // A header is added whenever an item's first character differs from the previous
                // item's, so groups follow runs in input order. For example, Albania, Algeria,
                // Belgium gives A, Albania, Algeria, B, Belgium. The comparison uses the raw
                // character, while the stored header is uppercased.
                String letter = item.englishName.substring(0, 1);
                if (!StringUtils.equals(letter, itemBefore)) {
                    itemBefore = letter;
                    IndexBarEntity indexBarEntity = new IndexBarEntity();
                    indexBarEntity.letter = letter.toUpperCase();
                    list.add(indexBarEntity);
                }
                // Each server entity is copied into a RegionEntity, so the row binder and
                // saveCountryRegion get the flag, codes, currency and date format.
                RegionEntity regionEntity = new RegionEntity();
                regionEntity.id = item.id;
                regionEntity.nationalFlagUrl = item.nationalFlagUrl;
                regionEntity.countryCode = item.countryCode;
                regionEntity.englishName = item.englishName;
                regionEntity.currencyCode = item.currencyCode;
                regionEntity.currencySymbol = item.currencySymbol;
                regionEntity.dateFormatType = item.dateFormatType;
                list.add(regionEntity);
            }
        }
        // Refilling the same list object keeps any holder of the reference current; the refresh
        // event then tells the view to redraw.
        mRegionEntities.clear();
        mRegionEntities.addAll(list);
        getUCRefresh().getMRefreshStatusEvent().setValue(true);
    }

    /**
     * 选择国家
     */
    public void saveCountryRegion(RegionEntity region) {
        // Posted first on every tap, whichever branch follows.
        RxBus.getDefault().post(new RepeatClickTabEvent(0));

        if (!AppStore.isLogin()) {
            AppStore.logout();
        }

        // The host screen must set the params before a row is tapped, because the branches below
        // read them directly.
        ChooseCountryParams chooseCountryParams = mChooseCountryParams.get();
        if (!AppStore.isLogin()) {
            AppStore.logout();
        }
        // Shipping address path: the code and name are only posted back and this screen closes,
        // and no region, currency or date format is stored.
        if (chooseCountryParams.isChooseShippingAddressCountry) {
            //添加修改地址页，选择国家地址
            ShippingAddressChooseCountryEvent event = new ShippingAddressChooseCountryEvent();
            event.countryCode = region.countryCode;
            event.englishName = region.englishName;
            RxBus.getDefault().post(event);
            finish();
        } else {
            // Only the Bag target asks for confirmation; other targets save and restart at once.
            if ("Bag".equals(chooseCountryParams.targetPage)) {
                //展示dialog提示确认
                GlobalDialog dialog = new GlobalDialog(ActivityUtils.getTopActivity());
                dialog.setDoubleBtnMode();
                FontTextView dialogTitle = (FontTextView) dialog.getTitle();
                dialogTitle.setTextSize(16);
                dialogTitle.setFontTextView(FontTextView.FONT_BOLD);
                dialog.setTitle(StringUtils.getString(R.string.str_confirm_change_country_title));
                TextView tv = dialog.getContent();
                tv.setTextSize(14);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#ed8244"));
                dialog.setContent(StringUtils.getString(R.string.str_confirm_change_country_content));
                dialog.setButtonLeft(StringUtils.getString(R.string.str_global_dialog_cancel));
                dialog.setButtonRight(StringUtils.getString(R.string.str_global_dialog_confirm));
                dialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
                    @Override
                    public void onClickLeftBtn() {
                        // Cancel just closes the dialog, and nothing is stored.
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRightBtn() {
                        dialog.dismiss();
                        // Confirm saves the country to the database and the currency and date
                        // format through LocaleUtils before closing every activity, so the main
                        // view reopens at Bag with the new region.
                        AppAreaData data = new AppAreaData();
                        data.countryCode = region.countryCode;
                        data.englishName = region.englishName;
                        AppDatabase.getInstance().getAppAreaDao().saveCountryRegion(data);
                        LocaleUtils.saveCurrencyUnit(region.currencySymbol);
                        LocaleUtils.saveCurrencyName(region.currencyCode);
                        LocaleUtils.saveDataFormat(region.dateFormatType);
                        ActivityUtils.finishAllActivities();
                        MainServiceProvider.INSTANCE.startMainView(Utils.getApp(), chooseCountryParams.targetPage);
                    }

                    @Override
                    public void onClickBtn() {
                    }
                });
                dialog.show();
            } else {
                // Same save and restart as the dialog's confirm action but without asking, and the
                // main view opens at whatever targetPage was passed.
                AppAreaData data = new AppAreaData();
                data.countryCode = region.countryCode;
                data.englishName = region.englishName;
                AppDatabase.getInstance().getAppAreaDao().saveCountryRegion(data);
                LocaleUtils.saveCurrencyUnit(region.currencySymbol);
                LocaleUtils.saveCurrencyName(region.currencyCode);
                LocaleUtils.saveDataFormat(region.dateFormatType);
                ActivityUtils.finishAllActivities();
                MainServiceProvider.INSTANCE.startMainView(Utils.getApp(), chooseCountryParams.targetPage);
            }
        }
    }
}
