/*
 * Carries a tab position and its total post count over RxBus.
 */
package com.veltavia.forum.forumtag.events;

public class TagNumEvent {
    public int position;
    public int tagNum;
}
