// Stand-in for the reader SDK's sample share key com.cajreadertest.ShareObject (not in the tree).
package com.cajreadertest;

import java.io.Serializable;

public class ShareObject implements Serializable {
	public String title;
}
