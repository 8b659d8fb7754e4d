/*
 * Reads and updates the locally stored profile row whose user id matches the current session; a
 * null session id is looked up as the empty string.
 */
package app.db.helper;

import android.content.Context;

import app.config.UserSession;
import lgwl.tms.utils.DaoSessionHolder;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import lgwl.tms.greendao.SysUserDao;
import lgwl.tms.models.entity.SysUser;
import lgwl.tms.models.viewmodel.login.VMUserInfo;

public class SysUserHelper {

    /**
     * Copies profile fields from the view model onto the existing row and saves it; when no row
     * exists, nothing is inserted and null is returned.
     */
    public static SysUser updateUser(Context context, VMUserInfo vmUser) {
        AbstractDao<SysUser, ?> dao = DaoSessionHolder.getDaoSession(context).getSysUserDao();
        String userId = UserSession.getInstance().getUserId(context);
        if (userId == null) {
            userId = "";
        }

        QueryBuilder<SysUser> builder = dao.queryBuilder();
        builder.where(SysUserDao.Properties.UserId.eq(userId), new WhereCondition[0]);

        SysUser user = builder.unique();
        if(user != null) {
            user.setUserName(vmUser.getUserName());
            user.setAutograph(vmUser.getAutograph());
            // The view model's head portrait is stored in the HeadImg column.
            user.setHeadImg(vmUser.getHeadPortrait());
            user.setPhoneNumber(vmUser.getPhoneNumber());
            user.setSex(Integer.valueOf(vmUser.getSex()));
            user.setSexText(vmUser.getSexText());
            dao.update(user);
        }
        return user;
    }

    /**
     * Counts every user row in the table, not only the current session's row.
     */
    public static long countUsers(Context context) {
        AbstractDao<SysUser, ?> dao = DaoSessionHolder.getDaoSession(context).getSysUserDao();
        QueryBuilder<SysUser> builder = dao.queryBuilder();
        return builder.count();
    }

    /**
     * Returns the current user's row or null; unique() throws if the id appears twice.
     */
    public static SysUser getUser(Context context) {
        AbstractDao<SysUser, ?> dao = DaoSessionHolder.getDaoSession(context).getSysUserDao();
        String userId = UserSession.getInstance().getUserId(context);
        if (userId == null) {
            userId = "";
        }

        QueryBuilder<SysUser> builder = dao.queryBuilder();
        builder.where(SysUserDao.Properties.UserId.eq(userId), new WhereCondition[0]);

        return builder.unique();
    }

}
