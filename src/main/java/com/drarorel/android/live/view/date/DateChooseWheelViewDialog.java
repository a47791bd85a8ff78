/*
 * Builds a dialog in code with a title, a date picker, a 24-hour time picker and a confirm button.
 * The dialog is created once in the constructor and only shown by showDateChooseDialog. The title
 * can be set before or after showing. On confirm the picked values are formatted and passed to the
 * callback, and then the dialog closes.
 */
package com.drarorel.android.live.view.date;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Locale;

/**
 * 选择日期和时间的滚轮对话框，确定后回调 "yyyy-MM-dd HH:mm"
 */
public class DateChooseWheelViewDialog {
    private final Dialog dialog;
    private final TextView titleTv;
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final DateChooseInterface dateChooseInterface;

    public DateChooseWheelViewDialog(Context context, DateChooseInterface dateChooseInterface) {
        this.dateChooseInterface = dateChooseInterface;
        dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleTv = new TextView(context);
        titleTv.setPadding(30, 20, 30, 10);
        datePicker = new DatePicker(context);
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        Button ok = new Button(context);
        ok.setText("确定");
        layout.addView(titleTv);
        layout.addView(datePicker);
        layout.addView(timePicker);
        layout.addView(ok);
        dialog.setContentView(layout);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker counts months from 0, hence the + 1: month 0 is written as 01, and
                // hour 9 with minute 7 as 09:07. The fixed locale keeps the digits the same
                // whatever the device language.
                String time = String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d",
                        datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth(),
                        timePicker.getHour(), timePicker.getMinute());
                // The callback runs before dismiss, so if it throws the dialog stays open; its
                // second argument is always false from this dialog.
                DateChooseWheelViewDialog.this.dateChooseInterface.getDateTime(time, false);
                dialog.dismiss();
            }
        });
    }

    public void setDateDialogTitle(String title) {
        titleTv.setText(title);
    }

    public void showDateChooseDialog() {
        dialog.show();
    }

    public interface DateChooseInterface {
        void getDateTime(String time, boolean longTimeChecked);
    }
}
