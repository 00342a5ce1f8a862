/*
 * Holds a single string field, otherModel, and declares no behavior.
 */
package com.veltavia.style.binder;

/**
 * 图文链接没有item
 */
public class ImageTextBinder1Entity {

    public String otherModel;

}
