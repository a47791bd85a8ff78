// Stand-in for LitePal (not served): a small object store over Android's SQLite. It reads
// assets/litepal.xml (<dbname value>, <version value>, <list><mapping class/></list>), makes one table
// per mapped class (lower-case simple name; an "id" key and one column per field) and drops and
// re-creates the tables when the version goes up.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.DataSupport;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LitePal {
    private static Context context;
    private static SQLiteOpenHelper helper;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize was not called");
            }
            // Without a dbname or version in the file this falls back to litepal and 1; LitePal
            // rejects a configuration with no dbname.
            String name = "litepal";
            int version = 1;
            List<String> classes = new ArrayList<>();
            try (InputStream in = context.getAssets().open("litepal.xml")) {
                XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
                p.setInput(in, "UTF-8");
                for (int e = p.getEventType(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
                    if (e != XmlPullParser.START_TAG) continue;
                    if ("dbname".equals(p.getName())) name = p.getAttributeValue(null, "value");
                    if ("version".equals(p.getName())) version = Integer.parseInt(p.getAttributeValue(null, "value"));
                    if ("mapping".equals(p.getName())) classes.add(p.getAttributeValue(null, "class"));
                }
            } catch (Exception e) {
                throw new IllegalStateException("cannot read assets/litepal.xml", e);
            }
            helper = new Helper(context, name.endsWith(".db") ? name : name + ".db", version, classes);
        }
        return helper.getWritableDatabase();
    }

    private static class Helper extends SQLiteOpenHelper {
        private final List<String> classes;

        Helper(Context context, String name, int version, List<String> classes) {
            super(context, name, null, version);
            this.classes = classes;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String c : classes) {
                try {
                    Class<?> type = Class.forName(c);
                    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                            .append(DataSupport.tableName(type)).append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
                    for (Field f : DataSupport.columns(type)) {
                        sql.append(", ").append(f.getName().toLowerCase()).append(' ').append(sqlType(f.getType()));
                    }
                    db.execSQL(sql.append(')').toString());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        /**
         * Every mapped table is dropped with all its rows and made again; LitePal alters the
         * tables on a version rise and keeps the stored data.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            for (String c : classes) {
                try {
                    db.execSQL("DROP TABLE IF EXISTS " + DataSupport.tableName(Class.forName(c)));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            onCreate(db);
        }

        private static String sqlType(Class<?> t) {
            if (t == int.class || t == long.class || t == boolean.class || t == Integer.class
                    || t == Long.class || t == Boolean.class) return "INTEGER";
            if (t == float.class || t == double.class || t == Float.class || t == Double.class) return "REAL";
            return "TEXT";
        }
    }
}
