/*
 * Keeps rendered pages as PageJob entries in an in-memory list, backed by a DiskLruCache of PNG
 * images. The disk cache is opened by a background task started in the constructor; the shared
 * lock guards it, and hasDiskCacheEntry and readFromDiskCache block until opening has finished.
 * getPage answers from memory first; on a disk hit it returns a placeholder entry at once and lets
 * LoadDiskTask decode the bitmap and ask PageRender to redraw the page.
 */
package com.drarorel.android.cajreader.pageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.drarorel.android.cajreader.PageRender;
import com.drarorel.android.cajreader.PixmapObject;
import com.drarorel.android.cajreader.utils.GeneralUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import util.cache.DiskLruCache;

public class ThumbnailCache

{

       public static int  defaultWidth                = 1500;

       /**
        * Once the list grows past this size, addEntry evicts at most one entry per call.
        */
       public static int  maxEntries        = 500;

       public static int  diskCacheSize        = 100*1024*1024;

       /**
        * New entries are only appended, so the list runs oldest first and the backwards scan in
        * getPage finds the newest match.
        */
       List<PageJob>      entries                  = new ArrayList<PageJob>();
       private final Object lock = new Object();
       /**
        * Stays true until OpenDiskCacheTask finishes, whether or not opening succeeded; while
        * true, disk readers wait on lock.
        */
       private boolean         diskCacheOpening = true;
       private DiskLruCache diskCache;

	
	public ThumbnailCache(Context context)
	{
		{
			File file = ThumbnailCache.getDiskCacheDir(context,"thumbnails");
			new OpenDiskCacheTask().execute(file);
		}

	}

