/*
 * Payment record with an int status beside its statusStr label; money, both dates and nextAction
 * are kept as plain strings.
 */
package com.veltavia.coreres.http.entity;

public class PayStatusEntity {
    public String dateUpdate;
    public int id;
    public String statusStr;
    public String remark;
    public String money;
    public String payGate;
    public String payGateStr;
    public String nextAction;
    public int status;
    public String dateAdd;
    public String orderNo;
    public int uid;
    public int userId;

}
