/*
 * Drives the shared-article screen with an intent carrying a title and an article link, then
 * checks the address its web view loads. It also checks where the page's "read all" call leads.
 * The test calls the method registered on the web view's "native" JavaScript interface by
 * reflection, the way page script would reach it. It then inspects the next started activity to
 * see the full-text reader and its address.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;

import net.drarorel.tCloud.LitReader;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SharedLiteratureActivityTest extends ServerTest {

    @Test
    public void sharedArticleFromAMomentReadsAll() throws Exception {
        LitReader.login("M001");
        String shared = "http://articles.example/TYApp/paper/ArticleInfo.aspx?magazineID=M001&paperID=D001&mobileAddr=1"
                + "&shareZSTY=1&is_html=1&dbcode=CJFD&showType=hide";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharedLiteratureActivity.class)
                .putExtra("sharedTitle", "期刊评价指标的演变研究（1）").putExtra("sharedUrl", shared);
        SharedLiteratureActivity page = Robolectric.buildActivity(SharedLiteratureActivity.class, intent).setup().get();
        android.webkit.WebView web = page.findViewById(R.id.progress_webview);
        // The page is expected to load the shared link with only "showType=hide" cut out, so the
        // trailing "&" stays: "...dbcode=CJFD&showType=hide" becomes "...dbcode=CJFD&".
        assertEquals(shared.replace("showType=hide", ""), shadowOf(web).getLastLoadedUrl());

        Object bridge = shadowOf(web).getJavascriptInterface("native");
        // The bridge's class is not referenced by type here, so readAll is found by name and its
        // single String parameter; setAccessible lets the call go through even if the class itself
        // is not public.
        java.lang.reflect.Method readAll = bridge.getClass().getMethod("readAll", String.class);
        readAll.setAccessible(true);
        readAll.invoke(bridge, "");
        Intent fullText = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OriginalActivity.class.getName(), fullText.getComponent().getClassName());
        // The reader address carries the article's paperID from the shared link (D001) as fn, with
        // dev=m.
        assertEquals("http://xml.example/FR/XmlRead.ashx?fn=D001&dev=m", fullText.getStringExtra("url"));
    }
}
