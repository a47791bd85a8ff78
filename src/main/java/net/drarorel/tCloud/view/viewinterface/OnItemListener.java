/*
 * Callback that passes a single updated string to its listener.
 */
package net.drarorel.tCloud.view.viewinterface;

public interface OnItemListener {
    void updateText(String string);
}
