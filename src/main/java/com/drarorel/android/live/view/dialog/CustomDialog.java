/*
 * A confirm dialog built in code: a bold title, a message, an optional second message and a row of
 * two equal-width buttons. The constructor's type decides once whether the second message is
 * shown. The button handlers only forward to the listeners set through setYesOnclickListener and
 * setNoOnclickListener. Neither handler closes the dialog, so a listener has to call dismiss
 * itself, and a button with no listener does nothing.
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
 * 两个按钮的确认框；type 为 1 时多显示一行信息（setMessageStr2）
 */
public class CustomDialog extends Dialog {
    private final TextView titleTv;
    private final TextView messageTv;
    private final TextView messageTv2;
    private final Button yes;
    private final Button no;
    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;

    public CustomDialog(Context context, int type) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 30, 40, 20);
        titleTv = new TextView(context);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        messageTv = new TextView(context);
        messageTv.setPadding(0, 20, 0, 10);
        messageTv2 = new TextView(context);
        // Only type 1 shows the second line; for any other value it is GONE and takes no space, so
        // text set by setMessageStr2 stays hidden.
        messageTv2.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        LinearLayout buttons = new LinearLayout(context);
        no = new Button(context);
        no.setText("取消");
        yes = new Button(context);
        yes.setText("确定");
        // Width 0 with weight 1 and height -2 (WRAP_CONTENT) splits the row evenly between the two
        // buttons.
        buttons.addView(no, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(yes, new LinearLayout.LayoutParams(0, -2, 1));
        layout.addView(titleTv);
        layout.addView(messageTv);
        layout.addView(messageTv2);
        layout.addView(buttons);
        setContentView(layout);
        // Touching outside does not close it, but the back key still can, since cancelable keeps
        // its default.
        setCanceledOnTouchOutside(false);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after show still takes effect.
                if (yesOnclickListener != null) {
                    yesOnclickListener.onYesClick();
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noOnclickListener != null) {
                    noOnclickListener.onNoClick();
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

    public void setMessageStr2(String message) {
        messageTv2.setText(message);
    }

    public void setYesOnclickListener(String str, onYesOnclickListener listener) {
        // A null label keeps the current button text while the listener is still replaced; a null
        // listener makes the button do nothing.
        if (str != null) {
            yes.setText(str);
        }
        this.yesOnclickListener = listener;
    }

    public void setNoOnclickListener(String str, onNoOnclickListener listener) {
        if (str != null) {
            no.setText(str);
        }
        this.noOnclickListener = listener;
    }

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }
}
