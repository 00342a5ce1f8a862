/*
 * Holds a wallet amount as a long alongside its display string and symbol.
 */
package com.veltavia.coreres.http.entitynew;

public class ResponseWalletEntity {

    public long walletAmount;
    public String displayWalletAmount;
    public String symbol;
}
