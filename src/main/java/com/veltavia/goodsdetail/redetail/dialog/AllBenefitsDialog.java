/*
 * Bottom-sheet dialog that lists the benefits of one product as stacked sections inside
 * mContainer. setData looks at goodsType and picks at most one activity section: 2 for free gift,
 * 5 or 8 for a full-sub list, 9 for specials and 11 for the new-user zone, where 2, 5 and 8 also
 * need activityInfo to be present. A free-shipping row is then added when isFreeShipping is 1.
 * Each section inflates its own binding and appends its root in call order, so the activity
 * section appears above free shipping. Taps open H5 pages through CorePubResServiceProvider or the
 * new-user zone through GoodsDetailServiceProvider.
 */
package com.veltavia.goodsdetail.redetail.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.core.widgets.dialog.BaseDialog;
import com.veltavia.coreres.http.ServerApi;
import com.veltavia.coreres.http.entitynew.ActivityInfoEntity;
import com.veltavia.coreres.http.entitynew.ResponseGoodsEntity;
import com.veltavia.coreres.http.model.AddBagLogModel;
import com.veltavia.coreres.router.service.CorePubResServiceProvider;
import com.veltavia.coreres.router.service.params.WebViewParams;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.goodsdetail.R;
import com.veltavia.goodsdetail.databinding.LayoutAllBenefitsFreeGiftDialogBinding;
import com.veltavia.goodsdetail.databinding.LayoutAllBenefitsFreeShippingDialogBinding;
import com.veltavia.goodsdetail.databinding.LayoutAllBenefitsFullSubDialogBinding;
import com.veltavia.goodsdetail.databinding.LayoutAllBenefitsNewUserZoneDialogBinding;
import com.veltavia.goodsdetail.databinding.LayoutAllBenefitsSpecialsDialogBinding;
import com.veltavia.goodsdetail.redetail.entity.GoodsCacheDetailEntity;
import com.veltavia.goodsdetailservice.GoodsDetailServiceProvider;
import com.veltavia.goodsdetailservice.params.NewUserZoneParams;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 全部权益弹窗
 */

public class AllBenefitsDialog extends BaseDialog {
    /**
     * Every benefit section is appended here. Rows are only ever added, so each setData call adds
     * to what is already shown.
     */
    private LinearLayout mContainer;
    private LayoutAllBenefitsFreeGiftDialogBinding mFreeGiftDialogBinding;
    private LayoutAllBenefitsFullSubDialogBinding mFullSubDialogBinding;
    private LayoutAllBenefitsSpecialsDialogBinding mSpecialsDialogBinding;
    private LayoutAllBenefitsFreeShippingDialogBinding mFreeShippingDialogBinding;

    public AllBenefitsDialog(@NonNull Context context) {
        // Built with the bottom dialog style and the shared benefits layout; the sections are
        // added to it later by setData.
        super(context, R.style.BottomDialog, R.layout.layout_all_all_benefits_dialog);
    }

