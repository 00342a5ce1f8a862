/*
 * Drives the product search result screen by turning the chosen category and filter selections
 * into requests through SelectSearchResultModel, then publishing the results back to the view.
 * requestFilter refreshes the available filters and the count of matching products. When asked to
 * show a dialog, it then calls requestSearch, so results follow the new filters. requestSearch
 * loads the next page, stores it in mCacheGoodsEntities, advances the base class's page counter
 * and reports refresh, load-more, empty or error states. Filter options reach the view through the
 * events in mUc.
 */
package com.veltavia.forum.edits.searchresult.vm;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableParcelable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.base.PageList;
import com.veltavia.coreres.http.entitynew.CategoryPropEntity;
import com.veltavia.coreres.http.entitynew.RangeMapEntity;
import com.veltavia.coreres.http.entitynew.ResponseCategoryPropEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.model.SearchLogModel;
import com.veltavia.coreres.widgets.filter.entity.MultiCheckEntity;
import com.veltavia.coreres.widgets.filter.entity.NavEntity;
import com.veltavia.coreres.widgets.filter.entity.RangeCheckEntity;
import com.veltavia.forum.edits.searchresult.entity.FilterPropertyEntity;
import com.veltavia.forum.edits.searchresult.model.SelectSearchResultModel;
import com.veltavia.forum.edits.selectproduct.SelectProductActivity;
import com.veltavia.forumservice.params.ForumSelectSearchResultParams;
import com.veltavia.searchservice.SearchServiceProvider;
import com.veltavia.searchservice.enums.SearchTypeEnum;
import com.veltavia.searchservice.params.SearchParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SelectSearchResultVM extends BaseViewModel {

    private SelectSearchResultModel model = new SelectSearchResultModel();

    public ObservableParcelable<ForumSelectSearchResultParams> mSearchResultParams = new ObservableParcelable<>();

    public ObservableField<String> mInputKeyword = new ObservableField<>();

    /**
     * Sort columns in the order they are sent; the model joins them with commas into the
     * sortColumn parameter.
     */
    public ObservableArrayList<String> mSortColumn = new ObservableArrayList<>();

    /**
     * Holds only the most recent non-empty page of goods; each successful non-empty page replaces
     * the previous contents rather than appending to them.
     */
    public ObservableArrayList<Object> mCacheGoodsEntities = new ObservableArrayList<>();

    public UIChangeObservable mUc = new UIChangeObservable();

    /**
     * Events set from requestFilter's success callback: category navigation entries, multi-choice
     * filters, range filters and the matching product count.
     */
    public static class UIChangeObservable{

        public SingleLiveEvent<List<NavEntity>> mNavEntityEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<List<MultiCheckEntity>>  mMultiCheckEntityEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<List<RangeCheckEntity>>  mRangeCheckEntityEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<String> mProductsNumberEvent = new SingleLiveEvent<>();
    }

    public void requestFilter(final boolean isShowDialog, NavEntity mCurrentNavEntity, List<MultiCheckEntity> multiCheckEntities,List<RangeCheckEntity> rangeCheckEntities) {
        String categoryId = getParamCategoryId();
        // A chosen nav entity's id overrides getParamCategoryId for this request.
        if(mCurrentNavEntity != null){
            categoryId = mCurrentNavEntity.id;
        }

        // Multi-choice selections become list-valued conditions and ranges become a "min-max"
        // string; a current min of 10 and max of 50 give "10-50". requestSearch builds the same
        // list, so both requests filter identically.
        List<FilterPropertyEntity> propertyList = new ArrayList<>();
        for(int i = 0;i<multiCheckEntities.size();i++){
            MultiCheckEntity multiCheckEntity = multiCheckEntities.get(i);
            FilterPropertyEntity entity = new FilterPropertyEntity();
            entity.propertyName = multiCheckEntity.name;
            entity.propertyListValue = multiCheckEntity.valueOption;
            propertyList.add(entity);
        }

        for(int i = 0;i<rangeCheckEntities.size();i++){
            RangeCheckEntity rangeCheckEntity = rangeCheckEntities.get(i);
            FilterPropertyEntity entity = new FilterPropertyEntity();
            entity.propertyName = rangeCheckEntity.name;
            entity.propertyValue = rangeCheckEntity.currentMinRang+"-"+rangeCheckEntity.currentMaxRang;
            propertyList.add(entity);
        }

        // Only the category and the conditions drive this request; the typed keyword is not sent.
        model.requestFilterPropList("",categoryId,propertyList,new ResponseObserver<ResponseCategoryPropEntity>(){
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                if(isShowDialog){
                    showDialog(false);
                }
            }

            @Override
            public void onSuccess(ResponseCategoryPropEntity categoryPropEntity) {
                // Dismissed unconditionally, even when this call showed no dialog.
                dismissDialog();

                // Round-trips through JSON to convert the server's category conditions into
                // NavEntity objects, matching fields by name.
                String jsonString = JSON.toJSONString(categoryPropEntity.categoryConditionList);
                List<NavEntity> entities = JSONArray.parseArray(jsonString,NavEntity.class);
                mUc.mNavEntityEvent.setValue(entities);

                List<MultiCheckEntity> multiCheckList = new ArrayList<>();
                List<RangeCheckEntity> rangeCheckList = new ArrayList<>();

                for(int i = 0;i<categoryPropEntity.list.size();i++){
                    CategoryPropEntity entity = categoryPropEntity.list.get(i);
                    String queryType = entity.queryType;
                    // Only "MATCH" and "RANGE" conditions become filter panels; any other query
                    // type is dropped.
                    if(queryType.equals("MATCH")){
                        MultiCheckEntity multiCheckEntity = new MultiCheckEntity();
                        multiCheckEntity.valueOption = entity.valueOption;
                        multiCheckEntity.name = entity.nameOption;
                        multiCheckList.add(multiCheckEntity);
                    }else if(queryType.equals("RANGE")){
                        RangeCheckEntity rangeCheckEntity = new RangeCheckEntity();
                        rangeCheckEntity.name = entity.nameOption;
                        RangeMapEntity rangeMapEntity = entity.rangeMap;
                        rangeCheckEntity.rangeMax = rangeMapEntity.rangeMax;
                        rangeCheckEntity.rangeMin = rangeMapEntity.rangeMin;
                        // The current selection starts at the full range, so a freshly loaded
                        // range filter begins fully open.
                        rangeCheckEntity.currentMinRang = rangeMapEntity.rangeMin;
                        rangeCheckEntity.currentMaxRang = rangeMapEntity.rangeMax;
                        rangeCheckEntity.offset = rangeMapEntity.offset;
                        rangeCheckEntity.name = rangeMapEntity.name;
                        rangeCheckEntity.unit = rangeMapEntity.unit;
                        rangeCheckList.add(rangeCheckEntity);
                    }
                }
                mUc.mMultiCheckEntityEvent.setValue(multiCheckList);
                mUc.mRangeCheckEntityEvent.setValue(rangeCheckList);
                mUc.mProductsNumberEvent.setValue(categoryPropEntity.dataNum);

                // With the dialog flag set, results are reloaded after the filters, using the same
                // selections, and the flag is passed on so the search shows its own dialog.
                if(isShowDialog){
                    requestSearch(true,mCurrentNavEntity,multiCheckEntities,rangeCheckEntities);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                dismissDialog();
            }
        });

    }

    public void requestSearch(final boolean isShowDialog, NavEntity mCurrentNavEntity, List<MultiCheckEntity> multiCheckEntities, List<RangeCheckEntity> rangeCheckEntities) {
        String categoryId = getParamCategoryId();
        if(mCurrentNavEntity != null){
            categoryId = mCurrentNavEntity.id;
        }
        // The keyword is read once here for the search; the log request at the end reads the field
        // again.
        final String keyword = mInputKeyword.get();

        List<FilterPropertyEntity> propertyList = new ArrayList<>();
        for(int i = 0;i<multiCheckEntities.size();i++){
            MultiCheckEntity multiCheckEntity = multiCheckEntities.get(i);
            FilterPropertyEntity entity = new FilterPropertyEntity();
            entity.propertyName = multiCheckEntity.name;
            entity.propertyListValue = multiCheckEntity.valueOption;
            propertyList.add(entity);
        }

        for(int i = 0;i<rangeCheckEntities.size();i++){
            RangeCheckEntity rangeCheckEntity = rangeCheckEntities.get(i);
            FilterPropertyEntity entity = new FilterPropertyEntity();
            entity.propertyName = rangeCheckEntity.name;
            entity.propertyValue = rangeCheckEntity.currentMinRang+"-"+rangeCheckEntity.currentMaxRang;
            propertyList.add(entity);
        }

        // Requests the page after the last one loaded; a counter at 0 asks for page 1, which takes
        // the first-page branches below.
        final int pageNum = getMCurrentPageNum().get()+1;
        model.requestSearch(keyword,categoryId,mSortColumn,pageNum,propertyList,new ResponseObserver<PageList<ResponseGoodsEntity>>(){

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                if (isShowDialog) {
                    showDialog(false);
                }
            }

            @Override
            public void onSuccess(PageList<ResponseGoodsEntity> pageList) {
                dismissDialog();
                List<ResponseGoodsEntity> list = pageList.list;
                // The counter advances only on a non-empty page, so an empty result leaves it in
                // place and the next call asks for the same page again.
                if(CollectionUtils.isNotEmpty(list)){
                    mCacheGoodsEntities.clear();
                    mCacheGoodsEntities.addAll(pageList.list);
                    getMCurrentPageNum().set(pageNum);
                }

                // Page 1 reports refresh status and switches between the content and no-data
                // views; later pages only report load-more status.
                if(pageNum == 1){
                    if(CollectionUtils.isNotEmpty(list)){
                        getUCRefresh().getMRefreshStatusEvent().setValue(true);
                        getUCPageStatus().getMPageShowContent().call();
                    }else{
                        getUCRefresh().getMRefreshStatusEvent().setValue(false);
                        getUCPageStatus().getMPageNotData().call();
                    }
                }else{
                    if(CollectionUtils.isNotEmpty(list)){
                        getUCRefresh().getMLoadMoreStatusEvent().setValue(true);
                    }else{
                        getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                    }
                }
                // Signals the end once the requested page reaches the server's total, as with page
                // 3 of totalPage 3; it also fires when totalPage is 0 and page 1 came back.
                if(pageNum >= pageList.totalPage){
                    getUCRefresh().getMNoMoreDataEvent().call();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                dismissDialog();
                // A first-page failure shows the error view, while a load-more failure only ends
                // the loading state.
                if(pageNum == 1){
                    getUCRefresh().getMRefreshStatusEvent().setValue(false);
                    getUCPageStatus().getMPageErrorEvent().call();
                }else{
                    getUCRefresh().getMLoadMoreStatusEvent().setValue(false);
                }
            }
        });

        // Records the search words in a separate request that is sent alongside the search
        // whatever the search's outcome; its callbacks do nothing with the result.
        new SearchLogModel.SearchParamBuilder().setSearchWords(mInputKeyword.get()).build().request(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onFailed(int errCode, String errMsg) {

            }
        });
    }

    /**
     * Category used by both requests when no nav entity is chosen.
     */
    public String getParamCategoryId(){
        return "";
    }

    /**
     * Opens the search screen for forum products, prefilled with the current keyword, and finishes
     * this screen once navigation arrives, so the new search replaces it.
     */
    public void onClickSearch(View view) {
        Activity topActivity = ActivityUtils.getTopActivity();
        SearchParams params = new SearchParams();
        params.searchTypeEnum = SearchTypeEnum.SEARCH_FORUM_PRODUCT;
        params.mSearchKeyword = mInputKeyword.get();
        SearchServiceProvider.INSTANCE.startSearch(topActivity, params, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finish();
            }
        });
    }

    /**
     * Closes every activity above SelectProductActivity and keeps that one open, returning the
     * user to product selection.
     */
    public void onClickConfirm(View view){
        ActivityUtils.finishToActivity(SelectProductActivity.class,false);
    }
}
