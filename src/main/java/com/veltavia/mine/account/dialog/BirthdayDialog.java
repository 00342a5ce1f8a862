/*
 * Bottom-sheet month-and-day picker built on the wheel picker library's linkage picker, with the
 * dialog acting as its own data provider. The first wheel lists months 01 to 12, and the second
 * wheel's day list is rebuilt from the chosen month; the third wheel is hidden. The header and top
 * line are suppressed, so the custom body layout supplies the ok and cancel views. On ok, the
 * selected month and day strings go to the registered listener, and cancel also notifies it.
 */
package com.veltavia.mine.account.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ColorUtils;
import com.github.gzuliyujiang.dialog.DialogLog;
import com.github.gzuliyujiang.wheelpicker.LinkagePicker;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.veltavia.mine.R;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BirthdayDialog extends LinkagePicker implements LinkageProvider {

    /**
     * This is optional. When it is null, ok and cancel still run the picker's own handling but
     * nothing is reported.
     */
    private IBirthdayListener mBirthdayListener;

    public BirthdayDialog(Activity activity) {
        super(activity, R.style.BottomDialog);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // 设置宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置显示位置
        setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void initView() {
        super.initView();
        // This replaces the cancel view's click handler so that it runs onCancel, which reports to
        // the listener. It does not call dismiss itself.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(new View(getContext()));
        int vid = v.getId();
        // The cancel branch reports and then dismisses. The ok branch only calls onOk.
        if (vid == R.id.dialog_modal_cancel) {
            DialogLog.print("cancel clicked");
            onCancel();
            dismiss();
        } else if (vid == R.id.dialog_modal_ok) {
            DialogLog.print("ok clicked");
            onOk();
        }
    }

    @Override
    protected void onCancel() {
        super.onCancel();
        if (mBirthdayListener != null) {
            mBirthdayListener.onCancel();
        }
    }

    @Override
    protected void onOk() {
        super.onOk();
        if (mBirthdayListener != null) {
            // The wheel items are the zero-padded strings from the providers, such as "02" and
            // "29". The listener therefore receives two-digit text, not numbers.
            final String month = wheelLayout.getFirstWheelView().getCurrentItem();
            final String day = wheelLayout.getSecondWheelView().getCurrentItem();
            mBirthdayListener.onBirthday(month, day);
        }
    }

    @Override
    protected View createHeaderView() {
        // Returning null for both the header and the top line leaves only the body layout, which
        // holds the ok and cancel views.
        return null;
    }

    @Override
    protected View createTopLineView() {
        return null;
    }

    @Override
    protected View createBodyView() {
        // provideLayoutRes swaps in this screen's layout in place of the wheel layout's default.
        wheelLayout = new LinkageWheelLayout(activity) {

            @Override
            protected int provideLayoutRes() {
                return R.layout.layout_birthday_dialog;
            }

        };
        return wheelLayout;
    }

    @Override
    protected void initData() {
        super.initData();

        setBackgroundResource(R.drawable.account_dialog_background);

        okView.setTextColor(ColorUtils.getColor(R.color.c_white));
        okView.setTextSize(16);
        cancelView.setTextSize(16);
        cancelView.setTextColor(ColorUtils.getColor(R.color.c_666666));

        // 月日
        wheelLayout.setData(this);
        wheelLayout.setAtmosphericEnabled(true);
        // Five rows show at a time, and scrolling stops at each end because cycling is turned off.
        wheelLayout.setVisibleItemCount(5);
        wheelLayout.setCyclicEnabled(false);// 设置循环滚动
        wheelLayout.setIndicatorEnabled(true);// 显示指示器
        wheelLayout.setIndicatorColor(ColorUtils.getColor(R.color.c_E5E5E5));// 指示器颜色
        wheelLayout.setIndicatorSize(AutoSizeUtils.dp2px(getContext(), 1));// 指示器大小
        wheelLayout.setTextColor(ColorUtils.getColor(R.color.c_999999));
        wheelLayout.setSelectedTextColor(ColorUtils.getColor(R.color.c_333333));
        wheelLayout.setCurtainEnabled(false);
        wheelLayout.setCurvedEnabled(false);// 是否显示半圆
    }


    @Override
    public boolean firstLevelVisible() {
        // Only the month and day wheels show. The third wheel stays hidden, and its data list is
        // always empty.
        return true;
    }

    @Override
    public boolean thirdLevelVisible() {
        return false;
    }

    @NonNull
    @Override
    public List<String> provideFirstData() {
        List<String> firstData = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Months are zero-padded to two characters: 1 becomes "01", and 12 stays "12".
            firstData.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return firstData;
    }

    @NonNull
    @Override
    public List<String> linkageSecondData(int firstIndex) {
        // firstIndex is 0-based, so index 1 is month 2. Every month not listed gets 29 days, so
        // a leap-day birthday can be picked.
        int month = firstIndex + 1;
        List<String> secondData = new ArrayList<>();
        // Example: a firstIndex of 3 gives month 4, which falls in the second branch and produces
        // 30 entries, "01" to "30".
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            for (int m = 1; m <= 31; m++) {
                secondData.add(m < 10 ? "0" + m : String.valueOf(m));
            }
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            for (int m = 1; m <= 30; m++) {
                secondData.add(m < 10 ? "0" + m : String.valueOf(m));
            }
        } else {
            for (int m = 1; m <= 29; m++) {
                secondData.add(m < 10 ? "0" + m : String.valueOf(m));
            }
        }
        return secondData;
    }

    @NonNull
    @Override
    public List<String> linkageThirdData(int firstIndex, int secondIndex) {
        return new ArrayList<>();
    }

    @Override
    public int findFirstIndex(Object firstValue) {
        // Every find method returns 0, so any default value given to the picker maps to the first
        // month and the first day.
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

    public void setBirthdayListener(IBirthdayListener birthdayListener) {
        mBirthdayListener = birthdayListener;
    }

    /**
     * Month and day arrive as the zero-padded wheel strings, for example "07" and "15".
     */
    public interface IBirthdayListener {
        void onCancel();

        void onBirthday(String m, String d);
    }

}
