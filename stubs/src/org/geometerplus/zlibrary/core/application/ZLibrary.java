// Stand-in for FBReader's ZLibrary (the EPUB engine, not in the tree): holds the running reader
// application.
package org.geometerplus.zlibrary.core.application;

public class ZLibrary {
	public interface WaitCallback {
	}

	private static ZLibrary instance;

	protected ZLibrary() {
		instance = this;
	}

	public static ZLibrary getInstance() {
		return instance;
	}
}
