/*
 * Records search history per search type and per session user, sorted most recent first. Saving a
 * content and type pair that already exists only refreshes its timestamp, so a repeated search
 * moves to the top of loadSearches instead of adding a row. The user id goes into queries exactly
 * as the session returns it.
 */
package app.db.helper;

import android.content.Context;

import app.config.UserSession;
import lgwl.tms.utils.DaoSessionHolder;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import lgwl.tms.greendao.SysSearchDao;
import lgwl.tms.models.entity.SysSearch;

public class SysSearchHelper {

    /**
     * Takes the first of any matching rows instead of calling unique(), so duplicate rows do not
     * throw; returns the inserted or refreshed entity.
     */
    public static SysSearch saveSearch(Context context, String content, String type) {
        SysSearch search;
        AbstractDao<SysSearch, ?> dao = DaoSessionHolder.getDaoSession(context).getSysSearchDao();

        QueryBuilder<SysSearch> queryBuilder = dao.queryBuilder();
        queryBuilder.where(SysSearchDao.Properties.Type.eq(type), new WhereCondition[0]);
        queryBuilder.where(SysSearchDao.Properties.Content.eq(content), new WhereCondition[0]);
        queryBuilder.where(SysSearchDao.Properties.UserId.eq(UserSession.getInstance().getUserId(context)), new WhereCondition[0]);

        List<SysSearch> searchList = queryBuilder.list();
        if(searchList.size() == 0) {
            search = new SysSearch();
            search.setContent(content);
            search.setType(type);
            // Date holds epoch milliseconds, which loadSearches sorts in descending order.
            search.setDate(new Date().getTime());
            search.setUserId(UserSession.getInstance().getUserId(context));
            dao.insert(search);
        } else {
            search = searchList.get(0);
            search.setDate(new Date().getTime());
            dao.update(search);
        }

        return search;
    }

    public static List<SysSearch> loadSearches(Context context, String searchType) {
        AbstractDao<SysSearch, ?> dao = DaoSessionHolder.getDaoSession(context).getSysSearchDao();
        QueryBuilder<SysSearch> builder = dao.queryBuilder();
        builder.where(SysSearchDao.Properties.Type.eq(searchType), new WhereCondition[0]);
        builder.where(SysSearchDao.Properties.UserId.eq(UserSession.getInstance().getUserId(context)), new WhereCondition[0]);
        builder.orderDesc(SysSearchDao.Properties.Date);

        return builder.list();
    }

    /**
     * Deletes the given entity by its key, with no check on its type or user.
     */
    public static void deleteSearch(Context context, SysSearch search) {
        AbstractDao<SysSearch, ?> dao = DaoSessionHolder.getDaoSession(context).getSysSearchDao();
        dao.delete(search);
    }
}
