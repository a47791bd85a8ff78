package net.drarorel.tCloud.view.widget.drop;

import android.app.Activity;

/**
 * Settings of the drag-to-clear red dots of one screen: the screen they are drawn over, how far a
 * dot may be dragged before it is cleared, and how long the clearing effect lasts.
 */
public class CoverManager {
    private static final CoverManager INSTANCE = new CoverManager();

    private Activity activity;
    private int maxDragDistance;
    private int effectDuration;

    private CoverManager() {
    }

    public static CoverManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setMaxDragDistance(int maxDragDistance) {
        this.maxDragDistance = maxDragDistance;
    }

    public void setEffectDuration(int effectDuration) {
        this.effectDuration = effectDuration;
    }
}
