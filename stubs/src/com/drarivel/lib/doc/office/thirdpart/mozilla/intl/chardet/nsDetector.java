// Stand-in for the document engine's port of the Mozilla charset detector (not served under this
// package): a small working detector. Fed blocks of bytes, it rules out UTF-8 and GB18030 as soon
// as their byte patterns break; at the end of the data it reports the first still possible
// (UTF-8, then GB18030, else windows-1252) to the observer.
package com.drarivel.lib.doc.office.thirdpart.mozilla.intl.chardet;

public class nsDetector {
    private nsICharsetDetectionObserver observer;
    private boolean utf8 = true;
    private boolean gb = true;
    private boolean reported;
    // Continuation bytes still expected by the current UTF-8 sequence.
    private int utf8Pending;
    // Bytes seen so far of the current GB18030 sequence (0 when between characters).
    private int gbPos;
    private boolean gbFour;

    /** lang: which language group to look for; this detector looks for all the same way. */
    public nsDetector(int lang) {
    }

    public void Init(nsICharsetDetectionObserver observer) {
        this.observer = observer;
    }

    public boolean isAscii(byte[] buf, int len) {
        for (int i = 0; i < len; i++) {
            if ((buf[i] & 0x80) != 0) {
                return false;
            }
        }
        return true;
    }

    /** Returns true once the charset is known and no more data is needed. */
    public boolean DoIt(byte[] buf, int len, boolean oDontFeedMe) {
        for (int i = 0; i < len && (utf8 || gb); i++) {
            int b = buf[i] & 0xff;
            if (utf8) {
                feedUtf8(b);
            }
            if (gb) {
                feedGb(b);
            }
        }
        if (!utf8 && !gb) {
            report("windows-1252");
        }
        // Reported is set only by DataEnd or once both candidates fail, so this is true only then;
        // the library's detector is done, and reports, as soon as one candidate charset is left.
        return reported;
    }

    /** The data may stop inside a character (the caller reads only its first blocks). */
    public void DataEnd() {
        if (utf8) {
            report("UTF-8");
        } else if (gb) {
            report("GB18030");
        } else {
            report("windows-1252");
        }
    }

    private void feedUtf8(int b) {
        if (utf8Pending > 0) {
            if ((b & 0xc0) == 0x80) {
                utf8Pending--;
            } else {
                utf8 = false;
            }
        } else if (b < 0x80) {
            return;
        } else if (b >= 0xc2 && b <= 0xdf) {
            utf8Pending = 1;
        } else if (b >= 0xe0 && b <= 0xef) {
            utf8Pending = 2;
        } else if (b >= 0xf0 && b <= 0xf4) {
            utf8Pending = 3;
        } else {
            utf8 = false;
        }
    }

    private void feedGb(int b) {
        switch (gbPos) {
            case 0:
                if (b < 0x80) {
                    return;
                }
                if (b >= 0x81 && b <= 0xfe) {
                    gbPos = 1;
                } else {
                    gb = false;
                }
                break;
            case 1:
                if (b >= 0x30 && b <= 0x39) {
                    gbFour = true;
                    gbPos = 2;
                } else if ((b >= 0x40 && b <= 0x7e) || (b >= 0x80 && b <= 0xfe)) {
                    gbPos = 0;
                } else {
                    gb = false;
                }
                break;
            case 2:
                if (gbFour && b >= 0x81 && b <= 0xfe) {
                    gbPos = 3;
                } else {
                    gb = false;
                }
                break;
            default:
                if (b >= 0x30 && b <= 0x39) {
                    gbPos = 0;
                    gbFour = false;
                } else {
                    gb = false;
                }
                break;
        }
    }

    private void report(String charset) {
        if (!reported) {
            reported = true;
            if (observer != null) {
                observer.Notify(charset);
            }
        }
    }
}
