/*
 * Checks the full-text reading screen under Robolectric against the test server. open logs in
 * through LitReader, then builds the screen from an intent carrying the read address, the paper id
 * and note support. One case waits for the text to arrive as HTML data, then picks a background
 * colour from the font-setting sheet and checks both the reloaded page and the stored preference.
 * The other checks that a paper served without HTML is loaded by its address, with font settings
 * disabled.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Dialog;
import android.content.Intent;

import net.drarorel.tCloud.LitReader;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.utils.SharedPfUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OriginalActivityTest extends ServerTest {

    private OriginalActivity open(String paperId) {
        // The session must exist before setup(), which runs the screen's whole create, start and
        // resume sequence at once.
        LitReader.login("M001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OriginalActivity.class)
                .putExtra("url", "http://fulltext.example/FR/XmlRead.ashx?fn=" + paperId + "&dev=m")
                .putExtra("paperId", paperId).putExtra("noteEnable", true);
        return Robolectric.buildActivity(OriginalActivity.class, intent).setup().get();
    }

    @Test
    public void readsFullTextAsHtmlAndChangesBackground() {
        OriginalActivity page = open("D001");
        ShadowWebView web = shadowOf(page.web_content);
        // The text arrives asynchronously, so asserting before this wait would see no loaded data
        // at all.
        idleUntil(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("期刊评价指标的演变研究（1）"));

        page.mTvAcOriginalFontSetting.performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The third swatch must both reload the HTML with the matching backC_3 stylesheet and save
        // the choice, so the same pick survives the next opening.
        sheet.findViewById(R.id.color3).performClick();
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("ReadHtml/css/backC_3.css"));
        assertEquals("3", SharedPfUtil.getParam(page, "originalBgColor", ""));
    }

    @Test
    public void documentWithoutHtmlOpensItsAddressWithFontSettingOff() {
        OriginalActivity page = open("D002");
        ShadowWebView web = shadowOf(page.web_content);
        idleUntil(() -> web.getLastLoadedUrl() != null);
        assertEquals("http://fulltext.example/FR/XmlRead.ashx?fn=D002&dev=m", web.getLastLoadedUrl());
        assertFalse(page.mTvAcOriginalFontSetting.isEnabled());
    }
}
