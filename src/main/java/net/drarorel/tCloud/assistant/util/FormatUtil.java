/*
 * Parses server time strings by trying a fixed list of patterns, then reformats them as relative
 * or plain dates. Amounts are rounded to two decimal places, and input that cannot be parsed is
 * returned unchanged.
 */
package net.drarorel.tCloud.assistant.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's times, dates and amounts for display.
 */
public class FormatUtil {

    /**
     * The longest patterns come first because SimpleDateFormat.parse ignores trailing text. If
     * "yyyy-MM-dd" were tried first, it would accept a full timestamp and drop its time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd"};

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                // A new formatter is made for each attempt, since SimpleDateFormat is not
                // thread-safe.
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    /**
     * 友好时间：刚刚、N分钟前、N小时前、昨天、N天前，更早的显示日期。无法解析时原样返回。
     */
    public static String getFriendlyTime(String time) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        // Seconds since the given time; future times come out negative and show as 刚刚. For
        // example, 7300 seconds gives 7300/3600 = 2, so "2小时前".
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 3600) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 3600) {
            return diff / 3600 + "小时前";
        } else if (diff < 48 * 3600) {
            return "昨天";
        } else if (diff < 30 * 24 * 3600L) {
            return diff / (24 * 3600) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 日期：只留年月日（yyyy-MM-dd）。无法解析时原样返回。
     */
    public static String formatDate(String time) {
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 金额：保留两位小数。不是数字时原样返回。
     */
    public static String formatMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return money;
        }
        try {
            // Rounds HALF_UP to two places: "3.145" gives "3.15", and "12" gives "12.00".
            return new BigDecimal(money.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return money;
        }
    }
}
