package net.drarorel.tCloud.feature.ui.expense.citypicker;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter {
    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     *
     * @param observer the object to notify about changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     *
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);

    /**
     * Returns an view for empty item.
     *
     * @param convertView the old view to reuse if possible.
     * @param parent      the parent that this view will eventually be attached to
     * @return the value view.
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Returns an view for item.
     *
     * @param position    current item's position
     * @param convertView the old view to reuse if possible.
     * @param parent      the parent that this view will eventually be attached to
     * @return the value view.
     */
    View getItem(int position, View convertView, ViewGroup parent);

    /**
     * Returns items count
     *
     * @return the items count
     */
    int getItemsCount();
}
