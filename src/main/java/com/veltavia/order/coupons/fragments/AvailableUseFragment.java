/*
 * Shows the coupons that can be applied to an order and lets the user switch to another one.
 * getInstance stores a CouponsUseParams in the arguments, initParam reads it back, and initData
 * copies it into the view model before building the list, so initParam has to run first. loadData
 * asks the view model for coupons, and each refresh event from the view model replaces the
 * adapter's list with viewModel.mCouponsData; that observer needs the adapter created in
 * initRecyclerview. Each row is filled by setData. Tapping a coupon other than the selected one
 * posts it as JSON on RxBus and closes the screen through the view model.
 */
package com.veltavia.order.coupons.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.http.entitynew.CouponSuitStepsEntity;
import com.veltavia.coreres.http.entitynew.CouponsData;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.mineservice.events.UseCouponEvent;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.coupons.vm.AvailableUseVM;
import com.veltavia.order.databinding.FragmentAvailableUseBinding;
import com.veltavia.orderservice.params.CouponsUseParams;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AvailableUseFragment extends BaseFragment<FragmentAvailableUseBinding, AvailableUseVM> {
    /**
     * Created in initRecyclerview and null before then; the refresh observer and the click handler
     * both use it.
     */
    private BaseQuickAdapter<CouponsData, BaseViewHolder> mBaseQuickAdapter;
    /**
     * Stays null when the fragment has no arguments, and is then copied into the view model as
     * null.
     */
    private CouponsUseParams mCouponsUseParams;

    /**
     * Read once, when the fragment instance is created; setData takes only its date part, so later
     * locale changes do not reach an existing instance.
     */
    private String mDataFormat = LocaleUtils.getDataFormat();

    /**
     * Use this to create the fragment; the argument key must match the one initParam reads, or the
     * params arrive as null.
     */
    public static AvailableUseFragment getInstance(CouponsUseParams couponsUseParams) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("/order/orderCouponsUse", couponsUseParams);
        AvailableUseFragment availableUseFragment = new AvailableUseFragment();
        availableUseFragment.setArguments(bundle);
        return availableUseFragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_available_use;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCouponsUseParams = bundle.getParcelable("/order/orderCouponsUse");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter's selection mark and the click handler read the current coupon from this
        // view-model field, not from mCouponsUseParams, so later changes must go through the view
        // model.
        viewModel.mCouponsUseParams.set(mCouponsUseParams);

        initRecyclerview();
    }

    /**
     * Fills one coupon row. The code and the date range are always set; the other texts depend on
     * type (1, 2 or 3), then suitType (1, 2 or 3), then suitProduct. Type 1 shows values with a
     * trailing "%", type 2 passes them through PubUtils.addCurrency, and type 3 shows fixed
     * free-shipping texts. For any other type, or a suitType outside 1 to 3, those views are not
     * touched, so a recycled view keeps the previous row's texts.
     */
    private void setData(BaseViewHolder viewHolder, CouponsData couponsData) {
        String mCouponsCodeLabel = StringUtils.getString(R.string.str_coupons_code);
        String mPreferentialAmountLabel = StringUtils.getString(R.string.str_coupons_preferential_amount);
        String mUseRangLabel = StringUtils.getString(R.string.str_coupons_for_orders_over);
        String mUseRangLabel1 = StringUtils.getString(R.string.str_coupons_for_special_products);
        String mUseRangLabel1Max = StringUtils.getString(R.string.str_coupons_for_special_products_max);
        String mUseRangLabel2 = StringUtils.getString(R.string.str_coupons_for_all_products);
        String mUseRangLabel2Max = StringUtils.getString(R.string.str_coupons_for_all_products_max);

        viewHolder.setText(R.id.couponsCode, StringUtils.format(mCouponsCodeLabel, couponsData.code));

        // Defaults to the str_date_format resource; if the locale format has a space, only the
        // part before the first space is used, e.g. "yyyy-MM-dd HH:mm" becomes "yyyy-MM-dd", so
        // the time is dropped. Start and expiry are joined with "-".
        String format = StringUtils.getString(R.string.str_date_format);
        if (!StringUtils.isEmpty(mDataFormat) && mDataFormat.contains(" ")) {
            format = mDataFormat.split(" ")[0];
        }
        String timeRang = TimeUtils.millis2String(couponsData.gmtStart, format) + "-" + TimeUtils.millis2String(couponsData.gmtExpired, format);
        viewHolder.setText(R.id.couponsTimeRang, timeRang);

        int type = couponsData.type;
        int suitType = couponsData.suitType;
        int suitProduct = couponsData.suitProduct;

        if (type == 1) {
            // suitType 1 is a single value and hides the minimum-limit line; suitType 2 and 3
            // build "/"-joined step lists and show it.
            if (suitType == 1) {
                viewHolder.setText(R.id.couponsMoney, StringUtils.format(mPreferentialAmountLabel, couponsData.percent + "%"));
                viewHolder.setText(R.id.couponsMinLimit, "");
                viewHolder.setGone(R.id.couponsMinLimit, true);

                if (suitProduct == 1) {
                    // suitProduct 1 picks the all-products labels, any other value the
                    // special-products labels; when deduction is above zero, the "max" label
                    // variant is used with displayDeduction in currency form, e.g. deduction 5
                    // shows the max label, deduction 0 the plain one.
                    String useRangText = couponsData.deduction > 0 ? StringUtils.format(mUseRangLabel2Max, PubUtils.addCurrency(couponsData.displayDeduction)) : mUseRangLabel2;
                    viewHolder.setText(R.id.couponsUseRang, useRangText);
                } else {
                    String useRangText = couponsData.deduction > 0 ? StringUtils.format(mUseRangLabel1Max, PubUtils.addCurrency(couponsData.displayDeduction)) : mUseRangLabel1;
                    viewHolder.setText(R.id.couponsUseRang, useRangText);
                }
            } else if (suitType == 2) {
                // Each step adds its discount with "%" and its condition in currency form, with
                // "/" only between steps. For steps (10, 100) and (20, 200) the row shows
                // "10%/20%" and the two currency amounts joined by "/". An empty list gives two
                // empty values inside the labels.
                List<CouponSuitStepsEntity> suitSteps = couponsData.suitSteps;
                StringBuilder mPreferentialAmountValue = new StringBuilder();
                final StringBuilder mUseRangValue = new StringBuilder();
                CollectionUtils.forAllDo(suitSteps, new CollectionUtils.Closure<CouponSuitStepsEntity>() {
                    @Override
                    public void execute(int index, CouponSuitStepsEntity input) {
                        mPreferentialAmountValue.append(input.displayDiscountValue);
                        mPreferentialAmountValue.append("%");
                        mUseRangValue.append(PubUtils.addCurrency(input.displayCondition));
                        if (index < suitSteps.size() - 1) {
                            mPreferentialAmountValue.append("/");
                            mUseRangValue.append("/");
                        }
                    }
                });
                viewHolder.setText(R.id.couponsMoney, StringUtils.format(mPreferentialAmountLabel, mPreferentialAmountValue.toString()));
                viewHolder.setText(R.id.couponsMinLimit, StringUtils.format(mUseRangLabel, mUseRangValue.toString()));
                viewHolder.setGone(R.id.couponsMinLimit, false);

                if (suitProduct == 1) {
                    String useRangText = couponsData.deduction > 0 ? StringUtils.format(mUseRangLabel2Max, PubUtils.addCurrency(couponsData.displayDeduction)) : mUseRangLabel2;
                    viewHolder.setText(R.id.couponsUseRang, useRangText);
                } else {
                    String useRangText = couponsData.deduction > 0 ? StringUtils.format(mUseRangLabel1Max, PubUtils.addCurrency(couponsData.displayDeduction)) : mUseRangLabel1;
                    viewHolder.setText(R.id.couponsUseRang, useRangText);
                }
            } else if (suitType == 3) {
                // Same as suitType 2, except that the conditions are appended as they are, without
                // PubUtils.addCurrency.
                List<CouponSuitStepsEntity> suitSteps = couponsData.suitSteps;
                final StringBuilder mPreferentialAmountValue = new StringBuilder();
                final StringBuilder mUseRangValue = new StringBuilder();
                CollectionUtils.forAllDo(suitSteps, new CollectionUtils.Closure<CouponSuitStepsEntity>() {
                    @Override
                    public void execute(int index, CouponSuitStepsEntity input) {
                        mPreferentialAmountValue.append(input.displayDiscountValue);
                        mPreferentialAmountValue.append("%");
                        mUseRangValue.append(input.displayCondition);
                        if (index < suitSteps.size() - 1) {
                            mPreferentialAmountValue.append("/");
                            mUseRangValue.append("/");
                        }
                    }
                });
                viewHolder.setText(R.id.couponsMoney, StringUtils.format(mPreferentialAmountLabel, mPreferentialAmountValue.toString()));
                viewHolder.setText(R.id.couponsMinLimit, StringUtils.format(mUseRangLabel, mUseRangValue.toString()));
                viewHolder.setGone(R.id.couponsMinLimit, false);

                if (suitProduct == 1) {
                    String useRangText = couponsData.deduction > 0 ? StringUtils.format(mUseRangLabel2Max, PubUtils.addCurrency(couponsData.displayDeduction)) : mUseRangLabel2;
                    viewHolder.setText(R.id.couponsUseRang, useRangText);
                } else {
                    String useRangText = couponsData.deduction > 0 ? StringUtils.format(mUseRangLabel1Max, PubUtils.addCurrency(couponsData.displayDeduction)) : mUseRangLabel1;
                    viewHolder.setText(R.id.couponsUseRang, useRangText);
                }
            }

            // The free-shipping line is hidden for types 1 and 2; only type 3 may show it.
            viewHolder.setGone(R.id.freeShippingType, true);
        } else if (type == 2) {
            if (suitType == 1) {
                // Unlike type 1, displayPercent is shown as an amount through addCurrency, with no
                // "%" sign.
                viewHolder.setText(R.id.couponsMoney, StringUtils.format(mPreferentialAmountLabel, PubUtils.addCurrency(couponsData.displayPercent)));
                viewHolder.setText(R.id.couponsMinLimit, "");
                viewHolder.setGone(R.id.couponsMinLimit, true);

                if (suitProduct == 1) {
                    String useRangText = couponsData.deduction > 0 ? StringUtils.format(mUseRangLabel2Max, PubUtils.addCurrency(couponsData.displayDeduction)) : mUseRangLabel2;
                    viewHolder.setText(R.id.couponsUseRang, useRangText);
                } else {
                    String useRangText = couponsData.deduction > 0 ? StringUtils.format(mUseRangLabel1Max, PubUtils.addCurrency(couponsData.displayDeduction)) : mUseRangLabel1;
                    viewHolder.setText(R.id.couponsUseRang, useRangText);
                }
            } else if (suitType == 2) {
                List<CouponSuitStepsEntity> suitSteps = couponsData.suitSteps;
                final StringBuilder mPreferentialAmountValue = new StringBuilder();
                final StringBuilder mUseRangValue = new StringBuilder();
                CollectionUtils.forAllDo(suitSteps, new CollectionUtils.Closure<CouponSuitStepsEntity>() {
                    @Override
                    public void execute(int index, CouponSuitStepsEntity input) {
                        // For type 2, each step's discount is shown as an amount through
                        // addCurrency instead of with "%"; conditions are also in currency form
                        // here.
                        mPreferentialAmountValue.append(PubUtils.addCurrency(input.displayDiscountValue));
                        mUseRangValue.append(PubUtils.addCurrency(input.displayCondition));
                        if (index < suitSteps.size() - 1) {
                            mPreferentialAmountValue.append("/");
                            mUseRangValue.append("/");
                        }
                    }
                });
                viewHolder.setText(R.id.couponsMoney, StringUtils.format(mPreferentialAmountLabel, mPreferentialAmountValue.toString()));
                viewHolder.setText(R.id.couponsMinLimit, StringUtils.format(mUseRangLabel, mUseRangValue.toString()));
                viewHolder.setGone(R.id.couponsMinLimit, false);

                if (suitProduct == 1) {
                    String useRangText = couponsData.deduction > 0 ? StringUtils.format(mUseRangLabel2Max, PubUtils.addCurrency(couponsData.displayDeduction)) : mUseRangLabel2;
                    viewHolder.setText(R.id.couponsUseRang, useRangText);
                } else {
                    String useRangText = couponsData.deduction > 0 ? StringUtils.format(mUseRangLabel1Max, PubUtils.addCurrency(couponsData.displayDeduction)) : mUseRangLabel1;
                    viewHolder.setText(R.id.couponsUseRang, useRangText);
                }
            } else if (suitType == 3) {
                List<CouponSuitStepsEntity> suitSteps = couponsData.suitSteps;
                final StringBuilder mPreferentialAmountValue = new StringBuilder();
                final StringBuilder mUseRangValue = new StringBuilder();
                CollectionUtils.forAllDo(suitSteps, new CollectionUtils.Closure<CouponSuitStepsEntity>() {
                    @Override
                    public void execute(int index, CouponSuitStepsEntity input) {
                        mPreferentialAmountValue.append(PubUtils.addCurrency(input.displayDiscountValue));
                        // For type 2 with suitType 3, the conditions are again appended without
                        // addCurrency, while the discounts keep it.
                        mUseRangValue.append(input.displayCondition);
                        if (index < suitSteps.size() - 1) {
                            mPreferentialAmountValue.append("/");
                            mUseRangValue.append("/");
                        }
                    }
                });
                viewHolder.setText(R.id.couponsMoney, StringUtils.format(mPreferentialAmountLabel, mPreferentialAmountValue.toString()));
                viewHolder.setText(R.id.couponsMinLimit, StringUtils.format(mUseRangLabel, mUseRangValue.toString()));
                viewHolder.setGone(R.id.couponsMinLimit, false);

                if (suitProduct == 1) {
                    String useRangText = couponsData.deduction > 0 ? StringUtils.format(mUseRangLabel2Max, PubUtils.addCurrency(couponsData.displayDeduction)) : mUseRangLabel2;
                    viewHolder.setText(R.id.couponsUseRang, useRangText);
                } else {
                    String useRangText = couponsData.deduction > 0 ? StringUtils.format(mUseRangLabel1Max, PubUtils.addCurrency(couponsData.displayDeduction)) : mUseRangLabel1;
                    viewHolder.setText(R.id.couponsUseRang, useRangText);
                }
            }

            viewHolder.setGone(R.id.freeShippingType, true);
        } else if (type == 3) {
            viewHolder.setText(R.id.couponsMoney, StringUtils.getString(R.string.str_free_shipping));
            // The minimum order for free shipping is always a zero amount passed through
            // addCurrency, and the use range is always the all-products text.
            viewHolder.setText(R.id.couponsMinLimit, StringUtils.format(StringUtils.getString(R.string.str_coupons_for_orders_over), PubUtils.addCurrency(" 0.00")));
            viewHolder.setGone(R.id.couponsMinLimit, false);

            viewHolder.setText(R.id.couponsUseRang, StringUtils.getString(R.string.str_coupons_for_all_products));

            // freeShippingType 2 selects the express text, 1 the standard text, and any other
            // value keeps the all text; the line is hidden only when the value is 0.
            String membersOnly = StringUtils.getString(R.string.str_member_only_for_all);
            if (couponsData.freeShippingType == 2) {
                membersOnly = StringUtils.getString(R.string.str_member_only_for_express);
            } else if (couponsData.freeShippingType == 1) {
                membersOnly = StringUtils.getString(R.string.str_member_only_for_standard);
            }
            viewHolder.setText(R.id.freeShippingType, membersOnly);
            viewHolder.setGone(R.id.freeShippingType, couponsData.freeShippingType == 0);
        }
    }

    /**
     * Sets up a vertical list with spacing, the row binding and the click handling; it must run
     * before the first refresh event, because that event calls setList on the adapter.
     */
    private void initRecyclerview() {
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));

        // One decoration object is reused for every item, so getItemOffsets sets top and bottom on
        // each call. The first item gets 16dp on top, the others 5dp, and every item gets 5dp at
        // the bottom.
        final UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
        final int firstPadding = AutoSizeUtils.dp2px(requireContext(), 16);
        final int padding = AutoSizeUtils.dp2px(requireContext(), 5);

        binding.recyclerview.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int adapterposition) {
                if (adapterposition == 0) {
                    decoration.top = firstPadding;
                } else {
                    decoration.top = padding;
                }
                decoration.bottom = padding;

                return decoration;
            }
        });

        (mBaseQuickAdapter = new BaseQuickAdapter<CouponsData, BaseViewHolder>(R.layout.layout_order_available_use) {
            @Override
            protected void convert(BaseViewHolder holder, CouponsData item) {
                // The check icon is always visible; it is only marked selected when the row's id
                // equals the id in the view model's params, and null params compare against ""
                // instead.
                holder.setGone(R.id.check, false);
                ImageView check = holder.getView(R.id.check);

                CouponsUseParams params = viewModel.mCouponsUseParams.get();
                String id = params != null ? params.id : "";
                check.setSelected(StringUtils.equals(item.id, id));

                // The outer method is called explicitly, which keeps the row's text binding in
                // setData.
                AvailableUseFragment.this.setData(holder, item);
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                CouponsData couponsData = mBaseQuickAdapter.getData().get(position);

                // Tapping the coupon already in use does nothing, so no event is posted and the
                // screen stays open.
                if (StringUtils.equals(viewModel.mCouponsUseParams.get().id, couponsData.id)) {
                    return;
                }

                // The whole coupon is sent as a fastjson string in UseCouponEvent through the
                // default RxBus; whoever subscribes to that event receives the choice. The screen
                // is closed afterwards through viewModel.finish.
                UseCouponEvent event = new UseCouponEvent();
                String couponJsonStr = JSON.toJSONString(couponsData);
                event.couponJsonStr = couponJsonStr;

                RxBus.getDefault().post(event);

                viewModel.finish();
            }
        });
        binding.recyclerview.setAdapter(mBaseQuickAdapter);

    }

    @Override
    public void loadData() {
        super.loadData();

        // Only starts the request; the rows appear when the view model fires its refresh event and
        // the observer below copies mCouponsData into the adapter.
        viewModel.requestAvailableCoupons();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // The Boolean value is ignored: every event replaces the whole adapter list with
        // viewModel.mCouponsData, whether it is true or false.
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mBaseQuickAdapter.setList(viewModel.mCouponsData);
            }
        });
    }
}
