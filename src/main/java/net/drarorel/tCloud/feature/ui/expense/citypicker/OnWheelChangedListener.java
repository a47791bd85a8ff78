package net.drarorel.tCloud.feature.ui.expense.citypicker;

/**
 * Wheel changed listener interface.
 * <p>The onChanged() method is called whenever current wheel positions is changed:
 * <li> New Wheel position is set
 * <li> Wheel view is scrolled
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param province the wheel view whose state has changed
     * @param oldCity the old value of current item
     * @param newCity the new value of current item
     */
    void onChanged(WheelView province, int oldCity, int newCity);
}
