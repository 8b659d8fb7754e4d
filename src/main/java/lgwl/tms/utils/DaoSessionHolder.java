/*
 * Lazily creates and caches one process-wide greenDAO session over the SQLCipher-encrypted
 * database tms.db.
 */
package lgwl.tms.utils;

import android.content.Context;

import org.greenrobot.greendao.database.Database;

import lgwl.tms.greendao.DaoMaster;
import lgwl.tms.greendao.DaoSession;

public final class DaoSessionHolder {

    public static DaoSession session;

    /**
     * The first call opens the database through the encrypted helper, builds a DaoMaster and a
     * session, and keeps the session in the static field. Later calls return that same session,
     * and their context is not used.
     */
    public static DaoSession getDaoSession(Context context){
        //如果会话为空, 那么 --
        if (session == null){
            //声明版本控制升级对象
            GreenDaoHelper.MyEncryptedSQLiteOpenHelper upgradeHelper = new GreenDaoHelper.MyEncryptedSQLiteOpenHelper(context, "tms.db", null);
            //声明数据库对象
            Database db = upgradeHelper.getEncryptedWritableDb("YOUR_DB_PASSWORD");
            //声明 DaoMaster 对象
            DaoMaster daoMaster = new DaoMaster(db);
            //获得 session 会话
            session = daoMaster.newSession();
        }
        return session;
    }

}
