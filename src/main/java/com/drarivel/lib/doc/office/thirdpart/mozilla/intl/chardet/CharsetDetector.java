/*
 * Guesses the character encoding of a byte stream or of a named file. It returns a byte-order-mark
 * encoding at once, "ASCII" if every block read passes the detector's ASCII test, the name
 * reported to the observer callback, or null when nothing was reported. Results pass through the
 * two static fields, which each call resets and the callback overwrites, so concurrent calls share
 * and overwrite the same state.
 */
package com.drarivel.lib.doc.office.thirdpart.mozilla.intl.chardet;

import java.io.BufferedInputStream;
import java.io.FileInputStream;

public class CharsetDetector
{
    public static String charsetStr;
    public static boolean found;
    
    private CharsetDetector() {
    }
    
    public static String detect(final BufferedInputStream bufferedInputStream) throws Exception {
        CharsetDetector.found = false;
        CharsetDetector.charsetStr = "ASCII";
        final nsDetector nsDetector = new nsDetector(0);
        nsDetector.Init(new nsICharsetDetectionObserver() {
            @Override
            public void Notify(final String charsetStr) {
                CharsetDetector.found = true;
                CharsetDetector.charsetStr = charsetStr;
            }
        });
        final byte[] array = new byte[1024];
        int n = 0;
        boolean doIt = false;
        boolean doIt2 = true;
        // At most 51 blocks are read: the counter is tested before it is incremented, so blocks 0
        // through 50 are processed, and the loop ends early at end of stream.
        while (true) {
            final int read = bufferedInputStream.read(array, 0, array.length);
            if (read == -1 || n > 50) {
                break;
            }
            if (n == 0) {
                // UTF-16 byte order mark
                if ((array[0] == -1 && array[1] == -2) || (array[1] == -2 && array[0] == -1)) {
                    CharsetDetector.charsetStr = "Unicode";
                    return "Unicode";
                }
                // UTF-8 byte order mark
                if (array[0] == -17 && array[1] == -69 && array[2] == -65) {
                    CharsetDetector.charsetStr = "UTF-8";
                    return "UTF-8";
                }
            }
            // Once one block fails the ASCII test this flag stays false, and from then on each
            // block goes to DoIt until DoIt returns true.
            if (doIt2) {
                doIt2 = nsDetector.isAscii(array, read);
            }
            if (!doIt2 && !doIt) {
                doIt = nsDetector.DoIt(array, read, false);
            }
            ++n;
        }
        nsDetector.DataEnd();
        // All-ASCII input returns here whether or not the callback fired.
        if (doIt2) {
            return "ASCII";
        }
        if (!CharsetDetector.found) {
            return null;
        }
        return CharsetDetector.charsetStr;
    }
    
    public static String detect(final String s) throws Exception {
        final BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(s));
        final String detect = detect(bufferedInputStream);
        bufferedInputStream.close();
        return detect;
    }
}
