// Stand-in for the mp3recorder library's MP3Recorder (library not served): it records no sound;
// start() creates the target file with an empty ID3 tag and stop() ends the "recording".
package com.czt.mp3recorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MP3Recorder {
    private static final byte[] EMPTY_ID3_TAG = {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0};

    private final File file;
    private boolean recording;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recording) return;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(EMPTY_ID3_TAG);
        }
        recording = true;
    }

    /**
     * The file is already complete here; the library's stop() only flags the end, and its encoder
     * thread finishes the file afterwards.
     */
    public void stop() {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }
}
