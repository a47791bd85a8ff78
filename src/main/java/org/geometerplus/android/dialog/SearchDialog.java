/*
 * Shows a text-search dialog over the reader, with an input field prefilled with the given text.
 * OK runs the search behind a wait dialog from WaitDialogs, then scrolls to the found text or
 * shows a not-found message. The title and button labels come from ZLResource lookups.
 */
package org.geometerplus.android.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;

import org.geometerplus.android.fbreader.TextSearchPopup;
import org.geometerplus.fbreader.app.FBReaderApp;
import org.geometerplus.zlibrary.core.resources.ZLResource;

public abstract class SearchDialog {
	public static void showSearchDialog(Activity activity, Class<? extends Activity> searchActivityClass,
										String readNote, DialogInterface.OnCancelListener listener) {
		// Delegates to the full overload with null params.
		showSearchDialog(activity, searchActivityClass, readNote, listener, null);
	}

	public static void showSearchDialog(final Activity activity, Class<? extends Activity> searchActivityClass,
										String teReadNote, DialogInterface.OnCancelListener listener,
										Bundle params) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		ZLResource res = ZLResource.resource("menu");
		builder.setTitle(res.getResource("search").getValue());
		final EditText searchField = new EditText(activity);
		searchField.setInputType(InputType.TYPE_CLASS_TEXT);
		// Prefills the field, so the user can edit the given text rather than retype it.
		searchField.setText(teReadNote);
		builder.setView(searchField);

		res = ZLResource.resource("dialog").getResource("button");

		builder.setPositiveButton(res.getResource("ok").getValue(),
								  new DialogInterface.OnClickListener() {
									  public void onClick(DialogInterface dialog, int which) {
										  final FBReaderApp app = (FBReaderApp) FBReaderApp.getInstance();
										  // The query is read when OK is pressed, not when the
										  // dialog is built.
										  final String query = searchField.getText().toString();
										  final Runnable searchRunnable = new Runnable() {
											  public void run() {
												  final TextSearchPopup popup = (TextSearchPopup) app.getPopupById("TextSearchPopup");
												  popup.show();
												  app.options.searchModel.setPattern(query);
												  final Runnable runnable;
												  // A nonzero result from findText counts as found;
												  // the follow-up UI step is picked here and posted to
												  // the UI thread below.
												  if (app.getTextView().findText(query, true, false, false, false) != 0) {
													  runnable = new Runnable() {
														  public void run() {
															  app.scrollTo(popup.getTextPosition());
														  }
													  };
												  } else {
													  runnable = new Runnable() {
														  public void run() {
															  WaitDialogs.showErrorMessage(activity, "textNotFound");
															  // Clears the popup's result so nothing is left over
															  // from an earlier search.
															  popup.searchResult = null;
														  }
													  };
												  }
												  activity.runOnUiThread(runnable);
											  }
										  };
										  WaitDialogs.showWaitAndRun("search", searchRunnable, activity);
									  }
								  });
		builder.setNegativeButton(res.getResource("cancel").getValue(),
								  new DialogInterface.OnClickListener() {
									  public void onClick(DialogInterface dialog, int which) {
										  dialog.cancel();
									  }
								  });
		// The cancel listener is attached only when one is given; the Cancel button's
		// dialog.cancel() triggers it.
		if (listener != null) {
			builder.setOnCancelListener(listener);
		}
		final AlertDialog dialog = builder.create();
		// Set before show() so the soft keyboard opens together with the dialog.
		dialog.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialog.show();
	}
}
