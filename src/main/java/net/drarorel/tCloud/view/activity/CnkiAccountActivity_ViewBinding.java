/*
 * Finds CnkiAccountActivity's two buttons and three edit fields by id and stores them in its
 * fields. unbind nulls them again. Each lookup fails with the quoted field name if the id is
 * missing or the view type does not match. The one-argument constructor searches the activity
 * window's decor view.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class CnkiAccountActivity_ViewBinding implements Unbinder {
  private CnkiAccountActivity target;

  public CnkiAccountActivity_ViewBinding(CnkiAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CnkiAccountActivity_ViewBinding(CnkiAccountActivity target, View source) {
    this.target = target;

    target.mEdtCnkiAccount = Utils.findRequiredViewAsType(source, R.id.edt_cnki_account, "field 'mEdtCnkiAccount'", EditText.class);
    target.mBtnCnkiRegister = Utils.findRequiredViewAsType(source, R.id.btn_cnki_register, "field 'mBtnCnkiRegister'", Button.class);
    target.mEdtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mEdtName'", EditText.class);
    target.mEdtId = Utils.findRequiredViewAsType(source, R.id.edt_id, "field 'mEdtId'", EditText.class);
    target.mBtnMakesurePersoninfo = Utils.findRequiredViewAsType(source, R.id.btn_makesure_personinfo, "field 'mBtnMakesurePersoninfo'", Button.class);
  }

  @Override
  public void unbind() {
    CnkiAccountActivity target = this.target;
    // The first unbind nulls target, so a second call throws rather than clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtCnkiAccount = null;
    target.mBtnCnkiRegister = null;
    target.mEdtName = null;
    target.mEdtId = null;
    target.mBtnMakesurePersoninfo = null;
  }
}
