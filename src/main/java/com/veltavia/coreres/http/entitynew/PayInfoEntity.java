/*
 * Plain holder of four string fields; nothing here parses or checks them.
 */
package com.veltavia.coreres.http.entitynew;

public class PayInfoEntity {
    public String periods;
    public String displayMaxAmount;
    public String displayMinAmount;
    public String displayInstalmentAmount;
}
