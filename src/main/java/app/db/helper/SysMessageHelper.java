/*
 * Keeps a local copy of the user's messages in greenDAO and tracks their read and deleted flags.
 * Every query is limited to the current session's user id, with null turned into the empty string.
 * Server view models are upserted by AutoId, then paged newest first by AutoId, counted and
 * flagged by the other methods. Deletion only sets a flag: rows stay in the table and reads filter
 * them out by DeleteState.
 */
package app.db.helper;

import android.content.Context;

import app.config.UserSession;
import lgwl.tms.utils.DaoSessionHolder;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import lgwl.tms.greendao.SysMessageDao;
import lgwl.tms.models.entity.SysMessage;
import lgwl.tms.models.viewmodel.message.VMMessageList;

public class SysMessageHelper {

    /**
     * Matches on the server AutoId plus user; an existing row keeps its local read flag, while a
     * new row takes its read state from the view model.
     */
    public static SysMessage saveMessage(Context context, VMMessageList vmMessage) {
        AbstractDao<SysMessage, ?> dao = DaoSessionHolder.getDaoSession(context).getSysMessageDao();
        UserSession session = UserSession.getInstance();
        String userId = session.getUserId(context);
        if(userId == null) { userId = ""; }

        QueryBuilder<SysMessage> builder = dao.queryBuilder();
        builder.where(SysMessageDao.Properties.AutoId.eq(vmMessage.getAutoId()), new WhereCondition[0]);
        builder.where(SysMessageDao.Properties.UserId.eq(userId), new WhereCondition[0]);

        SysMessage message = builder.unique();
        if(message == null) {
            message = new SysMessage();
            message.setRead(vmMessage.isReadState());
        }

        // All display fields are overwritten from the view model on both paths, so saving a
        // message again brings in changed server values.
        message.setAutoId(vmMessage.getAutoId());
        message.setAlert(vmMessage.getAlert());
        message.setAlertType(vmMessage.getAlertType());
        message.setOriginID(vmMessage.getOriginID());
        message.setMessageId(vmMessage.getMid());
        message.setCreateDate(vmMessage.getCreateDate());
        message.setTitle(vmMessage.getTitle());

        // Rows loaded from the table already carry a user id, so a null one means the entity was
        // just created above and must be inserted.
        if(message.getUserId() == null) {
            message.setUserId(userId);
            dao.insert(message);
        } else {
            dao.update(message);
        }

        return message;
    }

    /**
     * Marks every unread, undeleted copy of the given message id as read and returns only the rows
     * it changed; an empty list means nothing was unread.
     */
    public static List<SysMessage> markRead(Context context, String messageId) {
        AbstractDao<SysMessage, ?> dao = DaoSessionHolder.getDaoSession(context).getSysMessageDao();
        UserSession session = UserSession.getInstance();
        String userId = session.getUserId(context);
        if(userId == null) { userId = ""; }

        QueryBuilder<SysMessage> builder = dao.queryBuilder();
        builder.where(SysMessageDao.Properties.MessageId.eq(messageId), new WhereCondition[0]);
        builder.where(SysMessageDao.Properties.UserId.eq(userId), new WhereCondition[0]);
        builder.where(SysMessageDao.Properties.Read.eq(false), new WhereCondition[0]);
        builder.where(SysMessageDao.Properties.DeleteState.eq(false), new WhereCondition[0]);

        List<SysMessage> messages = builder.list();
        for(SysMessage m : messages) {
            if(m != null) {
                m.setRead(true);
                dao.update(m);
            }
        }

        return messages;
    }

