/*
 * Keeps a per-user, per-type history of search strings in the SysSearch table. The user id from
 * UserSession is used as returned, with no substitute for null. Saving a string already stored for
 * the same type and user only refreshes its timestamp. Because listSearches sorts by that
 * timestamp newest first, the refreshed entry moves to the top instead of being duplicated.
 */
package app.store;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;

import java.util.Date;
import java.util.List;

import lgwl.tms.UserSession;
import lgwl.tms.greendao.SysSearchDao;
import lgwl.tms.models.entity.SysSearch;
import lgwl.tms.utils.DaoSessionHolder;

/**
 * 搜索管理服务
 */

public class SearchService {

  /**
   * 删除搜索
   *
   * @param context 用于定位当前用户
   */
  public static void deleteSearch(Context context, SysSearch entry) {

    AbstractDao dao = DaoSessionHolder.getDaoSession(context).getSysSearchDao();

    // Deletes by the entity's key, so entry must be a row that was loaded or inserted; the user is
    // not checked.
    dao.delete(entry);
  }

  /**
   * 保存搜索对象
   *
   * @param context 用于定位当前用户
   */
  public static SysSearch saveSearch(Context context, String content, String type) {
    AbstractDao dao = DaoSessionHolder.getDaoSession(context).getSysSearchDao();

    List<SysSearch> list = dao.queryBuilder().where(SysSearchDao.Properties.Type.eq(type))
            .where(SysSearchDao.Properties.Content.eq(content))
            .where(SysSearchDao.Properties.UserId.eq(UserSession.getInstance().getUserId(context))).list();

    SysSearch entry;
    // list() rather than unique() tolerates repeated rows for the same type, content and user;
    // only the first one found is refreshed.
    if (list.size() == 0) {

      entry = new SysSearch();
      entry.setContent(content);
      entry.setType(type);
      entry.setDate(new Date().getTime());
      entry.setUserId(UserSession.getInstance().getUserId(context));
      //插入记录
      dao.insert(entry);
    } else {

      entry = list.get(0);
      entry.setDate(new Date().getTime());

      //更新记录
      dao.update(entry);
    }
    return entry;
  }

  /**
   * 查询历史搜索清单
   *
   * @param type     搜索类型
   */
  public static List<SysSearch> listSearches(Context context, String type) {

    AbstractDao dao = DaoSessionHolder.getDaoSession(context).getSysSearchDao();

    //查询历史搜索
    return dao.queryBuilder().where(SysSearchDao.Properties.Type.eq(type))
            .where(SysSearchDao.Properties.UserId.eq(UserSession.getInstance().getUserId(context)))
            .orderDesc(SysSearchDao.Properties.Date).list();

  }
}
