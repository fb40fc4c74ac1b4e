// Stand-in for LitePal (org.litepal.LitePal, guolindev/LitePal 3.x), which no registry serves.
// Hands on to Android's SQLite: reads assets/litepal.xml (dbname, version, mapping list), creates a
// table per mapped model class from its fields (see org.litepal.crud.LitePalSupport) and runs the
// static queries the app calls: initialize, findAll, deleteAll with a where-clause and ? arguments.
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.crud.DataHandler;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    private static Context context;
    private static Helper helper;

    /** Keeps the application context; the database opens on first use. */
    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        if (helper != null) {
            // A new application (a new process, or a new test) gets its own connection.
            helper.close();
            helper = null;
        }
    }

    /** All rows of the model's table, in row id order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        SQLiteDatabase db = getDatabase();
        List<T> result = new ArrayList<>();
        Cursor cursor = db.query(DataHandler.tableName(modelClass), null, null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                result.add(DataHandler.fromCursor(modelClass, cursor));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * Deletes the rows matching conditions: conditions[0] is the where-clause, the rest are the
     * values of its ? placeholders. No conditions delete every row. Returns the number deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return getDatabase().delete(DataHandler.tableName(modelClass), DataHandler.where(conditions),
                DataHandler.whereArgs(conditions));
    }

    public static SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            Config config = readConfig(context);
            helper = new Helper(context, config);
        }
        return helper.getWritableDatabase();
    }

    // ---- litepal.xml and the tables ----

    static class Config {
        String dbName = "litepal";
        int version = 1;
        List<String> mappings = new ArrayList<>();
    }

    private static Config readConfig(Context ctx) {
        Config config = new Config();
        try (InputStream in = ctx.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String name = parser.getName();
                if ("dbname".equals(name)) {
                    config.dbName = parser.getAttributeValue(null, "value");
                } else if ("version".equals(name)) {
                    config.version = Integer.parseInt(parser.getAttributeValue(null, "value").trim());
                } else if ("mapping".equals(name)) {
                    config.mappings.add(parser.getAttributeValue(null, "class").trim());
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("can not read assets/litepal.xml", e);
        }
        if (!config.dbName.endsWith(".db")) {
            config.dbName = config.dbName + ".db";
        }
        return config;
    }

    private static class Helper extends SQLiteOpenHelper {
        private final Config config;

        Helper(Context ctx, Config config) {
            super(ctx, config.dbName, null, config.version);
            this.config = config;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createTables(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            createTables(db);
        }

        /** Creates each mapped table that is absent. */
        private void createTables(SQLiteDatabase db) {
            for (String className : config.mappings) {
                Class<?> modelClass;
                try {
                    modelClass = Class.forName(className);
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException("litepal.xml maps a missing class: " + className, e);
                }
                String table = DataHandler.tableName(modelClass);
                StringBuilder sql = new StringBuilder("create table if not exists \"").append(table)
                        .append("\" (id integer primary key autoincrement");
                List<Field> fields = DataHandler.mappedFields(modelClass);
                for (Field field : fields) {
                    if (!DataHandler.isIdField(field)) {
                        sql.append(", \"").append(field.getName()).append("\" ").append(DataHandler.columnType(field.getType()));
                    }
                }
                db.execSQL(sql.append(")").toString());
            }
        }
    }
}
