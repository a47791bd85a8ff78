/*
 * Fills ModifyPasswordActivity's two password fields from the given root view and sets them back
 * to null on unbind. Construction fails if either id is missing or is not a TextView. unbind works
 * on a local copy of target and throws if the bindings were already cleared.
 */
package net.drarorel.tCloud.feature.ui.user.password;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        // Uses the decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
        this.target = target;

        target.oldPwdEdit = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'oldPwdEdit'", TextView.class);
        target.newPwdEdit = Utils.findRequiredViewAsType(source, R.id.edit_new_pwd, "field 'newPwdEdit'", TextView.class);
    }

    @Override
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldPwdEdit = null;
        target.newPwdEdit = null;
    }
}
