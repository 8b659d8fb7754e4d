/*
 * Stores and reads string settings in a greenDAO key-value table, scoped per user. Each row is
 * found by its key together with the current session's user id, and a null session id is replaced
 * by the empty string, so writes and reads made without a user id share the same rows.
 */
package app.db.helper;

import android.content.Context;

import app.config.UserSession;
import lgwl.tms.utils.DaoSessionHolder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import lgwl.tms.greendao.SysKeyValueDao;
import lgwl.tms.models.entity.SysKeyValue;

public class KeyValueHelper {

    /**
     * Upserts: looks up the row for this key and user, inserts a new one if none exists, otherwise
     * overwrites only its value, and returns the stored entity.
     */
    public static SysKeyValue saveKeyValue(Context context, String key, String value) {
        AbstractDao<SysKeyValue, ?> dao = DaoSessionHolder.getDaoSession(context).getSysKeyValueDao();
        String userId = UserSession.getInstance().getUserId(context);
        if(userId == null) {
            userId = "";
        }

        QueryBuilder<SysKeyValue> queryBuilder = dao.queryBuilder();
        queryBuilder.where(SysKeyValueDao.Properties.Key.eq(key), new WhereCondition[0]);
        queryBuilder.where(SysKeyValueDao.Properties.UserId.eq(userId), new WhereCondition[0]);

        // unique() expects at most one match; greenDAO throws if the same key is stored twice for
        // one user.
        SysKeyValue keyValue = queryBuilder.unique();
        if(keyValue == null) {
            keyValue = new SysKeyValue();
            keyValue.setUserId(userId);
            keyValue.setKey(key);
            keyValue.setValue(value);
            dao.insert(keyValue);
        } else {
            keyValue.setValue(value);
            dao.update(keyValue);
        }

        return keyValue;
    }

    /**
     * Returns the value last saved by saveKeyValue for this key and the current user, or null when
     * no row exists.
     */
    public static String getKeyValue(Context context, String key) {
        AbstractDao<SysKeyValue, ?> dao = DaoSessionHolder.getDaoSession(context).getSysKeyValueDao();
        String sessionUserId = UserSession.getInstance().getUserId(context);
        if (sessionUserId == null) {
            sessionUserId = "";
        }

        QueryBuilder<SysKeyValue> queryBuilder = dao.queryBuilder();
        queryBuilder.where(SysKeyValueDao.Properties.Key.eq(key), new WhereCondition[0]);
        queryBuilder.where(SysKeyValueDao.Properties.UserId.eq(sessionUserId), new WhereCondition[0]);

        SysKeyValue keyValue = queryBuilder.unique();
        if(keyValue == null) {
            return null;
        }

        return keyValue.getValue();
    }
}
