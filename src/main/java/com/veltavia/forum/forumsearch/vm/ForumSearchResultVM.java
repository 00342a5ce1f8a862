/*
 * Drives the forum search result screen. requestForumSearch loads keyword results page by page,
 * and once a page comes back with fewer than 20 items it chains into
 * requestFollowSearchRecommendList. Each loaded page is stored in an observable map keyed by page
 * number and announced through uc with that number, so the view reads it back with
 * getSearchEntities or getRecommendEntities. Page counters advance only on success, and refresh,
 * load-more, empty and error states go out through the base view model's events. like() updates a
 * post optimistically and reverts it on failure.
 */
package com.veltavia.forum.forumsearch.vm;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableMap;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.MapUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.R;
import com.veltavia.forum.forumsearch.adapter.ForumSearchAdapter;
import com.veltavia.forum.forumsearch.model.ForumSearchResultModel;
import com.veltavia.forumservice.params.ForumSearchResultParams;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.searchservice.SearchServiceProvider;
import com.veltavia.searchservice.enums.SearchTypeEnum;
import com.veltavia.searchservice.params.SearchParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class ForumSearchResultVM extends BaseViewModel {
    private ForumSearchResultModel model;

    public ForumSearchResultVM() {
        this.model = new ForumSearchResultModel();
    }
    public  ObservableParcelable<ForumSearchResultParams> searchResultParams = new ObservableParcelable<>();
    public ObservableField<String> mInputKeyword = new ObservableField<>();
    /**
     * Maps a page number to that page's items. Empty pages are never stored, and page 1 clears the
     * map, so a refresh replaces earlier results.
     */
    public ObservableMap<Integer, List<ForumEntity>> searchObservableMap = new ObservableArrayMap<>();
    public ObservableMap<Integer,List<ForumEntity>> recommendObservableMap = new ObservableArrayMap<>();
    /**
     * Holds the last successfully loaded page, 0 before any load; the next request asks for this
     * value plus one.
     */
    public ObservableInt searchPageNum = new ObservableInt(0);
    public ObservableInt recommendPageNum = new ObservableInt(0);

    public ObservableBoolean searchNoData = new ObservableBoolean(false);
    public ObservableBoolean searchNoMoreData = new ObservableBoolean(false);

    public List<ForumEntity> getSearchEntities(int pageNum){
        return searchObservableMap.get(pageNum);
    }

    public List<ForumEntity> getRecommendEntities(int pageNum){
        return recommendObservableMap.get(pageNum);
    }

    /**
     * Each event carries the page number just stored, which the observer uses as the key into the
     * matching map.
     */
    public static class UIChangeObservable {
        public SingleLiveEvent<Integer> recommendEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> searchEvent = new SingleLiveEvent<>();
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public void requestForumSearch(){
        // The counter is read here but written only on success, so after a failed request the next
        // call retries the same page.
        int pageNum  = searchPageNum.get() + 1;
        String keyword = mInputKeyword.get();
        model.requestForumSearch(keyword,pageNum, new ResponseObserver<PageList<ForumEntity>>() {
            @Override
             public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }
            @Override
            public void onSuccess(PageList<ForumEntity> forumEntityPageList) {
                // For example, page 1 with 12 items gives searchNoData false and searchNoMoreData
                // true, stores {1: 12 items}, and then requests recommendations.
                searchNoData.set(pageNum  == 1 && CollectionUtils.isEmpty(forumEntityPageList.list));
                searchNoMoreData.set(CollectionUtils.isEmpty(forumEntityPageList.list) || forumEntityPageList.list.size() < 20);
                if(pageNum  == 1){
                    searchObservableMap.clear();
                }
                if(CollectionUtils.isNotEmpty(forumEntityPageList.list)){
                    searchObservableMap.put(pageNum,forumEntityPageList.list);
                }
                searchPageNum.set(pageNum);
                uc.searchEvent.setValue(pageNum);
                getUCPageStatus().getMPageShowContent().call();
                // A short search page means the results ran out; continue with recommendations
                if(forumEntityPageList.list == null || forumEntityPageList.list.size() < 20){
                    requestFollowSearchRecommendList();
                }else{
                    if(pageNum == 1){
                        getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    }else{
                        getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                    }
                }
            }
            @Override
            public void onFailed(int code, String message) {
                // Only a first-page failure shows the error page; a later page just ends the
                // load-more.
                if(pageNum == 1){
                    getUCPageStatus().getMPageErrorEvent().call();
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                }else{
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    public void  requestFollowSearchRecommendList(){
        // Recommendations are paged with their own counter, separate from the search counter.
        int pageNum  = recommendPageNum.get() + 1;
        model.requestFollowSearchRecommendList(pageNum, new ResponseObserver<PageList<ForumEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(PageList<ForumEntity> forumEntityPageList) {
                if(pageNum  == 1){
                    recommendObservableMap.clear();
                }
                if(CollectionUtils.isNotEmpty(forumEntityPageList.list)){
                    recommendObservableMap.put(pageNum,forumEntityPageList.list);
                }
                recommendPageNum.set(pageNum);
                uc.recommendEvent.setValue(pageNum);
                getUCPageStatus().getMPageShowContent().call();
                // Refresh versus load-more is chosen by the recommendation page. So when
                // recommendations follow a short first search page, recommendation page 1 is what
                // ends the refresh.
                if(pageNum  == 1){
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                }else{
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                // A short or empty page signals that no more items can be loaded.
                if(CollectionUtils.isEmpty(forumEntityPageList.list) || forumEntityPageList.list.size() < 20){
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
                // The no-data page appears only when neither search nor recommendations produced
                // any stored page.
                if(MapUtils.isEmpty(recommendObservableMap) && MapUtils.isEmpty(searchObservableMap)){
                    getUCPageStatus().getMPageNotData().call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                if(pageNum == 1){
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                }else{
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * The like is applied locally before the request, and a failed request restores the earlier
     * local flag and count.
     */
    public void like(ForumSearchAdapter mAdapter, View view, ForumEntity forumEntity, int position){
        // Users who are not logged in are sent to login, and nothing changes locally.
        if(!AppStore.isLogin()){
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        // For example, likeFlag false and likes 7 become true and 8, the icon animates, and the
        // request sends true; a failure puts back false and 7.
        boolean likeFlag = forumEntity.likeFlag;
        forumEntity.likeFlag = !likeFlag;
        if(!likeFlag){
            forumEntity.likes += 1;
        }else{
            forumEntity.likes -= 1;
        }
        // Rebinding the row redraws the count and the selected icon from the changed entity.
        mAdapter.notifyItemChanged(position);
        // Only a new like animates; removing a like does not.
        if(!likeFlag){
            scale(view);
        }
        model.requestFollowContentLike(forumEntity.id, forumEntity.likeFlag, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int code, String message) {
                forumEntity.likeFlag = likeFlag;
                if(!likeFlag){
                    forumEntity.likes -= 1;
                }else{
                    forumEntity.likes += 1;
                }
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Pulses the isLike icon inside the given view, running both axes together through 0.5, 1, 1.3
     * and 1 over 500 ms.
     */
    private void scale(View view){
        View likeIcon = view.findViewById(R.id.isLike);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(likeIcon,"scaleX",0.5f,1f,1.3f,1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(likeIcon,"scaleY",0.5f,1f,1.3f,1f);
        animatorX.setDuration(500);
        animatorY.setDuration(500);
        animatorSet.playTogether(animatorX,animatorY);
        animatorSet.start();

    }
    public void onClickSearch(View view) {
        // Opens the forum search preview from the top activity with the current keyword, and calls
        // finish() only once navigation has arrived.
        Activity activity = ActivityUtils.getTopActivity();
        SearchParams searchParams = new SearchParams();
        searchParams.searchTypeEnum = SearchTypeEnum.SEARCH_FORUM;
        searchParams.mSearchKeyword = mInputKeyword.get();
        SearchServiceProvider.INSTANCE.startSearchForumPreview(activity, searchParams, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });

    }
}
