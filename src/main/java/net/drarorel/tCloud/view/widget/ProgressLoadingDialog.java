/*
 * Shows a modal dialog with a message and a circular progress bar. onCreate inflates the layout
 * and caches both views. The setters look the views up again if they are called before that. A
 * back press closes the dialog and then tells an optional listener.
 */
package net.drarorel.tCloud.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import net.drarorel.tCloud.R;

public class ProgressLoadingDialog extends Dialog {
    /**
     * The message view, set by initView or on first use by the setters.
     */
    private TextView mTextView;

    public interface OnBackPressedListener {
        public void finish();
    }
    /**
     * Optional; when null, a back press only closes the dialog.
     */
    private OnBackPressedListener onBackPressedListener;
    public ProgressLoadingDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.loading_layout);
        // Touching outside does not close it, but back still does.
        setCanceledOnTouchOutside(false);
        initView();
    }

    public void setTextPrompt(String text) {
        // Covers calls made before onCreate has cached the view.
        if (mTextView == null) {
            mTextView = findViewById(R.id.toast_msg);
        }
        mTextView.setText(text);
    }

    private  void initView() {
        mTextView = findViewById(R.id.toast_msg);
        mRateTextCircularProgressBar = findViewById(R.id.rate_progress_bar);
    }

    /**
     * 设置总进度
     * @param max
     */
    public void setMax(int max) {
        // Unlike updateProgressValue, this does no lookup, so call it after onCreate has run.
        mRateTextCircularProgressBar.setMax(max);
    }
    /**
     * 设置是否上传
     * @param isUpload
     */
    public void setUpload(boolean isUpload) {
        if (mTextView == null) {
            mTextView = findViewById(R.id.toast_msg);
        }

        // Passing false leaves the current text unchanged.
        if(isUpload) {
            mTextView.setText("正在上传...");
        }
    }

    private RateTextCircularProgressBar mRateTextCircularProgressBar;

    /**
     * 更新进度值
     * @param value
     */
    public void updateProgressValue(int value) {
        if(mRateTextCircularProgressBar == null) {
            mRateTextCircularProgressBar = findViewById(R.id.rate_progress_bar);
        }
        // If the lookup still finds no bar, the value is dropped.
        if(mRateTextCircularProgressBar != null) {
            mRateTextCircularProgressBar.setProgress(value);
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog closes first, then the listener is told.
        super.onBackPressed();
        if(onBackPressedListener != null) onBackPressedListener.finish();
    }
    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }
}
