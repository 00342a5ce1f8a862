/*
 * Plain data holder for the product in a spec dialog. Header fields sit behind getters and
 * setters, and four public price and description fields are read and written directly. No field is
 * checked or derived. skus stays null until setSkus is called, and getSkus returns the stored list
 * itself, so changes made through it show in this Product.
 */
package com.veltavia.coreres.widgets.spec.bean;

import java.util.List;

/**
 * The product shown in a spec dialog: its header data and the SKUs to choose from.
 */
public class Product {
    private String id;
    private String mainImage;
    private String productName;
    /**
     * Display prices are strings; nothing here parses or formats them.
     */
    private String displayOrgPrice;
    private String displaySalePrice;
    /**
     * Counts are 0 until set; no range is enforced, so any value, negative included, is stored as
     * given.
     */
    private int saleQuantity;
    private int stockQuantity;
    private List<Sku> skus;
    /**
     * These four fields are public with no accessors, unlike the private fields above.
     */
    public String salePrice;
    public String orgPrice;
    /**
     * Defaults to 0 when never assigned.
     */
    public float discountRate;
    public String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMainImage() {
        return mainImage;
    }

    public void setMainImage(String mainImage) {
        this.mainImage = mainImage;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDisplayOrgPrice() {
        return displayOrgPrice;
    }

    public void setDisplayOrgPrice(String displayOrgPrice) {
        this.displayOrgPrice = displayOrgPrice;
    }

    public String getDisplaySalePrice() {
        return displaySalePrice;
    }

    public void setDisplaySalePrice(String displaySalePrice) {
        this.displaySalePrice = displaySalePrice;
    }

    public int getSaleQuantity() {
        return saleQuantity;
    }

    public void setSaleQuantity(int saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public int getStockQuantity() {
        return stockQuantity;
    }

    public void setStockQuantity(int stockQuantity) {
        this.stockQuantity = stockQuantity;
    }

    public List<Sku> getSkus() {
        return skus;
    }

    public void setSkus(List<Sku> skus) {
        this.skus = skus;
    }
}