    public static void markAllRead(Context context, long lastMessageId) {
        // 全部标记为已读
        AbstractDao<SysMessage, ?> messageDao = DaoSessionHolder.getDaoSession(context).getSysMessageDao();
        String userId = UserSession.getInstance().getUserId(context);
        if(userId == null) { userId = ""; }

        // One raw statement marks everything up to and including lastMessageId as read: passing 57
        // sets Read on AutoId 1 through 57. Deleted rows are included.
        String sql = "update 'sys_message' set " + SysMessageDao.Properties.Read.columnName + "=1 where "
                + SysMessageDao.Properties.UserId.columnName + "=? and "
                + SysMessageDao.Properties.AutoId.columnName + "<=?";
        messageDao.getDatabase().execSQL(sql, new Object[]{userId, lastMessageId});
        // The update bypasses the DAO, so the session's entity cache is cleared; otherwise
        // entities already loaded would keep their old Read value.
        DaoSessionHolder.getDaoSession(context).clear();
    }

    /**
     * Pages undeleted messages 12 at a time, newest AutoId first. Pass 0 for the first page, then
     * the smallest AutoId shown: after a page ending at AutoId 88, passing 88 returns the next 12
     * below 88.
     */
    public static List<SysMessage> loadMessages(Context context, long skipAutoId) {
        AbstractDao<SysMessage, ?> dao = DaoSessionHolder.getDaoSession(context).getSysMessageDao();
        UserSession session = UserSession.getInstance();
        String userId = session.getUserId(context);
        if(userId == null) { userId = ""; }

        List<SysMessage> messages;
        if(skipAutoId == 0) {
            QueryBuilder<SysMessage> builder = dao.queryBuilder();
            builder.where(SysMessageDao.Properties.UserId.eq(userId), new WhereCondition[0]);
            builder.where(SysMessageDao.Properties.DeleteState.eq(false), new WhereCondition[0]);
            builder.orderDesc(SysMessageDao.Properties.AutoId);
            builder.offset(0);
            builder.limit(Integer.valueOf("12").intValue());
            messages = builder.list();
        } else {
            QueryBuilder<SysMessage> builder = dao.queryBuilder();
            builder.where(SysMessageDao.Properties.UserId.eq(userId), new WhereCondition[0]);
            builder.where(SysMessageDao.Properties.AutoId.lt(skipAutoId), new WhereCondition[0]);
            builder.where(SysMessageDao.Properties.DeleteState.eq(false), new WhereCondition[0]);
            builder.orderDesc(SysMessageDao.Properties.AutoId);
            builder.offset(0);
            builder.limit(Integer.valueOf("12").intValue());
            messages = builder.list();
        }

        return messages;
    }

    /**
     * Counts rows that are both unread and not deleted, so deleted unread messages do not raise
     * the number.
     */
    public static long countUnread(Context context) {
        AbstractDao<SysMessage, ?> dao = DaoSessionHolder.getDaoSession(context).getSysMessageDao();
        UserSession session = UserSession.getInstance();
        String userId = session.getUserId(context);
        if(userId == null) { userId = ""; }

        QueryBuilder<SysMessage> builder = dao.queryBuilder();
        builder.where(SysMessageDao.Properties.UserId.eq(userId), new WhereCondition[0]);
        builder.where(SysMessageDao.Properties.Read.eq(false), new WhereCondition[0]);
        builder.where(SysMessageDao.Properties.DeleteState.eq(false), new WhereCondition[0]);

        return builder.count();
    }

    /**
     * Sets DeleteState so loadMessages and countUnread skip the row; an id with no row is ignored,
     * and unique() throws if the id is stored twice for this user.
     */
    public static void deleteMessage(Context context, String messageId) {
        AbstractDao<SysMessage, ?> dao = DaoSessionHolder.getDaoSession(context).getSysMessageDao();
        UserSession session = UserSession.getInstance();
        String userId = session.getUserId(context);
        if(userId == null) { userId = ""; }

        QueryBuilder<SysMessage> builder = dao.queryBuilder();
        builder.where(SysMessageDao.Properties.MessageId.eq(messageId), new WhereCondition[0]);
        builder.where(SysMessageDao.Properties.UserId.eq(userId), new WhereCondition[0]);

        SysMessage sysMessage = builder.unique();
        if(sysMessage != null) {
            sysMessage.setDeleteState(true);
            dao.update(sysMessage);
        }
    }
}
