/*
 * Shows one category chosen by the caller, who must set mCategoryEntity first. requestAdvert, run
 * on every resume, sends that category's id to MultiContentModel and fills mAdvertEntities.
 * parseCategoryEntities copies the category's children into mCategoryEntities, with no network
 * call. Results land in observable lists. Advert arrival is signalled by mAdvertEntitiesEvent and
 * list completion by the refresh status event.
 */
package com.veltavia.category.category.vm;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableParcelable;

import com.blankj.utilcode.util.CollectionUtils;
import com.veltavia.category.category.model.MultiContentModel;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.ResponseAdvertEntity;
import com.veltavia.coreres.http.entitynew.ResponseCategoryEntity;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MultiContentVM extends BaseViewModel {
    private MultiContentModel mModel;

    /**
     * Read by both requestAdvert and parseCategoryEntities; while null, the first shows no-data
     * and the second empties the list.
     */
    public ObservableParcelable<ResponseCategoryEntity> mCategoryEntity;
    public ObservableBoolean mIsFirst;
    public ObservableArrayList<ResponseCategoryEntity> mCategoryEntities;
    public ObservableArrayList<ResponseAdvertEntity> mAdvertEntities;

    public MultiContentVM() {
        mModel = new MultiContentModel();
        mCategoryEntity = new ObservableParcelable<>();
        mIsFirst = new ObservableBoolean(true);

        mCategoryEntities = new ObservableArrayList<>();
        mAdvertEntities = new ObservableArrayList<>();

        mUc = new UIChangeObservable();
    }

    public UIChangeObservable mUc;

    public class UIChangeObservable {
        /**
         * Called after mAdvertEntities has been replaced on a successful advert request.
         */
        public SingleLiveEvent<Void> mAdvertEntitiesEvent = new SingleLiveEvent<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestAdvert();
    }

    public void requestAdvert() {
        ResponseCategoryEntity entity = mCategoryEntity.get();
        if (entity == null) {
            getUCPageStatus().getMPageNotData().call();
            return;
        }
        // The category id is sent to the model as the advert position.
        String position = entity.id;
        mModel.requestAdvert(4, position, new ResponseObserver<List<ResponseAdvertEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
            }

            @Override
            public void onSuccess(List<ResponseAdvertEntity> responseAdvertEntities) {
                mAdvertEntities.clear();
                // No emptiness check here: an empty response empties the list and still fires the
                // event.
                mAdvertEntities.addAll(responseAdvertEntities);
                mUc.mAdvertEntitiesEvent.call();
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure the previous adverts stay in the list.
                getUCPageStatus().getMPageErrorEvent().call();
            }
        });
    }

    public void parseCategoryEntities() {
        ResponseCategoryEntity entity = mCategoryEntity.get();
        // Without a category the list is emptied and the refresh is still marked finished.
        if (entity == null) {
            mCategoryEntities.clear();
            getUCRefresh().getMRefreshStatusEvent().setValue(true);
            return;
        }

        ResponseCategoryEntity categoryEntity = mCategoryEntity.get();
        if (categoryEntity != null) {
            // A null or empty children list is replaced by a new ArrayList written back into the
            // entity, so later reads of children see a non-null list.
            if (CollectionUtils.isEmpty(categoryEntity.children)) {
                categoryEntity.children = new ArrayList<>();
            }
            mCategoryEntities.clear();
            mCategoryEntities.addAll(categoryEntity.children);
            // Marks the refresh finished after the children are copied, matching the null branch
            // above.
            getUCRefresh().getMRefreshStatusEvent().setValue(true);
        }

    }
}
