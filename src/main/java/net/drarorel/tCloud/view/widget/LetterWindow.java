/*
 * Wraps one PopupWindow holding a TextView. show opens it in the middle of the activity's window,
 * update swaps the letter in place and hide closes it, so callers can drive it straight from
 * IndexView's touch, change and release events.
 */
package net.drarorel.tCloud.view.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The big letter shown in the middle of the screen while the finger is on the letter bar.
 */
public class LetterWindow {
    private final Activity mActivity;
    private final PopupWindow mWindow;
    private final TextView mText;

    public LetterWindow(Activity activity) {
        mActivity = activity;
        // 80 dp converted to pixels, e.g. 160 px at density 2; the window is a square of this
        // size.
        int size = (int) (80 * activity.getResources().getDisplayMetrics().density);
        mText = new TextView(activity);
        mText.setGravity(Gravity.CENTER);
        mText.setTextSize(40);
        mText.setTextColor(Color.WHITE);
        mWindow = new PopupWindow(mText, size, size);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99000000")));
    }

    public void show(String letter) {
        mText.setText(letter);
        // Repeated calls while the window is open only change the text.
        if (!mWindow.isShowing()) {
            mWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    public void update(String letter) {
        // Only the text changes; if the window is hidden, nothing appears.
        mText.setText(letter);
    }

    public void hide() {
        if (mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }
}
