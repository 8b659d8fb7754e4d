/*
 * Reads and updates the current user's SysUser row, found by user id with a null id turned into an
 * empty string. countUsers counts every SysUser row regardless of which user is signed in.
 */
package app.store;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;

import lgwl.tms.UserSession;
import lgwl.tms.greendao.SysUserDao;
import lgwl.tms.models.entity.SysUser;
import lgwl.tms.models.viewmodel.login.VMUserInfo;
import lgwl.tms.utils.DaoSessionHolder;

/**
 * 用户服务访问数据服务
 */

public class UserService {

  /**
   * 更新用户资料
   *
   * @param context 用于定位当前用户
   */
  public static SysUser updateUser(Context context, VMUserInfo model) {
    AbstractDao dao = DaoSessionHolder.getDaoSession(context).getSysUserDao();
    String loginId = UserSession.getInstance().getUserId(context);
    if (loginId == null) {
      loginId = "";
    }

    //更新数据记录
    SysUser entry = (SysUser) dao.queryBuilder().where(SysUserDao.Properties.UserId.eq(loginId)).unique();

    // With no row for this id, nothing is inserted and null is returned; the profile only changes
    // on an existing row.
    if (entry != null) {
      entry.setUserName(model.getUserName());
      entry.setAutograph(model.getAutograph());
      entry.setHeadImg(model.getHeadPortrait());
      entry.setPhoneNumber(model.getPhoneNumber());
      entry.setSex(Integer.valueOf(model.getSex()));
      entry.setSexText(model.getSexText());

      //更新记录
      dao.update(entry);
    }
    return entry;
  }

  /**
   * 获取当前用户信息
   *
   * @param context 用于定位当前用户
   */
  public static SysUser getUser(Context context) {

    AbstractDao dao = DaoSessionHolder.getDaoSession(context).getSysUserDao();
    String loginId = UserSession.getInstance().getUserId(context);
    if (loginId == null) {
      loginId = "";
    }

    // Returns null when no row has this id; greenDAO's unique() throws if more than one matches.
    return (SysUser) dao.queryBuilder().where(SysUserDao.Properties.UserId.eq(loginId)).unique();
  }

  /**
   * 计算有几个用户资料
   */
  public static long countUsers(Context context) {
    //查询用户信息数量
    return DaoSessionHolder.getDaoSession(context).getSysUserDao().queryBuilder().count();
  }
}
