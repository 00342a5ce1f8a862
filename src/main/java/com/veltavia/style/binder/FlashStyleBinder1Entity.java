/*
 * Plain data holder pairing a TypeStyleExpandsEntity with a list of TransModeEntity entries; it
 * declares no behavior.
 */
package com.veltavia.style.binder;

import com.veltavia.coreres.http.entitynew.TransModeEntity;
import com.veltavia.coreres.http.entitynew.TypeStyleExpandsEntity;

import java.util.List;

public class FlashStyleBinder1Entity {

    public TypeStyleExpandsEntity expand;
    public List<TransModeEntity> list;

}
