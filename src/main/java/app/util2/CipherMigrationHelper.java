/*
 * Upgrades greenDAO tables to the shape each DAO now defines while keeping the rows that fit. For
 * each DAO class, migrate reads the table name and columns from a DaoConfig and renames any
 * existing table to a _TEMP name. It then calls the DAO's static createTable through reflection,
 * copies the columns both tables share, and drops the temporary table. tableExists and columns
 * query through the same Database, so any Database wrapper works, including the one
 * SqliteMigrationHelper passes in.
 */
package app.util2;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据表升级迁移: 旧表改名, 按 DAO 重新建表, 复制两边都有的列, 删除旧表.
 */
public final class CipherMigrationHelper {

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + "_TEMP";
            boolean exists = tableExists(db, table);
            if (exists) {
                // Clears any table already holding the _TEMP name, so the rename below cannot fail
                // on a name clash.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            try {
                // Passing true asks createTable for IF NOT EXISTS; because the old table was
                // renamed away, a fresh table is made. Any reflection failure is rethrown
                // unchecked and stops the remaining DAOs.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (exists) {
                List<String> old = columns(db, temp);
                List<String> common = new ArrayList<>();
                // Only columns present in both the DAO and the old table are copied. With old
                // columns _id, NAME, AGE and new columns _id, NAME, PHONE, only _id and NAME are
                // copied, and PHONE takes its column default.
                for (String column : config.allColumns) {
                    if (old.contains(column)) {
                        common.add("\"" + column + "\"");
                    }
                }
                // An empty column list would give invalid SQL, so when no columns are shared the
                // old rows are dropped with the temporary table.
                if (!common.isEmpty()) {
                    String names = String.join(",", common);
                    db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + names + " FROM \"" + temp + "\"");
                }
                db.execSQL("DROP TABLE \"" + temp + "\"");
            }
        }
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            // moveToFirst guards against an empty cursor; a count above zero means a table with
            // exactly that name exists.
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        // LIMIT 0 reads no rows, yet the cursor still reports the table's column names.
        Cursor cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
        try {
            names.addAll(Arrays.asList(cursor.getColumnNames()));
        } finally {
            cursor.close();
        }
        return names;
    }
}