    public static File getDiskCacheDir(Context context, String uniqueName)
    {
        File cacheDir;
        // Check if media is mounted or storage is built-in, if so, try and use
        // external cache dir
        // otherwise use internal cache dir
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable())
        {
            cacheDir = context.getExternalCacheDir();
        }
        else
        {
            cacheDir = context.getCacheDir();
        }
        if (cacheDir == null)
            cacheDir = context.getCacheDir();
        return new File(cacheDir.getPath()  + File.separator + uniqueName);
    }
	
	
	public PageJob  getPage(int page,float zoom,boolean preCache)
	{
		// The memory match checks page and autoMode only, so an entry made at another zoom is
		// returned as it is.
		for ( int i = entries.size()-1; i >= 0; i--)
		{
			PageJob entry = entries.get(i);
			if ( entry != null)
			{
				if(entry.page==page&&entry.autoMode==preCache)
					return entry;
			}
		}
		// The disk key combines the file path, the page and the zoom in hundredths; zoom 1.5 gives
		// 150.
		String md5 = GeneralUtil.getHashKey(PageRender.Instance().getFileObject().getPathName(),page,(int)(100*zoom));
		if(hasDiskCacheEntry(md5))
		{
			Log.d("CacheQueue", "in disk cache "+page+", "+zoom);
			PageJob pageJob = new PageJob();
			pageJob.scale = zoom;
			pageJob.page = page;
			// Placeholder with an empty PixmapObject: callers get it before its bitmap exists, and
			// LoadDiskTask fills it in later.
			pageJob.state = 1;
			pageJob.autoMode = false;
			pageJob.pixmap = new PixmapObject();
			pageJob.cacheKey = md5;
			addEntry(pageJob);
			new LoadDiskTask().execute(pageJob);
			return pageJob;
		}
		return null;
	}
	
	public void clear()
	{
		while (entries.size() > 0)
		{
			PageJob pageJob = entries.get(0);
			pageJob.pixmap.recycle();
			entries.remove(0);
		}
	}
	
	public void removePagesOutside(int start,int end)
	{
		int i = 0;
		while ( i < entries.size())
		{
			PageJob pageJob = entries.get(i);
			if ( pageJob.page < start || pageJob.page > end)
			{
				pageJob.pixmap.recycle();
				// The index is not advanced after a removal because the next entry shifts into
				// slot i; pages from start to end inclusive are kept.
				entries.remove(i);
				continue;
			}
			i++;
		}
	}
	
	public void addEntry(PageJob entry)
	{
        entries.add(entry);
        if(entry.pixmap.getKey()!=null)
            writeToDiskCache(entry.pixmap.getKey(),entry.pixmap.getBitmap());
		if ( entries.size() > maxEntries)
		{
			// The scan stops before the last element, so the entry just appended is never the one
			// evicted; pages PageRender reports in view are skipped, and if all are in view
			// nothing is removed.
			for ( int i = 0; i < entries.size()-1; i++)
			{
				PageJob pageJob = entries.get(i);
				if(!PageRender.Instance().pageInView(pageJob.page))
				{
					pageJob.pixmap.recycle();
					entries.remove(i);
					break;
				}
			}
		}
	}

	public void writeToDiskCache(String key, Bitmap bitmap) {
		synchronized (lock) {
			try {
				// Unlike the reads, this does not wait for the open task; until that finishes
				// diskCache is null and nothing is written.
				if (diskCache != null) {
					DiskLruCache.Snapshot snapshot = diskCache.get(key);
					// An existing key is left as it is, and a null editor skips the write.
					if (snapshot != null) {
						snapshot.close();
					} else {
						DiskLruCache.Editor editor = diskCache
							.edit(key);
						if (editor != null) {
							OutputStream outputStream = editor.newOutputStream(0);
							// PNG is lossless, so the quality argument of 100 has no effect on the
							// output.
							bitmap.compress(Bitmap.CompressFormat.PNG, 100,
									outputStream);
							outputStream.close();
							editor.commit();
						}
						diskCache.flush();
		
					}
				}
			}  catch (IOException e) {
					e.printStackTrace();
			}
		}
	}
	
	public boolean hasDiskCacheEntry(String key)
	{
		synchronized (lock) {
			while (diskCacheOpening) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
				}
			}
			if (diskCache != null) {
				try {
					DiskLruCache.Snapshot snapshot = diskCache.get(key);
					if (snapshot != null)
						snapshot.close();
					return snapshot != null;
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			} 
        }
		return false;
	}

           
    public Bitmap readFromDiskCache(String key)
    {
        synchronized (lock) {
            while (diskCacheOpening) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }
            if (diskCache != null) {
                try {
                    DiskLruCache.Snapshot snapshot = diskCache.get(key);
                    if (snapshot == null) {
                        return null;
                    } else {
                        long availMem = GeneralUtil.getAvailMem();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first pass decodes only the dimensions, so memory can be checked
                        // before any pixels are allocated.
                        options.inJustDecodeBounds = true;
                        InputStream inputStream = snapshot.getInputStream(0);
                        BitmapFactory.decodeStream(inputStream, null,options);
                        snapshot.close();
                        if(options.outHeight>0)
                        {
                            // The estimate assumes four bytes per pixel: a 1500 by 2000 page needs
                            // 12,000,000 bytes, and if less is available the render cache is
                            // cleared and null returned.
                            long destMem = options.outWidth*4* options.outHeight;
                            Log.d("CacheQueue", "availmem="+availMem+", need="+destMem);
                            if(availMem<destMem)
                            {
                                PageRender.Instance().clearCache();
                                return null;
                            }
                        }
                        else
                            return null;
                        // The first stream has already been read, so a fresh snapshot is taken for
                        // the full decode.
                        snapshot = diskCache.get(key);
                        inputStream = snapshot.getInputStream(0);
                        options.inPurgeable = true;
                        options.inJustDecodeBounds = false;
                        try {
                            return BitmapFactory.decodeStream(inputStream, null,options);
                        } finally {
                            snapshot.close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

	public boolean containsEntry(PageJob pageJob) {
		return entries.contains(pageJob);
	}

    class OpenDiskCacheTask extends AsyncTask<File, Void, Void> {

        @Override
        protected Void doInBackground(File... params) {
            synchronized (lock) {
                File cacheDir = params[0];
                try {
                    diskCache = DiskLruCache.open(cacheDir, 1,1,diskCacheSize);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Cleared even when opening fails, so waiting readers wake, find diskCache null
                // and report a miss.
                diskCacheOpening = false;
                lock.notifyAll();
            }
            return null;
        }

    }

    class LoadDiskTask extends AsyncTask<PageJob, PageJob, PageJob> {

		@Override
		protected PageJob doInBackground(PageJob... params) {
			PageJob pageJob = params[0];
			// Entries dropped from the list since getPage queued them, for example by
			// removePagesOutside, are not decoded.
			if (containsEntry(pageJob)) {
				Bitmap bitmap = readFromDiskCache(pageJob.cacheKey);
				if (bitmap != null)
					Log.d("CacheQueue", "getBitmapFromDiskCache success");
				pageJob.pixmap.setBitmap(bitmap);
			}
			
			return pageJob;
		}

		@Override
		protected void onPostExecute(PageJob pageJob) {
			onEntryLoaded(pageJob);
		}

		/**
		 * Runs on the main thread after the decode; a redraw is requested only when a bitmap was
		 * produced.
		 */
		protected void onEntryLoaded(PageJob pageJob) {
			if (pageJob.pixmap.getBitmap() != null) {
				PageRender.UpdatePage(pageJob.page);
			}
		}
	}
}
