/*
 * Connects VisualizeTrendActivity to its views. The one-argument constructor binds against the
 * window's decor view. The two-argument constructor looks up the anchor label and the info icon
 * and sends clicks from the icon and the year-span row to onViewClicked. unbind clears those
 * fields and listeners and can run only once.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class VisualizeTrendActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks bindings that are already cleared.
   */
  private VisualizeTrendActivity target;

  /**
   * Both click views are kept so that unbind can remove their listeners.
   */
  private View view2131296944;

  private View view2131297092;

  public VisualizeTrendActivity_ViewBinding(VisualizeTrendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisualizeTrendActivity_ViewBinding(final VisualizeTrendActivity target, View source) {
    this.target = target;

    View view;
    target.mTvAnnualYearsAnchor = Utils.findRequiredViewAsType(source, R.id.tv_annual_years_anchor, "field 'mTvAnnualYearsAnchor'", TextView.class);
    // The info icon is both a bound field and a click source, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.information_topic_tv, "field 'mInformationTopicTv' and method 'onViewClicked'");
    target.mInformationTopicTv = Utils.castView(view, R.id.information_topic_tv, "field 'mInformationTopicTv'", ImageView.class);
    view2131296944 = view;
    // DebouncingOnClickListener ignores a click that arrives before it resets after the previous
    // one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The year-span row has no field; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.ll_annual_years_anchor, "method 'onViewClicked'");
    view2131297092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisualizeTrendActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAnnualYearsAnchor = null;
    target.mInformationTopicTv = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners hold.
    view2131296944.setOnClickListener(null);
    view2131296944 = null;
    view2131297092.setOnClickListener(null);
    view2131297092 = null;
  }
}
