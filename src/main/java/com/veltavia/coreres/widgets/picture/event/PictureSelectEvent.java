/*
 * Empty marker event posted on the bus after an album list changes the selection.
 */
package com.veltavia.coreres.widgets.picture.event;

public class PictureSelectEvent {

}
