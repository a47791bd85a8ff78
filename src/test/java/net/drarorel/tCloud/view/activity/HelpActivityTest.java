/*
 * Checks that the help screen, for a logged-in user, loads its question page into the progress web
 * view. The URL is read straight after setup with no waiting, so the page must be requested while
 * the activity is being created.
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

public class HelpActivityTest extends ServerTest {

    @Test
    public void helpShowsTheLoginAndActionHelpPages() {
        login(magazine("M001", "示例学报", "U1001", false));
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        android.webkit.WebView page = help.findViewById(R.id.progress_webview);
        assertEquals("http://app.example/TYApp/static/question/question.htm", shadowOf(page).getLastLoadedUrl());
    }
}
