/*
 * Drives the range-filter section of a FilterLayout: a RecyclerView of collapsible rows, each with
 * a two-thumb RangeSeekBar bound to a RangeCheckEntity. setRangCheckList merges the layout's
 * cached selections into a fresh list and refreshes the adapter, which binds each row in convert.
 * Dragging a thumb writes the values back into the entity and its labels. Releasing a thumb
 * collects every row moved off its full range, hands that list to
 * FilterLayout.setCacheRangeCheckEntities and then fires the layout's onCategory listener.
 */
package com.veltavia.coreres.widgets.filter.controller;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.veltavia.coreres.R;
import com.veltavia.coreres.utils.BigDecimalUtils;
import com.veltavia.coreres.widgets.filter.FilterLayout;
import com.veltavia.coreres.widgets.filter.entity.RangeCheckEntity;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RangController {
    private Context mContext;
    private FilterLayout mFilterLayout;
    /**
     * Backing list handed to the adapter at construction; setRangCheckList empties and refills
     * this same object instead of assigning a new list.
     */
    private List<RangeCheckEntity> mRangeCheckEntities;
    private RecyclerView mRangCheckRecycleList;
    private BaseQuickAdapter<RangeCheckEntity, BaseViewHolder> mBaseQuickAdapter;

    public RangController(FilterLayout mFilterLayout) {
        this.mContext = mFilterLayout.getContext();
        this.mFilterLayout = mFilterLayout;
        mRangeCheckEntities = new ArrayList<>();
        initData();
    }

    private void initData() {
        mRangCheckRecycleList = mFilterLayout.findViewById(R.id.rangCheckRecycleList);
        mRangCheckRecycleList.setNestedScrollingEnabled(false);
        mRangCheckRecycleList.setLayoutManager(new LinearLayoutManager(mContext));

        mRangCheckRecycleList.setAdapter(mBaseQuickAdapter = new BaseQuickAdapter<RangeCheckEntity, BaseViewHolder>(R.layout.layout_filter_rang_item, mRangeCheckEntities) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, RangeCheckEntity rangeCheckEntity) {
                baseViewHolder.setText(R.id.rootNodeName, rangeCheckEntity.name);
                final View rootNodePic = baseViewHolder.getView(R.id.rootNodePic);
                final View nameParent = baseViewHolder.getView(R.id.rootNodeNameParent);
                final LinearLayout contentParent = baseViewHolder.getView(R.id.contentParent);
                // Rows are recycled, so the arrow's selected state is matched to whatever
                // visibility the reused content view already has, instead of being reset.
                if (contentParent.getVisibility() == View.GONE) {
                    rootNodePic.setSelected(false);
                } else {
                    rootNodePic.setSelected(true);
                }
                // Header taps toggle the content area and keep the arrow's selected state in step
                // with it; this expanded state lives only in the views, not in the entity.
                nameParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (contentParent.getVisibility() == View.GONE) {
                            contentParent.setVisibility(View.VISIBLE);
                            rootNodePic.setSelected(true);
                        } else {
                            contentParent.setVisibility(View.GONE);
                            rootNodePic.setSelected(false);
                        }
                    }
                });

                baseViewHolder.setText(R.id.minRang, rangeCheckEntity.currentMinRang + rangeCheckEntity.unit);
                baseViewHolder.setText(R.id.maxRang, rangeCheckEntity.currentMaxRang + rangeCheckEntity.unit);
                RangeSeekBar rangeSeekBar = baseViewHolder.getView(R.id.rangeSeekBar);
                // 设置 长度范围区间 最小值\最大值
                rangeSeekBar.setRange(rangeCheckEntity.rangeMin, rangeCheckEntity.rangeMax);
                int stepsValue = rangeCheckEntity.rangeMax - rangeCheckEntity.rangeMin;
                //设置单个步长的值
                if (rangeCheckEntity.offset <= 0) {
                    rangeCheckEntity.offset = 1;
                }
                // The span is divided by the offset and truncated: rangeMin 0, rangeMax 100 and
                // offset 3 give 100 / 3f = 33.3, so 33 steps.
                rangeSeekBar.setSteps((int) (stepsValue / rangeCheckEntity.offset));
                // 设置每一个 step 的高宽值
                rangeSeekBar.setStepsHeight(1);
                rangeSeekBar.setStepsWidth(1);
                rangeSeekBar.setStepsColor(ColorUtils.getColor(R.color.c_transparent));//设置step颜色
                rangeSeekBar.setStepsAutoBonding(true);    //设置step是否自动进行捕获
                // Thumbs start at the entity's current values, which setRangCheckList may have
                // copied over from the cache.
                rangeSeekBar.setProgress(rangeCheckEntity.currentMinRang, rangeCheckEntity.currentMaxRang);
                rangeSeekBar.setProgressHeight(AutoSizeUtils.dp2px(getContext(), 2));
                rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
                    @Override
                    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                        // Each move stores the thumb values, passed through
                        // BigDecimalUtils.decimalFormat with 2 as its second argument, and
                        // rewrites both labels with the unit appended.
                        rangeCheckEntity.currentMinRang = BigDecimalUtils.decimalFormat(leftValue, 2);
                        rangeCheckEntity.currentMaxRang = BigDecimalUtils.decimalFormat(rightValue, 2);
                        baseViewHolder.setText(R.id.minRang, rangeCheckEntity.currentMinRang + rangeCheckEntity.unit);
                        baseViewHolder.setText(R.id.maxRang, rangeCheckEntity.currentMaxRang + rangeCheckEntity.unit);
                    }

                    @Override
                    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                    }

                    @Override
                    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                        // The filter is recomputed only on release. Every row, not just the one
                        // dragged, whose current minimum or maximum differs from its full bounds
                        // is cached, so rows back at full range drop out; the int bounds are
                        // widened to float for the comparison.
                        List<RangeCheckEntity> data = mBaseQuickAdapter.getData();
                        List<RangeCheckEntity> tempData = new ArrayList<>();
                        for (int index = 0; index < data.size(); index++) {
                            RangeCheckEntity rangeCheckEntity = data.get(index);
                            if (rangeCheckEntity.currentMinRang != rangeCheckEntity.rangeMin || rangeCheckEntity.currentMaxRang != rangeCheckEntity.rangeMax) {
                                tempData.add(rangeCheckEntity);
                            }
                        }
                        mFilterLayout.setCacheRangeCheckEntities(tempData);
                        // The cache is set before onCategory fires, so the listener sees the new
                        // selection.
                        mFilterLayout.getFilterListener().onCategory();
                    }
                });
            }
        });
    }

    /**
     * Merges cached rows into rangeCheckEntities, which is changed in place. A cached row whose
     * tag matches a new row copies its current values and bounds onto that row; an unmatched
     * cached row is appended. Example: name "Size", rangeMin 0, rangeMax 50 and unit "cm" give the
     * tag "Size050cm" on both sides, so the new row takes the cached thumb positions.
     */
    public void setRangCheckList(List<RangeCheckEntity> mCahcheRangeCheckEntities, List<RangeCheckEntity> rangeCheckEntities) {
        for (int sizeIndex = 0; sizeIndex < mCahcheRangeCheckEntities.size(); sizeIndex++) {
            RangeCheckEntity rangeCheckEntity = mCahcheRangeCheckEntities.get(sizeIndex);
            boolean isRang = false;
            for (int index = 0; index < rangeCheckEntities.size(); index++) {
                RangeCheckEntity rangeEntity = rangeCheckEntities.get(index);
                if (rangeCheckEntity.getTag().equals(rangeEntity.getTag())) {
                    rangeEntity.currentMaxRang = rangeCheckEntity.currentMaxRang;
                    rangeEntity.currentMinRang = rangeCheckEntity.currentMinRang;
                    rangeEntity.rangeMin = rangeCheckEntity.rangeMin;
                    rangeEntity.rangeMax = rangeCheckEntity.rangeMax;
                    isRang = true;
                    // Stops at the first match, so each cached row updates only one new row.
                    break;
                }
            }
            if (!isRang) {
                rangeCheckEntities.add(rangeCheckEntity);
            }
        }

        if (CollectionUtils.isEmpty(rangeCheckEntities)) {
            rangeCheckEntities.addAll(mCahcheRangeCheckEntities);
        }

        // Refilling the adapter's own list and then calling notifyDataSetChanged rebinds every row
        // with the merged data.
        mRangeCheckEntities.clear();
        mRangeCheckEntities.addAll(rangeCheckEntities);
        mBaseQuickAdapter.notifyDataSetChanged();
    }
}
