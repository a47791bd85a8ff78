/*
 * Builds the logged-in user and magazines that the home-area tests expect and installs them the
 * way the login flow does, along with view helpers. login copies the first magazine into the
 * user's current-magazine fields, sets the static LoginUser, writes the token, user id and phone
 * preferences, and only then calls LoginUserHelp.update(). It must run before building any
 * activity that reads the current user. magazine produces entries shaped like server data. laidOut
 * and withText let a test reach list rows that exist only after layout.
 */
package net.drarorel.tCloud;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.Role;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

/**
 * The user of the home-area tests (appId 10001, phone 13800138000 in home.json), put in place as
 * the app does after login: LoginUser, the token and phone preferences, LoginUserHelp.update().
 */
public final class HomeUser {
    /**
     * With no magazines, currentMagazineID stays empty and the other current fields keep their
     * defaults. Otherwise the first argument becomes the current magazine.
     */
    public static LoginUser login(Magazine... magazines) {
        LoginUser user = new LoginUser();
        user.token = "token-10001";
        user.userID = "10001";
        user.personName = "王五";
        user.followNum = "3";
        user.followedNum = "7";
        // Copied into an ArrayList because Arrays.asList is fixed-size, and adding or removing
        // magazines on it would throw.
        user.magazineList = new ArrayList<>(Arrays.asList(magazines));
        user.currentMagazineID = "";
        if (magazines.length > 0) {
            user.currentMagazineID = magazines[0].magazineId;
            user.currentMagazineName = magazines[0].magazineName;
            user.currentRoleID = magazines[0].currentRoleID;
            user.currentRoleName = magazines[0].currentRoleName;
            user.magazineUserId = magazines[0].magazineUserId;
            user.setMagazineUrl(magazines[0].getMagazineUrl());
        }
        LoginUser.setLoginUser(user);
        Context ctx = RuntimeEnvironment.getApplication();
        SharedPfUtil.setParam(ctx, "token", user.token);
        SharedPfUtil.setParam(ctx, "user_id", user.userID);
        // user_name holds the phone number, the same key ServerTest.loginAs fills.
        SharedPfUtil.setParam(ctx, "user_name", "13800138000");
        // Called only after the static user and all three preferences are in place.
        LoginUserHelp.getInstance().update();
        return user;
    }

    /** A magazine of home.json as the server binds it (statue "1") or a followed one (statue "0"). */
    public static Magazine magazine(String id, String name, String userId, boolean visitor) {
        Magazine m = new Magazine();
        m.magazineId = id;
        m.magazineName = name;
        m.magazineImageUrl = "http://media.example/cover/" + id + ".png";
        m.magazineUserId = userId;
        // A visitor gets statue and role "0" and an empty role list. A bound member gets role "1"
        // and one matching Role entry.
        m.statue = visitor ? "0" : "1";
        m.currentRoleID = visitor ? "0" : "1";
        m.currentRoleName = visitor ? "游客" : "作者";
        m.allRole = new ArrayList<>();
        if (!visitor) {
            // Role is built from a freshly obtained, empty Parcel, because its constructor takes
            // one.
            Role role = new Role(android.os.Parcel.obtain());
            role.roleID = "1";
            role.roleName = "作者";
            m.allRole.add(role);
        }
        m.setMagazineUrl("MD");
        return m;
    }

    /** Lays a view out at phone size, so list rows are created. */
    public static <V extends View> V laidOut(V view) {
        // Exact 1080×4000 specs give a RecyclerView enough room that its rows are created and
        // bound during this layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
        return view;
    }

    /** The first shown view under root whose text is exactly the text; null when none. */
    public static View withText(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so gone or hidden rows never match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
