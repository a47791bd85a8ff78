/*
 * Derives an index letter for each name by comparing its first Han character with boundary
 * characters under a Chinese collator. ISort items are then sorted by that letter and, within a
 * letter, by collated name.
 */
package net.drarorel.tCloud.assistant.util;

import android.text.TextUtils;

import net.drarorel.network.ISort;

import java.text.Collator;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Sorts names by the first letter of their pinyin, for the A–Z index of the contact lists.
 */
public class SortUtil {

    /** The first character of each pinyin initial, in pinyin order (I, U and V have none). */
    private static final String[] BOUNDS = {"阿", "芭", "擦", "搭", "蛾", "发", "噶", "哈", "击", "喀", "垃", "妈", "拿", "哦", "啪", "期", "然", "撒", "塌", "挖", "昔", "压", "匝"};
    /**
     * LETTERS.charAt(i) is the letter for BOUNDS[i]; both hold 23 entries and must stay aligned.
     */
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final Collator COLLATOR = Collator.getInstance(Locale.CHINA);

    /**
     * 名字首字的拼音首字母（大写 A–Z），不是字母或汉字时为 "#"。
     */
    public static String getLetter(String name) {
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        char c = name.trim().isEmpty() ? '#' : name.trim().charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(Character.toUpperCase(c));
        }
        if (Character.UnicodeScript.of(c) != Character.UnicodeScript.HAN) {
            return "#";
        }
        String s = String.valueOf(c);
        // Scans from the last bound down; the first bound the character does not sort before gives
        // the letter. For example, a character at or after "哈" but before "击" stops at index 7,
        // which is "H".
        for (int i = BOUNDS.length - 1; i >= 0; i--) {
            if (COLLATOR.compare(s, BOUNDS[i]) >= 0) {
                return String.valueOf(LETTERS.charAt(i));
            }
        }
        return "#";
    }

    /**
     * 按首字母排序，"#" 排在最后；同一字母内按拼音排序。
     */
    public static void sortByLetter(List<? extends ISort> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, (a, b) -> {
            String la = getLetter(a.getSortName());
            String lb = getLetter(b.getSortName());
            if (!la.equals(lb)) {
                // Keeps "#" after every letter; letters compare alphabetically.
                return "#".equals(la) ? 1 : "#".equals(lb) ? -1 : la.compareTo(lb);
            }
            // String.valueOf turns a null name into "null" for the collator instead of throwing.
            return COLLATOR.compare(String.valueOf(a.getSortName()), String.valueOf(b.getSortName()));
        });
    }
}
