/*
 * Checks opening and sharing files that belong to a paper, with the reader widget swapped for
 * ShadowTbsReaderView. One case triggers the detail page's file command through exec, follows the
 * started intent into ReadFileActivity, checks the text shown and the share intent. Another shows
 * that a file without a name hides sharing. The last builds the file-list screen from a
 * FileInfoModel list and checks the intent a row starts.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.ShadowTbsReaderView;
import net.drarorel.tCloud.view.model.FileInfoModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Map;

import static net.drarorel.tCloud.HomeUser.laidOut;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow reader puts its content in a TextView two levels inside the container, which is where
 * the first case reads it.
 */
@Config(shadows = ShadowTbsReaderView.class)
public class ReadFileActivityTest extends ServerTest {

    @Test
    public void aManuscriptFileOfTheDetailPageIsReadAndShared() {
        login(magazine("M001", "示例学报", "U1001", false));
        MagazineDetailActivity page = Robolectric.buildActivity(MagazineDetailActivity.class, new Intent()
                .setClassName("net.drarorel.tCloud", MagazineDetailActivity.class.getName()).putExtra("MAG_ID", "P001")).setup().get();
        // The last argument is a JSON array holding one string, which is itself a JSON object with
        // the file address, name, type, id and keyword; hence the double escaping.
        page.exec("AppIntent", "magazineRedOnline", "AppIntent0", "[\"{\\\"file\\\":\\\"/MD/Paper/DownPaperFile.ashx?fileID=F1\\\","
                + "\\\"fileName\\\":\\\"审稿意见\\\",\\\"fileType\\\":\\\"pdf\\\",\\\"fileID\\\":\\\"F1\\\",\\\"keyWord\\\":\\\"图像识别\\\"}\"]");
        ReadFileActivity read = Robolectric.buildActivity(ReadFileActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();

        ViewGroup reader = read.findViewById(R.id.readerview_container);
        // The file is fetched and shown asynchronously, so the wait lasts until the nested view
        // exists.
        idleUntil(() -> reader.getChildCount() > 0 && ((ViewGroup) reader.getChildAt(0)).getChildCount() > 0);
        TextView shown = (TextView) ((ViewGroup) reader.getChildAt(0)).getChildAt(0);
        // The shown text is the name, a dot and the type, a newline, then the file content from
        // the server.
        assertEquals("审稿意见.pdf\n%PDF-1.4 审稿意见：建议修改后录用。", shown.getText().toString());

        View share = read.findViewById(R.id.iv_hd_right_btn_share);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        Intent chooser = shadowOf(read).getNextStartedActivity();
        // Sharing goes through a chooser, so the actual send intent is the chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        // The stream URI points into the app's provider under cache/ACache, then the paper id,
        // then the type, with the file name percent-encoded.
        assertEquals("content://net.drarorel.tCloud.provider/cache/ACache/P001/pdf/%E5%AE%A1%E7%A8%BF%E6%84%8F%E8%A7%81.pdf",
                String.valueOf((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void aFileOfTheDetailPageWithoutANameOpens() {
        login(magazine("M001", "示例学报", "U1001", false));
        ReadFileActivity read = Robolectric.buildActivity(ReadFileActivity.class, new Intent().putExtra("paperId", "P001")
                .putExtra("dic", "{\"file\":\"/MD/Paper/DownPaperFile.ashx?fileID=F0\",\"fileType\":\"txt\",\"fileID\":\"F0\"}")).setup().get();
        // The dic here has no fileName, and that alone must leave the share button GONE.
        assertEquals(View.GONE, read.findViewById(R.id.iv_hd_right_btn_share).getVisibility());
    }

    @Test
    public void aRowOfTheFileListOpensThatFile() {
        login(magazine("M001", "示例学报", "U1001", false));
        FileInfoModel revised = new FileInfoModel();
        revised.fileName = "古籍数字化（修改稿）";
        revised.fileExtension = "pdf";
        revised.fileTime = "2024-02-01";
        revised.fileAuthor = "张作者";
        revised.url = "/MD/Paper/DownPaperFile.ashx?fileID=F3";
        ArrayList<FileInfoModel> files = new ArrayList<>();
        files.add(revised);
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class, new Intent()
                .setClassName("net.drarorel.tCloud", FileListActivity.class.getName())
                .putExtra("paperId", "P003").putExtra("fileType", "2").putExtra("fileStr", files)).setup().get();
        // fileType "2" selects the revised-manuscript label, which shows in the title in
        // parentheses.
        assertEquals("文件列表(修改稿)", ((TextView) list.findViewById(R.id.head_title)).getText().toString());
        // laidOut forces a layout pass so the rows exist before they are searched and clicked.
        RecyclerView rows = laidOut((RecyclerView) list.findViewById(R.id.recycler_view));
        assertEquals("张作者", ((TextView) withText(rows, "张作者")).getText().toString());
        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(ReadFileActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("P003", open.getStringExtra("paperId"));
        // The row passes the file as a JSON string under dic, the same form the second case feeds
        // in by hand.
        Map<?, ?> dic = new Gson().fromJson(open.getStringExtra("dic"), Map.class);
        // The opened name is the short label, not the model's full fileName, while the file
        // address is passed through unchanged.
        assertEquals("修改稿", dic.get("fileName"));
        assertEquals("/MD/Paper/DownPaperFile.ashx?fileID=F3", dic.get("file"));
    }
}
