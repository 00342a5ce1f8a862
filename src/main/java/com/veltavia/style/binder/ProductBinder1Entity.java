package com.veltavia.style.binder;

/**
 * 商品 没有list item
 */
public class ProductBinder1Entity {

    public String spuModel;

}
