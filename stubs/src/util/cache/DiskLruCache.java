// Stand-in for the disk LRU cache the reader's ThumbnailCache imports as util.cache.DiskLruCache
// (a copy of a well-known DiskLruCache under another package; not in the tree). A small working
// cache: each value is a file "<key>.<index>" in the directory, written through a temporary file
// and renamed on commit; the least recently read or written entries are deleted when the total
// size passes maxSize.
package util.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class DiskLruCache {
    private static final Pattern KEY = Pattern.compile("[a-z0-9_-]{1,120}");
    private static final String VERSION_FILE = "cache.version";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private final Set<String> editing = new HashSet<>();

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (valueCount <= 0 || maxSize <= 0) throw new IllegalArgumentException("valueCount and maxSize must be > 0");
        if (!directory.isDirectory() && !directory.mkdirs()) throw new IOException("cannot create " + directory);
        File versionFile = new File(directory, VERSION_FILE);
        byte[] version = (appVersion + "," + valueCount).getBytes(StandardCharsets.UTF_8);
        if (!versionFile.exists() || !Arrays.equals(version, readAll(versionFile))) {
            File[] files = directory.listFiles();
            if (files != null) for (File f : files) f.delete();
            try (OutputStream out = new FileOutputStream(versionFile)) {
                out.write(version);
            }
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        cache.trimToSize();
        return cache;
    }

    public synchronized Snapshot get(String key) throws IOException {
        checkKey(key);
        File[] files = new File[valueCount];
        long now = System.currentTimeMillis();
        for (int i = 0; i < valueCount; i++) {
            files[i] = valueFile(key, i);
            if (!files[i].isFile()) return null;
        }
        // Recency comes only from these file times, which get and commit set, so entries touched
        // in the same clock tick sort arbitrarily; DiskLruCache keeps access order in memory and
        // in its journal.
        for (File f : files) f.setLastModified(now);
        return new Snapshot(files);
    }

    public synchronized Editor edit(String key) throws IOException {
        checkKey(key);
        if (!editing.add(key)) return null;
        return new Editor(key);
    }

    /**
     * The files go even while the key is being edited; DiskLruCache returns false for an entry
     * that has an open editor.
     */
    public synchronized boolean remove(String key) throws IOException {
        checkKey(key);
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) removed |= valueFile(key, i).delete();
        return removed;
    }

    public synchronized long size() {
        long size = 0;
        for (File f : valueFiles()) size += f.length();
        return size;
    }

    public synchronized void flush() throws IOException {
        trimToSize();
    }

    public File getDirectory() {
        return directory;
    }

    private File valueFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private List<File> valueFiles() {
        List<File> result = new ArrayList<>();
        File[] files = directory.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && !f.getName().equals(VERSION_FILE) && !f.getName().endsWith(".tmp")) result.add(f);
            }
        }
        return result;
    }

    private synchronized void trimToSize() {
        Map<String, long[]> entries = new HashMap<>(); // key -> {size, last used}
        for (File f : valueFiles()) {
            String name = f.getName();
            String key = name.substring(0, name.lastIndexOf('.'));
            long[] e = entries.get(key);
            if (e == null) entries.put(key, e = new long[2]);
            e[0] += f.length();
            e[1] = Math.max(e[1], f.lastModified());
        }
        long total = 0;
        for (long[] e : entries.values()) total += e[0];
        List<Map.Entry<String, long[]>> oldestFirst = new ArrayList<>(entries.entrySet());
        oldestFirst.sort((a, b) -> Long.compare(a.getValue()[1], b.getValue()[1]));
        for (Map.Entry<String, long[]> e : oldestFirst) {
            if (total <= maxSize) break;
            if (editing.contains(e.getKey())) continue;
            for (int i = 0; i < valueCount; i++) valueFile(e.getKey(), i).delete();
            total -= e.getValue()[0];
        }
    }

    private static void checkKey(String key) {
        if (key == null || !KEY.matcher(key).matches()) {
            throw new IllegalArgumentException("keys must match [a-z0-9_-]{1,120}: \"" + key + "\"");
        }
    }

    private static byte[] readAll(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            for (int n; off < data.length && (n = in.read(data, off, data.length - off)) > 0; ) off += n;
            return Arrays.copyOf(data, off);
        }
    }

    public final class Snapshot implements java.io.Closeable {
        private final File[] files;
        private final List<InputStream> opened = new ArrayList<>();

        private Snapshot(File[] files) {
            this.files = files;
        }

        /**
         * The file is opened only now, so a commit or remove made after get shows up here and a
         * removed value gives null; DiskLruCache opens every stream in get and so fixes the
         * snapshot.
         */
        public InputStream getInputStream(int index) {
            try {
                InputStream in = new FileInputStream(files[index]);
                opened.add(in);
                return in;
            } catch (FileNotFoundException e) {
                return null;
            }
        }

        public void close() {
            for (InputStream in : opened) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            opened.clear();
        }

        public long getLength(int index) {
            return files[index].length();
        }
    }

    public final class Editor {
        private final String key;
        private boolean done;

        private Editor(String key) {
            this.key = key;
        }

        private File tmp(int index) {
            return new File(directory, key + "." + index + ".tmp");
        }

        public OutputStream newOutputStream(int index) throws IOException {
            if (index < 0 || index >= valueCount) throw new IllegalArgumentException("index " + index);
            return new FileOutputStream(tmp(index));
        }

        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                if (done) throw new IllegalStateException("already committed or aborted");
                done = true;
                editing.remove(key);
                // Every value must be written, also when the key already has an entry;
                // DiskLruCache asks this only of new entries and keeps the old value of any index
                // left unwritten.
                for (int i = 0; i < valueCount; i++) {
                    if (!tmp(i).isFile()) {
                        abortFiles();
                        throw new IllegalStateException("value " + i + " of " + key + " was not written");
                    }
                }
                for (int i = 0; i < valueCount; i++) {
                    File target = valueFile(key, i);
                    target.delete();
                    if (!tmp(i).renameTo(target)) throw new IOException("cannot write " + target);
                }
                // Eviction runs at once under the cache lock; DiskLruCache trims on a background
                // thread.
                trimToSize();
            }
        }

        public void abort() {
            synchronized (DiskLruCache.this) {
                if (done) return;
                done = true;
                editing.remove(key);
                abortFiles();
            }
        }

        private void abortFiles() {
            for (int i = 0; i < valueCount; i++) tmp(i).delete();
        }
    }
}
