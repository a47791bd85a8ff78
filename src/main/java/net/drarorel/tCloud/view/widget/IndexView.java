/*
 * Splits its height into equal cells, one per entry of LETTERS, both to place the labels and to
 * map a touch's y to a letter. onTouchEvent keeps the letter under the finger in mCurrent, so a
 * slide reports only when the finger crosses into a new cell. It clears mCurrent on lift or
 * cancel.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A–Z (and #) letter bar beside a contact list. Touching or sliding over it reports the letter
 * under the finger; lifting the finger reports the release.
 */
public class IndexView extends View {

    public interface OnCharTouchEvent {
        void onTouch(String letter);

        void onLetterChanged(String oldLetter, String newLetter);

        void onRelease();
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCharTouchEvent mListener;
    /**
     * Null while no finger is down.
     */
    private String mCurrent;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterTouchedListener(OnCharTouchEvent listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits at three quarters of the cell; with a height of 540 each cell is
            // 20 px and "A" sits on y = 15.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.75f, mPaint);
        }
    }

    private String letterAt(float y) {
        // The proportional index is clamped, so a finger dragged above or below the bar still
        // gives "A" or "#"; e.g. height 540 and y = 100 give (int) 5.0 = 5, which is "F".
        int i = (int) (y / getHeight() * LETTERS.length);
        return LETTERS[Math.max(0, Math.min(LETTERS.length - 1, i))];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, or before layout, the touch goes to View's default handling; the
        // height check also keeps letterAt from dividing by zero.
        if (mListener == null || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        String letter = letterAt(event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrent = letter;
                mListener.onTouch(letter);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!letter.equals(mCurrent)) {
                    String old = mCurrent;
                    mCurrent = letter;
                    mListener.onLetterChanged(old, letter);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCurrent = null;
                mListener.onRelease();
                return true;
            default:
                return true;
        }
    }
}
