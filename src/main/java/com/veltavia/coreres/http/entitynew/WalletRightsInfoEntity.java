/*
 * Plain data holder of two ints and two strings, with no behaviour.
 */
package com.veltavia.coreres.http.entitynew;

public class WalletRightsInfoEntity {
    public int sendAmt;//送币金额
    public String displaySendAmt;
    public String walletTitle;
    public int validity;//有效期
}
