/*
 * Applies the user's saved language to a context's resources. It reads an ID from the
 * language_choice preferences, maps the ID to a Locale and writes that Locale into the resources'
 * configuration.
 */
package net.drarorel.tCloud.assistant.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

public class LanguageUtil {
    public static void setLanguage(Context context) {
        Resources resources = context.getResources();//获得res资源对象
        //从SharedPreferences中获取用户的语言偏好
        SharedPreferences sharedPreferences = context.getSharedPreferences("language_choice", Context.MODE_PRIVATE);
        // A missing key reads as 0, so simplified Chinese is the default. Any ID other than 0 or 1
        // selects the device's default locale.
        int languageCheckedID =  sharedPreferences.getInt("language_id", 0);
        Configuration config = resources.getConfiguration();//获得设置对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        Locale setLocale;
        switch (languageCheckedID) {
            case 0:
                setLocale = Locale.SIMPLIFIED_CHINESE;
                break;
            case 1:
                setLocale = Locale.ENGLISH;
                break;
            default:
                setLocale = Locale.getDefault();
                break;
        }
        config.locale = setLocale;
        // The new locale is applied together with the current display metrics.
        context.getResources().updateConfiguration(config, dm);
    }
}
