// Stand-in for the reader SDK's sample comment key com.cajreadertest.CommentObject (not in the
// tree): what the host hands the reader to identify the document being commented on.
package com.cajreadertest;

import java.io.Serializable;

public class CommentObject implements Serializable {
	public String title;
}
