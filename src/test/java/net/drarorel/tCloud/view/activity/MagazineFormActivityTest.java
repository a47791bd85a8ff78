/*
 * Robolectric tests that drive the journal paper detail page's bridge command into the e-form
 * screens and back again. Each test builds the detail page for a logged-in journal user and calls
 * exec with an AppIntent command whose argument is a JSON array holding the form payload. It then
 * takes the activity started for result, builds that activity from the same intent and works its
 * views. Finally it feeds the form's result back through receiveResult and reads, through lastJs,
 * the JavaScript the detail page then evaluated. In the payload's html field, field keys are
 * separated by "|", and filled fields come back as "key~value" pairs.
 */
package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static net.drarorel.tCloud.AccountSteps.click;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static net.drarorel.tCloud.LitReader.laidOut;
import static net.drarorel.tCloud.LitReader.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MagazineFormActivityTest extends ServerTest {
    /**
     * The form payload: html names the three fields T_TiMu, JieLun and YiJian with no values yet,
     * and fileList is itself a JSON string nested inside the JSON, so its quotes are escaped
     * twice. The second test rewrites the html value to stand for a form that was already filled.
     */
    private static final String FORM = "{\"formID\":\"F01\",\"html\":\"T_TiMu|JieLun|YiJian\",\"keyWord\":\"深度学习\","
            + "\"T_TiMu\":\"基于深度学习的图像识别研究\",\"T_ZuoZheXingMing\":[{\"authorName\":\"张作者\"}],"
            + "\"fileList\":\"{\\\"magazineTextUrl\\\":\\\"http://upload.example/P001.doc\\\",\\\"mechanicalMagazine\\\":[],"
            + "\\\"revisedMagazine\\\":[],\\\"otherFiles\\\":[]}\"}";

    /**
     * Logs in a journal account, then launches the detail page for paper P001 with its title;
     * setClassName names the component so the intent resolves to MagazineDetailActivity.
     */
    private MagazineDetailActivity detailPage() {
        login(magazine("M001", "示例学报", "U1001", false));
        Intent detail = new Intent().putExtra("MAG_ID", "P001").putExtra("paperTitle", "基于深度学习的图像识别研究")
                .setClassName("net.drarorel.tCloud", MagazineDetailActivity.class.getName());
        return Robolectric.buildActivity(MagazineDetailActivity.class, detail).setup().get();
    }

    private static String lastJs(MagazineDetailActivity page) {
        // Takes the first child of the content frame as the page's WebView.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // String.valueOf turns a missing script into "null", so the contains checks that poll this
        // value never throw before the page has run any JavaScript.
        return String.valueOf(shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void theReviewerFillsTheEFormPreviewsItAndTheDetailPageGetsTheFilledTemplate() throws Exception {
        MagazineDetailActivity page = detailPage();
        // The argument is a JSON array whose single element is FORM as a string, so FORM is quoted
        // once more inside it.
        page.exec("AppIntent", "magazineForm", "AppIntent0", new org.json.JSONArray().put(FORM).toString());
        IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MagazineFormActivity.class.getName(), opened.intent.getComponent().getClassName());

        // visible() attaches the window so the RecyclerView actually lays out rows that
        // findViewById and texts can reach.
        MagazineFormActivity form = Robolectric.buildActivity(MagazineFormActivity.class, opened.intent).setup().visible().get();
        RecyclerView list = form.findViewById(R.id.recycler_view);
        // The sections load asynchronously; the list is ready once a row titled with the review
        // conclusion appears.
        idleUntil(() -> texts(laidOut(list), R.id.title).contains("审稿结论"));

        // the conclusion: open the part, tap the field, pick on the wheel, confirm
        click(list.getChildAt(0).findViewById(R.id.action_btn));
        // Expanding the first part re-binds the list, so the field is looked up in a freshly
        // laid-out list before tapping it to open the wheel picker.
        click(laidOut(list).getChildAt(0).findViewById(R.id.edit));
        idleUntil(() -> form.getSupportFragmentManager().findFragmentByTag("BottomDialog") != null);
        // The wheel lives in a DialogFragment tagged BottomDialog; its view holds both the choices
        // and the confirm button.
        View sheet = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("BottomDialog")).getView();
        click(withText(sheet, "修改后录用"));
        click(sheet.findViewById(R.id.right));
        // the comments
        click(list.getChildAt(1).findViewById(R.id.action_btn));
        ((EditText) list.getChildAt(1).findViewById(R.id.note_edittext)).setText("建议补充对比实验");

        // The header's right button opens the preview, which is built from the started intent
        // rather than from the form itself.
        click(form.findViewById(R.id.hd_right_btn));
        Intent preview = shadowOf(form).getNextStartedActivity();
        PreviewFormActivity previewed = Robolectric.buildActivity(PreviewFormActivity.class, preview).setup().visible().get();
        RecyclerView shown = laidOut((RecyclerView) previewed.findViewById(R.id.recycler_view));
        // The preview shows the conclusion section title and its prompt as two titles, the picked
        // label as content and the comment as the note.
        assertEquals(Arrays.asList("审稿结论", "请选择审稿结论:"), texts(shown, R.id.title));
        assertEquals(Arrays.asList("修改后录用"), texts(shown, R.id.content));
        assertEquals(Arrays.asList("建议补充对比实验"), texts(shown, R.id.note_edittext));

        // Saving from the third row finishes the form with result code 300, which the detail page
        // receives through the same request intent.
        click(laidOut(list).getChildAt(2).findViewById(R.id.save_btn));
        assertTrue(form.isFinishing());
        assertEquals(300, shadowOf(form).getResultCode());
        shadowOf(page).receiveResult(opened.intent, 300, shadowOf(form).getResultIntent());
        idleUntil(() -> lastJs(page).contains("JieLun~2"));
        // The picked label comes back as code 2 (JieLun~2), not as its text, and the whole html
        // string is embedded in the script as a JSON string literal; that is why the expected
        // value is wrapped in JSONObject.quote.
        assertTrue(lastJs(page).contains(JSONObject.quote("T_TiMu~基于深度学习的图像识别研究|JieLun~2|YiJian~建议补充对比实验")));
    }

    @Test
    public void aFilledEFormOpenedAgainSavesTheChangedComments() {
        MagazineDetailActivity page = detailPage();
        // Values already present in html after "~" are loaded into the form, so the saved string
        // starts from JieLun~2 and the old comment.
        page.exec("AppIntent", "magazineForm", "AppIntent0", new org.json.JSONArray()
                .put(FORM.replace("T_TiMu|JieLun|YiJian", "T_TiMu|JieLun~2|YiJian~建议补充对比实验")).toString());
        IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        MagazineFormActivity form = Robolectric.buildActivity(MagazineFormActivity.class, opened.intent).setup().visible().get();
        RecyclerView list = form.findViewById(R.id.recycler_view);
        // Waiting for the old comment shows that the prefilled value reached the note field before
        // it is overwritten.
        idleUntil(() -> texts(laidOut(list), R.id.note_edittext).contains("建议补充对比实验"));

        ((EditText) laidOut(list).getChildAt(1).findViewById(R.id.note_edittext)).setText("请补充消融实验");
        click(laidOut(list).getChildAt(2).findViewById(R.id.save_btn));
        assertTrue(form.isFinishing());
        // Only the comment changes; the untouched conclusion keeps its stored code 2, and the
        // result carries the rebuilt string in the html extra.
        assertEquals("T_TiMu~基于深度学习的图像识别研究|JieLun~2|YiJian~请补充消融实验",
                shadowOf(form).getResultIntent().getStringExtra("html"));
    }

    @Test
    public void theWordTemplateFormShowsThePapersFormAndItsValuesGoBackToTheDetailPage() {
        MagazineDetailActivity page = detailPage();
        // The word-template variant starts with an empty htmlString and is opened with request
        // code 201.
        page.exec("AppIntent", "magazineFormFromWord", "AppIntent0", "[\"{\\\"htmlString\\\":\\\"\\\"}\"]");
        IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(201, opened.requestCode);

        MagazineFormFromWordActivity form = Robolectric.buildActivity(MagazineFormFromWordActivity.class, opened.intent).setup().visible().get();
        WebView web = form.findViewById(R.id.progress_webview);
        // The template arrives through loadDataWithBaseURL asynchronously; its data holds the
        // expert review sheet heading.
        idleUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("专家审稿单"));

        // 确定 runs wordForm.js on the page with the required fields the server named
        click(form.findViewById(R.id.hd_right_btn));
        String js = shadowOf(web).getLastLoadedUrl();
        // The confirm button loads a javascript: URL whose args list the required fields JieLun
        // and YiJian, each with the %W_ marker and the W_ prefix, before calling
        // wordParser.processWordForm.
        assertTrue(js, js.startsWith("javascript:args={names:'%W_JieLun%W_YiJian',split:'%W_JieLun%W_YiJian',PREFIX:'W_'};"));
        assertTrue(js.contains("wordParser.processWordForm"));

        // what the script hands back
        form.processWordForm("<html>filled</html>", "JieLun~修改后录用|YiJian~补充实验", "[\"JieLun~修改后录用\"]");
        assertTrue(form.isFinishing());
        // The form's own result code and intent are passed back unchanged, so the detail page sees
        // exactly what the form produced.
        shadowOf(page).receiveResult(opened.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idleUntil(() -> lastJs(page).contains("JieLun~修改后录用|YiJian~补充实验"));
        assertTrue(lastJs(page).contains("filled"));
    }
}
