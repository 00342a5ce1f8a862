/*
 * Holds the state of the popular-posts screen and turns network results into UI events. Pages are
 * loaded one at a time: pageNum records the last page that succeeded, and each result is stored in
 * a map keyed by page number. Login changes and repeat taps on the tab at position 2 arrive over
 * RxBus and become a refresh flag or an auto-refresh event. like updates a post in place before
 * its request is sent and undoes the change if the request fails.
 */
package com.veltavia.forum.popular.vm;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableMap;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.bus.RxBusSubscriber;
import com.veltavia.core.bus.RxSubscriptions;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppStore;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.R;
import com.veltavia.forum.popular.adapter.PopularAdapter;
import com.veltavia.forum.popular.model.PopularModel;
import com.veltavia.loginservice.LoginServiceProvider;
import com.veltavia.loginservice.events.LoginStatusEvent;
import com.veltavia.mainservice.events.RepeatClickTabEvent;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class PopularVM extends BaseViewModel {

    private PopularModel model = new PopularModel();
    public ObservableBoolean isFirst = new ObservableBoolean(true);
    /**
     * Starts at 0 and only changes on success, so the next request asks for pageNum + 1.
     */
    public ObservableInt pageNum = new ObservableInt(0);
    /**
     * Holds one list per page. Page 1 clears the map, and an empty page is never stored.
     */
    public ObservableMap<Integer, List<ForumEntity>> forumEntityObservableMap = new ObservableArrayMap<>();
    /**
     * Set to true on any login status event.
     */
    public ObservableBoolean loginStatusChangeRefresh = new ObservableBoolean(false);
    private RxBusSubscriber<LoginStatusEvent> mLoginStatusEventRxBusSubscriber;

    private RxBusSubscriber<RepeatClickTabEvent> mRepeatClickTabEventSubscriber;

    @Override
    public void registerRxBus() {
        super.registerRxBus();
        // 登录状态改变
        mLoginStatusEventRxBusSubscriber = new RxBusSubscriber<LoginStatusEvent>() {
            @Override
            protected void onEvent(LoginStatusEvent loginStatusEvent) {
                loginStatusChangeRefresh.set(true);
            }
        };
        RxSubscriptions.add(mLoginStatusEventRxBusSubscriber);
        RxBus.getDefault().toObservable(LoginStatusEvent.class)
                .subscribe(mLoginStatusEventRxBusSubscriber);


        // 双击tab，自动刷新
        mRepeatClickTabEventSubscriber = new RxBusSubscriber<RepeatClickTabEvent>() {
            @Override
            protected void onEvent(RepeatClickTabEvent repeatClickTabEvent) {
                if (repeatClickTabEvent != null) {
                    // Only a repeat tap on the tab at position 2 triggers the auto-refresh or
                    // scroll-to-top event.
                    if (repeatClickTabEvent.position == 2) {
                        uc.mAutoRefreshOrTopEvent.call();
                    }
                }
            }
        };
        RxSubscriptions.add(mRepeatClickTabEventSubscriber);
        RxBus.getDefault().toObservable(RepeatClickTabEvent.class)
                .subscribe(mRepeatClickTabEventSubscriber);
    }

    @Override
    public void removeRxBus() {
        super.removeRxBus();
        // Removes both subscribers created in registerRxBus, so registerRxBus has to run first.
        RxSubscriptions.remove(mLoginStatusEventRxBusSubscriber);
        RxSubscriptions.remove(mRepeatClickTabEventSubscriber);
    }


    /**
     * Returns only the most recent page's list. It is null when that page came back empty or was
     * never stored.
     */
    public List<ForumEntity> getForumListEntities() {
        return forumEntityObservableMap.get(pageNum.get());
    }

    /**
     *
     * 请求热点
     */
    public void requestPopularList() {
        // The page number is captured once, so the callbacks compare against the page that was
        // asked for, even if pageNum changes meanwhile.
        int mPageNum = pageNum.get() + 1;
        model.requestPopularList(mPageNum, new ResponseObserver<PageList<ForumEntity>>(){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ForumEntity> data) {
                // 第一页时清空之前的缓存，重置列表
                if (mPageNum == 1) {
                    // A page-1 result replaces all cached pages, as it does on a pull-to-refresh.
                    forumEntityObservableMap.clear();
                }
                if (CollectionUtils.isNotEmpty(data.list)) {
                    forumEntityObservableMap.put(mPageNum, data.list);
                }
                // pageNum advances even on an empty page. A failure leaves it unchanged, so a
                // retry asks for the same page.
                pageNum.set(mPageNum);

                getUCPageStatus().getMPageShowContent().call();
                // 结束刷新或加载更多，状态为成功
                if (mPageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                // An empty page ends the list by firing the no-more-data event after the load-more
                // status.
                if (CollectionUtils.isEmpty(data.list)) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // 页面加载失败
                if (mPageNum == 1) {
                    getUCPageStatus().getMPageErrorEvent().call();
                }
                // 刷新失败结束
                if (mPageNum == 1) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * When the user is not logged in, it starts login and changes nothing. Otherwise it toggles
     * the post at once and sends the new state.
     */
    public void like(PopularAdapter adapter, View view, ForumEntity data, int position) {
        if (!AppStore.isLogin()) {
            LoginServiceProvider.INSTANCE.auth();
            return;
        }
        // The old flag is kept for both the request value and the undo. For example, false with 5
        // likes becomes true with 6, and a failure restores false with 5.
        boolean likeFlag = data.likeFlag;
        data.likeFlag = !likeFlag;
        if (!likeFlag) {
            data.likes += 1;
        } else {
            data.likes -= 1;
        }
        // Redrawing the row shows the new count and icon state before the server replies.
        adapter.notifyItemChanged(position);
        if (!likeFlag){
            // Only a new like plays the animation.
            scale(view);
        }
        model.requestFollowContentLike(data.id, !likeFlag, new ResponseObserver<String>(){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailed(int code, String message) {
                // Here data refers to the outer post, not to the String parameter of onSuccess.
                data.likeFlag = likeFlag;
                if (!likeFlag) {
                    data.likes -= 1;
                } else {
                    data.likes += 1;
                }
                adapter.notifyItemChanged(position);
            }
        });
    }

    /**
     * Looks up the isLike view inside the given view, so that view must contain it.
     */
    private void scale(View views){

        View likeView = views.findViewById(R.id.isLike);

        AnimatorSet set = new AnimatorSet();
        // Each axis goes through 0.5, 1.0, 1.3 and back to 1.0 over 500 ms, so the icon grows past
        // full size and settles back.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(likeView, "scaleX",  0.5f, 1.0f ,1.3f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(likeView, "scaleY", 0.5f, 1.0f ,1.3f, 1.0f);

        animatorX.setDuration(500);
        animatorY.setDuration(500);
        set.playTogether(
                animatorX,
                animatorY
        );
        set.start();
    }

    public UIChangeObservable uc = new UIChangeObservable();

    public static class UIChangeObservable {
        public SingleLiveEvent<Integer> listDataEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> mAutoRefreshOrTopEvent = new SingleLiveEvent<>();
    }
}
