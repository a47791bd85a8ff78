/*
 * Connects LookupMyNoteActivity's five view fields to views in its layout and routes clicks on the
 * note picture to onViewClicked; unbind reverses this once. The picture view is also kept in a
 * private field, so its debouncing listener can still be removed after the activity's field has
 * been cleared.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import net.drarorel.tCloud.R;

public class LookupMyNoteActivity_ViewBinding implements Unbinder {
  private LookupMyNoteActivity target;

  private View view7f0904a0;

  public LookupMyNoteActivity_ViewBinding(LookupMyNoteActivity target) {
    // Searches under the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LookupMyNoteActivity_ViewBinding(final LookupMyNoteActivity target, View source) {
    this.target = target;

    View view;
    target.mMixtvTextPicture = Utils.findRequiredViewAsType(source, R.id.mixtv_text_picture, "field 'mMixtvTextPicture'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sdv_note_picture, "field 'mSdvNotePicture' and method 'onViewClicked'");
    target.mSdvNotePicture = Utils.castView(view, R.id.sdv_note_picture, "field 'mSdvNotePicture'", SimpleDraweeView.class);
    view7f0904a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvLiteratureTitle = Utils.findRequiredViewAsType(source, R.id.tv_literature_title, "field 'mTvLiteratureTitle'", TextView.class);
    target.mTvLiteratureAuthors = Utils.findRequiredViewAsType(source, R.id.tv_literature_authors, "field 'mTvLiteratureAuthors'", TextView.class);
    target.mLlMagazine = Utils.findRequiredViewAsType(source, R.id.ll_magazine, "field 'mLlMagazine'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LookupMyNoteActivity target = this.target;
    // A second unbind throws here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMixtvTextPicture = null;
    target.mSdvNotePicture = null;
    target.mTvLiteratureTitle = null;
    target.mTvLiteratureAuthors = null;
    target.mLlMagazine = null;

    // Removing the listener drops the view's reference back to the activity, so the activity is
    // not kept alive by the view.
    view7f0904a0.setOnClickListener(null);
    view7f0904a0 = null;
  }
}
