/*
 * Checks that the academic-literature screen loads the list for the logged-in author's research
 * direction. The test waits until the web view is sent the articleList address for that direction.
 * It then renders that address with LitReader.page and checks which titles appear, including that
 * one from another direction does not.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.webkit.WebView;

import net.drarorel.tCloud.LitReader;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scholar circle's 学术文献: literature recommended for the author's research direction. */
public class ArticleActivityTest extends ServerTest {

    @Test
    public void recommendsLiteratureOfTheAuthorsResearchDirection() throws Exception {
        loginAs("13800138000");
        ArticleActivity page = Robolectric.buildActivity(ArticleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleActivity.class)).setup().get();
        WebView web = page.findViewById(R.id.web_content);
        // the author U1001 of the seed works on 科学计量学
        idleUntil(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).endsWith("articleList?researchDirection=科学计量学"));
        String shown = LitReader.page(shadowOf(web).getLastLoadedUrl());
        // The rendered text is passed as the message, so a failing check shows what was shown.
        assertTrue(shown, shown.contains("引文网络的结构分析研究（5）") && shown.contains("期刊影响因子的局限"));
        assertFalse(shown, shown.contains("同行评议的质量控制研究（2）"));
    }
}
