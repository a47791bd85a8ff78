/*
 * Binds the password EditText of RebindPhoneStep1Activity, throwing if the layout has no
 * edt_password, and nulls it in unbind; a second unbind call throws IllegalStateException.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class RebindPhoneStep1Activity_ViewBinding implements Unbinder {
    private RebindPhoneStep1Activity target;

    public RebindPhoneStep1Activity_ViewBinding(RebindPhoneStep1Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RebindPhoneStep1Activity_ViewBinding(RebindPhoneStep1Activity target, View source) {
        this.target = target;

        target.passwordEdt = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'passwordEdt'", EditText.class);
    }

    @Override
    public void unbind() {
        RebindPhoneStep1Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.passwordEdt = null;
    }
}
