/*
 * Holds a single string field, otherModel, and declares no behavior.
 */
package com.veltavia.style.binder;

public class PostBinder1Entity {

    public String otherModel;

}
