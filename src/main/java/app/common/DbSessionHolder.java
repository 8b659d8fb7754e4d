/*
 * Lazily creates one greenDAO session shared by the whole process: the first call opens "tms.db"
 * through the encrypted open helper, takes an encrypted writable database with the PSW string and
 * wraps it in a DaoMaster. Later calls ignore the context and return the cached session.
 */
package app.common;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

import lgwl.tms.greendao.DaoMaster;
import lgwl.tms.greendao.DaoSession;
import lgwl.tms.utils.GreenDaoHelper;

public final class DbSessionHolder {
    public static DaoSession session;
    public static DaoSession getSession(Context context) {
        if (session == null) {
            String DB_NAME = "tms.db";
            String PSW = "YOUR_DB_PASSWORD";
            GreenDaoHelper.MyEncryptedSQLiteOpenHelper helper;
            helper = new GreenDaoHelper.MyEncryptedSQLiteOpenHelper(context, DB_NAME, null);
            Database db = helper.getEncryptedWritableDb(PSW);
            DaoMaster mDaoMaster = new DaoMaster(db);
            session = mDaoMaster.newSession();
        }
        return session;

    }
}
