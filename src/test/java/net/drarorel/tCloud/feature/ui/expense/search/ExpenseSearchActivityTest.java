/*
 * Drives the fee search as an editor of M001. It types a title word and fires the search editor
 * action. It then waits until a result row shows the urge control, taps it, and checks that the
 * server counted one urge and that a success dialog appears.
 */
package net.drarorel.tCloud.feature.ui.expense.search;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static org.junit.Assert.assertEquals;

public class ExpenseSearchActivityTest extends ServerTest {

    /** Job 1: the editor searches the fee centre by title and urges the author of a fee waiting for payment. */
    @Test
    public void searchAndUrgeAnAuthor() {
        login(magazine("M001", "示例学报", "U1001", false));
        ExpenseSearchActivity screen = Robolectric.buildActivity(ExpenseSearchActivity.class).setup().get();
        screen.mSearchEdt.setText("深度学习");
        // Calls the field's editor-action handling the way the keyboard's search key would.
        screen.mSearchEdt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View content = screen.findViewById(android.R.id.content);
        idleUntil(() -> {
            // Measures and lays out the content on every poll, because result rows exist as views
            // only after layout.
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            return content.findViewById(R.id.tv_urgent_pay) != null;
        });
        View urge = content.findViewById(R.id.tv_urgent_pay);
        urge.performClick();
        // Waits until the server has recorded the urge, that is, until CuiTimes of fee C100 reads
        // "1".
        idleUntil(() -> "1".equals(server.state().find("fee", "fees", "costID", "C100").get("CuiTimes").getAsString()));
        // the answer closes the progress dialog and opens this one
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("催交成功", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
