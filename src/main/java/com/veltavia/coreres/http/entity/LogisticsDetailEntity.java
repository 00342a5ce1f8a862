/*
 * One logistics fee rule: its counts are ints, while addAmount and firstAmount are strings.
 */
package com.veltavia.coreres.http.entity;

public class LogisticsDetailEntity {

    public int addNumber;
    public int firstNumber;
    public String addAmount;
    public String firstAmount;

    public int type;
    public int userId;




}
