/*
 * Shared base for the reader's activities; findViewById is overridden only to pass straight
 * through to Activity's own lookup.
 */
package com.drarorel.android.cajreader;

import android.app.Activity;
import android.view.View;

/**
 * Base of the reader's own screens. findViewById answers a plain View, as the reader's code
 * expects (it passes the result on to PopupWindow.showAtLocation).
 */
public class BaseActivity extends Activity {
	@Override
	@SuppressWarnings("unchecked")
	public View findViewById(int id) {
		return super.findViewById(id);
	}
}
