// Stand-in for the document engine's port of the Mozilla charset detector (not served under this
// package): told the name of the charset once the detector has found it.
package com.drarivel.lib.doc.office.thirdpart.mozilla.intl.chardet;

public interface nsICharsetDetectionObserver {
    void Notify(String charset);
}
