/*
 * Event that carries a navigation position in its public field.
 */
package com.veltavia.mainservice.events;

public class ChangeNavEvent {
    public int position;
}
