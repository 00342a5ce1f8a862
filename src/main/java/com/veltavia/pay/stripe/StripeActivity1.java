/*
 * Loads the card rules and the saved cards through StripeVM1, and builds the card tabs each time
 * the view model's init event fires. The payment params read from the intent are handed to the
 * view model, which carries them on to the tabs and to the leave dialog. Back, by key or through
 * onClickBack, only asks the view model for the order again. The order arriving on
 * mResponseOrderDetailEvent then either closes the page at once or opens the cancel dialog.
 */
package com.veltavia.pay.stripe;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.widgets.dialog.GlobalDialog;
import com.veltavia.coreres.http.entitynew.ResponseOrderInfoEntity;
import com.veltavia.pay.BR;
import com.veltavia.pay.R;
import com.veltavia.pay.base.PayCancelDialog;
import com.veltavia.pay.databinding.ActivityStripe1Binding;
import com.veltavia.pay.stripe.fragments.NewCardFragment;
import com.veltavia.pay.stripe.fragments.PreviousCardFragment;
import com.veltavia.pay.stripe.vm.StripeVM1;
import com.veltavia.payservice.RouterPaymentPath;
import com.veltavia.payservice.event.PaymentResultEvent;
import com.veltavia.payservice.params.StripePaymentParams;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Card payment for an order (/payment/addNewCard, opened by "add a card"): a tab with the saved
 * cards when there are any, and a tab for a new card. The saved cards reach the tabs inside the
 * payment params; back re-reads the order and asks, with the time left to pay, before leaving.
 */
@Route(path = RouterPaymentPath.PAGE_PAYMENT_ADD_NEW_CARD)
public class StripeActivity1 extends BaseActivity<ActivityStripe1Binding, StripeVM1> {

    public StripePaymentParams mStripePaymentParams;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_stripe1;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // the params travel under the route path, as PaymentServiceImpl puts them
        mStripePaymentParams = getIntent().getParcelableExtra(RouterPaymentPath.PAGE_PAYMENT_ADD_NEW_CARD);
    }

    @Override
    public void initData() {
        super.initData();
        // From here on the view model holds the params; initPages and the leave button read them
        // back from it, not from mStripePaymentParams.
        viewModel.mStripePaymentParams.set(mStripePaymentParams);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Both requests go out here, but the tabs are not built until mInitEvent fires.
        viewModel.requestCardRule();
        viewModel.requestCard();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each firing rebuilds the tabs from the cards cached at that moment.
        viewModel.mUc.mInitEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                initPages();
            }
        });
        viewModel.mUc.mResponseOrderDetailEvent.observe(this, new Observer<ResponseOrderInfoEntity>() {
            @Override
            public void onChanged(ResponseOrderInfoEntity order) {
                // no time left to pay: nothing to ask
                if (order.countDown == null || order.countDown <= 0) {
                    finish();
                    return;
                }
                PayCancelDialog payCancelDialog = new PayCancelDialog(StripeActivity1.this);
                payCancelDialog.setGlobalInterface(new GlobalDialog.IGlobalInterface() {
                    @Override
                    public void onClickBtn() {
                    }

                    @Override
                    public void onClickLeftBtn() {
                        // The countdown is stopped before the page closes. The event posted on
                        // RxBus carries only the paying page, taken from the view model's params.
                        payCancelDialog.clearCountDown();
                        PaymentResultEvent paymentResultEvent = new PaymentResultEvent();
                        paymentResultEvent.mPaymentPage = viewModel.mStripePaymentParams.get().mPaymentPage;
                        RxBus.getDefault().post(paymentResultEvent);
                        finish();
                    }

                    @Override
                    public void onClickRightBtn() {
                    }
                });
                // The dialog counts down from the value the order reported.
                payCancelDialog.setCountDown(order.countDown);
                payCancelDialog.show();
            }
        });
    }

    /** The tabs: saved cards (when there are any), then a new card. */
    private void initPages() {
        StripePaymentParams params = viewModel.mStripePaymentParams.get();
        // The saved cards are written as JSON onto the params object itself, which both fragments
        // are given. An empty cache leaves the field null, and that null alone decides whether the
        // saved-card tab exists.
        params.responseCreditEntitiesJsonStr = viewModel.mCacheCreditEntities.isEmpty()
                ? null : JSONObject.toJSONString(viewModel.mCacheCreditEntities);
        List<String> titles = new ArrayList<>();
        if (params.responseCreditEntitiesJsonStr != null) {
            titles.add(StringUtils.getString(R.string.str_stripe_previous_card));
        }
        titles.add(StringUtils.getString(R.string.str_stripe_new_card));
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The new-card tab is always last. With saved cards there are two titles, so
                // position 0 (0 < 1) gets the saved cards and position 1 the new card. Without
                // them there is one title, and position 0 is not < 0, so it gets the new card.
                return position < titles.size() - 1
                        ? PreviousCardFragment.getInstance(params)
                        : NewCardFragment.getInstance(params);
            }

            @Override
            public int getItemCount() {
                return titles.size();
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the bar's width instead of letting the bar scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(15);
                titleView.setNormalColor(ColorUtils.getColor(R.color.c_999999));
                titleView.setSelectedColor(ColorUtils.getColor(R.color.c_333333));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title click only moves the pager; the page callback registered below
                        // then moves the indicator.
                        binding.viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ColorUtils.getColor(R.color.c_333333));
                return indicator;
            }
        });
        binding.indicator.setNavigator(commonNavigator);
        // The indicator is not attached to the pager, so each scroll, selection and state change
        // is forwarded by hand to keep the line under the current tab while swiping.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                binding.indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                binding.indicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                binding.indicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back key never closes the page directly; it goes through the same order refresh as
        // onClickBack.
        onClickBack(null);
    }

    @Override
    public void onClickBack(View view) {
        viewModel.refreshOrderDetail();
    }
}
