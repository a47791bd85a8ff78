/*
 * Wraps one opened document in one of two ways: as native handles used through ReaderExLib (a file
 * handle, an error handle and an optional XML handle), or as a Book, which isEpub treats as the
 * epub case. Rendering, search, catalog, text and selection calls hold a ReentrantLock around the
 * native call, while page count, page size, page preparation and completeness queries run without
 * it. OpenXML must succeed before DrawPageSlice2 or GetPageSize1 get a usable XML handle. close
 * releases the file and error handles under the lock and drops the Book.
 */
package com.drarorel.android.cajreader;

import com.drarorel.android.cajreader.utils.GeneralUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.geometerplus.fbreader.book.Book;

public class CAJObject implements Serializable
{
    protected long fileHandle;
    protected long errorHandle;
    protected long autoXMLHandle;
    private String fileName;
    private String pathName;
    private boolean netFile;
    /**
     * lock and unlock are public, so callers can hold this lock across several calls.
     */
    Lock fileLock;
    /**
     * Size cached from GetDocInfoEx query 10; zero means not yet fetched, so a file whose real
     * size is zero is queried again on every call.
     */
    private int fileSize;
    private Book book;
    private boolean sendCompleteMessage;
    private OpenListener openListener;
    
    /**
     * Takes handles already opened elsewhere. If the name starts with a cnki or http scheme (only
     * the all-lower or all-upper prefix matches), the object is a net file, and when a handle
     * exists the path name is replaced by the one the native library reports.
     */
    public CAJObject(final String param, final long fileHandle, final long errorHandle) {
        this.fileHandle = 0L;
        this.errorHandle = 0L;
        this.autoXMLHandle = 0L;
        this.netFile = false;
        this.fileLock = new ReentrantLock();
        this.fileSize = 0;
        this.book = null;
        this.sendCompleteMessage = false;
        this.openListener = null;
        this.fileHandle = fileHandle;
        this.errorHandle = errorHandle;
        this.pathName = (this.fileName = param);
        if (param.startsWith("cnki://") || param.startsWith("CNKI://") || param.startsWith("http://") || param.startsWith("HTTP://")) {
            this.netFile = true;
            if (fileHandle != 0L) {
                this.pathName = getPathByHandle(fileHandle);
            }
        }
    }
    
    /**
     * A Book-backed instance has no native handles, so the file handle stays zero and isOpened
     * relies on the Book's own check.
     */
    public CAJObject(final String fileName, final Book book) {
        this.fileHandle = 0L;
        this.errorHandle = 0L;
        this.autoXMLHandle = 0L;
        this.netFile = false;
        this.fileLock = new ReentrantLock();
        this.fileSize = 0;
        this.book = null;
        this.sendCompleteMessage = false;
        this.openListener = null;
        this.pathName = (this.fileName = fileName);
        this.book = book;
    }
    
    /**
     * Returns null for a zero handle; otherwise decodes the bytes of GetDocInfoEx query 13 as
     * UTF-8, and returns null if that charset is reported unsupported.
     */
    public static String getPathByHandle(final long n) {
        if (n == 0L) {
            return null;
        }
        final byte[] getDocInfoEx = ReaderExLib.GetDocInfoEx(n, 13);
        String s = null;
        try {
            s = new String(getDocInfoEx, 0, getDocInfoEx.length, "UTF-8");
        }
        catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return s;
    }
    
    public void CloseXML() {
        if (this.autoXMLHandle != 0L) {
            ReaderExLib.CloseXML(this.autoXMLHandle);
            this.autoXMLHandle = 0L;
        }
    }
    
    public PixmapObject DrawPageSlice1(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8, final int n9) {
        this.lock();
        try {
            return ReaderExLib.DrawPageSlice1(this.getFileHandle(), n, n2, n3, n4, n5, n6, n7, n8, 0, 0, n9);
        }
        finally {
            this.unlock();
        }
    }
    
    public PixmapObject DrawPageSlice2(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8, final int n9) {
        this.lock();
        try {
            return ReaderExLib.DrawPageSlice2(this.getFileHandle(), this.getAutoXMLHandle(), n, n2, n3, n4, n5, n6, n7, n8, 0, 0, n9);
        }
        finally {
            this.unlock();
        }
    }
    
    public byte[] FindAll(final String s, final TextFindListener textFindListener) {
        this.lock();
        try {
            return ReaderExLib.FindAll(this.getFileHandle(), s, textFindListener);
        }
        finally {
            this.unlock();
        }
    }
    
    public byte[] GetCatalogXML() {
        this.lock();
        try {
            return ReaderExLib.GetCatalogXML(this.getFileHandle());
        }
        finally {
            this.unlock();
        }
    }
    
    /**
     * This and the next few native queries run without taking the lock.
     */
    public int GetPageCount() {
        return ReaderExLib.GetPageCount(this.getFileHandle());
    }
    
    public int[] GetPageSize(final int n) {
        return ReaderExLib.GetPageSize(this.getFileHandle(), n);
    }
    
    public int[] GetPageSize1(final int n) {
        return ReaderExLib.GetPageSize1(this.getAutoXMLHandle(), n);
    }
    
