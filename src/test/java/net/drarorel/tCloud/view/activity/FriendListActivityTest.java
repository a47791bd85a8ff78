package net.drarorel.tCloud.view.activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static net.drarorel.tCloud.view.activity.ScholarScreens.exact;
import static net.drarorel.tCloud.view.activity.ScholarScreens.text;
import static org.junit.Assert.assertNotNull;

/** Contacts: my friends, finding a scholar by name and following him. */
public class FriendListActivityTest extends ServerTest {

    @Before
    public void login() {
        loginAs("13800138000");
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void friendsThenFindAndFollowAScholar() {
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class, new Intent("network")).setup().get();
        idleUntil(() -> text(friends.getWindow().getDecorView(), "李华") != null);

        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        EditText box = add.findViewById(R.id.edt_search);
        box.setText("赵");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> text(add.getWindow().getDecorView(), "赵强") != null);
        // a second search shows its own result, not the first one's
        box.setText("王");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> text(add.getWindow().getDecorView(), "王芳") != null && text(add.getWindow().getDecorView(), "赵强") == null);
        exact(add.getWindow().getDecorView(), add.getString(R.string.unfollowed)).performClick();
        idleUntil(() -> server.state().find("scholar", "users", "userId", "10001").get("follows").toString().contains("\"u3\""));
        assertNotNull(text(add.getWindow().getDecorView(), "王芳"));
    }
}
