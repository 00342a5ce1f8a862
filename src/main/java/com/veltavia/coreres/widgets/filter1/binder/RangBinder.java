/*
 * Binds the price range row. The selected min and max come from the filter manager and are shown
 * as currency text above a RangeSeekBar. While the thumb is dragged, each value is rounded to a
 * whole number, stored back in the manager and shown at once. The layout's notifySelected runs
 * only when the touch ends.
 */
package com.veltavia.coreres.widgets.filter1.binder;

import com.blankj.utilcode.util.StringUtils;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.veltavia.coreres.R;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.utils.PubUtils;
import com.veltavia.coreres.widgets.filter1.Filter1Layout;
import com.veltavia.coreres.widgets.filter1.entity.RangEntity;

import java.text.DecimalFormat;

public class RangBinder extends QuickItemBinder<RangEntity> {
    Filter1Layout filterLayout;

    public RangBinder(Filter1Layout filterLayout) {
        this.filterLayout = filterLayout;
        // Pattern "0" prints no decimals, rounding half to even by default, so 12.6 becomes "13"
        // and 12.5 becomes "12".
        decimalFormat = new DecimalFormat("0");
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_filter_rang_item1;
    }

    @Override
    public void convert(QuickViewHolder quickViewHolder, RangEntity entity) {
        quickViewHolder.setText(R.id.title, StringUtils.getString(R.string.str_slide_filter_range_price));
        RangeSeekBar rangeSeekBar = quickViewHolder.getView(R.id.rangeSeekBar);

        int minSelectPrice = filterLayout.getFilterManager().getMinSelectPrice();
        int maxSelectPrice = filterLayout.getFilterManager().getMaxSelectPrice();

        quickViewHolder.setText(R.id.minRang, PubUtils.addCurrency(decimalFormat.format(minSelectPrice)));
        quickViewHolder.setText(R.id.maxRang, PubUtils.addCurrency(decimalFormat.format(maxSelectPrice)));

        // The range is widened to include the current selection so setProgress never falls outside
        // it. For example, a selected min of 50 with an entity min of 100 makes the bar start at
        // 50.
        rangeSeekBar.setRange(Math.min(minSelectPrice, entity.minPrice), Math.max(maxSelectPrice, entity.maxPrice));
        rangeSeekBar.setProgress(minSelectPrice, maxSelectPrice);

        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {

                String formatMin = decimalFormat.format(min);
                String formatMax = decimalFormat.format(max);
                // Parsing the formatted strings makes the stored integers equal the text shown
                // just below.
                filterLayout.getFilterManager().setMinSelectPrice(Integer.parseInt(formatMin));
                filterLayout.getFilterManager().setMaxSelectPrice(Integer.parseInt(formatMax));

                quickViewHolder.setText(R.id.minRang, PubUtils.addCurrency(formatMin));
                quickViewHolder.setText(R.id.maxRang, PubUtils.addCurrency(formatMax));

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Notifying only on release avoids a filter update for every drag step.
                filterLayout.notifySelected();
            }
        });

    }

    private DecimalFormat decimalFormat;
}
