/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.veltavia.forum.edits.events;

public class EditUpdateSuccessEvent {
}
