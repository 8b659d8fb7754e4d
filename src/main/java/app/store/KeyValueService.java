/*
 * Stores and reads string values in the SysKeyValue table, keyed by the pair of key and current
 * user id. Both methods get the DAO and user id the same way. saveKeyValue upserts: it looks up
 * the row for the pair, then either inserts a new one or overwrites the value of the existing one.
 * getKeyValue runs the same lookup and only reads.
 */
package app.store;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;

import lgwl.tms.UserSession;
import lgwl.tms.greendao.SysKeyValueDao;
import lgwl.tms.models.entity.SysKeyValue;
import lgwl.tms.utils.DaoSessionHolder;

/**
 * 键值管理服务
 */


public class KeyValueService {
    /**
     * 保存键值对象
     *
     * @param context             用于定位当前用户
     */
    public static SysKeyValue saveKeyValue(Context context, String key, String value) {
        AbstractDao dao = DaoSessionHolder.getDaoSession(context).getSysKeyValueDao();
        String loginId = UserSession.getInstance().getUserId(context);
        // A null user id becomes an empty string, so every null id reads and writes the same
        // bucket.
        if (loginId == null) {
            loginId = "";
        }

        //查询数据记录
        SysKeyValue keyValue = (SysKeyValue) dao.queryBuilder()
                .where(SysKeyValueDao.Properties.Key.eq(key))
                .where(SysKeyValueDao.Properties.UserId.eq(loginId)).unique();

        if (keyValue == null) {

            keyValue = new SysKeyValue();
            keyValue.setUserId(loginId);
            keyValue.setKey(key);
            keyValue.setValue(value);
            //插入记录
            dao.insert(keyValue);


        } else {
            keyValue.setValue(value);
            //更新记录
            dao.update(keyValue);

        }
        return keyValue;
    }

    /**
     * 查询键值
     *
     * @param context    用于定位当前用户
     */
    public static String getKeyValue(Context context, String key) {

        AbstractDao dao = DaoSessionHolder.getDaoSession(context).getSysKeyValueDao();
        String loginId = UserSession.getInstance().getUserId(context);
        if (loginId == null) {
            loginId = "";
        }

        //查询数据记录
        SysKeyValue keyValue = (SysKeyValue) dao.queryBuilder()
                .where(SysKeyValueDao.Properties.Key.eq(key))
                .where(SysKeyValueDao.Properties.UserId.eq(loginId)).unique();

        // Null means no row for this key and user; a row whose stored value is null also yields
        // null.
        if (keyValue == null) return null;
        else return keyValue.getValue();
    }
}
