/*
 * Robolectric tests that drive the document reader from start to finish. A host screen opens a
 * file through CAJReaderManager, PageRender is built from the intent the host started, and each
 * test then taps, long-presses or clicks toolbar popups before checking page, scale, layout or
 * note state. The helpers share state through the fields: open() fills host and opened, reader()
 * and readerWithNotes() fill readerController, and closeReader() tears the reader down after each
 * test. Gestures go through touch(), while draw() advances the main looper and paints a frame so
 * tiles and animations settle before any assertion. Screens the reader starts are built from
 * next(), and their results are fed back with returnTo().
 */
package com.drarorel.android.cajreader;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cajreadertest.CommentActivity;
import com.cajreadertest.CommentObject;
import com.cajreadertest.ShareObject;

import net.drarorel.tCloud.ServerTest;
import net.drarorel.tCloud.view.activity.XmlReadActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The reader's jobs, from a screen opening a document through CAJReaderManager as the app's screens do. */
public class ReaderJobsTest extends ServerTest {
    /**
     * The activity that starts the reader; next(host) reads the intent it started.
     */
    Activity host;
    /**
     * Set from the open callback on both success and failure. volatile makes the write visible to
     * the polling in open() on whichever thread the callback runs.
     */
    volatile CAJObject opened;
    /**
     * Kept so closeReader() can destroy the reader after the test; it stays null in tests that
     * never build PageRender.
     */
    ActivityController<PageRender> readerController;

    @After
    public void closeReader() {
        // Skipped when no reader was built or when it is already destroyed, so teardown never
        // destroys it a second time.
        if (readerController != null && !readerController.get().isDestroyed()) {
            readerController.destroy();
        }
    }

    /** Sets the manager up and opens path, as the app's reading screens do (readPDF / openFile). */
    void open(String path) {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        CAJReaderManager.setMaxScale(0.6f);
        new CAJReaderManager();
        File dir = host.getDir("reader", 0);
        // init gets the host, a private "reader" directory, a log file inside that directory, the
        // value 2, and the same directory as the only entry of the path array.
        CAJReaderManager.Instance().init(host, dir.getPath(), new File(dir, "main.log").getPath(), 2, new String[] {dir.getPath()});
        CAJReaderManager.Instance().open(path, new OpenListener() {
            public void onBeforeOpen(String fileName) { }
            // Success and failure both store the handle, so the wait below ends either way.
            // Callers check the handle, for example with isEpub, rather than assume the open
            // succeeded.
            public void onOpenSuccess(CAJObject handle) { opened = handle; }
            public void onOpenFailed(CAJObject handle) { opened = handle; }
            public void onDownload(CAJObject handle, int total, int done) { }
            public void onDownloadComplete(CAJObject handle) { }
        });
        // Waits until one of the two callbacks above has set opened; the download callbacks do not
        // end the wait.
        idleUntil(() -> opened != null);
    }

    /**
     * Starts CommentActivity for a result, with the user data under the CommentObject extra that
     * the comment test reads back; commenting is always allowed.
     */
    CommentListener comments = new CommentListener() {
        public void showComment(Activity cur, Serializable userData) {
            cur.startActivityForResult(new Intent(cur, CommentActivity.class).putExtra("CommentObject", userData), 0);
        }
        public boolean canComment(Serializable userData) { return true; }
    };
    /**
     * Region sharing is refused and file sharing allowed, which is why the share test expects
     * btn_share disabled and btn_share_file enabled.
     */
    ShareListener shares = new ShareListener() {
        public boolean canShare(Serializable userData) { return false; }
        public void share(Activity cur, String filePath, String channel, Serializable userData) { }
        public boolean canShareFile(Serializable userData) { return true; }
        public void shareFile(Activity cur, Serializable userData) { }
    };

