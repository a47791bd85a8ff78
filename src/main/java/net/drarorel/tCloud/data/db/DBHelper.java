/*
 * Opens the app's SQLite database tCloud.db at version 6 and creates its tables: one history_
 * table of keywords per HistoryTableEnum constant, plus download_info, which records download
 * tasks. onCreate and onUpgrade both use CREATE TABLE IF NOT EXISTS. Running them on an existing
 * database therefore only adds missing tables and never drops or alters existing ones.
 */
package net.drarorel.tCloud.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.drarorel.tCloud.enums.HistoryTableEnum;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "tCloud.db";

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that hold an older
     * database. That is how tables for newly added enum constants, or download_info, reach those
     * devices.
     */
    private static final int DATABASE_VERSION = 6;

    // 创建下载队列任务信息表的语句
    private static final String CREATE_DOWNLOAD_INFO = "create table if not exists "
            + "download_info (_id integer primary key autoincrement, url text, path text, name text, "
            + "child_task_count integer, "
            + "current_length integer, total_length integer, status integer, last_modify text, date text, "
            + "percentage real)";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for(HistoryTableEnum ht : HistoryTableEnum.values()){
            // For a constant whose getValue is "x", this creates history_x with an autoincrement
            // _id and a keyword column. DBManager builds the same name from its table name.
            db.execSQL(String.format("CREATE TABLE IF NOT EXISTS history_%s(" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "keyword VARCHAR)",
                    ht.getValue()));
        }
        // 创建下载队列任务信息表
        db.execSQL(CREATE_DOWNLOAD_INFO);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A downgrade never reaches onUpgrade, because SQLiteOpenHelper routes it to onDowngrade
        // instead.
        if(newVersion > oldVersion){
            for(HistoryTableEnum ht : HistoryTableEnum.values()){
                db.execSQL(String.format("CREATE TABLE IF NOT EXISTS history_%s(" +
                                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                                "keyword VARCHAR)",
                        ht.getValue()));
            }
        }
        // 创建下载队列任务信息表
        db.execSQL(CREATE_DOWNLOAD_INFO);
    }

}
