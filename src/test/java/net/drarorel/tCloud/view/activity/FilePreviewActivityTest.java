/*
 * Checks that an attachment link handed to the magazine detail page through its script bridge
 * opens the file preview screen, which downloads the file into the cache and shows it in the
 * reader. The intent the detail page starts is reused to build the preview activity. With
 * ShadowTbsReaderView registered, the reader shows a text view holding the file name, a newline
 * and the file's content.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.ShadowTbsReaderView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;

import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = ShadowTbsReaderView.class)
public class FilePreviewActivityTest extends ServerTest {

    @Test
    public void anAttachmentOfTheDetailPageIsDownloadedAndOpenedInTheReader() {
        login(magazine("M001", "示例学报", "U1001", false));
        MagazineDetailActivity page = Robolectric.buildActivity(MagazineDetailActivity.class, new Intent()
                .setClassName("net.drarorel.tCloud", MagazineDetailActivity.class.getName()).putExtra("MAG_ID", "P001")).setup().get();
        // The argument is a JSON array holding one string that is itself a JSON object, hence the
        // two levels of escaping around filePath.
        page.exec("AppIntent", "readFile", "AppIntent0", "[\"{\\\"filePath\\\":\\\"http://mob.example/MD/Paper/DownPaperFile.ashx?fileID=F1\\\"}\"]");
        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(FilePreviewActivity.class.getName(), open.getComponent().getClassName());

        FilePreviewActivity preview = Robolectric.buildActivity(FilePreviewActivity.class, open).setup().get();
        ViewGroup reader = preview.findViewById(R.id.readerview_container);
        // The reader is filled only after the download, so the test waits for both the wrapper
        // view and its first child.
        idleUntil(() -> reader.getChildCount() > 0 && ((ViewGroup) reader.getChildAt(0)).getChildCount() > 0);
        TextView shown = (TextView) ((ViewGroup) reader.getChildAt(0)).getChildAt(0);
        assertEquals("审稿意见.pdf\n%PDF-1.4 审稿意见：建议修改后录用。", shown.getText().toString());
        // The cached name is not in the URL, so it comes from the server's reply. The folder comes
        // from the MAG_ID extra, here P001.
        assertTrue(new File(preview.getCacheDir(), "ACache/P001/temp/审稿意见.pdf").isFile());
    }
}
