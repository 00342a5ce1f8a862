/*
 * Carries one public boolean, isDark, which the constructor sets and callers may read or change
 * later.
 */
package com.veltavia.forumservice.events;

public class DarkNavEvent {
    public boolean isDark;

    public DarkNavEvent(boolean isDark) {
        this.isDark = isDark;
    }
}
