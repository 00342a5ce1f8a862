/*
 * Plain holder for a shipping flag and type, an int cap, product values and entities, and a
 * template string.
 */
package com.veltavia.coreres.http.entitynew;

import java.util.List;

public class BirthdayRightsInfoEntity {
    public boolean freeShipping;
    public int freeShippingType;
    public int maxDeduction;
    public List<String> productVal;
    public List<ResponseGoodsEntity> products;
    public String templateEmail;



}
