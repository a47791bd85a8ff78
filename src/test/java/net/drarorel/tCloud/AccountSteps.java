/*
 * Static helpers for the account UI tests. They find views by their displayed text with a
 * depth-first walk of the window's decor view, read SMS codes and accounts out of the StubServer's
 * state, and click views past ButterKnife's debounce.
 */
package net.drarorel.tCloud;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.drarorel.stubserver.StubServer;

import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/** Steps of the account tests: a view by its visible text (title bar actions have no id), the stand-in's state. */
public final class AccountSteps {
    private AccountSteps() {
    }

    /**
     * Searches the whole window and turns a miss into an AssertionError, so a step that expects a
     * view fails right here instead of later on a null.
     */
    public static View byText(Activity activity, String text) {
        View found = find(activity.getWindow().getDecorView(), text);
        if (found == null) {
            throw new AssertionError("no view with text " + text);
        }
        return found;
    }

    /** The first view under view whose text is exactly text, shown or not; null when none. */
    public static View find(View view, String text) {
        // contentEquals compares characters, so styled text still matches. Hidden views are not
        // skipped here, unlike HomeUser.withText.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The last SMS code the stand-in sent to this phone; null when none. */
    public static String smsCode(StubServer server, String phone) {
        String code = null;
        // Holds the state object's monitor for the whole loop, which keeps out any code
        // synchronized on that same object until the loop ends.
        synchronized (server.state()) {
            for (JsonElement e : server.state().list("account", "sms")) {
                // Overwrites the code on every match, so when a phone was sent several codes, the
                // last entry in the list wins.
                if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                    code = e.getAsJsonObject().get("code").getAsString();
                }
            }
        }
        return code;
    }

    /** The stand-in's account with this phone; null when none. */
    public static JsonObject account(StubServer server, String phone) {
        return server.state().find("account", "users", "phone", phone);
    }

    /** A user's click: ButterKnife drops a click until the main looper re-enables clicks after the previous one. */
    public static void click(View view) {
        // Reopens ButterKnife's static gate before each click. Without this, a second click in the
        // same test is dropped, because the main-looper task that resets the flag has not run yet.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }
}
