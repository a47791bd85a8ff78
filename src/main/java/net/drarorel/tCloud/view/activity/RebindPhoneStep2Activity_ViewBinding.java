/*
 * Connects the activity's three view fields to the views in its layout and sends clicks on the
 * send button to onSendCode through a debouncing listener. The one-argument constructor looks the
 * views up in the window's decor view. unbind clears the fields and the listener and may run only
 * once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class RebindPhoneStep2Activity_ViewBinding implements Unbinder {
  private RebindPhoneStep2Activity target;

  /**
   * Kept so unbind can remove the click listener from that same view.
   */
  private View view2131296497;

  public RebindPhoneStep2Activity_ViewBinding(RebindPhoneStep2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RebindPhoneStep2Activity_ViewBinding(final RebindPhoneStep2Activity target,
      View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verifycode, "field 'edtVerifyCode'", EditText.class);
    // Looked up once and used both for the verifyBtn field and for the click handler.
    view = Utils.findRequiredView(source, R.id.btn_send_verifycode, "field 'verifyBtn' and method 'onSendCode'");
    target.verifyBtn = Utils.castView(view, R.id.btn_send_verifycode, "field 'verifyBtn'", TextView.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendCode();
      }
    });
  }

  @Override
  public void unbind() {
    RebindPhoneStep2Activity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.edtVerifyCode = null;
    target.verifyBtn = null;

    view2131296497.setOnClickListener(null);
    view2131296497 = null;
  }
}
