/*
 * Drives the live module's screens end to end under Robolectric: each test logs in, builds a
 * screen, types and clicks on its views, and polls with idleUntil until the server's answers reach
 * the screen. The static helpers are shared by all tests: find and shows look a text up in the
 * view tree, next takes the next started intent and builds the screen it names, and search goes
 * from the home screen to a search screen with a typed word. Some tests also check the server's
 * stored state or the IM conversation afterwards.
 */
package com.drarorel.android.live.mvp.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarorel.android.live.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;

import net.drarorel.tCloud.ServerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live module's jobs, each from LiveHomeActivity (or the screen it opens) against the stand-in server. */
public class LiveJobsTest extends ServerTest {

    /**
     * Searches depth-first in child order and returns the first TextView whose text contains the
     * given text as a substring, or null. isShown also requires every ancestor to be visible, so
     * hidden pages and rows are skipped.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /**
     * Takes the next started intent from the shadow, which also removes it, and asserts that it
     * names the expected class. It then builds that activity from the same intent, so the extras
     * reach it.
     */
    static <T extends AppCompatActivity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    /**
     * Returns as soon as the search is submitted; callers wait for the results themselves with
     * idleUntil.
     */
    static SearchActivity search(String word) {
        LiveHomeActivity home = Robolectric.buildActivity(LiveHomeActivity.class).setup().get();
        home.findViewById(R.id.ivSearch).performClick();
        SearchActivity s = next(home, SearchActivity.class);
        ((EditText) s.findViewById(R.id.etKey)).setText(word);
        s.findViewById(R.id.tvRight).performClick();
        return s;
    }

    @Test
    public void browseRecommendedAndSearch() {
        loginAs("13800138000");
        LiveHomeActivity home = Robolectric.buildActivity(LiveHomeActivity.class).setup().get();
        // Both recommended titles must show before the banner is checked, because the home lists
        // fill in only after the server answers.
        idleUntil(() -> shows(home, "期刊投稿经验分享") && shows(home, "同行评审答疑"));
        assertTrue(((com.bigkoo.convenientbanner.ConvenientBanner<?>) home.findViewById(R.id.convenientBanner)).getViewPager().getAdapter().getCount() > 0);
        SearchActivity s = search("写作");
        idleUntil(() -> shows(s, "学术论文写作规范"));
        // A title without the search word must be absent, so the list holds filtered results and
        // not every live.
        assertTrue(!shows(s, "期刊投稿经验分享"));
    }

    @Test
    public void openReplayWithAnchorAndComments() {
        loginAs("13800138000");
        SearchActivity s = search("写作");
        // Once the title shows, the row two levels above its TextView is clicked; a change in how
        // the row layout is nested moves that row.
        idleUntil(() -> shows(s, "学术论文写作规范"));
        ((View) find(s.getWindow().getDecorView(), "学术论文写作规范").getParent().getParent()).performClick();
        ContentActivity room = next(s, ContentActivity.class);
        idleUntil(() -> shows(room, "讲得很清楚，谢谢老师"));
        EditText comment = room.findViewById(R.id.etChat);
        comment.setText("期待下一期");
        room.findViewById(R.id.sendMes).performClick();
        // The emptied input box is taken as the sign that the send went through; only then is the
        // list checked for the new comment beside the old one.
        idleUntil(() -> comment.getText().length() == 0);
        idleUntil(() -> shows(room, "期待下一期") && shows(room, "讲得很清楚，谢谢老师"));
    }

    /** Opens live room L001 and waits for this user's entry message, which shows once the room's group is joined. */
    static ActivityController<ContentActivity> enterL001() {
        Intent i = new Intent().putExtra("key_fragment", 1).putExtra("key_uid", "L001").putExtra("roomType", 1);
        ActivityController<ContentActivity> c = Robolectric.buildActivity(ContentActivity.class, i).setup();
        idleUntil(() -> shows(c.get(), "进入房间"));
        return c;
    }

    /** Sends a chat message in the room and waits for it to show in the list. */
    static void say(ContentActivity room, String text) {
        ((EditText) room.findViewById(R.id.etChat)).setText(text);
        room.findViewById(R.id.sendMes).performClick();
        idleUntil(() -> shows(room, text));
    }

    @Test
    public void chatInLiveRoom() {
        loginAs("13800138000");
        ContentActivity room = enterL001().get();
        say(room, "老师好");
        // The last message sent in the room's group conversation is the one just typed, and its
        // first element is read as a text element.
        int sent = TIMManager.getInstance().getConversation(TIMConversationType.Group, "group-L001").getSentMessages().size();
        assertTrue(((TIMTextElem) TIMManager.getInstance().getConversation(TIMConversationType.Group, "group-L001")
                .getSentMessages().get(sent - 1).getElement(0)).getText().contains("老师好"));
    }

    @Test
    public void chatWorksWhenTheRoomIsEnteredAgain() {
        loginAs("13800138000");
        // The first screen goes through its whole teardown before the room is entered a second
        // time.
        enterL001().pause().stop().destroy();
        // The account is a member of the room's group already, and the IM answers the join so.
        say(enterL001().get(), "再来请教");
    }

    @Test
    public void liveRoomSurvivesRecreation() {
        loginAs("13800138000");
        ActivityController<ContentActivity> c = enterL001();
        // recreate rebuilds the activity inside the same controller, so c.get() below returns the
        // new instance, and the entry message must show again there.
        c.recreate();
        idleUntil(() -> shows(c.get(), "进入房间"));
    }

