/*
 * Treats its own width and height as a 3x3 grid and collects, in touch order, the points the
 * finger passes over. onTouchEvent fills selected and, when the finger lifts, builds the code and
 * calls the callback. It then locks the board until the reset that clearDrawlineState posts runs
 * on the main thread. onDraw repaints everything from selected, the finger position and error
 * after each touch event.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码的九宫格画板：九个点按 1-9 编号（从左到右、从上到下），手指依次划过的点连成线，
 * 抬起时把经过的编号串交给回调：设置模式下为 onGestureCodeInput，校验模式下与密码比较后
 * 回调 checkedSuccess 或 checkedFail。
 */
public class GestureDrawline extends View {

    public interface GestureCallBack {
        /** 设置模式：用户画完一次，code 为经过的点编号串 */
        void onGestureCodeInput(String inputCode);

        /** 校验模式：与密码一致 */
        void checkedSuccess();

        /** 校验模式：与密码不一致 */
        void checkedFail();
    }

    private static final int NORMAL_COLOR = Color.parseColor("#B0BEC5");
    private static final int SELECTED_COLOR = Color.parseColor("#1F6FD1");
    private static final int ERROR_COLOR = Color.parseColor("#C70C1E");

    private final boolean isVerify;
    private final String passWord;
    private final GestureCallBack callBack;
    /**
     * Point indices 0-8 in the order they were reached; the contains check keeps each index to a
     * single entry.
     */
    private final List<Integer> selected = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set to -1 while no finger is down, which tells onDraw to skip the line to the finger.
     */
    private float fingerX = -1;
    private float fingerY = -1;
    private boolean error;
    /**
     * While true, every touch is swallowed without changing anything.
     */
    private boolean locked;

    public GestureDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        this.isVerify = isVerify;
        this.passWord = passWord;
        this.callBack = callBack;
    }

    private float cellWidth() {
        return getWidth() / 3f;
    }

    private float cellHeight() {
        return getHeight() / 3f;
    }

    private float centerX(int index) {
        // The column is index % 3 and the row is index / 3; e.g. index 5 on a 300-wide view is
        // column 2, so its centre x is 100 * 2.5 = 250.
        return cellWidth() * (index % 3 + 0.5f);
    }

    private float centerY(int index) {
        return cellHeight() * (index / 3 + 0.5f);
    }

    private float radius() {
        return Math.min(cellWidth(), cellHeight()) / 4f;
    }

    /** 坐标落在某个点的圆内时返回它的下标 0-8，否则 -1 */
    private int pointAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            // A touch counts within 1.5 radii (2.25 is 1.5 squared). On a 300x300 view r = 25, so
            // (80, 50), which is 30 px from index 0's centre, is a hit. The hit radius is at most
            // 3/8 of a cell, so hit areas never overlap.
            if (dx * dx + dy * dy <= radius() * radius() * 2.25f) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drops any reset still queued by clearDrawlineState, so it cannot wipe the
                // gesture that is now starting.
                handler.removeCallbacksAndMessages(null);
                selected.clear();
                error = false;
                // fall through
            case MotionEvent.ACTION_MOVE:
                fingerX = event.getX();
                fingerY = event.getY();
                int index = pointAt(fingerX, fingerY);
                // A point that a line merely crosses is not added, so a stroke from 1 to 3 that
                // misses 2 gives "13".
                if (index >= 0 && !selected.contains(index)) {
                    selected.add(index);
                }
                break;
            case MotionEvent.ACTION_UP:
                fingerX = -1;
                fingerY = -1;
                // A lift with no point reached calls nothing and leaves the board unlocked.
                if (!selected.isEmpty()) {
                    locked = true;
                    String code = getCode();
                    if (isVerify) {
                        if (code.equals(passWord)) {
                            callBack.checkedSuccess();
                        } else {
                            error = true;
                            callBack.checkedFail();
                        }
                    } else {
                        callBack.onGestureCodeInput(code);
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private String getCode() {
        StringBuilder code = new StringBuilder();
        for (int index : selected) {
            // Numbers are 1-based; e.g. selected [0, 4, 8] gives "159", the form
            // LockIndicator.setPath reads.
            code.append(index + 1);
        }
        return code.toString();
    }

    /**
     * delayTime 毫秒后清掉已画的线（0 为立即），之后才接受新的绘制。
     */
    public void clearDrawlineState(long delayTime) {
        if (delayTime > 0) {
            // With a delay, the drawing stays on screen in ERROR_COLOR and locked until the reset;
            // with 0, only the reset is posted.
            locked = true;
            error = true;
            invalidate();
        }
        handler.postDelayed(() -> {
            selected.clear();
            error = false;
            locked = false;
            invalidate();
        }, delayTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int activeColor = error ? ERROR_COLOR : SELECTED_COLOR;
        paint.setStrokeWidth(radius() / 5f);
        paint.setColor(activeColor);
        // Lines are drawn first so the circles cover their ends.
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1);
            int to = selected.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
        }
        if (!selected.isEmpty() && fingerX >= 0) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, paint);
        }
        for (int i = 0; i < 9; i++) {
            paint.setColor(selected.contains(i) ? activeColor : NORMAL_COLOR);
            canvas.drawCircle(centerX(i), centerY(i), radius(), paint);
        }
    }
}
