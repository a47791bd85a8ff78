/*
 * Binds MainActivity's load button by id if the layout has it, and clears the field in unbind,
 * which may be called once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findOptionalViewAsType leaves the field null when the id is absent, so code using
    // btn_LoadData has to allow for null.
    target.btn_LoadData = Utils.findOptionalViewAsType(source, R.id.btn_LoadData, "field 'btn_LoadData'", Button.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_LoadData = null;
  }
}
