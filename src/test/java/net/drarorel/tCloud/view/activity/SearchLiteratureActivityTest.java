/*
 * Checks literature search on the search screen and its history. search types a word and fires the
 * keyboard search action, which is what starts a query.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import net.drarorel.tCloud.LitReader;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static net.drarorel.tCloud.LitReader.laidOut;
import static net.drarorel.tCloud.LitReader.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchLiteratureActivityTest extends ServerTest {

    private static void search(SearchLiteratureActivity page, String word) {
        page.mSearchEdt.setText(word);
        // Setting text alone runs no search; the IME search action is the trigger.
        page.mSearchEdt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchesAndKeepsTheWordInHistory() {
        LitReader.login("M001");
        SearchLiteratureActivity page = Robolectric.buildActivity(SearchLiteratureActivity.class).setup().get();
        search(page, "同行评议");
        idleUntil(() -> texts(laidOut(page.mSearchRv), R.id.tv_document_title).contains("同行评议的质量控制研究（2）"));

        // A freshly built screen shows the earlier word in its history rows, so the history is
        // kept beyond a single screen.
        SearchLiteratureActivity again = Robolectric.buildActivity(SearchLiteratureActivity.class).setup().get();
        assertEquals(Arrays.asList("同行评议"), texts(laidOut(again.mSearchRv), R.id.tv_history_record));
    }

    @Test
    public void aResultAfterNoResultHidesTheNoResultNotice() {
        LitReader.login("M001");
        SearchLiteratureActivity page = Robolectric.buildActivity(SearchLiteratureActivity.class).setup().get();
        search(page, "没有这篇");
        // With no results the result list is hidden, and the notice is looked up across the whole
        // window.
        idleUntil(() -> page.findViewById(R.id.search_recyclerview).getVisibility() == View.GONE);
        assertTrue(texts(page.getWindow().getDecorView(), View.NO_ID).contains("没有找到相关结果"));

        search(page, "开放获取");
        // A later search with results must show the list again and also remove the notice, not
        // just cover it.
        idleUntil(() -> page.mSearchRv.getVisibility() == View.VISIBLE);
        assertTrue(!texts(page.getWindow().getDecorView(), View.NO_ID).contains("没有找到相关结果"));
    }
}
