/*
 * Drives the buyers-show list screen. requestForumSearch fetches the next page for the product id
 * held in mBuyersShowParams. It stores each non-empty page in searchObservableMap under its page
 * number, then fires uc.searchEvent so the view can read that page through getSearchEntities.
 * Refresh, load-more, no-more-data and page-state outcomes go through the base view model's
 * events. like updates the flag and count right away, animates only on liking, and rolls both back
 * if the request fails. Every subscription is registered through addSubscribe.
 */
package com.veltavia.forum.buyers.list.vm;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;
import androidx.databinding.ObservableParcelable;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.R;
import com.veltavia.forum.buyers.list.adapter.BuyersShowAdapter;
import com.veltavia.forum.buyers.list.model.BuyersShowListModel;
import com.veltavia.forumservice.params.BuyersShowParams;
import com.veltavia.loginservice.LoginServiceProvider;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class BuyersShowListVM extends BaseViewModel {
    private BuyersShowListModel mModel = new BuyersShowListModel();
    public ObservableParcelable<BuyersShowParams> mBuyersShowParams = new ObservableParcelable<>();
    /**
     * Holds loaded pages keyed by page number; it is cleared whenever page 1 succeeds.
     */
    public ObservableMap<Integer, List<ForumEntity>> searchObservableMap = new ObservableArrayMap<>();
    public UIChangeObservable uc = new UIChangeObservable();

    public List<ForumEntity> getSearchEntities(int pageNum) {
        return searchObservableMap.get(pageNum);
    }

    public void requestForumSearch() {
        // Always asks for the page after the current one. Example: a current page of 2 requests
        // page 3. A refresh therefore needs the counter reset to 0 first, so that page 1 is
        // requested and the map is cleared.
        final int pageNum = getMCurrentPageNum().get() + 1;
        String productId = mBuyersShowParams.get().id;

        mModel.requestForumSearch(productId, pageNum, new ResponseObserver<PageList<ForumEntity>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(@NonNull PageList<ForumEntity> entity) {
                if (pageNum == 1) {
                    searchObservableMap.clear();
                }
                List<ForumEntity> list = entity.list;
                // The page counter only advances when the page has items, so after an empty page
                // the next load asks for the same page again.
                if (CollectionUtils.isNotEmpty(list)) {
                    getMCurrentPageNum().set(pageNum);
                    searchObservableMap.put(pageNum, list);
                    uc.searchEvent.setValue(pageNum);
                }

                // Page 1 ends the refresh and picks the content or empty page state. Later pages
                // only end the load-more.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    if (CollectionUtils.isNotEmpty(list)) {
                        getUCPageStatus().getMPageShowContent().call();
                    } else {
                        getUCPageStatus().getMPageNotData().call();
                    }
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }

                // Fewer items than the model's page size of 20 signals the last page; a null list
                // counts as size 0.
                if (CollectionUtils.size(list) < 20) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                // A failed first page shows the error state. A failed later page only ends the
                // load-more and leaves the shown data untouched.
                if (pageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCPageStatus().getMPageErrorEvent().call();
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    public void like(BuyersShowAdapter adapter, View view, ForumEntity item, int position) {
        if (AppStore.isLogin()) {
            boolean oldLikeFlag = item.likeFlag;
            // Flips the flag and keeps both the old value, for rollback, and the new value, to
            // send.
            boolean newLikeFlag = item.likeFlag = !oldLikeFlag;

            // Example: 5 likes while unliked becomes 6 and liked. A failed request restores 5 and
            // unliked.
            if (!oldLikeFlag) {
                item.likes++;
            } else {
                item.likes--;
            }
            // Redraws at the position captured at click time; the failure callback reuses the same
            // position.
            adapter.notifyItemChanged(position);

            //打开点赞动画
            if (!oldLikeFlag) {
                scale(view);
            }

            mModel.requestFollowContentLike(item.id, newLikeFlag, new ResponseObserver<String>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    super.onSubscribe(d);
                    addSubscribe(d);
                }

                // Nothing to do on success, because the item already shows the new state.
                @Override
                public void onSuccess(String entity) {
                }

                @Override
                public void onFailed(int code, @NonNull String msg) {
                    item.likeFlag = oldLikeFlag;
                    if (!oldLikeFlag) {
                        item.likes--;
                    } else {
                        item.likes++;
                    }
                    adapter.notifyItemChanged(position);
                }
            });
        } else {
            // When not logged in, the login flow is opened and the item is left unchanged.
            LoginServiceProvider.INSTANCE.auth();
        }
    }

    private void scale(View view) {
        View isLike = view.findViewById(R.id.isLike);
        AnimatorSet animatorSet = new AnimatorSet();

        // Keyframes 0.5 → 1 → 1.3 → 1 on both axes, run together over 500 ms, give a pop on the
        // like icon.
        ObjectAnimator animScaleX = ObjectAnimator.ofFloat(isLike, "scaleX", 0.5f, 1, 1.3f, 1);
        ObjectAnimator animScaleY = ObjectAnimator.ofFloat(isLike, "scaleY", 0.5f, 1, 1.3f, 1);
        animScaleX.setDuration(500);
        animScaleY.setDuration(500);
        animatorSet.playTogether(animScaleX, animScaleY);
        animatorSet.start();
    }

    //内容变化事件
    public static class UIChangeObservable {
        /**
         * Carries the page number just stored, so the observer can read that page from
         * searchObservableMap.
         */
        public SingleLiveEvent<Integer> searchEvent = new SingleLiveEvent<>();
    }
}
