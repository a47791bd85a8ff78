/*
 * Binds PhoneVerificationActivity's phone label, code field, clear icon and send button from the
 * given root view, and sends clicks on the last two to onViewClicked. Each lookup fails if the id
 * is missing, and the cast checks the view's type. unbind nulls the activity's four fields and
 * detaches both listeners, and it throws if run twice.
 */
package net.drarorel.tCloud.feature.ui.user.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class PhoneVerificationActivity_ViewBinding implements Unbinder {
    private PhoneVerificationActivity target;

    private View view2131296588;
    private View view2131297479;

    public PhoneVerificationActivity_ViewBinding(PhoneVerificationActivity target) {
        // Takes the decor view as the root, which needs the activity's layout already set.
        this(target, target.getWindow().getDecorView());
    }

    public PhoneVerificationActivity_ViewBinding(final PhoneVerificationActivity target, View source) {
        this.target = target;

        View view;
        target.tvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'tvAccountPhone'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // One lookup serves both the clearCode field and its listener, so the same view object is
        // stored in the field and in view2131296588.
        view = Utils.findRequiredView(source, R.id.clear_code, "field 'clearCode' and method 'onViewClicked'");
        target.clearCode = Utils.castView(view, R.id.clear_code, "field 'clearCode'", ImageView.class);
        view2131296588 = view;
        // Debouncing drops rapid repeat taps, so a quick double tap triggers onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
        // As with clearCode, the send view is looked up once, then cast into sendCode and kept for
        // unbind.
        target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
        view2131297479 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Works on a local copy so this.target can be cleared first; a later unbind then sees null
        // and throws.
        PhoneVerificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAccountPhone = null;
        target.etCode = null;
        target.clearCode = null;
        target.sendCode = null;
        // Detaching the listeners removes the views' hold on the activity, because each anonymous
        // listener captures target.
        view2131296588.setOnClickListener(null);
        view2131296588 = null;
        view2131297479.setOnClickListener(null);
        view2131297479 = null;
    }
}
