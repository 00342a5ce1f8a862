package com.veltavia.coreres.http.entitynew;

/**
 *
 * This interface router class
 */
public class RouterEntity {
    /**
     * type router
     */
    public String routerType;
    /**
     * type address
     */
    public String routerUrl;
    /** category id */
    public String categoryId;
    /** blog id */
    public String blogId;
    /** spu id */
    public String spuId;
    /** keyword */
    public String keyword;

    /** category */
    public String categoryName;

}
