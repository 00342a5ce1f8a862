/*
 * Holds wallet balance figures as strings, each amount in a raw and a display form, plus currency
 * and symbol. It contains no logic or parsing.
 */
package com.veltavia.coreres.http.entitynew;

public class ResponseWalletBalanceEntity {

    public String frozenAmount;
    public String symbol;
    public String balanceTotalAmount;
    public String currency;
    public String expireAmount;
    public String canUseBalanceAmount;
    public String displayFrozenAmount;
    public String displayCanUseBalanceAmount;
    public String displayExpireAmount;
    public String displayBalanceTotalAmount;

}
