/*
 * Connects CancelAccountActivity's cancel button to cancelAccount through a debouncing click
 * listener, so rapid repeat taps are dropped rather than each sending a delete request. The button
 * must exist in the given root, or construction fails. unbind clears the listener and the held
 * references, and it throws if called a second time.
 */
package net.drarorel.tCloud.feature.ui.user.password;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
    private CancelAccountActivity target;

    private View view2131296444;

    public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
        // Resolves views from the activity's decor view, which needs the layout to be set first.
        this(target, target.getWindow().getDecorView());
    }

    public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancelAccount'");
        view2131296444 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelAccount();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296444.setOnClickListener(null);
        view2131296444 = null;
    }
}
