/*
 * Stand-in for the androidx data-binding runtime (androidx.databinding:databinding-runtime, not served here): a small
 * working replacement with the members the checked-in generated bindings call — it finds the views of a processed
 * layout by their tags ("layout/<name>_0", "binding_N") and ids, binds included layouts, tracks observable variables
 * and runs the generated executeBindings() on the main thread.
 */
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding extends BaseObservable {
    /**
     * Rebinds are posted to this Handler, whereas androidx posts a Choreographer frame callback on
     * API 16 and later.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Bindings are looked up in this weak map by view, whereas androidx stores the binding in a
     * tag on the root view.
     */
    private static final Map<View, ViewDataBinding> BOUND_ROOTS = new WeakHashMap<>();

    private final DataBindingComponent bindingComponent;
    private final View root;
    private final Observable[] observed;
    private final Observable.OnPropertyChangedCallback[] listeners;
    private boolean pendingRebind;
    private ViewDataBinding containingBinding;
    private LifecycleOwner lifecycleOwner;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.bindingComponent = (DataBindingComponent) bindingComponent;
        this.root = root;
        this.observed = new Observable[localFieldCount];
        this.listeners = new Observable.OnPropertyChangedCallback[localFieldCount];
    }

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // This only stores the owner, whereas androidx also observes its lifecycle, holds back
        // rebinds until it is started, and runs pending bindings on start.
        this.lifecycleOwner = lifecycleOwner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public View getRoot() {
        return root;
    }

    /** Runs the pending bindings now, on the calling thread (the main thread in the app). */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
            return;
        }
        executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        // Nothing here guards against reentry or runs OnRebindCallbacks, whereas androidx defers a
        // call made while bindings run and lets rebind callbacks halt them.
        pendingRebind = false;
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        MAIN.post(this::executePendingBindings);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    protected void setRootTag(View view) {
        synchronized (BOUND_ROOTS) {
            BOUND_ROOTS.put(view, this);
        }
    }

    static ViewDataBinding getBinding(View root) {
        synchronized (BOUND_ROOTS) {
            return BOUND_ROOTS.get(root);
        }
    }

    /** Watches an observable variable in a local field; its changes go to onFieldChange and rebind. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (observed[localFieldId] == observable) {
            return false;
        }
        if (observed[localFieldId] != null) {
            observed[localFieldId].removeOnPropertyChangedCallback(listeners[localFieldId]);
        }
        observed[localFieldId] = observable;
        if (observable != null) {
            // The observable holds this listener strongly, and through it the binding, whereas
            // androidx registers a weak listener so that the binding can be collected.
            listeners[localFieldId] = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    if (observed[localFieldId] == sender && onFieldChange(localFieldId, sender, propertyId)) {
                        requestRebind();
                    }
                }
            };
            observable.addOnPropertyChangedCallback(listeners[localFieldId]);
        }
        return true;
    }

    /** Binds a view of the given layout through the app's binder mapper (used by the generated bind methods). */
    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    /**
     * Finds the views of a processed layout: the root and views tagged "binding_N" go to slot N, views with an id in
     * viewsWithIds to their slot, and included layouts (by their root tag "layout/<name>_0") to their binding.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        // Only non-root views are checked here, whereas androidx also stops at a root view that
        // already has a binding.
        if (!isRoot && getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int index = -1;
        if (isRoot && tagText != null && tagText.startsWith("layout")) {
            index = parseIndex(tagText);
        } else if (tagText != null && tagText.startsWith("binding_")) {
            index = parseIndex(tagText);
        }
        if (index < 0 && view.getId() > 0 && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (index >= 0 && includes != null && bindInclude(component, child, bindings, includes.at(index))) {
                continue;
            }
            mapBindings(component, child, bindings, includes, viewsWithIds, false);
        }
    }

    private static boolean bindInclude(DataBindingComponent component, View child, Object[] bindings, Include[] includes) {
        Object tag = child.getTag();
        if (includes == null || !(tag instanceof String) || !((String) tag).startsWith("layout/")) {
            return false;
        }
        for (Include include : includes) {
            if (((String) tag).equals("layout/" + include.layout + "_0") && bindings[include.index] == null) {
                bindings[include.index] = DataBindingUtil.bind(component, child, include.layoutId);
                return true;
            }
        }
        return false;
    }

    private static int parseIndex(String tag) {
        try {
            return Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The layouts included under each slot of a binding. */
    protected static class IncludedLayouts {
        private final Include[][] includes;

        public IncludedLayouts(int bindingCount) {
            includes = new Include[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            includes[index] = new Include[layouts.length];
            for (int i = 0; i < layouts.length; i++) {
                includes[index][i] = new Include(layouts[i], indexes[i], layoutIds[i]);
            }
        }

        Include[] at(int index) {
            return index < includes.length ? includes[index] : null;
        }
    }

    private static class Include {
        final String layout;
        final int index;
        final int layoutId;

        Include(String layout, int index, int layoutId) {
            this.layout = layout;
            this.index = index;
            this.layoutId = layoutId;
        }
    }
}
