/*
 * Keeps a list of items and a column of TextView rows inside a scroll view, with row i showing
 * item i. addData appends to both and makes the first item added the chosen one. setCenterItem
 * records the index, recolours every row so only the chosen row is blue, and then scrolls that row
 * toward the middle once layout has run.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple picker: a vertical list of items of which one, the centre item, is chosen. Tapping an
 * item makes it the centre item (shown highlighted and scrolled into view).
 */
public class WheelToolView extends ScrollView {
    private final LinearLayout column;
    private final List<Object> items = new ArrayList<>();
    /**
     * -1 while the picker is empty; otherwise an index into both items and the column's children.
     */
    private int centerIndex = -1;

    public WheelToolView(Context context) {
        this(context, null);
    }

    public WheelToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addData(Object item) {
        // Captured per row, so tapping a row always selects that row's own position.
        final int index = items.size();
        items.add(item);
        TextView row = new TextView(getContext());
        row.setText(String.valueOf(item));
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(v -> setCenterItem(index));
        column.addView(row);
        // Only the first item added is selected automatically; later additions just colour the new
        // row grey.
        if (centerIndex < 0) {
            setCenterItem(0);
        } else {
            paint();
        }
    }

    public void setCenterItem(int index) {
        // Out-of-range indexes, including any index while the picker is empty, are ignored and the
        // current choice stays.
        if (index < 0 || index >= items.size()) {
            return;
        }
        centerIndex = index;
        paint();
        final View row = column.getChildAt(index);
        // Posted so it runs after layout has given the row its position. The target is the row top
        // minus half the free space, so a row at 400 with height 40 in a 200-high view scrolls to
        // 320.
        post(() -> smoothScrollTo(0, row.getTop() - (getHeight() - row.getHeight()) / 2));
    }

    /** The chosen item, or null when the picker is empty. */
    public Object getCenterItem() {
        return centerIndex < 0 ? null : items.get(centerIndex);
    }

    private void paint() {
        for (int i = 0; i < column.getChildCount(); i++) {
            TextView row = (TextView) column.getChildAt(i);
            row.setTextColor(i == centerIndex ? Color.rgb(0x1F, 0x6F, 0xD1) : Color.GRAY);
        }
    }
}
