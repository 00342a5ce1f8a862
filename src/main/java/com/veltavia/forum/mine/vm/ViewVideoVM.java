/*
 * Loads pages of forum entries for a video list and picks the source by mType: 0 is one user's
 * posts, 1 is collections and 2 is likes. For type 0, the posts of the locally stored logged-in
 * user go to a separate endpoint. startRequestForumVideoList makes the first load, and
 * requestForumVideoList fetches the page after the current one. Both pass their results to an
 * observer from getResponseObserver. That observer fills mForumEntities, updates the base class's
 * current page number and fires the refresh, load-more and no-more-data events. On the first load
 * it also emits the index of the entry matching mPostId. mViewVideoParams must be set first;
 * otherwise neither request sends anything.
 */
package com.veltavia.forum.mine.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ObservableParcelable;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.AppDatabase;
import com.veltavia.core.db.data.UserInfoData;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ForumEntity;
import com.veltavia.forum.mine.model.ViewVideoModel;
import com.veltavia.forumservice.params.ViewVideoParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class ViewVideoVM extends BaseViewModel {
    /**
     * Performs the network calls; each request method passes it a freshly built observer.
     */
    private ViewVideoModel mModel = new ViewVideoModel();
    /**
     * Read on every request: mType selects the source, mUserId the user, mPostId the entry to
     * locate, and mPageSize and mPageNum shape the first load.
     */
    public ObservableParcelable<ViewVideoParams> mViewVideoParams = new ObservableParcelable<>();
    /**
     * Backing list shared across pages: it is cleared when a page-1 result arrives and appended to
     * otherwise.
     */
    public ObservableList<ForumEntity> mForumEntities = new ObservableArrayList<>();
    //UI事件
    public UIChangeObservable uc;

    /**
     * Creates uc lazily, so the public field stays null until the first getUc call.
     */
    public UIChangeObservable getUc() {
        if (uc == null) {
            uc = new UIChangeObservable();
        }
        return uc;
    }

    public static class UIChangeObservable {
        //自动定位
        public SingleLiveEvent<Integer> mTagPositionEvent = new SingleLiveEvent<>();
    }
    /**
     * The first load always asks for page 1 with the caller's mPageSize and passes start=true so a
     * success can locate mPostId. An mType other than 0, 1 or 2 sends no request.
     */
    public void startRequestForumVideoList() {
        ViewVideoParams viewVideoParams = mViewVideoParams.get();
        if (viewVideoParams == null) {
            return;
        }
        int pageSize = viewVideoParams.mPageSize;
        int nextPage = 1;
        int mType = viewVideoParams.mType;
        if (mType == 0) {
            String userId = viewVideoParams.mUserId;
            // 获取用户id
            UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
            // With no stored user info, or a different id, the request falls through to the given
            // user's posts. StringUtils.equals also treats two null ids as equal.
            if (userInfoData != null) {
                String currentUserId = userInfoData.userId;
                if (StringUtils.equals(currentUserId, userId)) {
                    requestForumMinePostsSelf(true, nextPage, pageSize);
                    return;
                }
            }
            requestPosts(userId, true, nextPage, pageSize);
        } else if (mType == 1) {
            requestCollects(true, nextPage, pageSize);
        } else if (mType == 2) {
            requestLikes(true, nextPage, pageSize);
        }
    }


    public void requestForumVideoList() {
        ViewVideoParams viewVideoParams = mViewVideoParams.get();
        if (viewVideoParams == null) {
            return;
        }
        // The next page is the current page plus one; for example, current page 2 requests page 3.
        int nextPage = getMCurrentPageNum().get() + 1;
        //加载更多使用默认分页大小
        int pageSize = 20;
        int mType = viewVideoParams.mType;
        if (mType == 0) {
            String userId = viewVideoParams.mUserId;
            // 获取用户id
            UserInfoData userInfoData = AppDatabase.getInstance().getUserInfoDao().getUserInfo();
            if (userInfoData != null) {
                String currentUserId = userInfoData.userId;
                if (StringUtils.equals(currentUserId, userId)) {
                    requestForumMinePostsSelf(false, nextPage, pageSize);
                    return;
                }
            }
            requestPosts(userId, false, nextPage, pageSize);
        } else if (mType == 1) {
            requestCollects(false, nextPage, pageSize);
        } else if (mType == 2) {
            requestLikes(false, nextPage, pageSize);
        }
    }

    /**
     * The four wrappers differ only in the model call. Each passes start and nextPage so the
     * observer can tell a first load from a load more.
     */
    private void requestPosts(String userId, boolean start, int nextPage, int pageSize) {
        mModel.requestForumMinePosts(userId, nextPage, pageSize, getResponseObserver(start, nextPage));
    }

    private void requestForumMinePostsSelf(boolean start, int nextPage, int pageSize) {
        mModel.requestForumMinePostsSelf(nextPage, pageSize, getResponseObserver(start, nextPage));
    }

    private void requestCollects(boolean start, int nextPage, int pageSize) {
        mModel.requestForumMineCollections(nextPage, pageSize, getResponseObserver(start, nextPage));
    }

    private void requestLikes(boolean start, int nextPage, int pageSize) {
        mModel.requestForumMineLikes(nextPage, pageSize, getResponseObserver(start, nextPage));
    }


    private ResponseObserver<PageList<ForumEntity>> getResponseObserver(final boolean start, final int pageNum) {
        return new ResponseObserver<PageList<ForumEntity>>() {

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(PageList<ForumEntity> forumEntityList) {
                // A page-1 result replaces the list instead of appending, so a reload does not
                // duplicate rows.
                if (pageNum == 1) {
                    mForumEntities.clear();
                }
                // The first load records the params' mPageNum rather than 1. For example, with
                // mPageNum 3, the next load more asks for page 4 with size 20.
                if (start) {
                    ViewVideoParams viewVideoParams = mViewVideoParams.get();
                    getMCurrentPageNum().set(viewVideoParams.mPageNum);
                } else {
                    getMCurrentPageNum().set(pageNum);
                }
                int postPosition = -1;
                List<ForumEntity > list = forumEntityList.list;
                //处理请求成功的数据 ，可以做其他的业务逻辑处理
                if (CollectionUtils.isNotEmpty(list)) {
                    mForumEntities.addAll(list);

                    if (start){
                        ViewVideoParams viewVideoParams = mViewVideoParams.get();
                        if (viewVideoParams != null) {
                            // Scans the whole list after the append and keeps the first match.
                            // postPosition stays -1 when mPostId is not found.
                            for (int i = 0; i < mForumEntities.size(); i++) {
                                ForumEntity forumEntity = mForumEntities.get(i);
                                if (StringUtils.equals(forumEntity.id, viewVideoParams.mPostId)) {
                                    postPosition = i;
                                    break;
                                }
                            }
                        }
                    }
                }

                // Content is shown even for an empty page; the empty case is reported separately
                // below.
                getUCPageStatus().getMPageShowContent().call();
                // The first load and page 1 report through the refresh event, and later pages
                // through the load-more event, both with true.
                if (pageNum == 1 || start) {
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }
                // An empty or null page also signals no more data, on top of the status event
                // above.
                if (CollectionUtils.isEmpty(forumEntityList.list)){
                    getUCRefresh().getMNoMoreDataEvent().call();
                }

                // Only the first load emits a position, and only when a match was found, so
                // loading more never moves the list.
                if (start){
                    if(postPosition >= 0){
                        //定位到用户选择的位置
                        getUc().mTagPositionEvent.setValue(postPosition);
                    }
                }

            }

            @Override
            public void onFailed(int code, String message) {
                // The first load always requests page 1, so its failures take this branch: error
                // page shown and refresh ended as failed.
                if (pageNum == 1) {
                    getUCPageStatus().getMPageErrorEvent().call();
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        };
    }
}
