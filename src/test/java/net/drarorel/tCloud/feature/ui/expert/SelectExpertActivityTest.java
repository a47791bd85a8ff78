/*
 * Tests choosing reviewers for a paper. A paper's detail page opens the selection screen for a
 * result, and the tests work its two lists: the editorial office's experts and the scholar
 * library. They open expert profiles, search for and add experts, and pass the chosen expert back
 * down the chain of results. Results between screens are relayed by hand with receiveResult,
 * because each screen is built on its own. The helpers find a tab's list among the fragments, and
 * a row in it by its exact name.
 */
package net.drarorel.tCloud.feature.ui.expert;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.feature.ui.expert.cnki.AddExpertActivity;
import net.drarorel.tCloud.feature.ui.expert.cnki.CnkiFragment;
import net.drarorel.tCloud.feature.ui.expert.cnki.SearchExpertActivity;
import net.drarorel.tCloud.feature.ui.expert.editor.AllExpertFragment;
import net.drarorel.tCloud.feature.ui.expert.editor.EditorFragment;
import net.drarorel.tCloud.view.activity.ExpertPoolEditorialOfficeActivity;
import net.drarorel.tCloud.view.activity.MagazineDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

import static net.drarorel.tCloud.AccountSteps.click;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.LitReader.laidOut;
import static net.drarorel.tCloud.LitReader.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectExpertActivityTest extends ServerTest {

    /** The detail page of P001 (author U1001) asks for first-review experts; none chosen yet. */
    private MagazineDetailActivity page;
    /**
     * The request that opened the selection screen, kept so that its result can later be delivered
     * back to the detail page.
     */
    private IntentForResult opened;

    private SelectExpertActivity openSelectExpert() {
        login(magazine("M001", "示例学报", "U1001", false));
        Intent detail = new Intent().putExtra("MAG_ID", "P001").putExtra("paperTitle", "基于深度学习的图像识别研究")
                .setClassName("net.drarorel.tCloud", MagazineDetailActivity.class.getName());
        page = Robolectric.buildActivity(MagazineDetailActivity.class, detail).setup().get();
        // Calls the page's exec with a JSON array of string arguments, among them the author list
        // holding U1001 and the paper id P001. The page answers by starting the selection screen
        // for a result.
        page.exec("AppIntent", "expert", "AppIntent0",
                "[\"[]\",\"\",\"0\",\"[{\\\"authorId\\\":\\\"U1001\\\"}]\",\"\\\"P001\\\"\",\"\"]");
        opened = shadowOf(page).getNextStartedActivityForResult();
        // visible() attaches the window, so rows are laid out and clicks reach views.
        SelectExpertActivity select = Robolectric.buildActivity(SelectExpertActivity.class, opened.intent).setup().visible().get();
        // Every test starts with rb_expert clicked before it looks for any list.
        click(select.findViewById(R.id.rb_expert));
        return select;
    }

    /** The rows of the "all experts" page of the editorial-office tab. */
    private static ViewGroup allExperts(SelectExpertActivity select) {
        // Looks through the top-level fragments for the editor fragment, then through its child
        // fragments for the all-experts page. The lookup is redone on each call, so polling inside
        // idleUntil sees pages created later.
        for (Fragment f : select.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditorFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page instanceof AllExpertFragment) {
                        return laidOut((ViewGroup) page.getView().findViewById(R.id.recycler_view));
                    }
                }
            }
        }
        throw new AssertionError("no all-experts page");
    }

    /** The scholar-library tab. */
    private static View scholarLibrary(SelectExpertActivity select) {
        View cnki = null;
        for (Fragment f : select.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the last CnkiFragment found, or null when there is none.
            cnki = f instanceof CnkiFragment ? f.getView() : cnki;
        }
        return cnki;
    }

    private static View row(ViewGroup list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_name);
            // Matches the name exactly, and only among rows currently attached as children of the
            // list.
            if (shown != null && name.equals(shown.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void theEditorOpensAnExpertsProfileFromThePoolAndChoosesHimForThePaper() {
        SelectExpertActivity select = openSelectExpert();
        assertEquals("基于深度学习的图像识别研究", ((net.drarorel.tCloud.view.widget.TitleBar) select.findViewById(R.id.base_titlebar)).getCenterText().getText().toString());
        idleUntil(() -> texts(allExperts(select), R.id.tv_name).size() == 2);

        click(row(allExperts(select), "李专家"));
        // The profile is started for a result, and its intent is kept so the result can be fed
        // back to the selection screen.
        Intent profile = shadowOf(select).getNextStartedActivityForResult().intent;
        assertEquals(ExpertPoolEditorialOfficeActivity.class.getName(), profile.getComponent().getClassName());
        ExpertPoolEditorialOfficeActivity expert = Robolectric.buildActivity(ExpertPoolEditorialOfficeActivity.class, profile).setup().visible().get();
        TextView unit = expert.findViewById(R.id.tv_school);
        idleUntil(() -> "示例理工大学".equals(unit.getText().toString()));
        assertEquals("李专家", ((TextView) expert.findViewById(R.id.tv_name)).getText().toString());

        // 选为审稿人: not an author, not of an author's unit, never wrote with them
        click(expert.findViewById(R.id.tv_choose_bjbu_reviewer));
        // Choosing the expert finishes the profile with result code 201 and an intent, both handed
        // on to the selection screen, and receiving them finishes that screen too.
        idleUntil(expert::isFinishing);
        assertEquals(201, shadowOf(expert).getResultCode());
        shadowOf(select).receiveResult(profile, 201, shadowOf(expert).getResultIntent());
        assertTrue(select.isFinishing());

        // That result is passed on to the detail page, which then evaluates JavaScript in its
        // WebView; the last script must hold the chosen expert's id G-X001 and his name.
        shadowOf(page).receiveResult(opened.intent, 201, shadowOf(select).getResultIntent());
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        idleUntil(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).contains("G-X001"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("李专家"));
    }

    @Test
    public void theScholarLibraryListsTheMagazinesExpertsOpensOneAndFindsTheOnesOfAField() {
        SelectExpertActivity select = openSelectExpert();
        View cnki = scholarLibrary(select);
        ViewGroup rows = cnki.findViewById(R.id.recycler_view);
        // The scholar library must list exactly two experts, in this order.
        idleUntil(() -> texts(laidOut(rows), R.id.tv_name).equals(Arrays.asList("李专家", "赵专家")));

        // opening one shows the counts the scholar library holds for him
        click(row(laidOut(rows), "李专家"));
        // Clicking the row opened the profile for a result, and its counts load after it opens, so
        // the article count is polled and the other two are checked once it shows.
        Intent profile = shadowOf(select).getNextStartedActivityForResult().intent;
        ExpertPoolEditorialOfficeActivity expert = Robolectric.buildActivity(ExpertPoolEditorialOfficeActivity.class, profile).setup().visible().get();
        TextView articles = expert.findViewById(R.id.articleNum);
        idleUntil(() -> "12".equals(articles.getText().toString()));
        assertEquals("80", ((TextView) expert.findViewById(R.id.referNum)).getText().toString());
        assertEquals("900", ((TextView) expert.findViewById(R.id.downloadNum)).getText().toString());

        click(cnki.findViewById(R.id.tv_search));
        Intent search = shadowOf(select).getNextStartedActivityForResult().intent;
        SearchExpertActivity form = Robolectric.buildActivity(SearchExpertActivity.class, search).setup().get();
        ((EditText) form.findViewById(R.id.et_field)).setText("图像");
        form.findViewById(R.id.btn_confirm).performClick();
        // The form's result is relayed with the code the fragment checks, and the list narrows to
        // the one expert of that field.
        shadowOf(select).receiveResult(search, CnkiFragment.SEARCH_RESULT_CODE, shadowOf(form).getResultIntent());
        idleUntil(() -> texts(laidOut(rows), R.id.tv_name).equals(Collections.singletonList("赵专家")));
    }

    @Test
    public void addingAScholarLibraryExpertPrefillsAPasswordOfItsOwn() {
        SelectExpertActivity select = openSelectExpert();
        ViewGroup rows = scholarLibrary(select).findViewById(R.id.recycler_view);
        idleUntil(() -> texts(laidOut(rows), R.id.tv_name).contains("李专家"));
        // The same expert is added twice, with a new form each time, so the prefilled passwords
        // can be compared.
        String[] passwords = new String[2];
        for (int i = 0; i < 2; i++) {
            click(row(laidOut(rows), "李专家").findViewById(R.id.tv_select));
            Intent add = shadowOf(select).getNextStartedActivityForResult().intent;
            assertEquals(AddExpertActivity.class.getName(), add.getComponent().getClassName());
            AddExpertActivity form = Robolectric.buildActivity(AddExpertActivity.class, add).setup().get();
            assertEquals("李专家", ((EditText) form.findViewById(R.id.et_name)).getText().toString());
            passwords[i] = ((EditText) form.findViewById(R.id.et_password)).getText().toString();
            // Each password must be non-empty and differ from the constant tested here.
            assertFalse(passwords[i].isEmpty() || "111111".equals(passwords[i]));
        }
        // Two forms must give two different passwords.
        assertFalse(passwords[0].equals(passwords[1]));
    }

    @Test
    public void anExpertWhoWroteWithTheAuthorsIsFlaggedBeforeHeIsChosen() {
        SelectExpertActivity select = openSelectExpert();
        idleUntil(() -> texts(allExperts(select), R.id.tv_name).size() == 2);

        click(row(allExperts(select), "赵专家").findViewById(R.id.tv_select));
        // The first choice of this expert shows a warning dialog and leaves the selection screen
        // open.
        idleUntil(() -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog hint = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("该专家可能和作者共同发过文章", shadowOf(hint).getMessage().toString());
        assertFalse(select.isFinishing());

        // once the hint is read, choosing him again goes through
        hint.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the dialog's positive button, the same click finishes the screen with code 201,
        // and the expertStatueList extra holds the expert id G-X002.
        click(row(allExperts(select), "赵专家").findViewById(R.id.tv_select));
        idleUntil(select::isFinishing);
        assertEquals(201, shadowOf(select).getResultCode());
        assertTrue(shadowOf(select).getResultIntent().getStringExtra("expertStatueList").contains("G-X002"));
    }
}
