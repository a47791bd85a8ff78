/*
 * Host callbacks for sharing; the can-methods answer, for the share object given to the reader,
 * whether each action is allowed.
 */
package com.drarorel.android.cajreader;

import android.app.Activity;

import java.io.Serializable;

/**
 * Given by the host app: sharing a captured region image (filePath) or the whole file.
 */
public interface ShareListener {
	boolean canShare(Serializable userData);

	void share(Activity activity, String filePath, String channel, Serializable userData);

	boolean canShareFile(Serializable userData);

	void shareFile(Activity activity, Serializable userData);
}
