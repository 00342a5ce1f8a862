/*
 * Loads a paged list of forum posts into mForumEntities for the video detail feed, starting from
 * the page and position given in mBuyerShowDetailVideoParams. Each call requests the page after
 * getMCurrentPageNum. A request counts as the first load when its page equals the params' pageNum,
 * which clears the list, trims the first page and drives the refresh and page-status events. Later
 * pages append and drive the load-more events. uc.searchEvent reports each page that brought new
 * items.
 */
package com.veltavia.forum.buyers.detailvideo.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableParcelable;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.buyers.detailvideo.model.DetailVideoModel;
import com.veltavia.forumservice.params.BuyerShowDetailVideoParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class DetailVideoVM extends BaseViewModel {
    private DetailVideoModel mModel = new DetailVideoModel();
    /**
     * Must be set before requestForumSearch. Its id picks the feed, pageNum marks the first page
     * and position is where in that page to start.
     */
    public ObservableParcelable<BuyerShowDetailVideoParams> mBuyerShowDetailVideoParams = new ObservableParcelable<>();
    /**
     * The feed items in display order, cleared only when the first page loads successfully.
     */
    public ObservableArrayList<ForumEntity> mForumEntities = new ObservableArrayList<>();
    /**
     * Extra UI events beyond those in BaseViewModel.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * 搜索列表
     */
    public void requestForumSearch() {
        BuyerShowDetailVideoParams params = mBuyerShowDetailVideoParams.get();
        final int startPageNum = params.pageNum;
        final int position = params.position;
        // The requested page is always one more than the last page that returned items. For
        // example, a current page of 2 with params pageNum 3 requests page 3, which counts as the
        // first load.
        final int pageNum = getMCurrentPageNum().get() + 1;
        String id = params.id;
        mModel.requestForumSearch(id, pageNum, new ResponseObserver<PageList<ForumEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);

                // The blocking loading dialog is shown only for the first load. Later pages rely
                // on the load-more indicator.
                if (pageNum == startPageNum) {
                    showDialog();
                }
            }

            @Override
            public void onSuccess(PageList<ForumEntity> forumEntityPageList) {
                dismissDialog();
                // The list is cleared only after the first page succeeds, so a failed first load
                // keeps whatever was already shown.
                if (pageNum == startPageNum) {
                    mForumEntities.clear();
                }

                List<ForumEntity> list = forumEntityPageList.list;
                if (CollectionUtils.isNotEmpty(list)) {
                    // The current page advances only when items arrive. An empty response leaves
                    // it unchanged, so the next call asks for the same page again.
                    getMCurrentPageNum().set(pageNum);
                    //添加视频对象
                    if (pageNum == startPageNum) {
                        // The first page is trimmed to start at position, e.g. position 5 of 20
                        // items keeps items 5 to 19. A position past the list size keeps nothing.
                        mForumEntities.addAll(list.subList(Math.min(position, list.size()),list.size()));
                    } else {
                        // Later pages are appended whole, without trimming.
                        mForumEntities.addAll(list);
                    }
                    // Carries the page number just loaded.
                    uc.searchEvent.setValue(pageNum);
                }

                // The first load ends the refresh and shows content or the empty state. Later
                // pages only end load-more.
                if (pageNum == startPageNum) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                    if (CollectionUtils.isNotEmpty(list)) {
                        getUCPageStatus().getMPageShowContent().call();
                    } else {
                        getUCPageStatus().getMPageNotData().call();
                    }
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }

                // A page of fewer than 20 items, or a null list which CollectionUtils sizes as 0,
                // marks the end of the data. This happens after the events above have been sent.
                if (CollectionUtils.size(list) < 20) {
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
                // On failure the first load ends the refresh as failed and shows the error page. A
                // later page only ends load-more as failed.
                if (pageNum == startPageNum) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCPageStatus().getMPageErrorEvent().call();
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }

        });
    }



    /**
     * Holds this screen's own single-shot events. searchEvent fires once per page that brought new
     * items.
     */
    public static class UIChangeObservable{
        public SingleLiveEvent<Integer> searchEvent = new SingleLiveEvent<>();
    }
}
