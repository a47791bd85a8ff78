/*
 * Binds six views of the Discover layout to DiscoverFragment's click methods and later detaches
 * them. The constructor finds each required view by id in source, keeps it in a field, and sets a
 * debouncing listener that forwards the click to the matching target method. unbind drops the
 * target and removes every listener. It may run only once, because a second call sees a null
 * target and throws IllegalStateException.
 */
package net.drarorel.tCloud.view.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  /**
   * One field per bound view, kept so unbind can remove that view's listener.
   */
  private View view7f0903fb;

  private View view7f0903f5;

  private View view7f0903f4;

  private View view7f0903f9;

  private View view7f0903fa;

  private View view7f0903f8;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and uses the description string in
    // the error message.
    view = Utils.findRequiredView(source, R.id.onScholarGroupClick, "method 'onScholarGroupClick'");
    view7f0903fb = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScholarGroupClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onAcademicNewsClick, "method 'onAcademicNewsClick'");
    view7f0903f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcademicNewsClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onAcademicLiteratureClick, "method 'onAcademicLiteratureClick'");
    view7f0903f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAcademicLiteratureClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onPeerScholarClick, "method 'onPeerScholarClick'");
    view7f0903f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeerScholarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onResearchProjectClick, "method 'onResearchProjectClick'");
    view7f0903fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResearchProjectClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onLive, "method 'onLive'");
    view7f0903f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLive(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captures the fragment, so removing the listeners drops those
    // references once the view is torn down.
    view7f0903fb.setOnClickListener(null);
    view7f0903fb = null;
    view7f0903f5.setOnClickListener(null);
    view7f0903f5 = null;
    view7f0903f4.setOnClickListener(null);
    view7f0903f4 = null;
    view7f0903f9.setOnClickListener(null);
    view7f0903f9 = null;
    view7f0903fa.setOnClickListener(null);
    view7f0903fa = null;
    view7f0903f8.setOnClickListener(null);
    view7f0903f8 = null;
  }
}
