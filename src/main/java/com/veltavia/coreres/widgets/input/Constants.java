/*
 * Integer codes 0 to 4 for input field types, plus the single space character used as the
 * separator.
 */
package com.veltavia.coreres.widgets.input;

public class Constants {

    public static final int TYPE_TEXT         = 0;
    public static final int TYPE_PHONE        = 1;
    public static final int TYPE_BANK_CARD    = 2;
    public static final int TYPE_ID_CARD      = 3;
    public static final int TYPE_PASSWORD     = 4;

    public static final  char SPLIT = ' ';// 间隔符号 一个空格
}
