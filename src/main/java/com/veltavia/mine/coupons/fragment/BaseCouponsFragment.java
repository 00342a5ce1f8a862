/*
 * Shared base for the coupon list screens: it inflates the coupon layout, builds a one-column
 * RecyclerView with a quick adapter, and turns each CouponsData into the row's code, date range,
 * discount, minimum-order and product-scope texts. Each row is rendered in a fixed order: setData
 * fills the common texts, the adapter then normalizes reason and toggles the tag badges, and the
 * subclass's convert applies its own styling and status views last. Row taps go to the subclass's
 * onItemClick. Rows come from the view model's mCouponsData, which is pushed into the adapter each
 * time the refresh status event fires.
 */
package com.veltavia.mine.coupons.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableList;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.veltavia.core.base.BaseFragment;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.http.entitynew.CouponSuitStepsEntity;
import com.veltavia.coreres.http.entitynew.CouponsData;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.decoration.GridSpaceItemDecoration;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.coupons.vm.CouponsListVM;
import com.veltavia.mine.databinding.FragmentCouponsBinding;

import java.util.List;

/**
 * Subclasses supply the per-list row styling through convert and the tap behaviour through
 * onItemClick; initViewModel returns a new CouponsListVM on each call.
 */
public abstract class BaseCouponsFragment<V extends FragmentCouponsBinding, VM extends CouponsListVM> extends BaseFragment<FragmentCouponsBinding, CouponsListVM> {

    /**
     * Created in initCouponsList, and used afterwards by both the refresh observer and the click
     * listener, so it stays null until that method has run.
     */
    private BaseQuickAdapter<CouponsData, QuickViewHolder> mBaseQuickAdapter;
    /**
     * Read once when the fragment is constructed, so a later locale change is only picked up by a
     * new fragment instance.
     */
    private String mDataFormat = LocaleUtils.getDataFormat();

    @Override
    public int initContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_coupons;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public CouponsListVM initViewModel() {
        return new CouponsListVM();
    }

    @Override
    public void initData() {
        super.initData();
        setRightTitleDrawable(R.mipmap.ic_question_helper);
        // Creates the adapter that the refresh observer in initViewObservable fills with data.
        initCouponsList();
    }

    @Override
    public void onClickRightText(View view) {
        super.onClickRightText(view);
    }

