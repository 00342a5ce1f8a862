/*
 * Lists the currencies the view model fetches and marks the one matching the saved currency.
 * loadData asks for the list, and when mUc.mCurrencyEvent fires the adapter takes
 * viewModel.mCurrencyEntities. Tapping a row saves its code and symbol, posts a CurrencyEvent on
 * RxBus and closes the screen.
 */
package com.veltavia.mine.account;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.core.bus.RxBus;
import com.veltavia.core.utils.LocaleUtils;
import com.veltavia.coreres.http.entitynew.CurrencyEntity;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.account.vm.CurrencyVM;
import com.veltavia.mine.databinding.ActivityCurrencyBinding;
import com.veltavia.mineservice.events.CurrencyEvent;

@Route(path = "/mine/selectCurrency")
public class CurrencyActivity extends BaseActivity<ActivityCurrencyBinding, CurrencyVM> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_currency;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    private BaseQuickAdapter<CurrencyEntity, BaseViewHolder> mBaseQuickAdapter;
    /**
     * The saved currency code, read once in initData. Rows compare it with entity.code, so the
     * tick does not move while this screen is open.
     */
    private String mCurrencyName;

    @Override
    public void initData() {
        super.initData();
        mCurrencyName = LocaleUtils.getCurrencyName();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(mBaseQuickAdapter = new BaseQuickAdapter<CurrencyEntity, BaseViewHolder>(R.layout.layout_currency_item) {
            @Override
            protected void convert(BaseViewHolder holder, CurrencyEntity entity) {
                holder.setText(R.id.currencyName, entity.code);
                holder.setText(R.id.currencyUnit, entity.symbol);
                // The tick shows only on rows whose code equals the saved name; StringUtils.equals
                // accepts nulls on either side.
                holder.setVisible(R.id.selected, StringUtils.equals(mCurrencyName, entity.code));
            }
        });
        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CurrencyEntity entity = mBaseQuickAdapter.getData().get(position);
                // Code and symbol are saved before the event is posted, so listeners that read
                // LocaleUtils see the new values.
                LocaleUtils.saveCurrencyName(entity.code);
                LocaleUtils.saveCurrencyUnit(entity.symbol);
                RxBus.getDefault().post(new CurrencyEvent());
                finish();
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        viewModel.requestCurrency();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The list is filled only when this event fires, reading viewModel.mCurrencyEntities at
        // that moment.
        viewModel.mUc.mCurrencyEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                mBaseQuickAdapter.setList(viewModel.mCurrencyEntities);
            }
        });
    }
}
