/*
 * Backs the search preview screen: it loads hot search words and mixes them with product keywords
 * from mSearchParams into numbered pages, which onClickUpdateHotSearch shows one at a time. It
 * also fetches keyword suggestions, builds the recent-search list with a collapse marker, and
 * loads recently viewed goods. Results reach the view through the SingleLiveEvent fields of mUc
 * and the observable fields, and each network subscription is handed to addSubscribe. startSearch
 * waits 200 ms, cancelling any earlier pending wait, before it saves history, logs the word and
 * routes to results. mSearchParams must hold a value before a hot-search response arrives, because
 * paging reads its keyword JSON.
 */
package com.veltavia.search.search.vm;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableMap;
import androidx.databinding.ObservableParcelable;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.MapUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.RecentlyStore;
import com.veltavia.coreres.db.SearchProductStore;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.FeatureKeywordEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.http.model.SearchLogModel;
import com.veltavia.coreres.utils.RouterUtils;
import com.veltavia.coreres.utils.RxTimerUtils;
import com.veltavia.search.search.model.SearchPreviewModel;
import com.veltavia.searchservice.params.SearchParams;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SearchPreviewVM extends BaseViewModel {
    private final SearchPreviewModel mModel = new SearchPreviewModel();

    /**
     * Recently viewed goods, replaced as a whole on each successful requestViewedList response
     * before mRecentlyViewedEvent fires.
     */
    public final ObservableArrayList<ResponseGoodsEntity> mGoodsEntities = new ObservableArrayList<>();

    //是否展开
    public ObservableBoolean mIsExpandMore = new ObservableBoolean(false);
    //热搜词数据的位置
    public int mHotWordPosition = 0;
    //热搜词分组数据
    public ObservableMap<Integer, List<ResponseSearchHotWordEntity>> mSearchHotWordMaps = new ObservableArrayMap<>();
    //搜索参数
    public ObservableParcelable<SearchParams> mSearchParams = new ObservableParcelable<>();


    public UIChangeObservable mUc = new UIChangeObservable();

    public static class UIChangeObservable {
        //联想词数据的观察者
        public SingleLiveEvent<List<FeatureKeywordEntity>> mUpdateFeatureKeywordEvent = new SingleLiveEvent<>();
        //热搜数据的观察者
        public SingleLiveEvent<List<ResponseSearchHotWordEntity>> mUpdateSearchHotWordEvent = new SingleLiveEvent<>();
        //最近搜索
        public SingleLiveEvent<List<Object>> mUpdateHistorySearchEvent = new SingleLiveEvent<>();
        //最近浏览
        public SingleLiveEvent<Void> mRecentlyViewedEvent = new SingleLiveEvent<>();

    }

    /**
     * Handle of the pending 200 ms timer in startSearch, kept so that a new search can cancel the
     * previous one.
     */
    private Disposable mDisposable;

    public void requestHotSearch() {
        mModel.requestHotSearch(new ResponseObserver<List<ResponseSearchHotWordEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onFailed(int code, String message) {

            }

            @Override
            public void onSuccess(List<ResponseSearchHotWordEntity> pdBeans) {
                // Old pages are dropped first so that a shorter response leaves no stale pages
                // behind.
                mSearchHotWordMaps.clear();
                List<ResponseSearchHotWordEntity> productSearchKeyword = getProductSearchKeyword();
                //商品关键词为空而热搜词不为空
                if (CollectionUtils.isEmpty(productSearchKeyword) && CollectionUtils.isNotEmpty(pdBeans)) {
                    // Only hot words: pages of 8, so 20 words give pages 0 to 2 holding 8, 8 and
                    // 4; these pages are subList views of the response list.
                    int position = 0;
                    //分页加载
                    for (int i = 0; i < pdBeans.size(); i = i + 8) {
                        List<ResponseSearchHotWordEntity> page = pdBeans.subList(i, Math.min(i + 8, pdBeans.size()));
                        mSearchHotWordMaps.put(position, page);
                        position++;
                    }
                } else if (CollectionUtils.isNotEmpty(productSearchKeyword) && CollectionUtils.isEmpty(pdBeans)) {
                    //分页加载
                    int position = 0;
                    // Only product keywords: pages of 2, so 5 keywords give pages holding 2, 2 and
                    // 1.
                    for (int i = 0; i < productSearchKeyword.size(); i = i + 2) {
                        List<ResponseSearchHotWordEntity> page = productSearchKeyword.subList(i, Math.min(i + 2, productSearchKeyword.size()));
                        mSearchHotWordMaps.put(position, page);
                        position++;
                    }
                } else if (CollectionUtils.isNotEmpty(productSearchKeyword) && CollectionUtils.isNotEmpty(pdBeans)) {
                    // Both present: each page takes the next 2 product keywords plus 6 hot words,
                    // or 8 hot words once the product keywords run out, and the loop stops at the
                    // first round where both batches are empty. With 3 product keywords and 20 hot
                    // words, page 0 is p0-p1 plus h0-h5, page 1 is p2 plus h6-h11, page 2 is
                    // h12-h19, and the next round finds both empty.
                    boolean isCycle = true;
                    int position = 0;
                    List<ResponseSearchHotWordEntity> productWords = new ArrayList<>();
                    List<ResponseSearchHotWordEntity> hotWords = new ArrayList<>();
                    int hotOffset = 0;
                    while (isCycle) {
                        // The product offset follows the page index, but hot words need their own
                        // running offset because their batch size switches between 6 and 8.
                        productWords = getBatchWord(2, position * 2, productSearchKeyword);
                        if (CollectionUtils.isEmpty(productWords)) {
                            hotWords = getBatchWord(8, hotOffset, pdBeans);
                        } else {
                            hotWords = getBatchWord(6, hotOffset, pdBeans);
                        }
                        hotOffset += hotWords.size();
                        if (CollectionUtils.isEmpty(productWords) && CollectionUtils.isEmpty(hotWords)) {
                            isCycle = false;
                        }

                        // The empty closing round is not stored, so the keys stay contiguous.
                        if (isCycle) {
                            ArrayList<ResponseSearchHotWordEntity> page = new ArrayList<>(productWords);
                            page.addAll(hotWords);
                            mSearchHotWordMaps.put(position, page);
                        }
                        position++;
                    }
                }

                // Restarting at page 0 and publishing at once shows the first page of the new
                // data, or an empty list if no pages were built.
                mHotWordPosition = 0;
                onClickUpdateHotSearch(null);
            }
        });
    }

    /**
     * Returns up to sum items starting at position. An offset past the end, such as position 4 on
     * 3 items, makes subList throw, and the method then returns an empty list; this is how the
     * paging loop detects that a source is used up.
     */
    private List<ResponseSearchHotWordEntity> getBatchWord(int sum, int position, List<ResponseSearchHotWordEntity> names) {
        List<ResponseSearchHotWordEntity> response;
        try {
            response = names.subList(position, Math.min(position + sum, names.size()));
        } catch (Exception e) {
            response = new ArrayList<>();
        }
        return response;
    }

    /**
     * Turns the JSON string array in the search params into entities whose keyword and words hold
     * the same text and which are flagged productTag; an empty or absent string yields an empty
     * list.
     */
    private List<ResponseSearchHotWordEntity> getProductSearchKeyword() {
        List<ResponseSearchHotWordEntity> mProductKeyword = new ArrayList();
        String json = mSearchParams.get().mProductSearchKeywordJson;
        if (!StringUtils.isEmpty(json)) {
            List<String> keyword = JSONArray.parseArray(json, String.class);
            CollectionUtils.forAllDo(keyword, new CollectionUtils.Closure<String>() {
                @Override
                public void execute(int i, String str) {
                    ResponseSearchHotWordEntity word = new ResponseSearchHotWordEntity();
                    word.keyword = str;
                    word.words = word.keyword;
                    word.productTag = true;
                    mProductKeyword.add(word);
                }
            });

        }
        return mProductKeyword;
    }

    /**
     * 关键词联想
     */
    public void requestFeatureKeywordByKeyword(String keyword) {
        // Empty input sends no request and publishes nothing, leaving the last published
        // suggestions untouched.
        if (StringUtils.isEmpty(keyword)) {
            return;
        }

        mModel.requestFeatureKeywordByKeyword(keyword, new ResponseObserver<List<FeatureKeywordEntity>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onFailed(int code, String message) {

            }

            @Override
            public void onSuccess(List<FeatureKeywordEntity> list) {
                List<FeatureKeywordEntity> newList = list;
                // A null body is published as an empty list so that observers never receive null.
                if (null == newList) {
                    newList = new ArrayList<>();
                }
                mUc.mUpdateFeatureKeywordEvent.setValue(newList);
            }
        });
    }

    //最近搜索
    public void requestHistorySearch() {
        // Collapsed, only entries 0 to 5 are kept, and a bare Object is appended as a marker when
        // more than 6 entries exist; expanded, all entries are kept and no marker is added. For 9
        // stored entries, the collapsed list holds 6 entries plus the marker, and the expanded
        // list holds 9.
        boolean isExpandMore = mIsExpandMore.get();
        List<Object> travelListResponse = new ArrayList<>();

        List<ResponseSearchHotWordEntity> mSearchProductHistory = SearchProductStore.getAllSearchProductHistory();
        if (CollectionUtils.isNotEmpty(mSearchProductHistory)) {
            for (int i = 0; i < mSearchProductHistory.size(); i++) {
                if (isExpandMore || i <= 5) {
                    travelListResponse.add(mSearchProductHistory.get(i));
                }
            }

            if (!isExpandMore && mSearchProductHistory.size() > 6) {
                travelListResponse.add(new Object());
            }

        }
        mUc.mUpdateHistorySearchEvent.setValue(travelListResponse);
    }

    //搜索词记录
    public void searchLog(String searchWord) {
        // The result is not used: both success and failure are ignored.
        new SearchLogModel.SearchParamBuilder().setSearchWords(searchWord).build().request(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onFailed(int code, String message) {

            }

            @Override
            public void onSuccess(String s) {
            }
        });
    }

    //保存搜索历史
    public void saveSearchProductHistory(ResponseSearchHotWordEntity entity) {
        SearchProductStore.saveSearchProductHistory(entity);
    }

    //最近浏览
    public void requestViewedList() {
        List<String> viewedProductId = RecentlyStore.getRecentlyViewedProductId();
        // With no stored IDs no request is sent, and the page switches to its no-data state
        // instead.
        if (CollectionUtils.isEmpty(viewedProductId)) {
            getUCPageStatus().getMPageNotData().call();
            return;
        }

        mModel.requestRecentlyViewed(viewedProductId, new ResponseObserver<List<ResponseGoodsEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                getUCPageStatus().getMPageErrorEvent().call();

            }

            @Override
            public void onSuccess(List<ResponseGoodsEntity> responseGoodsEntities) {
                //移除空数据
                responseGoodsEntities.removeIf(productEntity -> Objects.isNull(productEntity));
                // Cleared before adding so the list mirrors this response; a response of only
                // nulls leaves it empty and still fires the event.
                mGoodsEntities.clear();

                if (!CollectionUtils.isEmpty(responseGoodsEntities)) {
                    mGoodsEntities.addAll(responseGoodsEntities);
                }
                mUc.mRecentlyViewedEvent.call();

            }
        });
    }

    public void onClickExpand() {
        // Toggles the collapsed state, then rebuilds the history list so the marker and the hidden
        // entries follow it.
        if (mIsExpandMore.get()) {
            mIsExpandMore.set(false);
        } else {
            mIsExpandMore.set(true);
        }
        requestHistorySearch();

    }


    public void startSearch(ResponseSearchHotWordEntity wordEntity) {
        // Disposing the pending timer means only the last call within 200 ms goes on to save, log
        // and route.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        //延迟200毫秒后跳转搜索结果
        RxTimerUtils.timer(200L)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // A null entry still lets the timer run, but nothing happens when it
                        // fires.
                        if (wordEntity != null) {
                            // Typed words carry only keyword, and the history keeps entries by
                            // words.
                            if (StringUtils.isEmpty(wordEntity.words)) {
                                wordEntity.words = wordEntity.keyword;
                            }
                            saveSearchProductHistory(wordEntity);
                            String keyword = wordEntity.words;
                            // Logging is skipped when words is still empty, which happens only if
                            // keyword was empty as well; the entry is still saved and routed.
                            if (!StringUtils.isEmpty(keyword)) {
                                searchLog(keyword);
                            }
                            RouterUtils.router(wordEntity, AddBagLogModel.PageNameConstants.SEARCH_RESULT, "category_list");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    public void onClickDeleteRecentlySearched(View view) {
        // Publishes an empty list directly instead of reading the cleared store again.
        SearchProductStore.deleteAllSearchProductHistory();
        mUc.mUpdateHistorySearchEvent.setValue(new ArrayList<>());
    }

    //换一组热搜词
    public void onClickUpdateHotSearch(View view) {
        // Without pages, an empty list is published so that the hot-word area is cleared.
        if (MapUtils.isEmpty(mSearchHotWordMaps)) {
            mUc.mUpdateSearchHotWordEvent.setValue(new ArrayList<>());
            return;
        }

        // Reads the current page and then advances, so with 3 pages successive calls show pages 0,
        // 1, 2, 0 and so on.
        List<ResponseSearchHotWordEntity> list = mSearchHotWordMaps.get(mHotWordPosition++);
        mUc.mUpdateSearchHotWordEvent.setValue(list);
        if (mHotWordPosition >= mSearchHotWordMaps.size()) {
            mHotWordPosition = 0;
        }
    }


}