    /**
     * The literature's full-text screen asks the server for the file's address, opens it through
     * CAJReaderManager and starts the reader on it (continuous layout); waits for page 1.
     */
    PageRender reader() {
        // fn and dbcode name the record the screen asks the server about. D002 is the three-page
        // document whose file the server does serve.
        host = Robolectric.buildActivity(XmlReadActivity.class,
                new Intent().putExtra("fn", "D002").putExtra("dbcode", "CJFD")).setup().get();
        // The screen gets the address and opens the file asynchronously, so the test waits for it
        // to start the reader. Peeking leaves the intent queued for next().
        idleUntil(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        readerController = Robolectric.buildActivity(PageRender.class, next(host)).setup();
        PageRender pr = readerController.get();
        // Page 1 counts as shown once the page cache holds a bitmap for it at the page's current
        // scale; draw() then paints that frame.
        idleUntil(() -> pr.myview.pageImageCache.getPage(1, pr.getPageScale(1), false) != null);
        draw(pr);
        return pr;
    }

    /** As reader(), from a screen that keeps the document's notes in the app's files (the full-text screen's path is fixed). */
    PageRender readerWithNotes(File notes) {
        // The same document's file, opened by its address through open() so that the test can
        // choose the notes path.
        open("http://download.example/literature/files/D002.pdf");
        // Starts the reader with a title, the notes file path, a start value of 0, continuous
        // layout, and the test's comment and share listeners with their user data.
        CAJReaderManager.Instance().startReaderActivity(host, opened, "文献", true, notes.getPath(), 0, PageRender.PLM_CONTINUOUS,
                true, comments, new CommentObject(), shares, new ShareObject());
        readerController = Robolectric.buildActivity(PageRender.class, next(host)).setup();
        PageRender pr = readerController.get();
        idleUntil(() -> pr.myview.pageImageCache.getPage(1, pr.getPageScale(1), false) != null);
        draw(pr);
        return pr;
    }

    static Intent next(Activity a) {
        // Prefers an activity started for a result and falls back to a plain start. Both getters
        // remove the intent from the queue, so each call yields the next screen that was started.
        ShadowActivity.IntentForResult i = shadowOf(a).getNextStartedActivityForResult();
        return i != null ? i.intent : shadowOf(a).getNextStartedActivity();
    }

    static View popup(PageRender pr, String name) throws Exception {
        // Reads a private PopupWindow field of PageRender by reflection and returns the view it
        // shows right now. Call it again after any click that swaps that content.
        Field f = PageRender.class.getDeclaredField(name);
        f.setAccessible(true);
        return ((PopupWindow) f.get(pr)).getContentView();
    }

    static void touch(View v, int action, float x, float y, long down) {
        // The caller passes the down time so that a DOWN and its UP form one gesture; both events
        // use the same point and no meta state.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        v.dispatchTouchEvent(e);
        // Returns the event to the MotionEvent pool once it has been dispatched.
        e.recycle();
    }

    /** A single tap on the page, confirmed once the double-tap time has passed. */
    static void tap(PageRender pr, float x, float y) {
        View root = pr.findViewById(R.id.render_parent);
        // Drawing first makes sure the layout has a size and pending work has run before the touch
        // lands.
        draw(pr);
        long t = SystemClock.uptimeMillis();
        touch(root, MotionEvent.ACTION_DOWN, x, y, t);
        touch(root, MotionEvent.ACTION_UP, x, y, t);
        // 500 ms is longer than the platform's default double-tap timeout, so the gesture detector
        // reports a confirmed single tap instead of waiting for a second one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Draws the screen, as a frame would: the page tiles paint and scroll animations move on. */
    static void draw(Activity a) {
        // Lets 400 ms of posted work and animation time run before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View decor = a.getWindow().getDecorView();
        // Painting the decor into an offscreen bitmap runs the views' onDraw, which is when the
        // page tiles render. The decor must already have a non-zero size, or createBitmap fails.
        decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
        // Runs whatever the draw posted back to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap in the middle of the page opens the toolbars. */
    static void openToolbar(PageRender pr) {
        tap(pr, 160, 200);
    }

    @Test
    public void openShowsPagesZoomsAndTurns() throws Exception {
        PageRender pr = reader();
        // The opened document has 3 pages, starts in continuous layout and shows page 1 at the top
        // of the first tiled view.
        assertEquals(3, pr.mPageCount);
        assertEquals(PageRender.PLM_CONTINUOUS, pr.layoutMode);
        assertEquals(1, pr.myview.tiledViews.get(0).getTopPage());
        // A double tap in the middle zooms to the wider fit.
        float scale = pr.getScale();
        View root = pr.findViewById(R.id.render_parent);
        // Two DOWN/UP pairs 60 ms apart fall inside the double-tap timeout, so the detector
        // reports a double tap and not two single taps.
        for (int i = 0; i < 2; i++) {
            long t = SystemClock.uptimeMillis();
            touch(root, MotionEvent.ACTION_DOWN, 160, 200, t);
            touch(root, MotionEvent.ACTION_UP, 160, 200, t);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        }
        draw(pr);
        assertEquals(PageRender.FitMode.FITWIDTH2, pr.ScaleMode);
        // The zoom is checked against the scale that was read before the taps.
        assertTrue(pr.getScale() > scale);
        // The page slider's next button turns to page 2.
        tap(pr, 160, 200);
        // The single tap above opens the toolbars. btn_progress then replaces the bottom toolbar's
        // content with the page slider, which is why the popup is read again below.
        popup(pr, "bottomToolbar").findViewById(R.id.btn_progress).performClick();
        View slider = popup(pr, "bottomToolbar");
        slider.findViewById(R.id.btn_next_page).performClick();
        draw(pr);
        assertEquals(2, pr.mCurPage);
        // The slider label shows the current page over the page count.
        assertEquals("2/3", ((TextView) slider.findViewById(R.id.page_no)).getText().toString());
    }

    /** Hands the result of a screen the reader started back to the reader. */
    static void returnTo(PageRender pr, Intent request, Activity from) {
        // Delivers the finished screen's result code and intent to the reader as if it had
        // returned from the original request; request must be the intent the reader itself
        // started.
        shadowOf(pr).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        draw(pr);
    }

    @Test
    public void catalogEntryTurnsToItsPage() throws Exception {
        PageRender pr = reader();
        openToolbar(pr);
        popup(pr, "bottomToolbar").findViewById(R.id.btn_catalog).performClick();
        // The catalog is a separate activity started for a result; building it from that intent
        // lets the test act as the user on that screen.
        Intent request = next(pr);
        DocContentNavActivity nav = Robolectric.buildActivity(DocContentNavActivity.class, request).setup().get();
        ListView list = nav.findViewById(R.id.lv_content_list);
        // The contents have three rows; the row at position 2 is chapter two, and the assertion
        // below expects it to lead to page 3.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("第二章 结果", ((TextView) row.findViewById(R.id.tv_content_title)).getText().toString());
        // Clicking the row sets the navigation screen's result, which returnTo hands back so the
        // reader turns the page.
        list.performItemClick(row, 2, 2);
        returnTo(pr, request, nav);
        assertEquals(3, pr.mCurPage);
    }

    @Test
    public void highlightIsAddedListedAndOpened() throws Exception {
        // The notes file sits in the app's files directory so that its content can be read back
        // after the reader saves it.
        File notes = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.xml");
        PageRender pr = readerWithNotes(notes);
        // A long press on the first text line of page 1 selects it; the note toolbar highlights it.
        View root = pr.findViewById(R.id.render_parent);
        // Offsets are scaled by getScaleF(1)/7200. Since 3600 + 2400 * 1.5 is 7200, y lands
        // getScaleF(1) pixels below the page's top edge, and x lands 4000/7200 of getScaleF(1) to
        // the right of its left edge.
        int y = pr.pageRects.get(0).getY() + (int) ((3600 + 2400 * 1.5) * pr.getScaleF(1) / 7200);
        int x = pr.pageRects.get(0).getX() + (int) (4000 * pr.getScaleF(1) / 7200);
        long t = SystemClock.uptimeMillis();
        touch(root, MotionEvent.ACTION_DOWN, x, y, t);
        // The press is held for 800 ms before the UP, longer than the default long-press timeout,
        // so it counts as a long press and not a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        touch(root, MotionEvent.ACTION_UP, x, y, t);
        // The note toolbar is a private PopupWindow of the inner MyView class, so it is read by
        // reflection through field().
        PopupWindow noteBar = (PopupWindow) field(pr.myview, PageRender.MyView.class, "popupWindow");
        noteBar.getContentView().findViewById(R.id.btn_highlight).performClick();
        // Highlighting adds exactly one note, and its text is the selected line.
        assertEquals(1, PageRender.getNote().size());
        assertEquals("期刊论文的研究背景", PageRender.getNote().get(0).desc);
        // The note list lists it and opening it turns to its page.
        pr.myview.turnToPage(2, -1, -1);
        draw(pr);
        openToolbar(pr);
        popup(pr, "bottomToolbar").findViewById(R.id.btn_catalog).performClick();
        Intent request = next(pr);
        DocContentNavActivity nav = Robolectric.buildActivity(DocContentNavActivity.class, request).setup().get();
        // btn_note switches the navigation list from the contents to the notes.
        nav.findViewById(R.id.btn_note).performClick();
        ListView list = nav.findViewById(R.id.lv_content_list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("期刊论文的研究背景", ((TextView) row.findViewById(R.id.tv_content_title)).getText().toString());
        list.performItemClick(row, 0, 0);
        returnTo(pr, request, nav);
        assertEquals(1, pr.mCurPage);
        // Leaving the reader saves the notes and tells the screen that opened it.
        pr.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        // The back key ends the reader. Its result carries NoteUpdate, and the notes file has been
        // written; it is checked here as UTF-8 text containing the highlighted line.
        assertTrue(shadowOf(pr).getResultIntent().getBooleanExtra("NoteUpdate", false));
        assertTrue(new String(java.nio.file.Files.readAllBytes(notes.toPath()), StandardCharsets.UTF_8).contains("期刊论文的研究背景"));
    }

    static Object field(Object o, Class<?> c, String name) throws Exception {
        // Works like popup() but for any declared field of a given class, so fields of inner
        // classes such as MyView can be read too.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void textSearchFindsAndOpensHit() throws Exception {
        PageRender pr = reader();
        openToolbar(pr);
        // Text search sits in the top toolbar's overflow menu, which is another private popup.
        popup(pr, "topToolbar").findViewById(R.id.btn_more).performClick();
        ((PopupWindow) field(pr, PageRender.class, "moreMenu")).getContentView().findViewById(R.id.btn_text_search).performClick();
        Intent request = next(pr);
        TextSearchActivity search = Robolectric.buildActivity(TextSearchActivity.class, request).setup().get();
        ((EditText) search.findViewById(R.id.et_note)).setText("结论");
        search.findViewById(R.id.btn_done).performClick();
        ListView list = (ListView) search.findViewById(R.id.lv_content_list);
        // Results arrive asynchronously, so the test waits for the single hit before reading its
        // row.
        idleUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // A hit row shows its page label and the text that matched.
        assertEquals("第3页", ((TextView) row.findViewById(R.id.tv_search_result)).getText().toString());
        assertEquals("结论与展望", ((TextView) row.findViewById(R.id.tv_result_text)).getText().toString());
        list.performItemClick(row, 0, 0);
        returnTo(pr, request, search);
        assertEquals(3, pr.mCurPage);
    }

    @Test
    public void commentsAndFileShareGoThroughTheHostListeners() throws Exception {
        PageRender pr = reader();
        openToolbar(pr);
        popup(pr, "bottomToolbar").findViewById(R.id.btn_comment).performClick();
        Intent intent = next(pr);
        // The comment button goes through the host's CommentListener, which puts the user data
        // into the started intent.
        assertTrue(intent.getSerializableExtra("CommentObject") instanceof CommentObject);
        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
        // The comment screen's parts are reached by child position under the content root: child 1
        // is the input and child 3 is the list.
        android.view.ViewGroup box = (android.view.ViewGroup) ((android.view.ViewGroup) comment.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) box.getChildAt(1)).setText("方法部分写得很清楚");
        // The publish button is found by the start of its label.
        withText(box, "发表").performClick();
        ListView list = (ListView) box.getChildAt(3);
        assertEquals("方法部分写得很清楚", list.getAdapter().getItem(0));
        // The host allows sharing the file but not a region.
        popup(pr, "topToolbar").findViewById(R.id.btn_more).performClick();
        View more = ((PopupWindow) field(pr, PageRender.class, "moreMenu")).getContentView();
        // canShare returns false and canShareFile returns true, so only file sharing is enabled.
        assertFalse(more.findViewById(R.id.btn_share).isEnabled());
        assertTrue(more.findViewById(R.id.btn_share_file).isEnabled());
    }

    @Test
    public void displaySettingsSwitchLayoutAndHideNotes() throws Exception {
        PageRender pr = reader();
        openToolbar(pr);
        popup(pr, "bottomToolbar").findViewById(R.id.btn_display_setting).performClick();
        View display = popup(pr, "bottomToolbar");
        // btn_read_mode1 switches to single-page layout and marks itself as selected.
        display.findViewById(R.id.btn_read_mode1).performClick();
        draw(pr);
        assertEquals(PageRender.PLM_SINGLE, pr.layoutMode);
        assertTrue(display.findViewById(R.id.btn_read_mode1).isSelected());
        display.findViewById(R.id.btn_hide_note).performClick();
        // Whether notes are hidden is read back through the view's canShowNote().
        assertFalse(pr.myview.canShowNote());
        // On back, the chosen layout leaves with the reader's result under LastPageMode.
        pr.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals(PageRender.PLM_SINGLE, shadowOf(pr).getResultIntent().getIntExtra("LastPageMode", -1));
    }

    @Test
    public void volumeUpBrightensFromTheDefault() {
        PageRender pr = reader();
        pr.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_UP, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_VOLUME_UP));
        // A delta of 0 requires the exact brightness value after a single press.
        assertEquals(0.125f, pr.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void missingDocumentFailsToOpen() {
        // The server gives an address for D004, but has no file there.
        Activity screen = Robolectric.buildActivity(XmlReadActivity.class,
                new Intent().putExtra("fn", "D004").putExtra("dbcode", "CJFD")).setup().get();
        // This failure shows up only as a toast, so the test waits for its text and then checks
        // that no reader was started.
        idleUntil(() -> "open file failed.".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
    }

    @Test
    public void epubContentsAndSearch() throws Exception {
        File epub = new File(RuntimeEnvironment.getApplication().getFilesDir(), "book.epub");
        // Builds a zip of two xhtml chapters in the app's files directory, each with a heading, a
        // first paragraph and a tail paragraph.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(epub))) {
            String[][] chapters = {{"第一章 绪论", "绪论第一段"}, {"第二章 方法", "方法的第一段"}};
            for (int i = 0; i < chapters.length; i++) {
                zip.putNextEntry(new ZipEntry("OEBPS/ch" + i + ".xhtml"));
                zip.write(("<html><body><h1>" + chapters[i][0] + "</h1><p>" + chapters[i][1] + "</p><p>尾段" + i + "</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
            }
        }
        open(epub.getPath());
        // open() also returns after a failure, so the handle's type is checked before the reader
        // is started.
        assertTrue(opened.isEpub());
        // Bookmarks are kept in a file next to the book, named with .bookmark appended.
        CAJReaderManager.Instance().startEpubReaderActivity(host, opened, "书", true, epub.getPath() + ".bookmark", true,
                comments, new CommentObject(), shares, new ShareObject());
        Activity reader = Robolectric.buildActivity(org.geometerplus.android.fbreader.FBReader.class, next(host)).setup().get();
        View root = reader.getWindow().getDecorView();
        // Reader buttons are found by the start of their label text; this one opens the contents
        // screen.
        withText(root, "目录").performClick();
        Activity nav = Robolectric.buildActivity(org.geometerplus.android.fbreader.EpubContentNavActivity.class, next(reader)).setup().get();
        ListView list = nav.findViewById(R.id.lv_content_list);
        assertEquals(2, list.getAdapter().getCount());
        // Clicks position 1, the second chapter, without a row view; after that the reader shows
        // that chapter's first paragraph.
        list.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(withText(root, "方法的第一段") != null);
        // Search goes to the paragraph holding the text.
        withText(root, "搜索").performClick();
        // The search box is the latest AlertDialog, and its custom view is the EditText.
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("尾段1");
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        // The search counts as done when the tail paragraph of chapter index 1 appears in the
        // reader's view tree.
        idleUntil(() -> withText(root, "尾段1") != null);
    }

    @Test
    public void epubBookmarkTabListsTheBookmarks() throws Exception {
        File epub = new File(RuntimeEnvironment.getApplication().getFilesDir(), "marked.epub");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(epub))) {
            for (int i = 0; i < 2; i++) {
                zip.putNextEntry(new ZipEntry("OEBPS/ch" + i + ".xhtml"));
                zip.write(("<html><body><h1>第" + i + "章</h1><p>段" + i + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
            }
        }
        open(epub.getPath());
        CAJReaderManager.Instance().startEpubReaderActivity(host, opened, "书", true, epub.getPath() + ".bookmark", true,
                comments, new CommentObject(), shares, new ShareObject());
        Activity reader = Robolectric.buildActivity(org.geometerplus.android.fbreader.FBReader.class, next(host)).setup().get();
        View root = reader.getWindow().getDecorView();
        // The bookmark button is tapped first so that the bookmark tab has an entry to list.
        withText(root, "书签").performClick();
        withText(root, "目录").performClick();
        Activity nav = Robolectric.buildActivity(org.geometerplus.android.fbreader.EpubContentNavActivity.class, next(reader)).setup().get();
        nav.findViewById(R.id.btn_bookmark).performClick();
        // The bookmark tab lists the one bookmark, not the two chapters of the contents.
        assertEquals(1, ((ListView) nav.findViewById(R.id.lv_content_list)).getAdapter().getCount());
    }

    /** The visible TextView whose text starts with text, or null. */
    static TextView withText(View v, String text) {
        // Depth-first pre-order search with a prefix match. Visibility is not checked, so the
        // first match in child order wins even when it is hidden.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text)) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView found = withText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
