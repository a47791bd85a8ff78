/*
 * Keeps LinearLayoutManager's layout and changes only one answer, so RecyclerView skips the
 * pre-layout pass that predictive animations need.
 */
package net.drarorel.tCloud.view.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager without predictive item animations ("No Predictive Animations"), so a list
 * whose data changes between layouts does not throw an inconsistency error.
 */
public class NpaLinearLayoutManager extends LinearLayoutManager {

    public NpaLinearLayoutManager(Context context) {
        super(context);
    }

    public NpaLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}
