/*
 * Binds the history screen's views into its activity and routes clicks on six of them to one
 * handler. The constructor looks up each view by id in the given root, casts it to the field's
 * type and stores it on the activity. Every clickable view gets a debouncing listener that
 * forwards to the activity's onViewClicked, so that method must tell the views apart by the view
 * it is passed. References to the clickable views are kept here so unbind can detach their
 * listeners, and unbind may run only once.
 */
package net.drarorel.tCloud.feature.ui.user.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private HistoryActivity target;

  /**
   * Kept only so unbind can remove the click listener; the title and list views take no clicks and
   * so have no such field.
   */
  private View viewLeftBackImg;

  private View viewLeftSelectAll;

  private View viewLeftSelectAllCancel;

  private View viewRightEdit;

  private View viewRightComplete;

  private View viewBottomDelete;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, and names the field
    // and method in the message.
    view = Utils.findRequiredView(source, R.id.left_back_img, "field 'leftBackImg' and method 'onViewClicked'");
    target.leftBackImg = Utils.castView(view, R.id.left_back_img, "field 'leftBackImg'", ImageView.class);
    viewLeftBackImg = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still pending
    // on the main thread, so near-simultaneous taps reach the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_select_all, "field 'leftSelectAll' and method 'onViewClicked'");
    target.leftSelectAll = Utils.castView(view, R.id.left_select_all, "field 'leftSelectAll'", TextView.class);
    viewLeftSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_select_all_cancel, "field 'leftSelectAllCancel' and method 'onViewClicked'");
    target.leftSelectAllCancel = Utils.castView(view, R.id.left_select_all_cancel, "field 'leftSelectAllCancel'", TextView.class);
    viewLeftSelectAllCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A plain lookup with a cast and no listener, because the title is only displayed.
    target.centerTitle = Utils.findRequiredViewAsType(source, R.id.center_title, "field 'centerTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_edit, "field 'rightEdit' and method 'onViewClicked'");
    target.rightEdit = Utils.castView(view, R.id.right_edit, "field 'rightEdit'", TextView.class);
    viewRightEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_complete, "field 'rightComplete' and method 'onViewClicked'");
    target.rightComplete = Utils.castView(view, R.id.right_complete, "field 'rightComplete'", TextView.class);
    viewRightComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", SlideRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bottom_delete, "field 'bottomDelete' and method 'onViewClicked'");
    target.bottomDelete = Utils.castView(view, R.id.bottom_delete, "field 'bottomDelete'", TextView.class);
    viewBottomDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the activity's fields and detaches every listener so the views no longer call back into
   * the activity; a second call throws.
   */
  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the per-field work so a repeat call fails at the check above.
    this.target = null;

    target.leftBackImg = null;
    target.leftSelectAll = null;
    target.leftSelectAllCancel = null;
    target.centerTitle = null;
    target.rightEdit = null;
    target.rightComplete = null;
    target.recyclerview = null;
    target.bottomDelete = null;

    viewLeftBackImg.setOnClickListener(null);
    viewLeftBackImg = null;
    viewLeftSelectAll.setOnClickListener(null);
    viewLeftSelectAll = null;
    viewLeftSelectAllCancel.setOnClickListener(null);
    viewLeftSelectAllCancel = null;
    viewRightEdit.setOnClickListener(null);
    viewRightEdit = null;
    viewRightComplete.setOnClickListener(null);
    viewRightComplete = null;
    viewBottomDelete.setOnClickListener(null);
    viewBottomDelete = null;
  }
}
