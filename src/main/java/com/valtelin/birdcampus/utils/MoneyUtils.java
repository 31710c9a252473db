/*
 * Turns money amounts and discounts into strings, either fixed at two decimals or with trailing
 * zeros trimmed, by way of BigDecimal or a regex over the two-decimal text.
 */
package com.valtelin.birdcampus.utils;

import java.math.BigDecimal;
import java.util.Locale;

public class MoneyUtils {

    /*
    保留两位小数
     */
    public static String getMoney(double m) {
        // Rounds half-up to two places in the default locale, e.g. 3.14159 gives "3.14".
        return String.format("%.2f", m);
    }

    /**
     * 保留精确数字
     *
     * @param l
     * @param r
     * @return
     */
    public static String getBalance(double l, double r) {
        BigDecimal bigDecimalLeft = new BigDecimal(l);
        BigDecimal bigDecimalRight = new BigDecimal(r);
        // new BigDecimal(double) keeps the exact binary value, and the difference goes back to a
        // double before formatting, e.g. 10.0 minus 3.3 gives "6.70".
        double balance = bigDecimalLeft.subtract(bigDecimalRight).doubleValue();
        return getMoney(balance);
    }

    /**
     * x.00 ==  x
     *
     * @param moer
     * @return
     */
    public static String getMoney2(double moer) {
        String string = String.valueOf(moer);
        BigDecimal bigDecimal = new BigDecimal(string);
        // toPlainString avoids exponent form after stripping, so 100.0 gives "100", not "1E+2".
        return bigDecimal.stripTrailingZeros().toPlainString();

    }

    /*
    处理如0.80==8
     */
    public static String getDiscount(float discount) {
        // Locale.US keeps a dot separator that BigDecimal can parse; 0.8 becomes "8.00" and then
        // "8".
        String string = String.format(Locale.US, "%.2f", discount * 10);
        BigDecimal bigDecimal = new BigDecimal(string);
        return bigDecimal.stripTrailingZeros().toPlainString();
    }

      /**
     * 去掉小数点后面无意义的0
     *
     * @param s 字符串
     * @return 删除多余0之后的数字
     */
    public static String subZeroAndDot(String s){
        // Only text with a dot after its first character is trimmed, so "100" keeps its zeros
        // while "3.00" becomes "3".
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");//去掉多余的0
            s = s.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return s;
    }

    /**
     * 去掉小数点后无意义的0，获取格式
     *
     * @param money
     * @return
     */
    public static String getMoneyNoZeroAndDot(double money) {
        return subZeroAndDot(getMoney(money));
    }

}
