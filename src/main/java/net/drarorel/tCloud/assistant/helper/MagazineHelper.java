/*
 * Static lookups of magazines by ID, either against a given list or LoginUser's magazineList.
 * Callback variants report through FindMagazineCallback and compare case-sensitively. Direct
 * variants return the match or a boolean and ignore case, so one ID can match in one style and not
 * the other.
 */
package net.drarorel.tCloud.assistant.helper;

import android.text.TextUtils;

import java.util.List;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.user.LoginUser;

public class MagazineHelper {

    /**
     * findCurrentMagazineById with a list calls exactly one of these per lookup; the guarding
     * overloads may call neither.
     */
    public interface FindMagazineCallback {
        void findSuccess(Magazine magazine);
        void findNothing();
    }

    /**
     * First exact, case-sensitive match wins; magazineId must be non-null.
     */
    public static void findCurrentMagazineById(String magazineId, List<Magazine> magazines, FindMagazineCallback callback){
        for (Magazine m: magazines) {
            if (magazineId.equals(m.magazineId)) {
                callback.findSuccess(m);
                return;
            }
        }
        callback.findNothing();
    }

    /**
     * If user is null, has no current ID, or has an empty list, the callback is never invoked, so
     * callers must not wait on it.
     */
    public static void findCurrentMagazineFromLoginUser(LoginUser user, FindMagazineCallback callback){
        if (user != null
                && (!TextUtils.isEmpty(user.currentMagazineID))
                && (!JudgeEmptyUtil.isNullOrEmpty(user.magazineList))) {
            findCurrentMagazineById(user.currentMagazineID, user.magazineList, callback);
        }
    }

    private static Magazine findMagazine(String magazineName, List<Magazine> magazines) {
        for (Magazine m : magazines) {
            // The argument is compared against magazineId, ignoring case.
            if (m.magazineId.toLowerCase().equals(magazineName.toLowerCase())) {
                return m;
            }
        }
        return null;
    }

    /**
     * Returns null when no magazine matches.
     */
    public static Magazine findCurrentMagazineById(String magazineId){
        return findMagazine(magazineId, LoginUser.getInstance().magazineList);
    }

    public static void findCurrentMagazineById(Magazine magazine, List<Magazine> magazines,
                                               FindMagazineCallback callback) {
        // A null magazine or empty list skips the lookup and calls neither callback method.
        if (magazine != null && (!JudgeEmptyUtil.isNullOrEmpty(magazines))) {
            findCurrentMagazineById(magazine.magazineId, magazines, callback);
        }
    }

    /**
     * Case-insensitive check against LoginUser's list; magazineId must be non-null.
     */
    public static boolean containedMagazineByMagazineId(String magazineId) {
        List<Magazine> magazine = LoginUser.getInstance().magazineList;
        for (Magazine magazineBean : magazine) {
            if (magazineBean.magazineId.toLowerCase().equals(magazineId.toLowerCase())) {
                return true;
            }
        }
        return false;
    }


}
