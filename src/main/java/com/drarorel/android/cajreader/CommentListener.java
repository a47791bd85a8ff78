/*
 * Callbacks the host supplies; userData is the Serializable comment object handed to
 * startReaderActivity or startEpubReaderActivity.
 */
package com.drarorel.android.cajreader;

import android.app.Activity;

import java.io.Serializable;

/**
 * Given by the host app: whether the document can be commented on and how to show the comments.
 */
public interface CommentListener {
	void showComment(Activity activity, Serializable userData);

	boolean canComment(Serializable userData);
}
