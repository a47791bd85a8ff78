/*
 * Adapts the system NumberPicker to a wheel interface. An adapter's item texts become the picker's
 * displayed values over 0 to count-1, the picker value is the current index, and changes go to a
 * list of changing listeners. User scrolls reach those listeners through the picker's own value
 * listener. setCurrentItem reports programmatic moves itself, because NumberPicker's setValue does
 * not notify.
 */
package net.drarorel.tCloud.feature.ui.expense.citypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：显示适配器各项的文字，一次选中一项（在系统 NumberPicker 上实现）。
 */
public class WheelView extends NumberPicker {
    private AbstractWheelTextAdapter adapter;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Keeps the inner text field from taking focus, so items are picked by scrolling, not
        // typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, oldVal, newVal);
            }
        });
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.adapter = adapter;
        // An empty adapter still gets one blank item, because the picker needs at least one value.
        int count = Math.max(adapter.getItemsCount(), 1);
        String[] texts = new String[count];
        for (int i = 0; i < count; i++) {
            CharSequence text = adapter.getItemsCount() > 0 ? adapter.getItemText(i) : "";
            texts[i] = text == null ? "" : text.toString();
        }
        // Labels are cleared before the range changes, so the new range is never paired with the
        // old, possibly shorter, label array.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(count - 1);
        setDisplayedValues(texts);
        // Resets to the first item without notifying the changing listeners.
        setValue(0);
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return adapter;
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    public int getCurrentItem() {
        return getValue();
    }

    /** Selects an item; like a scroll, a change is reported to the changing listeners. */
    public void setCurrentItem(int index) {
        // The value is read again after setValue because the picker clamps or wraps an
        // out-of-range index, so listeners get the index actually shown.
        int old = getValue();
        setValue(index);
        if (getValue() != old) {
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, getValue());
            }
        }
    }
}
