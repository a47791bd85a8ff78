/*
 * A message input anchored to the bottom of the screen: an EditText beside a send button. Send
 * trims the text and ignores it if nothing is left. Otherwise it passes the text to the listener,
 * clears the field and closes the dialog. The field is cleared even when no listener is set, and
 * the listener's second argument is always false here.
 */
package com.drarorel.android.live.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 直播间底部的文字输入框，点发送把文字交给 OnTextSendListener
 */
public class InputTextMsgDialog extends Dialog {
    private final EditText etInput;
    private OnTextSendListener mOnTextSendListener;

    public InputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        LinearLayout layout = new LinearLayout(context);
        etInput = new EditText(context);
        etInput.setHint("说点什么吧");
        Button send = new Button(context);
        send.setText("发送");
        layout.addView(etInput, new LinearLayout.LayoutParams(0, -2, 1));
        layout.addView(send);
        setContentView(layout);
        // getWindow may return null, so gravity is set only when a window exists.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = etInput.getText().toString().trim();
                // Whitespace-only input counts as empty, so the dialog stays open and keeps what
                // was typed.
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(msg, false);
                }
                // Clearing before dismiss means the field is empty the next time the dialog is
                // shown.
                etInput.setText("");
                dismiss();
            }
        });
    }

    /**
     * Exposes the field so callers can prefill text or handle focus and the keyboard.
     */
    public EditText getInput() {
        return etInput;
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    public interface OnTextSendListener {
        void onTextSend(String msg, boolean tanmuOpen);
    }
}
