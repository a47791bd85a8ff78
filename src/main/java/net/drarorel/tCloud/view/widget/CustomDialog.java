/*
 * Builds its layout in code: an optional centred title, the message, and a row of two equal-width
 * buttons with cancel on the left. Both buttons dismiss the dialog until the setters replace their
 * click handling. setTitle hides the title when empty, and setMessage only changes the text.
 */
package net.drarorel.tCloud.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirmation dialog: title, message and a yes and a no button, each with its own text and
 * listener.
 */
public class CustomDialog extends Dialog {
    private final TextView titleTv;
    private final TextView messageTv;
    private final Button yesBtn;
    private final Button noBtn;

    public interface onYesOnclickListener {
        void onYesClick();
    }

    public interface onNoOnclickListener {
        void onNoClick();
    }

    public CustomDialog(Context context) {
        super(context);
        // Sixteen dp converted to pixels for the current screen, for example 32 px at density 2;
        // used around the content and above and below the message.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setGravity(Gravity.CENTER);
        // Hidden until setTitle gets non-empty text.
        titleTv.setVisibility(View.GONE);
        messageTv = new TextView(context);
        messageTv.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        noBtn = new Button(context);
        noBtn.setText("取消");
        yesBtn = new Button(context);
        yesBtn.setText("确定");
        buttons.addView(noBtn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(yesBtn, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleTv);
        root.addView(messageTv);
        root.addView(buttons);
        setContentView(root);
        noBtn.setOnClickListener(v -> dismiss());
        yesBtn.setOnClickListener(v -> dismiss());
    }

    @Override
    public void setTitle(CharSequence title) {
        titleTv.setText(title);
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageTv.setText(message);
    }

    public void setYesOnclickListener(String text, final onYesOnclickListener listener) {
        // A null text keeps the current label.
        if (text != null) {
            yesBtn.setText(text);
        }
        // This replaces the default dismiss, so afterwards the yes button no longer closes the
        // dialog on its own; with a null listener a tap does nothing at all.
        yesBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onYesClick();
            }
        });
    }

    public void setNoOnclickListener(String text, final onNoOnclickListener listener) {
        if (text != null) {
            noBtn.setText(text);
        }
        // The same holds for the no button: once it is set, closing the dialog is up to the
        // listener.
        noBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNoClick();
            }
        });
    }
}
