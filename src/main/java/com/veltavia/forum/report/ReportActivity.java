/*
 * Shows a list of report reasons, lets the user pick one, and hands the launch parameters to the
 * view model that submits the report. initParam runs ARouter injection to fill mReportParams, and
 * initData copies that value into ReportVM before building the list. The chosen reason lives in
 * viewModel.mReportReason. A row's checkbox is selected when its text equals that value, and
 * tapping a row stores the row's string and redraws every row.
 */
package com.veltavia.forum.report;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.veltavia.core.base.BaseActivity;
import com.veltavia.forum.BR;
import com.veltavia.forum.R;
import com.veltavia.forum.databinding.ActivityReportBinding;
import com.veltavia.forum.report.vm.ReportVM;
import com.veltavia.forumservice.params.ReportParams;

@Route(path = "/forum/forumReport")
public class ReportActivity extends BaseActivity<ActivityReportBinding, ReportVM> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_report;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * Set by ReportActivity$$ARouter$$Autowired.inject from the intent extra; it stays null when
     * the extra is absent.
     */
    public ReportParams mReportParams;

    @Override
    public void initParam() {
        super.initParam();
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initData() {
        super.initData();
        // ReportVM.requestReport reads the params from here, and it returns without a request if
        // they are null.
        viewModel.mReportParams.set(mReportParams);
        initRecycleView();
    }

    private void initRecycleView() {
        binding.reportRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // The reasons come from a string-array resource, so each row's text is also the exact
        // reason string sent to the server.
        String[] strings = StringUtils.getStringArray(R.array.str_report_content_arrays);
        BaseQuickAdapter<String, BaseViewHolder> reasonAdapter =
                new BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_report_content_item,
                        ArrayUtils.asArrayList(strings)) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, String item) {
                        holder.setText(R.id.reason, item);
                        ImageView imageView = holder.getView(R.id.checkbox);
                        // The selection starts as the empty string, so at first only a row whose
                        // text equals it would show as checked.
                        imageView.setSelected(StringUtils.equals(item,
                                viewModel.mReportReason.get()));
                    }
                };
        binding.reportRecycleView.setAdapter(reasonAdapter);
        reasonAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                viewModel.mReportReason.set((String) adapter.getData().get(position));
                // Every row is rebound so the previously checked row clears and the tapped one
                // becomes checked.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
