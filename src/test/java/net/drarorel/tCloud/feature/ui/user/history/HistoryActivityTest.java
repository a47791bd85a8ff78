/*
 * Exercises the reading-history page against the history records in the test server's home area.
 * The first test enters edit mode, ticks one article, deletes it through the confirmation dialog,
 * and checks that H001 is gone while H002 stays. The second checks that select-all after a manual
 * tick counts three articles, not four. The third opens an article in LiteratureActivity and
 * expects the reading to add both a history record and a list row. Rows are found by title text
 * and clicked through the title view's grandparent.
 */
package net.drarorel.tCloud.feature.ui.user.history;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import net.drarorel.network.api.response.entities.Literature;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.view.activity.LiteratureActivity;
import net.drarorel.tCloud.view.dialog.SavePayInfoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static net.drarorel.tCloud.AccountSteps.click;
import static net.drarorel.tCloud.HomeUser.laidOut;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class HistoryActivityTest extends ServerTest {

    @Test
    public void listsTheArticlesReadByDayAndDeletesTheTicked() {
        login(magazine("M001", "示例学报", "U1001", false));
        HistoryActivity page = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        idleUntil(() -> withText(laidOut(list), "开放获取期刊的发展现状") != null);
        // Articles are grouped by the day they were read, so the seeded read date shows as its own
        // text in the list.
        assertNotNull(withText(list, "2024-05-18"));

        page.findViewById(R.id.right_edit).performClick();
        // Edit mode rebinds the rows, so the list is laid out again before a row is searched for
        // and clicked.
        laidOut(list);
        ((View) withText(list, "期刊评价指标的演变研究（1）").getParent().getParent()).performClick();
        click(page.findViewById(R.id.bottom_delete));
        ((SavePayInfoDialog) ShadowDialog.getLatestDialog()).getSureView().performClick();
        // H001 is the record behind the ticked title. H002 must remain, which shows only the
        // ticked article is deleted and not its whole day.
        idleUntil(() -> server.state().find("home", "history", "ID", "H001") == null);
        assertNotNull(server.state().find("home", "history", "ID", "H002"));
        // The row leaves the list only after the server delete answers, so this waits on a freshly
        // laid-out list.
        idleUntil(() -> withText(laidOut(list), "期刊评价指标的演变研究（1）") == null);
    }

    @Test
    public void selectAllAfterATickCountsEachArticleOnce() {
        login(magazine("M001", "示例学报", "U1001", false));
        HistoryActivity page = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recyclerview);
        idleUntil(() -> withText(laidOut(list), "期刊评价指标的演变研究（1）") != null);

        page.findViewById(R.id.right_edit).performClick();
        laidOut(list);
        ((View) withText(list, "期刊评价指标的演变研究（1）").getParent().getParent()).performClick();
        // Select-all after one manual tick must not count the ticked article twice. With three
        // seeded articles the header must read 3 selected, not 4.
        click(page.findViewById(R.id.left_select_all));
        // The cancel control turning visible shows select-all has completed, so the title is read
        // only after that.
        idleUntil(() -> page.findViewById(R.id.left_select_all_cancel).getVisibility() == View.VISIBLE);
        assertEquals("已选择3篇", ((TextView) page.findViewById(R.id.center_title)).getText().toString());
    }

    @Test
    public void anArticleReadIsListed() {
        login(magazine("M001", "示例学报", "U1001", false));
        // The document is built from the server's own D005 record, so the reader opens the same
        // article the history will name.
        Literature doc = new Gson().fromJson(server.state().find("literature", "documents", "documentID", "D005"), Literature.class);
        Robolectric.buildActivity(LiteratureActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiteratureActivity.class)
                .putExtra("document", doc).putExtra("now_or_past", 1).putExtra("collection_id", "")
                .putExtra("is_html", true).putExtra("magazineName", "示例学报")).setup();
        // Opening the article is what creates the history record. The wait ends once a history
        // entry with paperId D005 exists.
        idleUntil(() -> server.state().find("home", "history", "paperId", "D005") != null);
        // A new HistoryActivity is built after the record exists, so its first load already
        // includes it.
        RecyclerView list = Robolectric.buildActivity(HistoryActivity.class).setup().get().findViewById(R.id.recyclerview);
        idleUntil(() -> withText(laidOut(list), "引文网络的结构分析研究（5）") != null);
    }
}
