/*
 * Loads a tag's posts page by page and handles optimistic likes. requestForumTagList asks
 * ForumTagModel for the page after pageNum, sorted by likes on tab 0 and by time otherwise. It
 * stores each non-empty page in forumEntityObservableMap, posts the total as a TagNumEvent for
 * ForumTagListVM, and signals content, refresh, load-more, error and no-more-data through the base
 * view model's events. like updates the entity and adapter first, and rolls back if the request
 * fails.
 */
package com.veltavia.forum.forumtag.vm;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableMap;
import androidx.databinding.ObservableParcelable;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.forumtag.adapter.ForumTagAdapter;
import com.veltavia.forum.forumtag.events.TagNumEvent;
import com.veltavia.forum.forumtag.model.ForumTagModel;
import com.veltavia.forumservice.params.ForumTagParams;
import com.veltavia.loginservice.LoginServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class ForumTagVM extends BaseViewModel {

    public ObservableParcelable<ForumTagParams> forumTagParams = new ObservableParcelable<>();

    public ForumTagModel model;

    public ForumTagVM() {
        model = new ForumTagModel();
    }

    public ObservableBoolean isFirst = new ObservableBoolean(true);
    /**
     * The last successfully loaded page, 0 before the first load. Requests always ask for the next
     * page, so a refresh needs this reset to 0 first.
     */
    public ObservableInt pageNum = new ObservableInt(0);

    /**
     * Pages are keyed by page number. The map is cleared only when page 1 succeeds, and empty
     * pages are never stored.
     */
    public ObservableMap<Integer, List<ForumEntity>> forumEntityObservableMap = new ObservableArrayMap<>();

    /**
     * Returns only the latest page's list. For example, after pages 1 and 2 it returns page 2. It
     * returns null if nothing has loaded or the latest page came back empty.
     */
    public List<ForumEntity> getForumListEntities() {
        return forumEntityObservableMap.get(pageNum.get());
    }

    public void requestForumTagList() {
        // This local copy captures the requested page so the callbacks compare against it, not
        // against the field.
        int pageNum = this.pageNum.get() + 1;
        ForumTagParams forumTagParams = this.forumTagParams.get();
        final ForumTagParams tagParams = forumTagParams;
        String tagId = "";
        if (forumTagParams != null) {
            tagId = forumTagParams.id;
        }
        // Sorting is by likes only when the tab position is 0; missing params mean time order.
        model.requestForumTagList(tagId,(forumTagParams != null && forumTagParams.position == 0 ? true :false),pageNum,new ResponseObserver<PageList<ForumEntity>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(PageList<ForumEntity> homePage) {

                // Clearing only after success means a failed refresh keeps the pages already
                // shown.
                if (pageNum == 1) {
                    forumEntityObservableMap.clear();
                }
                if (tagParams != null) {
                    TagNumEvent tagNumEvent = new TagNumEvent();
                    tagNumEvent.position = tagParams.position;
                    tagNumEvent.tagNum = homePage.totalCount;
                    RxBus.getDefault().post(tagNumEvent);
                }
                if (CollectionUtils.isNotEmpty(homePage.list)) {
                    forumEntityObservableMap.put(pageNum, homePage.list);
                }
                ForumTagVM.this.pageNum.set(pageNum);
                getUCPageStatus().getMPageShowContent().call();
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }

                // Matches the fixed page size of 20. For example, a page of 13 posts signals that
                // there is no more data.
                if (CollectionUtils.isEmpty(homePage.list) || homePage.list.size() < 20) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // Only a failed first page shows the error state. pageNum is left unchanged on
                // failure, so a retry asks for the same page.
                if (pageNum == 1) {
                    getUCPageStatus().getMPageErrorEvent().call();
                }

                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }

        });
    }


    /**
     * Unless the user is logged in, this opens authentication and changes nothing. Otherwise it
     * flips likeFlag, adjusts the count, rebinds the item, then sends the new state. Example: 5
     * likes, not liked, becomes 6 and liked; if the request fails, it returns to 5 and not liked.
     * position must be the item's adapter position.
     */
    public void like(ForumTagAdapter forumTagAdapter, ForumEntity forumEntity,int position) {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        boolean likeFlag = forumEntity.likeFlag;
        forumEntity.likeFlag = !likeFlag;
        if (!likeFlag) {
            forumEntity.likes = forumEntity.likes + 1;
        } else {
            forumEntity.likes = forumEntity.likes - 1;
        }
        forumTagAdapter.notifyItemChanged(position);

        model.requestFollowContentLike(forumEntity.id,forumEntity.likeFlag,new ResponseObserver<String>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }


            @Override
            public void onSuccess(String answerResult) {
            }

            @Override
            public void onFailed(int code, String message) {
                // Restores the flag captured before the flip and reverses the one-step count
                // change.
                forumEntity.likeFlag = likeFlag;
                if (!likeFlag) {
                    forumEntity.likes = forumEntity.likes - 1;
                } else {
                    forumEntity.likes = forumEntity.likes + 1;
                }
                forumTagAdapter.notifyItemChanged(position);
            }
        });
    }
}
