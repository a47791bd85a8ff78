/*
 * Binds the views of a UserCompositionActivity layout to its fields and routes clicks on the
 * correction text, the error-correction button and the dialog image to its onViewClicked method.
 * The constructor looks up each view by id, casts it and stores it on the activity; unbind later
 * clears those fields and the three click listeners. After unbind has run once, the bindings are
 * spent, and a second call throws.
 */
package net.drarorel.tCloud.feature.ui.user.composition;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class UserCompositionActivity_ViewBinding implements Unbinder {
  private UserCompositionActivity target;

  /**
   * Kept, like the next two fields, only so that unbind can detach the click listener it installed
   * on that view.
   */
  private View tvCorrectionView;

  private View btnErrorCorrectionView;

  private View ivDialogView;

  /**
   * Looks views up under the activity's window decor view, so the layout must already be set; a
   * missing required id makes the ButterKnife lookup throw.
   */
  public UserCompositionActivity_ViewBinding(UserCompositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserCompositionActivity_ViewBinding(final UserCompositionActivity target, View source) {
    this.target = target;

    View view;
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.mHeadImageDv = Utils.findRequiredViewAsType(source, R.id.sdv_head_image, "field 'mHeadImageDv'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    target.tvListNum = Utils.findRequiredViewAsType(source, R.id.tv_list_num, "field 'tvListNum'", TextView.class);
    // Found and cast in two steps because the same view is both stored in the field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_correction, "field 'tvCorrection' and method 'onViewClicked'");
    target.tvCorrection = Utils.castView(view, R.id.tv_correction, "field 'tvCorrection'", TextView.class);
    tvCorrectionView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been dispatched, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_error_correction, "field 'btnErrorCorrection' and method 'onViewClicked'");
    target.btnErrorCorrection = Utils.castView(view, R.id.btn_error_correction, "field 'btnErrorCorrection'", Button.class);
    btnErrorCorrectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llListNull = Utils.findRequiredViewAsType(source, R.id.ll_list_null, "field 'llListNull'", LinearLayout.class);
    target.llNull = Utils.findRequiredViewAsType(source, R.id.ll_null, "field 'llNull'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog, "field 'ivDialog' and method 'onViewClicked'");
    target.ivDialog = Utils.castView(view, R.id.iv_dialog, "field 'ivDialog'", ImageView.class);
    ivDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UserCompositionActivity target = this.target;
    // Clearing target first marks the binding as spent, so a repeated call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.mHeadImageDv = null;
    target.tvName = null;
    target.tvSchool = null;
    target.tvSkill = null;
    target.tvListNum = null;
    target.tvCorrection = null;
    target.recyclerView = null;
    target.btnErrorCorrection = null;
    target.llListNull = null;
    target.llNull = null;
    target.ivDialog = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by these
    // views.
    tvCorrectionView.setOnClickListener(null);
    tvCorrectionView = null;
    btnErrorCorrectionView.setOnClickListener(null);
    btnErrorCorrectionView = null;
    ivDialogView.setOnClickListener(null);
    ivDialogView = null;
  }
}
