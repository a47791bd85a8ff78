/*
 * Connects SelectExpertActivity's fields to views found under a root view and forwards clicks on
 * four of them to gotoBack, chooseFinish, search and retry. The constructor that takes only the
 * activity uses the window's decor view as the root. Each clickable view is kept in a field so
 * unbind can remove its listener. unbind also nulls every bound field and clears target, so a
 * second call throws.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class SelectExpertActivity_ViewBinding implements Unbinder {
    private SelectExpertActivity target;

    /**
     * Views that carry click listeners, held only so unbind can detach them.
     */
    private View view7f090278;
    private View view7f090279;
    private View view7f0904ad;
    private View view7f090459;

    @UiThread
    public SelectExpertActivity_ViewBinding(SelectExpertActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectExpertActivity_ViewBinding(final SelectExpertActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws IllegalStateException, naming the field, when the id is missing or the
        // view has another type, so a layout without these ids fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mRecyclerView'", XRecyclerView.class);
        target.head_title = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'head_title'", TextView.class);
        // The same view serves as both field and click source: it is found once, cast for the
        // field, then given the listener.
        view = Utils.findRequiredView(source, R.id.hd_back_layout, "field 'hd_back_layout' and method 'gotoBack'");
        target.hd_back_layout = Utils.castView(view, R.id.hd_back_layout, "field 'hd_back_layout'", LinearLayout.class);
        view7f090278 = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not
        // run gotoBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.hd_right_btn, "field 'hd_right_btn' and method 'chooseFinish'");
        target.hd_right_btn = Utils.castView(view, R.id.hd_right_btn, "field 'hd_right_btn'", TextView.class);
        view7f090279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseFinish();
            }
        });
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'search'");
        target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", TextView.class);
        view7f0904ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
        // error_layout is kept as a plain View, so it needs no cast.
        target.error_layout = Utils.findRequiredView(source, R.id.error_layout, "field 'error_layout'");
        view = Utils.findRequiredView(source, R.id.retry, "field 'retry' and method 'retry'");
        target.retry = Utils.castView(view, R.id.retry, "field 'retry'", TextView.class);
        view7f090459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retry();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectExpertActivity target = this.target;
        // Clearing target first makes a repeated unbind fail at once instead of nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.head_title = null;
        target.hd_back_layout = null;
        target.hd_right_btn = null;
        target.edt_search = null;
        target.search_btn = null;
        target.error_layout = null;
        target.retry = null;

        // Removing the listeners drops their reference to the activity, which they hold through
        // target.
        view7f090278.setOnClickListener(null);
        view7f090278 = null;
        view7f090279.setOnClickListener(null);
        view7f090279 = null;
        view7f0904ad.setOnClickListener(null);
        view7f0904ad = null;
        view7f090459.setOnClickListener(null);
        view7f090459 = null;
    }
}