    /**
     * Fills the texts shared by every list from one coupon: the formatted code, a start-end date
     * range, and then, chosen by type and suitType, the discount text, the minimum-order line and
     * the product-scope line.
     */
    private void setData(QuickViewHolder holder, CouponsData data) {
        String couponsCode = StringUtils.getString(R.string.str_coupons_code);
        String couponsMoney = StringUtils.getString(R.string.str_coupons_preferential_amount);
        String couponsMinLimit = StringUtils.getString(R.string.str_coupons_for_orders_over);
        String couponsUseRangValue = StringUtils.getString(R.string.str_coupons_for_special_products);
        String couponsUseRangValueMax = StringUtils.getString(R.string.str_coupons_for_special_products_max);
        String couponsUseRangAllValue = StringUtils.getString(R.string.str_coupons_for_all_products);
        String couponsUseRangAllValueMax = StringUtils.getString(R.string.str_coupons_for_all_products_max);

        String couponsCodeValue = StringUtils.format(couponsCode, data.code);
        holder.setText(R.id.couponsCode, couponsCodeValue);
        String dateFormat = StringUtils.getString(R.string.str_date_format);

        // Use only the date part of the locale's date-time format
        if (!StringUtils.isEmpty(mDataFormat) && mDataFormat.contains(" ")) {
            // For example, a format of "dd/MM/yyyy HH:mm" yields "dd/MM/yyyy"; a format with no
            // space keeps the str_date_format resource.
            dateFormat = mDataFormat.split(" ")[0];
        }
        String startTime = TimeUtils.millis2String(data.gmtStart, dateFormat);
        String endTime = TimeUtils.millis2String(data.gmtExpired, dateFormat);
        // Both ends of the range use the same pattern and are joined with a plain hyphen.
        String couponsTimeRangValue = startTime + "-" + endTime;
        holder.setText(R.id.couponsTimeRang, couponsTimeRangValue);
        int type = data.type;
        int suitType = data.suitType;
        int suitProduct = data.suitProduct;
        // Type 1 shows the discount as a percentage: suitType 1 shows a single percent and no
        // minimum-order line, while suitType 2 and 3 show one percent for each step.
        if (type == 1) {
            if (suitType == 1) {
                holder.setText(R.id.couponsMoney, StringUtils.format(couponsMoney, data.percent + "%"));
                holder.setText(R.id.couponsMinLimit, "");
                // Hidden here because suitType 1 has no steps and therefore no minimum order to
                // show.
                holder.setGone(R.id.couponsMinLimit, true);
                // suitProduct 1 picks the all-products wording and any other value picks the
                // specific-products wording; a positive deduction switches to the variant that
                // also shows displayDeduction with currency added. The same choice is repeated in
                // every type 1 and type 2 branch.
                if (suitProduct == 1) {
                    String couponsUseRang = couponsUseRangAllValue;
                    if (data.deduction > 0) {
                        couponsUseRang = StringUtils.format(couponsUseRangAllValueMax, PubUtils.addCurrency(data.displayDeduction));
                    }
                    holder.setText(R.id.couponsUseRang, couponsUseRang);
                } else {
                    String couponsUseRang = couponsUseRangValue;
                    if (data.deduction > 0) {
                        couponsUseRang = StringUtils.format(couponsUseRangValueMax, PubUtils.addCurrency(data.displayDeduction));
                    }
                    holder.setText(R.id.couponsUseRang, couponsUseRang);
                }
            } else if (suitType == 2) {
                // Steps are joined in list order with "/": two steps with displayDiscountValue 10
                // and 20 give "10%/20%", and each displayCondition passes through
                // PubUtils.addCurrency before it is joined.
                List<CouponSuitStepsEntity> suitSteps = data.suitSteps;
                StringBuilder preferentialAmountValue = new StringBuilder();
                StringBuilder useRangValue = new StringBuilder();
                CollectionUtils.forAllDo(suitSteps, new CollectionUtils.Closure<CouponSuitStepsEntity>() {
                    @Override
                    public void execute(int i, CouponSuitStepsEntity item) {
                        preferentialAmountValue.append(item.displayDiscountValue);
                        preferentialAmountValue.append("%");
                        useRangValue.append(PubUtils.addCurrency(item.displayCondition));
                        // The separator is added only between items, so a single step yields no
                        // "/" and an empty list leaves both texts empty.
                        if (i < suitSteps.size() - 1) {
                            preferentialAmountValue.append("/");
                            useRangValue.append("/");
                        }
                    }
                });
                holder.setText(R.id.couponsMoney, StringUtils.format(couponsMoney, preferentialAmountValue.toString()));
                holder.setText(R.id.couponsMinLimit, StringUtils.format(couponsMinLimit, useRangValue.toString()));
                // Made visible again because a recycled holder may last have shown a suitType 1
                // coupon, which hides this line.
                holder.setGone(R.id.couponsMinLimit, false);

                if (suitProduct == 1) {
                    String couponsUseRang = couponsUseRangAllValue;
                    if (data.deduction > 0) {
                        couponsUseRang = StringUtils.format(couponsUseRangAllValueMax, PubUtils.addCurrency(data.displayDeduction));
                    }
                    holder.setText(R.id.couponsUseRang, couponsUseRang);
                } else {
                    String couponsUseRang = couponsUseRangValue;
                    if (data.deduction > 0) {
                        couponsUseRang = StringUtils.format(couponsUseRangValueMax, PubUtils.addCurrency(data.displayDeduction));
                    }
                    holder.setText(R.id.couponsUseRang, couponsUseRang);
                }
            } else if (suitType == 3) {
                List<CouponSuitStepsEntity> suitSteps = data.suitSteps;
                StringBuilder preferentialAmountValue = new StringBuilder();
                StringBuilder useRangValue = new StringBuilder();
                CollectionUtils.forAllDo(suitSteps, new CollectionUtils.Closure<CouponSuitStepsEntity>() {
                    @Override
                    public void execute(int i, CouponSuitStepsEntity item) {
                        preferentialAmountValue.append(item.displayDiscountValue);
                        preferentialAmountValue.append("%");
                        // Unlike suitType 2, the conditions here are appended unchanged, with no
                        // currency added.
                        useRangValue.append(item.displayCondition);
                        if (i < suitSteps.size() - 1) {
                            preferentialAmountValue.append("/");
                            useRangValue.append("/");
                        }
                    }
                });
                holder.setText(R.id.couponsMoney, StringUtils.format(couponsMoney, preferentialAmountValue.toString()));
                holder.setText(R.id.couponsMinLimit, StringUtils.format(couponsMinLimit, useRangValue.toString()));
                holder.setGone(R.id.couponsMinLimit, false);

                if (suitProduct == 1) {
                    String couponsUseRang = couponsUseRangAllValue;
                    if (data.deduction > 0) {
                        couponsUseRang = StringUtils.format(couponsUseRangAllValueMax, PubUtils.addCurrency(data.displayDeduction));
                    }
                    holder.setText(R.id.couponsUseRang, couponsUseRang);
                } else {
                    String couponsUseRang = couponsUseRangValue;
                    if (data.deduction > 0) {
                        couponsUseRang = StringUtils.format(couponsUseRangValueMax, PubUtils.addCurrency(data.displayDeduction));
                    }
                    holder.setText(R.id.couponsUseRang, couponsUseRang);
                }
            }
            // Only free-shipping coupons show the shipping-type line.
            holder.setGone(R.id.freeShippingType, true);
        } else if (type == 2) {
            if (suitType == 1) {
                // Type 2 shows currency amounts: displayPercent with currency for a single value,
                // or each step's displayDiscountValue with currency for suitType 2 and 3.
                holder.setText(R.id.couponsMoney, StringUtils.format(couponsMoney, PubUtils.addCurrency(data.displayPercent)));
                holder.setText(R.id.couponsMinLimit, "");
                holder.setGone(R.id.couponsMinLimit, true);
                if (suitProduct == 1) {
                    String couponsUseRang = couponsUseRangAllValue;
                    if (data.deduction > 0) {
                        couponsUseRang = StringUtils.format(couponsUseRangAllValueMax, PubUtils.addCurrency(data.displayDeduction));
                    }
                    holder.setText(R.id.couponsUseRang, couponsUseRang);
                } else {
                    String couponsUseRang = couponsUseRangValue;
                    if (data.deduction > 0) {
                        couponsUseRang = StringUtils.format(couponsUseRangValueMax, PubUtils.addCurrency(data.displayDeduction));
                    }
                    holder.setText(R.id.couponsUseRang, couponsUseRang);
                }
            } else if (suitType == 2) {
                List<CouponSuitStepsEntity> suitSteps = data.suitSteps;
                StringBuilder preferentialAmountValue = new StringBuilder();
                StringBuilder useRangValue = new StringBuilder();
                CollectionUtils.forAllDo(suitSteps, new CollectionUtils.Closure<CouponSuitStepsEntity>() {
                    @Override
                    public void execute(int i, CouponSuitStepsEntity item) {
                        preferentialAmountValue.append(PubUtils.addCurrency(item.displayDiscountValue));
                        useRangValue.append(PubUtils.addCurrency(item.displayCondition));
                        if (i < suitSteps.size() - 1) {
                            preferentialAmountValue.append("/");
                            useRangValue.append("/");
                        }
                    }
                });
                holder.setText(R.id.couponsMoney, StringUtils.format(couponsMoney, preferentialAmountValue.toString()));
                holder.setText(R.id.couponsMinLimit, StringUtils.format(couponsMinLimit, useRangValue.toString()));
                holder.setGone(R.id.couponsMinLimit, false);

                if (suitProduct == 1) {
                    String couponsUseRang = couponsUseRangAllValue;
                    if (data.deduction > 0) {
                        couponsUseRang = StringUtils.format(couponsUseRangAllValueMax, PubUtils.addCurrency(data.displayDeduction));
                    }
                    holder.setText(R.id.couponsUseRang, couponsUseRang);
                } else {
                    String couponsUseRang = couponsUseRangValue;
                    if (data.deduction > 0) {
                        couponsUseRang = StringUtils.format(couponsUseRangValueMax, PubUtils.addCurrency(data.displayDeduction));
                    }
                    holder.setText(R.id.couponsUseRang, couponsUseRang);
                }
            } else if (suitType == 3) {
                List<CouponSuitStepsEntity> suitSteps = data.suitSteps;
                StringBuilder preferentialAmountValue = new StringBuilder();
                StringBuilder useRangValue = new StringBuilder();
                CollectionUtils.forAllDo(suitSteps, new CollectionUtils.Closure<CouponSuitStepsEntity>() {
                    @Override
                    public void execute(int i, CouponSuitStepsEntity item) {
                        preferentialAmountValue.append(PubUtils.addCurrency(item.displayDiscountValue));
                        // As in type 1, suitType 3 appends the conditions without currency.
                        useRangValue.append(item.displayCondition);
                        if (i < suitSteps.size() - 1) {
                            preferentialAmountValue.append("/");
                            useRangValue.append("/");
                        }
                    }
                });
                holder.setText(R.id.couponsMoney, StringUtils.format(couponsMoney, preferentialAmountValue.toString()));
                holder.setText(R.id.couponsMinLimit, StringUtils.format(couponsMinLimit, useRangValue.toString()));
                holder.setGone(R.id.couponsMinLimit, false);
                if (suitProduct == 1) {
                    String couponsUseRang = couponsUseRangAllValue;
                    if (data.deduction > 0) {
                        couponsUseRang = StringUtils.format(couponsUseRangAllValueMax, PubUtils.addCurrency(data.displayDeduction));
                    }
                    holder.setText(R.id.couponsUseRang, couponsUseRang);
                } else {
                    String couponsUseRang = couponsUseRangValue;
                    if (data.deduction > 0) {
                        couponsUseRang = StringUtils.format(couponsUseRangValueMax, PubUtils.addCurrency(data.displayDeduction));
                    }
                    holder.setText(R.id.couponsUseRang, couponsUseRang);
                }
            }
            holder.setGone(R.id.freeShippingType, true);
        } else if (type == 3) {
            // Free-shipping coupons ignore suitType, suitProduct and deduction, and they always
            // use the all-products scope text.
            holder.setText(R.id.couponsMoney, StringUtils.getString(R.string.str_free_shipping));
            holder.setText(R.id.couponsMinLimit, StringUtils.format(StringUtils.getString(R.string.str_coupons_for_orders_over), PubUtils.addCurrency(" 0.00")));
            holder.setGone(R.id.couponsMinLimit, false);
            holder.setText(R.id.couponsUseRang, StringUtils.getString(R.string.str_coupons_for_all_products));
            String freeshippingType = StringUtils.getString(R.string.str_member_only_for_all);
            // freeShippingType 2 and 1 pick the express and the standard wording; any other value
            // keeps the all wording, and 0 hides the line altogether.
            if (data.freeShippingType == 2) {
                freeshippingType = StringUtils.getString(R.string.str_member_only_for_express);
            } else if (data.freeShippingType == 1) {
                freeshippingType = StringUtils.getString(R.string.str_member_only_for_standard);
            }
            holder.setText(R.id.freeShippingType, freeshippingType);
            holder.setGone(R.id.freeShippingType, data.freeShippingType == 0);
        }
    }

