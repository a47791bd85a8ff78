/*
 * Drives the feedback screen against the test server: it fills the content and contact fields,
 * attaches a gallery picture, submits through the title bar's done button, then checks the record
 * the server stored. The stored entry is looked up by its suggest field, which must equal the
 * typed content. That ties what was typed to what was saved, and the contact value is expected
 * under the qq key.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.feature.ui.user.about.PrivacyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked picture is decoded from its file
public class FeedbackActivityTest extends ServerTest {

    @Test
    public void sendsFeedback() throws IOException {
        login(magazine("M001", "示例学报", "U1001", false));
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((TextInputEditText) page.findViewById(R.id.edt_feedback_content)).setText("希望增加夜间模式");
        ((TextInputEditText) page.findViewById(R.id.edt_feedback_contact)).setText("12345");
        // a picture picked from the gallery is shown, then sent along
        FeeStagesTest.grantPictures();
        // Access to pictures is granted before this click, and the image is picked after it, so
        // the pick answers the request this click made.
        page.findViewById(R.id.fl_feedback).performClick();
        FeeStagesTest.pickImage(page);
        // A non-null drawable means the picked file was decoded and put on screen before anything
        // is sent.
        assertTrue(((ImageView) page.findViewById(R.id.iv_feedback_picture)).getDrawable() != null);
        withText(page.findViewById(R.id.base_titlebar), "完成").performClick();
        // The click does not wait for the upload, so the condition passed to idleUntil holds only
        // once the server has an entry whose suggest field is the typed content.
        idleUntil(() -> server.state().find("home", "feedback", "suggest", "希望增加夜间模式") != null);
        assertEquals("12345", server.state().find("home", "feedback", "suggest", "希望增加夜间模式").get("qq").getAsString());
        // A positive pictureBytes shows the picture travelled with the text, not just that it was
        // shown.
        assertTrue(server.state().find("home", "feedback", "suggest", "希望增加夜间模式").get("pictureBytes").getAsInt() > 0);
    }
}
