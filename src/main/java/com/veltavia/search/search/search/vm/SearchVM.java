/*
 * Drives a search entry screen for three search types (product, forum and forum product), chosen
 * by the searchTypeEnum held in mSearchParams. requestHistorySearch reads that type's recent words
 * from RecentlyStore, wraps them as HistorySearchEntity items and publishes the list through mUc.
 * onClickExpand flips the expand flag and rebuilds that list. onClickSearch picks the keyword
 * (typed text, else the hint), saves it through saveHistorySearch and routes to the result screen
 * for the type. requestHotSearch loads hot words through SearchModel into mSearchHotWordEntities
 * and then signals the view.
 */
package com.veltavia.search.search.search.vm;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.RecentlyStore;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseSearchHotWordEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.http.model.SearchLogModel;
import com.veltavia.forumservice.ForumServiceProvider;
import com.veltavia.forumservice.params.ForumSearchResultParams;
import com.veltavia.forumservice.params.ForumSelectSearchResultParams;
import com.veltavia.search.search.search.entity.HistorySearchEntity;
import com.veltavia.search.search.search.model.SearchModel;
import com.veltavia.searchservice.SearchServiceProvider;
import com.veltavia.searchservice.enums.SearchTypeEnum;
import com.veltavia.searchservice.params.SearchParams;
import com.veltavia.searchservice.params.SearchResultParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchVM extends BaseViewModel {
    /**
     * Its searchTypeEnum selects which recent-word store, jumpType and result route every method
     * here uses.
     */
    public ObservableParcelable<SearchParams> mSearchParams = new ObservableParcelable<>();
    private SearchModel mModel;


    /**
     * Bound input text; onClickSearch falls back to mInputHintKeyword only when this is null or
     * empty.
     */
    public ObservableField<String> mInputKeyword = new ObservableField<String>();
    public ObservableField<String> mInputHintKeyword = new ObservableField<String>();
    /**
     * False caps the history at six words plus a trailing marker item; true lists every stored
     * word.
     */
    public ObservableBoolean mIsExpandMore = new ObservableBoolean(false);


    /**
     * Holds the last non-empty hot-word response; an empty or failed response leaves the previous
     * contents in place.
     */
    public ObservableArrayList<ResponseSearchHotWordEntity> mSearchHotWordEntities;

    /**
     * One-shot events for the view: the built history list, and a signal that the hot-word request
     * ended, on success or failure.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<List<Object>> mHistorySearchEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> mSearchHotWordEvent = new SingleLiveEvent<>();
    }

    public UIChangeObservable mUc;

    public SearchVM() {
        super();
        mModel = new SearchModel();
        mSearchHotWordEntities = new ObservableArrayList<>();
        mUc = new UIChangeObservable();
    }

    /**
     * 请求历史搜索词
     */
    public void requestHistorySearch() {
        // The flag is read once, so the cut-off test and the marker test below use the same state
        // for this build.
        boolean isExpand = mIsExpandMore.get();
        List<Object> historyWords = new ArrayList<>();
        List<String> recentWords = new ArrayList<>();

        // A missing mSearchParams or a type outside the three handled ones leaves the list empty,
        // and the empty list is still published.
        SearchParams searchParams = mSearchParams.get();
        SearchTypeEnum searchTypeEnum = searchParams == null ? null : searchParams.searchTypeEnum;
        if(searchTypeEnum == SearchTypeEnum.SEARCH_PRODUCT) {
            recentWords.addAll(RecentlyStore.getRecentlySearchWords());
        } else if(searchTypeEnum == SearchTypeEnum.SEARCH_FORUM) {
            recentWords.addAll(RecentlyStore.getForumRecentlySearchWords());
        } else if(searchTypeEnum == SearchTypeEnum.SEARCH_FORUM_PRODUCT) {
            recentWords.addAll(RecentlyStore.getForumProductRecentlySearchWords());
        }

        if (CollectionUtils.isNotEmpty(recentWords)) {
            for (int i = 0; i < recentWords.size(); i++) {
                // With i <= 5, indexes 0 to 5 pass, so the collapsed list holds six words; with 10
                // stored words, only words 0 to 5 are wrapped.
                if (isExpand || i <= 5) {
                    HistorySearchEntity byProductEntity = new HistorySearchEntity();
                    byProductEntity.words = recentWords.get(i);
                    // jumpType records which of the three search types the entry came from, as a
                    // string key.
                    if(searchTypeEnum == SearchTypeEnum.SEARCH_PRODUCT) {
                        byProductEntity.jumpType = "keyword";
                    } else if(searchTypeEnum == SearchTypeEnum.SEARCH_FORUM) {
                        byProductEntity.jumpType = "forumKeyword";
                    } else if(searchTypeEnum == SearchTypeEnum.SEARCH_FORUM_PRODUCT) {
                        byProductEntity.jumpType = "forumSelectProductKeyword";
                    }

                    historyWords.add(byProductEntity);
                }
            }

            // A plain Object is appended as a marker only when collapsed and more than six words
            // exist; 7 words give 6 entries plus the marker, while exactly 6 words give no marker.
            if (!isExpand && recentWords.size() > 6) {
                historyWords.add(new Object());
            }
        }

        // Published even when empty, so observers get a fresh list on every call.
        mUc.mHistorySearchEvent.setValue(historyWords);
    }

    /**
     * 保存历史搜索词汇
     */
    public void saveHistorySearch(String searchWords) {
        // Null or empty words are not stored; a whitespace-only word is not filtered here, but
        // onClickSearch rejects it before calling.
        if(StringUtils.isEmpty(searchWords)) {
            return;
        }
        // mSearchParams is dereferenced without a null check, so it must hold a value before any
        // non-empty word is saved; types outside the three handled ones store nothing.
        SearchTypeEnum searchTypeEnum = mSearchParams.get().searchTypeEnum;
        if(searchTypeEnum == SearchTypeEnum.SEARCH_PRODUCT) {
            RecentlyStore.saveRecentlySearchWords(searchWords);
        } else if(searchTypeEnum == SearchTypeEnum.SEARCH_FORUM) {
            RecentlyStore.saveForumRecentlySearchWords(searchWords);
        } else if(searchTypeEnum == SearchTypeEnum.SEARCH_FORUM_PRODUCT) {
            RecentlyStore.saveForumProductRecentlySearchWords(searchWords);
        }
    }


    /**
     * 请求热门搜索词
     */
    public void requestHotSearch() {
        // The disposable is registered through addSubscribe together with this view model's other
        // requests.
        mModel.requestHotSearch(1, new ResponseObserver<List<ResponseSearchHotWordEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<ResponseSearchHotWordEntity> homeWrapEntities) {
                // Only a non-empty response replaces the list, so an empty result keeps the
                // previous hot words.
                if (CollectionUtils.isNotEmpty(homeWrapEntities)) {
                    mSearchHotWordEntities.clear();
                    mSearchHotWordEntities.addAll(homeWrapEntities);
                }
                // The signal is sent on both success and failure, so the view can go on after
                // either outcome.
                mUc.mSearchHotWordEvent.call();
            }

            @Override
            public void onFailed(int errorCode, String message) {
                mUc.mSearchHotWordEvent.call();
            }
        });
    }

    /**
     * 清除输入框点击
     *
     * @param view
     */
    public void onClickClear(View view) {
        // An empty string rather than null clears the input; onClickSearch then treats it as no
        // input and uses the hint.
        mInputKeyword.set("");
    }

    /**
     * 搜索按钮的点击
     *
     * @param view
     */
    public void onClickSearch(View view) {
        // Without params there is no search type to route on, so the click is ignored.
        SearchParams searchParams = mSearchParams.get();
        if(searchParams == null) {
            return;
        }

        // The top activity is taken as the navigation context for the two forum routes; the
        // product route does not use it.
        Activity topActivity = ActivityUtils.getTopActivity();

        if(searchParams.searchTypeEnum == SearchTypeEnum.SEARCH_PRODUCT) {
            SearchResultParams searchResultParams = new SearchResultParams();
            // The typed text wins over the hint.
            searchResultParams.mSearchKeyword = mInputKeyword.get();

            // Only a null or empty input falls back to the hint; input "  " with hint "shoes"
            // keeps "  ", then fails the trim check below, and nothing is searched.
            if (StringUtils.isEmpty(searchResultParams.mSearchKeyword)) {
                searchResultParams.mSearchKeyword = mInputHintKeyword.get();
            }
            searchResultParams.lastPageName = AddBagLogModel.PageNameConstants.SEARCH_RESULT;
            // Only the product route forwards arLastPageName from the incoming params.
            searchResultParams.arLastPageName = searchParams.arLastPageName;

            if (StringUtils.isTrimEmpty(searchResultParams.mSearchKeyword)) {
                return;
            }
            // The keyword is saved only after it passes the trim check and before navigation
            // starts.
            saveHistorySearch(searchResultParams.mSearchKeyword);

            SearchServiceProvider.INSTANCE.startSearchResult(searchResultParams);
        } else if(searchParams.searchTypeEnum == SearchTypeEnum.SEARCH_FORUM) {
            ForumSearchResultParams forumSearchResultParams = new ForumSearchResultParams();
            forumSearchResultParams.searchKeyword = mInputKeyword.get();
            if (StringUtils.isEmpty(forumSearchResultParams.searchKeyword)) {
                forumSearchResultParams.searchKeyword = mInputHintKeyword.get();
            }
            // The forum route also sets lastPageName; the forum-product route below sets neither
            // page name.
            forumSearchResultParams .lastPageName = AddBagLogModel.PageNameConstants.SEARCH_RESULT;

            if (StringUtils.isTrimEmpty(forumSearchResultParams.searchKeyword)) {
                return;
            }
            saveHistorySearch(forumSearchResultParams.searchKeyword);

            // The arrival callback does nothing, so this screen stays open under the forum result
            // screen.
            ForumServiceProvider.INSTANCE.startForumSearchResult(topActivity, forumSearchResultParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }
            });
        } else if(searchParams.searchTypeEnum == SearchTypeEnum.SEARCH_FORUM_PRODUCT) {
            // The forum-product route uses the same fallback and trim rules, then opens its own
            // result screen.
            ForumSelectSearchResultParams searchResultParams = new ForumSelectSearchResultParams();
            searchResultParams.mSearchKeyword = mInputKeyword.get();

            if (StringUtils.isEmpty(searchResultParams.mSearchKeyword)) {
                searchResultParams.mSearchKeyword = mInputHintKeyword.get();
            }

            if (StringUtils.isTrimEmpty(searchResultParams.mSearchKeyword)) {
                return;
            }
            saveHistorySearch(searchResultParams.mSearchKeyword);

            ForumServiceProvider.INSTANCE.startForumEditSelectSearchResult(topActivity, searchResultParams, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                }
            });
        }
    }

    /**
     * Sends a search-word log request; both outcomes are ignored, and only the disposable is
     * tracked.
     */
    public void searchLog(String mWords) {
        SearchLogModel searchLogModel = new SearchLogModel.SearchParamBuilder()
                .setSearchWords(mWords)
                .build();
        searchLogModel.request(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onFailed(int errorCode, String message) {

            }

            @Override
            public void onSuccess(String s) {

            }
        });
    }

    /**
     * Toggles the flag and rebuilds the history at once, so the list length follows the new state.
     */
    public void onClickExpand() {
        if (mIsExpandMore.get()) {
            mIsExpandMore.set(false);
        } else {
            mIsExpandMore.set(true);
        }
        requestHistorySearch();
    }


}
