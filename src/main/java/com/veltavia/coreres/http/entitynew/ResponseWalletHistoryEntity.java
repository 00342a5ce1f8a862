/*
 * Describes one wallet history entry: amounts and balance as strings with display forms, three
 * long date fields, and an int type next to the string typeDesc.
 */
package com.veltavia.coreres.http.entitynew;

public class ResponseWalletHistoryEntity {

    public String walletId;
    public String incomeType;
    public String amount;
    public String symbol;
    public String title;
    public String typeDesc;
    public String currency;
    public String balance;
    public String userId;
    public String id;
    public String displayAmount;
    public String displayBalance;
    public long receiveDate;
    public long takeStamp;
    public long expireDate;

    public int type;
}
