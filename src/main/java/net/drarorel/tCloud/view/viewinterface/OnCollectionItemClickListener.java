/*
 * Click callbacks for a collection list item and its delete action, both keyed by position.
 */
package net.drarorel.tCloud.view.viewinterface;

import android.view.View;

public interface OnCollectionItemClickListener {
    void onItemClick(View v, int position);
    void onDeleteClick(int position);
}
