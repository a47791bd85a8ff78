/*
 * Displays a note: the note text sits above a ProgressWebView that loads the note's document with
 * the current magazine's address, user id and role id appended. The NoteEntity comes from the
 * "NOTE_ENTITY" extra in initData and is read in setViews. On each finger lift, both
 * dispatchTouchEvent and the WebView's touch listener run the same show/hide logic. With the page
 * scrolled to the top the note text slides down into view; otherwise it slides up and is hidden.
 * The shared isShow flag makes the handler that runs first do the work and the other skip it.
 */
package net.drarorel.tCloud.view.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.drarorel.network.api.response.entities.Magazine;
import net.drarorel.network.api.response.entities.NoteEntity;
import net.drarorel.tCloud.R;
import net.drarorel.tCloud.assistant.helper.LoginUserHelp;
import net.drarorel.tCloud.view.activity.base.BaseActivity;
import net.drarorel.tCloud.view.widget.ProgressWebView;
import net.drarorel.tCloud.view.widget.TitleBar;

/**
 * 笔记查看
 */
public class NoteActivity extends BaseActivity {
    @BindView(R.id.webview)
    ProgressWebView mWebView;
    @BindView(R.id.note_text)
    TextView note_text;
    @BindView(R.id.head_title)
    TextView head_title;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.head_layout)
    RelativeLayout head_layout;
    @BindView(R.id.hd_back_layout)
    LinearLayout hd_back_layout;

    public final static int SELECT_IMAGE = 0;
    public static final int OPEN_PAGE = 1;
    public static final int CLOSE_OR_BACK = 2;

    /**
     * True while the note text is shown. Each branch checks it before animating and then flips it,
     * so an animation runs once per change of state.
     */
    private boolean isShow = false;

    private NoteEntity noteEntity;

    @OnClick(R.id.hd_back_layout)
    public void goBack(){
        finish();
    }

    @Override
    protected void initData() {
        // Cast from the serializable extra; setViews reads its fields, so it must be set before
        // that runs.
        noteEntity = (NoteEntity)getIntent().getSerializableExtra("NOTE_ENTITY");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the release of a touch is acted on; downs and moves pass straight through.
        if (ev.getAction() == MotionEvent.ACTION_UP){
            // A scroll offset of 0 means the page is at its top.
            if (mWebView.getScrollY() == 0){
                if (!isShow){
                    note_text.setVisibility(View.VISIBLE);
                    int top = note_text.getHeight();
                    int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    note_text.measure(w,h);
                    layout.measure(w,h);
                    // Y offsets are relative to the parent: the text starts 14% of the parent's
                    // height above its final place and slides down to 0 over 500 ms.
                    TranslateAnimation top_animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                                Animation.RELATIVE_TO_PARENT, 0f,
                                Animation.RELATIVE_TO_PARENT, -0.14f,
                                Animation.RELATIVE_TO_PARENT, 0f);
                    top_animation.setDuration(500);
                    top_animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    note_text.startAnimation(top_animation);

                    isShow = true;
                }
            }else {
                if (isShow){
                    // Slides from 0 to 15% of the parent's height upward. No fill-after is set, so
                    // each view returns to its laid-out place when the animation ends.
                    TranslateAnimation top_animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                                    Animation.RELATIVE_TO_PARENT, 0f,
                                    Animation.RELATIVE_TO_PARENT, 0f,
                                    Animation.RELATIVE_TO_PARENT, -0.15f);
                    top_animation.setDuration(500);
                    top_animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The text is hidden only once the slide-out ends, so it stays visible
                            // during the animation.
                            note_text.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    top_animation.setInterpolator(new AccelerateDecelerateInterpolator());
                    note_text.startAnimation(top_animation);
                    // The same animation object also moves the WebView up together with the text.
                    mWebView.startAnimation(top_animation);
                    isShow = false;
                }
            }
        }
        // Always passes the event on, so the WebView still scrolls and receives clicks.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initTitleBar(TitleBar titleBar) {

    }

    @Override
    protected void setViews() {
        // noteEntity from initData must be non-null here, since its note_content and documentUrl
        // are read directly.
        head_title.setText("查看笔记");
        note_text.setText(noteEntity.note_content);

        mWebView.getSettings().setJavaScriptEnabled(true);
        Magazine magazine = LoginUserHelp.getInstance().getCurrentMagazine();
        // Parameters are appended with '&', so documentUrl is expected to already carry a query
        // string.
        String content = noteEntity.documentUrl + "&mobileAddr=" + magazine.getMagazineUrl()
                + "&userID=" + magazine.magazineUserId + "&roleID=" + magazine.currentRoleID;
        mWebView.loadUrl(content);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });
        // Repeats the dispatchTouchEvent logic. Because that runs first on the same touch and
        // flips isShow, this listener finds the state already changed and does nothing.
        mWebView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP){
                    if (mWebView.getScrollY() == 0){
                        if (!isShow){
                            note_text.setVisibility(View.VISIBLE);
                            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                            note_text.measure(w,h);
                            layout.measure(w,h);
                            TranslateAnimation top_animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                                    Animation.RELATIVE_TO_PARENT, 0f,
                                    Animation.RELATIVE_TO_PARENT, -0.14f,
                                    Animation.RELATIVE_TO_PARENT, 0f);
                            top_animation.setDuration(500);
                            top_animation.setInterpolator(new AccelerateDecelerateInterpolator());
                            note_text.startAnimation(top_animation);

                            isShow = true;
                        }
                    }else {
                        if (isShow){
                            TranslateAnimation top_animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                                    Animation.RELATIVE_TO_PARENT, 0f,
                                    Animation.RELATIVE_TO_PARENT, 0f,
                                    Animation.RELATIVE_TO_PARENT, -0.15f);
                            top_animation.setDuration(500);
                            top_animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    note_text.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            top_animation.setInterpolator(new AccelerateDecelerateInterpolator());
                            note_text.startAnimation(top_animation);
                            mWebView.startAnimation(top_animation);
                            isShow = false;
                        }
                    }
                }return false;
            }
        });

    }

    @Override
    protected int setLayoutResouceId() {
        return R.layout.activity_note;
    }
}
