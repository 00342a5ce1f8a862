/*
 * Picks a year and a month on two linked wheels and accepts the choice only if it is not earlier
 * than the current month. The dialog acts as its own wheel data source: years run from the current
 * year through ten years later, and every year offers months 01 to 12. Building the year list also
 * records the current date, which onOk compares against, so onOk relies on provideFirstData having
 * run. Pressing OK reports onConfirm and closes for a valid choice, or reports onInvalid and stays
 * open; cancel reports onCancel and closes.
 */
package com.veltavia.pay.stripe.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ColorUtils;
import com.github.gzuliyujiang.dialog.DialogLog;
import com.github.gzuliyujiang.wheelpicker.LinkagePicker;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.veltavia.pay.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ChooseDateDialog extends LinkagePicker implements LinkageProvider {

    private int mCurrentYear;
    private Calendar mCurrentDate;
    private IDateListener mDateListener;

    public ChooseDateDialog(Activity activity) {
        super(activity, R.style.BottomDialog);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // -1 is the value of MATCH_PARENT, so the dialog spans the full width.
        setWidth(-1);
        setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();

        setBackgroundResource(R.drawable.global_bottom_dialog_background);

        okView.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.c_333333));
        okView.setTextSize(14);
        cancelView.setTextSize(14);
        cancelView.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.c_666666));

        // Registers this dialog as the LinkageProvider, so the wheels take their items from
        // provideFirstData and linkageSecondData below.
        wheelLayout.setData(this);
        wheelLayout.setCurvedEnabled(true);
        wheelLayout.setIndicatorEnabled(false);
        wheelLayout.setItemSpace(AutoSizeUtils.dp2px(getContext(), 30));
        wheelLayout.setTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.c_999999));
        wheelLayout.setSelectedTextColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.c_333333));
        wheelLayout.setCurvedMaxAngle(60);
        wheelLayout.setTextSize(AutoSizeUtils.dp2px(getContext(), 16));
        wheelLayout.setSelectedTextSize(AutoSizeUtils.dp2px(getContext(), 22));
    }

    @Override
    public void onClick(View v) {
        // The base handler receives a new View, which has no id, in place of v; the cancel and OK
        // buttons are handled by the id checks below.
        super.onClick(new View(getContext()));
        int id = v.getId();
        if (id == R.id.dialog_modal_cancel) {
            DialogLog.print("cancel clicked");
            onCancel();
            // Cancel always closes here, whereas the OK branch leaves closing to onOk, which
            // closes only for a valid choice.
            dismiss();
        } else if (id == R.id.dialog_modal_ok) {
            DialogLog.print("ok clicked");
            onOk();
        }
    }

    @Override
    protected void onCancel() {
        super.onCancel();
        if (mDateListener != null) {
            mDateListener.onCancel();
        }
    }

    @Override
    protected void onOk() {
        super.onOk();
        // Without a listener, OK neither checks the choice nor closes the dialog.
        if (mDateListener != null) {
            String selectYear = wheelLayout.getFirstWheelView().getCurrentItem();
            String selectMonth = wheelLayout.getSecondWheelView().getCurrentItem();

            // Calendar.MONTH is zero-based, hence the +1 below to match the wheel values 1 to 12.
            int currentMonth = mCurrentDate.get(Calendar.MONTH);

            // 由于不需要填写天，所有用户属于当月的，可以填写当月也是可以的，也是有效的
            if ((mCurrentYear == Integer.parseInt(selectYear))
                    && ((currentMonth+1) <= Integer.parseInt(selectMonth))) {
                // With current month 3 in the current year, months 03 to 12 pass here, while 01
                // and 02 fall through to onInvalid.
                mDateListener.onConfirm(selectYear, selectMonth);
                dismiss();
            } else if (mCurrentYear < Integer.parseInt(selectYear)) {
                // Any later year is accepted whatever month is chosen.
                mDateListener.onConfirm(selectYear, selectMonth);
                dismiss();
            } else {
                // Reached for an earlier month of the current year; the dialog stays open so the
                // user can pick again.
                mDateListener.onInvalid();
            }
        }
    }

    @SuppressLint("WrongViewCast")
    @Override
    protected View createBodyView() {
        // Builds the wheel layout from the custom date layout resource; initData then styles this
        // same instance.
        wheelLayout = new LinkageWheelLayout(activity) {
            @Override
            protected int provideLayoutRes() {
                return R.layout.layout_choose_date_dialog;
            }
        };
        return wheelLayout;
    }

    @Override
    protected View createHeaderView() {
        return null;
    }

    @Override
    protected View createTopLineView() {
        return null;
    }

    @Override
    public List<String> provideFirstData() {
        List<String> yearData = new ArrayList<>();
        // The current date is captured each time the years are provided, and onOk compares against
        // this snapshot rather than reading the clock again.
        mCurrentDate = Calendar.getInstance();
        mCurrentYear = mCurrentDate.get(Calendar.YEAR);
        // Eleven entries as strings: for current year Y the list is Y, Y+1, through Y+10
        // inclusive.
        for (int i = mCurrentYear; i <= (mCurrentYear + 10); i++) {
            yearData.add(i+"");
        }
        return yearData;
    }

    @Override
    public List<String> linkageSecondData(int firstIndex) {
        // The same twelve months for every year, zero-padded to two digits (1 becomes "01");
        // Integer.parseInt in onOk reads them back as 1 to 12.
        List<String> monthData = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                monthData.add("0" + i);
            } else {
                monthData.add(String.valueOf(i));
            }
        }
        return monthData;
    }

    @Override
    public List<String> linkageThirdData(int firstIndex, int secondIndex) {
        // The third wheel gets no items and is hidden by thirdLevelVisible.
        return new ArrayList<>();
    }

    @Override
    public boolean firstLevelVisible() {
        return true;
    }

    @Override
    public boolean thirdLevelVisible() {
        return false;
    }

    @Override
    public int findFirstIndex(Object firstValue) {
        // Index 0 for every lookup, which points at the current year and at month 01.
        return 0;
    }

    @Override
    public int findSecondIndex(int firstIndex, Object secondValue) {
        return 0;
    }

    @Override
    public int findThirdIndex(int firstIndex, int secondIndex, Object thirdValue) {
        return 0;
    }

    public void setDateListener(IDateListener listener) {
        this.mDateListener = listener;
    }

    public interface IDateListener {
        void onConfirm(String year, String month);
        void onInvalid();
        void onCancel();
    }
}