    public PageTextObject GetTextInfo(final int n) {
        this.lock();
        try {
            return ReaderExLib.GetTextInfo(this.getFileHandle(), n);
        }
        finally {
            this.unlock();
        }
    }
    
    public boolean IsFileComplete() {
        return ReaderExLib.IsFileComplete(this.getFileHandle());
    }
    
    /**
     * Success means the native open gave a non-zero handle, which the XML-based calls later read
     * from the field.
     */
    public boolean OpenXML(final String s) {
        this.autoXMLHandle = ReaderExLib.OpenXML(s);
        return this.autoXMLHandle != 0L;
    }
    
    public int PreparePage(final int n, final boolean b) {
        return ReaderExLib.PreparePage(this.getFileHandle(), n, b);
    }
    
    public SelectResult SelectTextEx(final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        this.lock();
        try {
            return ReaderExLib.SelectTextEx(this.getFileHandle(), n, n2, n3, n4, n5, n6);
        }
        finally {
            this.unlock();
        }
    }
    
    /**
     * Both handles are released and zeroed while the lock is held, so no other locked call runs
     * during the release. Because the handles are zeroed, a repeat close skips the native
     * releases.
     */
    public void close() {
        this.lock();
        if (this.fileHandle != 0L) {
            ReaderExLib.CloseEx(this.fileHandle, 1);
            this.fileHandle = 0L;
        }
        if (this.errorHandle != 0L) {
            ReaderExLib.ReleaseErrorObject(this.errorHandle);
            this.errorHandle = 0L;
        }
        this.unlock();
        if (this.book != null) {
            this.book = null;
        }
    }
    
    /**
     * Only file handles are compared, so any two objects whose handle is zero are equal, including
     * Book-backed ones and closed ones.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        return ((CAJObject)o).getFileHandle() == this.getFileHandle();
    }
    
    public long getAutoXMLHandle() {
        return this.autoXMLHandle;
    }
    
    public Book getBook() {
        return this.book;
    }
    
    /**
     * Not cached, unlike the file size: each call reads GetDocInfoEx query 11 and decodes an int
     * at offset 0. It returns 0 when there is no handle or the native call gives null.
     */
    public int getCurSize() {
        if (this.getFileHandle() == 0L) {
            return 0;
        }
        this.lock();
        final byte[] getDocInfoEx = ReaderExLib.GetDocInfoEx(this.getFileHandle(), 11);
        int byte2int = 0;
        if (getDocInfoEx != null) {
            byte2int = GeneralUtil.byte2int(getDocInfoEx, 0);
        }
        this.unlock();
        return byte2int;
    }
    
    /**
     * The native error code takes priority; otherwise a Book-backed object reports its rights
     * error code, and anything else reports 0.
     */
    public int getErrorCode() {
        if (this.errorHandle != 0L) {
            return ReaderExLib.GetErrorCode(this.errorHandle);
        }
        if (this.book != null) {
            return this.book.getRightsErrorCode();
        }
        return 0;
    }
    
    public long getErrorHandle() {
        return this.errorHandle;
    }
    
    public long getFileHandle() {
        return this.fileHandle;
    }
    
    public String getFileName() {
        return this.fileName;
    }
    
    /**
     * A zero handle returns 0 without touching the cache.
     */
    public int getFileSize() {
        if (this.getFileHandle() == 0L) {
            return 0;
        }
        if (this.fileSize == 0) {
            this.lock();
            final byte[] getDocInfoEx = ReaderExLib.GetDocInfoEx(this.getFileHandle(), 10);
            if (getDocInfoEx != null) {
                this.fileSize = GeneralUtil.byte2int(getDocInfoEx, 0);
            }
            this.unlock();
        }
        return this.fileSize;
    }
    
    public OpenListener getOpenListener() {
        return this.openListener;
    }
    
    public String getPathName() {
        return this.pathName;
    }
    
    @Override
    public int hashCode() {
        // Keeps the low 32 bits of the handle, so equal handles give equal hashes, as equals
        // requires.
        return (int)this.getFileHandle();
    }
    
    public boolean isDownloadComplete() {
        // True for local files and for a net file that has no handle; only an opened net file asks
        // the native library.
        return !this.isNetFile() || this.getFileHandle() == 0L || ReaderExLib.IsFileComplete(this.getFileHandle());
    }
    
    public boolean isEpub() {
        return this.book != null;
    }
    
    public boolean isNetFile() {
        return this.netFile;
    }
    
    public boolean isOpened() {
        // A native handle alone counts as opened; a Book counts only if its bookIsOk check passes.
        return this.fileHandle != 0L || (this.book != null && this.book.bookIsOk());
    }
    
    public boolean isSendComplleteMessage() {
        return this.sendCompleteMessage;
    }
    
    public void lock() {
        this.fileLock.lock();
    }
    
    public void setOpenListener(final OpenListener openListener) {
        this.openListener = openListener;
    }
    
    public void setSendCompleteMessaeg() {
        this.sendCompleteMessage = true;
    }
    
    public void unlock() {
        this.fileLock.unlock();
    }
}
