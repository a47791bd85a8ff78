/*
 * Builds in code a dialog with a DatePicker above a right-aligned row of cancel and confirm text
 * buttons. Callers attach their own clicks through getSureView and getCancleView, and read the
 * chosen date back as a year number plus two-digit month and day strings.
 */
package net.drarorel.tCloud.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * 选择日期的对话框：一个日期选择器，下方“取消”“确定”两个按钮（点击事件由调用者设置）。
 */
public class DateSelectDialog extends Dialog {
    private final DatePicker mDatePicker;
    private final TextView mSureView;
    private final TextView mCancleView;

    public DateSelectDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mDatePicker = new DatePicker(context);
        root.addView(mDatePicker);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        // Cancel is added first, so it sits to the left of confirm in the end-aligned row.
        mCancleView = button(context, "取消");
        mSureView = button(context, "确定");
        buttons.addView(mCancleView);
        buttons.addView(mSureView);
        root.addView(buttons);
        setContentView(root);
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(16);
        // Padding is given in raw pixels, while the text size is in sp.
        view.setPadding(40, 30, 40, 30);
        return view;
    }

    public View getSureView() {
        return mSureView;
    }

    public View getCancleView() {
        return mCancleView;
    }

    public int getSelectorYear() {
        return mDatePicker.getYear();
    }

    public String getSelectorMonth() {
        // DatePicker months count from 0, so one is added before padding: March gives 2, then 3,
        // then "03".
        return String.format(Locale.US, "%02d", mDatePicker.getMonth() + 1);
    }

    public String getSelectorDay() {
        // Days already start at 1 and only get the leading zero, so the 5th becomes "05".
        return String.format(Locale.US, "%02d", mDatePicker.getDayOfMonth());
    }
}
