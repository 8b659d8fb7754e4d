/*
 * Wraps a plain SQLiteDatabase in greenDAO's StandardDatabase, so CipherMigrationHelper.migrate
 * can run unchanged on an unencrypted database.
 */
package app.util2;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;

/**
 * 非加密数据库的升级迁移, 与 {@link CipherMigrationHelper} 同一做法.
 */
public final class SqliteMigrationHelper {

    @SafeVarargs
    public static void migrate(SQLiteDatabase db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        CipherMigrationHelper.migrate(new StandardDatabase(db), daoClasses);
    }
}
