/*
 * Stores the user's language, currency and date format choices as SharedPreferences entries
 * through SPStaticUtils. The getters fall back to US English and US dollars when nothing is saved.
 * Two flags record whether a language and currency choice has been made: setSaveLanguageCurrency
 * sets both together, and isSavedLanguageCurrency needs both. The isXX checks work out the region
 * from the stored language code.
 */
package com.veltavia.core.utils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;

public class LocaleUtils {
    // 是否保存了语言
    public static final String IS_SAVED_LANGUAGE = "isSavedLanguage";
    // 是否保存了货币
    public static final String IS_SAVED_CURRENCY = "isSavedCurrency";
    // 语言标识
    public static final String LANGUAGE_NAME = "language_name";
    // 语言代码
    public static final String LANGUAGE_CODE = "language_code";

    // 货币单位
    public static final String CURRENCY_UNIT = "currency_unit";
    // 货币单位英文代码
    public static final String CURRENCY = "currency_name";

    /**
     * Key for the date-time pattern string read and written by getDataFormat and saveDataFormat.
     */
    public static final String DATA_FORMAT = "data_format";


    private LocaleUtils() {

    }

    // 判断是否保存了语言及货币
    public static boolean isSavedLanguageCurrency() {
        // True only when both flags are set, so a half-finished setup still counts as unsaved.
        return SPStaticUtils.getBoolean(IS_SAVED_LANGUAGE, false) && SPStaticUtils.getBoolean(IS_SAVED_CURRENCY, false);
    }

    // 标记是否已保存语言及货币
    public static void setSaveLanguageCurrency() {
        SPStaticUtils.put(IS_SAVED_LANGUAGE, true);
        SPStaticUtils.put(IS_SAVED_CURRENCY, true);
    }

    // 标记语言
    public static void saveLanguageName(String languageName) {
        SPStaticUtils.put(LANGUAGE_NAME, languageName);
    }

    public static String getLanguageName() {
        return SPStaticUtils.getString(LANGUAGE_NAME, "English");
    }

    // 语言代码
    public static void saveLanguageCode(String code) {
        SPStaticUtils.put(LANGUAGE_CODE, code);
    }

    public static String getLanguageCode() {
        return SPStaticUtils.getString(LANGUAGE_CODE, "en_US");
    }


    // 货币单位
    public static void saveCurrencyUnit(String currencyUnit) {
        SPStaticUtils.put(CURRENCY_UNIT, currencyUnit);
    }

    public static String getCurrencyUnit() {
        return SPStaticUtils.getString(CURRENCY_UNIT, "US$");
    }

    // 货币单位英文代码
    public static void saveCurrencyName(String currency) {
        SPStaticUtils.put(CURRENCY, currency);
    }

    public static String getCurrencyName() {
        return SPStaticUtils.getString(CURRENCY, "USD");
    }

    //默认为美国单位 美元
    public static void saveDefCurrency() {
        // Writes the same values the currency getters already fall back to, so reads do not change
        // but the entries now exist in storage.
        SPStaticUtils.put(CURRENCY_UNIT, "US$");
        SPStaticUtils.put(CURRENCY, "USD");
    }


    /**
     * 保存时间格式
     *
     * @param format 格式 "yy/MM/dd hh:mm:ss"
     */
    public static void saveDataFormat(String format) {
        // Null or empty input stores the default pattern instead, so this method never saves an
        // empty value.
        if (StringUtils.isEmpty(format)) {
            format = "yy/MM/dd hh:mm:ss";
        }
        SPStaticUtils.put(DATA_FORMAT, format);
    }

    //"yy/MM/dd hh:mm:ss"
    public static String getDataFormat() {
        String localLang = SPStaticUtils.getString(DATA_FORMAT, "");
        // Covers both a missing key and an empty stored value.
        if (StringUtils.isEmpty(localLang)) {
            return "yy/MM/dd hh:mm:ss";
        }
        return localLang;
    }

    public static boolean isSA() {
        // A case-sensitive substring match on the stored or default code, e.g. the default "en_US"
        // makes isUs true and every other check false.
        return getLanguageCode().contains("SA");
    }

    public static boolean isDe() {
        return getLanguageCode().contains("DE");
    }

    public static boolean isUs() {
        return getLanguageCode().contains("US");
    }

    public static boolean isEs() {
        return getLanguageCode().contains("ES");
    }

    public static boolean isFr() {
        return getLanguageCode().contains("FR");
    }

    public static boolean isJP() {
        return getLanguageCode().contains("JP");
    }

    public static boolean isPT() {
        return getLanguageCode().contains("PT");
    }

    public static boolean isRU() {
        return getLanguageCode().contains("RU");
    }

}
