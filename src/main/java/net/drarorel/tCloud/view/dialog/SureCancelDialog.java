/*
 * Builds a two-button confirm and cancel dialog with a content message, from one inflated layout.
 * Each of the five constructors calls the matching RxDialog constructor and then initView, which
 * binds the sure, cancel and content views and installs the layout. The setters, getters and
 * listener methods act on those bound views afterwards.
 */
package net.drarorel.tCloud.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.drarorel.tCloud.R;

public class SureCancelDialog extends RxDialog {

    private TextView mTvCancel;
    private TextView mTvSure;
    private TextView mTvContent;

    public SureCancelDialog(Context context) {
        super(context);
        initView();
    }

    public SureCancelDialog(Context context, float dimAmount, int layoutId) {
        super(context, dimAmount, layoutId);
        initView();
    }

    public SureCancelDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public SureCancelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    /**
     * Takes an Activity as its context and otherwise does the same as the Context overload,
     * inflating the same layout.
     */
    public SureCancelDialog(Activity context) {
        super(context);
        initView();
    }

    public void setContent(String text) {
        mTvContent.setText(text);
    }

    public TextView getContentView() {
        return mTvContent;
    }

    public void setSure(String text) {
        mTvSure.setText(text);
    }

    public TextView getSureView() {
        return mTvSure;
    }

    public void setCancel(String text) {
        mTvCancel.setText(text);
    }

    public TextView getCancelView() {
        return mTvCancel;
    }

    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }
    /**
     * Like the sure listener, this replaces any earlier listener and does not dismiss the dialog
     * by itself.
     */
    public void setCancelListener(View.OnClickListener listener) {
        mTvCancel.setOnClickListener(listener);
    }

    private void initView() {
        // With a null parent, the root's layout params are not resolved against any container;
        // setContentView then gives the whole inflated view to the dialog.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_false, null);
        mTvSure = view.findViewById(R.id.tv_sure);
        mTvCancel = view.findViewById(R.id.tv_cancel);
        mTvContent = view.findViewById(R.id.tv_content);
        setContentView(view);
    }
}
