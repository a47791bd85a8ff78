package net.drarorel.tCloud.assistant.util;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * desc: 判断工具类
 */
public class JudgeEmptyUtil {

    /**
     * The private overloads are reached only through the generic dispatcher below.
     */
    private static <T> boolean isNullOrEmpty(Collection<T> t) {
        return (t == null) || (t.size() == 0);
    }

    private static boolean isNullOrEmpty(String string) {
        return (string == null) || (string.length() == 0);
    }

    /**
     * A recycled bitmap counts as empty.
     */
    private static boolean isNullOrEmpty(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    /**
     * 判断是否是空/null的 泛型代码
     *
     * @param parameter 需要判断的备选参数
     * @param <T>       泛型
     * @return true 该参数是是空 或者是null
     * false 参数不为空/没问题
     */
    public static <T> boolean isNullOrEmpty(T parameter) {
        // Only Bitmap, String and Collection get an emptiness test. Any other type, such as a Map,
        // is empty only when null.
        if (parameter instanceof Bitmap) {
            return isNullOrEmpty((Bitmap) parameter);
        } else if (parameter instanceof String) {
            return isNullOrEmpty((String) parameter);
        } else if (parameter instanceof Collection) {
            return isNullOrEmpty((Collection<?>) parameter);
        } else {
            return parameter == null;
        }
    }

    /**
     * 判断是否是空/null的 数组代码
     *
     * @param tArray 需要判断的数组
     * @param <T>    泛型
     * @return true 该数组为空或为null
     * false 该数组正常
     */
    public static <T> boolean isNullOrEmpty(T[] tArray) {
        // Array arguments bind here, this overload being more specific than the generic one.
        return tArray == null || tArray.length == 0;
    }

}
