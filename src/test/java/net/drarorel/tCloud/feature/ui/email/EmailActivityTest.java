/*
 * Opens the mailbox as a bound member of M001 and clicks a seeded mail's row. It checks that the
 * started intent carries the mail id, then opens that mail and checks the server now marks it with
 * msgStatus "1".
 */
package net.drarorel.tCloud.feature.ui.email;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static net.drarorel.tCloud.HomeUser.laidOut;
import static net.drarorel.tCloud.HomeUser.login;
import static net.drarorel.tCloud.HomeUser.magazine;
import static net.drarorel.tCloud.HomeUser.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class EmailActivityTest extends ServerTest {

    @Test
    public void theMailboxListsMailsAndOpeningOneReadsIt() {
        login(magazine("M001", "示例学报", "U1001", false));
        EmailActivity box = Robolectric.buildActivity(EmailActivity.class).setup().get();
        View list = box.findViewById(R.id.recyclerview);
        // laidOut runs on every poll, so rows bound after the reply arrives are created before the
        // text search.
        idleUntil(() -> withText(laidOut(list), "稿件2024-0001已送专家审稿") != null);
        View row = withText(list, "稿件2024-0001已送专家审稿");
        ((View) row.getParent()).performClick();
        Intent open = shadowOf(box).getNextStartedActivity();
        assertEquals("E1", open.getStringExtra("id"));

        EmailContentActivity mail = Robolectric.buildActivity(EmailContentActivity.class, open).setup().get();
        idleUntil(() -> "您的稿件已送专家审稿，请耐心等待。".contentEquals(((TextView) mail.findViewById(R.id.content)).getText().toString().trim()));
        // Loading the mail's content changes its msgStatus in the server state to "1".
        assertEquals("1", server.state().find("manuscript", "mails", "msgID", "E1").get("msgStatus").getAsString());
    }
}
