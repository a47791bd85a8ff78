/*
 * Keeps the logged-in user's magazines split into a bound list and a visitor list, and keeps the
 * LoginUser singleton's magazineList in step with them. Each add or remove here changes both the
 * local list and that shared list. update() rebuilds both lists from magazineList: a statue of "0"
 * puts a magazine in the visitor list, and any other value puts it in the bound list. The
 * setCurrentMagazineInfo methods and getCurrentMagazine read and write LoginUser's current
 * magazine and role fields, so every caller shares one state through getInstance().
 */
package net.drarorel.tCloud.assistant.helper;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.Role;
import net.drarorel.tCloud.assistant.util.JudgeEmptyUtil;
import net.drarorel.user.LoginUser;

public class LoginUserHelp {

    /**
     * Getters return this live list, not a copy, so a caller's edits change it; update() refills
     * it with magazines whose statue is not "0".
     */
    private List<Magazine> bindList = new ArrayList<>();

    private List<Magazine> visitorList = new ArrayList<>();

    private LoginUserHelp() {

    }

    /**
     * The JVM builds INSTANCE only when getInstance first touches this holder class, and class
     * initialisation makes that happen exactly once.
     */
    private static class LoginUserHelpHolder {
        private final static LoginUserHelp INSTANCE = new LoginUserHelp();
    }

    public static LoginUserHelp getInstance() {
        return LoginUserHelpHolder.INSTANCE;
    }

    public List<Magazine> getBindList() {
        return bindList;
    }


    public List<Magazine> getVisitorList() {
        return visitorList;
    }

    /**
     * Copies the four values as given, leaving LoginUser's magazine URL and magazineUserId
     * untouched.
     */
    public void setCurrentMagazineInfo(String currentMagazineID, String currentMagazineName, String currentRoleID, String currentRoleName) {
        LoginUser.getInstance().currentMagazineID = currentMagazineID;
        LoginUser.getInstance().currentMagazineName = currentMagazineName;
        LoginUser.getInstance().currentRoleID = currentRoleID;
        LoginUser.getInstance().currentRoleName = currentRoleName;
    }


    /**
     * The magazine must be non-null. Example: statue "1", currentRoleID null, allRole [A, B] sets
     * the role to A; with allRole empty, LoginUser keeps its old role.
     */
    public void setCurrentMagazineInfo(Magazine magazine){
        LoginUser.getInstance().currentMagazineID = magazine.magazineId;
        LoginUser.getInstance().currentMagazineName = magazine.magazineName;
        LoginUser.getInstance().setMagazineUrl(magazine.getMagazineUrl());

        // A null or empty magazineUserId is stored as "0", so LoginUser never holds an empty value
        // here.
        if (android.text.TextUtils.isEmpty(magazine.magazineUserId)) {
            LoginUser.getInstance().magazineUserId = "0";
        } else {
            LoginUser.getInstance().magazineUserId = magazine.magazineUserId;
        }
        if (!"0".equals(magazine.statue)) {
            if (magazine.currentRoleID != null && magazine.currentRoleName != null) {
                LoginUser.getInstance().currentRoleID = magazine.currentRoleID;
                LoginUser.getInstance().currentRoleName = magazine.currentRoleName;
            } else {
                if (!JudgeEmptyUtil.isNullOrEmpty(magazine.allRole)) {
                    Role role = magazine.allRole.get(0);
                    LoginUser.getInstance().currentRoleID = role.roleID;
                    LoginUser.getInstance().currentRoleName = role.roleName;
                }
            }
        } else {
            // For statue "0" only the role name is copied, even if null; currentRoleID keeps its
            // previous value.
            LoginUser.getInstance().currentRoleName = magazine.currentRoleName;
        }
    }

    /**
     * Matches the current ID against LoginUser.magazineList case-sensitively and fills the match's
     * role through setCurrentRole, changing that shared object. Returns null when no current ID is
     * set or nothing matches.
     */
    public Magazine getCurrentMagazine() {
        String mainMagazine = LoginUser.getInstance().currentMagazineID;
        if (!TextUtils.isEmpty(mainMagazine)) {
            List<Magazine> magazines = LoginUser.getInstance().magazineList;
            for (Magazine magazine : magazines) {
                if (mainMagazine.equals(magazine.magazineId)) {
                    return setCurrentRole(magazine);
                }
            }
        }
        return null;
    }

    /**
     * Case-insensitive match on the first entry; a null id always yields null.
     */
    public Magazine getMagazineById(String id) {
        List<Magazine> magazines = LoginUser.getInstance().magazineList;
        for (Magazine magazine : magazines) {
            if (id!= null && id.equalsIgnoreCase(magazine.magazineId)) {
                return magazine;
            }
        }
        return null;
    }

