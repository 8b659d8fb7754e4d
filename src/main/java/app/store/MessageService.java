/*
 * Keeps a per-user local copy of messages in the SysMessage table and answers list, unread-count
 * and read-state queries over it. Every method scopes its query to the current user id, with a
 * null id turned into an empty string. Deletion is soft: it only sets DeleteState, and the list,
 * count and per-message read queries all filter that flag out. listMessages pages backwards by
 * AutoId: pass 0 for the newest page, then the smallest AutoId already shown to fetch the next,
 * older page.
 */
package app.store;

import android.content.Context;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

import lgwl.tms.UserSession;
import lgwl.tms.greendao.SysMessageDao;
import lgwl.tms.models.entity.SysMessage;
import lgwl.tms.models.viewmodel.message.VMMessageList;
import lgwl.tms.utils.DaoSessionHolder;

/**
 * 消息管理服务
 */

public class MessageService {

    /**
     * 删除消息
     * @param context 用于定位当前用户
     */
    public static void deleteMessage(Context context, String messageId) {

        AbstractDao dao = DaoSessionHolder.getDaoSession(context).getSysMessageDao();
        String loginId = UserSession.getInstance().getUserId(context);
        if (loginId == null) {
            loginId = "";
        }

        //删除数据记录
        SysMessage v = (SysMessage) dao.queryBuilder()
                .where(SysMessageDao.Properties.MessageId.eq(messageId))
                .where(SysMessageDao.Properties.UserId.eq(loginId))
                .unique();

        // A message id with no row for this user is ignored; greenDAO's unique() throws if several
        // rows match.
        if (v != null) {
            v.setDeleteState(true);
            //更新记录
            dao.update(v);
        }
    }

    /**
     * 保存消息对象
     * @param context 用于定位当前用户
     */
    public static SysMessage saveMessage(Context context, VMMessageList model) {
        AbstractDao dao = DaoSessionHolder.getDaoSession(context).getSysMessageDao();
        String loginId = UserSession.getInstance().getUserId(context);
        if (loginId == null) {
            loginId = "";
        }

        //查询数据记录
        SysMessage msg = (SysMessage) dao.queryBuilder()
                .where(SysMessageDao.Properties.AutoId.eq(model.getAutoId()))
                .where(SysMessageDao.Properties.UserId.eq(loginId)).unique();

        // Read state comes from the model only for a new row, so a message already marked read
        // locally stays read when the same AutoId is saved again.
        if (msg == null) {

            msg = new SysMessage();
            msg.setRead(model.isReadState());
        }

        msg.setAutoId(model.getAutoId());
        msg.setAlert(model.getAlert());
        msg.setAlertType(model.getAlertType());
        msg.setOriginID(model.getOriginID());
        msg.setMessageId(model.getMid());
        msg.setCreateDate(model.getCreateDate());
        msg.setTitle(model.getTitle());

        // A row returned by the query matched UserId equal to loginId, so its user id is set and
        // it is updated; a freshly built row goes to insert once its user id is filled in.
        if (msg.getUserId() == null) {
            msg.setUserId(loginId);
            //插入记录
            dao.insert(msg);
        } else {
            //更新记录
            dao.update(msg);
        }

        return msg;
    }

    /**
     * 查询消息清单
     */
    public static List<SysMessage> listMessages(Context context, long autoId) {

        AbstractDao dao = DaoSessionHolder.getDaoSession(context).getSysMessageDao();
        String loginId = UserSession.getInstance().getUserId(context);
        if (loginId == null) {
            loginId = "";
        }

        List<SysMessage> list;
        // Zero selects the first page. Example: with undeleted AutoIds 1 to 30, autoId 0 returns
        // 30 down to 19 (12 rows); passing 19 then returns 18 down to 7.
        if (autoId == 0) {
            //查询消息
            list = dao.queryBuilder().
                    where(SysMessageDao.Properties.UserId.eq(loginId)).where(SysMessageDao.Properties.DeleteState.eq(false))
                    .orderDesc(SysMessageDao.Properties.AutoId)
                    .offset(0).limit(Integer.valueOf("12")).list();
        } else {
            //查询消息
            list = dao.queryBuilder()
                    .where(SysMessageDao.Properties.UserId.eq(loginId)).where(SysMessageDao.Properties.AutoId.lt(autoId)).where(SysMessageDao.Properties.DeleteState.eq(false))
                    .orderDesc(SysMessageDao.Properties.AutoId).offset(0)
                    .limit(Integer.valueOf("12")).list();
        }

        return list;
    }

    /**
     * 查询消息数量
     */
    public static long countUnreadMessages(Context context) {

        AbstractDao dao = DaoSessionHolder.getDaoSession(context).getSysMessageDao();
        String loginId = UserSession.getInstance().getUserId(context);
        if (loginId == null) {
            loginId = "";
        }

        //查询未读消息数量
        return dao.queryBuilder().where(SysMessageDao.Properties.UserId.eq(loginId)).where(SysMessageDao.Properties.Read.eq(false)).where(SysMessageDao.Properties.DeleteState.eq(false)).count();
    }

    /**
     * 标记所有消息为已读
     */
    public static void markAllMessagesRead(final Context context, long autoId) {
        AbstractDao dao = DaoSessionHolder.getDaoSession(context).getSysMessageDao();
        String loginId = UserSession.getInstance().getUserId(context);
        if (loginId == null) {
            loginId = "";
        }

        // The statement sets Read only on the current user's rows whose AutoId is not above
        // autoId.
        String sql = "update 'sys_message' set " + SysMessageDao.Properties.Read.columnName + "=1 where "
                + SysMessageDao.Properties.UserId.columnName + "=? and "
                + SysMessageDao.Properties.AutoId.columnName + "<=?";
        // loginId and autoId go in as bound parameters; the statement does not test DeleteState,
        // so soft-deleted rows are marked read too.
        dao.getDatabase().execSQL(sql, new Object[]{loginId, autoId});
        // The raw update skips greenDAO's entity cache, so the session is cleared; otherwise
        // cached SysMessage objects would still report Read as false.
        DaoSessionHolder.getDaoSession(context).clear();
    }

    /**
     * 标记消息为已读
     */
    public static List<SysMessage> markMessagesRead(final Context context, final String messageId) {

        AbstractDao dao = DaoSessionHolder.getDaoSession(context).getSysMessageDao();
        String loginId = UserSession.getInstance().getUserId(context);
        if (loginId == null) {
            loginId = "";
        }

        //更新数据记录
        final List<SysMessage> list = dao.queryBuilder()
                .where(SysMessageDao.Properties.MessageId.eq(messageId))
                .where(SysMessageDao.Properties.UserId.eq(loginId)).where(SysMessageDao.Properties.Read.eq(false))
                .where(SysMessageDao.Properties.DeleteState.eq(false))
                .list();

        // Only unread, non-deleted rows of the current user were fetched, so the returned list
        // holds exactly the messages this call changed, each now read; an empty list means nothing
        // changed.
        for (SysMessage v : list) {
            if (v != null) {
                v.setRead(true);
                //更新记录
                dao.update(v);
            }
        }

        return list;
    }
}
