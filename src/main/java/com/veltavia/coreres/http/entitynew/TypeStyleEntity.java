package com.veltavia.coreres.http.entitynew;

import java.util.List;

/**
 *
 * This interface typeStyle class
 */
public class TypeStyleEntity {

    /**
     * type
     */
    public int type;
    /**
     * spu model
     */
    public String spuModel;
    /**
     * card
     */
    public String otherModel;
    /**
     * Communal model, large picture image, store card
     */
    public TypeStyleExpandsEntity expand;
    /**
     * transModes
     */
    public List<TransModeEntity> list;

}
