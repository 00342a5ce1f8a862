/*
 * Builds one attribute row of the SKU picker: a header with the attribute name and a status
 * suffix, plus a FlowLayout holding one ItemView per option. buildItemLayout creates the options
 * and routes each click through ItemClickListener to onSkuItemClicked, which rewrites the header
 * and reports the row and the intended new state to OnSkuItemSelectListener. The layout does not
 * toggle selection on click itself; callers drive state through clearItemViewStatus,
 * optionItemViewEnableStatus and optionItemViewSelectStatus. The id read during init picks one of
 * three layouts, so it must already be set when the constructor runs.
 */
package com.veltavia.coreres.widgets.spec.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.widgets.spec.bean.SkuAttribute;
import com.veltavia.coreres.widgets.spec.utils.ScreenUtils;
import com.veltavia.coreres.widgets.spec.utils.ViewUtils;
import com.veltavia.coreres.widgets.spec.widget.FlowLayout;

import java.util.List;

public class SkuItemLayout extends LinearLayout {
    public TextView attributeNameTv;
    public TextView attributeNameText;

    public FlowLayout attributeValueLayout;
    public LinearLayout attributeNameParent;

    public SkuItemLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * Only this constructor sets the id before init, so only it can reach the list_mainsku or
     * horizontal_scroll_mainsku layouts. Calling setId later leaves the default layout in place.
     */
    public SkuItemLayout(Context context, int id) {
        super(context);
        setId(id);
        init(context);
    }

    public SkuItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SkuItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both header views share one semibold face loaded from assets. attributeNameTv holds the
     * name, and attributeNameText holds the suffix or prompt set on click.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        attributeNameParent = new LinearLayout(context);
        LayoutParams nameParentParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParentParams.leftMargin = ScreenUtils.dp2PxInt(context, 12);
        nameParentParams.topMargin = ScreenUtils.dp2PxInt(context, 12);
        attributeNameParent.setLayoutParams(nameParentParams);
        attributeNameParent.setOrientation(HORIZONTAL);

        attributeNameTv = new TextView(context);
        attributeNameTv.setTextColor(context.getResources().getColor(R.color.c_333333));
        attributeNameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        attributeNameTv.setIncludeFontPadding(false);
        attributeNameText = new TextView(context);
        attributeNameText.setTextColor(context.getResources().getColor(R.color.c_333333));
        attributeNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        attributeNameText.setIncludeFontPadding(false);

        Typeface mulishSemiBoldTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Mulish-SemiBold.ttf");
        attributeNameTv.setTypeface(mulishSemiBoldTypeface);
        attributeNameText.setTypeface(mulishSemiBoldTypeface);



        attributeNameParent.addView(attributeNameTv);
        attributeNameParent.addView(attributeNameText);
        addView(attributeNameParent);

        attributeValueLayout = new FlowLayout(context);

