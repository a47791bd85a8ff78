/*
 * Binds container_waiting_pay to mContainerWaitingPay, using the decor view when only the activity
 * is given. unbind clears the field and throws if it is called a second time.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class WaitingPayActivity_ViewBinding implements Unbinder {
    private WaitingPayActivity target;

    public WaitingPayActivity_ViewBinding(WaitingPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WaitingPayActivity_ViewBinding(WaitingPayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the view is missing or is not a LinearLayout.
        target.mContainerWaitingPay = Utils.findRequiredViewAsType(source, R.id.container_waiting_pay, "field 'mContainerWaitingPay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        WaitingPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainerWaitingPay = null;
    }
}
