/*
 * Looks up the editor-selection screen's views in a given root view, stores them in the activity's
 * fields, and sends clicks on the close, text, reset and confirm views to the activity's single
 * onViewClicked handler through debouncing listeners. The constructor has to run before the
 * activity uses those fields. unbind reverses the work: it nulls every field and detaches every
 * listener, and it may be called only once. The four clicked views are also held in this object's
 * own fields so unbind can reach them, including reset and confirm, which have no field on the
 * activity.
 */
package net.drarorel.tCloud.feature.ui.expert;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import net.drarorel.tCloud.R;

public class SelectEditorActivity_ViewBinding implements Unbinder {
  private SelectEditorActivity target;

  /**
   * Held only so unbind can remove the listener that the constructor sets on this view.
   */
  private View closeClickView;

  private View textViewClickView;

  private View btnResetClickView;

  private View btnConfirmClickView;

  public SelectEditorActivity_ViewBinding(SelectEditorActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SelectEditorActivity_ViewBinding(final SelectEditorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws at once, with a message naming the field, when the id is absent
    // or the view is not of the expected type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.x_recyclerview, "field 'recyclerView'", XRecyclerView.class);
    target.rlSearchItem = Utils.findRequiredViewAsType(source, R.id.rl_search_item, "field 'rlSearchItem'", RelativeLayout.class);
    target.searchItem = Utils.findRequiredViewAsType(source, R.id.search_item, "field 'searchItem'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", TextView.class);
    closeClickView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_view, "field 'textView' and method 'onViewClicked'");
    target.textView = Utils.castView(view, R.id.text_view, "field 'textView'", TextView.class);
    textViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
    target.etField = Utils.findRequiredViewAsType(source, R.id.et_field, "field 'etField'", EditText.class);
    target.etDirection = Utils.findRequiredViewAsType(source, R.id.et_direction, "field 'etDirection'", EditText.class);
    target.nullView = Utils.findRequiredViewAsType(source, R.id.null_view, "field 'nullView'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // Reset has no activity field: only a listener is installed, and the view is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    btnResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectEditorActivity target = this.target;
    // The first call clears target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rlSearchItem = null;
    target.searchItem = null;
    target.close = null;
    target.textView = null;
    target.etName = null;
    target.etUnit = null;
    target.etField = null;
    target.etDirection = null;
    target.nullView = null;
    target.line = null;

    // Detaching each listener drops the anonymous class's reference to the activity.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    textViewClickView.setOnClickListener(null);
    textViewClickView = null;
    btnResetClickView.setOnClickListener(null);
    btnResetClickView = null;
    btnConfirmClickView.setOnClickListener(null);
    btnConfirmClickView = null;
  }
}
