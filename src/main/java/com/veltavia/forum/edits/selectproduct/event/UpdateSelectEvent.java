/*
 * Carries no fields, so only its type can convey anything.
 */
package com.veltavia.forum.edits.selectproduct.event;

public class UpdateSelectEvent {
}
