/*
 * Shows one SkuItemLayout row per spec group inside a vertical container and tracks the user's
 * choice in each row. setSkuList must run first, because it builds skuGroupValues and
 * selectedAttributeList in propertyMap's insertion order; after that, child row i, list entry i
 * and the position handed to row i all refer to the same group. A choice arrives through onSelect
 * from a row, or through setSelectedSku from outside. Either path updates selectedAttributeList,
 * re-checks every option against skuList to decide which stay enabled, and refreshes each row's
 * selection; only onSelect then reports the result to the listener.
 */
package com.veltavia.coreres.widgets.spec.review;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.MapUtils;
import com.veltavia.coreres.R;
import com.veltavia.coreres.http.entitynew.PropertyResultEntity;
import com.veltavia.coreres.widgets.spec.bean.Sku;
import com.veltavia.coreres.widgets.spec.bean.SkuAttribute;
import com.veltavia.coreres.widgets.spec.utils.ViewUtils;
import com.veltavia.coreres.widgets.spec.view.ItemView;
import com.veltavia.coreres.widgets.spec.view.OnSkuListener;
import com.veltavia.coreres.widgets.spec.view.SkuItemLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public class SkuScrollView extends NestedScrollView implements SkuItemLayout.OnSkuItemSelectListener {
    private LinearLayout skuContainerLayout;
    // 外部传入的sku组和值数据
    private LinkedHashMap<String, List<SkuAttribute>> skuGroupValues;
    /**
     * Holds one mutable slot per group, at the same index as that group's row; a slot whose code
     * is empty counts as unselected.
     */
    public List<SkuAttribute> selectedAttributeList;
    private OnSkuListener listener;
    private List<Sku> skuList;
    /**
     * A counter used only while rows are being built, so each row receives its index; setSkuList
     * resets it to 0.
     */
    private int position;
    /**
     * Material属性是否使用横向滚动布局
     **/
    public boolean isMainSkuHorizontalScroll = false;

    public SkuScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public SkuScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The container is the single direct child, which NestedScrollView requires; fill-viewport
     * stretches it to at least the visible height.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        setFillViewport(true);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        skuContainerLayout = new LinearLayout(context, attrs);
        skuContainerLayout.setId(ViewUtils.generateViewId());
        skuContainerLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        skuContainerLayout.setLayoutParams(params);
        addView(skuContainerLayout);
    }

    public void setListener(OnSkuListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the view from scratch. Old rows are removed and both maps are recreated, so a
     * repeated call replaces the previous state rather than adding to it.
     */
    public void setSkuList(List<Sku> skuList, LinkedHashMap<String, List<PropertyResultEntity>> propertyMap) {
        this.skuList = skuList;
        // 初始化SKU布局
        skuGroupValues = new LinkedHashMap<>();
        selectedAttributeList = new LinkedList<>();
        skuContainerLayout.removeAllViews();
        //初始化数据结构
        MapUtils.forAllDo(propertyMap, new MapUtils.Closure<String, List<PropertyResultEntity>>() {
            @Override
            public void execute(String key, List<PropertyResultEntity> valueList) {
                //selectedAttributeList 选择的属性
                selectedAttributeList.add(new SkuAttribute(key));
                // 转成过渡的数据
                List<SkuAttribute> attributes = new ArrayList<>();
                CollectionUtils.forAllDo(valueList, new CollectionUtils.Closure<PropertyResultEntity>() {
                    @Override
                    public void execute(int i, PropertyResultEntity valueEntity) {
                        SkuAttribute attribute = valueEntity.toSkuAttribute();
                        // Stamping the group name on each option lets setSelectedSku match a
                        // variant's attributes to slots by specName.
                        attribute.setSpecName(key);
                        attributes.add(attribute);
                    }
                });
                skuGroupValues.put(key, attributes);
            }
        });
        position = 0;
        // 创建属性具体布局
        MapUtils.forAllDo(skuGroupValues, new MapUtils.Closure<String, List<SkuAttribute>>() {
            @Override
            public void execute(String key, List<SkuAttribute> attributes) {
                SkuItemLayout skuItemLayout;
                // The key comparison ignores case, so "material" or "MATERIAL" also gets the
                // layout built with the horizontal-scroll id, but only while the flag is on.
                if (isMainSkuHorizontalScroll && "Material".equalsIgnoreCase(key)) {
                    skuItemLayout = new SkuItemLayout(getContext(), R.id.horizontal_scroll_mainsku);
                } else {
                    skuItemLayout = new SkuItemLayout(getContext());
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                skuItemLayout.setLayoutParams(params);
                // Passes the current index and then increments it; for groups Color and Size, the
                // rows receive positions 0 and 1.
                skuItemLayout.buildItemLayout(position++, key, attributes);
                skuItemLayout.setListener(SkuScrollView.this);
                skuContainerLayout.addView(skuItemLayout);
            }
        });
    }

    private SkuItemLayout getChildSkuLayout(int i) {
        // A child may be a SkuItemLayout itself or a wrapper group whose first child is one.
        ViewGroup childView = (ViewGroup) skuContainerLayout.getChildAt(i);
        return childView instanceof SkuItemLayout ? (SkuItemLayout) childView : (SkuItemLayout) childView.getChildAt(0);
    }

    // 清除全部选中的item status
    private void clearAllLayoutStatus() {
        for (int i = 0; i < skuContainerLayout.getChildCount(); i++) {
            SkuItemLayout itemLayout = getChildSkuLayout(i);
            itemLayout.clearItemViewStatus();
        }
    }

    // 根据已选属性列表 更新每一个属性是否能选择
    private void optionLayoutEnableStatus() {
        // For row i, each option is tried in place of slot i on a copy of the current selection.
        // The option stays enabled only if some variant with nonzero stock contains every coded
        // entry of that copy. Example: with the selection [Red(code r), empty], testing Size M
        // (code m) checks for a variant that holds both r and m and has stock other than 0. With
        // an empty skuList, every option is disabled.
        for (int i = 0; i < skuContainerLayout.getChildCount(); i++) {
            List<SkuAttribute> choseSkuAttribute = new LinkedList<>(selectedAttributeList);
            SkuItemLayout skuItemLayout = getChildSkuLayout(i);
            for (int j = 0; j < skuItemLayout.attributeValueLayout.getChildCount(); j++) {
                ItemView itemView = (ItemView) skuItemLayout.attributeValueLayout.getChildAt(j);
                //不是一个种类 已经选择的属性 就替换之前的
                choseSkuAttribute.set(i, itemView.getSkuAttribute());
                boolean isFind = false;

                for (int k = 0; k < skuList.size(); k++) {
                    Sku item = skuList.get(k);
                    List<SkuAttribute> attributes = item.getAttributes();
                    boolean tempFind = true;
                    for (int t = 0; t < choseSkuAttribute.size(); t++) {
                        SkuAttribute attribute = choseSkuAttribute.get(t);
                        // code不为空的时候才去过滤 不然就会默认全选了
                        if (TextUtils.isEmpty(attribute.getCode()) ) continue;
                        // contains goes through SkuAttribute.equals, so the match is by code only.
                        if (!attributes.contains(attribute) || item.getStockQuantity() == 0) {
                            tempFind = false;
                        }
                    }
                    //如果sku容器里的值相等 就是同一个sku
                    if (tempFind) {
                        isFind = true;
                        break;
                    }
                }
                itemView.setEnabled(isFind);
            }
        }
    }

    // 根据已选属性更新每一行的选中状态
    private void optionLayoutSelectStatus() {
        for (int i = 0; i < skuContainerLayout.getChildCount(); i++) {
            SkuItemLayout itemLayout = getChildSkuLayout(i);
            // Assumes the selection list has exactly one entry per row, which setSkuList
            // guarantees by building both from the same map.
            itemLayout.optionItemViewSelectStatus(selectedAttributeList.get(i));
        }
    }

    /**
     * Scans the rows in display order and returns the name of the first one not marked selected,
     * or an empty string when every row is selected.
     */
    public String getFirstUnelectedAttributeName() {
        for (int i = 0; i < skuContainerLayout.getChildCount(); i++) {
            SkuItemLayout itemLayout = getChildSkuLayout(i);
            if (!itemLayout.isSelected()) {
                return itemLayout.getAttributeName();
            }
        }
        return "";
    }

    /**
     * 外部调用 选择一个sku
     * 首先改变属性选择状态
     * 然后查找查找选择状态
     * 最后改变item_value状态
     *
     * @param currentSku 当前sku
     */
    public void setSelectedSku(Sku currentSku) {
        //首先改变属性选择状态
        CollectionUtils.forAllDo(currentSku.getAttributes(), new CollectionUtils.Closure<SkuAttribute>() {
            @Override
            public void execute(int i, @NonNull SkuAttribute attribute) {
                //查找选择状态
                CollectionUtils.forAllDo(selectedAttributeList, new CollectionUtils.Closure<SkuAttribute>() {
                    @Override
                    public void execute(int j, @NonNull SkuAttribute itemAttribute) {
                        if (attribute.getSpecName().equals(itemAttribute.getSpecName())) {
                            //改变item_view状态
                            selectedAttributeList.set(j, new SkuAttribute(attribute.getSpecName(), attribute.getSpecVal(), attribute.getSpecTone(), attribute.getSpecUrl(), attribute.getCode()));
                        }
                    }
                });
            }
        });
        // Enabled states must be recomputed from the new selection before the rows redraw their
        // selected options.
        optionLayoutEnableStatus();
        optionLayoutSelectStatus();
    }

    /**
     * 根据当前选中的属性列表 返回列表对应的sku信息 如果未找到则返回null
     */
    public Sku getSelectedSku() {
        // 遍历集合，找到集合内所有SkuAttribute全包含于选中的属性列表中的Sku
        SkuLoop:
        for (Sku sku : skuList) {
            List<SkuAttribute> attributes = sku.getAttributes();
            // 判断sku属性数组是否全包含于selectedAttributeList
            for (int i = 0; i < attributes.size(); i++) {
                if(!selectedAttributeList.contains(attributes.get(i))){
                    continue SkuLoop;
                }
            }
            return sku;
        }
        return null;
    }

    @Override
    public void onSelect(int position, boolean isSelected, SkuAttribute skuAttribute) {
        // 更新对应位置的已选属性
        if (isSelected) {
            selectedAttributeList.get(position).setAttribute(skuAttribute);
        } else {
            selectedAttributeList.get(position).clear();
        }
        optionLayoutEnableStatus();
        optionLayoutSelectStatus();
        // 回调外部
        Sku currentSku = getSelectedSku();
        if (currentSku != null) {
            // A full match reports the variant; otherwise the single option that was chosen or
            // cleared is passed on, together with its row position.
            listener.onSkuSelected(currentSku, position);
        } else {
            if (isSelected) {
                listener.onSelect(skuAttribute, position);
            } else {
                listener.onUnselected(skuAttribute, position);
            }
        }
    }
}
