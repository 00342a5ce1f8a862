/*
 * Shows the coupons that cannot be used for the current order as a vertical list, each row giving
 * the code, validity dates, discount text, threshold, product scope and the reason it is unusable.
 * getInstance stores a CouponsUseParams in the arguments, initParam reads it back and initData
 * passes it to the view model before building the RecyclerView and adapter. loadData asks the view
 * model for the coupons, and initViewObservable pushes viewModel.mCouponsData into the adapter
 * each time the refresh event fires. The observer uses mBaseQuickAdapter, so initData must have
 * built the adapter before the first refresh event arrives. Each row is bound through setData,
 * which picks its wording from the coupon's type and suit fields.
 */
package com.veltavia.order.coupons.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.http.entitynew.CouponSuitStepsEntity;
import com.veltavia.coreres.http.entitynew.CouponsData;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.order.BR;
import com.veltavia.order.R;
import com.veltavia.order.coupons.vm.UnavailableUseVM;
import com.veltavia.order.databinding.FragmentUnavailableUseBinding;
import com.veltavia.orderservice.params.CouponsUseParams;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * @Description: 不可用优惠券
 */
public class UnavailableUseFragment extends BaseFragment<FragmentUnavailableUseBinding, UnavailableUseVM> {

    /**
     * Unpacked from the arguments in initParam; stays null when the fragment was created without
     * arguments.
     */
    private CouponsUseParams mCouponsUseParams;
    /**
     * Locale date-time pattern, read once when the instance is created; setData uses only its date
     * part.
     */
    private String mDataFormat = LocaleUtils.getDataFormat();

