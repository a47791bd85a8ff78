// Stand-in for the colour picker yuku.ambilwarna.AmbilWarnaDialog in the modified form the reader
// calls (with OK and Cancel labels; the published 2.0.1 lacks that constructor and is not on the
// class path): a plain dialog offering a few colours, the given one checked.
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AmbilWarnaDialog {
	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	static final int[] COLORS = { 0xffffff00, 0xffff0000, 0xff00c853, 0xff2196f3, 0xffff9800, 0xff9c27b0, 0xff000000 };
	static final String[] NAMES = { "黄色", "红色", "绿色", "蓝色", "橙色", "紫色", "黑色" };
	private final AlertDialog dialog;
	private int selected;

	public AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener, String okText, String cancelText) {
		// A colour missing from COLORS leaves the first entry checked, so OK returns that entry;
		// the real picker opens on any given colour and can return any colour.
		selected = 0;
		for (int i = 0; i < COLORS.length; i++) {
			if (COLORS[i] == color) {
				selected = i;
			}
		}
		dialog = new AlertDialog.Builder(context)
				.setSingleChoiceItems(NAMES, selected, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						selected = which;
					}
				})
				.setPositiveButton(okText, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onOk(AmbilWarnaDialog.this, COLORS[selected]);
					}
				})
				.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				}).create();
	}

	public AlertDialog getDialog() {
		return dialog;
	}

	public void show() {
		dialog.show();
	}
}