    @Test
    public void reservationRoomShowsItsTitleAndTimeAndCloses() {
        loginAs("13800138000");
        // Uses the same extras as enterL001, but for L003 with roomType 0; this screen shows the
        // room's title and reservation time.
        Intent i = new Intent().putExtra("key_fragment", 1).putExtra("key_uid", "L003").putExtra("roomType", 0);
        ActivityController<ContentActivity> c = Robolectric.buildActivity(ContentActivity.class, i).setup();
        idleUntil(() -> shows(c.get(), "标题：同行评审答疑"));
        assertEquals("预约时间：2030-06-01 10:00", ((TextView) c.get().findViewById(R.id.iTime)).getText().toString());
        c.get().findViewById(R.id.ivBack).performClick();
        // Back finishes the activity, and the controller's remaining lifecycle steps are run
        // afterwards.
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void openReservedLive() {
        loginAs("13800138000");
        LiveHomeActivity home = Robolectric.buildActivity(LiveHomeActivity.class).setup().get();
        // Clicking the reserved live's row on the home list, again two levels above its title,
        // opens the reservation screen.
        idleUntil(() -> shows(home, "同行评审答疑"));
        ((View) find(home.getWindow().getDecorView(), "同行评审答疑").getParent().getParent()).performClick();
        RoomReservationActivity r = next(home, RoomReservationActivity.class);
        idleUntil(() -> shows(r, "预约时间：2030-06-01 10:00"));
    }

    @Test
    public void myLivesListAndDelete() {
        // A second account is used; its settings screen shows the status text checked below.
        loginAs("13900139000");
        LiveHomeActivity home = Robolectric.buildActivity(LiveHomeActivity.class).setup().get();
        home.findViewById(R.id.ivRight).performClick();
        LiveSettingActivity set = next(home, LiveSettingActivity.class);
        assertTrue(shows(set, "未通过"));
        set.findViewById(R.id.myLiveLayout).performClick();
        ContentActivity mine = next(set, ContentActivity.class);
        // The delete button is in the row three levels above the title's TextView.
        idleUntil(() -> shows(mine, "学术论文写作规范"));
        ((View) find(mine.getWindow().getDecorView(), "学术论文写作规范").getParent().getParent().getParent())
                .findViewById(R.id.btnDelete).performClick();
        // Waits until the server's stored lives no longer hold L002, then until the list has
        // reloaded to two rows.
        idleUntil(() -> server.state().find("live", "lives", "liveId", "L002") == null);
        com.jude.easyrecyclerview.EasyRecyclerView list = mine.findViewById(R.id.recyclerView);
        idleUntil(() -> ((com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<?>) list.getRecyclerView().getAdapter()).getCount() == 2);
    }

    @Test
    public void realNameCheck() throws Exception {
        loginAs("13900139000");
        LiveHomeActivity home = Robolectric.buildActivity(LiveHomeActivity.class).setup().get();
        home.findViewById(R.id.fab).performClick();
        AuthenticationActivity auth = next(home, AuthenticationActivity.class);
        java.io.File photo = java.io.File.createTempFile("idcard", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // A three-byte temp file is handed straight to onActivityResult with request code 573, as
        // if a picker had returned it.
        auth.onActivityResult(573, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
        ((EditText) auth.findViewById(R.id.etUsername)).setText("王学者");
        ((EditText) auth.findViewById(R.id.idCard)).setText("110101199001011234");
        auth.findViewById(R.id.tvLogin).performClick();
        idleUntil(auth::isFinishing);
        // The result is checked on the server's stored account, because the screen has already
        // finished.
        assertEquals("2", net.drarorel.stubserver.AccountEndpoints.byToken(server.state(), "token-10002").get("realNameAuthen").getAsString());
    }

    @Test
    public void createAndBroadcastLive() throws Exception {
        loginAs("13800138000");
        LiveHomeActivity home = Robolectric.buildActivity(LiveHomeActivity.class).setup().get();
        home.findViewById(R.id.fab).performClick();
        LiveInfoActivity info = next(home, LiveInfoActivity.class);
        ((EditText) info.findViewById(R.id.live_title)).setText("投稿系统使用说明");
        ((EditText) info.findViewById(R.id.live_abstract)).setText("新版系统的投稿步骤");
        // The cover goes through the same direct onActivityResult route as the ID photo.
        java.io.File cover = java.io.File.createTempFile("cover", ".png");
        java.nio.file.Files.write(cover.toPath(), new byte[]{1, 2, 3});
        info.onActivityResult(573, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(cover)));
        info.findViewById(R.id.ivRight).performClick();
        // peek leaves the intent in place, so next() below can still take it.
        idleUntil(() -> shadowOf(info).peekNextStartedActivity() != null);
        LivePublisherActivity pub;
        synchronized (server.state()) {
            // As on a device, the room's details are answered only after the screen's first frame (its pages attached).
            pub = next(info, LivePublisherActivity.class);
        }
        // Waits until the publisher has created its client and the client reports that it is
        // streaming.
        idleUntil(() -> pub.resClient != null && pub.resClient.isStreaming());
        assertTrue(pub.resClient.getRtmpAddr().startsWith("rtmp://push.example/app/L"));
        SearchActivity s = search("使用说明");
        idleUntil(() -> shows(s, "投稿系统使用说明"));
        View row = (View) find(s.getWindow().getDecorView(), "投稿系统使用说明").getParent().getParent();
        // The new live then appears in search, and its row shows the status label checked here.
        assertEquals("直播", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
    }
}
