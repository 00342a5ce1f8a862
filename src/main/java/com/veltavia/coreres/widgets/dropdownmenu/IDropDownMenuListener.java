/*
 * Callbacks that DropDownMenu fires after it updates its tab state and closes the sort list.
 */
package com.veltavia.coreres.widgets.dropdownmenu;

/**
 * TAB列表监听器
 */

public interface IDropDownMenuListener {
    void onSelectSorts(DropEntity sortType);//所有排序选项的回调

    void onSelectSales();//"销量最高"tab的回调

    void onChangeListStyle(boolean isLittleStyle);//"改变列表样式"的回调

    void onFilter();
}
