/*
 * Loads goods for a tabbed, paged list and caches each page's results for the view to read back.
 * requestData picks the source from the tab index in position: tabs 0 and 1 fetch paged goods of
 * type position + 1 through GoodsListModel, and any other tab fetches the recently viewed products
 * whose ids RecentlyStore keeps. Both paths store results in cacheGoodsEntities under a page
 * number, fire updateGoodsData with that number, then raise the base class's refresh or load-more
 * and page status events.
 */
package com.veltavia.forum.edits.selectproduct.fargment.vm;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableMap;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.core.db.RecentlyStore;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.forum.edits.selectproduct.fargment.model.GoodsListModel;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.Objects;

public class GoodsListVM extends BaseViewModel {
    private GoodsListModel model = new GoodsListModel();
    public ObservableInt position = new ObservableInt(0);
    public ObservableBoolean isFirst = new ObservableBoolean(true);

    public GoodsListVM.UIChangeLiveData uic;
    /**
     * Created lazily on first access, so callers must use this getter; the uic field stays null
     * until then.
     */
    public GoodsListVM.UIChangeLiveData getUic(){
        if (uic == null){
            uic = new GoodsListVM.UIChangeLiveData();
        }
        return uic;
    }

    public static final class UIChangeLiveData extends SingleLiveEvent {
        /**
         * Carries the page number whose list was just cached (always 1 for recently viewed), so
         * observers can fetch it with getGoodsEntities.
         */
        public SingleLiveEvent<Integer> updateGoodsData = new SingleLiveEvent<Integer>();
    }

    public ObservableMap<Integer, List<ResponseGoodsEntity>> cacheGoodsEntities = new ObservableArrayMap<>();

    /**
     * The key is a page number despite the parameter name; this returns null for a page that was
     * empty or never loaded.
     */
    public List<ResponseGoodsEntity> getGoodsEntities(int position){
        return cacheGoodsEntities.get(position);
    }

    public void requestData(){
        int position = this.position.get();
        if (position == 0 || position == 1){
            requestGoodsList(position);
        } else {
            requestRecentlyViewed();
        }
    }
    /**
     * 请求商品列表
     */
    private void requestGoodsList(int position){
        // The next page is one past the last page stored on success, so the stored number must be
        // 0 to load page 1. A failed call leaves it unchanged, so a retry asks for the same page.
        int pageNum = getMCurrentPageNum().get() + 1;
        model.requestGoodsList(pageNum, position + 1, new ResponseObserver<PageList<ResponseGoodsEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(PageList<ResponseGoodsEntity> responseGoodsEntityPageList) {
                if (pageNum == 1){
                    cacheGoodsEntities.clear();
                }
                // An empty page is not stored, but the page number still advances and the update
                // event still fires, so getGoodsEntities returns null for that page.
                if (CollectionUtils.isNotEmpty(responseGoodsEntityPageList.list)){
                    cacheGoodsEntities.put(pageNum, responseGoodsEntityPageList.list);
                }

                getMCurrentPageNum().set(pageNum);

                getUic().updateGoodsData.setValue(pageNum);
                if (pageNum == 1){
                    getUCRefresh().getMRefreshStatusEvent().setValue(true);
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                }

                // A non-empty page shorter than 20 items counts as the last one; for example, 12
                // items on page 3 stops further load-more.
                if(CollectionUtils.isNotEmpty(responseGoodsEntityPageList.list) && responseGoodsEntityPageList.list.size() < 20){
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
                getUCPageStatus().getMPageShowContent().call();
            }

            @Override
            public void onFailed(int statusCode, String msg) {
                // Only a failed first page switches to the error state; a failed later page just
                // ends load-more with false and keeps the rows already shown.
                if (pageNum == 1){
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCPageStatus().getMPageErrorEvent().call();
                } else {
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });
    }

    /**
     * 获取最近浏览
     */
    private void requestRecentlyViewed(){
        List<String> productIds = RecentlyStore.getRecentlyViewedProductId();
        // With no stored ids, no request is made and the page shows its empty state.
        if(CollectionUtils.isEmpty(productIds)){
            getUCPageStatus().getMPageNotData().call();
            return;
        }
        model.requestRecentlyViewed(productIds, new ResponseObserver<List<ResponseGoodsEntity>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                super.onSubscribe(disposable);
                addSubscribe(disposable);
            }

            @Override
            public void onSuccess(List<ResponseGoodsEntity> responseGoodsEntities) {
                // 去掉无效商品
                responseGoodsEntities.removeIf(goods -> Objects.isNull(goods));
                // The whole recent list is stored as page 1 and no-more-data fires at once,
                // because this source is not paged.
                cacheGoodsEntities.clear();
                cacheGoodsEntities.put(1, responseGoodsEntities);
                getUic().updateGoodsData.setValue(1);
                getUCRefresh().getMRefreshStatusEvent().setValue(true);
                getUCRefresh().getMNoMoreDataEvent().call();
                getUCPageStatus().getMPageShowContent().call();
            }

            @Override
            public void onFailed(int statusCode, String msg) {
                getUCRefresh().getMRefreshStatusEvent().setValue(false);
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }
}
