/*
 * Sets up a single-magazine reader for the literature tests and provides view helpers. login
 * builds one Magazine and a LoginUser pointing at it, installs the static LoginUser, and stores
 * only the token preference. page fetches a URL with a plain OkHttpClient, which follows the proxy
 * system properties that ServerTest sets. texts walks a laid-out tree and collects visible
 * TextView texts that carry a given id.
 */
package net.drarorel.tCloud;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.robolectric.RuntimeEnvironment;

/** A logged-in reader of one magazine (seeded in literature.json), put in place as the app does after login. */
public final class LitReader {
    public static LoginUser login(String magazineId) {
        Magazine magazine = new Magazine();
        magazine.magazineId = magazineId;
        // M001 gets the first name, and any other id gets the second.
        magazine.magazineName = "M001".equals(magazineId) ? "示例学报" : "示例研究";
        magazine.magazineRecentDate = "2024.03";
        magazine.magazineImageUrl = "http://app.example/cover.png";
        magazine.magazineUserId = "U001";
        magazine.currentRoleID = "1";
        LoginUser user = new LoginUser();
        user.token = "T-lit";
        user.userID = "U001";
        user.personName = "测试用户";
        user.magazineList = new ArrayList<>();
        user.magazineList.add(magazine);
        user.currentMagazineID = magazineId;
        user.currentMagazineName = magazine.magazineName;
        user.setMagazineUrl("MobileA");
        LoginUser.setLoginUser(user);
        SharedPfUtil.setParam(RuntimeEnvironment.getApplication(), "token", user.token);
        return user;
    }

    /** The page at a WebView's address, fetched through the proxy as the WebView would (Robolectric's WebView loads none). */
    public static String page(String url) throws IOException {
        // try-with-resources closes the Response and with it the body, after string() has read the
        // whole body as text.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    /** Lays a list out at phone width and a tall height, so all its rows are on screen. */
    public static <V extends View> V laidOut(V view) {
        // A height of 20000 px keeps even long lists fully laid out, so every row exists as a
        // child view.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        return view;
    }

    /** The texts of the visible TextViews with that id (View.NO_ID: without an id) under a view. */
    public static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // An invisible view ends the walk for its whole subtree, so texts inside hidden rows or
        // containers are not collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Matches by id alone, so View.NO_ID gathers every visible TextView that has no id.
        // Results come in depth-first child order.
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }
}