    /**
     * The bundle key written here must match the key read in initParam, or the params come back
     * null.
     */
    public static UnavailableUseFragment getInstance(CouponsUseParams couponsUseParams) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("/order/orderCouponsUse",couponsUseParams);
        UnavailableUseFragment unavailableUseFragment = new UnavailableUseFragment();
        unavailableUseFragment.setArguments(bundle);
        return unavailableUseFragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout inflated for the fragment; its binding exposes the recyclerview used in
        // initRecyclerview.
        return R.layout.fragment_unavailable_use;
    }

    @Override
    public int initVariableId() {
        // Generated binding id of the layout variable that receives the view model.
        return BR.viewModel;
    }

    @Override
    public void initParam() {
        super.initParam();
        // Without arguments the params stay null, and that null is what initData hands to the view
        // model.
        if (getArguments() != null) {
            mCouponsUseParams = getArguments().getParcelable("/order/orderCouponsUse");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The params go into the view model's observable field as they are, null included.
        viewModel.mCouponsUseParams.set(mCouponsUseParams);
        initRecyclerview();
    }
    /**
     * Built in initRecyclerview and refilled by the refresh observer.
     */
    private BaseQuickAdapter<CouponsData, BaseViewHolder> mBaseQuickAdapter;

    /**
     * Fills couponsMoney, couponsMinLimit, couponsUseRang and freeShippingType from type (see the
     * comment below) and suitType (1 flat, 2 tiers by order amount, 3 tiers by item count);
     * suitProduct 1 picks the all-products wording, any other value the special-products wording.
     * Views are set or hidden on every path for types 1 to 3 because row holders are reused
     * between coupons.
     */
    private void setData(BaseViewHolder baseViewHolder, CouponsData couponsData) {
        // These resources are format patterns filled through StringUtils.format; the
        // specialCommodities and allCommodities patterns are also shown unformatted.
        String codeContent = StringUtils.getString(R.string.str_coupons_code);
        String preferentialAmount = StringUtils.getString(R.string.str_coupons_preferential_amount);
        String minUseRang = StringUtils.getString(R.string.str_coupons_for_orders_over);
        String specialCommodities = StringUtils.getString(R.string.str_coupons_for_special_products);
        String specialCommoditiesMax = StringUtils.getString(R.string.str_coupons_for_special_products_max);
        String allCommodities = StringUtils.getString(R.string.str_coupons_for_all_products);
        String allCommoditiesMax = StringUtils.getString(R.string.str_coupons_for_all_products_max);

        baseViewHolder.setText(R.id.couponsCode, StringUtils.format(codeContent, couponsData.code));
        //增加时间范围显示
        String formatDate = StringUtils.getString(R.string.str_date_format);
        // Takes the text before the first space as the date pattern, e.g. "dd/MM/yyyy HH:mm" gives
        // "dd/MM/yyyy"; an empty pattern or one without a space keeps the str_date_format
        // resource.
        if(!StringUtils.isEmpty(mDataFormat) && mDataFormat.contains(" ")){
            formatDate = mDataFormat.split(" ")[0];
        }
        // gmtStart and gmtExpired are epoch milliseconds, both formatted with the same pattern and
        // joined by "-".
        baseViewHolder.setText(R.id.couponsTimeRang, TimeUtils.millis2String(couponsData.gmtStart, formatDate) + "-" + TimeUtils.millis2String(couponsData.gmtExpired, formatDate));
        int rule = couponsData.type;
        int allRang = couponsData.suitType;
        int allCommodity = couponsData.suitProduct;
        // type 1: percentage off, 2: amount off, 3: free shipping
        if (rule == 1) {
            // A flat percentage has no threshold, so the minimum-limit text is cleared and its
            // view hidden.
            if (allRang == 1) {
                baseViewHolder.setText(R.id.couponsMoney, StringUtils.format(preferentialAmount, couponsData.percent + "%"));
                baseViewHolder.setText(R.id.couponsMinLimit, "");
                baseViewHolder.setGone(R.id.couponsMinLimit, true);
                if (allCommodity == 1) {
                    String content;
                    // A positive deduction switches to the "max" wording that shows the cap; the
                    // test uses deduction but the text shows displayDeduction with the currency
                    // added.
                    if (couponsData.deduction > 0) {
                        content = StringUtils.format(allCommoditiesMax, PubUtils.addCurrency(couponsData.displayDeduction));
                    } else {
                        content = allCommodities;
                    }
                    baseViewHolder.setText(R.id.couponsUseRang, content);
                } else {
                    String content;
                    if (couponsData.deduction > 0) {
                        content = StringUtils.format(specialCommoditiesMax, PubUtils.addCurrency(couponsData.displayDeduction));
                    } else {
                        content = specialCommodities;
                    }
                    baseViewHolder.setText(R.id.couponsUseRang, content);
                }
            } else if (allRang == 2) {
                // tiers by order amount
                List<CouponSuitStepsEntity> suitSteps = couponsData.suitSteps;
                // One builder collects the discount values and the other the thresholds, kept in
                // the same step order.
                final StringBuilder stringBuilderPreferential = new StringBuilder();
                final StringBuilder stringBuilderLimit = new StringBuilder();
                // Joins all steps with "/", e.g. steps of discount "10" and "20" with conditions
                // "50" and "100" give "10%/20%" and each condition currency-formatted, as in
                // "<50>/<100>". An empty step list leaves both strings empty, though the limit
                // view is still shown.
                CollectionUtils.forAllDo(suitSteps, new CollectionUtils.Closure<CouponSuitStepsEntity>() {
                    @Override
                    public void execute(int i, CouponSuitStepsEntity couponSuitStepsEntity) {
                        stringBuilderPreferential.append(couponSuitStepsEntity.displayDiscountValue);
                        stringBuilderPreferential.append("%");
                        stringBuilderLimit.append(PubUtils.addCurrency(couponSuitStepsEntity.displayCondition));
                        // The separator goes only between steps, so no trailing "/" follows the
                        // last one.
                        if (i < suitSteps.size() - 1) {
                            stringBuilderPreferential.append("/");
                            stringBuilderLimit.append("/");
                        }
                    }
                });
                baseViewHolder.setText(R.id.couponsMoney, StringUtils.format(preferentialAmount, stringBuilderPreferential.toString()));
                baseViewHolder.setText(R.id.couponsMinLimit, StringUtils.format(minUseRang, stringBuilderLimit.toString()));
                // Tiered coupons always have a threshold, so the limit view is made visible again
                // after a flat coupon may have hidden it in a reused holder.
                baseViewHolder.setGone(R.id.couponsMinLimit, false);
                if (allCommodity == 1) {
                    String content;
                    if (couponsData.deduction > 0) {
                        content = StringUtils.format(allCommoditiesMax, PubUtils.addCurrency(couponsData.displayDeduction));
                    } else {
                        content = allCommodities;
                    }
                    baseViewHolder.setText(R.id.couponsUseRang, content);
                } else {
                    String content;
                    if (couponsData.deduction > 0) {
                        content = StringUtils.format(specialCommoditiesMax, PubUtils.addCurrency(couponsData.displayDeduction));
                    } else {
                        content = specialCommodities;
                    }
                    baseViewHolder.setText(R.id.couponsUseRang, content);
                }
            } else if (allRang == 3) {
                //满件打折
                List<CouponSuitStepsEntity> suitSteps = couponsData.suitSteps;
                final StringBuilder stringBuilderPreferential = new StringBuilder();
                final StringBuilder stringBuilderLimit = new StringBuilder();
                CollectionUtils.forAllDo(suitSteps, new CollectionUtils.Closure<CouponSuitStepsEntity>() {
                    @Override
                    public void execute(int i, CouponSuitStepsEntity couponSuitStepsEntity) {
                        stringBuilderPreferential.append(couponSuitStepsEntity.displayDiscountValue);
                        stringBuilderPreferential.append("%");
                        // Item-count conditions are plain numbers, so unlike the order-amount
                        // tiers no currency is added.
                        stringBuilderLimit.append(couponSuitStepsEntity.displayCondition);
                        if (i < suitSteps.size() - 1) {
                            stringBuilderPreferential.append("/");
                            stringBuilderLimit.append("/");
                        }
                    }
                });
                baseViewHolder.setText(R.id.couponsMoney, StringUtils.format(preferentialAmount, stringBuilderPreferential.toString()));
                baseViewHolder.setText(R.id.couponsMinLimit, StringUtils.format(minUseRang, stringBuilderLimit.toString()));
                baseViewHolder.setGone(R.id.couponsMinLimit, false);
                if (allCommodity == 1) {
                    String content;
                    if (couponsData.deduction > 0) {
                        content = StringUtils.format(allCommoditiesMax, PubUtils.addCurrency(couponsData.displayDeduction));
                    } else {
                        content = allCommodities;
                    }
                    baseViewHolder.setText(R.id.couponsUseRang, content);
                } else {
                    String content;
                    if (couponsData.deduction > 0) {
                        content = StringUtils.format(specialCommoditiesMax, PubUtils.addCurrency(couponsData.displayDeduction));
                    } else {
                        content = specialCommodities;
                    }
                    baseViewHolder.setText(R.id.couponsUseRang, content);
                }
            }
            // Percentage coupons never show the shipping label; hiding it here undoes a
            // free-shipping row bound earlier to the same holder.
            baseViewHolder.setGone(R.id.freeShippingType, true);
        } else if (rule == 2) {
            if (allRang == 1) {
                // For amount-off coupons displayPercent holds the amount, so it is shown with the
                // currency instead of a "%" sign.
                baseViewHolder.setText(R.id.couponsMoney, StringUtils.format(preferentialAmount, PubUtils.addCurrency(couponsData.displayPercent)));
                baseViewHolder.setText(R.id.couponsMinLimit, "");
                baseViewHolder.setGone(R.id.couponsMinLimit, true);
                if (allCommodity == 1) {
                    String content;
                    if (couponsData.deduction > 0) {
                        content = StringUtils.format(allCommoditiesMax, PubUtils.addCurrency(couponsData.displayDeduction));
                    } else {
                        content = allCommodities;
                    }
                    baseViewHolder.setText(R.id.couponsUseRang, content);
                } else {
                    String content;
                    if (couponsData.deduction > 0) {
                        content = StringUtils.format(specialCommoditiesMax, PubUtils.addCurrency(couponsData.displayDeduction));
                    } else {
                        content = specialCommodities;
                    }
                    baseViewHolder.setText(R.id.couponsUseRang, content);
                }
            } else if (allRang == 2) {
                // tiers by order amount
                List<CouponSuitStepsEntity> suitSteps = couponsData.suitSteps;
                final StringBuilder stringBuilderPreferential = new StringBuilder();
                final StringBuilder stringBuilderLimit = new StringBuilder();
                CollectionUtils.forAllDo(suitSteps, new CollectionUtils.Closure<CouponSuitStepsEntity>() {
                    @Override
                    public void execute(int i, CouponSuitStepsEntity couponSuitStepsEntity) {
                        // Both the discount and the condition are money amounts here, so each is
                        // currency-formatted before the "/" joins them.
                        stringBuilderPreferential.append(PubUtils.addCurrency(couponSuitStepsEntity.displayDiscountValue));
                        stringBuilderLimit.append(PubUtils.addCurrency(couponSuitStepsEntity.displayCondition));
                        if (i < suitSteps.size() - 1) {
                            stringBuilderPreferential.append("/");
                            stringBuilderLimit.append("/");
                        }
                    }
                });
                baseViewHolder.setText(R.id.couponsMoney, StringUtils.format(preferentialAmount, stringBuilderPreferential.toString()));
                baseViewHolder.setText(R.id.couponsMinLimit, StringUtils.format(minUseRang, stringBuilderLimit.toString()));
                baseViewHolder.setGone(R.id.couponsMinLimit, false);
                if (allCommodity == 1) {
                    String content;
                    if (couponsData.deduction > 0) {
                        content = StringUtils.format(allCommoditiesMax, PubUtils.addCurrency(couponsData.displayDeduction));
                    } else {
                        content = allCommodities;
                    }
                    baseViewHolder.setText(R.id.couponsUseRang, content);
                } else {
                    String content;
                    if (couponsData.deduction > 0) {
                        content = StringUtils.format(specialCommoditiesMax, PubUtils.addCurrency(couponsData.displayDeduction));
                    } else {
                        content = specialCommodities;
                    }
                    baseViewHolder.setText(R.id.couponsUseRang, content);
                }
            } else if (allRang == 3) {
                // tiers by item count
                List<CouponSuitStepsEntity> suitSteps = couponsData.suitSteps;
                final StringBuilder stringBuilderPreferential = new StringBuilder();
                final StringBuilder stringBuilderLimit = new StringBuilder();
                CollectionUtils.forAllDo(suitSteps, new CollectionUtils.Closure<CouponSuitStepsEntity>() {
                    @Override
                    public void execute(int i, CouponSuitStepsEntity couponSuitStepsEntity) {
                        stringBuilderPreferential.append(PubUtils.addCurrency(couponSuitStepsEntity.displayDiscountValue));
                        // Discount is money, but the condition is an item count and is appended
                        // without currency.
                        stringBuilderLimit.append(couponSuitStepsEntity.displayCondition);
                        if (i < suitSteps.size() - 1) {
                            stringBuilderPreferential.append("/");
                            stringBuilderLimit.append("/");
                        }
                    }
                });
                baseViewHolder.setText(R.id.couponsMoney, StringUtils.format(preferentialAmount, stringBuilderPreferential.toString()));
                baseViewHolder.setText(R.id.couponsMinLimit, StringUtils.format(minUseRang, stringBuilderLimit.toString()));
                baseViewHolder.setGone(R.id.couponsMinLimit, false);
                if (allCommodity == 1) {
                    String content;
                    if (couponsData.deduction > 0) {
                        content = StringUtils.format(allCommoditiesMax, PubUtils.addCurrency(couponsData.displayDeduction));
                    } else {
                        content = allCommodities;
                    }
                    baseViewHolder.setText(R.id.couponsUseRang, content);
                } else {
                    String content;
                    if (couponsData.deduction > 0) {
                        content = StringUtils.format(specialCommoditiesMax, PubUtils.addCurrency(couponsData.displayDeduction));
                    } else {
                        content = specialCommodities;
                    }
                    baseViewHolder.setText(R.id.couponsUseRang, content);
                }
            }
            // Amount-off coupons hide the shipping label for the same reason as percentage ones.
            baseViewHolder.setGone(R.id.freeShippingType, true);
        } else if (rule == 3) {
            baseViewHolder.setText(R.id.couponsMoney, StringUtils.getString(R.string.str_free_shipping));
            // Free shipping has no real threshold; the limit line always reads a zero amount built
            // from " 0.00" with the currency added.
            baseViewHolder.setText(R.id.couponsMinLimit, StringUtils.format(StringUtils.getString(R.string.str_coupons_for_orders_over), PubUtils.addCurrency(" 0.00")));
            baseViewHolder.setGone(R.id.couponsMinLimit, false);
            // Free-shipping coupons always use the all-products wording, whatever suitProduct
            // holds.
            baseViewHolder.setText(R.id.couponsUseRang, StringUtils.getString(R.string.str_coupons_for_all_products));
            String freeShippingStr = StringUtils.getString(R.string.str_member_only_for_all);
            // 2 picks the express wording and 1 the standard wording; any other value keeps the
            // all-shipping wording.
            if (couponsData.freeShippingType == 2) {
                freeShippingStr = StringUtils.getString(R.string.str_member_only_for_express);
            } else if (couponsData.freeShippingType == 1) {
                freeShippingStr = StringUtils.getString(R.string.str_member_only_for_standard);
            }
            baseViewHolder.setText(R.id.freeShippingType, freeShippingStr);
            // freeShippingType 0 hides the label, so the default all-shipping text is visible only
            // for values other than 0, 1 and 2.
            baseViewHolder.setGone(R.id.freeShippingType, couponsData.freeShippingType == 0);
        }
    }

    private void initRecyclerview() {
        // Vertical, not reversed, one coupon per row.
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        // A single Decoration is mutated and returned on every call, so its fields always hold the
        // values for the last position asked for.
        final UniversalItemDecoration.ColorDecoration decoration = new UniversalItemDecoration.ColorDecoration();
        final int top = AutoSizeUtils.dp2px(requireContext(), 16);
        final int left = AutoSizeUtils.dp2px(requireContext(), 5);
        binding.recyclerview.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                // The first row gets a 16dp top gap and every other row 5dp; every row gets a 5dp
                // bottom gap, so rows are 10dp apart.
                if (position == 0) {
                    decoration.top = top;
                } else {
                    decoration.top = left;
                }
                decoration.bottom = left;
                return decoration;
            }
        });
        // Each row inflates layout_order_unavailable_use; convert runs whenever a holder is bound
        // to a coupon.
        mBaseQuickAdapter = new BaseQuickAdapter<CouponsData, BaseViewHolder>(R.layout.layout_order_unavailable_use) {

            @Override
            protected void convert(BaseViewHolder baseViewHolder, CouponsData couponsData) {
                UnavailableUseFragment.this.setData(baseViewHolder, couponsData);
                // The reason is set after setData, as it is the only field specific to unavailable
                // coupons.
                baseViewHolder.setText(R.id.unavailableReason, couponsData.reason);

            }
        };
        binding.recyclerview.setAdapter(mBaseQuickAdapter);

    }

    @Override
    public void loadData() {
        super.loadData();
        // Results do not return here; they arrive through the refresh event observed in
        // initViewObservable.
        viewModel.requestUnavailableCoupons();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //刷新不可用优惠券列表
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean value) {
                // Replaces the whole list with viewModel.mCouponsData whenever the event fires,
                // whether the value is true or false.
                mBaseQuickAdapter.setList(viewModel.mCouponsData);
            }
        });
    }
}
