/*
 * Binds FeedbackActivity's five view fields by id from a source view, failing with the field's
 * name if a view is missing or has the wrong type. unbind clears those fields again. The
 * one-argument constructor uses the activity window's decor view as the source.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;

import net.drarorel.tCloud.R;

public class FeedbackActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    private FeedbackActivity target;
    public FeedbackActivity_ViewBinding(FeedbackActivity target){
        this(target,target.getWindow().getDecorView());
    }
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;
        target.feedbackContentEdt = Utils.findRequiredViewAsType(source,R.id.edt_feedback_content,"field 'feedbackContentEdt'",TextInputEditText.class);
        target.feedbackContactEdt = Utils.findRequiredViewAsType(source,R.id.edt_feedback_contact,"field 'feedbackContactEdt'",TextInputEditText.class);
        target.mPictureIconLayout = Utils.findRequiredViewAsType(source,R.id.ll_picture_icon,"field 'mPictureIconLayout'",LinearLayout.class);
        target.mFeedbackPictureIv = Utils.findRequiredViewAsType(source,R.id.iv_feedback_picture,"field 'mFeedbackPictureIv'",ImageView.class);
        target.mFeedbackLayout = Utils.findRequiredViewAsType(source,R.id.fl_feedback,"field 'mFeedbackLayout'",FrameLayout.class);
    }


    @Override
    public void unbind() {
        FeedbackActivity activity = target;
        // A second unbind throws instead of silently clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer holds the activity.
        target = null;
        activity.feedbackContentEdt = null;
        activity.feedbackContactEdt = null;
        activity.mPictureIconLayout = null;
        activity.mFeedbackPictureIv = null;
        activity.mFeedbackLayout = null;
    }
}
