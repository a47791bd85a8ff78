/*
 * Assigns the activity's tab layout and view pager fields from the view tree, failing if a
 * required view is missing, and clears them again on unbind.
 */
package net.drarorel.tCloud.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import net.drarorel.tCloud.R;

public class UploadAttachFileActivity_ViewBinding implements Unbinder {
	private UploadAttachFileActivity target;

	public UploadAttachFileActivity_ViewBinding(UploadAttachFileActivity target) {
		// Uses the window's decor view as the root to search for the views.
		this(target, target.getWindow().getDecorView());
	}

	public UploadAttachFileActivity_ViewBinding(UploadAttachFileActivity target, View source) {
		this.target = target;

		target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
		target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewPager.class);
	}

	@Override
	public void unbind() {
		UploadAttachFileActivity target = this.target;
		// The target is cleared on the first unbind, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTabLayout = null;
		target.mContainer = null;
	}
}