    @Override
    protected void initViews() {
        mContainer = findViewById(R.id.container);

        setCancelable(true);
        setDialogGravity(Gravity.BOTTOM);
        // The dialog fills the screen, so the backgroundParent area around the content can take
        // taps.
        setDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A tap on the backdrop closes the dialog, just like the close button does.
        findViewById(R.id.backgroundParent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * setData reads mContainer, so it must run after initViews has looked the container up.
     * Because the branches are chained with else-if, no more than one activity section is added.
     */
    public void setData(GoodsCacheDetailEntity cacheDetailEntity) {
        ResponseGoodsEntity responseGoodsEntity = cacheDetailEntity.mResponseGoodsEntity;
        if (responseGoodsEntity.goodsType == 2 && responseGoodsEntity.activityInfo != null) {
            setFreeGiftView(responseGoodsEntity.activityInfo);
        } else if ((responseGoodsEntity.goodsType == 5 || responseGoodsEntity.goodsType == 8) && responseGoodsEntity.activityInfo != null) {
            setFullSub(responseGoodsEntity.goodsType, responseGoodsEntity.activityInfo);
        } else if (responseGoodsEntity.goodsType == 9) {
            setSpecials(responseGoodsEntity.activityInfo);
        }else if(responseGoodsEntity.goodsType == 11){
            setNewUserZone(responseGoodsEntity.activityInfo);
        }

        // Free shipping does not depend on goodsType, so it can appear together with any activity
        // section.
        if (responseGoodsEntity.isFreeShipping == 1) {
            setFreeShippingView(StringUtils.getString(R.string.str_free_shipping));
        }
    }

    /**
     * The threshold comes from the first condition and is an empty string when there are no
     * conditions. With activityType 1, the threshold gets a currency through addCurrency and goes
     * into template 1. With any other activityType, the raw threshold goes into template 2. For
     * example, threshold "50" with type 1 becomes addCurrency("50") inside dialog1's text.
     */
    private void setFreeGiftView(ActivityInfoEntity activityInfo) {
        mFreeGiftDialogBinding = LayoutAllBenefitsFreeGiftDialogBinding.inflate(getLayoutInflater());
        mFreeGiftDialogBinding.setDialog(this);
        String thresholdMoney = "";
        int conditionType = activityInfo.activityType;
        if (CollectionUtils.isNotEmpty(activityInfo.conditions)) {
            thresholdMoney = activityInfo.conditions.get(0).displayThreshold;
        }
        if (conditionType == 1) {
            String template = StringUtils.getString(R.string.str_goods_detail_activity_dialog1);
            // The formatted template is parsed as HTML, so markup in the string resource is
            // rendered rather than shown as text.
            mFreeGiftDialogBinding.text.setText(Html.fromHtml(StringUtils.format(template, PubUtils.addCurrency(thresholdMoney))));
        } else {
            String template = StringUtils.getString(R.string.str_goods_detail_activity_dialog2);
            mFreeGiftDialogBinding.text.setText(Html.fromHtml(StringUtils.format(template, thresholdMoney)));
        }

        // A tap on the section opens the free-gift activity page for this activityId.
        mFreeGiftDialogBinding.activitysParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickViewMoreFreeGift(activityInfo.activityId);
            }
        });
        mContainer.addView(mFreeGiftDialogBinding.getRoot());
        mFreeGiftDialogBinding.name.setText(activityInfo.activityName);
        long activityEndTime = activityInfo.endsIn;
        // When endsIn is 0 or negative, the whole ends-in row is hidden, but the countdown still
        // receives the value.
        mFreeGiftDialogBinding.endsInParent.setVisibility(activityEndTime > 0 ? View.VISIBLE : View.GONE);
        mFreeGiftDialogBinding.countdownView.setCountdownTime(activityEndTime);
    }

    private void setFreeShippingView(String name) {
        mFreeShippingDialogBinding = LayoutAllBenefitsFreeShippingDialogBinding.inflate(getLayoutInflater());
        mFreeShippingDialogBinding.name.setText(name);
        mContainer.addView(mFreeShippingDialogBinding.getRoot());
    }

    /**
     * Adds one section whose tap target and text lines depend on goodsType: 8 leads to
     * onClickViewFullSub and 5 leads to onClickViewFullDiscount. Each condition becomes one line
     * of text. An activityType other than 1 or 2 adds no lines, which leaves the list empty.
     */
    private void setFullSub(int goodsType, ActivityInfoEntity activityInfo) {
        mFullSubDialogBinding = LayoutAllBenefitsFullSubDialogBinding.inflate(getLayoutInflater());
        mFullSubDialogBinding.setDialog(this);
        mFullSubDialogBinding.activitysParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsType == 8) {
                    onClickViewFullSub(activityInfo.activityId);
                } else if (goodsType == 5) {
                    onClickViewFullDiscount(activityInfo.activityId);
                }
            }
        });
        mContainer.addView(mFullSubDialogBinding.getRoot());
        mFullSubDialogBinding.name.setText(activityInfo.activityName);
        long activityEndTime = activityInfo.endsIn;
        // Here the countdown view itself is hidden when endsIn is not positive, not its parent
        // row.
        mFullSubDialogBinding.countdownView.setVisibility(activityEndTime > 0 ? View.VISIBLE : View.GONE);
        mFullSubDialogBinding.countdownView.setCountdownTime(activityEndTime);

        List<String> data = new ArrayList<>();
        List<ActivityInfoEntity.ConditionsEntity> conditions = activityInfo.conditions;
        int activityType = activityInfo.activityType;
        if (CollectionUtils.isNotEmpty(conditions)) {
            for (int idx = 0; idx < conditions.size(); idx++) {
                ActivityInfoEntity.ConditionsEntity conditionsEntity = conditions.get(idx);
                // With activityType 1, thresholds get a currency. For example, goodsType 5 with
                // threshold "100" and discount "10" gives buy_get filled with addCurrency("100")
                // and "10%".
                if (activityType == 1) {
                    if (goodsType == 5) {
                        data.add(StringUtils.format(StringUtils.getString(R.string.str_goods_detail_buy_get),
                                PubUtils.addCurrency(conditionsEntity.displayThreshold),
                                conditionsEntity.displayDiscount + "%"));
                    } else if (goodsType == 8) {
                        data.add(StringUtils.format(StringUtils.getString(R.string.str_goods_detail_buy_save),
                                PubUtils.addCurrency(conditionsEntity.displayThreshold),
                                PubUtils.addCurrency(conditionsEntity.displayDiscount)));
                    }
                } else if (activityType == 2) {
                    if (goodsType == 5) {
                        data.add(StringUtils.format(StringUtils.getString(R.string.str_goods_detail_buy_items_get),
                                conditionsEntity.displayThreshold,
                                conditionsEntity.displayDiscount + "%"));
                    } else if (goodsType == 8) {
                        // Reuses the buy_save template from the activityType 1 branch, but with a
                        // raw threshold and a discount that carries a currency.
                        data.add(StringUtils.format(StringUtils.getString(R.string.str_goods_detail_buy_save),
                                conditionsEntity.displayThreshold,
                                PubUtils.addCurrency(conditionsEntity.displayDiscount)));
                    }
                }
            }
        }

        mFullSubDialogBinding.recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each string from the data list becomes one row, with the text placed in the item
        // layout's text view.
        mFullSubDialogBinding.recyclerview.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_all_benefits_full_sub_dialog_item, data) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setText(R.id.text, item);
            }
        });
    }

    /**
     * Shows the name and a date range made from activityStartDate and activityEndDate, both read
     * as milliseconds. The range uses the str_date_format_day pattern and joins the two dates with
     * "-". This section has no tap action.
     */
    private void setSpecials(ActivityInfoEntity activityInfo) {
        mSpecialsDialogBinding = LayoutAllBenefitsSpecialsDialogBinding.inflate(getLayoutInflater());
        mSpecialsDialogBinding.name.setText(activityInfo.activityName);
        String format = StringUtils.getString(R.string.str_date_format_day);
        String startTime = TimeUtils.millis2String(activityInfo.activityStartDate, format);
        String endTime = TimeUtils.millis2String(activityInfo.activityEndDate, format);
        mSpecialsDialogBinding.text.setText(startTime + "-" + endTime);
        mContainer.addView(mSpecialsDialogBinding.getRoot());
    }

    /**
     * The title comes from tags rather than activityName. The binding is a local, not a field like
     * the other sections.
     */
    private void setNewUserZone(ActivityInfoEntity activityInfoEntity) {
        LayoutAllBenefitsNewUserZoneDialogBinding newUserZoneDialogBinding = LayoutAllBenefitsNewUserZoneDialogBinding.inflate(getLayoutInflater());
        newUserZoneDialogBinding.name.setText(activityInfoEntity.tags);
        mContainer.addView(newUserZoneDialogBinding.getRoot());
        newUserZoneDialogBinding.activitysParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickViewMoreNewUserZone(activityInfoEntity.activityId);
            }
        });
    }

    /**
     * Opens the new-user zone for this activityId from the activity currently on top. The arrival
     * callback does nothing.
     */
    public void onClickViewMoreNewUserZone(String activityId) {
        Activity currentActivity = ActivityUtils.getTopActivity();
        NewUserZoneParams params = new NewUserZoneParams();
        params.setActivityId(activityId);
        GoodsDetailServiceProvider.INSTANCE.startNewUserZone(currentActivity, params, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {

            }
        });
    }

    /**
     * Each of the three H5 openers builds mHostH5 plus a fixed path plus activityId, and marks the
     * previous page as CART.
     */
    public void onClickViewMoreFreeGift(String activityId) {
        WebViewParams webViewParams = new WebViewParams();
        webViewParams.url = ServerApi.mHostH5 + "activity/full-gift?app=ture&activityId=" + activityId;
        webViewParams.lastPageName = AddBagLogModel.PageNameConstants.CART;
        CorePubResServiceProvider.INSTANCE.startWebPageView(webViewParams);
    }

    /**
     * Reached from full-sub sections whose goodsType is 5.
     */
    public void onClickViewFullDiscount(String activityId) {
        WebViewParams webViewParams = new WebViewParams();
        webViewParams.url = ServerApi.mHostH5 + "activity/buy-more-save-more?app=ture&activityId=" + activityId;
        webViewParams.lastPageName = AddBagLogModel.PageNameConstants.CART;
        CorePubResServiceProvider.INSTANCE.startWebPageView(webViewParams);
    }

    /**
     * Reached from full-sub sections whose goodsType is 8.
     */
    public void onClickViewFullSub(String activityId) {
        WebViewParams webViewParams = new WebViewParams();
        webViewParams.url = ServerApi.mHostH5 + "activity/full-reduce?app=ture&activityId=" + activityId;
        webViewParams.lastPageName = AddBagLogModel.PageNameConstants.CART;
        CorePubResServiceProvider.INSTANCE.startWebPageView(webViewParams);
    }
}
