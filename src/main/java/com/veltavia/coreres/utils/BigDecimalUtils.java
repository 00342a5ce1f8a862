/*
 * Does decimal arithmetic, rounding, comparison and formatting with BigDecimal, mostly on numbers
 * passed as strings, so binary floating-point error does not creep in. Each string method first
 * replaces every comma with a dot, so "1,5" is read as 1.5. It then parses with new BigDecimal,
 * which throws NumberFormatException on empty or non-numeric text and NullPointerException on
 * null. Most results are rounded half-up to the requested scale and returned as strings; the
 * comparisons return booleans and the float formatter rounds half-even.
 */
package com.veltavia.coreres.utils;

import com.blankj.utilcode.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Description: 一些关于BigDecimal 操作的工具库
 */
public class BigDecimalUtils {

    /* 四舍五入 */
    private static final int ROUND_MOD = BigDecimal.ROUND_HALF_UP;

    /**
     * Method: add   加法,获取两个String类型的bigDecimal相加后的结果
     *
     * @param v1 : 加数
     * @param v2 : 被加数
     */
    public static String add(String v1, String v2, int scale) {

        // Only a negative scale is rejected; scale 0 passes and rounds to a whole number.
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }

        if (!StringUtils.isEmpty(v1) && v1.contains(",")) {
            v1 = v1.replaceAll(",", ".");
        }
        if (!StringUtils.isEmpty(v2) && v2.contains(",")) {
            v2 = v2.replaceAll(",", ".");
        }

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Rounding applies to the exact sum, so add("1.005", "0", 2) gives "1.01" under half-up.
        return b1.add(b2).setScale(scale, ROUND_MOD).toString();

    }

    /**
     * Method: subtract  减法，返回两个String类型的bigDeciaml相减后的结果
     *
     * @param v1 :被减数
     * @param v2 :减数
     */
    public static String sub(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }

        if (!StringUtils.isEmpty(v1) && v1.contains(",")) {
            v1 = v1.replaceAll(",", ".");
        }
        if (!StringUtils.isEmpty(v2) && v2.contains(",")) {
            v2 = v2.replaceAll(",", ".");
        }

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Negative differences keep their sign: sub("1", "2.5", 1) gives "-1.5".
        return b1.subtract(b2).setScale(scale, ROUND_MOD).toString();
    }

    /**
     * Method: multiply 乘法，返回两个String类型的bigDeciaml相乘后的结果
     *
     * @param v1 ：被乘数
     * @param v2 ：乘数
     */
    public static String mul(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }

        if (!StringUtils.isEmpty(v1) && v1.contains(",")) {
            v1 = v1.replaceAll(",", ".");
        }
        if (!StringUtils.isEmpty(v2) && v2.contains(",")) {
            v2 = v2.replaceAll(",", ".");
        }

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The exact product is rounded afterwards: mul("1.25", "1.25", 2) turns 1.5625 into
        // "1.56".
        return b1.multiply(b2).setScale(scale, ROUND_MOD).toString();
    }

    /**
     * Method: divide 除法, 除不尽的时候保留 scale位小数
     *
     * @param v1:被除数
     * @param v2:除数
     */
    public static String div(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        if (!StringUtils.isEmpty(v1) && v1.contains(",")) {
            v1 = v1.replaceAll(",", ".");
        }
        if (!StringUtils.isEmpty(v2) && v2.contains(",")) {
            v2 = v2.replaceAll(",", ".");
        }

        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Passing the scale and rounding mode to divide lets a quotient that never terminates
        // still finish, so div("1", "3", 2) gives "0.33". A zero divisor throws
        // ArithmeticException.
        return b1.divide(b2, scale, ROUND_MOD).toString();
    }

    /**
     * Method: round 小数精确位数
     *
     * @param v:   数值
     * @param scale : 保留几位
     */
    public static double round(double v, int scale) {

        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }

        // Double.toString yields the shortest decimal form, so round(2.675, 2) works on "2.675"
        // and returns 2.68. new BigDecimal(2.675) would see 2.67499… and return 2.67.
        BigDecimal b = new BigDecimal(Double.toString(v));
        return b.setScale(scale, ROUND_MOD).doubleValue();
    }

    /**
     * @param v1
     * @param scale
     * @return String
     * @description: 小数精度设置
     */
    public static String round(String v1, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        if (!StringUtils.isEmpty(v1) && v1.contains(",")) {
            v1 = v1.replaceAll(",", ".");
        }
        BigDecimal b1 = new BigDecimal(v1);
        // Uses the same half-up mode as ROUND_MOD, so round("0.125", 2) gives "0.13".
        return b1.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * Method: remainder
     * Description:  取余数，能整除返回0，结果保留scale位小数
     *
     * @param b1  :被除数
     * @param b2  除数
     */
    public static String remainder(String b1, String b2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        if (!StringUtils.isEmpty(b1) && b1.contains(",")) {
            b1 = b1.replaceAll(",", ".");
        }
        if (!StringUtils.isEmpty(b2) && b2.contains(",")) {
            b2 = b2.replaceAll(",", ".");
        }
        BigDecimal col1 = new BigDecimal(b1);
        BigDecimal col2 = new BigDecimal(b2);
        // The remainder takes the sign of the dividend: remainder("-7", "3", 0) gives "-1", and
        // remainder("7.5", "2", 1) gives "1.5".
        return col1.remainder(col2).setScale(scale, ROUND_MOD).toString();
    }

    /**
     * Method: compareTo
     * Description: 比较大小,左边大于右边时返回true,否则返回false
     */
    public static boolean compare(String big1, String big2) {
        if (!StringUtils.isEmpty(big1) && big1.contains(",")) {
            big1 = big1.replaceAll(",", ".");
        }
        if (!StringUtils.isEmpty(big2) && big2.contains(",")) {
            big2 = big2.replaceAll(",", ".");
        }
        BigDecimal b1 = new BigDecimal(big1);
        BigDecimal b2 = new BigDecimal(big2);
        // compareTo ignores scale, so "2.0" against "2" counts as equal and returns false, just as
        // any equal pair does.
        return b1.compareTo(b2) > 0;
    }

    /**
     * Method: eq
     * Description: 判断是否等于零
     *
     * @param v1
     * @return boolean
     */
    public static boolean compareEqualsZero(String v1) {
        if (!StringUtils.isEmpty(v1) && v1.contains(",")) {
            v1 = v1.replaceAll(",", ".");
        }
        BigDecimal b1 = new BigDecimal(v1);
        // compareTo is used rather than equals so that "0.00" and "-0" also count as zero.
        return b1.compareTo(new BigDecimal(0)) == 0;
    }

    /**
     * @return String
     * @description: 按指定格式进行显示
     */
    public static String decimalFormat(String v1, String pattern) {
        if (!StringUtils.isEmpty(v1) && v1.contains(",")) {
            v1 = v1.replaceAll(",", ".");
        }
        // DecimalFormat uses the default locale's symbols and rounds half-even, so
        // decimalFormat("1234.5", "0.00") gives "1234.50" and "0.125" with "0.00" gives "0.12".
        DecimalFormat dFormat = new DecimalFormat(pattern);
        return dFormat.format(new BigDecimal(v1));
    }


    /**
     * float保留小数
     *
     * @param data 值
     * @param i    保留小数位数
     */
    public static float decimalFormat(float data, int i) {
        if (i < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        // new BigDecimal(float) takes the exact binary value, and half-even rounding follows, so
        // decimalFormat(0.125f, 2) returns 0.12.
        BigDecimal b1 = new BigDecimal(data);
        return b1.setScale(i, BigDecimal.ROUND_HALF_EVEN).floatValue();
    }

    /**
     * @description: 去掉后面无用的零 (多余的零)
     */
    public static String stripTrailingZeros(float v1) {
        // The float is widened to double before conversion. 2.5f gives "2.5" and 100f gives "100"
        // rather than "1E+2", thanks to toPlainString. A float that is not exact in binary, such
        // as 0.1f, keeps its widened digits: "0.10000000149011612".
        BigDecimal b1 = BigDecimal.valueOf(Double.valueOf(v1));

        return b1.stripTrailingZeros().toPlainString();
    }

    public static String getRound(String v1) {
        if (!StringUtils.isEmpty(v1) && v1.contains(",")) {
            v1 = v1.replaceAll(",", ".");
        }
        BigDecimal b1 = new BigDecimal(v1);
        // Rounds to a whole number half-up, away from zero: "2.5" gives "3" and "-2.5" gives "-3".
        return b1.setScale(0, BigDecimal.ROUND_HALF_UP).toString();
    }


}
