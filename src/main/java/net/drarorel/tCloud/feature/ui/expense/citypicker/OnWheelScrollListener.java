package net.drarorel.tCloud.feature.ui.expense.citypicker;

/**
 * Interface defining the callback for client interested in scroll notifications
 * 监听滑轮转动
 * <p>
 * <li> onScrollingStarted() - scrolling started
 * <li> onScrollingFinished() - scrolling finished
 */
public interface OnWheelScrollListener {

    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
