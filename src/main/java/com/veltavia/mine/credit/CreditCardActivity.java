/*
 * Screen reachable through the router path that lists the user's credit cards in a vertical
 * RecyclerView. The layout is bound with the view model as its data variable, the list and its
 * adapter are created in initData, and loadData asks the view model to fetch the cards. Whenever
 * the view model fires its refresh-status event, the activity loads the view model's cached card
 * list into the adapter and switches to the content state.
 */
package com.veltavia.mine.credit;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veltavia.core.base.BaseActivity;
import com.veltavia.coreres.widgets.decoration.UniversalItemDecoration;
import com.veltavia.mine.BR;
import com.veltavia.mine.R;
import com.veltavia.mine.credit.adapter.CreditCardAdapter;
import com.veltavia.mine.credit.vm.CreditCardVM;
import com.veltavia.mine.databinding.ActivityCreditCardBinding;

import me.jessyan.autosize.utils.AutoSizeUtils;

@Route(path = "/mine/creditCard")
public class CreditCardActivity extends BaseActivity<ActivityCreditCardBinding, CreditCardVM> {


    private CreditCardAdapter mCreditCardAdapter;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_credit_card;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        initCreditList();
    }

    private void initCreditList() {
        binding.creditCardList.setLayoutManager(new LinearLayoutManager(this));

        // The first card gets a 24dp top gap and every later card 20dp, converted to pixels for
        // the current screen.
        UniversalItemDecoration.ColorDecoration firstDecoration = new UniversalItemDecoration.ColorDecoration();
        firstDecoration.top = AutoSizeUtils.dp2px(this, 24);
        final UniversalItemDecoration.ColorDecoration normalDecoration = new UniversalItemDecoration.ColorDecoration();
        normalDecoration.top = AutoSizeUtils.dp2px(this, 20);

        binding.creditCardList.addItemDecoration(new UniversalItemDecoration() {
            @Override
            public Decoration getItemOffsets(int position) {
                // Only position 0 uses the larger gap, e.g. positions 1 and 2 both get 20dp.
                if (position == 0) {
                    return firstDecoration;
                }
                return normalDecoration;
            }
        });

        // The adapter receives the view model itself, so items can reach view model state and
        // actions.
        mCreditCardAdapter = new CreditCardAdapter(viewModel);
        binding.creditCardList.setAdapter(mCreditCardAdapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        viewModel.requestCreditList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.getUCRefresh().getMRefreshStatusEvent().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The cached list is pushed into the adapter whatever the Boolean value is, so a
                // failed refresh still shows the last cached cards and the content state.
                mCreditCardAdapter.setList(viewModel.mCacheCreditCardEntities);

                showContent();
            }
        });
    }
}
