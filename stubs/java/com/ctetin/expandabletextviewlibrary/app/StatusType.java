// Stand-in for ExpandableTextView's StatusType (com.ctetin.expandabletextviewlibrary, not served): whether the
// text is shown whole or collapsed.
package com.ctetin.expandabletextviewlibrary.app;

public enum StatusType {
    STATUS_EXPAND,
    STATUS_CONTRACT
}
