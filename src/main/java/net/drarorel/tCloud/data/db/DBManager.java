/*
 * Wraps a writable SQLite database for two jobs: keeping a search keyword history in one history_
 * table, and storing download task rows in download_info keyed by url. The public constructor
 * binds an instance to one history table. The singleton from getInstance has no table name, so it
 * suits only the download methods. Each constructor opens the database at once through DBHelper,
 * and all methods share that handle until closeDB is called.
 */
package net.drarorel.tCloud.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.drarorel.tCloud.assistant.dutil.DownloadData;

/**
 * Description 主要数据库操作
 */
public class DBManager {

    private DBHelper helper;

    private SQLiteDatabase db;

    /**
     * Suffix of the history table name; every history query uses history_ followed by this value.
     */
    private String mTableName;

    // download_info表的名称
    private static final String TABLE_NAME_DOWNLOAD = "download_info";

    /**
     * 单例的数据库操作对象
     */
    private static volatile DBManager instance;

    /**
     * Each instance made here opens its own helper and database handle, separate from the
     * singleton's.
     */
    public DBManager(Context context, String tableName){
        helper = new DBHelper(context);
        mTableName = tableName;
        db = helper.getWritableDatabase();
    }

    private DBManager(Context context){
        helper = new DBHelper(context);
        db = helper.getWritableDatabase();
    }

