/*
 * Callback a row holder invokes with the clicked view, the row's data and its position.
 */
package net.drarorel.tCloud.feature.base;

import android.view.View;

/**
 * Click on a view inside a list row: the view clicked, the row's data and its position.
 */
public interface OnItemClickListener<T> {
    void onClick(View view, T data, int position);
}
