/*
 * Checks LiteratureListActivity, which takes a paper id and a keyword string separated by
 * semicolons. Its list shows that paper's references, each row with a full-text mark. Its WebView
 * loads a similar-literature address built from the keywords. Tapping a reference without full
 * text only shows a toast, while one with full text starts ReferenceDetailActivity. The similar
 * page is fetched again through LitReader to check which seeded titles it returns for each paper's
 * keywords.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.widget.ListView;

import net.drarorel.tCloud.LitReader;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static net.drarorel.tCloud.LitReader.laidOut;
import static net.drarorel.tCloud.LitReader.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiteratureListActivityTest extends ServerTest {

    private static LiteratureListActivity open(String paperId, String keyWord) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiteratureListActivity.class)
                .putExtra("paperId", paperId).putExtra("keyWord", keyWord);
        return Robolectric.buildActivity(LiteratureListActivity.class, intent).setup().get();
    }

    private static String similar(LiteratureListActivity page) {
        // The last URL the web view loaded, which is the similar-literature address.
        return shadowOf((android.webkit.WebView) page.findViewById(R.id.web_content)).getLastLoadedUrl();
    }

    @Test
    public void listsReferencesOpensOneAndShowsSimilarLiterature() throws Exception {
        LitReader.login("M001");
        LiteratureListActivity page = open("P001", "同行评议;开放获取");
        ListView references = page.findViewById(R.id.listview);
        // Waiting for the HTML mark means the server's list has arrived and been laid out. Row 1
        // is then the reference that has no full text.
        idleUntil(() -> texts(laidOut(references), R.id.tv_content_type_mark).contains("[HTML]"));
        assertEquals("[无全文]", texts(references, R.id.tv_content_type_mark).get(1));

        // performItemClick is given the row's view, position and id, so the activity's item
        // listener runs as it would for a tap.
        references.performItemClick(references.getChildAt(1), 1, 1);
        assertEquals("未匹配", ShadowToast.getTextOfLatestToast());
        references.performItemClick(references.getChildAt(0), 0, 0);
        // The start is read from the application's shadow, not the activity's.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReferenceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D001", detail.getStringExtra("fileName"));

        String similar = similar(page);
        // The semicolons of the keyWord extra become commas in the researchDirection parameter.
        assertTrue(similar, similar.endsWith("similar?researchDirection=同行评议,开放获取"));
        String shown = LitReader.page(similar);
        assertTrue(shown, shown.contains("同行评议的质量控制研究（2）") && shown.contains("学术出版中的数据共享实践"));
        assertFalse(shown, shown.contains("科技期刊的融合出版"));

        // another manuscript: its own references, and literature similar to its own keywords
        LiteratureListActivity other = open("P003", "数字出版;融合出版");
        ListView itsReferences = other.findViewById(R.id.listview);
        idleUntil(() -> texts(laidOut(itsReferences), R.id.content).equals(Arrays.asList("[1] 钱七. 科技期刊的融合出版[J]. 示例学报, 2023(12).")));
        shown = LitReader.page(similar(other));
        assertTrue(shown, shown.contains("科技期刊的融合出版") && shown.contains("数字出版中的元数据研究（4）"));
        assertFalse(shown, shown.contains("同行评议的质量控制研究（2）"));
    }
}
