/*
 * Assigns ScholarGroupActivity's list, floating-action menu, two floating buttons and empty view
 * from a source view, and routes clicks on both buttons to the activity's onViewClicked. The two
 * button views are kept in fields so unbind can detach their listeners after nulling the
 * activity's fields. Calling unbind a second time throws.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class ScholarGroupActivity_ViewBinding implements Unbinder {
    private ScholarGroupActivity target;
    /**
     * Held only so unbind can remove the dynamics button's click listener; view7f090233 does the
     * same for the topic button.
     */
    private View view7f090232;
    private View view7f090233;

    public ScholarGroupActivity_ViewBinding(ScholarGroupActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScholarGroupActivity_ViewBinding(final ScholarGroupActivity target, View source) {
        this.target = target;

        View view;
        target.mMomentXrv = Utils.findRequiredViewAsType(source, R.id.xrv_scholar, "field 'mMomentXrv'", XRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fab_btn_scholar_group_dynamics, "field 'mFabBtnScholarGroupDynamics' and method 'onViewClicked'");
        // The view is found untyped first and then cast, because it is needed both as the typed
        // field and for attaching the listener.
        target.mFabBtnScholarGroupDynamics = Utils.castView(view, R.id.fab_btn_scholar_group_dynamics, "field 'mFabBtnScholarGroupDynamics'", FloatingActionButton.class);
        this.view7f090232 = view;
        // The debouncing listener ignores rapid repeat clicks and passes the clicked view on, so
        // one onViewClicked serves both buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {            @Override
        public void doClick(View clicked) {
            target.onViewClicked(clicked);
        }
        });
        view = Utils.findRequiredView(source, R.id.fab_btn_scholar_group_topic, "field 'mFabBtnScholarGroupTopic' and method 'onViewClicked'");
        target.mFabBtnScholarGroupTopic = Utils.castView(view, R.id.fab_btn_scholar_group_topic, "field 'mFabBtnScholarGroupTopic'", FloatingActionButton.class);
        this.view7f090233 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {            @Override
        public void doClick(View clicked) {
            target.onViewClicked(clicked);
        }
        });
        target.mFabMenuScholarGroup = Utils.findRequiredViewAsType(source, R.id.fab_menu_scholar_group, "field 'mFabMenuScholarGroup'", FloatingActionMenu.class);
        // Bound as a plain View, so no type check is made.
        target.mEmptyViewAcScholarGroup = Utils.findRequiredView(source, R.id.empty_view_ac_scholar_group, "field 'mEmptyViewAcScholarGroup'");
    }

    @Override
    public void unbind() {
        ScholarGroupActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMomentXrv = null;
        target.mFabBtnScholarGroupDynamics = null;
        target.mFabBtnScholarGroupTopic = null;
        target.mFabMenuScholarGroup = null;
        target.mEmptyViewAcScholarGroup = null;

        // Removing the listeners drops their captured reference to the activity being unbound.
        view7f090232.setOnClickListener(null);
        view7f090232 = null;
        view7f090233.setOnClickListener(null);
        view7f090233 = null;
    }
}
