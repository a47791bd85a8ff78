/*
 * Walks the topic-group screens against the shared test server. The flows are group info and
 * joining, the discussion list, posting an opinion or a document, forwarding a group as a moment,
 * creating a group with a cover, and the settings page. The settings page covers dissolving,
 * quitting, members, permission and QR code. Each test builds the activities directly with the
 * extras they read, and drives them through views. It then waits until the server's stored
 * "scholar" data shows the change. Helpers build a group entity with fixed fields and read a
 * group's member list from that state.
 */
package net.drarorel.tCloud.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.drarorel.network.api.response.entities.TopicGroupEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.view.widget.TitleBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import static net.drarorel.tCloud.view.activity.ScholarScreens.exact;
import static net.drarorel.tCloud.view.activity.ScholarScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Topic groups: info and join, the discussion and a new opinion, and the creator dissolving a group. */
public class TopicDetailActivityTest extends ServerTest {

    /**
     * Every test starts as the 13800138000 account; memberQuitsAGroupHeDidNotCreate logs in again
     * as another account on top of this.
     */
    @Before
    public void login() {
        loginAs("13800138000");
    }

    /**
     * The entity is parsed from JSON, so only the fields given here are set. The creator is always
     * "u2", isJoin is "1", and the icon address is built from the id, e.g. "g1" gives
     * ".../topic/g1.png".
     */
    private static TopicGroupEntity group(String id, String title) {
        return new Gson().fromJson("{\"topicId\":\"" + id + "\",\"userId\":\"u2\",\"topicTitle\":\"" + title + "\",\"topicIcon\":\"http://img.example/topic/" + id + ".png\",\"isJoin\":\"1\"}", TopicGroupEntity.class);
    }

    /**
     * Returns the group's members array as JSON text. Callers search it for a quoted id such as
     * "\"10001\"", so that an id merely containing those digits does not match.
     */
    private static String members(String id) {
        return server.state().find("scholar", "topicGroups", "topicId", id).get("members").toString();
    }

    @Test
    public void joinAGroupThenPostAnOpinion() {
        TopicInfoActivity info = Robolectric.buildActivity(TopicInfoActivity.class,
                new Intent().putExtra("topicId", "g1")).setup().get();
        // Waiting for the title means the group info has loaded before the join button is used.
        idleUntil(() -> text(info.getWindow().getDecorView(), "机器学习前沿") != null);
        info.findViewById(R.id.btn_topic_info_join).performClick();
        // The join counts as done only once the server's member list for g1 holds the id "10001".
        idleUntil(() -> members("g1").contains("\"10001\""));

        // TOPIC_JOINED true opens the discussion as a member, so the existing opinions are listed.
        Intent open = new Intent().putExtra("TOPIC_JOINED", true).putExtra("TOPIC_GROUP_ENTITY", group("g1", "机器学习前沿"));
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, open).setup().get();
        idleUntil(() -> text(detail.getWindow().getDecorView(), "大模型的可解释性值得关注。") != null);