    /**
     * Builds a single-column grid with 10dp item spacing and installs the adapter whose convert
     * renders each row.
     */
    private void initCouponsList() {
        binding.recycleList.setLayoutManager(new GridLayoutManager(getContext(), 1));
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(SizeUtils.dp2px(10));
        decoration.setNoShowSpace(0, 0);
        binding.recycleList.addItemDecoration(decoration);
        binding.recycleList.setAdapter(mBaseQuickAdapter = new BaseQuickAdapter<CouponsData, QuickViewHolder>(R.layout.layout_coupons_item) {

            @Override
            protected void convert(@NonNull QuickViewHolder holder, CouponsData item) {
                // setData never reads reason, so it can run before the normalization below.
                BaseCouponsFragment.this.setData(holder, item);
                int type = item.type;
                if (StringUtils.isEmpty(item.reason)) {
                    // An empty reason is stored back into the item as "0", so each subclass's
                    // convert can parse it as an int.
                    item.reason = "0";
                }
                // Only a single-digit reason is treated as a status code
                int couponsTag = -1;
                if (StringUtils.length(item.reason) == 1) {
                    couponsTag = Integer.parseInt(item.reason);
                }
                TextView couponsTagView = holder.getView(R.id.couponsTag);
                TextView expireSoon = holder.getView(R.id.expireSoon);
                // A reason of "1" shows the couponsTag badge and "2" shows the expire-soon badge;
                // "0", longer values such as "12", and every other digit hide both.
                couponsTagView.setVisibility(couponsTag == 1 ? View.VISIBLE : View.GONE);
                expireSoon.setVisibility(couponsTag == 2 ? View.VISIBLE : View.GONE);
                // The subclass runs last, so its visibility and color changes override anything
                // set above.
                BaseCouponsFragment.this.convert(holder, item);
            }
        });
        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The listener receives a wildcard adapter, so the typed field is passed on
                // instead, which lets onItemClick stay typed.
                BaseCouponsFragment.this.onItemClick(mBaseQuickAdapter, view, position);
            }
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The event's Boolean value is not read: every emission shows the empty-state view when
        // mCouponsData is empty and hands the whole list to the adapter.
        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                ObservableList<CouponsData> couponsData = viewModel.mCouponsData;
                binding.getCoupon.setVisibility(CollectionUtils.isEmpty(couponsData) ? View.VISIBLE : View.GONE);
                mBaseQuickAdapter.setList(couponsData);
            }
        });
    }

    /**
     * Called for each row after the shared rendering, so a list can restyle the row and set its
     * status views; item.reason is never empty by this point.
     */
    public abstract void convert(@NonNull QuickViewHolder holder, CouponsData item);

    /**
     * Receives the typed adapter, and the tapped coupon is
     * baseQuickAdapter.getData().get(position).
     */
    public abstract void onItemClick(BaseQuickAdapter<CouponsData, QuickViewHolder> baseQuickAdapter, View view, int position);
}