    //没有当前角色时取第一个角色
    private Magazine setCurrentRole(Magazine magazine) {
        // If either field is empty, both are replaced together so ID and name always come from the
        // same Role; with no roles the magazine is returned unchanged.
        if (TextUtils.isEmpty(magazine.currentRoleID) || TextUtils.isEmpty(magazine.currentRoleName)) {
            if (!JudgeEmptyUtil.isNullOrEmpty(magazine.allRole)) {
                Role role = magazine.allRole.get(0);
                magazine.currentRoleID = role.roleID;
                magazine.currentRoleName = role.roleName;
            }
        }
        return magazine;
    }


    /**
     * No duplicate check, so adding the same magazine twice leaves two entries in both lists.
     */
    public void addVisitorMagazineData(Magazine magazine) {
        if (magazine != null) {
            visitorList.add(magazine);
            LoginUser.getInstance().magazineList.add(magazine);
        }
    }

    /**
     * Removes only the first case-insensitive match from each list; the break stops the for-each
     * right after removal, which would otherwise throw ConcurrentModificationException on the next
     * step.
     */
    public void removeVisitorMagazineData(Magazine magazine) {
        if (magazine != null) {
            for (Magazine m : visitorList) {
                if (m.magazineId.toLowerCase().equals(magazine.magazineId.toLowerCase())) {
                    visitorList.remove(m);
                    break;
                }
            }

            for (Magazine m : LoginUser.getInstance().magazineList) {
                if (m.magazineId.toLowerCase().equals(magazine.magazineId.toLowerCase())) {
                    LoginUser.getInstance().magazineList.remove(m);
                    break;
                }
            }
        }
    }

    /**
     * With visitors present, visitor entries sharing an ID are dropped first so one magazine isn't
     * listed as both visitor and bound; null or empty input does nothing.
     */
    public void addBindMagazineData(List<Magazine> data) {
        if (data != null && !data.isEmpty()) {
            if (visitorList.isEmpty()) {
                bindList.addAll(data);
                LoginUser.getInstance().magazineList.addAll(data);
            } else {
                checkData2Bind(data);
            }
        }
    }

    /**
     * List.remove(Object) matches by Magazine.equals, not by the case-insensitive ID comparison
     * used elsewhere in this class.
     */
    public void removeBindMagazineData(Magazine magazine) {
        if (magazine != null) {
            bindList.remove(magazine);
            LoginUser.getInstance().magazineList.remove(magazine);
        }
    }

    //移除已被绑定的游客期刊后加入绑定列表
    private void checkData2Bind(List<Magazine> data) {
        // Every visitor whose ID matches is removed, not just the first; Iterator.remove allows
        // removal during the walk. All of data is appended afterwards whether or not anything
        // matched.
        for (Magazine bind : data) {
            Iterator<Magazine> visitorIterator = visitorList.iterator();
            while (visitorIterator.hasNext()) {
                Magazine visitor = visitorIterator.next();
                if (bind.magazineId.toLowerCase().equals(visitor.magazineId.toLowerCase())) {
                    visitorIterator.remove();
                    LoginUser.getInstance().magazineList.remove(visitor);
                }
            }
        }
        bindList.addAll(data);
        LoginUser.getInstance().magazineList.addAll(data);
    }


    /**
     * Both rebuilds read only LoginUser.magazineList, so that list must already hold the full
     * data.
     */
    public void update() {
        updateBindList();
        updateVisitorList();
    }

    /**
     * 更新绑定的期刊列表
     */
    private void updateBindList() {
        // Both branches leave an empty list; a non-empty list is cleared in place, so a reference
        // from getBindList sees the refill, while an empty one is replaced by a new object.
        if (bindList.isEmpty()) {
            bindList = new ArrayList<>();
        } else {
            bindList.clear();
        }
        for (Magazine magazine : LoginUser.getInstance().magazineList) {
            // A null statue counts as bound, so only an explicit "0" is skipped.
            if (magazine.statue != null && "0".equals(magazine.getStatue())) {
                continue;
            }
            bindList.add(magazine);
        }

    }

    /**
     * 更新游客状态的期刊列表
     */
    private void updateVisitorList() {
        if (visitorList.isEmpty()) {
            visitorList = new ArrayList<>();
        } else {
            visitorList.clear();
        }
        for (Magazine magazine : LoginUser.getInstance().magazineList) {
            // A null statue is not a visitor; setting isAttended to "0" changes the shared object,
            // so entries in magazineList change too.
            if ("0".equals(magazine.getStatue())) {
                magazine.isAttended = "0";
                visitorList.add(magazine);
            }
        }
    }

    /**
     * The bound list is checked first, so an ID in both lists gives "1". Example: "ABC" against a
     * bound "abc" returns "1"; an ID in neither list returns "2". magazineID must be non-null.
     */
    public String getStateByMagazineID(String magazineID) {
        for (Magazine magazine : bindList) {
            if (magazine.magazineId.toLowerCase().equals(magazineID.toLowerCase())) {
                return "1";
            }
        }

        for (Magazine magazine : visitorList) {
            if (magazine.magazineId.toLowerCase().equals(magazineID.toLowerCase())) {
                return "0";
            }
        }
        return "2";//数据中不存在此期刊
    }

    public void setMagazineAsCurrent(String magazineID) {

    }

}
