/*
 * Binds MeEditActivity's views and click handlers by resource id and releases them again. The
 * constructor assigns the fourteen view fields and attaches debounced click listeners to the head,
 * nickname and phone rows, which call onUpdateHead, updateNick and updatePhone. unbind reverses
 * this by nulling the fields and detaching the listeners, and it may run only once per binding.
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

public class MeEditActivity_ViewBinding implements Unbinder {
  private MeEditActivity target;

  /**
   * The clickable rows are kept so that unbind can remove their listeners later.
   */
  private View viewEditHead;

  private View viewEditNick;

  private View viewEditPhone;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public MeEditActivity_ViewBinding(MeEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeEditActivity_ViewBinding(final MeEditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or if the view has another type; the
    // quoted string names the field in that error.
    target.mEditHeadSdv = Utils.findRequiredViewAsType(source, R.id.sdv_edit_head, "field 'mEditHeadSdv'", SimpleDraweeView.class);
    target.nickEdt = Utils.findRequiredViewAsType(source, R.id.tv_edit_nick, "field 'nickEdt'", TextView.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.tv_edit_phone, "field 'phoneEdt'", TextView.class);
    target.tvJournalName = Utils.findRequiredViewAsType(source, R.id.tv_journal_name, "field 'tvJournalName'", TextView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvAuthorRoles = Utils.findRequiredViewAsType(source, R.id.tv_author_roles, "field 'tvAuthorRoles'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvResearchField = Utils.findRequiredViewAsType(source, R.id.tv_research_field, "field 'tvResearchField'", TextView.class);
    target.tvEducationBackground = Utils.findRequiredViewAsType(source, R.id.tv_education_background, "field 'tvEducationBackground'", TextView.class);
    target.tvAcademy = Utils.findRequiredViewAsType(source, R.id.tv_academy, "field 'tvAcademy'", TextView.class);
    target.tvProfessionalTitle = Utils.findRequiredViewAsType(source, R.id.tv_professional_title, "field 'tvProfessionalTitle'", TextView.class);
    target.tvWorkUnit = Utils.findRequiredViewAsType(source, R.id.tv_work_unit, "field 'tvWorkUnit'", TextView.class);
    target.llNoneVisitor = Utils.findRequiredViewAsType(source, R.id.ll_non_visitor, "field 'llNoneVisitor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_edit_head, "method 'onUpdateHead'");
    viewEditHead = view;
    // A debounced listener ignores rapid repeat taps, so a double tap opens the picker or a child
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_nick, "method 'updateNick'");
    viewEditNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateNick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_phone, "method 'updatePhone'");
    viewEditPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePhone();
      }
    });
  }

  @Override
  public void unbind() {
    MeEditActivity target = this.target;
    // A second unbind fails fast instead of touching a target that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditHeadSdv = null;
    target.nickEdt = null;
    target.phoneEdt = null;
    target.tvJournalName = null;
    target.tvAuthorName = null;
    target.tvAuthorRoles = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.tvResearchField = null;
    target.tvEducationBackground = null;
    target.tvAcademy = null;
    target.tvProfessionalTitle = null;
    target.tvWorkUnit = null;
    target.llNoneVisitor = null;

    // Listeners are detached before the references are dropped, so the rows no longer call into
    // the activity.
    viewEditHead.setOnClickListener(null);
    viewEditHead = null;
    viewEditNick.setOnClickListener(null);
    viewEditNick = null;
    viewEditPhone.setOnClickListener(null);
    viewEditPhone = null;
  }
}
