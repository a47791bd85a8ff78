/*
 * A Toast whose view is an inflated text label shown at the centre of the screen; setShowText
 * replaces that text.
 */
package net.drarorel.tCloud.feature.ui.expense.citypicker;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import net.drarorel.tCloud.R;

/**
 * 居中显示一行文字的提示（ToastUtils 用它代替系统 Toast）。
 */
public class AlarmDailog extends Toast {
    private final TextView textView;

    public AlarmDailog(Context context) {
        super(context);
        // The layout's root must be a TextView, or the cast throws; a null parent means no layout
        // parameters come from a parent.
        textView = (TextView) LayoutInflater.from(context).inflate(R.layout.dialog_alarm_toast, null);
        setView(textView);
        setGravity(Gravity.CENTER, 0, 0);
    }

    public void setShowText(String text) {
        textView.setText(text);
    }
}
