/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.veltavia.coreres.eventbus;

public class EventAgent {
}
