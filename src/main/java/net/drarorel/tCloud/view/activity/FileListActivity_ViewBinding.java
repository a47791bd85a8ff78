/*
 * Binds FileListActivity's three view fields by id and attaches a debouncing click listener to the
 * back layout that calls goBack. unbind clears the fields, removes that listener and marks the
 * binding cleared. The one-argument constructor uses the window's decor view as the source.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class FileListActivity_ViewBinding implements Unbinder {
    private FileListActivity target;

    /**
     * Keeps the back-layout view so unbind can remove its click listener later.
     */
    private View view2131165399;

    public FileListActivity_ViewBinding(FileListActivity target) {
      this(target,target.getWindow().getDecorView());
    }

    public FileListActivity_ViewBinding(FileListActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source,R.id.recycler_view,"field 'recyclerView'",RecyclerView.class);
        target.head_title = Utils.findRequiredViewAsType(source,R.id.head_title,"field 'head_title'",TextView.class);
        target.hd_right_btn = Utils.findRequiredViewAsType(source,R.id.hd_right_btn,"field 'hd_right_btn'",TextView.class);

        // findRequiredView fails with the name of goBack if the back layout is missing from the
        // source view.
        view = Utils.findRequiredView(source,R.id.hd_back_layout,"method 'goBack'");
        view2131165399 = view;
        // A debouncing listener ignores rapid repeated taps, so goBack is not run several times in
        // a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
    }

    @Override
    public void unbind() {
        FileListActivity activity = target;
        // A second unbind throws, since target was already set to null.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        activity.recyclerView = null;

        activity.head_title = null;
        activity.hd_right_btn = null;

        // Removing the listener means the view no longer holds a reference to the activity through
        // this binding.
        view2131165399.setOnClickListener(null);
        view2131165399 = null;
    }
}
