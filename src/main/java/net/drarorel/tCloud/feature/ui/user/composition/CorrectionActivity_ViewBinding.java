/*
 * Binds CorrectionActivity's fields with ButterKnife's helpers, which throw at bind time if an id
 * is missing or has another view type. Each of the four clickable views keeps its own field so
 * unbind can detach its listener. All four call the same onViewClicked, which has to tell them
 * apart by the view passed in.
 */
package net.drarorel.tCloud.feature.ui.user.composition;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

/**
 * Sets CorrectionActivity's views and routes the three type buttons and the send button to
 * onViewClicked.
 */
public class CorrectionActivity_ViewBinding implements Unbinder {
  private CorrectionActivity target;

  private View view7f0900a1;

  private View view7f0900a2;

  private View view7f0900a3;

  private View view7f0900b0;

  /**
   * Uses the window's decor view as the search root, so it works only after setContentView has put
   * the layout into the window.
   */
  public CorrectionActivity_ViewBinding(CorrectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CorrectionActivity_ViewBinding(final CorrectionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
    view7f0900a1 = view;
    // The debounced listener delivers one click for several quick taps; btn_2, btn_3 and btn_send
    // get the same kind of listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onViewClicked'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onViewClicked'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", Button.class);
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvContent is bound as an EditText, so the layout must declare that type at tv_content.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view7f0900b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
  }

  @Override
  public void unbind() {
    CorrectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the check above instead of touching the
    // views again.
    this.target = null;

    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.tvContent = null;
    target.btnSend = null;
    target.tvNum = null;

    // The listeners are removed so the views no longer hold the activity through the anonymous
    // listener classes.
    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
  }
}
