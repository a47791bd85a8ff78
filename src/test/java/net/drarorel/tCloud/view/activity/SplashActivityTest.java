/*
 * Exercises the start-up path from the launcher and from outside links against the shared test
 * server. The paths covered are the consent dialog on first start, the version check, the guide,
 * the login screen and the upgrade dialog. Helpers preset the stored consent and first-open flags
 * before a launch, and read or change the "start" area of the server state. A test can then count
 * version-check requests or make the server report a newer version. Because that server state
 * outlives a test, the version is reset after every test.
 */
package net.drarorel.tCloud.view.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.JsonObject;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.feature.ui.user.about.HomeAgreementDialog;
import net.drarorel.user.LoginUser;
import net.drarorel.utils.SharedPfUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends ServerTest {
    /**
     * The application context is used both to launch and to read or write the same shared
     * preferences the app checks at start.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * newerVersionOnServerShowsUpgradeDialog raises the server version; putting "20"/"2.0.0" back
     * keeps later tests from seeing an upgrade dialog and stopping before navigation.
     */
    @After
    public void restoreVersion() {
        setServerVersion("20", "2.0.0");
    }

    /** Starts the app as the launcher does and returns the splash screen. */
    private SplashActivity launch() {
        // Resolving the launch intent from the package manager, and asserting it names
        // SplashActivity, also tests the manifest's launcher entry and not just the activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    /**
     * Marks consent as already given. commit() writes synchronously, so the flag is in place
     * before the activity reads it. With guideSeen false, "app_first_open" is left at its default,
     * so the guide still counts as unseen.
     */
    private void acceptedBefore(boolean guideSeen) {
        app.getSharedPreferences("dialogSp", Context.MODE_PRIVATE).edit()
                .putBoolean("no_show_agreement_dialog", true).commit();
        if (guideSeen) {
            SharedPfUtil.setParam(app, "app_first_open", false);
        }
    }

    private Intent nextScreen(SplashActivity splash) {
        // peek only looks, so waiting does not consume the intent; the following get then takes it
        // off the queue for the caller.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Reads the version-check counter the server keeps under "start"; before any check the
     * "checks" key is absent, and that counts as 0.
     */
    private static int versionChecks() {
        JsonObject start = server.state().area("start");
        return start.has("checks") ? start.get("checks").getAsInt() : 0;
    }

    private static void setServerVersion(String code, String name) {
        // The edit holds the lock on the shared state object, so it does not interleave with other
        // code that synchronizes on the same object while reading the version.
        synchronized (server.state()) {
            JsonObject version = server.state().area("start").getAsJsonObject("version");
            version.addProperty("versionCode", code);
            version.addProperty("versionName", name);
        }
    }

    @Test
    public void firstStartShowsConsentThenChecksVersionAndOpensGuide() {
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HomeAgreementDialog && dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("《隐私政策》"));
        // The count is taken before consent, so "checks + 1" below proves that accepting triggers
        // exactly one version request.
        int checks = versionChecks();

        ((HomeAgreementDialog) dialog).getSureView().performClick();

        assertEquals(GuideActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        assertEquals(checks + 1, versionChecks());
        // Accepting must persist the flag read by acceptedBefore's key, so the next start skips
        // the dialog.
        assertTrue(app.getSharedPreferences("dialogSp", Context.MODE_PRIVATE)
                .getBoolean("no_show_agreement_dialog", false));
    }

    @Test
    public void laterStartGoesStraightToLogin() {
        acceptedBefore(true);
        SplashActivity splash = launch();
        // No dialog at all is expected once consent is stored and the guide has been seen.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LoginActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void newerVersionOnServerShowsUpgradeDialog() {
        acceptedBefore(true);
        // "21" is above the "20" set after every test, so the server now reports a newer version.
        setServerVersion("21", "2.1.0");
        SplashActivity splash = launch();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(upgrade.isShowing());
        assertEquals("发现新版本 V2.1.0", ((TextView) upgrade.findViewById(R.id.tv_version_code)).getText().toString());
        // While the upgrade dialog shows, the splash must not move on to any screen.
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void anArticleLinkFromOutsideOpensTheAppOnTheArticle() {
        acceptedBefore(true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/TYApp/paper/ArticleInfo.aspx?"
                + "magazineID=M001&paperID=D003&mw_mk=&mobileAddr=MobileA")).addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving the browsable VIEW link through the package manager checks that the manifest's
        // intent filter routes this article address to SplashActivity.
        ResolveInfo opener = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), opener.activityInfo.name);
        // setClassName makes the link explicit, so Robolectric builds the resolved activity with
        // the original data and category intact.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link.setClassName(app, opener.activityInfo.name)).setup().get();
        Intent next = nextScreen(splash);
        // The next screen gets start_manner 2 and the paperID taken from the link's query
        // ("D003").
        assertEquals(2, next.getIntExtra("start_manner", 0));
        assertEquals("D003", next.getStringExtra("paperID"));
    }

    @Test
    public void guideIsShownOnceThenSplashGoesOnWithoutVersionCheck() {
        acceptedBefore(false);
        LoginUser.setLoginUser(new LoginUser()); // nobody logged in, no magazine chosen
        // The guide is started on its own, as the splash would start it when "app_first_open" is
        // still unset.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_guide_start).performClick();
        Intent back = shadowOf(guide).getNextStartedActivity();
        // The guide's start button returns an intent marked from=GuideActivity and clears
        // "app_first_open", so the guide is shown only once.
        assertEquals("GuideActivity", back.getStringExtra("from"));
        assertEquals(false, SharedPfUtil.getParam(app, "app_first_open", true));

        int checks = versionChecks();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, back).setup().get();
        assertEquals(LoginActivity.class.getName(), nextScreen(splash).getComponent().getClassName());
        // A splash started from the guide's intent goes on to login without sending another
        // version check, so the counter is unchanged.
        assertEquals(checks, versionChecks());
    }
}
