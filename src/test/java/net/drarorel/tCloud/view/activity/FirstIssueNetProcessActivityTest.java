/*
 * Checks that a revised manuscript version can be chosen on the version-list screen and handed
 * back to the magazine detail page. The chooseFile argument is built with Gson: a stage plus a
 * JSON string holding revisedMagazine and otherFiles lists, each entry made by file. The dialog's
 * first button opens the list screen. It does not list the spreadsheet and stays open on done
 * until an item is checked. Its result makes the page's JavaScript receive the chosen file's full
 * name and fileID.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static net.drarorel.tCloud.HomeUser.laidOut;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FirstIssueNetProcessActivityTest extends ServerTest {

    @Test
    public void aWordOrPdfVersionOfTheManuscriptIsPickedAsTheFirstIssueFile() {
        login(magazine("M001", "示例学报", "U1001", false));
        MagazineDetailActivity page = Robolectric.buildActivity(MagazineDetailActivity.class, new Intent()
                .setClassName("net.drarorel.tCloud", MagazineDetailActivity.class.getName()).putExtra("MAG_ID", "P003")).setup().get();
        JsonObject files = new JsonObject();
        files.add("revisedMagazine", new Gson().toJsonTree(Collections.singletonList(file("古籍数字化（修改稿）", "pdf", "F3"))));
        files.add("otherFiles", new Gson().toJsonTree(Collections.singletonList(file("统计数据", "xls", "F9"))));
        JsonObject dic = new JsonObject();
        dic.addProperty("stage", "1");
        dic.addProperty("file", files.toString());
        JsonArray args = new JsonArray();
        // file goes in as a string, not a nested object, and the whole object is added as a
        // string. This yields the same shape as the escaped literal in the local-file test.
        args.add(dic.toString());
        page.exec("AppIntent", "chooseFile", "AppIntent0", args.toString());
        // The choice dialog is posted to the main looper, which is drained before the dialog is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_1).performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        FirstIssueNetProcessActivity versions = Robolectric.buildActivity(FirstIssueNetProcessActivity.class, open).setup().get();

        View screen = laidOut(versions.findViewById(android.R.id.content));
        // Only the revised version is offered, and the entry under otherFiles is not listed.
        assertNull(withText(screen, "统计数据.xls"));
        withText(screen, "完成").performClick();
        // Done with nothing checked leaves the screen open.
        assertFalse(versions.isFinishing());
        versions.findViewById(R.id.cb_item_net_process_artical).performClick();
        withText(screen, "完成").performClick();
        assertTrue(versions.isFinishing());

        // The result is handed to the detail page by hand, as the answer to the intent that
        // started the list.
        shadowOf(page).receiveResult(open, shadowOf(versions).getResultCode(), shadowOf(versions).getResultIntent());
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The name the page receives is fileName and fileExtension joined by a dot.
        idleUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("古籍数字化（修改稿）.pdf"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("F3"));
    }

    /**
     * Builds one file entry with the fields the screens read. The url is derived from the id, and
     * every entry gets the same fixed fileTime.
     */
    private static JsonObject file(String name, String extension, String id) {
        JsonObject f = new JsonObject();
        f.addProperty("fileName", name);
        f.addProperty("fileExtension", extension);
        f.addProperty("fileID", id);
        f.addProperty("fileTime", "2024-02-01");
        f.addProperty("url", "http://mob.example/MD/Paper/DownPaperFile.ashx?fileID=" + id);
        return f;
    }
}
