/*
 * Looks up the current user's magazine by ID in the user's magazine list. findMagazineUrl returns
 * the matching magazine's URL, or null if nothing matches, and uses the first entry only when the
 * ID is null. findCurrentMagazine returns null for a null user or an empty ID. Otherwise it
 * returns the match, or the first entry if nothing matches.
 */
package net.drarorel.tCloud.assistant.util;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.user.LoginUser;

/**
 * desc: 路径的管理
 */
public class PathUtil {
    /**
     * 根据当前用户的当前期刊获取默认网址
     */
    public static String findMagazineUrl(LoginUser self) {
        //查询到的当前期刊的默认访问路径
        String url = null;
        //获取当前期刊
        String curID = self.currentMagazineID;
        //获取期刊列表
        List<Magazine> magazines = self.magazineList;

        //判断当前期刊是否为空
        if (curID != null) {
            //先判断当前期刊ID，在期刊列表里面有没有对应的
            for (Magazine magazine : magazines) {
                // The comparison is called on each entry's magazineId, so an entry with a null ID
                // throws NullPointerException. An empty list on the null-ID branch throws
                // IndexOutOfBoundsException.
                if (magazine.magazineId.equals(curID)) {
                    url = magazine.getMagazineUrl();
                    break;
                }
            }
        } else {
            //当前期刊ID如果为空，取期刊列表中的第一个期刊
            url = magazines.get(0).getMagazineUrl();
        }
        return url;
    }

    /**
     * 根据当前用户的当前期刊获取当前期刊
     */
    public static Magazine findCurrentMagazine(LoginUser loginUser) {
        if (loginUser == null || TextUtils.isEmpty(loginUser.currentMagazineID)) {
            return null;
        }
        //查询到的当前期刊
        Magazine magazine = null;
        //获取当前期刊
        String curID = loginUser.currentMagazineID;
        //获取期刊列表
        List<Magazine> magazines = loginUser.magazineList;
        //默认取期刊列表中的第一个期刊
        magazine = magazines.get(0);

        //判断当前期刊是否为空
        if (curID != null) {
            //先判断当前期刊ID，在期刊列表里面有没有对应的
            for (Magazine m : magazines) {
                // Calling equals on curID tolerates entries whose magazineId is null.
                if (curID.equals(m.magazineId)) {
                    magazine = m;
                    break;
                }
            }
        }

        return magazine;
    }
}
