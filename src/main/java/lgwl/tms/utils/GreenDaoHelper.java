/*
 * Holds two greenDAO open helpers, one for plain SQLite and one for a SQLCipher-encrypted
 * database. Both migrate the SysUser and SysMenu tables on upgrade. The encrypted helper builds an
 * inner SQLCipher open helper, and that helper wraps each raw cipher database as an
 * EncryptedDatabase before passing create, open and upgrade callbacks to the outer greenDAO
 * helper. As a result, greenDAO's schema callbacks and the cipher migration helper both receive
 * the same Database type.
 */
package lgwl.tms.utils;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.util2.CipherMigrationHelper;
import app.util2.SqliteMigrationHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.EncryptedDatabase;

import lgwl.tms.greendao.DaoMaster;
import lgwl.tms.greendao.SysMenuDao;
import lgwl.tms.greendao.SysUserDao;

import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * GreenDao 数据库框架操作
 * 使用了 数据库加密框架; Sqlcipher.
 */
public class GreenDaoHelper extends Application {

    /**
     * 升级操作
     * 非加密框架操作
     */
    public static class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

        private static final String UPGRADE = "upgrade";

        public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            //迁移升级数据表.
            SqliteMigrationHelper.migrate(db, SysUserDao.class, SysMenuDao.class);
            Log.e(UPGRADE, "upgrade run success");
        }
    }


    /**
     * 升级操作
     * 加密操作过程
     */
    public static class MyEncryptedSQLiteOpenHelper extends DaoMaster.OpenHelper {
        private static final String UPGRADE = "upgrade";
        private final Context context;
        private final String name;
        /**
         * Fixed at 1 and passed to every CipherOpenHelper. SQLCipher compares this value with the
         * stored schema version to decide whether onCreate or onUpgrade runs, so an upgrade fires
         * only after this value changes.
         */
        private final int version = 1;
        private boolean loadSQLCipherNativeLibs = true;

        public MyEncryptedSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
            this.context = context;
            this.name = name;
        }

        @Override
        public Database getEncryptedWritableDb(String password) { //获得可写数据库
            // A new cipher helper is built on every call. DaoSessionHolder calls this once and
            // caches the session.
            CipherOpenHelper encryptedSQLiteOpenHelper = new CipherOpenHelper(context, name, version, loadSQLCipherNativeLibs);
            try {
                // The password unlocks the file. Any failure, such as a wrong key, is printed and
                // null is returned, so the caller gets null instead of an exception.
                net.sqlcipher.database.SQLiteDatabase database = encryptedSQLiteOpenHelper.getReadableDatabase(password);
                Database secureDatabase = encryptedSQLiteOpenHelper.wrapDatabase(database);
                return secureDatabase;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * Inner class so its callbacks reach the outer helper; each wraps the raw cipher database
         * as an EncryptedDatabase first.
         */
        public class CipherOpenHelper extends SQLiteOpenHelper {
            public CipherOpenHelper(Context context, String name, int version, boolean loadSQLCipherNativeLibs) {
                super(context, name, null, version);
                if (loadSQLCipherNativeLibs) {
                    // The SQLCipher native libraries must be loaded before any database is opened,
                    // so this happens in the constructor.
                    net.sqlcipher.database.SQLiteDatabase.loadLibs(context);
                }
            }

            public Database wrapDatabase(net.sqlcipher.database.SQLiteDatabase wrappedDb) {
                return new EncryptedDatabase(wrappedDb);
            }

            @Override
            public void onCreate(net.sqlcipher.database.SQLiteDatabase sqLiteDatabase) {
                // Wrapping first means the outer greenDAO helper's onCreate receives a Database
                // and can build the schema on the encrypted file.
                MyEncryptedSQLiteOpenHelper.this.onCreate(wrapDatabase(sqLiteDatabase));

            }

            @Override
            public void onOpen(net.sqlcipher.database.SQLiteDatabase db) {
                MyEncryptedSQLiteOpenHelper.this.onOpen(wrapDatabase(db));

            }

            @Override
            public void onUpgrade(net.sqlcipher.database.SQLiteDatabase db, int oldVersion, int newVersion) {
                // Reaches the outer onUpgrade below, where the cast to EncryptedDatabase depends
                // on this wrapping.
                MyEncryptedSQLiteOpenHelper.this.onUpgrade(wrapDatabase(db), oldVersion, newVersion);
            }
        }

        //迁移升级数据表.
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // The cast holds because wrapDatabase always builds an EncryptedDatabase; another
            // Database type would throw ClassCastException.
            CipherMigrationHelper.migrate((EncryptedDatabase) db, SysUserDao.class, SysMenuDao.class);
            Log.e(UPGRADE, "upgrade run success");
        }
    }
}
