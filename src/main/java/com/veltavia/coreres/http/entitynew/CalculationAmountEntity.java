/*
 * Public-field record for one currency entry: audit fields, code, name, symbol, an int exchange
 * rate, a result amount and its display string. The class has no methods.
 */
package com.veltavia.coreres.http.entitynew;

public class CalculationAmountEntity {
    public String code;
    public String createUid;
    public String writeUid;
    public long createDate;
    public long updateDate;
    public long gmtCreate;
    public long gmtWrite;
    public boolean del;
    public String id;
    public int ver;
    public String operatorId;
    public String operatorName;
    public String companyId;
    public String ownerId;
    public String name;
    public String symbol;
    // 真实值
    public int exchangeRate;
    // 当前要显示的Price
    public int resultAmount;
    public int sortNum;
    /**
     * Ready-made text paired with resultAmount; nothing in this class keeps the two in step.
     */
    public String displayResultAmount;
    public int status;
    public int amount;
}
