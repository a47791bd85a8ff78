/*
 * Robolectric tests of the contacts screens, run against the test server's state after logging in
 * by phone number. FriendListActivity is built with action "network" for followed scholars or
 * "local" for the phone's address book, which the nested PhoneBook provider supplies; touching its
 * search box starts the matching search screen, which is then built here from the started intent.
 * Searches are submitted by the keyboard's search action, and results are found by their displayed
 * text. The tests cover following a found scholar, inviting a contact by SMS, searching by phone
 * and the empty "NO RESULT" state.
 */
package net.drarorel.tCloud.view.activity;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static net.drarorel.tCloud.view.activity.ScholarScreens.exact;
import static net.drarorel.tCloud.view.activity.ScholarScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contacts: my friends, finding a scholar by name and following him. */
public class FriendListActivityTest extends ServerTest {

    @Before
    public void login() {
        // Every test starts as this phone number's user; noFriendsShowsNoResult logs in again as
        // another.
        loginAs("13800138000");
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void friendsThenFindAndFollowAScholar() {
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class, new Intent("network")).setup().get();
        // The network list loads asynchronously; 李华 is a friend of the logged-in user in the
        // server state.
        idleUntil(() -> text(friends.getWindow().getDecorView(), "李华") != null);

        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
        EditText box = add.findViewById(R.id.edt_search);
        box.setText("赵");
        // The search runs on the keyboard's search action, not on each keystroke.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> text(add.getWindow().getDecorView(), "赵强") != null);
        // a second search shows its own result, not the first one's
        box.setText("王");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Both conditions matter: a list that appended new results or kept the old ones would
        // still show 赵强.
        idleUntil(() -> text(add.getWindow().getDecorView(), "王芳") != null && text(add.getWindow().getDecorView(), "赵强") == null);
        // Tapping the result's button labelled with the unfollowed string follows that scholar.
        exact(add.getWindow().getDecorView(), add.getString(R.string.unfollowed)).performClick();
        // The follow is checked on the server: user 10001's follows list must come to hold the
        // quoted id "u3", and the quotes keep an id such as "u30" from matching.
        idleUntil(() -> server.state().find("scholar", "users", "userId", "10001").get("follows").toString().contains("\"u3\""));
        // The result stays on screen after the follow.
        assertNotNull(text(add.getWindow().getDecorView(), "王芳"));
    }

    /** The phone's address book: two contacts, each with one number. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Phone-number queries are told apart by "phones" in the URI path and answered with
            // one data1 row: a selection ending in "= 1" (the first contact's id) gets
            // 13700000001, and any other gets 13700000002. Every other URI gets the two contacts,
            // with ids 1 and 2.
            if (uri.getPath().contains("phones")) {
                MatrixCursor phones = new MatrixCursor(new String[]{"data1"});
                phones.addRow(new Object[]{selection.endsWith("= 1") ? "13700000001" : "13700000002"});
                return phones;
            }
            MatrixCursor contacts = new MatrixCursor(new String[]{"_id", "display_name"});
            contacts.addRow(new Object[]{"1", "陈明"});
            contacts.addRow(new Object[]{"2", "刘洋"});
            return contacts;
        }

        /**
         * Only queries are used, so creation has nothing to load, and writes change nothing and
         * return null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void phoneContactsSearchedAndInvitedBySms() {
        // Contact permissions are granted so the local list can read the address book without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // Registers PhoneBook under the com.android.contacts authority, so the app's contact
        // queries are answered by it.
        Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
        // Action "local" makes the list show the phone's contacts instead of followed scholars.
        FriendListActivity contacts = Robolectric.buildActivity(FriendListActivity.class, new Intent("local")).setup().get();
        idleUntil(() -> text(contacts.getWindow().getDecorView(), "刘洋") != null);

        // A touch-down on the search box opens the contact search screen; the test builds that
        // activity from the started intent.
        contacts.findViewById(R.id.edt_search).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        SearchUserInContactsActivity search = Robolectric.buildActivity(SearchUserInContactsActivity.class,
                shadowOf(contacts).getNextStartedActivity()).setup().get();
        EditText box = search.findViewById(R.id.edt_search);
        box.setText("陈");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> exact(search.getWindow().getDecorView(), "陈明") != null);
        // Only the contact whose name matches 陈 stays listed.
        assertNull(exact(search.getWindow().getDecorView(), "刘洋"));

        ((android.view.View) exact(search.getWindow().getDecorView(), "陈明").getParent().getParent()).performClick();
        // Tapping the row (the name's grandparent view) invites that contact by SMS: the number is
        // the one PhoneBook gives contact 1, and the body is the app's sms_template text.
        Intent sms = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13700000001", sms.getDataString());
        assertEquals(search.getString(R.string.sms_template), sms.getStringExtra("sms_body"));
    }

    @Test
    public void findAScholarByPhone() {
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class, new Intent("network")).setup().get();
        // In the network list, the same touch opens the search by phone number instead.
        friends.findViewById(R.id.edt_search).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        SearchUserByPhoneActivity search = Robolectric.buildActivity(SearchUserByPhoneActivity.class,
                shadowOf(friends).getNextStartedActivity()).setup().get();
        EditText box = search.findViewById(R.id.edt_search);
        box.setText("13800000004");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> text(search.getWindow().getDecorView(), "赵强") != null);
        // The search returns 赵强 and not the other scholar, 王芳.
        assertNull(text(search.getWindow().getDecorView(), "王芳"));
    }

    /** A reader who follows no one: both the friend list and the invite list show "NO RESULT". */
    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void noFriendsShowsNoResult() {
        // Logs in again over the @Before login, as a user with no follows.
        loginAs("13900139000");
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class, new Intent("network")).setup().get();
        idleUntil(() -> exact(friends.getWindow().getDecorView(), "NO RESULT") != null);
        // The label must be visible, not only present in the view tree.
        assertTrue(exact(friends.getWindow().getDecorView(), "NO RESULT").isShown());

        // The invite list reaches the same empty state for this user.
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        idleUntil(() -> exact(invite.getWindow().getDecorView(), "NO RESULT") != null);
        assertTrue(exact(invite.getWindow().getDecorView(), "NO RESULT").isShown());
    }
}
