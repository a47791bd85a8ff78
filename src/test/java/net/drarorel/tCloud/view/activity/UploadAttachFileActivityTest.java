/*
 * Uploads a manuscript attachment from the detail page's web bridge through to the server and
 * back. detailPage logs in, opens P001 and calls the page's exec as the web content would. That
 * call carries the business ids and one attachment type, "21". The page then starts the upload
 * screen. pick chooses that type, opens the file manager and answers its GET_CONTENT request with
 * a file written into app storage. After the upload, the stored attachment is checked on the
 * server. The upload screen's result is then handed back to the detail page, which passes the file
 * name into its web view.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import static net.drarorel.tCloud.AccountSteps.click;
import static net.drarorel.tCloud.HomeUser.laidOut;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class UploadAttachFileActivityTest extends ServerTest {

    @Test
    public void aFilePickedOnThePhoneIsUploadedAsTheManuscriptsAttachment() throws IOException {
        MagazineDetailActivity page = detailPage();
        // The exec call in detailPage made the page start the upload screen; that intent carries
        // what the page received.
        Intent open = shadowOf(page).getNextStartedActivity();
        UploadAttachFileActivity upload = Robolectric.buildActivity(UploadAttachFileActivity.class, open).setup().get();
        File picked = pick(upload, "reply.docx");
        // laidOut lays the screen out first, so the picked file's name can be found as shown text.
        assertNotNull(withText(laidOut(upload.findViewById(android.R.id.content)), "reply.docx"));

        upload.findViewById(R.id.btn_do_upload).performClick();
        idleUntil(upload::isFinishing);
        JsonObject sent = server.state().find("manuscript", "attachments", "paperId", "P001");
        // fileType is the key "21" of the chosen entry in fileList, and businessID is the "B1"
        // from the page's data.
        assertEquals("21", sent.get("fileType").getAsString());
        assertEquals("B1", sent.get("businessID").getAsString());
        // The stored size must equal the bytes written: the UTF-8 form of the reply text, three
        // bytes for each of its eight characters, 24 in all.
        assertEquals(picked.length(), sent.get("size").getAsLong());

        // The upload screen's result code and intent are delivered to the page against the same
        // intent that opened it, as the system would on return.
        shadowOf(page).receiveResult(open, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The page reports the upload to its web content by evaluating JavaScript that holds the
        // file name; the first child of its content view is taken as the WebView.
        idleUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("reply.docx"));
    }

    @Test
    public void aFormatTheAttachmentTypeDoesNotTakeIsRefusedWithTheFormatsItTakes() throws IOException {
        UploadAttachFileActivity upload = Robolectric.buildActivity(UploadAttachFileActivity.class,
                shadowOf(detailPage()).getNextStartedActivity()).setup().get();
        pick(upload, "reply.txt");
        upload.findViewById(R.id.btn_do_upload).performClick();
        View screen = upload.getWindow().getDecorView();
        // A ".txt" file is refused with a message listing the formats the type takes, and the
        // screen stays open.
        idleUntil(() -> withText(screen, "审稿意见回复仅支持[doc, docx, pdf]") != null);
        assertFalse(upload.isFinishing());
    }

    /** The detail page of P001 after its "upload attachments" button, with one attachment type. */
    private static MagazineDetailActivity detailPage() {
        login(magazine("M001", "示例学报", "U1001", false));
        // The explicit package and class name give the intent a component, as a real start within
        // the app would.
        MagazineDetailActivity page = Robolectric.buildActivity(MagazineDetailActivity.class, new Intent()
                .setClassName("net.drarorel.tCloud", MagazineDetailActivity.class.getName()).putExtra("MAG_ID", "P001")).setup().get();
        JsonObject data = new JsonObject();
        data.addProperty("barcode", "2");
        data.addProperty("businessTypeID", "1");
        data.addProperty("businessID", "B1");
        data.addProperty("workNodeID", "N1");
        data.addProperty("workID", "W1");
        // fileList is itself JSON text inside the data. Its one entry has key "21" (the fileType
        // later sent), the name shown on the upload screen and an empty list.
        data.addProperty("fileList", "{\"21\":{\"name\":\"审稿意见回复\",\"list\":[]}}");
        // The arguments go as a JSON array holding the data object's text, with "AppIntent0"
        // passed along with the "AppIntent" and "paperUpload" names.
        page.exec("AppIntent", "paperUpload", "AppIntent0", new Gson().toJson(Collections.singletonList(data.toString())));
        return page;
    }

    /** Chooses the attachment type, opens the file manager and picks a file written into the app's files dir. */
    private static File pick(UploadAttachFileActivity upload, String name) throws IOException {
        View screen = laidOut(upload.findViewById(android.R.id.content));
        ((View) withText(screen, "审稿意见回复").getParent()).performClick();
        // With the storage permission granted, the click below leads straight to a GET_CONTENT
        // picker, which the next line expects.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        click(upload.findViewById(R.id.tv_open_file_manager));
        Intent pick = shadowOf(upload).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The file lives in the app's own files directory, so the upload screen can read it
        // through its file Uri.
        File picked = new File(upload.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write("逐条回复审稿意见".getBytes(StandardCharsets.UTF_8));
        }
        // Answering the picker's own intent with RESULT_OK and the file Uri hands the chosen file
        // to the upload screen.
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return picked;
    }
}
