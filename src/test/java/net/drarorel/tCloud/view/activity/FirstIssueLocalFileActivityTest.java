/*
 * Covers the screen that uploads a file from the phone as a manuscript's first-issue file. The
 * first test starts from the magazine detail page: a chooseFile bridge call shows a dialog, and
 * its second button starts the local-file screen. There a picked Word file is listed and uploaded,
 * and the screen's result is passed back so the page's web view receives the file name and the
 * server's fileID. The second test opens the local-file screen directly with extras and checks
 * that a PDF is refused. Both call deviceWithFilePicker before any pick.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import static net.drarorel.tCloud.AccountSteps.click;
import static net.drarorel.tCloud.HomeUser.laidOut;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirstIssueLocalFileActivityTest extends ServerTest {

    @Test
    public void aWordFilePickedOnThePhoneIsUploadedAsTheFirstIssueFile() throws IOException {
        login(magazine("M001", "示例学报", "U1001", false));
        // Runs before any activity is built, so the storage grants and the resolvable picker are
        // in place when the select button is tapped.
        deviceWithFilePicker();
        MagazineDetailActivity page = Robolectric.buildActivity(MagazineDetailActivity.class, new Intent()
                .setClassName("net.drarorel.tCloud", MagazineDetailActivity.class.getName()).putExtra("MAG_ID", "P003")).setup().get();
        // Stage 1 with empty revisedMagazine and otherFiles lists. The file value is a JSON string
        // inside an object that is itself a string inside the array, hence three levels of
        // escaping.
        page.exec("AppIntent", "chooseFile", "AppIntent0",
                "[\"{\\\"stage\\\":\\\"1\\\",\\\"file\\\":\\\"{\\\\\\\"revisedMagazine\\\\\\\":[],\\\\\\\"otherFiles\\\\\\\":[]}\\\"}\"]");
        // The dialog is posted to the main looper, so the looper is drained before the latest
        // dialog is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // btn_2 leads to the local-file screen, while the net-process test uses btn_1 for the
        // version list.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        FirstIssueLocalFileActivity local = Robolectric.buildActivity(FirstIssueLocalFileActivity.class, open).setup().get();

        // The picked file holds the UTF-8 bytes of the given text, and the returned File lets its
        // length be compared with what the server recorded.
        File picked = pick(local, "paper.docx", "首发稿全文");
        assertNotNull(withText(laidOut(local.findViewById(R.id.rv_ac_first_issue_local_file)), "paper.docx"));

        click(local.findViewById(R.id.tv_confirm_upload_ac_first_issue_local_file));
        idleUntil(local::isFinishing);
        JsonArray files = server.state().list("manuscript", "firstIssueFiles");
        // The newest upload is the last entry, so it is read whatever the list held before.
        JsonObject sent = files.get(files.size() - 1).getAsJsonObject();
        assertEquals("P003", sent.get("paperID").getAsString());
        assertEquals("97", sent.get("fileType").getAsString());
        // size must equal the bytes pick wrote to disk.
        assertEquals(picked.length(), sent.get("size").getAsLong());

        // Robolectric does not deliver results between separately built activities, so the local
        // screen's result code and intent are handed to the detail page by hand, as the answer to
        // the same intent.
        shadowOf(page).receiveResult(open, shadowOf(local).getResultCode(), shadowOf(local).getResultIntent());
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The page learns of the upload through evaluated JavaScript. The test waits for a script
        // naming the file, then checks that it carries the fileID the server stored.
        idleUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("paper.docx"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains(sent.get("fileID").getAsString()));
    }

    @Test
    public void aFileOfAnotherTypeThanTheStageAsksForIsRefused() throws IOException {
        login(magazine("M001", "示例学报", "U1001", false));
        deviceWithFilePicker();
        // The extras carry the type, paper and source the detail page would otherwise pass. Type
        // 97 is the same value the first test expects the server to record as fileType.
        FirstIssueLocalFileActivity local = Robolectric.buildActivity(FirstIssueLocalFileActivity.class, new Intent()
                .setClassName("net.drarorel.tCloud", FirstIssueLocalFileActivity.class.getName())
                .putExtra("first_issue_type", "97").putExtra("paperId", "P003").putExtra("fileSource", "1")).setup().get();
        assertNotNull(withText(local.findViewById(R.id.base_titlebar), "录用定稿网络首发(普通)"));
        // The PDF is picked the normal way, and only its type differs from the Word file this
        // stage asks for.
        pick(local, "paper.pdf", "%PDF-1.4");
        assertEquals("文件格式不正确，请选择\"WORD\"文件", ShadowToast.getTextOfLatestToast());
        // A refused file is never added to the list.
        assertNull(withText(laidOut(local.findViewById(R.id.rv_ac_first_issue_local_file)), "paper.pdf"));
    }

    /** Storage granted and a system file picker present, as on a phone. */
    private static void deviceWithFilePicker() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The package and class names only need to form a component for the resolve info.
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.documentsui";
        picker.activityInfo.name = "com.android.documentsui.picker.PickActivity";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*").addCategory(Intent.CATEGORY_OPENABLE), picker);
    }

    /** Taps "select a file" and picks a file written into the app's files dir. */
    private static File pick(FirstIssueLocalFileActivity local, String name, String text) throws IOException {
        click(local.findViewById(R.id.tv_select_path_ac_first_issue_local_file));
        // getNextStartedActivity returns and removes the picker intent, which receiveResult needs
        // as the request it answers.
        Intent pick = shadowOf(local).getNextStartedActivity();
        File picked = new File(local.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        // The picker never runs. The test answers its intent with RESULT_OK and a file URI, and
        // that URI is how the screen learns the chosen file.
        shadowOf(local).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return picked;
    }
}
