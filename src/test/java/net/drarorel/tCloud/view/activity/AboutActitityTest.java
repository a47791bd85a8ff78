/*
 * Opens the about screen for a logged-in magazine user, checks the version line, and follows the
 * privacy link. PrivacyActivity is built from the intent the click started. The test only checks
 * that its web view was asked to load an https address, not what the page contains.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.feature.ui.user.about.PrivacyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AboutActitityTest extends ServerTest {

    @Test
    public void aboutOpensThePrivacyPolicy() {
        login(magazine("M001", "示例学报", "U1001", false));
        AboutActitity about = Robolectric.buildActivity(AboutActitity.class).setup().get();
        // Only the prefix is checked, so the assertion holds for any version number.
        assertTrue(((TextView) about.findViewById(R.id.tv_version_code)).getText().toString().startsWith("版本号"));
        about.findViewById(R.id.tv_privacy).performClick();
        Intent next = shadowOf(about).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, next).setup().get();
        // getLastLoadedUrl reports the address given to loadUrl. Under Robolectric no page is
        // fetched.
        assertTrue(shadowOf((android.webkit.WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl().startsWith("https://"));
    }
}
