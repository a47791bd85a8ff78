/*
 * Checks input strings against fixed anchored regular expressions for mobile numbers, passwords,
 * ID card numbers and taxpayer IDs. Each public check delegates to matches, which rejects null or
 * empty input before the pattern runs.
 */
package net.drarorel.tCloud.assistant.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入格式校验：手机号、密码、身份证号、纳税人识别号。
 */
public class Validator {
    /** 中国大陆手机号：1 开头的 11 位数字 */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 密码：6-18 位字母或数字 */
    private static final Pattern PASSWORD = Pattern.compile("^[a-zA-Z0-9]{6,18}$");
    /** 身份证号：15 位数字，或 17 位数字加一位数字或 X */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{15}$|^\\d{17}[\\dXx]$");
    /** 纳税人识别号：15、18 或 20 位数字或大写字母 */
    private static final Pattern TAX_ID = Pattern.compile("^[0-9A-Z]{15}$|^[0-9A-Z]{18}$|^[0-9A-Z]{20}$");

    public static boolean isMobile(String mobile) {
        return matches(MOBILE, mobile);
    }

    public static boolean isPassword(String password) {
        return matches(PASSWORD, password);
    }

    public static boolean isIDCard(String idCard) {
        return matches(ID_CARD, idCard);
    }

    public static boolean isTaxID(String taxId) {
        return matches(TAX_ID, taxId);
    }

    private static boolean matches(Pattern pattern, String value) {
        // TextUtils.isEmpty covers null, so a null value gives false instead of throwing.
        // matches() requires the whole string to fit the pattern: "13812345678" passes MOBILE, but
        // "138123456789" fails.
        return !TextUtils.isEmpty(value) && pattern.matcher(value).matches();
    }
}
