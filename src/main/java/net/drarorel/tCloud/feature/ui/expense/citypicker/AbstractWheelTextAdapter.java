/*
 * Supplies TextView items to a wheel widget from a subclass's text and keeps a list of data
 * observers. Subclasses call notifyDataChangedEvent after changing their items, so each registered
 * observer's onChanged runs.
 */
package net.drarorel.tCloud.feature.ui.expense.citypicker;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 以文字显示每一项的滚轮适配器：子类给出项数和每一项的文字。
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected final Context context;
    private final List<DataSetObserver> observers = new ArrayList<>();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; otherwise a new one is created.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        // An index outside 0 to getItemsCount() - 1 yields an item with empty text instead of
        // calling getItemText.
        view.setText(index >= 0 && index < getItemsCount() ? getItemText(index) : "");
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new TextView(context);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Duplicate registrations are kept and notified twice; remove drops only one occurrence.
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    protected void notifyDataChangedEvent() {
        for (DataSetObserver observer : observers) {
            observer.onChanged();
        }
    }
}
