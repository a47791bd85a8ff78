/*
 * Fills the view fields of EditorFragment from a root view by resource id, and clears them again
 * on unbind. Each lookup casts the view to the field's type and throws if the view is missing or
 * has another type. After unbind the fragment's view fields are null.
 */
package net.drarorel.tCloud.feature.ui.expert.editor;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;
import net.drarorel.tCloud.view.widget.NonSlideViewPager;

public class EditorFragment_ViewBinding implements Unbinder {
  private EditorFragment target;

  public EditorFragment_ViewBinding(EditorFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when this id is absent or of
    // the wrong type.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbRecommend = Utils.findRequiredViewAsType(source, R.id.rb_recommend, "field 'rbRecommend'", RadioButton.class);
    target.rbHistory = Utils.findRequiredViewAsType(source, R.id.rb_history, "field 'rbHistory'", RadioButton.class);
    target.rbCheckPeople = Utils.findRequiredViewAsType(source, R.id.rb_check_people, "field 'rbCheckPeople'", RadioButton.class);
    target.rbExpert = Utils.findRequiredViewAsType(source, R.id.rb_expert, "field 'rbExpert'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NonSlideViewPager.class);
  }

  @Override
  public void unbind() {
    EditorFragment target = this.target;
    // The target is nulled below, so a second unbind on the same binding always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.rbRecommend = null;
    target.rbHistory = null;
    target.rbCheckPeople = null;
    target.rbExpert = null;
    target.viewPager = null;
  }
}
