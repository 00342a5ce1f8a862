/*
 * View model for the country picker: it keeps the full server list, turns any subset into a flat
 * list of letter headers and region rows, and announces each rebuild through the refresh event the
 * activity observes. requestRegionList fills the full list, filterRegion narrows it by name
 * prefix, and both feed transChoiceRegion. saveCountryRegion posts the chosen region on RxBus and
 * closes the screen.
 */
package com.veltavia.main.launch.chooselanguage.country;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableParcelable;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseCountryEntity;
import com.veltavia.main.launch.chooselanguage.country.entity.IndexBarEntity;
import com.veltavia.main.launch.chooselanguage.country.entity.RegionEntity;
import com.veltavia.mainservice.events.ChoiceCountryEvent;
import com.veltavia.mainservice.params.ChoiceCountryParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChoiceCountryVM extends BaseViewModel {

    private ChoiceCountryModel mModel;
    public ObservableParcelable<ChoiceCountryParams> mChooseCountryParams;
    /**
     * Full, unfiltered server result; filterRegion searches this list in both branches, never the
     * filtered one.
     */
    public List<ResponseCountryEntity> mResponseCountryEntities;
    /**
     * Mixed IndexBarEntity and RegionEntity items; the activity reads this same list instance when
     * the refresh event fires.
     */
    public List<Object> mRegionEntities;

    public ChoiceCountryVM() {
        mModel = new ChoiceCountryModel();
        mChooseCountryParams = new ObservableParcelable<>();
        mResponseCountryEntities = new ArrayList<>();
        mRegionEntities = new ArrayList<>();
    }

    public void filterRegion(String keyword) {
        if (StringUtils.isEmpty(keyword)) {
            transChoiceRegion(mResponseCountryEntities);
        } else {
            List<ResponseCountryEntity> filterList = (List<ResponseCountryEntity>) CollectionUtils.select(mResponseCountryEntities, new CollectionUtils.Predicate<ResponseCountryEntity>() {
                @Override
                public boolean evaluate(ResponseCountryEntity item) {
                    // Case-insensitive prefix match on englishName, so keyword "ch" keeps "China"
                    // and "Chile" but not "Czechia".
                    return item.englishName.toLowerCase().startsWith(keyword.toLowerCase());
                }
            });
            transChoiceRegion(filterList);
        }
    }

    public void transChoiceRegion(List<ResponseCountryEntity> responses) {
        List<Object> entityList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(responses)) {
            String lastLetter = "";
            for (int i = 0; i < responses.size(); i++) {
                ResponseCountryEntity countryEntity = responses.get(i);
                // Each englishName must be non-empty for substring(0, 1); the raw first character
                // is compared, while the header stores it upper-cased.
                String letter = countryEntity.englishName.substring(0, 1);
                // A header is added at each change of first character, so ["Albania", "Algeria",
                // "Brazil"] becomes [A, Albania, Algeria, B, Brazil]; input that is not grouped by
                // initial repeats letters.
                if (!StringUtils.equals(letter, lastLetter)) {
                    IndexBarEntity indexBarEntity = new IndexBarEntity();
                    indexBarEntity.letter = letter.toUpperCase();
                    entityList.add(indexBarEntity);
                    lastLetter = letter;
                }

                RegionEntity regionEntity = new RegionEntity();
                regionEntity.id = countryEntity.id;
                regionEntity.countryCode = countryEntity.countryCode;
                regionEntity.englishName = countryEntity.englishName;
                regionEntity.currencyCode = countryEntity.currencyCode;
                regionEntity.currencySymbol = countryEntity.currencySymbol;
                regionEntity.dateFormatType = countryEntity.dateFormatType;
                entityList.add(regionEntity);
            }
        }
        // Cleared and refilled in place rather than replaced, so the reference the activity holds
        // stays valid; empty input yields an empty list.
        mRegionEntities.clear();
        mRegionEntities.addAll(entityList);
        getUCRefresh().getMRefreshStatusEvent().setValue(true);
    }

    public void requestRegionList() {
        mModel.requestRegionList(new ResponseObserver<List<ResponseCountryEntity>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                // Passes the subscription to addSubscribe, inherited from BaseViewModel.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<ResponseCountryEntity> entity) {
                // The full list is stored before transforming so that later filtering starts from
                // the whole server result.
                mResponseCountryEntities.clear();
                mResponseCountryEntities.addAll(entity);
                transChoiceRegion(entity);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                getUCRefresh().getMNoDataEvent().call();
            }
        });
    }

    public void saveCountryRegion(RegionEntity regionEntity) {
        ChoiceCountryEvent choiceRegionEvent = new ChoiceCountryEvent();
        // Only the display and currency fields are copied; the region id is not part of the event.
        choiceRegionEvent.countryCode = regionEntity.countryCode;
        choiceRegionEvent.englishName = regionEntity.englishName;
        choiceRegionEvent.currencyCode = regionEntity.currencyCode;
        choiceRegionEvent.currencySymbol = regionEntity.currencySymbol;
        choiceRegionEvent.dateFormatType = regionEntity.dateFormatType;
        RxBus.getDefault().post(choiceRegionEvent);
        finish();
    }
}
