/*
 * Adds the watched product to the shopping bag from the AR try-on screen. onClickAddToBag parses
 * the goods JSON in mArWatchParams into a ResponseGoodsEntity and passes it to showSpec. showSpec
 * either opens a SpecDialog so the user picks a sku and quantity, or adds the first sku with
 * quantity 1 when specStatus is false. addBag sends one cart entry through ArWatchModel; on
 * success it records tracking, posts a CartUpdateEvent and shows a dialog summarising what was
 * added.
 */
package com.veltavia.goodsdetail.arwatch.vm;

import android.view.View;

import androidx.databinding.ObservableParcelable;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.bagservice.events.CartUpdateEvent;
import com.veltavia.core.base.BaseViewModel;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.http.ResponseObserver;
import com.veltavia.coreres.http.entitynew.BackCatEntity;
import com.veltavia.coreres.http.entitynew.RequestGoodsToCartEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.tracks.TrackManager;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.spec.SpecDialog;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.coreres.widgets.spec.bean.SkuAttribute;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.arwatch.dialog.AddBagSuccessDialog;
import com.veltavia.goodsdetail.arwatch.model.ArWatchModel;
import com.veltavia.goodsdetailservice.params.ArWatchParams;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ArWatchVM extends BaseViewModel {

    private ArWatchModel mModel;
    public ObservableParcelable<ArWatchParams> mArWatchParams = new ObservableParcelable<>();


    public ArWatchVM() {
        mModel = new ArWatchModel();
    }

    public void showSpec(ResponseGoodsEntity responseGoodsEntity) {

        if (responseGoodsEntity != null) {
            if (responseGoodsEntity.specStatus) {

                // The dialog is built over the top activity; its listener adds to the bag only for
                // a non-null sku and a quantity of at least 1.
                SpecDialog dialog = new SpecDialog(ActivityUtils.getTopActivity());
                dialog.setSkuData(responseGoodsEntity);
                dialog.setSelectedListener(new SpecDialog.ISelectedListener() {
                    @Override
                    public void onSelected(Sku sku, int num) {

                        if (sku != null && num > 0) {
                            addBag(responseGoodsEntity, sku, num);
                        }
                    }
                });

            } else {

                // Without spec choices, a Sku is built by hand from the first sku id, the first
                // picture and the goods' display price; with no skus nothing is added.
                if (CollectionUtils.isNotEmpty(responseGoodsEntity.skus)) {
                    Sku sku = new Sku();
                    if (CollectionUtils.isNotEmpty(responseGoodsEntity.pics)) {
                        sku.setMainImage(responseGoodsEntity.pics.get(0).url);
                    }
                    sku.setDisplaySalePrice(responseGoodsEntity.displaySalePrice);
                    sku.setId(responseGoodsEntity.skus.get(0).id);
                    //添加入加车表。
                    addBag(responseGoodsEntity, sku, 1);
                }


            }
        }

    }

    /**
     * 加购
     *
     * @param goodsDetailsResponseEntity
     * @param sku
     */
    private void addBag(ResponseGoodsEntity goodsDetailsResponseEntity, Sku sku, int num) {
        // The request carries a single entry holding the spu id, the chosen sku id and the
        // quantity.
        List<RequestGoodsToCartEntity> goodsToCartParamsList = new ArrayList<>();
        RequestGoodsToCartEntity goodsToCartParams = new RequestGoodsToCartEntity();
        goodsToCartParams.quantity = num;
        goodsToCartParams.spuId = goodsDetailsResponseEntity.id;
        goodsToCartParams.skuId = sku.getId();
        goodsToCartParamsList.add(goodsToCartParams);

        mModel.requestAddToCart(goodsToCartParamsList, new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // The disposable is registered with the view model and a loading dialog is shown;
                // both success and failure dismiss it.
                addSubscribe(d);
                showDialog();
            }

            @Override
            public void onSuccess(String successMsg) {
                dismissDialog();

                // The category path used for tracking falls back to an empty string when the goods
                // have no backCat.
                BackCatEntity backCatEntity = goodsDetailsResponseEntity.backCat;
                String firstCatePath = "";
                if (backCatEntity != null) {
                    firstCatePath = goodsDetailsResponseEntity.backCat.path;
                }

                String afterPriceInfo = "";
                // Whether the new-user price tip toast appears depends only on the goods entity,
                // as checked by PubUtils.
                if (PubUtils.isShowNewUserZoneAddTip(goodsDetailsResponseEntity)) {
                    showToast(StringUtils.getString(R.string.str_new_user_price_first_add_bag_tip));
                }
                afterPriceInfo = TrackManager.getSalePrice(goodsDetailsResponseEntity, sku.getId());

                TrackManager.addGoodsToBag(firstCatePath, goodsDetailsResponseEntity.productCode, sku.getId(),
                        String.valueOf(goodsToCartParams.quantity), afterPriceInfo, LocaleUtils.getCurrencyName());
                // Tells RxBus subscribers that the cart changed, before the success dialog opens.
                RxBus.getDefault().post(new CartUpdateEvent());
                showAddBagSuccessDialog(goodsDetailsResponseEntity, sku, num);
            }

            @Override
            public void onFailed(int code, String msg) {
                dismissDialog();
            }
        });
    }


    private void showAddBagSuccessDialog(ResponseGoodsEntity goodsDetailsResponseEntity, Sku sku, int num) {
        AddBagSuccessDialog successDialog = new AddBagSuccessDialog(ActivityUtils.getTopActivity());
        List<SkuAttribute> attributeList = sku.getAttributes();
        String specVal = "";
        if (CollectionUtils.isNotEmpty(attributeList)) {
            // Spec values are joined with no separator, so attributes Red and M give RedM; with a
            // null or empty attribute list the text stays empty.
            for (int j = 0; j < attributeList.size(); j++) {
                SkuAttribute attribute = attributeList.get(j);
                specVal += attribute.getSpecVal();
            }
        }

        successDialog.setData(goodsDetailsResponseEntity.productName, num, sku.getMainImage(),
                specVal, sku.displaySalePrice);
        successDialog.show();
    }

    public void onClickAddToBag(View v) {
        ArWatchParams params = mArWatchParams.get();
        // Nothing happens when the params or their goods JSON are missing, or when parsing yields
        // null.
        if (params != null && !StringUtils.isEmpty(params.mGoodsDetailJsonStr)) {
            ResponseGoodsEntity entity = JSONObject.parseObject(params.mGoodsDetailJsonStr, ResponseGoodsEntity.class);
            if (entity != null) {
                showSpec(entity);
            }
        }
    }

}
