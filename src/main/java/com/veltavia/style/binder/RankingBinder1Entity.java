/*
 * Holds a single string field, otherModel, and declares no behavior.
 */
package com.veltavia.style.binder;

public class RankingBinder1Entity {

    public String otherModel;

}
