/*
 * Hooks the take, choose and cancel views of PhotoOptionActivity to its takePhoto, choosePhoto and
 * cancel methods with debounced listeners. Each view is kept only so unbind can detach it. No
 * activity fields are assigned, so unbind clears only the listeners and the target.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class PhotoOptionActivity_ViewBinding implements Unbinder {
  private PhotoOptionActivity target;

  private View tvPhotoTakeView;

  private View tvPhotoChooseView;

  private View tvPhotoCancelView;

  public PhotoOptionActivity_ViewBinding(PhotoOptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoOptionActivity_ViewBinding(final PhotoOptionActivity target, View source) {
    this.target = target;

    View view;
    // One local variable is reused for each lookup. The handlers take no arguments, so the clicked
    // view p0 is not passed on.
    view = Utils.findRequiredView(source, R.id.tv_photo_take, "method 'takePhoto'");
    tvPhotoTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_choose, "method 'choosePhoto'");
    tvPhotoChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_cancel, "method 'cancel'");
    tvPhotoCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoOptionActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvPhotoTakeView.setOnClickListener(null);
    tvPhotoTakeView = null;
    tvPhotoChooseView.setOnClickListener(null);
    tvPhotoChooseView = null;
    tvPhotoCancelView.setOnClickListener(null);
    tvPhotoCancelView = null;
  }
}
