/*
 * Robolectric tests check that the editorial office screen opens a magazine's prompt pages in the
 * shared web screen. openPage logs in to a magazine and builds the office screen. It then clicks
 * the entry with the given label and builds a WebCommonActivity from the intent that click
 * started. The tests read that screen's title bar and the URL its web view loaded last, whose host
 * carries the magazine id.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.webkit.WebView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.view.widget.TitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import static net.drarorel.tCloud.AccountSteps.byText;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class EditorDepartmentActivityTest extends ServerTest {

    /**
     * Each call logs in again, so the second test's two calls show that the most recent login
     * decides which magazine's host the loaded URL uses.
     */
    private static WebCommonActivity openPage(String magazineId, String page) {
        login(magazine(magazineId, "示例学报", "U1001", false));
        EditorDepartmentActivity office = Robolectric.buildActivity(EditorDepartmentActivity.class,
                new Intent().setClassName("net.drarorel.tCloud", EditorDepartmentActivity.class.getName())).setup().visible().get();
        byText(office, page).performClick();
        Intent opened = shadowOf(office).getNextStartedActivity();
        return Robolectric.buildActivity(WebCommonActivity.class, opened).setup().visible().get();
    }

    @Test
    public void theEditorialOfficeOpensTheMagazinesPaperTemplate() {
        WebCommonActivity web = openPage("M001", "论文模板");
        assertEquals("论文模板", ((TitleBar) web.findViewById(R.id.base_titlebar)).getCenterText().getText().toString());
        WebView shown = web.findViewById(R.id.progress_webview);
        assertEquals("http://M001.submit.journal.example/EditorA3N/PromptPageInfo.aspx?t=v&c=3", shadowOf(shown).getLastLoadedUrl());
    }

    @Test
    public void afterSwitchingMagazineThePagesAreThoseOfTheNewMagazine() {
        openPage("M001", "投稿须知");
        WebCommonActivity web = openPage("M002", "联系方式");
        WebView shown = web.findViewById(R.id.progress_webview);
        assertEquals("http://M002.submit.journal.example/EditorA3N/PromptPageInfo.aspx?t=v&c=4", shadowOf(shown).getLastLoadedUrl());
    }
}
