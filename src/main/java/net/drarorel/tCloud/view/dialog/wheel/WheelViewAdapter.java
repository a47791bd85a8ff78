package net.drarorel.tCloud.view.dialog.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies a WheelView with an item count and item views. Passing a previous view as contentView
 * lets an implementation update and return it instead of inflating a new one. Registered observers
 * are the way to report data changes.
 */
public interface WheelViewAdapter {
    /**
     * Gets wheelview items count
     * @return the wheelview items count.
     */
    int getItemsCount();

    /**
     * Gets wheel item view.
     * @param index the item index.
     * @param contentView the old view to reuse if possible.
     * @param parent the parent that this view will eventually be attached to.
     * @return the wheel item view.
     */
    View getItem(int index, View contentView, ViewGroup parent);

    /**
     * Gets empty item view.
     * @param contentView the old view to reuse if possible.
     * @param parent the parent that this view will eventually be attached to.
     * @return the empty item view.
     */
    View getEmptyItem(View contentView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has been registered with method {@link #registerDataSetObserver}.
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
