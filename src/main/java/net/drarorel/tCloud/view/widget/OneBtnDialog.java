/*
 * Inflates dialog_one_btn in the common dialog theme; the single button dismisses the dialog until
 * setYesOnclickListener replaces its click handler.
 */
package net.drarorel.tCloud.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.drarorel.tCloud.R;

/**
 * 只有一个按钮的提示框：标题、消息和一个"确定"类按钮。
 */
public class OneBtnDialog extends Dialog {
    private final TextView titleTv;
    private final TextView messageTv;
    private final Button yesBtn;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public OneBtnDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        setContentView(R.layout.dialog_one_btn);
        // A touch outside the dialog does not close it; the button or the back key does.
        setCanceledOnTouchOutside(false);
        titleTv = findViewById(R.id.tv_one_btn_dialog_title);
        messageTv = findViewById(R.id.tv_one_btn_dialog_message);
        yesBtn = findViewById(R.id.btn_one_btn_dialog_yes);
        yesBtn.setOnClickListener(v -> dismiss());
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
        // A null or empty title removes the title row entirely rather than leaving a blank line.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    public void setYesOnclickListener(String text, final onYesOnclickListener listener) {
        // Null keeps the label from the layout.
        if (text != null) {
            yesBtn.setText(text);
        }
        yesBtn.setOnClickListener(v -> {
            // With a listener set, the dialog no longer dismisses itself, so the listener must
            // call dismiss. A null listener keeps the dismiss-only behaviour.
            if (listener != null) {
                listener.onYesClick();
            } else {
                dismiss();
            }
        });
    }
}
