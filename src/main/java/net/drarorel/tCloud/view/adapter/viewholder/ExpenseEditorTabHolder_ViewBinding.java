/*
 * Looks up ExpenseEditorTabHolder's four views by id with type checks, assigns them in declaration
 * order, and nulls them when unbound. A missing or mistyped view makes the constructor throw, and
 * calling unbind twice throws too.
 */
package net.drarorel.tCloud.view.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ExpenseEditorTabHolder_ViewBinding implements Unbinder {
    private ExpenseEditorTabHolder target;

    public ExpenseEditorTabHolder_ViewBinding(ExpenseEditorTabHolder target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.iv_fee_subtype_icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_fee_subtype_title, "field 'title'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.tv_fee_subtype_count, "field 'count'", TextView.class);
        // item must be a LinearLayout in the row layout; a subclass of LinearLayout also passes
        // the type check.
        target.item = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'item'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ExpenseEditorTabHolder target = this.target;
        // Each binding instance can unbind once, and after that target stays null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.title = null;
        target.count = null;
        target.item = null;
    }
}
