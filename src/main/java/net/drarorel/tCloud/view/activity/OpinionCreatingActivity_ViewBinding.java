/*
 * Connects the opinion-creating screen's views to an OpinionCreatingActivity. The constructor
 * finds six views by id and stores them in the activity's fields. It then finds five menu icons
 * and gives each one a debounced click listener that calls the matching take… method on the
 * activity. The icon views are also kept in this object's own fields so that unbind can detach
 * their listeners. unbind clears everything once; a second call throws IllegalStateException
 * because target is already null.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

/**
 * 观点创建界面ViewBinding
 */
public class OpinionCreatingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses its nullness to detect a repeated
     * call.
     */
    private OpinionCreatingActivity target;

    /**
     * Held only so unbind can remove the click listener; the other four menu view fields serve the
     * same purpose.
     */
    private View viewPostMenuPicture;

    private View viewPostMenuVideo;

    private View viewPostMenuVoice;

    private View viewPostMenuLink;

    private View viewPostMenuDocument;

    public OpinionCreatingActivity_ViewBinding(OpinionCreatingActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public OpinionCreatingActivity_ViewBinding(final OpinionCreatingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field name if the id is missing or has
        // another view type, so a layout mismatch fails here at bind time.
        target.mOpinionEditText = Utils.findRequiredViewAsType(source, R.id.edit_opinion_content, "field 'mOpinionEditText'", EditText.class);
        target.mPostMenuBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_post_menu_bar, "field 'mPostMenuBarLayout'", LinearLayout.class);
        target.mPostDisplayBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_multimedia_display_bar, "field 'mPostDisplayBarLayout'", LinearLayout.class);
        target.mXrvDisplayBarPicture = Utils.findRequiredViewAsType(source, R.id.xrv_display_bar_picture, "field 'mXrvDisplayBarPicture'", RecyclerView.class);
        target.mVvDisplayBarVideo = Utils.findRequiredViewAsType(source, R.id.vv_display_bar_video, "field 'mVvDisplayBarVideo'", ImageView.class);
        target.mTvDisplayBarText = Utils.findRequiredViewAsType(source, R.id.tv_display_bar_text, "field 'mTvDisplayBarText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_post_menu_picture, "method 'takePictures'");
        viewPostMenuPicture = view;
        // The debouncing listener filters rapid repeated clicks, so a quick double tap on the
        // picture icon reaches takePictures once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takePictures();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_post_menu_video, "method 'takeVideo'");
        viewPostMenuVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takeVideo();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_post_menu_voice, "method 'takeVoice'");
        viewPostMenuVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takeVoice();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_post_menu_link, "method 'takeLink'");
        viewPostMenuLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takeLink();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_post_menu_document, "method 'takeDocument'");
        viewPostMenuDocument = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.takeDocument();
            }
        });
    }

    @Override
    public void unbind() {
        OpinionCreatingActivity target = this.target;
        // Guards against unbinding twice; target is nulled first so the guard holds even if a
        // later step throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mOpinionEditText = null;
        target.mPostMenuBarLayout = null;
        target.mPostDisplayBarLayout = null;
        target.mXrvDisplayBarPicture = null;
        target.mVvDisplayBarVideo = null;
        target.mTvDisplayBarText = null;

        // Removing the listeners drops the anonymous classes, which capture target and would
        // otherwise keep the activity reachable from the views.
        viewPostMenuPicture.setOnClickListener(null);
        viewPostMenuPicture = null;
        viewPostMenuVideo.setOnClickListener(null);
        viewPostMenuVideo = null;
        viewPostMenuVoice.setOnClickListener(null);
        viewPostMenuVoice = null;
        viewPostMenuLink.setOnClickListener(null);
        viewPostMenuLink = null;
        viewPostMenuDocument.setOnClickListener(null);
        viewPostMenuDocument = null;
    }
}
