/*
 * Currency record: code, name, symbol, integer exchange rate and sort order.
 */
package com.veltavia.coreres.http.entitynew;

public class CurrencyEntity {

	public String code;
	public String name;
	public String symbol;
	// 真实值
	public int exchangeRate;
	public int sortNum;
}
