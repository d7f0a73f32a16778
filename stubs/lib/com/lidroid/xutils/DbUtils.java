// Stand-in for xUtils 2's DbUtils, which no reachable registry serves: stores entities in the app's
// SQLite database, one table per class (named after its simple name), one column per declared
// non-static field, rows read back by reflection into new instances.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Every call opens the database, does its work and closes it in a finally block, wrapping any
 * failure in DbException; saved tables get untyped columns and no key.
 */
public class DbUtils {
    private final Context context;

    private DbUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static DbUtils create(Context context) {
        return new DbUtils(context);
    }

    public void dropTable(Class<?> entityType) throws DbException {
        SQLiteDatabase db = open();
        try {
            db.execSQL("DROP TABLE IF EXISTS " + entityType.getSimpleName());
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            db.close();
        }
    }

    public void save(Object entity) throws DbException {
        List<Field> fields = fields(entity.getClass());
        StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
        Object[] args = new Object[fields.size()];
        SQLiteDatabase db = open();
        try {
            for (int i = 0; i < args.length; i++) {
                cols.append(i == 0 ? "" : ",").append(fields.get(i).getName());
                marks.append(i == 0 ? "?" : ",?");
                args[i] = fields.get(i).get(entity);
            }
            String table = entity.getClass().getSimpleName();
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + cols + ")");
            db.execSQL("INSERT INTO " + table + " (" + cols + ") VALUES (" + marks + ")", args);
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            db.close();
        }
    }

    public <T> List<T> findAll(Selector<T> selector) throws DbException {
        Class<T> type = selector.entityType;
        List<Field> fields = fields(type);
        List<T> result = new ArrayList<T>();
        SQLiteDatabase db = open();
        try {
            // A table that does not exist yet gives an empty list in this stub, unlike xUtils 2,
            // whose findAll returns null then.
            if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "type='table' AND name=?",
                    new String[]{type.getSimpleName()}) == 0) {
                return result;
            }
            Cursor c = db.rawQuery("SELECT * FROM " + type.getSimpleName(), null);
            try {
                while (c.moveToNext()) {
                    T entity = type.newInstance();
                    for (Field f : fields) {
                        int i = c.getColumnIndex(f.getName());
                        if (i < 0 || c.isNull(i)) continue;
                        Class<?> t = f.getType();
                        if (t == int.class || t == Integer.class) f.set(entity, c.getInt(i));
                        else if (t == long.class || t == Long.class) f.set(entity, c.getLong(i));
                        else if (t == double.class || t == Double.class) f.set(entity, c.getDouble(i));
                        else if (t == float.class || t == Float.class) f.set(entity, c.getFloat(i));
                        else if (t == boolean.class || t == Boolean.class) f.set(entity, c.getInt(i) != 0);
                        else f.set(entity, c.getString(i));
                    }
                    result.add(entity);
                }
            } finally {
                c.close();
            }
            return result;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            db.close();
        }
    }

    private SQLiteDatabase open() {
        return context.openOrCreateDatabase("xUtils.db", Context.MODE_PRIVATE, null);
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> list = new ArrayList<Field>();
        for (Field f : type.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }
}
