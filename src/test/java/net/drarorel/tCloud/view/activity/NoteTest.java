/*
 * Robolectric test of the note screens: it opens a seeded note from the list, views it, edits it
 * and checks the saved text on the server. Screens started by a click are built from next(), which
 * reads the started intents recorded for the whole application, so the test does not need to know
 * which activity started them.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import net.drarorel.tCloud.LitReader;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static net.drarorel.tCloud.LitReader.laidOut;
import static net.drarorel.tCloud.LitReader.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoteTest extends ServerTest {

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void clickText(Activity page, String text) {
        // Collects every view under the decor view whose text matches, then clicks the first one;
        // if none match, get(0) throws and the test fails.
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    @Test
    public void opensMyNoteAndEditsIt() {
        LitReader.login("M001");
        NoteListActivity list = Robolectric.buildActivity(NoteListActivity.class).setup().get();
        String seeded = "综述部分的分类很清楚，可以借鉴。";
        // The note list loads asynchronously; the seeded abstract appearing in a laid-out row
        // marks it ready.
        idleUntil(() -> texts(laidOut(list.findViewById(R.id.rv_note)), R.id.tv_note_abstract).contains(seeded));
        // The clickable row is the grandparent of the abstract's text view.
        View row = (View) list.findViewById(R.id.tv_note_abstract).getParent().getParent();
        row.performClick();

        LookupMyNoteActivity note = Robolectric.buildActivity(LookupMyNoteActivity.class, next()).setup().get();
        assertEquals(seeded, ((android.widget.TextView) note.findViewById(R.id.mixtv_text_picture)).getText().toString());
        clickText(note, "编辑");

        EditNoteActivity edit = Robolectric.buildActivity(EditNoteActivity.class, next()).setup().get();
        EditText text = edit.findViewById(R.id.note_edittext);
        // The editor fills its field asynchronously, so the text is replaced only after the seeded
        // content has arrived.
        idleUntil(() -> seeded.equals(text.getText().toString()));
        text.setText("补充：第三节的数据可以复用。");
        edit.findViewById(R.id.hd_right_btn).performClick();
        idleUntil(edit::isFinishing);
        // The server stores the note under note_id N001, and saving replaces its note_content.
        assertEquals("补充：第三节的数据可以复用。",
                server.state().find("literature", "notes", "note_id", "N001").get("note_content").getAsString());
        assertTrue(shadowOf(edit).getResultCode() == Activity.RESULT_OK);
    }
}
