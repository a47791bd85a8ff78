// Stand-in for EasyRecyclerView (com.jude, not served): a refreshable RecyclerView with progress,
// empty and error states, and an array adapter with headers and a load-more / no-more footer.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Leaves the given space below each item. */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This stub always adds space below each item only, while the library's decoration also
        // spaces grid columns and has options for edges and for headers and footers.
        outRect.set(0, 0, 0, space);
    }
}
