/*
 * Builds a dialog with a confirm button, a content message and an optional title, all from one
 * inflated layout. Each constructor passes its arguments to RxDialog and then calls initView,
 * which fills the three view fields and installs the layout. The setters and getters then act on
 * those views directly, so they work only once construction has finished.
 */
package net.drarorel.tCloud.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import net.drarorel.tCloud.R;

public class SavePayInfoDialog extends RxDialog {

    private TextView mTvSure;
    private TextView mTvContent;
    private TextView mTitle;

    public SavePayInfoDialog(Context context) {
        super(context);
        initView();
    }

    public SavePayInfoDialog(Context context, float dimAmount, int layoutId) {
        super(context, dimAmount, layoutId);
        initView();
    }

    public SavePayInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public SavePayInfoDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    public TextView getSureView() {
        return mTvSure;
    }

    /**
     * Replaces any earlier click listener on the confirm view; nothing here dismisses the dialog,
     * so the listener must do that if needed.
     */
    public void setSureListener(View.OnClickListener listener) {
        mTvSure.setOnClickListener(listener);
    }
    public TextView getContentView() {
        return mTvContent;
    }

    public void setSure(String text) {
        mTvSure.setText(text);
    }

    public void setContent(String text) {
        mTvContent.setText(text);
    }
    public void setTitle(String text) {
        // Visibility is forced on every call, so once a title is set the title view stays shown,
        // even after later empty text.
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText(text);
    }


    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.expense_pay_save_success_dialog, null);
        mTvSure = view.findViewById(R.id.tv_sure);
        mTvContent = view.findViewById(R.id.tv_content);
        mTitle = view.findViewById(R.id.tv_title);
        setContentView(view);
    }
}
