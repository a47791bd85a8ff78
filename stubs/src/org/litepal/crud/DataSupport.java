// Stand-in for LitePal's DataSupport (not served): the base of stored models. save() inserts a new
// row (or updates the row it came from); limit(n).find(type) reads rows back in insertion order.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves and reads model rows by reflection, writing every non-static, non-transient field under
 * its lowercased name. In this stub each non-null value other than a boolean is stored as its
 * toString() text and booleans as 1 or 0, unlike LitePal, which stores each supported field type
 * as its own value type and skips fields of unsupported types.
 */
public class DataSupport {
    private long id;

    public synchronized boolean save() {
        try {
            ContentValues values = new ContentValues();
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                String column = f.getName().toLowerCase();
                if (v == null) values.putNull(column);
                else if (v instanceof Boolean) values.put(column, (Boolean) v ? 1 : 0);
                else values.put(column, v.toString());
            }
            if (id > 0) {
                return LitePal.getDatabase().update(tableName(getClass()), values, "id = ?",
                        new String[]{String.valueOf(id)}) > 0;
            }
            id = LitePal.getDatabase().insert(tableName(getClass()), null, values);
            return id > 0;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ClusterQuery limit(int value) {
        ClusterQuery query = new ClusterQuery();
        query.limit = value;
        return query;
    }

    static <T> List<T> find(Class<T> type, int limit) {
        List<T> list = new ArrayList<>();
        try (Cursor c = LitePal.getDatabase().query(tableName(type), null, null, null, null, null, "id",
                limit > 0 ? String.valueOf(limit) : null)) {
            List<Field> fields = columns(type);
            while (c.moveToNext()) {
                T item = type.getDeclaredConstructor().newInstance();
                ((DataSupport) item).id = c.getLong(c.getColumnIndexOrThrow("id"));
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName().toLowerCase());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(item, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(item, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(item, c.getLong(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(item, c.getInt(i) != 0);
                    else if (t == float.class || t == Float.class) f.set(item, c.getFloat(i));
                    else if (t == double.class || t == Double.class) f.set(item, c.getDouble(i));
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** The table of a model class. */
    public static String tableName(Class<?> type) {
        return type.getSimpleName().toLowerCase();
    }

    /** The stored fields of a model class: its own and its superclasses' up to DataSupport. */
    public static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }
}
