/*
 * Attached popup whose content is a vertical RecyclerView with one row per prediction, labelled by
 * its primary text. Tapping a row passes that prediction to the listener set by
 * setOnSelectedListener. The adapter is created in onCreate, so lists sent before then are
 * dropped.
 */
package com.veltavia.mine.address.presenter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.lxj.xpopup.core.AttachPopupView;
import com.veltavia.mine.R;

import java.util.List;

public class PopupListView extends AttachPopupView {

    private RecyclerView mRecyclerView;
    private BaseQuickAdapter<AutocompletePrediction, BaseViewHolder> mBaseQuickAdapter;
    private OnSelectedListener mOnSelectedListener;

    public PopupListView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_adddress_feature;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRecyclerView = findViewById(R.id.rvFeatureList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows one prediction. The divider under a row is hidden only for the last
        // position, so a list of 3 shows dividers under rows 0 and 1.
        mBaseQuickAdapter = new BaseQuickAdapter<AutocompletePrediction, BaseViewHolder>(R.layout.layout_auto_google_address_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, AutocompletePrediction prediction) {
                // Passing null as the style gives the primary text with no highlighting spans.
                holder.setText(R.id.tvItem, prediction.getPrimaryText(null).toString());
                // hide the divider under the last item
                holder.setGone(R.id.itemLine, holder.getAdapterPosition() == getItemCount() - 1);
            }
        };
        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (mOnSelectedListener != null) {
                    // The tapped position indexes the adapter's current data, which is the list
                    // most recently given to setList.
                    mOnSelectedListener.onSelected(mBaseQuickAdapter.getData().get(position));
                }
            }
        });
        mRecyclerView.setAdapter(mBaseQuickAdapter);
    }

    public void setList(List<AutocompletePrediction> list) {
        // Before onCreate the adapter is null and the list is ignored; FeatureListPresenter
        // resends it from its onShow callback.
        if (mBaseQuickAdapter != null) {
            mBaseQuickAdapter.setList(list);
        }
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        mOnSelectedListener = onSelectedListener;
    }
}
