/*
 * Looks up the four views an email content screen shows and stores them in the activity's fields,
 * then sets those fields back to null on unbind. Unbind may run only once per binding, since a
 * second call throws.
 */
package net.drarorel.tCloud.feature.ui.email;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class EmailContentActivity_ViewBinding implements Unbinder {
  private EmailContentActivity target;

  @UiThread
  public EmailContentActivity_ViewBinding(EmailContentActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailContentActivity_ViewBinding(EmailContentActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailContentActivity target = this.target;
    // Clearing the target before the fields makes any repeat call fail here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all = null;
    target.title = null;
    target.date = null;
    target.content = null;
  }
}
