/*
 * Binds the editor activity's tab layout and view pager by id from the given root view, falling
 * back to the window's decor view, and nulls both fields on unbind. A missing or wrongly typed
 * view makes binding throw.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.drarorel.tCloud.R;

public class ExpenseCenterEditorEndActivity_ViewBinding implements Unbinder {
    private ExpenseCenterEditorEndActivity target;

    public ExpenseCenterEditorEndActivity_ViewBinding(ExpenseCenterEditorEndActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExpenseCenterEditorEndActivity_ViewBinding(ExpenseCenterEditorEndActivity target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tab_expense_type, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp_fee_type, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        ExpenseCenterEditorEndActivity target = this.target;
        // A second unbind throws, because the target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;
    }
}
