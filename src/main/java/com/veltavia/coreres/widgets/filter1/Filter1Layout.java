/*
 * Hosts a vertical RecyclerView whose BaseBinderAdapter draws ButtonEntity items with ButtonBinder
 * and RangEntity items with RangBinder, both given this layout. Selection state lives in the
 * FilterManager owned here. FilterManager.setFilterList builds the item list and pushes it in
 * through setFilterList. notifySelected reads that state and reports the count, a JSON string of
 * chosen properties and the price bounds to the registered SelectCallback.
 */
package com.veltavia.coreres.widgets.filter1;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.MapUtils;
import com.chad.library.adapter.base.BaseBinderAdapter;
import com.veltavia.coreres.widgets.filter1.binder.ButtonBinder;
import com.veltavia.coreres.widgets.filter1.binder.RangBinder;
import com.veltavia.coreres.widgets.filter1.entity.ButtonEntity;
import com.veltavia.coreres.widgets.filter1.entity.ChildrenTextEntity;
import com.veltavia.coreres.widgets.filter1.entity.RangEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Filter1Layout extends FrameLayout {
    /**
     * Reused by every getPropsString call and cleared at its start.
     */
    private final JSONArray propsString = new JSONArray();
    private BaseBinderAdapter filterListAdapter;
    private FilterManager mFilterManager = new FilterManager();
    private SelectCallback selectCallback;

    public Filter1Layout(Context context) {
        this(context, null);
    }

    public Filter1Layout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Filter1Layout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFilterList(context);
    }

    private void initFilterList(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        filterListAdapter = new BaseBinderAdapter();
        // The item's class selects its binder; items of any other class have no binder registered
        // here.
        filterListAdapter.addItemBinder(RangEntity.class, new RangBinder(this));
        filterListAdapter.addItemBinder(ButtonEntity.class, new ButtonBinder(this));
        recyclerView.setAdapter(filterListAdapter);
        addView(recyclerView);
    }

    public void setFilterList(Collection<Object> filterList) {
        this.filterListAdapter.setList(filterList);
    }

    public void setSelectCallback(SelectCallback selectCallback) {
        this.selectCallback = selectCallback;
    }

    /**
     * Does nothing until a callback is set. The maximum price is passed before the minimum,
     * matching the callback's parameter order, and the int prices from FilterManager widen to
     * float.
     */
    public void notifySelected() {
        if (selectCallback != null) {
            float maxSelectPrice = getMaxSelectPrice(),
                    minSelectPrice = getMinSelectPrice();
            int filterNum = mFilterManager.getFilterNum();
            selectCallback.onSelectCallback(filterNum, getPropsString(), maxSelectPrice, minSelectPrice);
        }
    }

    /**
     * Builds one JSON object per entry of the selection map, in the map's iteration order. A tag
     * "Color####C1" with two selected values yields
     * {"from":"erp","nameCode":"C1","propName":"Color","valueCodes":[two
     * codes],"propValueList":[two values]}. Entries whose list was emptied by deselection still
     * appear, with empty arrays.
     */
    public String getPropsString() {
        propsString.clear();
        MapUtils.forAllDo(mFilterManager.getButtonSelectMap(), new MapUtils.Closure<String, List<ChildrenTextEntity>>() {
            @Override
            public void execute(String tag, List<ChildrenTextEntity> childrenText) {
                //@see FilterManager.getPropName()
                //@see FilterManager.getNameCode()
                String[] propText = tag.split("####");
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("from", "erp");
                jsonObject.put("nameCode", propText[1]);
                jsonObject.put("propName", propText[0]);
                final List<String> code = new ArrayList<>();
                final List<String> values = new ArrayList<>();
                CollectionUtils.forAllDo(childrenText, new CollectionUtils.Closure<ChildrenTextEntity>() {
                    @Override
                    public void execute(int index, ChildrenTextEntity childrenText) {
                        code.add(childrenText.valueCode);
                        values.add(childrenText.propValue);
                    }
                });
                jsonObject.put("valueCodes", code);
                jsonObject.put("propValueList", values);
                propsString.add(jsonObject);
            }
        });
        return propsString.toJSONString();
    }

    public float getMaxSelectPrice() {
        return mFilterManager.getMaxSelectPrice();
    }

    public float getMinSelectPrice() {
        return mFilterManager.getMinSelectPrice();
    }

    /**
     * Clears only the manager's state; the adapter's current rows are not rebuilt here.
     */
    public void reset() {
        mFilterManager.reset();
    }

    public FilterManager getFilterManager() {
        return mFilterManager;
    }
}
