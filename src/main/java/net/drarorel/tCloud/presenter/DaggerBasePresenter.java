package net.drarorel.tCloud.presenter;

import java.lang.ref.WeakReference;

/**
 * Holds the view weakly so the presenter does not keep it alive. view() returns null after
 * unbindView() or once the view is collected.
 */
public abstract  class DaggerBasePresenter<V,M> {

    private WeakReference<V> view;

    protected M model;

    public void bindView(V viewInterface) {
        view = new WeakReference<V>(viewInterface);
        // updateView runs when the second of view and model arrives. It runs again on any later
        // bind or setModel while both are set.
        if(setupDone()){
            updateView();
        }
    }

    protected V view() {
        return view == null ? null : view.get();
    }

    public void unbindView() {
        view = null;
    }

    public void setModel(M model) {
        // resetState runs before the new model is stored.
        resetState();
        this.model = model;
        if(setupDone()){
            updateView();
        }
    }

    /**
     * Check if both view and model arrived Presenter in any order
     * @return true if both arrived
     */
    protected boolean setupDone() {
        return view() != null && model != null;
    }

    /**
     * At the time view and model are set, update the state of view
     */
    protected abstract void updateView();

    /**
     * Reset any state that relied on arriving views and model
     */
    protected void resetState() {}

    public abstract void clear();
}
