/*
 * Receives the three taps a DropMenuLayout reports: sort choice, sales, filter.
 */
package com.veltavia.coreres.widgets.dropmenu;

public interface ClickCallback {
    void onClickPullDownMenu(DropMenuEntity dropMenuEntity);
    void onClickSales(DropMenuEntity dropMenuEntity);
    void onClickFilter();
}
