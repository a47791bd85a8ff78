package net.drarorel.tCloud.feature.ui.expense.citypicker;

/**
 * Interface defining the callback for client listening to WheelView's item clicks
 */
public interface OnWheelClickedListener {

    /**
     * Callback method to be invoked when current item clicked
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
