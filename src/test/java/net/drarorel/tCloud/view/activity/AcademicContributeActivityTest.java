/*
 * Follows the contribution-history link on the magazine detail page. The test calls the page's
 * exec the way its web content would, passing one JSON string that holds the author code, and
 * expects AcademicContributeActivity to be started. It then checks that screen's title and the two
 * submissions the server returns, with their statuses, in order.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;

import java.util.Arrays;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.LitReader.laidOut;
import static net.drarorel.tCloud.LitReader.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AcademicContributeActivityTest extends ServerTest {

    @Test
    public void theManuscriptPageOpensTheAuthorsSubmissionsToThisMagazine() {
        login(magazine("M001", "示例学报", "U1001", false));
        Intent detail = new Intent().putExtra("MAG_ID", "P001").putExtra("paperTitle", "基于深度学习的图像识别研究")
                .setClassName("net.drarorel.tCloud", MagazineDetailActivity.class.getName());
        MagazineDetailActivity page = Robolectric.buildActivity(MagazineDetailActivity.class, detail).setup().get();

        // The last argument is a JSON array whose single element is itself a JSON string. That is
        // why the escaping is two levels deep: an authorCode object sits inside ["..."].
        page.exec("AppIntent", "contributeList", "AppIntent0", "[\"{\\\"authorCode\\\":\\\"A0001\\\"}\"]");
        Intent history = shadowOf(page).getNextStartedActivity();
        assertEquals(AcademicContributeActivity.class.getName(), history.getComponent().getClassName());

        // visible() attaches the window, so the RecyclerView is measured and its rows can be read.
        AcademicContributeActivity screen = Robolectric.buildActivity(AcademicContributeActivity.class, history).setup().visible().get();
        assertEquals("投稿历史", screen.head_title.getText().toString());
        idleUntil(() -> texts(laidOut(screen.mRecyclerView), R.id.article_title).size() == 2);
        // Titles and statuses are compared as ordered lists. The two rows must therefore come back
        // in this order, with each status beside its own title.
        assertEquals(Arrays.asList("期刊评价中的同行评议研究", "学术期刊数字化出版路径"), texts(screen.mRecyclerView, R.id.article_title));
        assertEquals(Arrays.asList("外审中", "已录用"), texts(screen.mRecyclerView, R.id.article_status));
    }
}
