/*
 * Fills the activity's two bound fields, the moment list and the root layout, with views looked up
 * by id that must exist and have the expected type, and clears them again on unbind.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class ScholarHomeActivity_ViewBinding implements Unbinder {
    private ScholarHomeActivity target;

    public ScholarHomeActivity_ViewBinding(ScholarHomeActivity target) {
        // With no source view, the lookup searches the window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ScholarHomeActivity_ViewBinding(ScholarHomeActivity target, View source) {
        this.target = target;

        target.mScholarMomentXrv = Utils.findRequiredViewAsType(source, R.id.xrv_scholar_moment, "field 'mScholarMomentXrv'", XRecyclerView.class);
        target.mActivityScholarHome = Utils.findRequiredViewAsType(source, R.id.activity_scholar_home, "field 'mActivityScholarHome'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ScholarHomeActivity target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScholarMomentXrv = null;
        target.mActivityScholarHome = null;
    }
}
