/*
 * Renders one filter group as a tappable title above a wrapping grid of option chips, keeping all
 * collapse, show-all and selection state in the filter manager of the Filter1Layout. Each bind
 * reads that state back to decide whether the grid shows and how many chips it holds. Tapping the
 * title flips the group's collapsed flag, clears its show-all flag and rebinds this row. Tapping
 * the "..." chip flips show-all and rebinds the row. Tapping any other chip flips its selection,
 * refreshes the chips and calls notifySelected on the layout.
 */
package com.veltavia.coreres.widgets.filter1.binder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.veltavia.core.widgets.textview.FontTextView;
import com.veltavia.coreres.R;
import com.veltavia.coreres.adapter.QuickItemBinder;
import com.veltavia.coreres.adapter.QuickViewHolder;
import com.veltavia.coreres.widgets.filter1.Filter1Layout;
import com.veltavia.coreres.widgets.filter1.entity.ButtonEntity;
import com.veltavia.coreres.widgets.filter1.entity.ChildrenTextEntity;

import java.util.ArrayList;
import java.util.List;

public class ButtonBinder extends QuickItemBinder<ButtonEntity> {
    /**
     * Gives every handler below access to the shared filter manager and to notifySelected.
     */
    Filter1Layout filterLayout;

    public ButtonBinder(Filter1Layout filterLayout) {
        this.filterLayout = filterLayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_filter_button;
    }

    @Override
    public void convert(QuickViewHolder quickViewHolder, ButtonEntity entity) {
        RecyclerView recyclerView = quickViewHolder.getView(R.id.flowRecyclerView);

        // A new FlexboxLayoutManager is attached on every bind, so chips wrap onto as many lines
        // as they need.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        recyclerView.setLayoutManager(flexboxLayoutManager);

        View titleParent = quickViewHolder.getView(R.id.titleParent);
        View filterDraw = quickViewHolder.getView(R.id.filterDraw);

        final String title = entity.propName;
        // Collapse and show-all flags are keyed by propName alone, so two groups with the same
        // propName share both flags.
        boolean collapseTitle = filterLayout.getFilterManager().isCollapseTitle(title);
        recyclerView.setVisibility(collapseTitle ? View.GONE : View.VISIBLE);
        // The selected state of filterDraw mirrors the collapsed flag, so its drawable can reflect
        // it.
        filterDraw.setSelected(collapseTitle);

        quickViewHolder.setText(R.id.title, entity.propName);

        titleParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (filterLayout.getFilterManager().isCollapseTitle(title)) {
                    filterLayout.getFilterManager().removeCollapseTitle(title);
                } else {
                    filterLayout.getFilterManager().addCollapseTitle(title);
                }

                // Any title tap resets show-all, so the next time the group opens it shows the
                // truncated list again.
                filterLayout.getFilterManager().removeAllViewTitle(title);


                // The position is read at click time rather than captured at bind, so it stays
                // right if the row has moved since it was bound.
                int layoutPosition = quickViewHolder.getLayoutPosition();
                getAdapter().notifyItemChanged(layoutPosition);

            }
        });

        final String titleName = title;
        List<ChildrenTextEntity> childrenTextEntities = entity.childrenTextEntities;
        boolean allViewTitle = filterLayout.getFilterManager().isAllViewTitle(title);
        List<ChildrenTextEntity> datas = new ArrayList<>();
        // 未展开全部时只显示前 6 项，并追加一个“更多”项
        if (CollectionUtils.size(childrenTextEntities) > 6 && !allViewTitle) {
            datas.addAll(childrenTextEntities.subList(0, 6));
            datas.add(new ChildrenTextEntity(true));
        } else if (childrenTextEntities != null) {
            datas.addAll(childrenTextEntities);
        }

        // The inner adapter is rebuilt over a fresh copy on every bind, so each outer rebind also
        // rebuilds the chips.
        final BaseQuickAdapter adapter = new BaseQuickAdapter<ChildrenTextEntity, BaseViewHolder>(R.layout.layout_filter_content_item1, datas) {
            @Override
            protected void convert(BaseViewHolder helper, ChildrenTextEntity item) {

                ImageView icon = helper.getView(R.id.icon);

                // A non-empty codeValue is loaded by Glide as the chip's icon; otherwise the icon
                // is hidden.
                if (TextUtils.isEmpty(item.codeValue)) {
                    icon.setVisibility(View.GONE);
                } else {
                    icon.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).load(item.codeValue).into(icon);
                }


                FontTextView textView = helper.getView(R.id.text1);

                // The marker chip shows "...", and its background is always unselected.
                if (item.isMore) {
                    textView.setText("...");
                    helper.getView(R.id.btnlayout).setSelected(false);
                } else {


                    textView.setText(item.propValue);

                    // The selection key is title + "####" + nameCode. The click handler builds the
                    // key the same way, and both must stay identical or the highlight will not
                    // match what is stored.
                    boolean selected = filterLayout.getFilterManager().isContainerSelectedChildrenText(titleName + "####" + entity.nameCode, item);
                    helper.getView(R.id.btnlayout).setSelected(selected);
                    textView.setFontTextView(selected ? FontTextView.FONT_MEDIUM : FontTextView.FONT_LIGHT);
                }


            }
        };

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChildrenTextEntity childrenText = (ChildrenTextEntity) adapter.getData().get(position);
                // The marker toggles show-all and then rebinds the whole outer row, so convert
                // rebuilds datas with the full or truncated list.
                if (childrenText.isMore) {
                    if (filterLayout.getFilterManager().isAllViewTitle(titleName)) {
                        filterLayout.getFilterManager().removeAllViewTitle(titleName);
                    } else {
                        filterLayout.getFilterManager().addAllViewTitle(titleName);
                    }

                    int layoutPosition = quickViewHolder.getLayoutPosition();
                    getAdapter().notifyItemChanged(layoutPosition);

                } else {
                    if (filterLayout.getFilterManager().isContainerSelectedChildrenText(titleName + "####" + entity.nameCode, childrenText)) {
                        filterLayout.getFilterManager().removeChildrenSelectedText(titleName + "####" + entity.nameCode, childrenText);
                    } else {
                        filterLayout.getFilterManager().addChildrenSelectedText(titleName + "####" + entity.nameCode, childrenText);
                    }

                    // This re-runs convert for every chip so backgrounds and font weights match
                    // the new selection, and only then tells the layout that the selection
                    // changed.
                    adapter.notifyDataSetChanged();

                    filterLayout.notifySelected();
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }
}
