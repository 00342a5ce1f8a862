/*
 * Empty marker event that makes album lists mark themselves unloaded and reload.
 */
package com.veltavia.coreres.widgets.picture.event;

public class AlbumListEvent {
}
