// Stand-in for the Luban image compressor (library not served): it compresses nothing and hands
// the loaded file back to the listener unchanged.
package top.zibin.luban;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;

public class Luban {
    private File file;
    private OnCompressListener listener;

    private Luban() {
    }

    public static Luban with(Context context) {
        return new Luban();
    }

    public Luban load(File file) {
        this.file = file;
        return this;
    }

    public Luban ignoreBy(int sizeKb) {
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Callbacks run at once on the calling thread, whereas Luban compresses on a worker thread and
     * reports later.
     */
    public void launch() {
        if (listener == null) return;
        listener.onStart();
        if (file == null || !file.exists()) {
            listener.onError(new FileNotFoundException(String.valueOf(file)));
        } else {
            listener.onSuccess(file);
        }
    }
}
