/*
 * Binds the activity's list and empty-data view by id from the given root view, or from the
 * window's decor view when no root is passed, and clears both fields on unbind. Binding throws
 * when either view is missing or has the wrong type.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class ExpenseCenterAuthorEndActivity_ViewBinding implements Unbinder {
    private ExpenseCenterAuthorEndActivity target;

    public ExpenseCenterAuthorEndActivity_ViewBinding(ExpenseCenterAuthorEndActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExpenseCenterAuthorEndActivity_ViewBinding(ExpenseCenterAuthorEndActivity target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", XRecyclerView.class);
        target.mTvDataNull = Utils.findRequiredViewAsType(source, R.id.tv_data_null, "field 'mTvDataNull'", TextView.class);
    }

    @Override
    public void unbind() {
        ExpenseCenterAuthorEndActivity target = this.target;
        // A second unbind throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mTvDataNull = null;
    }
}
