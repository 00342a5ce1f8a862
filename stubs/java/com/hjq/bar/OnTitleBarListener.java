// Stand-in for TitleBar (com.hjq.bar), which is not served: clicks on the bar's three parts; each has
// a default that does nothing.
package com.hjq.bar;

public interface OnTitleBarListener {
    default void onLeftClick(TitleBar titleBar) {
    }

    default void onTitleClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }
}