        // Main-SKU list variant: max rows 1, flow off, header hidden, no side margins, 4 child
        // spacing and a 16 minimum height.
        if (getId() == R.id.list_mainsku) {
            //主商品规格
            attributeValueLayout.setMaxRows(1);
            attributeValueLayout.setFlow(false);
            attributeNameParent.setVisibility(GONE);
            attributeValueLayout.setMinimumHeight(ScreenUtils.dp2PxInt(context, 16));
            attributeValueLayout.setChildSpacing(ScreenUtils.dp2PxInt(context, 4));
            LayoutParams FlowLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FlowLayoutParams.leftMargin = 0;
            FlowLayoutParams.rightMargin = 0;
            FlowLayoutParams.topMargin = ScreenUtils.dp2PxInt(context, 10);
            attributeValueLayout.setLayoutParams(FlowLayoutParams);
            addView(attributeValueLayout);
        } else if (getId() == R.id.horizontal_scroll_mainsku) {
            {
                //主商品规格
                HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
                // Horizontal variant: the one-row FlowLayout sits in a HorizontalScrollView with
                // its scroll bar hidden, so options wider than the row scroll sideways.
                // fillViewport stretches the content to at least the scroll view's width.
                scrollView.setFillViewport(true);
                LayoutParams scrollViewParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                scrollViewParams.leftMargin = ScreenUtils.dp2PxInt(context, 12);
                scrollViewParams.rightMargin = ScreenUtils.dp2PxInt(context, 12);
                scrollViewParams.topMargin = ScreenUtils.dp2PxInt(context, 12);
                scrollViewParams.bottomMargin = ScreenUtils.dp2PxInt(context, 12);
                scrollView.setLayoutParams(scrollViewParams);
                //隐藏滚动条
                scrollView.setHorizontalScrollBarEnabled(false);
                addView(scrollView);

                LayoutParams FlowLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                attributeValueLayout.setMaxRows(1);
                attributeValueLayout.setFlow(false);
                attributeValueLayout.setMinimumHeight(ScreenUtils.dp2PxInt(context, 25));
                attributeValueLayout.setChildSpacing(ScreenUtils.dp2PxInt(context, 8));
                scrollView.addView(attributeValueLayout, FlowLayoutParams);
            }
        } else {
            // Default variant: a FlowLayout with 8 spacing between items and between rows, 12
            // margins on every side, and a generated id.
            attributeValueLayout.setId(ViewUtils.generateViewId());
            attributeValueLayout.setMinimumHeight(ScreenUtils.dp2PxInt(context, 25));
            attributeValueLayout.setChildSpacing(ScreenUtils.dp2PxInt(context, 8));
            attributeValueLayout.setRowSpacing(ScreenUtils.dp2PxInt(context, 8));
            LayoutParams FlowLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            FlowLayoutParams.leftMargin = ScreenUtils.dp2PxInt(context, 12);
            FlowLayoutParams.rightMargin = ScreenUtils.dp2PxInt(context, 12);
            FlowLayoutParams.topMargin = ScreenUtils.dp2PxInt(context, 12);
            FlowLayoutParams.bottomMargin = ScreenUtils.dp2PxInt(context, 12);
            attributeValueLayout.setLayoutParams(FlowLayoutParams);
            addView(attributeValueLayout);
        }


    }

    private OnSkuItemSelectListener listener;

    public void setListener(OnSkuItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the previous options, then adds one view per facet in list order; all of them share
     * this row index, and the item type is chosen per facet.
     */
    public void buildItemLayout(final int row, String name, List<SkuAttribute> facets) {
        attributeNameTv.setText(name);
        // removeAllViewsInLayout drops the old children without its own layout request; the
        // addView calls that follow request one.
        attributeValueLayout.removeAllViewsInLayout();
        CollectionUtils.forAllDo(facets, new CollectionUtils.Closure<SkuAttribute>() {
            @Override
            public void execute(int i, SkuAttribute skuAttribute) {
                String url = skuAttribute.getSpecUrl();
                String color = skuAttribute.getSpecTone();
                ItemView itemView;
                // A URL starting with "http" wins over a tone, a tone needs a leading "#", and
                // anything else falls back to text. For example, a facet with an empty URL and
                // tone "#FF0000" gives a ColorItemView.
                if (!StringUtils.isEmpty(url) && url.startsWith("http")) {
                    //图片
                    itemView = new ImageItemView(getContext(), getId() == R.id.list_mainsku ? true : false);
                } else if (!StringUtils.isEmpty(color) && color.startsWith("#")) {
                    //colour
                    itemView = new ColorItemView(getContext(), getId() == R.id.list_mainsku ? true : false);
                } else {
                    itemView = new TextItemView(getContext(), getId() == R.id.list_mainsku ? true : false);
                }
                // setAttribute must come before updateSelectValue, because updateSelectValue reads
                // the copied URL, tone or value.
                itemView.setAttribute(skuAttribute);
                itemView.updateSelectValue();
                itemView.setOnClickListener(new ItemClickListener(row, itemView));

                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                attributeValueLayout.addView(itemView);
            }
        });

    }

    /**
     * Deselects and disables every option; callers then re-enable the valid ones with
     * optionItemViewEnableStatus, so the order matters. The casts hold because buildItemLayout
     * adds only ItemViews.
     */
    public void clearItemViewStatus() {
        for (int i = 0; i < attributeValueLayout.getChildCount(); i++) {
            ItemView view = (ItemView) attributeValueLayout.getChildAt(i);
            view.setSelected(false);
            view.setEnabled(false);
        }
    }

    /**
     * Enables each option whose code equals skuCode and leaves the rest unchanged. skuCode must
     * not be null, since equals is called on it.
     */
    public void optionItemViewEnableStatus(String skuCode) {
        for (int i = 0; i < attributeValueLayout.getChildCount(); i++) {
            ItemView view = (ItemView) attributeValueLayout.getChildAt(i);
            if (skuCode.equals(view.getCode())) {
                view.setEnabled(true);
            }
        }
    }

    /**
     * Marks the option whose code matches as selected, updates the header suffix and deselects the
     * others; children that are not ItemViews are skipped.
     */
    public void optionItemViewSelectStatus(SkuAttribute skuAttribute) {
        for (int i = 0; i < attributeValueLayout.getChildCount(); i++) {
            View view = attributeValueLayout.getChildAt(i);
            if (view instanceof ItemView) {
                ItemView itemView = (ItemView) view;
                // An option with a null code ends the scan here, so it and every later child keep
                // their current state.
                if (itemView.getCode() == null) return;
                if (itemView.getCode().equals(skuAttribute.getCode())) {
                    itemView.setSelected(true);
                    setSelectedPropertyName(itemView, skuAttribute);
                } else {
                    itemView.setSelected(false);
                }
            }
        }
    }

    /**
     * Reports the row as selected when any option is selected, instead of this layout's own View
     * state; an empty row returns false.
     */
    @Override
    public boolean isSelected() {
        for (int i = 0; i < attributeValueLayout.getChildCount(); i++) {
            ItemView view = (ItemView) attributeValueLayout.getChildAt(i);
            if (view.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public String getAttributeName() {
        return attributeNameTv.getText().toString();
    }

    /**
     * Captures the row index and the clicked view when the options are built, so a click reports
     * them without looking them up.
     */
    private class ItemClickListener implements View.OnClickListener {
        private int position;
        private ItemView view;

        ItemClickListener(int position, ItemView view) {
            this.position = position;
            this.view = view;
        }

        public void onClick(View v) {
            onSkuItemClicked(position, view);
        }

    }

    /**
     * Reads the state from before the click. An option that is not selected is being chosen, so
     * the header shows its value and true is reported. A selected one is being deselected, so the
     * header shows a red 12 prompt and false is reported.
     */
    private void onSkuItemClicked(int row, ItemView skuItemView) {

        boolean selected = skuItemView.isSelected();
        boolean unselected = !selected;

        SkuAttribute skuAttribute = skuItemView.getSkuAttribute();
        // Writes the header name into the item's own attribute copy, so the listener receives the
        // attribute with its name filled in.
        skuAttribute.setSpecName(attributeNameTv.getText().toString());
        if (!selected) {
            setSelectedPropertyName(skuItemView, skuAttribute);
        } else {
            attributeNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            attributeNameText.setText("    Please choose a " + skuAttribute.getSpecName());
            attributeNameText.setTextColor(getResources().getColor(R.color.c_FF2136, null));
        }
        // listener is dereferenced directly, so setListener must be called before any click.
        listener.onSelect(row, unselected, skuAttribute);
    }



    /**
     * Text options leave the suffix blank; image and color options show ": " plus the value, e.g.
     * ": Red" after the name. Size 16 and color #333333 undo the prompt styling.
     */
    private void setSelectedPropertyName(ItemView skuItemView, SkuAttribute skuAttribute) {
        if (skuItemView instanceof TextItemView) {
            attributeNameText.setText("");
        } else {
            attributeNameText.setText(": " + skuAttribute.getSpecVal());
        }
        attributeNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        attributeNameText.setTextColor(Color.parseColor("#333333"));
    }

    public interface OnSkuItemSelectListener {
        void onSelect(int row, boolean selected, SkuAttribute facetClick);
    }

}
