/*
 * Robolectric tests of the screen that shows a first-issue paper's file, reached as a user reaches
 * it: a magazine user logs in, the detail page of paper P003 is built, its netStartFile bridge
 * action is fired, and the preview activity is built from the intent that action started. The
 * first test checks the online preview URL in the WebView, then taps download and checks that the
 * file opens in the reader container while the WebView is hidden. The second leaves storage
 * ungranted, answers the runtime prompt itself and counts finished page loads.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.ShadowTbsReaderView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static net.drarorel.tCloud.AccountSteps.click;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs with ShadowTbsReaderView in place of the reader view's real behaviour, so the opened file
 * shows up as ordinary child views of readerview_container.
 */
@Config(shadows = ShadowTbsReaderView.class)
public class FirstIssuePreviewFileActivityTest extends ServerTest {

    @Test
    public void theWordFirstIssueFileIsPreviewedOnlineAndThenDownloadedIntoTheReader() {
        login(magazine("M001", "示例学报", "U1001", false));
        // Storage is granted up front so opening the preview needs no runtime prompt; the second
        // test leaves this out so it goes through the prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FirstIssuePreviewFileActivity preview = openPreviewOfP003();

        WebView web = preview.findViewById(R.id.web_view_first_file_preview);
        // The preview URL is loaded asynchronously, so the check waits until the WebView has
        // loaded anything at all.
        idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("http://preview.example/platform-upload/view/P003.html", shadowOf(web).getLastLoadedUrl());
        View download = preview.findViewById(R.id.tv_action_download_ac_preview);
        assertEquals(View.VISIBLE, download.getVisibility());

        click(download);
        ViewGroup reader = preview.findViewById(R.id.readerview_container);
        // The reader is two levels deep: the container gets a view, and that view holds the
        // TextView, so both counts must be non-zero before the text is read.
        idleUntil(() -> reader.getChildCount() > 0 && ((ViewGroup) reader.getChildAt(0)).getChildCount() > 0);
        // The expected text is the cached file name, a newline, then the file's content as the
        // test server serves it.
        assertEquals("cacheP003.docx\nPK 首发稿正文", ((TextView) ((ViewGroup) reader.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, web.getVisibility());
    }

    /** Storage is granted at the runtime prompt: the first-issue file is fetched and its preview page loaded once. */
    @Test
    public void grantingStorageAtThePromptLoadsThePreviewOnce() {
        login(magazine("M001", "示例学报", "U1001", false));
        FirstIssuePreviewFileActivity preview = openPreviewOfP003();
        WebView web = preview.findViewById(R.id.web_view_first_file_preview);
        // A one-element array lets the anonymous client below increment the count, which a
        // captured local int could not.
        int[] loads = {0};
        // Makes the shadow WebView run its client callbacks on each load, so onProgressChanged is
        // called for the preview page.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks();
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Only progress 100, a finished load, counts; any partial progress adds 0.
                loads[0] += progress == 100 ? 1 : 0;
            }
        });

        // Storage was not granted in this test, so opening the preview raised a permission prompt;
        // its request code and permission list are replayed below.
        ShadowActivity.PermissionsRequest prompt = shadowOf(preview).getLastRequestedPermission();
        // Granting in the shadow application as well makes later permission checks agree with the
        // GRANTED results passed to the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
        preview.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idleUntil(() -> loads[0] > 0);
        // the download, a later round trip, lets a second load of the file show up before the count is read
        click(preview.findViewById(R.id.tv_action_download_ac_preview));
        ViewGroup reader = preview.findViewById(R.id.readerview_container);
        idleUntil(() -> reader.getChildCount() > 0 && ((ViewGroup) reader.getChildAt(0)).getChildCount() > 0);
        // A second load of the preview page after the grant would make this 2.
        assertEquals(1, loads[0]);
    }

    /** The detail page of first-issue paper P003 opens its file's preview. */
    private static FirstIssuePreviewFileActivity openPreviewOfP003() {
        MagazineDetailActivity page = Robolectric.buildActivity(MagazineDetailActivity.class, new Intent()
                .setClassName("net.drarorel.tCloud", MagazineDetailActivity.class.getName()).putExtra("MAG_ID", "P003")).setup().get();
        page.exec("AppIntent", "netStartFile", "AppIntent0", "[\"{}\"]");
        return Robolectric.buildActivity(FirstIssuePreviewFileActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }
}