        OpinionCreatingActivity post = Robolectric.buildActivity(OpinionCreatingActivity.class,
                new Intent().putExtra("topic_group", group("g1", "机器学习前沿"))).setup().get();
        ((EditText) post.findViewById(R.id.edit_opinion_content)).setText("可解释性是关键");
        // exact finds the view whose text is the publish label; clicking it sends the opinion, and
        // the activity finishes after the server answers.
        exact(post.getWindow().getDecorView(), post.getString(R.string.text_publish)).performClick();
        idleUntil(post::isFinishing);
        // The new opinion is checked in the server's stored discussions, not only by the screen
        // closing.
        idleUntil(() -> server.state().list("scholar", "discussions").toString().contains("可解释性是关键"));
    }

    @Test
    public void forwardAGroupAsAMoment() {
        TopicDetailActivity detail = Robolectric.buildActivity(TopicDetailActivity.class, new Intent()
                .putExtra("TOPIC_JOINED", true).putExtra("TOPIC_GROUP_ENTITY", group("g1", "机器学习前沿"))).setup().get();
        TitleBar bar = detail.findViewById(R.id.base_titlebar);
        ((ViewGroup) bar.getChildAt(2)).getChildAt(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag("share_topic").performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.share_tcloud_view).performClick();
        // The share board's in-app share starts PublishMomentActivity; its intent is taken from
        // the application, since the popup started it.
        PublishMomentActivity forward = Robolectric.buildActivity(PublishMomentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ((EditText) forward.findViewById(R.id.edit_opinion_content)).setText("欢迎加入");
        exact(forward.getWindow().getDecorView(), "发布").performClick();
        idleUntil(forward::isFinishing);
        // The stored moment of type "forwardTopic" must point back at the forwarded group through
        // forwardId.
        assertEquals("g1", server.state().find("scholar", "moments", "topicType", "forwardTopic").get("forwardId").getAsString());
    }

    @Test
    public void postADocumentToAGroup() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "review.pdf");
        // Only a PDF header is written; the upload takes the file by path and name, so the content
        // need not be a real document.
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        OpinionCreatingActivity post = Robolectric.buildActivity(OpinionCreatingActivity.class,
                new Intent().putExtra("topic_group", group("g4", "我的课题组"))).setup().get();
        post.findViewById(R.id.iv_post_menu_document).performClick();
        // Clicking the document icon starts a picker for a result. Feeding RESULT_OK with the
        // file's Uri back to that same request is how the activity learns of the chosen file.
        shadowOf(post).receiveResult(shadowOf(post).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        assertEquals("review.pdf", ((TextView) post.findViewById(R.id.tv_display_bar_text)).getText().toString());
        exact(post.getWindow().getDecorView(), post.getString(R.string.text_publish)).performClick();
        idleUntil(post::isFinishing);
        // The new document is expected as the first stored discussion.
        JsonObject document = server.state().list("scholar", "discussions").get(0).getAsJsonObject();
        // The title drops the extension ("review.pdf" gives "review"), while the stored file path
        // keeps the full name.
        assertEquals("review", document.get("documentTitle").getAsString());
        assertTrue(document.getAsJsonArray("discussFile").get(0).getAsString().endsWith("review.pdf"));
    }

    @Test
    public void createAGroupWithACover() {
        Uri cover = Uri.parse("content://media/pick/cover.png");
        // Registering a three-byte stream lets the content resolver open the picked cover Uri,
        // which no real provider backs.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(cover, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        CreateTopicActivity create = Robolectric.buildActivity(CreateTopicActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.edit_create_topic_title)).setText("青年学者沙龙");
        ((EditText) create.findViewById(R.id.edit_create_topic_info)).setText("交流科研心得");
        // onActivityResult is called directly with request code 1 and the cover Uri, as the image
        // picker would answer.
        create.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(cover));
        exact(create.getWindow().getDecorView(), "发布").performClick();
        idleUntil(create::isFinishing);
        JsonObject made = server.state().list("scholar", "topicGroups").get(0).getAsJsonObject();
        assertEquals("青年学者沙龙", made.get("topicTitle").getAsString());
        Intent created = shadowOf(create).getNextStartedActivity();
        // The screen opened after creation gets the new group's id from the server under the
        // "TopicId" extra.
        assertEquals(made.get("topicId").getAsString(), created.getStringExtra("TopicId"));
    }

    @Test
    public void creatorDissolvesTheGroup() {
        TopicGroupDetailActivity settings = Robolectric.buildActivity(TopicGroupDetailActivity.class,
                new Intent().putExtra("TOPIC_ID", "g4").putExtra("TOPIC_ICON", "")).setup().get();
        String dissolve = settings.getString(R.string.text_dissolve_topic_group);
        // The dissolve label appears only once the page has loaded and shows the user as creator.
        // Waiting for it ensures the click below dissolves the group rather than quitting it.
        idleUntil(() -> exact(settings.getWindow().getDecorView(), dissolve) != null);
        // The same view serves as "dissolve" for the creator and "quit" for a member.
        settings.findViewById(R.id.tv_quit_discuss).performClick();
        // Dissolving removes the whole group from the server, so looking it up by id yields null.
        idleUntil(() -> server.state().find("scholar", "topicGroups", "topicId", "g4") == null);
    }

    @Test
    public void memberQuitsAGroupHeDidNotCreate() {
        loginAs("13900139000");
        TopicGroupDetailActivity settings = Robolectric.buildActivity(TopicGroupDetailActivity.class,
                new Intent().putExtra("TOPIC_ID", "g4").putExtra("TOPIC_ICON", "")).setup().get();
        // "2人" is the member count; seeing it means the group details, and the user's member role,
        // are loaded.
        idleUntil(() -> exact(settings.getWindow().getDecorView(), "2人") != null);
        settings.findViewById(R.id.tv_quit_discuss).performClick();
        // Quitting removes only this account's id "10002" from g4's members. The group itself
        // stays, and the dissolve label never appears for a non-creator.
        idleUntil(() -> !members("g4").contains("\"10002\""));
        assertNull(exact(settings.getWindow().getDecorView(), settings.getString(R.string.text_dissolve_topic_group)));
    }

    @Test
    @Config(qualifiers = "w360dp-h1600dp")
    public void hotGroupsThenSearchAGroup() {
        TopicGroupListActivity hot = Robolectric.buildActivity(TopicGroupListActivity.class).setup().get();
        idleUntil(() -> text(hot.getWindow().getDecorView(), "#科研写作#") != null);
        // The search box on the list does not take input; a touch-down on it starts the search
        // screen, marked from=TopicGroupListActivity.
        hot.findViewById(R.id.edt_search).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent open = shadowOf(hot).getNextStartedActivity();
        assertEquals("TopicGroupListActivity", open.getStringExtra("from"));

        SearchTopicActivity search = Robolectric.buildActivity(SearchTopicActivity.class, open).setup().get();
        EditText box = search.findViewById(R.id.edt_search);
        box.setText("编辑");
        // The keyboard's search action sends the query; only groups matching "编辑" stay listed, so
        // "科研写作" must be gone.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> exact(search.getWindow().getDecorView(), "期刊编辑交流") != null);
        assertNull(exact(search.getWindow().getDecorView(), "科研写作"));
    }

    @Test
    public void creatorSeesMembersSetsPermissionAndSavesTheQr() {
        TopicGroupDetailActivity settings = Robolectric.buildActivity(TopicGroupDetailActivity.class,
                new Intent().putExtra("TOPIC_ID", "g5").putExtra("TOPIC_ICON", "")).setup().get();
        idleUntil(() -> exact(settings.getWindow().getDecorView(), "2人") != null);
        settings.findViewById(R.id.tv_person_count).performClick();
        TopicGroupMemberDisplayActivity members = Robolectric.buildActivity(TopicGroupMemberDisplayActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        idleUntil(() -> text(members.getWindow().getDecorView(), "王芳") != null);

        settings.findViewById(R.id.tv_group_authority).performClick();
        GroupPermissionSetActivity permission = Robolectric.buildActivity(GroupPermissionSetActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        permission.findViewById(R.id.ll_member_only).performClick();
        exact(permission.getWindow().getDecorView(), permission.getString(R.string.text_action_complete)).performClick();
        idleUntil(permission::isFinishing);
        // Choosing "members only" and completing stores topicAuthority "0" for g5 on the server.
        assertEquals("0", server.state().find("scholar", "topicGroups", "topicId", "g5").get("topicAuthority").getAsString());

        settings.findViewById(R.id.tv_goto_group_qr).performClick();
        GroupQrActivity qr = Robolectric.buildActivity(GroupQrActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // The QR image is set once it is ready, so the test waits for a drawable before checking
        // that the screen got g5.
        idleUntil(() -> ((ImageView) qr.findViewById(R.id.iv_group_qr)).getDrawable() != null);
        assertEquals("g5", qr.getIntent().getStringExtra("TOPIC_ID"));
    }
}
