/*
 * A single-button notice dialog built in code with a bold title, a message and one button. The
 * button only forwards to the listener given in setYesOnclickListener and does not close the
 * dialog, so that listener has to dismiss it. With no listener set, the click does nothing.
 */
package com.drarorel.android.live.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 只有一个按钮的提示框
 */
public class OneBtnDialog extends Dialog {
    private final TextView titleTv;
    private final TextView messageTv;
    private final Button yes;
    private onYesOnclickListener yesOnclickListener;

    public OneBtnDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 30, 40, 20);
        titleTv = new TextView(context);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        messageTv = new TextView(context);
        messageTv.setPadding(0, 20, 0, 20);
        yes = new Button(context);
        yes.setText("确定");
        layout.addView(titleTv);
        layout.addView(messageTv);
        layout.addView(yes);
        setContentView(layout);
        // Outside touches are ignored, but the back key can still cancel, as cancelable keeps its
        // default.
        setCanceledOnTouchOutside(false);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so it can be set or replaced after the
                // dialog is shown.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        // A null label keeps the current text; the listener is replaced either way, and a null
        // listener leaves the button inert.
        if (str != null) {
            yes.setText(str);
        }
        this.yesOnclickListener = listener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }
}
