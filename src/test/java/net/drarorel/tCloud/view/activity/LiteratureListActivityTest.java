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

import static net.drarorel.tCloud.LitReader.laidOut;
import static net.drarorel.tCloud.LitReader.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiteratureListActivityTest extends ServerTest {

    @Test
    public void listsReferencesOpensOneAndShowsSimilarLiterature() {
        LitReader.login("M001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiteratureListActivity.class)
                .putExtra("paperId", "P001").putExtra("keyWord", "同行评议;开放获取");
        LiteratureListActivity page = Robolectric.buildActivity(LiteratureListActivity.class, intent).setup().get();
        ListView references = page.findViewById(R.id.listview);
        idleUntil(() -> texts(laidOut(references), R.id.tv_content_type_mark).contains("[HTML]"));
        assertEquals("[无全文]", texts(references, R.id.tv_content_type_mark).get(1));

        references.performItemClick(references.getChildAt(1), 1, 1);
        assertEquals("未匹配", ShadowToast.getTextOfLatestToast());
        references.performItemClick(references.getChildAt(0), 0, 0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReferenceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("D001", detail.getStringExtra("fileName"));

        String similar = shadowOf((android.webkit.WebView) page.findViewById(R.id.web_content)).getLastLoadedUrl();
        assertTrue(similar, similar.endsWith("similar?researchDirection=同行评议,开放获取"));
    }
}
