// Stand-in for LitePal's org.litepal.crud.LitePalSupport (guolindev/LitePal 3.x), which no registry
// serves: the base of a model class stored as a row of its table on Android's SQLite (see
// org.litepal.LitePal and DataHandler). As in LitePal: save() inserts a new row (then the model's
// id field and its saved state hold the row id) or writes all fields of a saved one; updateAll
// writes the fields whose values differ from a new instance's to the rows matching the conditions;
// delete() removes the saved row; clearSavedState() makes the model unsaved, so its next save()
// inserts a new row.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.Objects;

public class LitePalSupport {

    /** The row id once saved or read; 0 while unsaved. */
    long baseObjId;

    /** Inserts this model, or writes all its fields to its row when it is already saved. */
    public boolean save() {
        // Only the model's own mapped columns are written. LitePal's save() also stores the
        // foreign keys of associated models and saves those models, and this stub never maps or
        // touches associations.
        SQLiteDatabase db = LitePal.getDatabase();
        String table = DataHandler.tableName(getClass());
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field field : DataHandler.mappedFields(getClass())) {
                if (DataHandler.isIdField(field)) {
                    idField = field;
                    continue;
                }
                DataHandler.putValue(values, field.getName(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (baseObjId > 0) {
            return db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0;
        }
        long id = db.insert(table, null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        if (idField != null) {
            DataHandler.setIdValue(this, idField, id);
        }
        return true;
    }

    /** Deletes this model's row; returns the number of rows deleted (0 if never saved). */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = LitePal.getDatabase().delete(DataHandler.tableName(getClass()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    /** Forgets the saved row: the next save() inserts this model as a new row. */
    public void clearSavedState() {
        baseObjId = 0;
    }

    /**
     * Writes the fields that differ from a newly made instance to every row matching conditions
     * (conditions[0] the where-clause, the rest its ? values; none: all rows). Returns the row count.
     */
    public int updateAll(String... conditions) {
        // This stub has no setToDefault, so a field whose value equals a new instance's is never
        // written. LitePal's updateAll also writes the fields named through setToDefault, which
        // lets it reset a column to 0, false or null.
        Object fresh = DataHandler.newInstance(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : DataHandler.mappedFields(getClass())) {
                if (DataHandler.isIdField(field)) {
                    continue;
                }
                Object value = field.get(this);
                if (!Objects.equals(value, field.get(fresh))) {
                    DataHandler.putValue(values, field.getName(), value);
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (values.size() == 0) {
            return 0;
        }
        return LitePal.getDatabase().update(DataHandler.tableName(getClass()), values,
                DataHandler.where(conditions), DataHandler.whereArgs(conditions));
    }
}
