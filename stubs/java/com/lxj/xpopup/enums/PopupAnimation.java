// Stand-in for XPopup's PopupAnimation (not served): the animation a popup asks for. This stand-in shows
// and dismisses at once, so the value is only kept.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter
}