    /**
     * Double-checked locking on the volatile field ensures only one instance is created when
     * threads race. The Context from the first successful call is the one kept; later arguments
     * are ignored.
     */
    public static DBManager getInstance(Context context){
        if(instance == null){
            synchronized (DBManager.class){
                if(instance == null){
                    instance = new DBManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 添加一条信息
     * @param keyword 一条搜索历史
     */
    public void add(String keyword){
        db.beginTransaction();
        try{
            // Reads every keyword and compares them by exact string equality, so a keyword already
            // present is skipped. In that case the transaction ends without being marked
            // successful, but nothing had been written.
            if(!queryAll().contains(keyword)){
                // The table name is formatted into the SQL while the keyword is bound as a
                // parameter. The null lets SQLite assign _id, so newer rows get higher ids, which
                // queryLatest20Cursor relies on.
                db.execSQL(String.format("INSERT INTO history_%s VALUES(null, ?)",mTableName),
                        new Object[]{keyword});
                db.setTransactionSuccessful();
            }
        }finally {
            db.endTransaction();
        }
    }

    /**
     * 删除一条信息
     * @param keyword 要删除的关键字
     */
    public void delete(String keyword){
        db.beginTransaction();
        try{
            // Removes every row whose keyword matches exactly; a keyword that is not present
            // changes nothing.
            db.execSQL(String.format("DELETE FROM history_%s WHERE keyword = ?",mTableName),
                    new Object[]{keyword});
            db.setTransactionSuccessful();
        }finally{
            db.endTransaction();
        }
    }

    /**
     * 查询全部历史信息
     * @return 一组历史信息
     */
    public List<String> queryAll(){
        List<String> ks = new ArrayList<>();
        Cursor c = queryTheCursor();
        while (c.moveToNext()){
            // Rows come back in the table's natural order, since the query has no ORDER BY.
            ks.add(c.getString(c.getColumnIndex("keyword")));
        }
        // queryAll's callers never see this cursor, so it is closed here. Callers of
        // queryTheCursor must close theirs.
        c.close();
        return ks;
    }

    public Cursor queryTheCursor(){
        return db.rawQuery(String.format("select * from history_%s", mTableName), null);
    }

    /**
     * 查询最新的20历史信息
     * @return 一组历史信息
     */
    public List<String> queryLatest20(){
        List<String> latests = new ArrayList<>();
        Cursor c = queryLatest20Cursor();
        while (c != null && c.moveToNext()) {
            latests.add(c.getString(c.getColumnIndex("keyword")));
        }
        c.close();
        return latests;
    }

    public Cursor queryLatest20Cursor(){
        // The inner query takes the 20 highest _id values, newest first, and the outer query
        // re-sorts them oldest first. With 25 rows of ids 1 to 25, the result is ids 6 through 25
        // in ascending order.
        String sql1 = String.format("select * from history_%s order by _id DESC limit 20", mTableName);
        String sql2 = "select * from (" + sql1 + ") order by _id ASC";
        return db.rawQuery(sql2, null);
    }

    /**
     * 向db中插入新的下载任务
     * @param downloadData 下载任务信息
     */
    public void insertDownloadInfo(DownloadData downloadData) {
        ContentValues values = new ContentValues();
        values.put("url", downloadData.getUrl());
        values.put("path", downloadData.getFilePath());
        values.put("name", downloadData.getFileName());
        values.put("child_task_count", downloadData.getChildTaskCount());
        values.put("current_length", downloadData.getCurrentLength());
        values.put("total_length", downloadData.getTotalLength());
        values.put("status", downloadData.getStatus());
        values.put("last_modify", downloadData.getLastModify());
        values.put("date", downloadData.getDate());
        values.put("percentage", downloadData.getPercentage());
        // Adds a new row on each call; getDownloadInfo later reads only the first row matching a
        // url.
        db.insert(TABLE_NAME_DOWNLOAD, null, values);
    }

    /**
     * 通过url获取下载任务信息
     * @param url url
     * @return 下载任务信息
     */
    public DownloadData getDownloadInfo(String url) {
        DownloadData downloadData;
        Cursor cursor = db.query(TABLE_NAME_DOWNLOAD, null, "url = ?", new String[]{url},
                null, null, null);
        // Only the first matching row is read. With no match, the cursor is closed and null is
        // returned.
        if (cursor.moveToFirst()) {
            downloadData = new DownloadData();
            downloadData.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            downloadData.setFilePath(cursor.getString(cursor.getColumnIndex("path")));
            downloadData.setFileName(cursor.getString(cursor.getColumnIndex("name")));
            downloadData.setChildTaskCount(cursor.getInt(cursor.getColumnIndex("child_task_count")));
            downloadData.setCurrentLength(cursor.getInt(cursor.getColumnIndex("current_length")));
            downloadData.setTotalLength(cursor.getInt(cursor.getColumnIndex("total_length")));
            downloadData.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
            downloadData.setLastModify(cursor.getString(cursor.getColumnIndex("last_modify")));
            downloadData.setDate(cursor.getLong(cursor.getColumnIndex("date")));
            downloadData.setPercentage(cursor.getFloat(cursor.getColumnIndex("percentage")));
            cursor.close();
            return downloadData;
        }
        cursor.close();
        return null;
    }

    /**
     * 更新指定的下载任务信息
     * @param currentLength 已下载的大小
     * @param percentage 已下载的大小的百分比
     * @param status 下载任务的状态
     * @param url 下载对应的url
     */
    public void updateProgress(int currentLength, float percentage, int status, String url) {
        ContentValues values = new ContentValues();
        // 状态为4104时只更新状态，不更新进度
        if (status != 4104) {
            values.put("current_length", currentLength);
            values.put("percentage", percentage);
        }
        values.put("status", status);
        // Applies to every row whose url matches; no match changes nothing.
        db.update(TABLE_NAME_DOWNLOAD, values, "url = ?", new String[]{url});
    }

    /**
     * 删除指定的下载任务
     * @param url 指定下载任务的url
     */
    public void deleteDownloadInfo(String url) {
        // Removes every row with this url.
        db.delete(TABLE_NAME_DOWNLOAD, "url = ?", new String[]{url});
    }

    /**
     * 关闭数据库
     */
    public void closeDB() {
        // Closes the shared handle, so later calls on this instance fail; for the singleton, that
        // affects every caller of getInstance.
        db.close();
    }

}
