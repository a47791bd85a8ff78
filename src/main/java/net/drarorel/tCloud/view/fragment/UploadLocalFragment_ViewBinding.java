/*
 * Wires UploadLocalFragment's bound fields and its openFileManager click handler to views found in
 * the inflated layout, and undoes this on unbind.
 */
package net.drarorel.tCloud.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.drarorel.tCloud.R;

public class UploadLocalFragment_ViewBinding implements Unbinder {
  private UploadLocalFragment target;

  private View openFileManagerView;

  public UploadLocalFragment_ViewBinding(UploadLocalFragment target, View source) {
    this.target = target;

    target.mListviewFile = Utils.findRequiredViewAsType(source, R.id.listview_file, "field 'mListviewFile'", ListView.class);
    target.mListviewFileType = Utils.findRequiredViewAsType(source, R.id.listview_file_type, "field 'mListviewFileType'", ListView.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btn_do_upload, "field 'btnUpload'", Button.class);
    View view;
    // The view is kept so unbind can detach its listener. DebouncingOnClickListener forwards
    // clicks to openFileManager.
    view = Utils.findRequiredView(source, R.id.tv_open_file_manager, "method 'openFileManager'");
    openFileManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFileManager();
      }
    });
  }

  @Override
  public void unbind() {
    UploadLocalFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListviewFile = null;
    target.mListviewFileType = null;
    target.btnUpload = null;

    openFileManagerView.setOnClickListener(null);
    openFileManagerView = null;
  }
}
