/*
 * Holds the state of the category screen: which page style to show, the category list, and the hot
 * words used as a search hint. Each request goes through CategoryModel with a ResponseObserver.
 * That observer hands its subscription to addSubscribe, writes the result into observable fields,
 * and then signals the view through page-status, refresh or one-shot events. onResume reloads only
 * the hot words. requestChoosePage and requestCategoryList run only when a caller invokes them. A
 * click on the search area reads the current hint and opens search with it.
 */
package com.veltavia.category.category.vm;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableParcelable;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.category.category.model.CategoryModel;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseCategoryEntity;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.coreres.log.SpmConstant;
import com.veltavia.coreres.log.UbrSpmLog;
import com.veltavia.searchservice.SearchServiceProvider;
import com.veltavia.searchservice.params.SearchParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class CategoryVM extends BaseViewModel {

    /**
     * Source of all three requests; each method takes a ResponseObserver and reports back only
     * through it.
     */
    private CategoryModel mModel;

    /**
     * Events the view observes; they carry no value (Void), so call() only signals that the
     * matching observable field has just been updated.
     */
    public static class UIChangeObservable {
        //显示那页
        public SingleLiveEvent<Void> mChoosePageEvent = new SingleLiveEvent<>();
        /**
         * Called after every hot-word request, on success with or without data and on failure, so
         * the view always hears that the request ended.
         */
        public SingleLiveEvent<Void> mSearchHotWordEvent = new SingleLiveEvent<>();
    }

    public CategoryVM() {
        mModel = new CategoryModel();
        mUc = new UIChangeObservable();
        mSearchHotWordEntity = new ObservableParcelable<>();
        mIsFirst = new ObservableBoolean(true);
        // Starts at -1, meaning no page style has arrived yet; requestChoosePage replaces it on
        // success.
        mChoosePage = new ObservableInt(-1);

        mCategoryEntities = new ObservableArrayList<>();
        mSearchHotWordEntities = new ObservableArrayList<>();
    }

    public UIChangeObservable mUc;

    /**
     * Current search hint; null until a non-empty hot-word response arrives, then the first word
     * of the latest such response.
     */
    public ObservableParcelable<ResponseSearchHotWordEntity> mSearchHotWordEntity;
    public ObservableBoolean mIsFirst;
    public ObservableInt mChoosePage;

    public ObservableArrayList<ResponseCategoryEntity> mCategoryEntities;
    public ObservableArrayList<ResponseSearchHotWordEntity> mSearchHotWordEntities;

    @Override
    public void onResume() {
        super.onResume();
        // Hot words are requested on every resume, so the hint is reloaded each time the screen
        // comes back.
        requestShaderSearch();
    }

    public void requestChoosePage() {
        mModel.requestCategoryStyle(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The subscription goes to addSubscribe so the base class holds it with the view
                // model's other requests.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {
                // The body must be a plain integer string, for example "2" sets 2; a non-numeric
                // body such as "a" makes Integer.parseInt throw NumberFormatException.
                mChoosePage.set(Integer.parseInt(s));
                // Fired after the set so observers read the new page value, not -1.
                mUc.mChoosePageEvent.call();
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure mChoosePage keeps its old value and only the error page is shown.
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }

    public void requestCategoryList() {
        mModel.requestCategoryList(new ResponseObserver<List<ResponseCategoryEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<ResponseCategoryEntity> responseCategoryEntities) {
                // Cleared before the emptiness check so an empty response leaves no old rows
                // behind.
                mCategoryEntities.clear();
                // CollectionUtils.isNotEmpty is false for both null and an empty list, so either
                // case shows the no-data state.
                if (CollectionUtils.isNotEmpty(responseCategoryEntities)) {
                    mCategoryEntities.addAll(responseCategoryEntities);
                    getUCPageStatus().getMPageShowContent().call();
                } else {
                    getUCPageStatus().getMPageNotData().call();
                }
                // The refresh status is set to true on both success branches and on failure, so a
                // refresh never stays pending.
                getUCRefresh().getMRefreshStatusEvent().setValue(true);
            }

            @Override
            public void onFailed(int code, String msg) {
                // The list is cleared on failure as well, so the error page never sits over old
                // categories.
                mCategoryEntities.clear();
                getUCRefresh().getMRefreshStatusEvent().setValue(true);
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }

    public void requestShaderSearch() {
        mModel.requestShaderSearch(new ResponseObserver<List<ResponseSearchHotWordEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<ResponseSearchHotWordEntity> responseSearchHotWordEntities) {
                // Unlike the category list, an empty or null response keeps the previous hot words
                // and hint unchanged.
                if (CollectionUtils.isNotEmpty(responseSearchHotWordEntities)) {
                    mSearchHotWordEntities.clear();
                    // Caps the list at seven: for 10 words, subList(0, 7) keeps indices 0 to 6;
                    // for 5 words, all five are added.
                    if (CollectionUtils.size(responseSearchHotWordEntities) > 7) {
                        mSearchHotWordEntities.addAll(responseSearchHotWordEntities.subList(0, 7));
                    } else {
                        mSearchHotWordEntities.addAll(responseSearchHotWordEntities);
                    }
                    // The hint is the first word of the full response, which is also the first
                    // entry of the trimmed list.
                    mSearchHotWordEntity.set(responseSearchHotWordEntities.get(0));
                }
                mUc.mSearchHotWordEvent.call();
            }

            @Override
            public void onFailed(int code, String msg) {
                mUc.mSearchHotWordEvent.call();
            }
        });
    }

    /**
     * Used as the click handler of the banner and card in FragmentCategoryBindingImpl. It logs the
     * search SPM event, then passes the hint held at click time as JSON, with the source page set
     * to "category".
     */
    public void onClickCategory(View view) {
        UbrSpmLog.addEvent(SpmConstant.getCategorySearch());
        ResponseSearchHotWordEntity entity = mSearchHotWordEntity.get();
        SearchParams params = new SearchParams();
        params.arLastPageName = "category";
        params.mHintSearchKeywordJson = JSON.toJSONString(entity);
        SearchServiceProvider.INSTANCE.startSearch(params);
    }

}
