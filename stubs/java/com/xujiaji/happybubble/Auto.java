// Stand-in for HappyBubble's Auto (com.xujiaji.happybubble, not served): how a BubbleDialog picks its side
// of the clicked view by the room there.
package com.xujiaji.happybubble;

public enum Auto {
    /** Below the view, or above it when there is more room above. */
    UP_AND_DOWN
}
