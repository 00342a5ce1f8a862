/*
 * Empty marker event type with no fields or behaviour of its own.
 */
package com.veltavia.coreres.widgets.picture.event;

public class PictureSelectPreviewEvent {
}
