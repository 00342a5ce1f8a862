/*
 * Backs the after-sale form. Data-bound fields hold the incoming params, the chosen type, the
 * description text and the uploaded picture URLs, and a reason picked in ReasonDialog is kept as
 * the value of an event in mUc. uploadFile adds each returned URL to the picture list and signals
 * the view. requestAfterSale checks the type and reason, takes the order ids and amount from the
 * goods JSON in the params, and submits through AfterSaleModel, closing the screen on success.
 * Both calls hand their Disposable to the base class and show a dialog until a reply or failure
 * arrives.
 */
package com.veltavia.order.aftersale.vm;

import android.app.Activity;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableParcelable;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.event.SingleLiveEvent;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entity.OrderDetailGoodsEntity;
import com.veltavia.coreres.http.entity.UploadFileEntity;
import com.veltavia.order.aftersale.ReasonDialog;
import com.veltavia.order.aftersale.model.AfterSaleModel;
import com.veltavia.orderservice.params.AfterSaleParams;

import io.reactivex.rxjava3.disposables.Disposable;

public class AfterSaleVM extends BaseViewModel {
    private AfterSaleModel mModel = new AfterSaleModel();
    public ObservableParcelable<AfterSaleParams> mAfterSaleParams = new ObservableParcelable<>();//提交售后订单参数
    public ObservableField<String> mAfterSaleReplenish = new ObservableField<>();//问题描述
    public ObservableArrayList<String> mCacheAfterSalePath = new ObservableArrayList<>();//图片集合
    /**
     * -1 means no type has been chosen yet, and requestAfterSale refuses to submit while the value
     * is negative.
     */
    public ObservableInt mAfterSaleType = new ObservableInt(-1);//售后类型
    public UIChangeObservable mUc = new UIChangeObservable();

    /** 请求售后 **/
    public void requestAfterSale(){
        // The type is checked before the reason, so with neither set only the type toast is shown.
        if (mAfterSaleType.get() < 0){
            showToast("请选择售后类型");
            return;
        }
        // The reason is read back from the event's stored value, which onClickReason sets when the
        // user picks one in the dialog.
        if (StringUtils.isEmpty(mUc.mAfterSaleReasonEvent.getValue())){
            showToast("请选择售后原因");
            return;
        }
        // mAfterSaleParams must already hold params whose goodsDetailJson parses to the goods
        // entity; its orderId, amount and id feed the request.
        OrderDetailGoodsEntity entity = JSONObject.parseObject(mAfterSaleParams.get().goodsDetailJson,OrderDetailGoodsEntity.class);
        int orderId = entity.orderId;
        String amount = entity.amount;
        int orderGoodsId = entity.id;
        // The list of uploaded URLs is passed as is, in upload completion order, and the model
        // turns it into JSON text.
        ObservableArrayList<String> pics = mCacheAfterSalePath;
        String reason =  mUc.mAfterSaleReasonEvent.getValue();
        String remark = mAfterSaleReplenish.get();
        int type = mAfterSaleType.get();
        // Type 0 gives logistics status 0, and any other type, for example 1 or 2, gives 1.
        int logisticsStatus = type == 0 ? 0 : 1;
        mModel.requestAfterSale(orderId, amount, logisticsStatus, orderGoodsId, pics, reason, remark, type, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(String s) {
                dismissDialog();
               // The screen closes only on success; on failure the dialog is dismissed and the
               // form stays open with its input.
               finish();
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }

//    图片上传
    public void uploadFile(String path){
        mModel.uploadFile(path, new ResponseObserver<UploadFileEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addSubscribe(d);
                showDialog(false);
            }

            @Override
            public void onSuccess(UploadFileEntity uploadFileEntity) {
                dismissDialog();
                // Each URL is added only after its upload succeeds, so a failed upload leaves the
                // list unchanged.
                mCacheAfterSalePath.add(uploadFileEntity.url);
                // call() fires the event with no value, only to tell the view that a picture was
                // added.
                mUc.mUploadPicStatusEvent.call();
            }

            @Override
            public void onFailed(int code, String message) {
                dismissDialog();
            }
        });
    }
    public void onClickReason(View view){
        // The dialog is shown on whichever activity is on top at the moment of the click.
        Activity topActivity = ActivityUtils.getTopActivity();
        ReasonDialog dialog = new ReasonDialog(topActivity);
        dialog.setReasonListener(new ReasonDialog.IReasonListener() {
            @Override
            public void onReason(String reason) {
                mUc.mAfterSaleReasonEvent.setValue(reason);
            }
        });
        dialog.show();
    }
    /**
     * A submit click goes through the same checks as any other requestAfterSale call.
     */
    public void onClickSubmit(View view){
        requestAfterSale();
    }
    /**
     * Groups the events that the view observes.
     */
    public static class UIChangeObservable{
        //选择售后原因
        public SingleLiveEvent<String> mAfterSaleReasonEvent  = new SingleLiveEvent<>();
        //上传图片
        public SingleLiveEvent<Void> mUploadPicStatusEvent = new SingleLiveEvent<>();
    }
}
